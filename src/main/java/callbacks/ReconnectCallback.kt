package callbacks

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import app.printer2.PrinterClient
import printerservice.PrinterServiceProxy

/**
 * The connection that PrinterClient binds to the built-in printer service with ([kind] 2, the
 * only one built). It keeps the client's service and the status that ReceiptPrinter.getLabel
 * reports: 2 once the service is connected, 3 when the connection is lost.
 */
class ReconnectCallback(val kind: Int, val owner: Any) : ServiceConnection {

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        val client = owner as PrinterClient
        client.service = service?.let { PrinterServiceProxy(it) }
        client.status = if (service != null) 2 else 0
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        val client = owner as PrinterClient
        client.service = null
        client.status = 3
    }
}
