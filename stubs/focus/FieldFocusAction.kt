// focus.FieldFocusAction: androidx.compose.ui.focus.FocusRequester under a readable name;
// FieldFocusAction.perform(requester) is the static requestFocus$default(requester, 0, 1, null),
// requestFocus() with its default direction.
package focus

import androidx.compose.ui.focus.FocusRequester

typealias FieldFocusAction = FocusRequester

fun FocusRequester.Companion.perform(requester: FocusRequester) {
    requester.requestFocus()
}
