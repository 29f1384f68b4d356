/*
 * Builds text references and finds a view's holder. findNavController walks up a view's parents
 * until one has an InvoiceHolder tag. buildResourceRef looks up the segment at offset and gets
 * names in one of two ways: from the entry's SegmentData, or from node labels in the notification
 * session. It then writes the names as an optionally bracketed and quoted name, with an optional
 * ':second' part, and ends with '!' and suffix.
 */
package app.util

import android.view.View
import com.google.android.gms.internal.measurement.i4_2
import dv.ResourceTable
import ev.Node
import ev.SegmentData
import ev.SegmentTable
import app.clock.StringPair
import lw.ReferenceEscaper
import lw.ReferenceTriple
import app.notification.NotificationSession
import navigation.InvoiceHolder
import workbook.ImportReceiptSink

/**
 * The sequence starts with the view itself, so the view's own tag is checked before any parent's;
 * the walk stops at the first parent that is not a View.
 */
public fun findNavController(view: View): InvoiceHolder =
    generateSequence(view) { current ->
        (current.parent as? View)
    }.mapNotNull { it.tag as? InvoiceHolder }
        .firstOrNull() ?: throw IllegalStateException("View $view does not have a NavController set")
public fun buildResourceRef(
    sink: ImportReceiptSink,
    offset: Int,
    suffix: String,
): String {
    val store = sink.notifications as NotificationSession
    val index = (sink.table as ResourceTable).index
    val segmentTable = index.segmentTable as SegmentTable
    val segment = segmentTable.segment(offset)

    // Names taken from the entry the segment points to, when it carries them
    val segmentData = (index.entries as Array<i4_2>)[segment.entry].X as SegmentData
    val packageKeys = segmentData.names
    // If the entry has no names, target stays null and the session lookup below is used instead;
    // equal first and second indexes give a two-slot array (e.g. first=second=3 gives [baseName,
    // keys[3]]), other cases give three slots.
    val target: Array<String?>? = packageKeys?.let {
        val first = segment.first
        val second = segment.second
        val firstTarget = if (first >= 0) segmentData.keys()[first] else null
        val secondTarget = if (second >= 0) segmentData.keys()[second] else null
        if (first == second) arrayOf(segmentData.baseName(), firstTarget)
        else arrayOf(segmentData.baseName(), firstTarget, secondTarget)
    }

    var symbolRef: StringPair? = when {
        target == null -> null
        target.size == 2 -> StringPair(target[0], 1, target[1])
        else -> ReferenceTriple(target[0], target[1], target[2])
    }
    // Otherwise resolve the names through the session's table
    if (symbolRef == null) {
        // -1 stands for an offset outside the segment list; both -1 and -2 leave baseTarget null,
        // so the reference is built by the final else branch from the table's own nodes.
        val symbolIndex = ((sink.table as ResourceTable).index.segmentTable as SegmentTable).let { seg ->
            if (offset < seg.segments.size && offset >= 0) seg.segment(offset).first else -1
        }
        val baseTarget: StringPair? = if (symbolIndex == -1 || symbolIndex == -2) null else {
            // Each node index is loaded into the session before its label is read from
            // store.table.nodes.
            store.load(symbolIndex)
            val name = (store.table.nodes[symbolIndex] as Node).label
            val secondaryIndex = ((sink.table as ResourceTable).index.segmentTable as SegmentTable).let { seg ->
                if (offset < seg.segments.size && offset >= 0) seg.segment(offset).second else -1
            }
            // A second index equal to the first gives a pair with no prefix; a negative second
            // index gives a triple whose label is null.
            if (secondaryIndex == symbolIndex) StringPair(null, 1, name) else {
                val secondaryName = if (secondaryIndex < 0) null else {
                    store.load(secondaryIndex)
                    (store.table.nodes[secondaryIndex] as Node).label
                }
                ReferenceTriple(null, name, secondaryName)
            }
        }
        symbolRef = baseTarget
    }

    val ref = symbolRef
    val sb: StringBuilder

    if (ref != null) {
        val names = ref.prefix
        val target = ref.name
        if (names != null) {
            sb = StringBuilder((names.length + (target?.length ?: 0)) + suffix.length + 4)
            try {
                // If either the prefix or the name needs quoting, the whole '[prefix]name' is
                // wrapped in single quotes, and square brackets inside the prefix are replaced by
                // parentheses.
                if (ReferenceEscaper.needsQuoting(names) || ReferenceEscaper.needsQuoting(target)) {
                    sb.append('\'').append(
                        '[',
                    )
                    ReferenceEscaper.appendQuoted(names.replace('[', '(').replace(']', ')'), sb)
                    sb.append(']')
                    ReferenceEscaper.appendQuoted(target, sb)
                    sb.append('\'')
                } else {
                    sb.append('[').append(names).append(']')
                    // Unquoted form with no name writes '[prefix]#REF'.
                    if (target == null) {
                        sb.append("#REF")
                    } else {
                        sb.append(target)
                    }
                }
            } catch (e: Exception) {
                throw IllegalStateException(e)
            }
        } else {
            sb = StringBuilder((target!!.length + suffix.length) + 4)
            ReferenceEscaper.appendEscaped(target, sb)
        }
        if (ref is ReferenceTriple) {
            val privateRef = ref.label
            // The ':label' part is added only for a triple whose label is non-null and differs
            // from its name.
            if (privateRef != null && ref.name != privateRef) {
                sb.append(':')
                val searchBuf = StringBuilder()
                ReferenceEscaper.appendEscaped(privateRef, searchBuf)
                // If escaping put a leading quote on the label, that quote goes to the very start
                // of the builder instead, so the quoting spans the whole name.
                if (searchBuf[0] == '\'') {
                    sb.insert(0, '\'')
                    sb.append(searchBuf.substring(1))
                } else {
                    sb.append(searchBuf)
                }
            }
        }
    } else {
        // Fallback that uses no session: indexes outside sink.table.nodes give an empty label.
        val symbolIndex2 = ((sink.table as ResourceTable).index.segmentTable as SegmentTable).let { seg ->
                if (offset < seg.segments.size && offset >= 0) seg.segment(offset).first else -1
            }
        val baseLabel = (sink.table as ResourceTable).nodes.let { nodes ->
            if (symbolIndex2 < 0 || symbolIndex2 >= nodes.size) "" else (nodes[symbolIndex2] as Node).label
        }
        val secondaryIndex2 = ((sink.table as ResourceTable).index.segmentTable as SegmentTable).let { seg ->
            if (offset < seg.segments.size && offset >= 0) seg.segment(offset).second else -1
        }
        val secondaryLabel = (sink.table as ResourceTable).nodes.let { nodes ->
            if (secondaryIndex2 < 0 || secondaryIndex2 >= nodes.size) "" else (nodes[secondaryIndex2] as Node).label
        }
        sb = StringBuilder((baseLabel.length + suffix.length) + 4)
        // An empty base label writes '#REF'; otherwise a differing secondary label follows ':', so
        // an empty secondary gives 'base:'.
        if (baseLabel.length < 1) {
            sb.append("#REF")
        } else {
            ReferenceEscaper.appendEscaped(
                baseLabel,
                sb,
            )
            if (baseLabel != secondaryLabel) {
                sb.append(':').append(secondaryLabel)
            }
        }
    }
    // Every result ends in '!' plus suffix, e.g. '#REF!' followed by suffix when no label was
    // found.
    return sb.append('!').append(suffix).toString()
}
