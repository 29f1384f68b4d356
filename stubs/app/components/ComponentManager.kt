// app.components.ComponentManager: dagger.hilt.android.internal.managers.FragmentComponentManager;
// generatedComponent() keeps its name (component() in some fragments), and findActivity, unwrap and unwrapContext are
// FragmentComponentManager.findActivity(context).
package app.components

import android.content.Context
import androidx.fragment.app.Fragment
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

class ComponentManager(fragment: Fragment) : GeneratedComponentManager<Any> {
    private val manager = FragmentComponentManager(fragment)

    override fun generatedComponent(): Any = manager.generatedComponent()

    /** generatedComponent() under the name some fragments call it by. */
    fun component(): Any = manager.generatedComponent()

    companion object {
        @JvmStatic
        fun findActivity(context: Context): Context = FragmentComponentManager.findActivity(context)

        @JvmStatic
        fun unwrap(context: Context): Context = FragmentComponentManager.findActivity(context)

        @JvmStatic
        fun unwrapContext(context: Context): Context = FragmentComponentManager.findActivity(context)
    }
}
