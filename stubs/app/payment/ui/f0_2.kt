// Stands for androidx.compose.material3.ButtonDefaults (material3 1.4.0), obfuscated m2.f0_2 and
// re-homed here.
@file:JvmName("ButtonColorsCopy")

package app.payment.ui

import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import composeinterop.colorOf
import composeinterop.composeValue
import composeinterop.isDefault

object f0_2 {
    /** TextButtonContentPadding, which the TextButton content lambdas read. */
    @JvmField
    val a: androidx.compose.foundation.layout.PaddingValues = ButtonDefaults.TextButtonContentPadding

    /**
     * buttonColors-ro_MJ88(containerColor, contentColor, disabledContainerColor,
     * disabledContentColor): R8 dropped the disabled colours and the changed flags.
     */
    @JvmStatic
    fun a(containerColor: Any?, contentColor: Any?, composer: Composer, default: Int): ButtonColors =
        composeValue(composer) {
            ButtonDefaults.buttonColors(
                containerColor = if (default.isDefault(0)) Color.Unspecified else colorOf(containerColor),
                contentColor = if (default.isDefault(1)) Color.Unspecified else colorOf(contentColor),
            )
        }

    /** The outlined-button colours of a colour scheme (getDefaultOutlinedButtonColors). */
    @JvmStatic
    @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
    fun d(colorScheme: ColorScheme): ButtonColors = with(ButtonDefaults) { colorScheme.defaultOutlinedButtonColors }

    /** The text-button colours of a colour scheme (getDefaultTextButtonColors). */
    @JvmStatic
    @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
    fun e(colorScheme: ColorScheme): ButtonColors = with(ButtonDefaults) { colorScheme.defaultTextButtonColors }
}

/**
 * ButtonColors.copy-jRlVdoo(containerColor, contentColor, disabledContainerColor,
 * disabledContentColor): ButtonColors has no obfuscated name of its own in the tree, so its copy
 * stays beside the ButtonDefaults bridge that hands the instances out.
 */
fun ButtonColors.a(containerColor: Any?, contentColor: Any?, disabledContainerColor: Any?, disabledContentColor: Any?): ButtonColors =
    copy(colorOf(containerColor), colorOf(contentColor), colorOf(disabledContainerColor), colorOf(disabledContentColor))
