/*
 * Keeps a RecyclerView's child views alongside a list of hidden children, and turns indexes that
 * leave hidden views out into raw child indexes through the c2_2 object held in extra. Every
 * method reaches the RecyclerView through owner, a MultiHandler, and that handler's own owner
 * field. Adding or attaching a child first records the position and hidden flag in extra, then
 * hides the view if asked, and only then inserts it into the group. hideView saves each view's
 * accessibility importance so that removeView can restore it, and state holds the hidden list that
 * both of them change.
 */
package app.printer

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dispatch5.MultiHandler
import com.google.android.gms.internal.ads.c2_2

/**
 * Moved out of ReceiptPrinter unchanged: kind 10: the child list of a RecyclerView, with hidden
 * children kept apart. This is library code that R8 merged into ReceiptPrinter; nothing in the
 * program builds this kind, so the class stays out of the build.
 */
class HiddenChildHelper {
    /**
     * Set to 10 by the constructor; toString prints the helper's details only when it is 10.
     */
    val kind: Int
    var state: Any? = null
    var owner: Any? = null
    var extra: Any? = null

    constructor(handler: MultiHandler) {
        this.kind = 10
        this.owner = handler
        // Each add, attach and detach updates this object before the RecyclerView itself changes,
        // and toPosition reads it to translate indexes.
        this.extra = c2_2(11)
        // Hidden children list: hideView appends to it, removeView drops from it, and
        // getHiddenCount subtracts its size.
        this.state = ArrayList<View?>()
    }

    fun removeView(child: View?) {
        // Only a view found in the hidden list is touched, so an unknown view leaves accessibility
        // state alone. The importance saved by hideView is put back either directly on the item
        // view or, when L() is true, as a pending state with the holder queued in T2.
        if ((this.state as ArrayList<View?>).remove(child)) {
            val callback = this.owner as MultiHandler
            val viewHolder = RecyclerView.I(child)
            if (viewHolder != null) {
                val recyclerView = callback.owner as RecyclerView
                val importantFlags = viewHolder.accessibilityBeforeHidden
                if (recyclerView.L()) {
                    viewHolder.pendingAccessibilityState = importantFlags
                    recyclerView.T2.add(viewHolder)
                } else {
                    viewHolder.itemView.importantForAccessibility = importantFlags
                }
                viewHolder.accessibilityBeforeHidden = 0
            }
        }
    }

    fun addViewAt(child: View?, index: Int, hidden: Boolean) {
        val handler = this.owner as MultiHandler
        val group: ViewGroup = handler.owner as RecyclerView
        // A negative index means append: with 3 children, index -1 becomes 3. Any other index is
        // mapped by toPosition to a raw child index.
        val actualIndex = if (index < 0) group.childCount else toPosition(index)
        (this.extra as c2_2).q(actualIndex, hidden)
        // The view joins the hidden list before group.addView, so it is already hidden when the
        // RecyclerView receives it.
        if (hidden) {
            hideView(child)
        }
        group.addView(child, actualIndex)
        RecyclerView.I(child)
    }

    fun attachView(child: View?, index: Int, layoutParams: ViewGroup.LayoutParams?, hidden: Boolean) {
        val handler = this.owner as MultiHandler
        val recyclerView = handler.owner as RecyclerView
        val actualIndex = if (index < 0) recyclerView.childCount else toPosition(index)
        (this.extra as c2_2).q(actualIndex, hidden)
        if (hidden) {
            hideView(child)
        }
        val holder = RecyclerView.I(child)
        if (holder != null) {
            // Attaching is allowed only for a holder that detachView marked with bit 256 or that
            // shouldIgnore. Any other holder fails, with the holder and y() in the message.
            if (!holder.isTmpDetached() && !holder.shouldIgnore()) {
                throw IllegalArgumentException("Called attach on a child which is not detached: $holder${recyclerView.y()}")
            }
            // Clears bit 256, undoing the mark that detachView set.
            holder.flags = holder.flags and 256.inv()
        }
        RecyclerView.a(recyclerView, child, actualIndex, layoutParams)
    }

