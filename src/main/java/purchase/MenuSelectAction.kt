package purchase

import androidx.compose.runtime.MutableState

/**
 * A dropdown menu item's click: hands [value] to [onSelect], then closes the menu
 * ([expandedState] false). ConfigTemplateContent builds one per receipt status (kind 12), and
 * UnbuiltConfigTemplateContents one per printer option (kind 21); [kind] tells the lists apart
 * and is not read.
 */
class MenuSelectAction(
    val onSelect: (Any?) -> Unit,
    val value: Any?,
    val expandedState: MutableState<Boolean>,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        onSelect(value)
        expandedState.value = false
    }
}
