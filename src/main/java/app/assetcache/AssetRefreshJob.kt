/*
 * Runs one asset action chosen by mode: 0 fetches and 1 refreshes assets through ApiFactory for
 * value, and any other mode records an assets_error for step.
 */
package app.assetcache

import app.sound.ApiFactory
import service.DriverService

class AssetRefreshJob(
    private val service: DriverService,
    private val mode: Int,
    private val step: Int,
    private val value: Int
) {
    suspend fun run() {
        when (mode) {
            0 -> ApiFactory.forService(service).fetchAssets(value)
            1 -> ApiFactory.forService(service).refreshAssets(value)
            else -> service.setExtractError(step, "assets_error", value.toString())
        }
    }
}
