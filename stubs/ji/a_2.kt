// ji.a_2: dagger.hilt.android.internal.modules.ApplicationContextModule; a is its application
// context (provideContext()).
package ji

import android.content.Context
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory

typealias a_2 = ApplicationContextModule

val ApplicationContextModule.a: Context
    get() = ApplicationContextModule_ProvideContextFactory.provideContext(this)
