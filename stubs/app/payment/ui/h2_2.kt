// Stands for androidx.compose.material3.ExposedDropdownMenuDefaults (material3 1.4.0), obfuscated
// m2.h2_2 and re-homed here: a is the INSTANCE, and its a(...) is TrailingIcon.
package app.payment.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import composeinterop.compose

class h2_2 private constructor() {
    /** TrailingIcon(expanded, modifier), with R8's argument order. */
    @OptIn(ExperimentalMaterial3Api::class)
    fun a(changed: Int, modifier: Modifier?, composer: Composer, expanded: Boolean) = compose(composer) {
        ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded, modifier = modifier ?: Modifier)
    }

    companion object {
        @JvmField
        val a = h2_2()
    }
}
