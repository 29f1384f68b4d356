/*
 * Decides the app's update status in one of three ways. A stored dismissal deadline in the lazily
 * opened preferences returns idle at once. Otherwise the newest android row of the remote version
 * table is compared with a fixed version code. The result is an available update, idle, or a
 * failure that carries the exception.
 */
package app.update

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import app.dispatch4.SupabaseClient
import app.fiscal4.CheckFailed
import app.fiscal4.IdleState2
import app.fiscal4.StatusState
import app.fiscal4.UpdateAvailable
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.query.Order
import net.lorsavia.zw.wiiva.data.remote.supabase.dto.AppVersionDto

/**
 * Checks the cloud backend for a newer version of the app (the app_versions table). A "remind me
 * later" stores dismissed_until in the update_check_prefs preferences.
 */
class DirectUpdateCheckUseCase(val primary: Context, val secondary: SupabaseClient) {

    /** Resolved on the first check. Mode 0 is Context.MODE_PRIVATE. */
    val tertiary: Lazy<SharedPreferences> = lazy { primary.getSharedPreferences("update_check_prefs", 0) }

    suspend fun checkForUpdate(): StatusState {
        val dismissedUntil = tertiary.value.getLong("dismissed_until", 0L)
        // No network query runs until this stored millisecond timestamp has passed; with nothing
        // stored, the default of 0 lets the check go ahead.
        if (System.currentTimeMillis() < dismissedUntil) {
            Log.d("DirectUpdateCheck", "Update check dismissed, skipping")
            return IdleState2.INSTANCE
        }
        return try {
            val currentVersionCode = 42
            Log.d("DirectUpdateCheck", "Current version code: 42")
            val latest = secondary.from("app_versions").select {
                filter { eq("platform", "android") }
                order("version_code", Order.DESCENDING)
                limit(1)
            }.decodeList<AppVersionDto>().first()
            Log.d("DirectUpdateCheck", "Latest version: " + latest.versionName + " (code " + latest.versionCode + ")")
            // The comparison is strictly greater, so a row with code 42 gives idle and a row with
            // 43 gives an update.
            if (latest.versionCode > currentVersionCode) {
                UpdateAvailable(latest.versionName, latest.downloadUrl, latest.forceUpdate)
            } else {
                IdleState2.INSTANCE
            }
        } catch (e: Exception) {
            // Errors from the query, from decoding or from an empty result end here and become a
            // state rather than escaping to the caller.
            Log.e("DirectUpdateCheck", "Failed to check for updates", e)
            CheckFailed(e)
        }
    }
}
