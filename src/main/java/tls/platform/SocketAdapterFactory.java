/*
 * Pairs a matchesSocket test with buildSocketAdapter, which creates a SocketAdapter and may throw
 * NoSuchMethodException.
 */
package tls.platform;

import javax.net.ssl.SSLSocket;

public interface SocketAdapterFactory {
    SocketAdapter buildSocketAdapter(SSLSocket sslSocket) throws NoSuchMethodException;

    boolean matchesSocket(SSLSocket sslSocket);
}
