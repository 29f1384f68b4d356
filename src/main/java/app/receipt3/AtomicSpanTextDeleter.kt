/*
 * Deletes text around a collapsed caret and widens the range so that any AtomicSpan it touches is
 * removed whole. The range is counted either in chars, clamped to the text, or in code points. In
 * code-point mode a backward and a forward walk each count a surrogate pair as one step and give
 * up on a broken pair. The single delete is bracketed by beginBatchEdit and endBatchEdit on the
 * given listener.
 */
package app.receipt3

import android.text.Editable
import android.text.Selection
import p6.AtomicSpan
import r6.BatchEditListener

/**
 * Moved out of ReceiptPrinter unchanged: deleteSurroundingText, which deletes around the caret and
 * widens the range over atomic spans. This is library code that R8 merged into ReceiptPrinter;
 * nothing in the program builds or calls it here, so the class stays out of the build.
 */
class AtomicSpanTextDeleter {
    @JvmField
    val variant: Int

    companion object {
        /**
         * Deletes the text around a collapsed selection, widened so that any [AtomicSpan]
         * in the range is removed as a whole.
         */
        @JvmStatic
        fun deleteSurroundingText(
            connection: BatchEditListener,
            editable: Editable?,
            beforeLength: Int,
            afterLength: Int,
            inCodePoints: Boolean
        ): Boolean {
            // A missing editable, a negative length, no selection or a non-empty selection each
            // return false and leave the text untouched.
            if (editable == null || beforeLength < 0 || afterLength < 0) return false
            val selectionStart = Selection.getSelectionStart(editable)
            val selectionEnd = Selection.getSelectionEnd(editable)
            if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) return false
            var rangeStart: Int
            var rangeEnd: Int
            if (inCodePoints) {
                // Walk back over beforeLength code points; -1 when a surrogate pair is broken
                rangeStart = selectionStart
                run backward@{
                    var remaining = maxOf(beforeLength, 0)
                    val textLength = editable.length
                    if (rangeStart >= 0 && textLength >= rangeStart && remaining >= 0) {
                        // awaitingHigh means a low surrogate was just passed, so its high half
                        // must come next. For a char followed by one surrogate pair, with the
                        // caret at 3 and beforeLength 1, the walk passes index 2 (low) and index 1
                        // (high) and stops at 1.
                        var awaitingHigh = false
                        while (true) {
                            if (remaining == 0) return@backward
                            rangeStart--
                            if (rangeStart < 0) {
                                // Running off the start ends the walk at 0, unless that would
                                // split a pair.
                                if (awaitingHigh) break
                                rangeStart = 0
                                return@backward
                            }
                            val ch = editable[rangeStart]
                            if (awaitingHigh) {
                                if (!Character.isHighSurrogate(ch)) break
                                remaining--
                                awaitingHigh = false
                                continue
                            }
                            if (!Character.isSurrogate(ch)) {
                                remaining--
                                continue
                            }
                            if (Character.isHighSurrogate(ch)) break
                            awaitingHigh = true
                        }
                    }
                    // This line is reached only after a break on a lone surrogate or when the
                    // caret is out of range. The -1 then makes the method return false.
                    rangeStart = -1
                }
                // Walk forward over afterLength code points; -1 when a surrogate pair is broken
                rangeEnd = selectionEnd
                run forward@{
                    var remaining = maxOf(afterLength, 0)
                    val textLength = editable.length
                    if (rangeEnd >= 0 && textLength >= rangeEnd && remaining >= 0) {
                        var awaitingLow = false
                        while (true) {
                            if (remaining == 0) return@forward
                            // Running past the end stops at textLength, unless a high surrogate is
                            // still waiting for its low half.
                            if (rangeEnd >= textLength) {
                                if (awaitingLow) break
                                rangeEnd = textLength
                                return@forward
                            }
                            val ch = editable[rangeEnd]
                            if (awaitingLow) {
                                if (!Character.isLowSurrogate(ch)) break
                                remaining--
                                rangeEnd++
                                awaitingLow = false
                                continue
                            }
                            if (!Character.isSurrogate(ch)) {
                                remaining--
                                rangeEnd++
                                continue
                            }
                            if (Character.isLowSurrogate(ch)) break
                            rangeEnd++
                            awaitingLow = true
                        }
                    }
                    rangeEnd = -1
                }
                if (rangeStart == -1 || rangeEnd == -1) return false
            } else {
                // In char mode the range is only clamped. A caret at 2 with beforeLength 5 starts
                // at 0.
                rangeStart = maxOf(selectionStart - beforeLength, 0)
                rangeEnd = minOf(selectionEnd + afterLength, editable.length)
            }
            val spans = editable.getSpans(rangeStart, rangeEnd, AtomicSpan::class.java)
            // The range grows to cover every overlapping atomic span. When no such span overlaps,
            // the method returns false and nothing is deleted.
            if (spans != null && spans.isNotEmpty()) {
                for (span in spans) {
                    val spanStart = editable.getSpanStart(span)
                    val spanEnd = editable.getSpanEnd(span)
                    rangeStart = minOf(spanStart, rangeStart)
                    rangeEnd = maxOf(spanEnd, rangeEnd)
                }
                // The widened range is clamped to 0..length before the delete.
                val deleteStart = maxOf(rangeStart, 0)
                val deleteEnd = minOf(rangeEnd, editable.length)
                connection.beginBatchEdit()
                editable.delete(deleteStart, deleteEnd)
                connection.endBatchEdit()
                return true
            }
            return false
        }
    }
}
