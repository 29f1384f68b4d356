// input.InputController: androidx.compose.ui.focus.FocusRequester under a readable re-homed name
// (the same class as g3.p_2). Instances are made with remember { FocusRequester() } by the caller.
package input

typealias InputController = androidx.compose.ui.focus.FocusRequester
