// Stand-in for the built-in printer SDK's exception for a failed bind to its print service (a
// device on the POS terminal). Not a rebuild of the vendor's SDK.
package app.sunmiservice

class PrinterBindException(message: String? = null) : Exception(message)
