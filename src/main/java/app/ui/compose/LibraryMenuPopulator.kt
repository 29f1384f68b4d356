package app.ui.compose

import android.os.Build
import android.view.Menu
import android.view.MenuItem
import android.view.View
import app.ui.model.ItemRenderState
import app.ui.model.MenuAction
import app.ui.model.MenuDivider
import app.ui.model.MenuIcon

// Library code: Compose foundation's floating text toolbar menu, under an own name. Only
// LibrarySuspendActions (library code, out of the build) builds it, so it stays out of the build.
/** Populates a [Menu] from lazily computed data. */
class LibraryMenuPopulator(
    val menuState: PendingResult,
    val menuDataProvider: LibraryDeferredFactory,
    val menuPositionProvider: LibraryDeferredFactory,
    val anchorView: View,
) {

    /**
     * A null data result returns false and leaves the menu untouched; otherwise the menu is
     * cleared and rebuilt.
     */
    fun populateMenu(menu: Menu): Boolean {
        val data = menuDataProvider.invoke() as ItemRenderState? ?: return false
        menu.clear()
        // Each divider starts a new group. Ids also serve as order and advance only for added
        // items, so skipped icons leave no gaps.
        var groupId = 1
        var itemId = 1
        val entries = data.entries
        for (i in entries.indices) {
            val e = entries[i]
            when (e) {
                is MenuAction -> {
                    val item = menu.add(groupId, itemId, itemId, e.title)
                    item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                    item.setOnMenuItemClickListener(MenuActionClickListener(e, 0, this))
                    itemId++
                }
                is MenuIcon -> {
                    // Icon entries are skipped below API 28.
                    if (Build.VERSION.SDK_INT < 28) continue
                    val ctx = anchorView.context
                    CanteenPosViewModel.addIconItem(menu, itemId, ctx, e.icon, e.action)
                    itemId++
                }
                is MenuDivider -> groupId++
            }
        }
        return true
    }
}
