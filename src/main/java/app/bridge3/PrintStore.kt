package app.bridge3

import java.io.File

/**
 * The print event store as the print log's view model receives it: PrintEventRepository, which
 * keeps the raw payload files.
 */
interface PrintStore {
    /** Directory of the raw payloads, each stored as the event id plus .bin. */
    val outputDir: File
}
