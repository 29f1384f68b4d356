package purchase

import app.bridge2.y0_2
import app.db.entity.ReceiptStatus2

/** Writes the received value into [state]; [index] selects the variant. */
class StateSetterFunction(private val state: y0_2<Any?>, private val index: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Each index expects one type, and a mismatched value throws ClassCastException. Unlisted
        // indexes expect a String.
        when (index) {
            8 -> state.value = value as ReceiptStatus2
            // Flips the stored flag; the received value is ignored
            18 -> state.value = !(state.value as Boolean)
            26, 27, 28 -> state.value = value as Boolean
            else -> state.value = value as String
        }
    }
}
