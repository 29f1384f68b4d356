package app.printer

import app.dispatch5.MultiTypeHelper
import java.util.Arrays

/**
 * Moved out of ReceiptPrinter unchanged: kind 5: builds "Name{key=value, ...}" strings. This is
 * library code that R8 merged into ReceiptPrinter; nothing in the program builds this kind, so the
 * class stays out of the build.
 */
class NamedValuesToString {
    val kind: Int
    var state: Any? = null
    var owner: Any? = null
    var extra: Any? = null

    constructor(className: String) {
        this.kind = 5
        // One node serves as both head and tail, so an empty list prints as "Name{}".
        val head = MultiTypeHelper(4, false)
        this.extra = head
        this.state = head
        this.owner = className
    }

    fun addEntry(data: Any?, key: String?) {
        // Appends to a singly linked list. `state` is the tail and is moved to the new entry, so
        // entries print in insertion order.
        val entry = MultiTypeHelper(4, false)
        (this.state as MultiTypeHelper).state = entry
        this.state = entry
        entry.extra = data
        entry.owner = key
    }

    override fun toString(): String {
        return when (this.kind) {
            5 -> {
                val result = StringBuilder(32)
                result.append(this.owner as String?)
                result.append('{')
                var isFirst = true
                // `extra` is the head sentinel and holds no value itself. Entries start at its
                // `state`.
                var currentEntry = (this.extra as MultiTypeHelper).state as MultiTypeHelper?
                while (currentEntry != null) {
                    val value = currentEntry.extra
                    if (!isFirst) {
                        result.append(", ")
                    }
                    isFirst = false
                    val key = currentEntry.owner as String?
                    if (key != null) {
                        result.append(key)
                        result.append('=')
                    }
                    if (value != null && value.javaClass.isArray) {
                        // The value is wrapped in a one-element array and the outer brackets are
                        // cut off. This prints nested arrays fully: int[]{1, 2} gives "[[1, 2]]",
                        // which is trimmed to "[1, 2]".
                        val arrayString = Arrays.deepToString(arrayOf<Any?>(value))
                        result.append(arrayString, 1, arrayString.length - 1)
                    } else {
                        result.append(value)
                    }
                    currentEntry = currentEntry.state as MultiTypeHelper?
                }
                result.append('}').toString()
            }
            else -> super.toString()
        }
    }
}
