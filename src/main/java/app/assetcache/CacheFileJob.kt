package app.assetcache

import app.geo2.MapHelpers
import service.DriverService
import java.io.File

class CacheFileJob(
    private val service: DriverService,
    private val slot: Int,
    private val count: Int,
    private val remoteName: String,
    private val localName: String,
    private val source: File,
    private val overwrite: Boolean,
    private val target: File
) {
    suspend fun run() {
        // All work is delegated to MapHelpers.loadMapFiles, with every argument passed
        // through unchanged.
        MapHelpers.loadMapFiles(service, slot, count, remoteName, localName, source, overwrite, target)
    }
}
