/*
 * A no-argument callback whose four slots are read differently for each kind. Kind 0 finds a work
 * record by the UUID's string form and refuses to go on if there is none. Under the processor's
 * lock it moves the key's entry from processor.g to processor.f and starts a foreground service.
 * In every case it then sends ACTION_NOTIFY to SystemForegroundService with the notification data
 * and the work id and generation. Kind 1 rewrites a colour state only when one of its two floats
 * has changed.
 */
@file:Suppress("UNCHECKED_CAST")

package app.actions

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.lifecycle.x0_2
import androidx.work.impl.foreground.SystemForegroundService
import app.account.ui.AuthFlowCoroutine
import app.auth.ui.AuthViewModel
import app.certificates.CertificateManager
import app.checkout.OrdersListViewModel
import app.coroutine2.SuspendTask
import app.currency.ui.VatSettingsViewModel
import app.http.ClientSettings
import app.network.NetworkModule
import app.network.SuspendAction
import app.ui.ViewModelHolder
import app.util.HashCombiner
import app.prinezo.api.PrinezoApi2
import java.math.BigDecimal
import java.util.UUID
import net.lorsavia.zw.wiiva.data.remote.ConnectivityInterceptor
import net.lorsavia.zw.wiiva.domain.model.Category
import net.lorsavia.zw.wiiva.domain.model.Combo
import net.lorsavia.zw.wiiva.domain.model.Currency
import net.lorsavia.zw.wiiva.domain.model.Order
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import app.bridge2.o2_2
import app.bridge2.y0_2
import uk.b0_2
import b3.f
import r8.a
import r8.b
import r8.c
import r8.f

/**
 * The library branches that R8 merged into ActionLambda, moved whole out of it: kind 0, WorkManager's
 * move of a running work to the foreground (setForegroundAsync's body, which LibraryCoroutineTasks
 * builds), and kind 1, a Compose colour state refresh. They reach library internals that no bridge
 * serves; the class stays out of the build, and ActionLambda throws IllegalArgumentException for them.
 */
class LibraryActionLambdas(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int
) : jl.a_2<Any?> {
    /**
     * Any kind other than 0 or 1 throws IllegalArgumentException with the kind in its message.
     */
    override operator fun invoke(): Any? {
        when (kind) {
            0 -> {
                val works = (first as a9.t_2)!!
                val id = (second as UUID)!!
                val foregroundInfo = (third as r8.o_2)!!
                val ctx = (fourth as Context)!!
                // This one string is the key for the record lookup, the log line and both
                // processor maps.
                val key = id.toString()
                val wr = works.c.c(key)
                // Precondition: a record must exist and wr.b.a() must be false; otherwise the call
                // fails here before any lock is taken or any intent is sent.
                if (wr == null || wr.b.a()) {
                    throw IllegalStateException(
                        "Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result."
                    )
                }
                val processor = works.b as s8.d_2
                // Holding processor.k makes the removal from g and the insertion into f one step
                // for any other code that locks the same object.
                synchronized(processor.k) {
                    r8.x_2.e().f(
                        s8.d_2.l,
                        "Moving WorkSpec (" + key + ") to the foreground"
                    )
                    val tracked = processor.g.remove(key) as s8.e0_2?
                    if (tracked != null) {
                        // processor.a is created and acquired only while it is null, so later
                        // moves reuse the first one and do not acquire it again.
                        if (processor.a == null) {
                            val wl = a9.o_2.a(processor.b)
                            processor.a = wl
                            wl.acquire()
                        }
                        // If the key was not in g, nothing moves and no foreground service starts
                        // from this block, but the notify intent below is still sent.
                        processor.f.put(key, tracked)
                        val startIntent = y8.b_2.b(
                            processor.b,
                            a.a_2.a(tracked.a),
                            foregroundInfo
                        )
                        processor.b.startForegroundService(startIntent)
                    }
                }
                // The two parts of this value become KEY_WORKSPEC_ID and KEY_GENERATION in the
                // intent.
                val workGenId = a.a_2.a(wr)
                val notifyAction = y8.b_2.M1
                val notifyIntent = Intent(ctx, SystemForegroundService::class.java)
                notifyIntent.setAction("ACTION_NOTIFY")
                notifyIntent.putExtra("KEY_NOTIFICATION_ID", foregroundInfo.a)
                notifyIntent.putExtra("KEY_FOREGROUND_SERVICE_TYPE", foregroundInfo.b)
                notifyIntent.putExtra("KEY_NOTIFICATION", foregroundInfo.c)
                notifyIntent.putExtra("KEY_WORKSPEC_ID", workGenId.a)
                notifyIntent.putExtra("KEY_GENERATION", workGenId.b)
                // This second intent uses startService, not startForegroundService, and goes to
                // the context that was passed in, not to processor.b.
                ctx.startService(notifyIntent)
                // Kind 0 returns null, while kind 1 returns b0_2.
                return null
            }
            1 -> {
                val s = (first as Float)!!
                val colorState = (second as h1.d0_2)!!
                val v = (third as Float)!!
                val host = (fourth as h1.c0_2)!!
                // Example: if i and X are both 0.5 and the call brings 0.5 and 0.8, v differs, so
                // the state is rebuilt. A second call with 0.5 and 0.8 then changes nothing.
                if (!s.equals(colorState.i) || !v.equals(colorState.X)) {
                    colorState.i = s
                    colorState.X = v
                    val opts = h1.d_2.j
                    // Z is rebuilt from the host, h1.d_2.j and both new floats. The three flag
                    // writes that follow happen only in this changed branch.
                    colorState.Z = h1.b1_2(host, opts, s, v, null)
                    colorState.K1.b.value = true
                    colorState.a1 = false
                    colorState.I1 = true
                }
                return b0_2
            }
            else -> throw IllegalArgumentException("LibraryActionLambdas kind $kind")
        }
    }
}
