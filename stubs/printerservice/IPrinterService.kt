// Stand-in for the built-in printer's bound service interface (a device on the POS terminal;
// PrinterClient holds it and casts it to PrinterServiceProxy). Not a rebuild of the vendor's SDK.
package printerservice

import android.os.IInterface

interface IPrinterService : IInterface
