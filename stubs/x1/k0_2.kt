// Stands for androidx.compose.foundation.text.KeyboardOptions (foundation 1.9.0), obfuscated
// x1.k0_2: k0_2(capitalization, keyboardType, mask) is its constructor with the other options at
// their defaults; the mask keeps the library's bit positions (capitalization 0, keyboardType 2).
package x1

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType

typealias k0_2 = KeyboardOptions

fun k0_2(capitalization: Int, keyboardType: Int, default: Int): KeyboardOptions = KeyboardOptions(
    capitalization = if (default and 1 != 0) KeyboardCapitalization.Unspecified else when (capitalization) {
        0 -> KeyboardCapitalization.None
        1 -> KeyboardCapitalization.Characters
        2 -> KeyboardCapitalization.Words
        3 -> KeyboardCapitalization.Sentences
        else -> KeyboardCapitalization.Unspecified
    },
    keyboardType = if (default and 4 != 0) KeyboardType.Unspecified else when (keyboardType) {
        1 -> KeyboardType.Text
        2 -> KeyboardType.Ascii
        3 -> KeyboardType.Number
        4 -> KeyboardType.Phone
        5 -> KeyboardType.Uri
        6 -> KeyboardType.Email
        7 -> KeyboardType.Password
        8 -> KeyboardType.NumberPassword
        9 -> KeyboardType.Decimal
        else -> KeyboardType.Unspecified
    },
)
