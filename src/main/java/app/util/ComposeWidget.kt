/*
 * Two composables feed one lazy-layout renderer, differing only in the isVertical flag and in
 * which alignment and arrangement pair they forward; every other argument passes through
 * unchanged. A separate check resolves an entry point from the application context and reads a
 * constant flag set to decide whether a context fix is on.
 */
package app.util

import android.content.Context
import androidx.compose.runtime.Composable
import app.animation.AnimatableHolder
import androidx.compose.foundation.OverscrollEffect as OverscrollController
import app.overscroll.OverscrollDefaults
import app.query.Alignment
import app.query.Alignment2
import app.query.HorizontalAlignment
import app.query.Modifier2
import app.query.ModifierCompanion
import collect.FlagSet
import app.init.AppComponents
import inject.ContextFixEntryPoint
import layout.Arrangement
import layout.HorizontalArrangement
import layout.PaddingSpec
import layout.RowScope
import layout.VerticalArrangement
import lists.ListState
import lists.ListStates

/** Lazy list laid out vertically. */
@Composable
fun FilledWidget(
    modifier: Modifier2 = ModifierCompanion,
    state: ListState = ListStates.rememberListState(),
    contentPadding: RowScope = PaddingSpec(0f, 0f, 0f, 0f),
    verticalArrangement: VerticalArrangement = Arrangement.defaultVertical,
    horizontalAlignment: HorizontalAlignment = Alignment.defaultHorizontal,
    flingBehavior: AnimatableHolder = AnimatableDefaults.rememberAnimatable(),
    userScrollEnabled: Boolean = true,
    overscrollEffect: OverscrollController = OverscrollDefaults.rememberOverscroll(),
    onEvent: (String) -> Boolean,
) {
    // Only horizontalAlignment and verticalArrangement are forwarded here; the other axis pair is
    // left unset in this call.
    renderLazyLayout(
        modifier = modifier,
        state = state,
        contentPadding = contentPadding,
        isVertical = true,
        flingBehavior = flingBehavior,
        userScrollEnabled = userScrollEnabled,
        overscrollEffect = overscrollEffect,
        horizontalAlignment = horizontalAlignment,
        verticalArrangement = verticalArrangement,
        onEvent = onEvent,
    )
}

/** Lazy list laid out horizontally. */
@Composable
fun OutlinedWidget(
    modifier: Modifier2,
    state: ListState = ListStates.rememberListState(),
    contentPadding: RowScope = PaddingSpec(0f, 0f, 0f, 0f),
    horizontalArrangement: HorizontalArrangement,
    verticalAlignment: Alignment2 = Alignment.defaultVertical,
    flingBehavior: AnimatableHolder = AnimatableDefaults.rememberAnimatable(),
    userScrollEnabled: Boolean = true,
    overscrollEffect: OverscrollController = OverscrollDefaults.rememberOverscroll(),
    onEvent: (String) -> Boolean,
) {
    // Unlike FilledWidget, modifier and horizontalArrangement have no defaults here, so callers
    // must pass both.
    renderLazyLayout(
        modifier = modifier,
        state = state,
        contentPadding = contentPadding,
        isVertical = false,
        flingBehavior = flingBehavior,
        userScrollEnabled = userScrollEnabled,
        overscrollEffect = overscrollEffect,
        verticalAlignment = verticalAlignment,
        horizontalArrangement = horizontalArrangement,
        onEvent = onEvent,
    )
}

/**
 * A ClassCastException from the entry-point cast, or a failed state check, propagates to the
 * caller.
 */
fun isFragmentGetContextFixEnabled(context: Context): Boolean {
    // The entry point is still resolved (and must not be null); the bound flag set is a constant.
    EntryPointLookup.get(ContextFixEntryPoint::class.java, ComponentLookup.of(context.applicationContext)) as AppComponents
    val flags = FlagSet.EMPTY
    // More than one bound element fails this check before any element is read.
    Checks.checkState(flags.count <= 1, "Cannot bind the flag @DisableFragmentGetContextFix more than once.")
    // With nothing bound, the fix is treated as enabled.
    if (flags.isEmpty()) {
        return true
    }
    // The single element must be a Boolean; any other type throws ClassCastException.
    return flags.iterator().next() as Boolean
}
