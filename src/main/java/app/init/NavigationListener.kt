package app.init

import android.os.Bundle
import androidx.lifecycle.x0_2
import androidx.navigation.NavController
import net.lorsavia.zw.wiiva.MainActivity
import net.lorsavia.zw.wiiva.staging.R
import g7.X
import g7.i_3

class NavigationListener(
    @JvmField val activity: MainActivity,
    @JvmField val navController: g7.x_2
) : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(controller: g7.x_2, destination: g7.u_2, arguments: Bundle?) {
        val destinationId = destination.X.i_3
        // The action bar is updated before the early return so it also applies on onboarding and
        // sign-in screens.
        activity.updateActionBarVisibility(destinationId)

        // Onboarding and sign-in destinations get no follow-up work
        if (destinationId in arrayOf(
                R.id.nav_onboarding, R.id.nav_auth,
                R.id.nav_manual_config, R.id.nav_activate, R.id.nav_cashier_login
            )
        ) return

        // Every other destination starts work tied to the activity's lifecycle scope, passing
        // along the destination id.
        no.z_2.z(x0_2.g(activity), null, null, DestinationAccessGuard(activity, navController, destinationId, null), 3)
    }
}
