package soap.types;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

// holds the raw input for a value that is resolved lazily on the first call to
// resolve(); the typed result is cached for all subsequent calls.
//
// two resolution paths:
//   holder.kind != 3: calls holder.create(source)
//   holder.kind == 3: source is a List<DeferredValue>; each entry is resolved, then create
public final class DeferredValue
{
    // the resolved typed value; null until resolve() completes
    public soap.Value resolved;
    // type descriptor for the value; supplies the holder used in resolve()
    public soap.TypeInfo typeInfo;
    // raw source for resolution:
    // kind != 3: payload passed to holder.create
    // kind == 3: List<DeferredValue>
    public Object source;

    // full constructor: typeInfo + payload; resolved starts null; drives lazy resolution
    public DeferredValue(soap.TypeInfo typeInfo, Serializable source)
    {
        this.typeInfo = typeInfo;
        this.source   = source;
    }

    // pre-resolved constructor: resolve() returns the given value
    public DeferredValue(soap.Value resolved)
    {
        this.resolved = resolved;
    }

    // idempotent: checks resolved != null before re-resolving; returns the cached value.
    // synchronized to prevent double-resolve from concurrent invocations.
    public final synchronized soap.Value resolve()
    {
        if( this.resolved == null )
        {
            soap.Value v;

            // Only reached while resolved is null. The value-only constructor leaves typeInfo
            // null, so it must be given a non-null value.
            Holder holder = this.typeInfo.holder();
            if( holder.kind != 3 )
            {
                v = holder.create( this.source, false );
            }
            else
            {
                // resolve each element, collect into a list,
                // then invoke holder.create with the ordered element list
                List<soap.Value> elements = new ArrayList<soap.Value>();

                List<?> entries = (List<?>)this.source;
                for( Object e : entries )
                {
                    // Every list entry must be a DeferredValue; anything else throws
                    // ClassCastException.
                    DeferredValue entry = (DeferredValue)e;
                    soap.Value resolved = entry.resolve();
                    elements.add( resolved );
                }

                // Elements keep the source list's order; an empty source list yields an empty
                // element list.
                v = holder.create( elements, false );
            }

            // If create returns null, nothing is cached and the next resolve() runs create again.
            this.resolved = v;
        }

        return this.resolved;
    }
}
