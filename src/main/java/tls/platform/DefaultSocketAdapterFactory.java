/*
 * Factory whose buildSocketAdapter returns a new CursorSequenceService regardless of the socket.
 * matchesSocket reads CursorSequenceService.b but returns false for every socket.
 */
package tls.platform;

import javax.net.ssl.SSLSocket;

public final class DefaultSocketAdapterFactory implements SocketAdapterFactory {
    @Override // tls.platform.SocketAdapterFactory
    public final SocketAdapter buildSocketAdapter(SSLSocket sSLSocket) {
        return new CursorSequenceService();
    }

    @Override // tls.platform.SocketAdapterFactory
    public final boolean matchesSocket(SSLSocket sslSocket) {
        boolean supported = CursorSequenceService.b;
        return false;
    }
}
