package app.bridge3

/**
 * The print event store as the print log's view model receives it: PrintEventRepository, which
 * keeps the raw payload files.
 */
interface PrintStore
