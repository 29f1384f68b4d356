/*
 * A suspend lambda that runs one of three bodies chosen by kind. Kind 0 returns the Choreographer
 * instance. Kind 1 lists bonded Bluetooth devices as PairedPrinter entries sorted by
 * SortOrderComparator(11). Any other kind logs a debug message and returns Unit. invoke builds a
 * fresh instance through create and calls its invokeSuspend at once with a success result.
 */
package app.coroutine2

import android.bluetooth.BluetoothAdapter
import android.util.Log
import android.view.Choreographer
import app.print.PairedPrinter
import kotlinx.coroutines.CoroutineScope as ContextProvider
import kotlin.coroutines.Continuation
import al.SuspendLambda
import kotlin.jvm.functions.Function2
import sorting.SortOrderComparator

class BondedDeviceLoader(
    arity: Int,
    val kind: Int,
    completion: Continuation<Any?>?
) : SuspendLambda(arity, completion), Function2<ContextProvider, Continuation<Any?>, Any?> {
    /**
     * The value is ignored and the new instance always has arity 2; every kind above 1 becomes
     * kind 2.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> = when (kind) {
        0 -> BondedDeviceLoader(2, 0, completion as Continuation<Any?>)
        1 -> BondedDeviceLoader(2, 1, completion as Continuation<Any?>)
        else -> BondedDeviceLoader(2, 2, completion as Continuation<Any?>)
    }
    override fun invoke(p1: ContextProvider, p2: Continuation<Any?>): Any? = when (kind) {
        0 -> (create(p1, p2) as BondedDeviceLoader).invokeSuspend(Result.success(Unit))
        1 -> (create(p1, p2) as BondedDeviceLoader).invokeSuspend(Result.success(Unit))
        else -> { (create(p1, p2) as BondedDeviceLoader).invokeSuspend(Result.success(Unit)); Unit }
    }
    override fun invokeSuspend(result: Result<Any?>): Any? = when (kind) {
        0 -> { Choreographer.getInstance() }
        1 -> { try {
            val adapter = BluetoothAdapter.getDefaultAdapter()
            // A missing or disabled adapter gives an empty list, and so does a SecurityException
            // thrown while reading devices.
            if (adapter?.isEnabled == true) {
                // A device with a null name is listed as "(unnamed)" with its address kept.
                adapter.bondedDevices?.map { PairedPrinter(it.name ?: "(unnamed)", it.address) }
                    ?.sortedWith(SortOrderComparator(11)) ?: emptyList()
            } else { emptyList() }
        } catch (e: SecurityException) { emptyList() } }
        else -> { try {
            Log.d("NotificationIntentHandler", "Handling fiscal status intent from critical error notification")
        } catch (e: Exception) { Log.e("NotificationIntentHandler", "Error handling fiscal status intent", e) }
            Unit }
    }
}
