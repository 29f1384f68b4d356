// Bridge: bf.g_2 is com.google.firebase.FirebaseApp (firebase-common): e(context) =
// initializeApp(context), b() = getInstance(); on the app, a = applicationContext and a() the
// not-deleted check that reading it performs.
package bf

import android.content.Context
import com.google.firebase.FirebaseApp

object g_2 {
    @JvmStatic
    fun e(context: Context): FirebaseApp? = FirebaseApp.initializeApp(context)

    @JvmStatic
    fun b(): FirebaseApp = FirebaseApp.getInstance()
}

val FirebaseApp.a: Context get() = applicationContext

fun FirebaseApp.a() {
    applicationContext
}
