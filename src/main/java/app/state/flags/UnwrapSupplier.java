/*
 * Calls source and post-processes its result, with kind choosing how. Kind 0 takes a SetProvider
 * and unwraps a DelegatingSetProvider to its delegate. Any other kind turns an Iterable into a
 * list through CollectionUtils.toList.
 */
package app.state.flags;

import app.collect.CollectionUtils;

import kotlin.jvm.functions.Function0;

public final class UnwrapSupplier implements Function0 {
    public final int kind;
    public final Function0 source;

    public UnwrapSupplier(int kind, Function0 source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // A delegating provider is replaced by the provider it wraps.
                SetProvider provider = (SetProvider) source.invoke();
                // Only one level is removed, so a delegate that is itself delegating comes back as
                // it is. A null provider fails the instanceof test and is returned as null.
                return provider instanceof DelegatingSetProvider
                        ? ((DelegatingSetProvider) provider).getDelegate()
                        : provider;
            }
            default: {
                // source is called again on each invoke, so the list is built from whatever the
                // iterable holds at that moment.
                Iterable iterable = (Iterable) source.invoke();
                return CollectionUtils.toList(iterable);
            }
        }
    }
}
