// Readable re-homed name of material3 text fields: OutlinedTextField (app.payment.ui.i4_2) and TextField.
package material

object TextFields {
    @JvmStatic
    @JvmName("outlinedTextField")
    fun outlinedTextField(value: String, onValueChange: Any?, modifier: androidx.compose.ui.Modifier?, enabled: Boolean, readOnly: Boolean, textStyle: androidx.compose.ui.text.TextStyle?, label: Any?, placeholder: Any?, leadingIcon: Any?, trailingIcon: Any?, supportingText: Any?, isError: Boolean, visualTransformation: androidx.compose.ui.text.input.VisualTransformation?, keyboardOptions: androidx.compose.foundation.text.KeyboardOptions?, keyboardActions: androidx.compose.foundation.text.KeyboardActions?, singleLine: Boolean, maxLines: Int, minLines: Int, interactionSource: androidx.compose.foundation.interaction.MutableInteractionSource?, shape: androidx.compose.ui.graphics.Shape?, composer: androidx.compose.runtime.Composer, changed: Int, changed1: Int, default: Int) = app.payment.ui.i4_2.a(value, onValueChange, modifier, enabled, readOnly, textStyle, label, placeholder, leadingIcon, trailingIcon, supportingText, isError, visualTransformation, keyboardOptions, keyboardActions, singleLine, maxLines, minLines, interactionSource, shape, composer, changed, changed1, default)

    /**
     * TextField(value: String, ...) with the parameter list and masks of OutlinedTextField
     * (app.payment.ui.i4_2): R8 dropped prefix, suffix and colors.
     */
    @JvmStatic
    fun textField(
        value: String, onValueChange: Any?, modifier: androidx.compose.ui.Modifier?, enabled: Boolean, readOnly: Boolean,
        textStyle: androidx.compose.ui.text.TextStyle?, label: Any?, placeholder: Any?, leadingIcon: Any?, trailingIcon: Any?,
        supportingText: Any?, isError: Boolean, visualTransformation: androidx.compose.ui.text.input.VisualTransformation?,
        keyboardOptions: androidx.compose.foundation.text.KeyboardOptions?, keyboardActions: androidx.compose.foundation.text.KeyboardActions?,
        singleLine: Boolean, maxLines: Int, minLines: Int, interactionSource: androidx.compose.foundation.interaction.MutableInteractionSource?,
        shape: androidx.compose.ui.graphics.Shape?, composer: androidx.compose.runtime.Composer, changed: Int, changed1: Int, default: Int,
    ) = composeinterop.compose(composer) {
        val single = if (default and (1 shl 17) != 0) false else singleLine
        // Only the default mask is read here; changed and changed1 are dropped, unlike the
        // compiled material3 TextField, which uses those bits to decide whether it can skip
        // recomposing.
        androidx.compose.material3.TextField(
            value = value,
            onValueChange = composeinterop.action1<String>(onValueChange),
            modifier = modifier ?: androidx.compose.ui.Modifier,
            enabled = if (default and (1 shl 3) != 0) true else enabled,
            readOnly = if (default and (1 shl 4) != 0) false else readOnly,
            textStyle = textStyle ?: androidx.compose.material3.LocalTextStyle.current,
            label = composeinterop.slot(label),
            placeholder = composeinterop.slot(placeholder),
            leadingIcon = composeinterop.slot(leadingIcon),
            trailingIcon = composeinterop.slot(trailingIcon),
            supportingText = composeinterop.slot(supportingText),
            isError = if (default and (1 shl 13) != 0) false else isError,
            visualTransformation = visualTransformation ?: androidx.compose.ui.text.input.VisualTransformation.None,
            keyboardOptions = keyboardOptions ?: androidx.compose.foundation.text.KeyboardOptions.Default,
            keyboardActions = keyboardActions ?: androidx.compose.foundation.text.KeyboardActions.Default,
            singleLine = single,
            maxLines = if (default and (1 shl 18) != 0) (if (single) 1 else Int.MAX_VALUE) else maxLines,
            minLines = if (default and (1 shl 19) != 0) 1 else minLines,
            interactionSource = interactionSource,
            shape = shape ?: androidx.compose.material3.TextFieldDefaults.shape,
        )
    }
}
