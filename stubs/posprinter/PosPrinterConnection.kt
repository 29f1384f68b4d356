// Stand-in for the binding to the built-in printer service on ALPS terminals (a device that this
// machine does not have). connect() hands back a service that writes what would be printed to
// [printed]; disconnect() ends the session. Not a rebuild of the vendor's SDK.
package posprinter

import android.content.Context

class PosPrinterConnection(private val context: Context) {

    private var service: PosPrinterService? = null

    suspend fun connect(): PosPrinterService =
        service ?: PosPrinterService(printed).also { service = it }

    fun disconnect() {
        service = null
    }

    companion object {
        /** Everything that would have gone to the paper, in order. */
        @JvmField
        val printed = StringBuilder()
    }
}
