package app.init

import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import net.lorsavia.zw.wiiva.MainActivity

/**
 * One instance is created per dialog button, and action selects what a click does.
 */
class DialogClickHandler(@JvmField val activity: MainActivity, @JvmField val action: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // Only 0 and 1 have their own branches; every other action value takes the last branch.
        when (action) {
            0 -> {
                // Request notification permission
                activity.notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
            }
            1 -> {
                // Open app settings
                val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                // The "package:" URI makes the settings screen open this app's own page.
                intent.data = Uri.parse("package:${activity.packageName}")
                activity.startActivity(intent)
            }
            else -> {
                // Dismiss the update prompt for 24 hours
                val useCase = activity.directUpdateCheckUseCase
                // Stores now plus 86,400,000 ms under "dismissed_until". The time is wall-clock,
                // so changing the device clock moves the end of the window.
                (useCase.tertiary as Lazy<SharedPreferences>).value
                    .edit()
                    .putLong(
                        "dismissed_until",
                        System.currentTimeMillis() + 24 * 60 * 60 * 1000L // 24 hours in milliseconds
                    )
                    .apply()
            }
        }
    }
}
