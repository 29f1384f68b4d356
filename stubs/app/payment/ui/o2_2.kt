// Stands for androidx.compose.material3.ExposedDropdownMenuKt (material3 1.4.0), obfuscated
// m2.o2_2 and re-homed here.
package app.payment.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import composeinterop.action1
import composeinterop.compose
import composeinterop.scopedSlot

object o2_2 {
    /** ExposedDropdownMenuBox(expanded, onExpandedChange, modifier, content). */
    @JvmStatic
    @OptIn(ExperimentalMaterial3Api::class)
    fun a(
        expanded: Boolean, onExpandedChange: Any?, modifier: Modifier?, content: Any?, composer: Composer,
        changed: Int, default: Int,
    ) = compose(composer) {
        // The default mask is not read here, so the modifier falls back to Modifier only when it
        // is null.
        ExposedDropdownMenuBox(
            expanded = expanded,
            onExpandedChange = action1<Boolean>(onExpandedChange),
            modifier = modifier ?: Modifier,
            content = scopedSlot<ExposedDropdownMenuBoxScope>(content),
        )
    }
}
