// tc.k6 (≡ app.printsync.k6): the material-icons getter c() that R8 renamed, drawn as a "Back"
// icon; it hands on to app.printsync.k6.
package tc

import androidx.compose.ui.graphics.vector.ImageVector

object k6 {
    @JvmStatic
    fun c(): ImageVector = app.printsync.k6.c()
}
