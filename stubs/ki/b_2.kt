// ki.b_2: dagger.hilt.internal.GeneratedComponentManager; b() is generatedComponent().
package ki

import dagger.hilt.internal.GeneratedComponentManager

interface b_2 : GeneratedComponentManager<Any> {
    fun b(): Any

    override fun generatedComponent(): Any = b()
}
