/*
 * Binder endpoint that a printer service calls back into: each incoming call is checked against
 * the interface descriptor, then logged or answered. The interface query is the only transaction
 * that writes a reply; unknown codes go to Binder's default handling.
 */
package app.printer2;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import posprinter.PosPrinterCallback;
import logging.LogHelper;

// Binder stub receiving print results: transaction 1 carries a result flag, 2 a returned message.
public final class PosPrinterCallbackStub extends Binder implements PosPrinterCallback {
    private static final String DESCRIPTOR = "com.iposprinter.iposprinterservice.IPosPrinterCallback";

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes 1 through 0x00FFFFFF are the user call range; enforceInterface throws
        // SecurityException when the caller wrote a different descriptor.
        if (code >= 1 && code <= 0x00FFFFFF) {
            data.enforceInterface(DESCRIPTOR);
        }
        // IBinder.INTERFACE_TRANSACTION: the reply carries the descriptor so the caller can check
        // which interface this binder serves.
        if (code == 0x5F4E5446) {
            reply.writeString(DESCRIPTOR);
            return true;
        }
        switch (code) {
            case 1: {
                boolean ok = false;
                // Any nonzero int counts as success; 1 and -1 both log true.
                if (data.readInt() != 0) {
                    ok = true;
                }
                Log.d("AlpsPrintService", "Print result: " + ok);
                return true;
            }
            case 2: {
                String msg = data.readString();
                LogHelper.logWithPrefix("Print return: ", msg, "AlpsPrintService");
                return true;
            }
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}
