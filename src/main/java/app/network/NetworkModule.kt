package app.network

import android.util.Log
import app.certificates.CertificateManager
import app.certificates.PrinezoHostnameVerifier
import interceptors.ClientInterceptor
import net.lorsavia.zw.wiiva.data.remote.ConnectivityInterceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor as ClientSettings
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.KeyManager
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager

/**
 * Builds HTTP clients with PKI client certificate support and a fallback client.
 */
object NetworkModule {

    /**
     * Creates a secure HTTP client for production use.
     * 
     * Strategy:
     * 1. Require the activation state
     * 2. Require an existing keypair
     * 3. If not activated or no keypair: return null
     * 4. If activated + keypair loads: Create secure client
     * 
     * @param isActivated Current activation state
     * @param certificateManager The certificate manager for PKI operations
     * @return OkHttpClient configured with PKI certificates or null if not available
     */
    fun createSecureClient(
        isActivated: Boolean,
        certificateManager: CertificateManager, 
        baseOkHttpClient: ClientSettings, 
        connectivityChecker: ConnectivityInterceptor?
    ): OkHttpClient? {
        val keyPair = certificateManager.loadKeyPair()
        
        // Both conditions are required: an activated device without a keypair gets null, just like
        // one that is not activated.
        return if (isActivated && keyPair != null) {
            // Production: activated and has keypair
            Log.d("NetworkModule", "Creating production secure HTTP client")
            // A null from the private builder (no keypair, or any exception while setting up TLS)
            // also makes this method return null.
            createSecureHttpClient(certificateManager)?.let { cl ->
                val ref = cl.newBuilder()
                // OkHttp runs application interceptors in the order they were added, so the
                // connectivity check runs before the other two.
                connectivityChecker?.let { ref.addInterceptor(it) }

                ref.addInterceptor(baseOkHttpClient)
                // Passes 2 here, while the fallback client passes 1.
                ref.addInterceptor(ClientInterceptor(2))
                
                ref.build()
            }
        } else {
            // Not activated or no keypair: secure client is unavailable
            Log.i("NetworkModule", "Device not activated (activated=$isActivated, hasKeyPair=${keyPair != null}) - secure client not available")
            null
        }
    }
    
    /**
     * Creates the fallback client from the certificate manager's secure client.
     * 
     * @param certificateManager Certificate manager for client creation
     * @param baseOkHttpClient Interceptor added to the client
     * @param connectivityChecker Connectivity interceptor
     * @return Fallback OkHttpClient or null if creation fails
     */
    fun createFallbackClient(
        certificateManager: CertificateManager,
        baseOkHttpClient: ClientSettings,
        connectivityChecker: ConnectivityInterceptor?
    ): OkHttpClient? {
        // Any exception from the certificate manager or the builder becomes null instead of
        // propagating.
        return try {
            Log.d("NetworkModule", "Falling back to development secure client")
            // Unlike createSecureClient, this path does not check activation or the keypair.
            val ref = certificateManager
                .createSecureHttpClient()
                .newBuilder()

            connectivityChecker?.let { ref.addInterceptor(it) }

            ref.addInterceptor(baseOkHttpClient)
            ref.addInterceptor(ClientInterceptor(1))

            ref.build()
        } catch (e: Exception) {
            Log.e("NetworkModule", "Fallback client creation also failed", e)
            null
        }
    }
    
    /**
     * Creates a secure HTTP client with PKI client certificate support.
     * Only creates client when a key pair is available (device activated).
     * 
     * @param certificateManager Certificate manager for keystore operations
     * @return OkHttpClient with client certificate configured, or null if certificates unavailable
     */
    private fun createSecureHttpClient(
        certificateManager: CertificateManager
    ): OkHttpClient? {
        return try {
            // The keypair is checked again, so this helper returns null by itself when there is
            // none.
            if (certificateManager.loadKeyPair() != null) {
                val trustManager = certificateManager.createTrustManager()
                val keyManager = certificateManager.createKeyManager()
                // init gets the manager's key manager, so the client certificate can be offered
                // during the handshake.
                val sslContext = SSLContext.getInstance("TLSv1.2")
                sslContext.init(arrayOf<KeyManager>(keyManager), arrayOf<TrustManager>(trustManager), SecureRandom())

                val ref = OkHttpClient.Builder()
                // The trust manager passed to init is passed here too, because OkHttp expects it
                // to match the socket factory.
                ref.sslSocketFactory(sslContext.socketFactory, trustManager)
                ref.hostnameVerifier(PrinezoHostnameVerifier(1))
                // Each of connect, read and write is limited to 30 seconds.
                ref.connectTimeout(30L, TimeUnit.SECONDS)
                ref.readTimeout(30L, TimeUnit.SECONDS)
                ref.writeTimeout(30L, TimeUnit.SECONDS)
                ref.build()
            } else {
                Log.w("CertificateManager", "Device not activated yet - no key pair available")
                null
            }
        } catch (e: Exception) {
            Log.e("CertificateManager", "Error creating production secure HTTP client", e)
            null
        }
    }
}
