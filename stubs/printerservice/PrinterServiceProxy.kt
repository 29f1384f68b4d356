// Stand-in for the client-side proxy of the built-in printer's bound service (a device on the POS
// terminal). It keeps the binder that PrinterClient transacts on, and the calls the project makes
// only write what would be printed to [printed] and the log. Not a rebuild of the vendor's SDK.
package printerservice

import android.os.IBinder
import android.os.RemoteException
import android.util.Log

class PrinterServiceProxy(val remote: IBinder) : IPrinterService {

    override fun asBinder(): IBinder = remote

    @Throws(RemoteException::class)
    fun sendBatch(texts: Array<String>?, opts: IntArray?, sizes: IntArray?) {
        write(texts.orEmpty().joinToString(" | ") + "\n")
    }

    @Throws(RemoteException::class)
    fun setIntParam(key: Int, value: Int) {
        Log.d(TAG, "param $key = $value")
    }

    @Throws(RemoteException::class)
    fun sendBytes(bytes: ByteArray) {
        Log.d(TAG, "raw ${bytes.size} bytes")
    }

    @Throws(RemoteException::class)
    fun printLine(text: String?, size: Float) {
        write(text.orEmpty())
    }

    @Throws(RemoteException::class)
    fun printQrCode(data: String) {
        write("[QR $data]\n")
    }

    @Throws(RemoteException::class)
    fun cutPaper() {
        write("--- cut ---\n")
    }

    @Throws(RemoteException::class)
    fun commitPrint() {
        Log.d(TAG, "commit")
    }

    private fun write(text: String) {
        synchronized(printed) { printed.append(text) }
        Log.d(TAG, text)
    }

    companion object {
        private const val TAG = "PrinterServiceProxy"

        /** Everything that would have gone to the paper, in order. */
        @JvmField
        val printed = StringBuilder()
    }
}
