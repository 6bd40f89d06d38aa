/*
 * Maps an integer action code to one driver-service call that records what happened to an asset in
 * a given slot. Code 0 cancels the booking session's job if the session's primary entry path
 * equals the asset name. It then drops the asset from the active notifications and uploads the
 * remaining list. Codes 1 through 9, and any other value, set a status or an error tagged with a
 * fixed string.
 */
package app.assetcache

import kotlinx.coroutines.Job
import service.DriverService

class AssetFailureReporter(
    private val action: Int,
    private val driver: DriverService,
    private val slot: Int,
    private val assetName: String
) {

    suspend fun report() {
        when (action) {
            0 -> {
                val session = driver.bookingSession
                if (session != null && assetName == (session.primary as ConfigEntry).path) {
                    (session.secondary as Job).cancel(null)
                }
                val carryEntry = driver.activeNotifications
                val index = LocationUtils.indexOfProvider(assetName, carryEntry)
                // Only a non-negative index is removed; otherwise the list is uploaded unchanged.
                if (index >= 0) {
                    carryEntry.removeAt(index)
                }
                driver.uploadFiles(carryEntry)
            }
            1 -> driver.updateStatusId(slot, assetName)
            2 -> driver.setExtractError(slot, "empty_asset_md5", assetName)
            3 -> driver.setExtractError(slot, "md5_read_failed", assetName)
            4 -> driver.setExtractError(slot, "no_free_space", assetName)
            5 -> driver.setExtractError(slot, "extract_failed", assetName)
            6 -> driver.setExtractError(slot, "no_asset_md5", assetName)
            7 -> driver.setExtractError(slot, "md5_failed", assetName)
            8 -> driver.setErrorStatus(slot, "load_failed", assetName)
            9 -> driver.setErrorStatus(slot, "no_free_space_load", assetName)
            else -> driver.setErrorStatus(slot, "disappeared", assetName)
        }
    }
}
