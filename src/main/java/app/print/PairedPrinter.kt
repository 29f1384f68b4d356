/*
 * Holds a printer's name and its mac string as one comparable value.
 */
package app.print

data class PairedPrinter(
    val name: String,
    val mac: String,
)
