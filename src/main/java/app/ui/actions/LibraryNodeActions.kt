/*
 * Runs one of several callbacks chosen by kind, casting receiver and argument to the types that
 * kind needs and returning Unit or the value its call gives; an unknown kind throws
 * IllegalArgumentException. Kinds 0 and 14 hand their result back by writing into a Ref.ObjectRef
 * passed as argument rather than by return. The secondary constructor is the only shortcut: it
 * builds kind 14 with the source as receiver. No state is kept between calls beyond what the
 * receiver and argument objects themselves hold.
 */
package app.ui.actions

import android.view.KeyEvent
import android.view.MotionEvent

import app.ui.actions.a1_2
import app.ui.actions.g_2
import app.ui.actions.h2_2
import app.ui.actions.j0_2
import app.ui.actions.j2
import app.ui.actions.n0_2
import app.ui.actions.o1_2
import app.ui.actions.o_2
import app.ui.actions.w0_2

import app.coroutine2.a0_2
import app.coroutine2.a_2
import app.coroutine2.c3_2
import app.coroutine2.e3_2
import app.coroutine2.i0_2
import app.coroutine2.v2_2

import e1.e0_2

import g3.u_2

import r2.b_2

import app.util.wf_2

import app.printsync.a9_2

import app.query.s_2

import androidx.lifecycle.q_2

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import p2.d

/**
 * Library code (Compose UI node internals: the semantics merge over a node chain, a placement
 * pass, key and motion event dispatch, selection handle bounds on scroll, attach listener and
 * focus callbacks) that R8 merged into FragmentActionDispatcher. No job of the program builds
 * these kinds; the class stays out of the build. The kinds are the ones FragmentActionDispatcher
 * held under the same numbers.
 */
