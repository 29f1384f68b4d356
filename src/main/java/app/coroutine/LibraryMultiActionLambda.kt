/*
 * Dispatches a two-argument call to one of fourteen behaviours chosen by kind. Each kind casts the
 * target and its arguments to the types it needs. Kind 28 splits a bounded width into two grid
 * columns. Kinds 19 and 20 scan a changed-object set: kind 19 adds qualifying objects to a
 * recomposer group under its lock, and kind 20 sends the set to a channel. Kind 27 folds a flow's
 * emission context to check it against the collector's, and kinds 1, 6 and 21 copy HTTP headers.
 * The rest align sizes, test rectangles, launch scrolling or record a pointer value, and an
 * unknown kind throws.
 */
package app.coroutine

import adapters.ObjectVector
import adapters.ScatterSetView
import alignment.BoxAlign
import alignment.VerticalAlign
import android.graphics.RectF
import androidx.lifecycle.q_2
import androidx.lifecycle.x0_2
import arrangement.RowArrangement
import channels.EventChannel
import checks.Preconditions
import com.google.android.gms.internal.ads.i8_2
import components.WidgetContent
import context.ContextElement
import coroutines.CoroutineLauncher
import coroutines.JobHandle
import coroutines.JobKey
import coroutines.JobState
import coroutines.ParentLink
import coroutines.parent
import coroutines.ResumableContinuation
import flows.SafeFlowCollector
import flowscope.ScopedCoroutine
import functions.Function0
import functions.Function2
import graphics.RectConversions
import headers.Headers
import http.HeaderDefaults
import http.RequestBuilder
import input.PointerChange
import integrations.IntegrationStatusBadge
import kotlin.jvm.internal.Ref
import lambdas.ComposeLambdaHost
import layout.MeasuredResult
import lazygrid.CellSpec
import matching.RectMatcher
import net.lorsavia.zw.wiiva.domain.model.BusinessInfo
import net.lorsavia.zw.wiiva.domain.model.BusinessType
import net.lorsavia.zw.wiiva.domain.model.IntegrationStatus
import net.lorsavia.zw.wiiva.domain.model.Order
import net.lorsavia.zw.wiiva.domain.model.ReceiptTotals
import net.lorsavia.zw.wiiva.domain.model.VATReturnEntry
import net.lorsavia.zw.wiiva.domain.model.prinezo.Buyer
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptTax
import net.lorsavia.zw.wiiva.ui.integrations.pending.review.SalesIntellectReviewFragment
import net.lorsavia.zw.wiiva.ui.receipt.ReceiptComposeFragment
import pos.PosComposables
import pos.PosController
import app.pos.ui.PosStateUpdater
import app.receipt.ui2.TaxHintContent as ReceiptHost
import receiptcompose.showBuyer
import receiptcompose.showTaxRow
import receiptedit.ReceiptEditState
import receiptedit.ReceiptEditViewModel
import receiptview.BusinessInfoSection
import receiptview.ReceiptTotalsSection
import app.bridge2.Composer
import runtime.NodeLifecycleCallback
import runtime.ObserverHolder
import runtime.OffsetState
import runtime.RecomposeController
import runtime.RecomposeScopeHandle
import runtime.RecomposerState
import runtime.updateChangedFlags
import scatter.ObjectHashSet
import scatter.ObjectHashSets
import scroll.ScrollByAction
import scroll.ScrollableNode
import setup.BusinessProfileViewModel
import snapshots.TrackedState
import summary.SummaryState
import app.coroutine2.SuspendTask
import uikit.ColorUtils
import uikit.ThemeWrapper
import ui.unit.Constraints
import unit.Direction
import unit.IntPosition
import unit.PixelDensity
import unit.PixelSize
import widgets.HeaderSink
import app.payment.ui.IconButtonComposable
import app.payment.ui.LabelComposable
import widgets.SlotContent
import java.math.BigDecimal
import p2.i
import p2.e
import app.bridge2.skipping

