/*
 * Gathers unrelated interface implementations in one class whose kind field selects behaviour only
 * in a() and toString(), while the other overrides ignore kind. It also maps use-case objects to
 * capture modes, builds a single-thread executor and sets up a lazily created shared object under
 * a class lock. It also reduces two version numbers to -1, 0 or 1.
 */
package app.orders.store

import android.content.Context
import com.google.android.gms.internal.measurement.a9_2
import com.google.android.gms.internal.measurement.c9_2
import com.google.android.gms.internal.measurement.e7_2
import com.google.android.gms.internal.measurement.g7_2
import com.google.android.gms.internal.measurement.k7_2
import com.google.android.gms.internal.measurement.m7
import com.google.android.gms.internal.measurement.t6_2
import com.google.android.gms.internal.measurement.v6_2
import d0.h1_2
import d0.v1_2
import oblanex.q1_2
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import app.util.wd_2
import p2.f
import p2.T

class ServiceHost(val kind: Int) :
    yk.g_2,
    b7.b_2,
    bc.e_2,
    fe.f_2,
    hf.d_2,
    p4.y_2,
    r7.b_2,
    ts.b_2,
    wa.b_2,
    yc.e_2,
    yc.f0_2 {

    /**
     * Fixes kind at 12, which a() handles in its else branch.
     */
    constructor(source: rn.l) : this(12) {
        rn.l.d
        ConcurrentHashMap<Any, Any>(3, 1.0f, 2)
    }

    companion object {
        /**
         * The type checks run in order, so an object matching h1_2 is PREVIEW even if a later test
         * would also match, and anything unmatched is UNDEFINED.
         */
        @JvmStatic
        fun toCaptureMode(useCase: v1_2): f0.d_2 =
            when (useCase) {
                is h1_2 -> f0.d_2.PREVIEW
                is d0.t0_2 -> f0.d_2.IMAGE_CAPTURE
                else -> when {
                    n0.g_2.B(useCase) -> f0.d_2.VIDEO_CAPTURE
                    useCase is v0.d_2 -> f0.d_2.STREAM_SHARING
                    else -> f0.d_2.UNDEFINED
                }
            }
    }

    /**
     * The return type depends on kind: Boolean for 23 to 25, Int for 26, and Long for 27, 28 and
     * every other value, including 12.
     */
    override fun a(): Any? = when (kind) {
        23 -> {
            a9_2.X.get()
            c9_2.a.a() as Boolean
        }
        24 -> {
            k7_2.X.get()
            m7.c.a() as Boolean
        }
        25 -> {
            e7_2.X.get()
            g7_2.b.a() as Boolean
        }
        26 -> {
            t6_2.X.get()
            (v6_2.T.a() as Long).toInt()
        }
        27 -> {
            t6_2.X.get()
            v6_2.d0.a() as Long
        }
        28 -> {
            t6_2.X.get()
            v6_2.F.a() as Long
        }
        else -> {
            t6_2.X.get()
            v6_2.k.a() as Long
        }
    }

    override fun e(): Unit = Unit
    override fun i(i: Int, obj: Any?): Unit = Unit
    override fun log(message: String) {
        ms.e_2.a.j(4, message, null)
    }
    override fun y(first: String, second: String): String? = null

    /**
     * q1_2(1) is passed as the thread factory, and the new executor goes through wd_2.a before it
     * is returned.
     */
    override fun g(): Any = q1_2(1).let(Executors::newSingleThreadExecutor).also(wd_2::a)

    override fun j(container: a7.b_2): Any {
        container.c(ig.f_2::class.java) as ig.f_2
        val captureExceptionClass = rc.s_2::class.java
        synchronized(captureExceptionClass) {
            val flags: Byte = (1 or 2).toByte()
            // Both required properties are always set, so this check never fails.
            if (flags.toInt() != 3) {
                val sb = StringBuilder()
                if ((flags.toInt() and 1) == 0) sb.append(" enableFirelog")
                if ((flags.toInt() and 2) == 0) sb.append(" firelogEventType")
                error("Missing required properties:${sb}")
            }
            val options = rc.o_2()
            // Locking the same class again inside the outer block is allowed because JVM monitors
            // are reentrant. The shared rc.s_2.a is created only while it is null.
            synchronized(captureExceptionClass) {
                if (rc.s_2.a == null) {
                    rc.s_2.a = rc.r_2(0)
                }
                rc.s_2.a!!.J0(options) as rc.q_2
            }
        }
        return gg.a_2(0)
    }

    /**
     * result.a comes from versions.f, and result.b comes from versions.d, whose last argument is
     * true only when a is 0. c is 0 only when both are 0. Otherwise c is -1 when a >= b and 1 when
     * a < b: a=5, b=5 gives -1, and a=3, b=5 gives 1.
     */
    override fun f(context: Context, str: String, versions: bc.c_2): bc.d_2 {
        val result = bc.d_2()
        val firstVersion = versions.f(context, str)
        result.a = firstVersion
        val secondVersion = if (firstVersion != 0) {
            versions.d(context, str, false).also { result.b = it }
        } else {
            versions.d(context, str, true).also { result.b = it }
        }
        if (result.a == 0 && secondVersion == 0) {
            result.c = 0
            return result
        }
        result.c = if (result.a >= secondVersion) -1 else 1
        return result
    }

    override fun toString(): String = when (kind) {
        1 -> "CompositionErrorContext"
        else -> super.toString()
    }
}