    fun detachView(index: Int) {
        // The mapped index is recorded in extra before the child is looked up and removed, so both
        // steps use the same raw position.
        val actualIndex = toPosition(index)
        (this.extra as c2_2).v(actualIndex)
        val handler = this.owner as MultiHandler
        val recyclerView = handler.owner as RecyclerView
        val child = recyclerView.getChildAt(actualIndex)
        if (child != null) {
            val holder = RecyclerView.I(child)
            if (holder != null) {
                // Detaching twice fails unless the holder is ignored. On success, bit 256 marks
                // the holder so a later attachView accepts it.
                if (holder.isTmpDetached() && !holder.shouldIgnore()) {
                    throw IllegalArgumentException("called detach on an already detached child $holder${recyclerView.y()}")
                }
                holder.addFlags(256)
            }
        }
        RecyclerView.c(recyclerView, actualIndex)
    }

    fun getChildViewAt(index: Int): View? {
        // Unlike getChildView, the index here leaves hidden views out and is mapped first.
        val actualIndex = toPosition(index)
        val handler = this.owner as MultiHandler
        val recyclerView = handler.owner as RecyclerView
        return recyclerView.getChildAt(actualIndex)
    }

    fun getHiddenCount(): Int {
        val handler = this.owner as MultiHandler
        val recyclerView = handler.owner as RecyclerView
        // Counts the children not in the hidden list: 10 children with 3 hidden gives 7.
        return recyclerView.childCount - (this.state as ArrayList<View?>).size
    }

    // Maps an index among visible children to the raw child index, skipping hidden ones.
    fun toPosition(viewIndex: Int): Int {
        val cursorService = this.extra as c2_2
        // A negative index maps to -1, and so does any index for which the loop runs past
        // childCount.
        if (viewIndex < 0) return -1

        val handler = this.owner as MultiHandler
        val recyclerView = handler.owner as RecyclerView
        val childCount = recyclerView.childCount
        var offset = viewIndex

        while (offset < childCount) {
            // offset minus k(offset) is compared with the wanted index, and the gap is added to
            // offset before trying again. Example: viewIndex 5 and k(5) returning 2 give a gap of
            // 2, so offset moves to 7; if k(7) also returns 2, the gap is 0.
            val stepSize = offset - cursorService.k(offset)
            val possibleIndex = viewIndex - stepSize

            if (possibleIndex == 0) {
                // Once the gap is zero, offset still steps forward while m(offset) is true, so the
                // result is the first position at which m is false.
                while (cursorService.m(offset)) {
                    offset++
                }
                return offset
            }

            offset += possibleIndex
        }
        return -1
    }

    fun getChildView(index: Int): View? {
        val handler = this.owner as MultiHandler
        val recyclerView = handler.owner as RecyclerView
        return recyclerView.getChildAt(index)
    }

    fun getChildCount(): Int {
        val handler = this.owner as MultiHandler
        val recyclerView = handler.owner as RecyclerView
        return recyclerView.childCount
    }

    fun hideView(child: View?) {
        val hiddenList = this.state as ArrayList<View?>
        hiddenList.add(child)

        val handler = this.owner as MultiHandler
        val viewHolder = RecyclerView.I(child)

        if (viewHolder != null) {
            val itemView = viewHolder.itemView
            val recyclerView = handler.owner as RecyclerView
            val pendingAccessibilityState = viewHolder.pendingAccessibilityState
            // A pending value other than -1, set while L() was true, is saved in preference to the
            // view's current importance, so removeView restores that queued value.
            if (pendingAccessibilityState != -1) {
                viewHolder.accessibilityBeforeHidden = pendingAccessibilityState
            } else {
                viewHolder.accessibilityBeforeHidden = itemView.importantForAccessibility
            }

            // When L() is true, importance 4 is deferred through pendingAccessibilityState and T2
            // instead of being set on the item view at once.
            if (recyclerView.L()) {
                viewHolder.pendingAccessibilityState = 4
                recyclerView.T2.add(viewHolder)
            } else {
                itemView.importantForAccessibility = 4
            }
        }
    }

    override fun toString(): String {
        return when (this.kind) {
            // Prints extra's own text followed by the hidden list size.
            10 -> "${(this.extra as c2_2).toString()}, hidden list:${(this.state as ArrayList<View?>).size}"
            else -> super.toString()
        }
    }
}
