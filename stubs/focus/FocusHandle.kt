// focus.FocusHandle: androidx.compose.ui.focus.FocusRequester under a readable name.
package focus

typealias FocusHandle = androidx.compose.ui.focus.FocusRequester