class LibraryNodeActions(
    val receiver: Any?,
    val kind: Int,
    val argument: Any?,
) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * Builds kind 14: the source becomes the receiver and the ObjectRef becomes the argument, so
     * invoke stores source.J0() in result.element.
     */
    constructor(result: Ref.ObjectRef<Any?>, source: u_2) : this(source, 14, result)

    /**
     * Needed for the ObjectRef casts of kinds 0 and 14, whose element type cannot be checked at
     * run time.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? =
        when (kind) {
            // The ObjectRef's element is replaced or flagged as nodes are visited, so the caller
            // reads the last i4.k left in it once invoke returns.
            0 -> {
                val treeNode = receiver as n0_2
                val previousClip = argument as Ref.ObjectRef<Any?>
                val chain = treeNode.h2

                // Visits every node of kind 8 in the chain, following delegates, and lets it update the configuration.
                if (((chain.J1 as s_2).Z and 8) != 0) {
                    // The outer loop walks siblings from chain.I1 through each child's a1, and
                    // descends only into children whose Y has bit 8 set.
                    var child: s_2? = chain.I1 as j2
                    while (child != null) {
                        if ((child.Y and 8) != 0) {
                            var node: s_2? = child
                            var branches: b_2? = null
                            // Depth-first walk under one child. A node of type h2_2 is handled
                            // directly. For an o_2 with bit 8, its bit-8 children are found by
                            // walking S1 and then I1. The next node comes from g_2.f(branches)
                            // unless exactly one child matched, and the walk ends when that gives
                            // null.
                            childBranching@ while (node != null) {
                                if (node is h2_2) {
                                    if (node.J()) {
                                        // A true J() starts a fresh i4.k with Z set, dropping
                                        // whatever the ref held before.
                                        previousClip.element = i4.k().apply { Z = true }
                                    }
                                    if (node.r0()) {
                                        (previousClip.element as i4.k).Y = true
                                    }
                                    node.u0(previousClip.element as i4.k)
                                } else if ((node.Y and 8) != 0 && node is o_2) {
                                    var grandchild: s_2? = node.S1
                                    var childCount = 0
                                    while (grandchild != null) {
                                        if ((grandchild.Y and 8) != 0) {
                                            // Example: children A (bit 8), B (no bit 8), C (bit
                                            // 8). A makes the count 1 and becomes node. C makes it
                                            // 2, so a 16-slot b_2 is created, A is pushed and node
                                            // cleared, then C is pushed. With the count at 2, the
                                            // loop falls through to g_2.f.
                                            childCount++
                                            if (childCount == 1) {
                                                node = grandchild
                                            } else {
                                                if (branches == null) {
                                                    branches = b_2(arrayOfNulls<s_2>(16))
                                                }
                                                if (node != null) {
                                                    branches.b(node)
                                                    node = null
                                                }
                                                branches.b(grandchild)
                                            }
                                        }
                                        grandchild = grandchild.I1
                                    }
                                    // A single matching child is followed at once without touching
                                    // branches. Zero matches fall through to g_2.f like two or
                                    // more.
                                    if (childCount == 1) {
                                        continue@childBranching
                                    }
                                }
                                node = g_2.f(branches)
                            }
                        }
                        child = child.a1
                    }
                }
                Unit
            }

            // Placement pass. Before argument's z0().a() runs, each node's L1 is saved into K1 and
            // L1 set to Int.MAX_VALUE as a not-placed marker. Afterwards, nodes still carrying the
            // marker are told through q0(true).
            1 -> {
                val passDelegate = receiver as a1_2
                val snapshot = passDelegate.I1
                snapshot.h = 0
                val before = snapshot.a.z()
                for (nodeIndex in 0 until before.Y) {
                    val placement = (before.i[nodeIndex] as n0_2).i2.q!!
                    // K1 must take L1 before L1 is overwritten, or the comparison after the run
                    // would see only the marker.
                    placement.K1 = placement.L1
                    placement.L1 = Int.MAX_VALUE
                    if (placement.M1 == j0_2.InLayoutBlock) {
                        placement.M1 = j0_2.NotUsed
                    }
                }

                val root = snapshot.a
                val owner = snapshot.a
                val nodes = root.z()

                // Clears U1.d on every node so that only the run below can set it again; it is
                // copied into U1.e at the end.
                for (nodeIndex in 0 until nodes.Y) {
                    (nodes.i[nodeIndex] as n0_2).i2.q!!.U1.d = false
                }

                // When g().s2 is present, its N1 is copied to each child's P0() for the run, and
                // those flags are set back to false once it ends.
                val lookahead = passDelegate.g().s2
                if (lookahead != null) {
                    val flag = lookahead.N1
                    val children = owner.n()
                    val size = children.size
                    for (childIndex in 0 until size) {
                        val childLookahead = (((children as e0_2).get(childIndex) as n0_2).h2.a1 as o1_2).P0()
                        if (childLookahead != null) {
                            childLookahead.N1 = flag
                        }
                    }
                }

                (argument as w0_2).z0().a()

                // g().s2 is read again here instead of reusing lookahead, so children are reset
                // only if it is non-null after the run.
                if (passDelegate.g().s2 != null) {
                    val children = owner.n()
                    val size = children.size
                    for (childIndex in 0 until size) {
                        val childLookahead = (((children as e0_2).get(childIndex) as n0_2).h2.a1 as o1_2).P0()
                        if (childLookahead != null) {
                            childLookahead.N1 = false
                        }
                    }
                }

                val after = owner.z()
                for (nodeIndex in 0 until after.Y) {
                    val placement = (after.i[nodeIndex] as n0_2).i2.q!!
                    // Example: K1 = 3 and L1 still Int.MAX_VALUE means the node was placed before
                    // but not this time, so q0(true) is called. If L1 became 5, nothing happens.
                    // If K1 was already Int.MAX_VALUE, the two are equal and nothing happens.
                    if (placement.K1 != placement.L1 && placement.L1 == Int.MAX_VALUE) {
                        placement.q0(true)
                    }
                }

                val markers = owner.z()
                for (nodeIndex in 0 until markers.Y) {
                    val placement = (markers.i[nodeIndex] as n0_2).i2.q!!
                    placement.U1.e = placement.U1.d
                }
                Unit
            }

            3 -> a0_2.c(receiver as a0_2, argument as KeyEvent)

            4 -> {
                val dispatcher = receiver as a0_2
                a0_2.b(argument as MotionEvent, dispatcher)
            }

            5 -> {
                val motion = argument as i0_2
                val canvas = receiver as v2_2
                val horizontalRange = canvas.a1
                val verticalRange = canvas.I1
                val previousX = canvas.Y
                val previousY = canvas.Z

                // Offsets are the range's current value minus the value stored on the last call,
                // or 0 when either is null. Example: stored Y 10 and current 25 give offsetX 15,
                // so the update below runs.
                val offsetX = if (horizontalRange != null && previousX != null) (horizontalRange.a.invoke() as Number).toFloat() - previousX.toFloat() else 0.0f
                val offsetY = if (verticalRange != null && previousY != null) (verticalRange.a.invoke() as Number).toFloat() - previousY.toFloat() else 0.0f

                // Handle bounds, invalidation and cursor repositioning happen only when something
                // actually moved.
                if (offsetX != 0.0f || offsetY != 0.0f) {
                    val target = motion.A(canvas.i)
                    val startHandleInfo = motion.t().b(motion.n) as i4.p_2?
                    if (startHandleInfo != null) {
                        try {
                            val startNode = motion.p
                            if (startNode != null) {
                                val rect = motion.k(startHandleInfo)
                                startNode.a.setBoundsInScreen(rect)
                            }
                        } catch (e: IllegalStateException) {
                            // bounds are left unchanged when they cannot be set
                        }
                    }

                    val endHandleInfo = motion.t().b(motion.o) as i4.p_2?
                    if (endHandleInfo != null) {
                        try {
                            val endNode = motion.q
                            if (endNode != null) {
                                val rect = motion.k(endHandleInfo)
                                endNode.a.setBoundsInScreen(rect)
                            }
                        } catch (e: IllegalStateException) {
                            // bounds are left unchanged when they cannot be set
                        }
                    }

                    motion.d.invalidate()
                    val cursorInfo = motion.t().b(target) as i4.p_2?

                    if (cursorInfo != null) {
                        val semanticsNode = cursorInfo.a
                        if (semanticsNode != null) {
                            val cursorRect = semanticsNode.c
                            if (cursorRect != null) {
                                if (horizontalRange != null) {
                                    motion.s.h(target, horizontalRange)
                                }
                                if (verticalRange != null) {
                                    motion.t.h(target, verticalRange)
                                }
                                motion.w(cursorRect)
                            }
                        }
                    }
                }

                // The stored positions are refreshed on every call whose range is non-null, moved
                // or not. On a first call, previous is null, the offsets are 0, and only these
                // stores happen.
                if (horizontalRange != null) {
                    canvas.Y = horizontalRange.a.invoke() as Float?
                }
                if (verticalRange != null) {
                    canvas.Z = verticalRange.a.invoke() as Float?
                }
                Unit
            }

            6 -> {
                (receiver as a_2).removeOnAttachStateChangeListener(argument as c3_2)
                Unit
            }

            7 -> {
                (receiver as q_2).O0(argument as e3_2)
                Unit
            }

            11 -> {
                (receiver as f3.b_2).T1.invoke(argument as f3.c_2)
                Unit
            }

            12 -> {
                val resolver = receiver as Function0<*>?
                val candidate = argument as o1_2

                // Returns the resolver's non-null result if it has one. Otherwise it returns
                // wf_2.a(0L, a9_2.a(candidate.Y)) when candidate.R0().Q1 holds, and null in any
                // other case, including a null resolver with Q1 false.
                resolver?.invoke() as h3.c_2?
                    ?: if (candidate.R0().Q1) wf_2.a(0L, a9_2.a(candidate.Y)) else null
            }
            // Writes into the ObjectRef that the secondary constructor placed in argument.
            14 -> {
                (argument as Ref.ObjectRef<Any?>).element = (receiver as u_2).J0()
                Unit
            }
            else -> throw IllegalArgumentException("LibraryNodeActions kind $kind")
        }
}
