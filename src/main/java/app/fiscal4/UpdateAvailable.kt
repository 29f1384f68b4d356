/*
 * Update notice carrying a version name, a download link and a forced-update flag.
 */
package app.fiscal4

data class UpdateAvailable(
    val versionName: String,
    val downloadUrl: String,
    val forceUpdate: Boolean
) : StatusState()
