/*
 * Adapts Instant.from to the TemporalQuery interface, so a parse or query yields an Instant.
 */
package app.repository;

import java.time.Instant;
import java.time.temporal.TemporalAccessor;
import java.time.temporal.TemporalQuery;

public final class InstantTemporalQuery implements TemporalQuery {
    @Override
    public final Object queryFrom(TemporalAccessor accessor) {
        // Throws DateTimeException when the accessor lacks the fields needed to build an Instant.
        return Instant.from(accessor);
    }
}
