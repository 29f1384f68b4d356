package app.init

import android.content.Context
import dagger.hilt.android.internal.managers.ComponentSupplier

/**
 * The application's component supplier: WiivaApplication's component manager asks it once for the
 * singleton component, the dependency graph (AppComponents) over the application's context. R8 had
 * merged this role into app.callbacks.ServiceDelegate, whose other roles are library code.
 */
class AppComponentSupplier(private val application: Context) : ComponentSupplier {
    override fun get(): Any = AppComponents(ji.a_2(application))
}
