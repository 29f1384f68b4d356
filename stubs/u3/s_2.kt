// u3.s_2: androidx.compose.ui.input.pointer.PointerInputChange.
package u3

typealias s_2 = androidx.compose.ui.input.pointer.PointerInputChange
