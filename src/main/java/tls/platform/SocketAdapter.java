/*
 * Declares four socket operations: a selected-protocol query, isSupported, matchesSocket, and
 * configureTls taking a string and a list. The query and configureTls may throw
 * NoSuchMethodException.
 */
package tls.platform;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLSocket;

public interface SocketAdapter {
    String getSelectedProtocol(SSLSocket sslSocket) throws NoSuchMethodException;

    boolean isSupported();

    boolean matchesSocket(SSLSocket sslSocket);

    void configureTls(SSLSocket sslSocket, String str, List list) throws IOException, NoSuchMethodException;
}
