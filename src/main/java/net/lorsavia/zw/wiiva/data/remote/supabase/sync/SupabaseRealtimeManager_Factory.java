/*
 * Implements dagger's Factory for SupabaseRealtimeManager: create stores three providers without
 * calling them, and get() pulls a client, a CloudSyncService and a PrinezoApi from them and hands
 * them to newInstance. newInstance also serves callers that already hold the three objects. The
 * argument order is client, sync service, preferences repository, unlike the field declaration
 * order, so new call sites must follow the parameter list, not the field list.
 */
package net.lorsavia.zw.wiiva.data.remote.supabase.sync;

import app.prinezo.api.PrinezoApi;

import app.fiscal3.CloudSyncService;

import dagger.internal.Factory;

import io.github.jan.supabase.SupabaseClient;

public final class SupabaseRealtimeManager_Factory implements Factory {
    private final Factory cloudSyncServiceProvider;
    private final Factory preferencesRepositoryProvider;
    private final Factory supabaseClientProvider;

    private SupabaseRealtimeManager_Factory(Factory supabaseClientProvider, Factory cloudSyncServiceProvider, Factory preferencesRepositoryProvider) {
        this.supabaseClientProvider = supabaseClientProvider;
        this.cloudSyncServiceProvider = cloudSyncServiceProvider;
        this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    }

    /**
     * Providers are only stored here, so a failing provider shows up at get(), not at create().
     */
    public static SupabaseRealtimeManager_Factory create(Factory supabaseClientProvider, Factory cloudSyncServiceProvider, Factory preferencesRepositoryProvider) {
        return new SupabaseRealtimeManager_Factory(supabaseClientProvider, cloudSyncServiceProvider, preferencesRepositoryProvider);
    }

    public static SupabaseRealtimeManager newInstance(SupabaseClient supabaseClient, CloudSyncService cloudSyncService, PrinezoApi preferencesRepository) {
        return new SupabaseRealtimeManager(supabaseClient, cloudSyncService, preferencesRepository);
    }

    @Override // dagger.internal.Factory
    public SupabaseRealtimeManager get() {
        // The third provider must yield a PrinezoApi and the first a SupabaseClient; any other type fails at
        // the cast. Nothing is cached, so each get() builds a new manager.
        return newInstance((SupabaseClient) this.supabaseClientProvider.get(), (CloudSyncService) this.cloudSyncServiceProvider.get(), (PrinezoApi) this.preferencesRepositoryProvider.get());
    }
}
