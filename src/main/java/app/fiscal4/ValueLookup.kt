/*
 * Resolves a lowercased field name through nameToIndex to a Row cell's value as text. Unknown
 * names, empty cells and other cell kinds give null. Mode 0 drops a zero fraction from numbers,
 * and any other mode keeps it.
 */
package app.fiscal4

import app.notification.FieldSource
import app.table.Row
import java.util.LinkedHashMap

class ValueLookup(
    private val nameToIndex: LinkedHashMap<String, Int>,
    private val valueSource: Row,
    private val mode: Int
) : (String) -> Any? {
    override fun invoke(fieldName: String): Any? {
        val index = nameToIndex[fieldName.lowercase()] ?: return null
        val cell = (valueSource as FieldSource).getValueAt(index) ?: return null
        return when (mode) {
            0 -> when (cell.type) {
                FieldKind.TEXT -> cell.asText()
                FieldKind.NUMBER -> {
                    // Whole numbers are written without a fractional part
                    val d = cell.asDouble()
                    val l = d.toLong()
                    // For example, 3.0 gives "3" and 3.5 stays "3.5".
                    if (d == l.toDouble()) l.toString() else d.toString()
                }
                FieldKind.INTEGER -> cell.asInt().toString()
                else -> null
            }
            else -> when (cell.type) {
                FieldKind.TEXT -> cell.asText()
                // Here 3.0 stays "3.0".
                FieldKind.NUMBER -> cell.asDouble().toString()
                FieldKind.INTEGER -> cell.asInt().toString()
                else -> null
            }
        }
    }
}
