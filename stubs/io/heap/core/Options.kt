// Stands in for the Heap SDK's recording options.
package io.heap.core

import java.net.URI
import java.net.URL

/** Where and how often messages are uploaded. */
class UploadSettings(val url: URL, val interval: Double)

/**
 * baseUri defaults to this machine, not to Heap's collector.
 */
class Options @JvmOverloads constructor(
    val captureAdvertiserId: Boolean = false,
    val disableTextCapture: Boolean = false,
    /** Seconds between uploads. */
    val uploadInterval: Double = 15.0,
    /** The collector's address (a setting of the app). */
    val baseUri: URI = URI("http://localhost/"),
) {
    /** Uploads wait until the advertising id has been looked up. */
    fun deferUploads() = captureAdvertiserId

    fun uploadSettings() = UploadSettings(baseUri.toURL(), uploadInterval)
}
