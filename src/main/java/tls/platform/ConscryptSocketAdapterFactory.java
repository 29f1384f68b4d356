/*
 * Factory for ServiceState adapters. matchesSocket is true only when ServiceState.b is set and
 * Conscrypt.isConscrypt accepts the socket; buildSocketAdapter ignores its socket and returns a
 * new ServiceState.
 */
package tls.platform;

import javax.net.ssl.SSLSocket;

import org.conscrypt.Conscrypt;

public final class ConscryptSocketAdapterFactory implements SocketAdapterFactory {
    @Override // tls.platform.SocketAdapterFactory
    public final SocketAdapter buildSocketAdapter(SSLSocket sSLSocket) {
        return new ServiceState();
    }

    @Override // tls.platform.SocketAdapterFactory
    public final boolean matchesSocket(SSLSocket sslSocket) {
        boolean supported = ServiceState.b;
        return supported && Conscrypt.isConscrypt(sslSocket);
    }
}
