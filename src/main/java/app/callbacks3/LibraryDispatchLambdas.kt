/*
 * Acts as one function value whose kind field picks the branch in invoke; captured holds the one
 * value each branch casts, and the argument p is cast per branch too. Kind 26 and the catch-all
 * branch run the same drag step on two state types. Each adds the negated delta to a pending
 * float, moves by its rounded value once it passes 0.5, and returns the negated part consumed. Any
 * kind without its own branch reaches the catch-all, where the cast of captured to s1.u_2 fails
 * for other values.
 */
package app.callbacks3

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import factories.FactoryLambdas
import net.lorsavia.zw.wiiva.data.remote.supabase.sync.CallbackLambdas
import scanner.BarcodeAnalyzer
import pl.a
import pl.b
import p2.k
import p2.g
import p2.i
import p2.e
import p2.h
import p2.f
import p2.r
import b3.f
import g7.b
import g7.c
import r1.d

/**
 * Library code that R8 merged into DispatchLambda: Compose runtime, layout, pointer, text input and
 * lazy layout callbacks (0, 3, 4, 5, 6, 9, 14, 15, 16, 17, 25, 26, 27, 28 and the catch-all scroll
 * of s1.u_2), a Kotlin type projection's text (1), Ktor plugin installation and closing (10, 11)
 * and an OkHttp close (23). No job of the program builds these
 * kinds; it stays out of the build.
 */
class LibraryDispatchLambdas(kind2: Int, captured2: Any?) : Function1<Any?, Any?> {
    /**
     * Fixed at construction; selects the branch in invoke.
     */
    @JvmField
    val kind: Int = kind2

    /**
     * Its type depends on kind, and each branch casts it before use.
     */
    @JvmField
    val captured: Any? = captured2

    /**
     * Fixes kind 27 and captures current, the command that kind 27 marks with " > ".
     */
    constructor(current: r4.g_2, analyzer: BarcodeAnalyzer) : this(27, current)

