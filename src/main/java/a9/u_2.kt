// a9.u_2 (the program's own class, missing from the tree; R8 gave it the name of a WorkManager
// class): lambdas that R8 merged into one class, chosen by kind. Kind 6 is ComponentProvider's
// provider 13, the factory of the secure HTTP client without the connectivity check (provider 7,
// ActionLambda kind 4, is the same with it). The kinds that other files build (2, 4, 5 and 15)
// are not written here yet and throw.
package a9

import android.util.Log
import app.certificates.CertificateManager
import app.network.NetworkModule
import app.network.SuspendAction
import app.prinezo.api.PrinezoApi2
import kotlinx.coroutines.runBlocking
import okhttp3.logging.HttpLoggingInterceptor

class u_2(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int
) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        6 -> {
            val certificateManager = first as CertificateManager
            val loggingInterceptor = second as HttpLoggingInterceptor
            val preferences = third as PrinezoApi2
            // The secure client needs the device's activation flag; any failure, the flag's
            // lookup included, falls back to the certificate manager's client.
            try {
                val activated = runBlocking { SuspendAction(preferences, null, 1).invoke(this) } as Boolean
                NetworkModule.createSecureClient(activated, certificateManager, loggingInterceptor, null)
            } catch (e: Exception) {
                Log.e("NetworkModule", "Secure client creation failed", e)
                NetworkModule.createFallbackClient(certificateManager, loggingInterceptor, null)
            }
        }
        else -> throw IllegalArgumentException("a9.u_2 kind $kind")
    }
}
