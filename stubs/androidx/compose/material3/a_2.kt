// Stands for androidx.compose.material3.ExposedDropdownMenuBoxScope (material3 1.4.0), obfuscated
// androidx.compose.material3.a_2: the scope that ExposedDropdownMenuBox hands its content. a is its
// ExposedDropdownMenu, b is menuAnchor.
@file:JvmName("ExposedDropdownMenuBoxScopes")
@file:OptIn(ExperimentalMaterial3Api::class)

package androidx.compose.material3

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import composeinterop.colorOf
import composeinterop.compose
import composeinterop.scopedSlot

typealias a_2 = ExposedDropdownMenuBoxScope

/**
 * ExposedDropdownMenu-vNxi1II(expanded, onDismissRequest, modifier, scrollState, matchAnchorWidth,
 * shape, containerColor, tonalElevation, shadowElevation, border, content): R8 dropped border and
 * folded the default mask; the arguments left empty (null, 0) take their defaults.
 */
fun ExposedDropdownMenuBoxScope.a(
    expanded: Boolean, onDismissRequest: Function0<*>, modifier: Modifier?, scrollState: ScrollState?,
    matchAnchorWidth: Boolean, shape: Shape?, containerColor: Any?, tonalElevation: Float, shadowElevation: Float,
    content: Any?, composer: Composer, changed: Int, changed1: Int,
) = compose(composer) {
    val color = composeinterop.colorArg(containerColor)
    ExposedDropdownMenu(
        expanded = expanded,
        onDismissRequest = { onDismissRequest.invoke() },
        modifier = modifier ?: Modifier,
        scrollState = scrollState ?: rememberScrollState(),
        matchAnchorWidth = true,
        shape = shape ?: MenuDefaults.shape,
        containerColor = if (color == 0L) MenuDefaults.containerColor else colorOf(color),
        tonalElevation = if (tonalElevation == 0f) MenuDefaults.TonalElevation else Dp(tonalElevation),
        shadowElevation = if (shadowElevation == 0f) MenuDefaults.ShadowElevation else Dp(shadowElevation),
        content = scopedSlot<ColumnScope>(content),
    )
}

/** menuAnchor(type, enabled = true), the anchor type given by its name. */
fun ExposedDropdownMenuBoxScope.b(modifier: Modifier?, type: String): Modifier = (modifier ?: Modifier).menuAnchor(
    when (type) {
        "PrimaryEditable" -> ExposedDropdownMenuAnchorType.PrimaryEditable
        "SecondaryEditable" -> ExposedDropdownMenuAnchorType.SecondaryEditable
        else -> ExposedDropdownMenuAnchorType.PrimaryNotEditable
    },
)
