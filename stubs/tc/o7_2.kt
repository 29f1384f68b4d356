// tc.o7_2 (≡ app.printsync.o7_2): the material-icons getter a() that R8 renamed, drawn as a "Back"
// icon; it hands on to app.printsync.o7_2.
package tc

import androidx.compose.ui.graphics.vector.ImageVector

object o7_2 {
    @JvmStatic
    fun a(): ImageVector = app.printsync.o7_2.a()
}
