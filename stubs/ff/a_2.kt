// Bridge: ff.a_2 is the holder of com.google.firebase.analytics.ktx (Firebase.analytics): a = the
// FirebaseAnalytics instance made on first use, b = the lock that guards making it.
package ff

import com.google.firebase.analytics.FirebaseAnalytics

object a_2 {
    @JvmField
    @Volatile
    var a: FirebaseAnalytics? = null

    @JvmField
    val b: Any = Any()
}
