// app.compat.PermissionCompat: androidx.core.content.ContextCompat under a re-homed name;
// checkSelfPermission(context, permission) keeps its name.
package app.compat

import android.content.Context
import androidx.core.content.ContextCompat

object PermissionCompat {
    @JvmStatic
    fun checkSelfPermission(context: Context, permission: String): Int = ContextCompat.checkSelfPermission(context, permission)
}
