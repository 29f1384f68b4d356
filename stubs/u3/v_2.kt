// u3.v_2: androidx.compose.ui.input.pointer.PointerInputScope.
package u3

typealias v_2 = androidx.compose.ui.input.pointer.PointerInputScope
