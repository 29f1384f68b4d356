package app.printer2

import android.os.Parcel
import android.os.RemoteException
import callbacks.ReconnectCallback
import printerservice.IPrinterService
import printerservice.PrinterServiceProxy

object PrinterClient {

    var service: IPrinterService? = null

    var status = 1

    val connection = ReconnectCallback(2, this)

    fun initPrinter() {
        val b = service
        if (b != null) {
            try {
                val proxy = b as PrinterServiceProxy
                val data = Parcel.obtain()
                val reply = Parcel.obtain()
                try {
                    data.writeInterfaceToken("")
                    data.writeStrongBinder(null)
                    proxy.remote.transact(4, data, reply, 0)
                    reply.readException()
                } finally {
                    reply.recycle()
                    data.recycle()
                }
            } catch (e: RemoteException) {
                e.printStackTrace()
                throw e
            }
        }
    }

    fun lineFeed() {
        val b = service
        if (b != null) {
            try {
                val proxy = b as PrinterServiceProxy
                val data = Parcel.obtain()
                val reply = Parcel.obtain()
                try {
                    data.writeInterfaceToken("")
                    data.writeInt(3)
                    data.writeStrongBinder(null)
                    proxy.remote.transact(10, data, reply, 0)
                    reply.readException()
                } finally {
                    reply.recycle()
                    data.recycle()
                }
            } catch (e: RemoteException) {
                e.printStackTrace()
                throw e
            }
        }
    }

    fun printColumns(texts: Array<String>?, opts: IntArray?, sizes: IntArray?) {
        val binder = service ?: return
        try {
            (binder as PrinterServiceProxy).sendBatch(texts, opts, sizes)
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
    }

    fun printText(text: String?, size: Float, bold: Boolean, underline: Boolean) {
        val b = service ?: return
        var fontParam = if (bold) 1 else 2
        try {
            (b as PrinterServiceProxy).setIntParam(1002, fontParam)
        } catch (e: RemoteException) {
            try {
                if (bold) {
                    (service as PrinterServiceProxy).sendBytes(byteArrayOf())
                } else {
                    (service as PrinterServiceProxy).sendBytes(byteArrayOf())
                }
            } catch (ex: RemoteException) {
                ex.printStackTrace()
                return
            }
        }

        fontParam = 2
        try {
            try {
                if (underline) {
                    fontParam = 1
                }
                (service as PrinterServiceProxy).setIntParam(1003, fontParam)
            } catch (e: RemoteException) {
                if (underline) {
                    (service as PrinterServiceProxy).sendBytes(byteArrayOf())
                } else {
                    (service as PrinterServiceProxy).sendBytes(byteArrayOf())
                }
            }
            (service as PrinterServiceProxy).printLine(text, size)
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
    }

    fun setAlignment(density: Int) {
        val b = service
        if (b != null) {
            try {
                val proxy = b as PrinterServiceProxy
                val data = Parcel.obtain()
                val reply = Parcel.obtain()
                try {
                    data.writeInterfaceToken("")
                    data.writeInt(density)
                    data.writeStrongBinder(null)
                    proxy.remote.transact(12, data, reply, 0)
                    reply.readException()
                } finally {
                    reply.recycle()
                    data.recycle()
                }
            } catch (e: RemoteException) {
                e.printStackTrace()
                throw e
            }
        }
    }
}
