// Stand-in for the built-in printer service on ALPS terminals (a device). The calls that
// AlpsPrintService makes only write what would be printed to PosPrinterConnection.printed and the
// log. Not a rebuild of the vendor's SDK.
package posprinter

import android.os.RemoteException
import android.util.Log

class PosPrinterService internal constructor(private val paper: StringBuilder) {

    @Throws(RemoteException::class)
    fun printerInit(callback: PosPrinterCallback?) {
        Log.d(TAG, "init")
    }

    /** 0 left, 1 centre, 2 right. */
    @Throws(RemoteException::class)
    fun setAlignment(alignment: Int, callback: PosPrinterCallback?) {
        Log.d(TAG, "alignment $alignment")
    }

    @Throws(RemoteException::class)
    fun printText(text: String, size: Int, bold: Boolean, callback: PosPrinterCallback?) {
        write(text)
    }

    @Throws(RemoteException::class)
    fun printColumns(texts: Array<String>, weights: IntArray, alignments: IntArray, callback: PosPrinterCallback?) {
        write(texts.joinToString(" | ") + "\n")
    }

    @Throws(RemoteException::class)
    fun printQrCode(data: String, moduleSize: Int, callback: PosPrinterCallback?) {
        write("[QR $data]\n")
    }

    @Throws(RemoteException::class)
    fun feedLines(lines: Int, callback: PosPrinterCallback?) {
        write("\n".repeat(lines))
    }

    @Throws(RemoteException::class)
    fun performPrint(feedLines: Int, callback: PosPrinterCallback?) {
        write("\n".repeat(feedLines) + "--- printed ---\n")
    }

    private fun write(text: String) {
        synchronized(paper) { paper.append(text) }
        Log.d(TAG, text)
    }

    private companion object {
        const val TAG = "PosPrinterService"
    }
}
