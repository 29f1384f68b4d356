/*
 * Maps a lowercased field name to the value at its index in fieldValues.
 */
package app.fiscal4

class StringArrayLookup(
    private val fieldNames: ArrayList<String>,
    private val fieldValues: Array<String>
) : (String) -> Any? {
    override fun invoke(fieldName: String): Any? {
        val index = fieldNames.indexOf(fieldName.lowercase())
        // Null if the name is missing or past the end of fieldValues.
        return if (index != -1 && index < fieldValues.size) fieldValues[index] else null
    }
}