    override fun invoke(p: Any?): Any? {
        when (kind) {
            0 -> {
                val target = captured as k0.e_2
                target.j(p)
                return Unit
            }
            1 -> {
                val projection = p as pl.z_2
                val variance = projection.a
                val type = projection.b
                val text: String
                // A null first component gives the star text "*". Otherwise ordinal 0 gives the
                // bare type text, 1 prefixes "in " and 2 prefixes "out ". For example, ordinal 2
                // with type text kotlin.String gives "out kotlin.String".
                if (variance == null) {
                    text = "*"
                } else {
                    val reference = type as? kotlin.jvm.internal.b0_2
                    // The type text comes from a(true) only when type is a b0_2; any other type
                    // uses toString.
                    val typeText = reference?.a(true) ?: type.toString()
                    text = when (variance.ordinal) {
                        0 -> typeText
                        1 -> "in $typeText"
                        2 -> "out $typeText"
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                return text
            }
            3 -> {
                (captured as x1.m0_2).invoke()
                return Unit
            }
            4 -> {
                val block = captured as `as`.l
                val change = p as u3.s_2
                // The Long from f is shifted right by 32 and its upper half reinterpreted as Float
                // bits. The block gets the change and that Float, and change.a() runs only after
                // the block.
                block.invoke(change, Float.fromBits((u3.r_2.f(change, false) shr 32).toInt()))
                change.a()
                return Unit
            }
            5 -> {
                val node = captured as l1.i1_2
                val coordinates = p as y3.w_2
                val modifier = node.j2
                // X1 is cleared on every call, so the bounds test runs only for the first
                // coordinates after X1 was set. W1 is set and L0 called only when J0 gives bounds
                // and K0 rejects them against Y1.
                modifier.V1 = coordinates
                if (modifier.X1) {
                    val bounds = modifier.J0()
                    if (bounds != null && !modifier.K0(bounds, modifier.Y1)) {
                        modifier.W1 = true
                        modifier.L0()
                    }
                }
                modifier.X1 = false
                return Unit
            }
            6 -> {
                val node = captured as l1.p1_2
                val offset = p as h3.b_2
                // The packed Long from node.c is wrapped back into an h3.b_2.
                val packed = node.c(node.k, offset.a, node.j)
                return h3.b_2(packed)
            }
            9 -> {
                val key = captured as m2.c6
                // Returns a Boolean: whether the argument's a equals the captured key.
                return (p as m2.s2_2).a == key
            }
            10 -> {
                val plugin = captured as sj.x_2
                val scope = p as mj.e_2
                val attributes = scope.L1.a(sj.y_2.a, FactoryLambdas(22)) as ik.e_2
                // The !! throws NullPointerException when N1.b has no entry for plugin.key. The
                // value prepared from it goes to plugin.o with the scope before it is stored in
                // attributes under the same key.
                val config = scope.N1.b[plugin.key]!!
                val prepared = plugin.i(config as Function1<Any?, Any?>)
                plugin.o(prepared, scope)
                attributes.f(plugin.key, prepared)
                return Unit
            }
            11 -> {
                (captured as qj.f_2).close()
                return Unit
            }
            14 -> {
                (captured as p2.x_2).z(p)
                return Unit
            }
            15 -> {
                val recomposer = captured as p2.s1_2
                val cause = p as Throwable?
                val cancellation = no.z_2.a("Recomposer effect job completed", cause)
                // Both branches run under the lock on recomposer.b. With a job, the state becomes
                // ShuttingDown, q is cleared and a CallbackLambdas holding the cause goes to
                // job.l0. Without a job, the cancellation is stored in d and the state goes
                // straight to ShutDown.
                synchronized(recomposer.b) {
                    val job = recomposer.c
                    if (job != null) {
                        recomposer.t.value = p2.p1_2.ShuttingDown
                        job.e(cancellation)
                        recomposer.q = null
                        job.l0(CallbackLambdas(recomposer, 8, cause))
                    } else {
                        recomposer.d = cancellation
                        recomposer.t.value = p2.p1_2.ShutDown
                    }
                }
                return Unit
            }
            16 -> {
                val holder = captured as e1.m0_2
                // Only z2.s_2 arguments get e(4) before holder.a; any other value is passed
                // unchanged.
                if (p is z2.s_2) {
                    p.e(4)
                }
                holder.a(p)
                return Unit
            }
            17 -> {
                val cache = captured as p4.n_2
                val request = p as p4.c0_2
                val source = request.b
                val width = request.c
                val height = request.d
                val extra = request.e
                // The lookup uses a copy of the request with its first slot set to null and the
                // other four fields kept. The branch returns the value of the cache result.
                return cache.a(p4.c0_2(null, source, width, height, extra)).value
            }
            23 -> {
                (captured as cs.g0_2).close()
                return Unit
            }
            25 -> {
                val layout = captured as r1.k
                return layout.X0(p as Int, layout.Z)
            }
            26 -> {
                val state = captured as r1.t_2
                // Worked example: p = 10 gives delta -10, so state.c() must be true. If state.h
                // starts at 0 and ends at -2 after the move, delta becomes -8 and 8 is returned.
                var delta = -(p as Float)
                var consumed = 0.0f
                var target: r1.n_2? = null
                // A negative delta needs c() and a positive one needs b(); otherwise consumed
                // stays 0 and 0 is returned.
                if ((!(delta < 0.0f) || state.c()) && (!(delta > 0.0f) || state.b())) {
                    // The pending remainder in h is expected to be within 0.5 before the new delta
                    // is added.
                    if (!(Math.abs(state.h) <= 0.5f)) {
                        o1.a_2.c("entered drag with non-zero pending scroll")
                    }
                    state.d = true
                    state.h += delta
                    if (Math.abs(state.h) > 0.5f) {
                        val pending = state.h
                        // Math.round turns the pending float into an Int; for example, -10.3 gives
                        // -10.
                        val rounded = Math.round(pending)
                        // When state.c exists it must also move by the same amount; if it cannot,
                        // target stays null even though next was found.
                        val next = (state.f.value as r1.n_2).d(rounded, !state.b)
                        if (next != null) {
                            val current = state.c
                            if (current != null) {
                                val moved = current.d(rounded, true)
                                if (moved != null) {
                                    state.c = moved
                                    target = next
                                }
                            } else {
                                target = next
                            }
                        } else {
                            target = next
                        }
                        // A found target goes to f and sets v.value. Either way, the method h
                        // receives the part of pending that the field h no longer holds.
                        if (target != null) {
                            state.f(target, state.b, true)
                            state.v.value = Unit
                            state.h(pending - state.h, target)
                        } else {
                            state.k?.k()
                            state.h(pending - state.h, state.g())
                        }
                    }
                    // A remainder beyond 0.5 is taken back out of delta and cleared, so only the
                    // moved amount counts as consumed.
                    if (!(Math.abs(state.h) <= 0.5f)) {
                        delta -= state.h
                        state.h = 0.0f
                    }
                    consumed = delta
                }
                return -consumed
            }
            27 -> {
                val current = captured as r4.g_2
                val command = p as r4.g_2
                // Both prefixes are three characters, so lines for the captured current command
                // and others align.
                val builder = StringBuilder(if (current === command) " > " else "   ")
                val text: String = when (command) {
                    is r4.a_2 -> {
                        // Commit and composing commands show only the text length and cursor
                        // position, not the text itself.
                        val description = StringBuilder("CommitTextCommand(text.length=")
                        description.append(command.a.X.length)
                        description.append(", newCursorPosition=")
                        description.append(command.b)
                        description.append(')')
                        description.toString()
                    }
                    is r4.u_2 -> {
                        val description = StringBuilder("SetComposingTextCommand(text.length=")
                        description.append(command.a.X.length)
                        description.append(", newCursorPosition=")
                        description.append(command.b)
                        description.append(')')
                        description.toString()
                    }
                    is r4.t_2 -> command.toString()
                    is r4.e_2 -> command.toString()
                    is r4.f_2 -> command.toString()
                    is r4.v_2 -> command.toString()
                    is r4.h_2 -> "FinishComposingTextCommand()"
                    is r4.d_2 -> "DeleteAllCommand()"
                    else -> {
                        // A command class without a simple name is shown as "{anonymous
                        // EditCommand}".
                        val name = command::class.simpleName
                        "Unknown EditCommand: " + (name ?: "{anonymous EditCommand}")
                    }
                }
                return builder.append(text).toString()
            }
            28 -> {
                // The argument is cast to Int before the lookup.
                return (captured as hs.h_2).d(p as Int)
            }
            else -> {
                // Mirrors kind 26, with the pending remainder in g, the Unit write to r, and
                // rounding by ll.a_2.f instead of Math.round.
                val state = captured as s1.u_2
                var delta = -(p as Float)
                var consumed = 0.0f
                var target: s1.m_2? = null
                if ((!(delta < 0.0f) || state.c()) && (!(delta > 0.0f) || state.b())) {
                    if (!(Math.abs(state.g) <= 0.5f)) {
                        o1.a_2.c("entered drag with non-zero pending scroll")
                    }
                    state.g += delta
                    if (Math.abs(state.g) > 0.5f) {
                        val pending = state.g
                        val rounded = ll.a_2.f(pending)
                        val next = (state.e.value as s1.m_2).d(rounded, !state.b)
                        if (next != null) {
                            val current = state.c
                            if (current != null) {
                                val moved = current.d(rounded, true)
                                if (moved != null) {
                                    state.c = moved
                                    target = next
                                }
                            } else {
                                target = next
                            }
                        } else {
                            target = next
                        }
                        if (target != null) {
                            state.f(target, state.b, true)
                            state.r.value = Unit
                            state.h(pending - state.g, target)
                        } else {
                            state.j?.k()
                            state.h(pending - state.g, state.g())
                        }
                    }
                    if (!(Math.abs(state.g) <= 0.5f)) {
                        delta -= state.g
                        state.g = 0.0f
                    }
                    consumed = delta
                }
                return -consumed
            }
        }
    }
}
