/*
 * Request that can hold an lt.n_2 entity in addition to what AbstractHttpRequest keeps. Every
 * constructor only delegates to the matching superclass constructor, and the entity stays null
 * until setEntity is called.
 */
package http.cookie;

import java.net.URI;

import lt.b0_2;

public class HttpEntityRequest extends AbstractHttpRequest implements lt.a_2 {
    private static final long serialVersionUID = 1;
    private lt.n_2 entity;

    @Override
    public lt.n_2 getEntity() {
        return this.entity;
    }

    public HttpEntityRequest(String str, String str2, lu.e_2 httpVersion, String str3) {
        super(str, str2, httpVersion, str3);
    }

    public HttpEntityRequest(String str, URI uri) {
        super(str, uri);
    }

    /**
     * Replaces any earlier entity without closing it.
     */
    @Override
    public void setEntity(lt.n_2 httpEntity) {
        this.entity = httpEntity;
    }

    public HttpEntityRequest(String str, lt.q_2 protocolVersion, String str2) {
        super(str, protocolVersion, str2);
    }

    public HttpEntityRequest(b0_2 requestLine, lt.q_2 protocolVersion, String str) {
        super(requestLine, protocolVersion, str);
    }
}
