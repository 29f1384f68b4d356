/*
 * Builds FragmentSpec lists from a BaseRepository's config, with kind choosing the list. Kind 0
 * returns two specs, primary then secondary. Any other kind returns one extra spec when the
 * repository's includeExtra is set, or EmptyList.INSTANCE when it is not.
 */
package app.state.flags;

import app.callbacks2.CallbackFactory;
import app.collect.EmptyList;
import app.fragments.FragmentSpec;
import app.printsync.CollectionsKt;
import app.repository.RepositoryConfig;

import kotlin.jvm.functions.Function0;

public final class DataSupplier implements Function0 {
    public final int kind;
    public final BaseRepository state;

    public DataSupplier(BaseRepository state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // The primary spec goes first and the secondary second, so list position tells
                // them apart.
                FragmentSpec[] specs = new FragmentSpec[2];
                RepositoryConfig config = state.config;
                specs[0] = CallbackFactory.createPrimarySpec(config);
                specs[1] = CallbackFactory.createSecondarySpec(config);
                return CollectionsKt.listOf(specs);
            }
            default: {
                BaseRepository repository = state;
                // includeExtra is read on every invoke, so a change shows up on the next call.
                if (repository.includeExtra) {
                    RepositoryConfig config = repository.config;
                    return CollectionsKt.singletonList(CallbackFactory.createExtraSpec(config));
                }
                // When the flag is clear, the shared empty list is returned rather than a new one.
                return EmptyList.INSTANCE;
            }
        }
    }
}
