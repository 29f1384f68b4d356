package app.pos.ui;

/**
 * ErrorLogLambda's default mode, moved out whole: a request hook of the HTTP client library
 * (xj.c_2 is its request builder, sj.c_2.a an attribute key of a client plugin) that R8 merged
 * into the same lambda class. Nothing of the program builds it. Out of the build.
 */
final class LibraryErrorLogLambda {
    public Object error;

    public final Object invoke(Object o, Object o1, Object o2) {
        xj.c_2 httpRequestContext = (xj.c_2) o;
        LibraryErrorLogLambda lambda = new LibraryErrorLogLambda();
        lambda.error = httpRequestContext;
        lambda.invokeSuspend(uk.b0_2.a);
        // The body's result is discarded, but an exception it throws still propagates.
        return null;
    }

    public final Object invokeSuspend(Object result) {
        // In this mode error holds an xj.c_2, not a Throwable. The result is always null
        // unless the lookup yields a value.
        xj.c_2 ctx = (xj.c_2) error;
        app.printsync.c6.i(result);
        // A value stored under this key cannot be cast to the expected type.
        if (ctx.f.e(sj.c_2.a) != null) {
            throw new ClassCastException();
        }
        return null;
    }
}
