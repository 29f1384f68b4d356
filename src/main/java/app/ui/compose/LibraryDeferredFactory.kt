package app.ui.compose

import app.dispatch.TaskDispatcher
import app.session.holder.PopupLayoutInfo
import app.ui.click.ClickHandler
import app.ui.model.ItemRenderState
import app.ui.position.PositionResult
import app.ui.state.ItemStore
import kotlin.jvm.internal.Ref

// Library code: the data and position providers of Compose foundation's floating text toolbar
// menu, under an own name. Only LibrarySuspendActions (library code, out of the build) builds it,
// so it stays out of the build.
/** Lazily computed values for [LibraryMenuPopulator], selected by [kind]. */
class LibraryDeferredFactory(
    val owner: ComposeHost,
    val store: ItemStore,
    val kind: Int,
) : () -> Any? {
    /**
     * kind 0 yields the menu data and kind 1 the menu position; any other kind yields the store's
     * region shifted by the window offset. Kind 1 nests a kind-2 factory as its callback.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val block = owner.onDataBuilderChange
                val callback = ClickHandler(5, store)
                val result = Ref.ObjectRef<Any?>()

                // The read runs under the "dataBuilder" key; the TaskDispatcher is expected to
                // write into result during this call.
                owner.readObserver.observe("dataBuilder", block, TaskDispatcher(result, 5, callback))
                // The callback must have stored a value while being observed.
                (result.element
                    ?: throw UninitializedPropertyAccessException("lateinit property result has not been initialized")) as ItemRenderState
            }
            1 -> {
                val block = owner.onPositionerChange
                // The position is computed by a kind-2 factory, so that computation runs inside
                // the "positioner" observation.
                val callback = LibraryDeferredFactory(owner, store, 2)
                val result = Ref.ObjectRef<Any?>()

                owner.readObserver.observe("positioner", block, TaskDispatcher(result, 5, callback))
                (result.element
                    ?: throw UninitializedPropertyAccessException("lateinit property result has not been initialized")) as PositionResult
            }
            else -> {
                val info = owner.layoutInfoProvider() as PopupLayoutInfo
                store.regionIn(info).translate(info.offsetInWindow(0L))
            }
        }
    }
}
