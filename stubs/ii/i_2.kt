// ii.i_2: dagger.hilt.android.internal.managers.ServiceComponentManager; b() is
// generatedComponent().
package ii

import android.app.Service
import dagger.hilt.android.internal.managers.ServiceComponentManager

class i_2(service: Service) {
    private val manager = ServiceComponentManager(service)

    fun b(): Any = manager.generatedComponent()
}
