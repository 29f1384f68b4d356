// ii.f_2: R8 merged dagger.hilt.android.internal.managers.ApplicationComponentManager (built from
// a ComponentSupplier) and FragmentComponentManager (built from a Fragment); b() is
// generatedComponent() and c(context) is FragmentComponentManager.findActivity(context).
package ii

import android.content.Context
import androidx.fragment.app.Fragment
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.android.internal.managers.ComponentSupplier
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

class f_2 private constructor(private val manager: GeneratedComponentManager<Any>) {
    constructor(supplier: ComponentSupplier) : this(ApplicationComponentManager(supplier))

    constructor(fragment: Fragment) : this(FragmentComponentManager(fragment))

    fun b(): Any = manager.generatedComponent()

    companion object {
        @JvmStatic
        fun c(context: Context): Context = FragmentComponentManager.findActivity(context)
    }
}
