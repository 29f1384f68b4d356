/*
 * Gives a synced row an integer version and a last-modified time.
 */
package app.sync

interface Versioned {
    val version: Int

    val lastModified: Long
}
