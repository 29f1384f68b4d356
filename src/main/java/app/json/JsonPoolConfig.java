/*
 * Computes poolSize once at class load from the JSON pool size system property, with 2097152 as
 * the fallback.
 */
package app.json;

import app.core.ResultFailure;
import app.results.Failures;
import app.strings.IntegerParser;

public abstract class JsonPoolConfig {
    public static final int poolSize;

    static {
        Object result;
        try {
            String sysProp = System.getProperty("kotlinx.serialization.json.pool.size");
            result = sysProp != null ? IntegerParser.parseInt(sysProp) : null;
        } catch (Throwable th) {
            result = Failures.toFailure(th);
        }
        // A missing property gives null, and a throwing parse gives a failure that is turned into
        // null, so both cases end with poolSize 2097152.
        Object nullable = result;
        if (nullable instanceof ResultFailure) {
            nullable = null;
        }
        Integer poolSize2 = (Integer) nullable;
        poolSize = poolSize2 != null ? poolSize2.intValue() : 2097152;
    }
}
