/*
 * Fluent builder that collects registries, a cookie store, a credentials provider, an auth cache
 * and per-host preemptive auth schemes, then copies them into a context. build() obtains a fresh
 * context from the subclass's createContext() and sets every collected value, nulls included.
 * Preemptive schemes are stored under the host normalized with the scheme port resolver. build()
 * may be called repeatedly, and each context receives the same shared objects.
 */
package org.apache.hc.client5.http;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import lt.q_2;

import mt.c_2;

import org.apache.hc.client5.http.auth.AuthCache;
import org.apache.hc.client5.http.auth.AuthScheme;
import org.apache.hc.client5.http.auth.CredentialsProvider;
import org.apache.hc.client5.http.auth.UsernamePasswordCredentials;
import org.apache.hc.client5.http.cookie.CookieStore;
import org.apache.hc.client5.http.impl.DefaultSchemePortResolver;
import org.apache.hc.client5.http.impl.auth.BasicScheme;
import org.apache.hc.client5.http.protocol.HttpClientContext;
import org.apache.hc.client5.http.routing.RoutingSupport;

public abstract class AbstractClientContextBuilder<T extends HttpClientContext> {

    private c_2 authSchemeRegistry;

    private c_2 cookieSpecRegistry;

    private CookieStore cookieStore;

    private CredentialsProvider credentialsProvider;

    private AuthCache authCache;

    /**
     * Created lazily on the first preemptive registration; null means none were added, and build()
     * then makes no auth exchange calls.
     */
    private Map<q_2, AuthScheme> authSchemeMap;

    private final SchemePortResolver schemePortResolver;

    public AbstractClientContextBuilder(final SchemePortResolver schemePortResolver) {
        // A null resolver falls back to the default one, so host normalization always has a
        // resolver.
        this.schemePortResolver = schemePortResolver != null ? schemePortResolver : DefaultSchemePortResolver.INSTANCE;
    }

    /**
     * Must return a new context on each call, since build() mutates the returned object.
     */
    public abstract T createContext();

    public AbstractClientContextBuilder<T> useAuthSchemeRegistry(final c_2 authSchemeRegistry) {
        this.authSchemeRegistry = authSchemeRegistry;
        return this;
    }

    public AbstractClientContextBuilder<T> useCookieSpecRegistry(final c_2 cookieSpecRegistry) {
        this.cookieSpecRegistry = cookieSpecRegistry;
        return this;
    }

    public AbstractClientContextBuilder<T> useCookieStore(final CookieStore cookieStore) {
        this.cookieStore = cookieStore;
        return this;
    }

    public AbstractClientContextBuilder<T> useCredentialsProvider(
            final CredentialsProvider credentialsProvider) {
        this.credentialsProvider = credentialsProvider;
        return this;
    }

    public AbstractClientContextBuilder<T> useAuthCache(final AuthCache authCache) {
        this.authCache = authCache;
        return this;
    }

    /**
     * The host must be non-null, but the scheme is stored without a check. A later call for the
     * same normalized host replaces the earlier scheme.
     */
    public AbstractClientContextBuilder<T> preemptiveAuth(final q_2 host, final AuthScheme authScheme) {
        Objects.requireNonNull(host, "HTTP host");
        if (authSchemeMap == null) {
            authSchemeMap = new HashMap<>();
        }
        // Normalizing makes equivalent host forms share one key; for example, an http host without
        // a port and the same host with port 80 map to one entry.
        authSchemeMap.put(RoutingSupport.normalize(host, schemePortResolver), authScheme);
        return this;
    }

    public AbstractClientContextBuilder<T> preemptiveBasicAuth(final q_2 host,
                                                               final UsernamePasswordCredentials credentials) {
        Objects.requireNonNull(host, "HTTP host");
        final BasicScheme basicScheme = new BasicScheme();
        // The credentials are placed into the scheme up front, so it can authenticate before the
        // server issues any challenge.
        basicScheme.initPreemptive(credentials);
        return preemptiveAuth(host, basicScheme);
    }

    public T build() {
        final T context = createContext();
        // Setters run even for values never supplied, so any unset option reaches the context as
        // null.
        context.setCookieSpecRegistry(cookieSpecRegistry);
        context.setAuthSchemeRegistry(authSchemeRegistry);
        context.setCookieStore(cookieStore);
        context.setCredentialsProvider(credentialsProvider);
        context.setAuthCache(authCache);
        if (authSchemeMap != null) {
            for (final Map.Entry<q_2, AuthScheme> entry: authSchemeMap.entrySet()) {
                // Each stored host gets its scheme installed as the auth exchange state, so the
                // first request to that host can carry credentials.
                context.resetAuthExchange(entry.getKey(), entry.getValue());
            }
        }
        return context;
    }

}
