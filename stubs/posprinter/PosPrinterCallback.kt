// Stand-in for the callback interface of the built-in printer service on ALPS terminals (a device;
// the program's PosPrinterCallbackStub implements it as a Binder). Not a rebuild of the vendor's SDK.
package posprinter

import android.os.IInterface

interface PosPrinterCallback : IInterface
