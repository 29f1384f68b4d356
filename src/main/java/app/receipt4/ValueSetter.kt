/*
 * Stores a value into a shared MutableState, cast by kind to String, uppercased String or Boolean.
 * TextStateSetter wraps any state through an unchecked cast, so the state holds whatever the
 * setter writes.
 */
package app.receipt4

import app.bridge2.MutableState

/**
 * kind is fixed here, so one setter applies the same cast to every value.
 */
class ValueSetter(private val state: MutableState<Any>, private val kind: Int) : (Any) -> Unit {
    override fun invoke(v: Any) {
        // A value of the wrong type throws ClassCastException and leaves the state unchanged.
        when (kind) {
            0 -> state.value = v as String
            1 -> state.value = v as String
            2 -> state.value = v as String
            3 -> state.value = v as String
            // Boolean kinds are 4, 15, 22, 27, 28 and, by the else branch, any kind outside 0 to
            // 28.
            4 -> state.value = v as Boolean
            5 -> state.value = v as String
            6 -> state.value = v as String
            7 -> state.value = v as String
            8 -> state.value = v as String
            9 -> state.value = v as String
            10 -> state.value = v as String
            11 -> state.value = v as String
            12 -> state.value = v as String
            13 -> state.value = v as String
            14 -> state.value = v as String
            15 -> state.value = v as Boolean
            16 -> state.value = v as String
            17 -> state.value = v as String
            18 -> state.value = v as String
            19 -> state.value = v as String
            20 -> state.value = v as String
            21 -> state.value = v as String
            22 -> state.value = v as Boolean
            // Kinds 23 and 24 uppercase the text, so "ab" is stored as "AB".
            23 -> state.value = (v as String).uppercase()
            24 -> state.value = (v as String).uppercase()
            25 -> state.value = v as String
            26 -> state.value = v as String
            27 -> state.value = v as Boolean
            28 -> state.value = v as Boolean
            else -> state.value = v as Boolean
        }
    }
}

/**
 * The name under which the text fields of the credit note card (CreditNoteCardContent) and of the
 * buyer's address form (ReceiptScreenLambda) build a ValueSetter for their String state; [kind]
 * is ValueSetter's.
 */
@Suppress("UNCHECKED_CAST", "FunctionName")
fun TextStateSetter(state: MutableState<*>, kind: Int): ValueSetter =
    ValueSetter(state as MutableState<Any>, kind)
