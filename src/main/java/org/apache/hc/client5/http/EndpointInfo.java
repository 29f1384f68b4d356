/*
 * Immutable holder for a connection endpoint's negotiated protocol and SSL session. Neither value
 * is null-checked, so either may be null.
 */
package org.apache.hc.client5.http;

import javax.net.ssl.SSLSession;

import lt.g0_2;

public final class EndpointInfo {

    private final g0_2 protocol;
    private final SSLSession sslSession;

    public EndpointInfo(final g0_2 protocol, final SSLSession sslSession) {
        this.protocol = protocol;
        this.sslSession = sslSession;
    }

    public g0_2 getProtocol() {
        return protocol;
    }

    public SSLSession getSslSession() {
        return sslSession;
    }

    /**
     * A missing value prints as null, for example "EndpointInfo{protocol=..., sslSession=null}".
     */
    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append("EndpointInfo{");
        builder.append("protocol=").append(protocol);
        builder.append(", sslSession=").append(sslSession);
        builder.append('}');
        return builder.toString();
    }

}