/**
 * Kinds of MultiActionLambda that are library-internal code merged into it by R8 (lazy grid
 * columns, recomposer and snapshot observers, flow invariant checks, HTTP headers, alignment,
 * scrolling and pointer input: 1, 3, 6, 8, 9, 10, 16 to 21, 27 and 28), moved here whole. No
 * bridge can serve them; it stays out of the build.
 */
class LibraryMultiActionLambda(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : Function2<Any?, Any?, Any?> {

    /**
     * Secondary constructor for kind 28, in which only the arrangement becomes the target.
     */
    constructor(cells: CellSpec, arrangement: RowArrangement) : this(28, arrangement)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            28 -> {
                val arrangement = target as RowArrangement
                val density = p1 as PixelDensity
                val constraints = p2 as Constraints
                // An unbounded width (Int.MAX_VALUE) cannot be split into columns, so
                // Preconditions.fail is called before any measuring.
                if (Constraints.maxWidth(constraints.value) == Int.MAX_VALUE) {
                    Preconditions.fail("LazyVerticalGrid's width should be bound by parent.")
                }
                val maxWidth = Constraints.maxWidth(constraints.value)
                // Only one spacing is subtracted, since two columns have one gap between them.
                val totalSpacing = maxWidth - density.roundToPx(arrangement.spacing())
                val columnWidth = totalSpacing / 2
                val remainder = totalSpacing % 2
                // The remainder, 0 or 1, goes to the first column. For example, maxWidth 101 with
                // 8 px spacing leaves 93, so the columns are 47 and 46.
                val widths = IntArray(2) { columnWidth + if (it < remainder) 1 else 0 }
                val offsets = IntArray(widths.size)
                // arrange fills offsets with each column's start position, laid out left to right.
                arrangement.arrange(density, maxWidth, widths, Direction.Ltr, offsets)
                return MeasuredResult(widths, 24, offsets)
            }

            19 -> {
                val controller = target as RecomposeController
                val msg = p1 as Set<*>
                var pending: Any? = null
                // Adding to the group and taking the next continuation happen under
                // controller.lock. Changes that arrive while the state is below Idle are dropped.
                synchronized(controller.lock) {
                    if ((controller.state.value as RecomposerState) >= RecomposerState.Idle) {
                        val group = controller.group
                        // A ScatterSetView is walked through its backing arrays directly. Any
                        // other Set is iterated normally with the same filter.
                        if (msg is ScatterSetView) {
                            // Walk the occupied slots of the backing hash set
                            val backing = msg.set
                            val elements = backing.elements
                            val metadata = backing.metadata
                            // lastIndex is the last metadata word the loop visits. With fewer than
                            // two words, the walk is skipped.
                            val lastIndex = metadata.size - 2
                            if (lastIndex >= 0) {
                                var i = 0
                                while (true) {
                                    var slot = metadata[i]
                                    // A metadata byte with its high bit clear holds an element.
                                    // This mask test skips a whole word when each of its eight
                                    // bytes has the high bit set and the low bit clear, so none of
                                    // them is occupied.
                                    if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                        // Eight bytes are read per word except the last. There i
                                        // equals lastIndex, the inverted difference is -1 and the
                                        // shift yields 1, so only seven bytes are read.
                                        val count = 8 - ((i - lastIndex).inv() ushr 31)
                                        for (j in 0 until count) {
                                            if ((slot and 0xffL) < 128L) {
                                                // The element index is the word index times eight
                                                // plus the byte position within the word.
                                                val item = elements[(i shl 3) + j]
                                                // A TrackedState counts only if hasReader(1) is
                                                // true; any other object is always added.
                                                if (item !is TrackedState || item.hasReader(1)) {
                                                    group.add(item)
                                                }
                                            }
                                            slot = slot shr 8
                                        }
                                        // Only the last word yields a count below 8, so this ends
                                        // the walk there.
                                        if (count != 8) {
                                            break
                                        }
                                    }
                                    if (i == lastIndex) {
                                        break
                                    }
                                    i++
                                }
                            }
                        } else {
                            for (item in msg) {
                                if (item is TrackedState && !item.hasReader(1)) continue
                                group.add(item)
                            }
                        }
                        // The continuation is taken under the lock, but it is resumed only after
                        // the lock is released.
                        pending = controller.resumeWithNext()
                    }
                }
                if (pending != null) {
                    (pending as ResumableContinuation<Unit>).resumeWith(Result.success(Unit))
                }
                return Unit
            }

            27 -> {
                val collector = target as SafeFlowCollector
                // acc counts context elements that match the collector's context. Int.MIN_VALUE
                // marks a mismatch.
                var acc = p1 as Int
                val element = p2 as ContextElement
                val key = element.key
                val collectElement = collector.collectContext.get(key)
                // The Job element is compared by ancestry, not by identity.
                if (key === JobKey.INSTANCE) {
                    val collectJob = collectElement as JobHandle?
                    var current = element as JobHandle?
                    var emissionParent: JobHandle? = null
                    // The walk climbs the emitting job's parents, passing over ScopedCoroutine
                    // instances. It stops at the collector's job or at the first job that is not a
                    // ScopedCoroutine.
                    while (current != null) {
                        if (current === collectJob || current !is ScopedCoroutine) {
                            emissionParent = current
                            break
                        }
                        // The parent is read through JobState.PARENT_HANDLE. A null link ends the
                        // walk with emissionParent null.
                        val parentLink = JobState.PARENT_HANDLE.get(current) as ParentLink?
                        current = parentLink?.parent
                    }
                    // If the nearest non-scoped ancestor differs from the collector's job, the
                    // emission came from another coroutine, and it is rejected here.
                    if (emissionParent !== collectJob) {
                        throw IllegalStateException(
                            "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of $emissionParent, expected child of $collectJob.\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                        )
                    }
                    // A null collector job with a null emission parent passes the check but is not
                    // counted.
                    if (collectJob != null) {
                        acc++
                    }
                } else if (element !== collectElement) {
                    // Any other element that is not the same instance as the collector's marks the
                    // context as different.
                    acc = Int.MIN_VALUE
                } else {
                    acc++
                }
                return acc
            }

            20 -> {
                val channel = target as EventChannel
                val msg = p1 as Set<*>
                // This uses the same slot walk as kind 19, but with reader flag 4 and no lock. The
                // first qualifying object sends the whole set once and returns.
                if (msg is ScatterSetView) {
                    // Walk the occupied slots of the backing hash set
                    val backing = msg.set
                    val elements = backing.elements
                    val metadata = backing.metadata
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var i = 0
                        while (true) {
                            var slot = metadata[i]
                            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                val count = 8 - ((i - lastIndex).inv() ushr 31)
                                for (j in 0 until count) {
                                    if ((slot and 0xffL) < 128L) {
                                        val item = elements[(i shl 3) + j]
                                        if (item !is TrackedState || item.hasReader(4)) {
                                            // The result of trySend is not checked, so a refused
                                            // send is lost.
                                            channel.trySend(msg)
                                            return Unit
                                        }
                                    }
                                    slot = slot shr 8
                                }
                                if (count != 8) {
                                    break
                                }
                            }
                            if (i == lastIndex) {
                                break
                            }
                            i++
                        }
                    }
                    return Unit
                }
                // For other Set types, the loop breaks after the first send, so there is at most
                // one send per call.
                for (item in msg) {
                    if (item is TrackedState && !item.hasReader(4)) continue
                    channel.trySend(msg)
                    break
                }
                return Unit
            }

            21 -> {
                val sink = target as HeaderSink
                val name = p1 as String
                val values = p2 as List<String>
                val defaultHeaders = HeaderDefaults.list
                when {
                    // Content-Length and Content-Type are never passed to the sink.
                    name == "Content-Length" || name == "Content-Type" -> {
                        return Unit
                    }

                    // Names in Headers.names get one sink call per value, so two values produce
                    // two calls.
                    name in Headers.names -> {
                        for (value in values) {
                            sink.invoke(name, value)
                        }
                    }

                    else -> {
                        // Other names get one combined call. Cookie values are joined with "; ",
                        // so [a, b] gives "a; b"; all other names are joined with commas, giving
                        // "a,b".
                        sink.invoke(
                            name, when (name) {
                                "Cookie" -> values.joinToString(separator = "; ")
                                else -> values.joinToString(separator = ",")
                            }
                        )
                    }
                }
                return Unit
            }

            18 -> {
                val dispatcher = target as i8_2
                // The three type checks are independent, so an object matching several types runs
                // each matching branch.
                if (p2 is NodeLifecycleCallback) {
                    val observer = p2
                    // The hash set in dispatcher.h is created on first use and stored back, so
                    // later calls reuse it.
                    var keepAlive = dispatcher.h as ObjectHashSet?
                    if (keepAlive == null) {
                        val emptySet = ObjectHashSets.EMPTY
                        keepAlive = ObjectHashSet()
                        dispatcher.h = keepAlive
                    }
                    // The observer goes into both the set in h and the vector in f.
                    keepAlive.plusAssign(observer)
                    (dispatcher.f as ObjectVector).add(observer)
                }
                if (p2 is ObserverHolder) {
                    val result = p2
                    dispatcher.e(result)
                }
                if (p2 is RecomposeScopeHandle) {
                    val observer = p2
                    observer.release()
                }
                return Unit
            }

            16 -> {
                val alignment = target as VerticalAlign
                val size = p1 as PixelSize
                // x goes into the high 32 bits and y into the low 32 bits. x is always 0, and y is
                // the alignment result for the height read from the low 32 bits of size.packed.
                val offset = (0L shl 32) or
                        (alignment.align(0, (size.packed and 0xffffffffL).toInt()).toLong() and 0xffffffffL)
                return IntPosition(offset)
            }

            17 -> {
                val alignment = target as BoxAlign
                val size = p1 as PixelSize
                val direction = p2 as Direction
                // Passes 0L as the first packed argument and the packed size as the second,
                // together with the layout direction.
                val position = alignment.align(0L, size.packed, direction)
                return IntPosition(position)
            }

            10 -> {
                val matcher = target as RectMatcher
                val first = RectConversions.toBounds(p1 as RectF)
                val previous = RectConversions.toBounds(p2 as RectF)
                val matches = when (matcher.mode) {
                    // Mode 16 accepts any overlap. Every other mode requires the first rectangle's
                    // center to lie inside the previous one.
                    16 -> first.overlaps(previous)
                    else -> {
                        // Center is packed as two float bit patterns: x in the high word, y in the low word
                        val center = first.center()
                        val x = Float.fromBits((center shr 32).toInt())
                        // Left and top are inclusive, while right and bottom are exclusive. For
                        // example, a center x of 10 against a right edge of 10 does not match.
                        val y = Float.fromBits((center and 0xffffffffL).toInt())
                        (x >= previous.left) and (x < previous.right) and (y >= previous.top) and (y < previous.bottom)
                    }
                }
                return matches
            }

            9 -> {
                val node = target as ScrollableNode
                val dx = p1 as Float
                val dy = p2 as Float
                // The scroll by (dx, dy) runs in a coroutine launched on the node's scope. true is
                // returned at once, without waiting for the scroll.
                CoroutineLauncher.launch(node.scope(), null, null, ScrollByAction(node, dx, dy, null), 3)
                return true
            }

            8 -> {
                val latest = target as Ref.FloatRef
                val change = p1 as PointerChange
                val value = p2 as Float
                // The change is consumed, and only the latest value is kept, overwriting any
                // earlier one.
                change.consume()
                latest.element = value
                return Unit
            }

            6 -> {
                val builder = target as q_2
                val name = p1 as String
                val values = p2 as List<String>
                builder.l0(name, values)
                return Unit
            }

            3 -> {
                val delimiters = target as CharArray
                val s = p1 as CharSequence
                val limit = p2 as Int
                // Searches from index limit, case-sensitively. Each delimiter is a single char, so
                // a match has length 1; no match returns null.
                val result = s.indexOfAny(delimiters, limit, false)
                if (result >= 0) return Pair(result, 1) else return null
            }

            1 -> {
                val builder = target as RequestBuilder
                val key = p1 as String
                val values = p2 as List<String>
                // Appends all values under the key in one call.
                builder.headers.appendAll(key, values)
                return Unit
            }

            else -> throw IllegalArgumentException("LibraryMultiActionLambda: unknown kind $kind")
        }
    }
}
