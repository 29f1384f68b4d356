package app.receipt3

import javax.net.ssl.SSLSocket
import tls.platform.ReflectionSocketAdapter
import tls.platform.SocketAdapter
import tls.platform.SocketAdapterFactory
import qf.SocketMatcher

/**
 * Moved out of ReceiptPrinter unchanged: matchesSocket and create(SSLSocket), which pick the
 * socket adapter for a Conscrypt socket. This is library code that R8 merged into ReceiptPrinter;
 * nothing in the program builds or calls it here, so the class stays out of the build.
 */
class ConscryptSocketAdapters : SocketMatcher, SocketAdapterFactory {
    @JvmField
    val variant: Int

    override fun matchesSocket(sslSocket: SSLSocket): Boolean =
        sslSocket.javaClass.name.startsWith("com.google.android.gms.org.conscrypt.")

    @Throws(NoSuchMethodException::class)
    override fun create(sslSocket: SSLSocket): SocketAdapter {
        val socketClass = sslSocket.javaClass
        var cls: Class<*> = socketClass
        // Matching is by simple name only, so an OpenSSLSocketImpl in any package qualifies.
        // Reaching the top of the hierarchy without one raises AssertionError rather than
        // returning null.
        while (cls.simpleName != "OpenSSLSocketImpl") {
            cls = cls.superclass
                ?: throw AssertionError("No OpenSSLSocketImpl superclass of socket of type $socketClass")
        }
        return ReflectionSocketAdapter(cls)
    }
}
