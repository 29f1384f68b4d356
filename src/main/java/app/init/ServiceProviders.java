/*
 * Serves a Hilt ViewModelComponent scope by wiring view models and use cases from the app-wide
 * AppComponents graph. The constructor gives each ComponentSwitchingProvider field the shared
 * component, this object and a distinct index. getHiltViewModelMap then pairs those providers with
 * class names by that same index. The create methods build new use cases and holders by pulling
 * their dependencies from the component's providers at call time, not at construction.
 */
package app.init;

import androidx.lifecycle.SavedStateHandle;

import app.balance.CustomerBalanceService;
import app.balance.ReceiptAnalytics;
import validation.InvoiceValidator;
import com.google.firebase.analytics.FirebaseAnalytics;
import app.dispatch3.MultiModeHolder;
import io.github.jan.supabase.SupabaseClient;
import app.fiscal4.HandleAuthenticationUseCase;
import app.fiscal4.ReceiptSubmitter;
import app.repository.CurrencyRepository;
import app.repository.CustomerRepositoryImpl;
import app.repository.SupabaseOrgRepository;
import app.repository.SupabaseUserRepository;
import app.prinezo.api.ReceiptRepository;
import app.prinezo.api.PrinezoApi;

import app.fiscal4.CreateValidatedInvoiceUseCase;

import ki.ComponentHolder;

import net.lorsavia.zw.wiiva.domain.model.CashierSessionManager;

import viewmodel.ServiceLocator;

import androidx.lifecycle.ViewModel;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.internal.LazyClassKeyMap;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.inject.Provider;

/**
 * Per-scope factory set: forty-four indexed providers, plus methods that build new objects from
 * the AppComponents graph on every call.
 */
public final class ServiceProviders implements ServiceLocator, ComponentHolder, ViewModelComponent {
    /**
     * App-wide graph that every create method reads. Whether a provider's get() returns a shared
     * or a new instance is decided by that provider in AppComponents, not here.
     */
    public final AppComponents component;
    /**
     * Public and final, so the providers, which each receive this object, can read it directly.
     */
    public final SavedStateHandle lifecycleOwner;
    /**
     * Fields provider0 to provider43 each carry their own index. Adding a provider needs a new
     * field, a new constructor line and the next free index.
     */
    public final ComponentSwitchingProvider provider0;
    public final ComponentSwitchingProvider provider1;
    public final ComponentSwitchingProvider provider2;
    public final ComponentSwitchingProvider provider3;
    public final ComponentSwitchingProvider provider4;
    public final ComponentSwitchingProvider provider5;
    public final ComponentSwitchingProvider provider6;
    public final ComponentSwitchingProvider provider7;
    public final ComponentSwitchingProvider provider8;
    public final ComponentSwitchingProvider provider9;
    public final ComponentSwitchingProvider provider10;
    public final ComponentSwitchingProvider provider11;
    public final ComponentSwitchingProvider provider12;
    public final ComponentSwitchingProvider provider13;
    public final ComponentSwitchingProvider provider14;
    public final ComponentSwitchingProvider provider15;
    public final ComponentSwitchingProvider provider16;
    public final ComponentSwitchingProvider provider17;
    public final ComponentSwitchingProvider provider18;
    public final ComponentSwitchingProvider provider19;
    public final ComponentSwitchingProvider provider20;
    public final ComponentSwitchingProvider provider21;
    public final ComponentSwitchingProvider provider22;
    public final ComponentSwitchingProvider provider23;
    public final ComponentSwitchingProvider provider24;
    public final ComponentSwitchingProvider provider25;
    public final ComponentSwitchingProvider provider26;
    public final ComponentSwitchingProvider provider27;
    public final ComponentSwitchingProvider provider28;
    public final ComponentSwitchingProvider provider29;
    public final ComponentSwitchingProvider provider30;
    public final ComponentSwitchingProvider provider31;
    public final ComponentSwitchingProvider provider32;
    public final ComponentSwitchingProvider provider33;
    public final ComponentSwitchingProvider provider34;
    public final ComponentSwitchingProvider provider35;
    public final ComponentSwitchingProvider provider36;
    public final ComponentSwitchingProvider provider37;
    public final ComponentSwitchingProvider provider38;
    public final ComponentSwitchingProvider provider39;
    public final ComponentSwitchingProvider provider40;
    public final ComponentSwitchingProvider provider41;
    public final ComponentSwitchingProvider provider42;
    /**
     * Highest index, 43. getHiltViewModelMap reads ViewModelKeys.CLASS_NAMES up to this position,
     * so that array needs at least 44 entries. The fields are final, so the map sees the same 44
     * objects on every call.
     */
    public final ComponentSwitchingProvider provider43;
    /**
     * The component and saved state handle are assigned before any provider is made, so every
     * provider receives a this whose two fields are already set.
     */
    public ServiceProviders(AppComponents component, ServiceModule serviceModule, SavedStateHandle lifecycleOwner) {
        this.component = component;
        this.lifecycleOwner = lifecycleOwner;
        // The index given here equals the field's position in the array in getHiltViewModelMap,
        // which pairs it with CLASS_NAMES at that position. For example, provider5 gets 5 and maps
        // to CLASS_NAMES[5]. Keep the field number, this index and the array position in step.
        this.provider0 = new ComponentSwitchingProvider(component, this, 0);
        this.provider1 = new ComponentSwitchingProvider(component, this, 1);
        this.provider2 = new ComponentSwitchingProvider(component, this, 2);
        this.provider3 = new ComponentSwitchingProvider(component, this, 3);
        this.provider4 = new ComponentSwitchingProvider(component, this, 4);
        this.provider5 = new ComponentSwitchingProvider(component, this, 5);
        this.provider6 = new ComponentSwitchingProvider(component, this, 6);
        this.provider7 = new ComponentSwitchingProvider(component, this, 7);
        this.provider8 = new ComponentSwitchingProvider(component, this, 8);
        this.provider9 = new ComponentSwitchingProvider(component, this, 9);
        this.provider10 = new ComponentSwitchingProvider(component, this, 10);
        this.provider11 = new ComponentSwitchingProvider(component, this, 11);
        this.provider12 = new ComponentSwitchingProvider(component, this, 12);
        this.provider13 = new ComponentSwitchingProvider(component, this, 13);
        this.provider14 = new ComponentSwitchingProvider(component, this, 14);
        this.provider15 = new ComponentSwitchingProvider(component, this, 15);
        this.provider16 = new ComponentSwitchingProvider(component, this, 16);
        this.provider17 = new ComponentSwitchingProvider(component, this, 17);
        this.provider18 = new ComponentSwitchingProvider(component, this, 18);
        this.provider19 = new ComponentSwitchingProvider(component, this, 19);
        this.provider20 = new ComponentSwitchingProvider(component, this, 20);
        this.provider21 = new ComponentSwitchingProvider(component, this, 21);
        this.provider22 = new ComponentSwitchingProvider(component, this, 22);
        this.provider23 = new ComponentSwitchingProvider(component, this, 23);
        this.provider24 = new ComponentSwitchingProvider(component, this, 24);
        this.provider25 = new ComponentSwitchingProvider(component, this, 25);
        this.provider26 = new ComponentSwitchingProvider(component, this, 26);
        this.provider27 = new ComponentSwitchingProvider(component, this, 27);
        this.provider28 = new ComponentSwitchingProvider(component, this, 28);
        this.provider29 = new ComponentSwitchingProvider(component, this, 29);
        this.provider30 = new ComponentSwitchingProvider(component, this, 30);
        this.provider31 = new ComponentSwitchingProvider(component, this, 31);
        this.provider32 = new ComponentSwitchingProvider(component, this, 32);
        this.provider33 = new ComponentSwitchingProvider(component, this, 33);
        this.provider34 = new ComponentSwitchingProvider(component, this, 34);
        this.provider35 = new ComponentSwitchingProvider(component, this, 35);
        this.provider36 = new ComponentSwitchingProvider(component, this, 36);
        this.provider37 = new ComponentSwitchingProvider(component, this, 37);
        this.provider38 = new ComponentSwitchingProvider(component, this, 38);
        this.provider39 = new ComponentSwitchingProvider(component, this, 39);
        this.provider40 = new ComponentSwitchingProvider(component, this, 40);
        this.provider41 = new ComponentSwitchingProvider(component, this, 41);
        this.provider42 = new ComponentSwitchingProvider(component, this, 42);
        // With indexes 0 through 43, there are 44 providers in all.
        this.provider43 = new ComponentSwitchingProvider(component, this, 43);
    }

    /**
     * Builds a new CreateValidatedInvoiceUseCase on every call. settingsManager.get() is called
     * twice, once for the ReceiptAnalytics wrapper and once for the use case, so whether both get
     * the same FirebaseAnalytics depends on that provider.
     */
    public final CreateValidatedInvoiceUseCase createReceiptPipeline() {
        AppComponents component = this.component;
        // Arguments are positional and follow the constructor's order. The casts are checked at
        // run time, so a provider yielding another type throws ClassCastException here.
        // createPrinter() is called directly, not through a provider.
        return new CreateValidatedInvoiceUseCase(new ReceiptAnalytics((FirebaseAnalytics) component.settingsManager.get()), (FirebaseAnalytics) component.settingsManager.get(), (InvoiceValidator) component.logger.get(),
                (ReceiptSubmitter) component.receiptSubmitter.get(), (ReceiptRepository) component.receiptRepository.get(), (PrinezoApi) component.preferencesRepository.get(), (CashierSessionManager) component.cashierSessionManager.get(), component.createPrinter(),
                (CustomerBalanceService) component.customerBalanceService.get());
    }

    /**
     * Builds a new HandleAuthenticationUseCase on each call from the Supabase client, the user and
     * organization repositories, the preferences provider's value and the store returned by
     * component.createBackupStore().
     */
    public final HandleAuthenticationUseCase createInvoiceService() {
        AppComponents component = this.component;
        return new HandleAuthenticationUseCase((SupabaseClient) component.supabaseClient.get(), (SupabaseUserRepository) component.userRepository.get(), component.preferencesRepository.get(), (SupabaseOrgRepository) component.orgRepository.get(), component.createBackupStore());
    }

    /**
     * Each call returns a new MultiModeHolder from component.authDataStore(), the literal 28 and
     * the result of a separate call to component.createBackupStore().
     */
    public final MultiModeHolder createCashierSession() {
        AppComponents component = this.component;
        return new MultiModeHolder(component.authDataStore(), 28, component.createBackupStore());
    }

    /**
     * Each call returns a new SaveCustomerUseCase built over the currency and customer repositories and the settings store from
     * the component's providers.
     */
    public final app.ui.customer.SaveCustomerUseCase createAdManager() {
        AppComponents component = this.component;
        // Nothing is fetched at construction of ServiceProviders. A provider yielding the wrong
        // type makes this call throw ClassCastException when it runs, not earlier.
        return new app.ui.customer.SaveCustomerUseCase((CurrencyRepository) component.currencyRepository.get(), (CustomerRepositoryImpl) component.customerRepository.get(), (PrinezoApi) component.preferencesRepository.get());
    }

    /**
     * The view models that Hilt builds here, keyed by class name in the order of the providers'
     * ids (ViewModelKeys.CLASS_NAMES); a class is loaded only when it is looked up.
     */
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        // Lists the fields in index order, so position id holds provider id. A provider left out
        // or listed out of order would be paired with the wrong class name.
        ComponentSwitchingProvider[] providers = {provider0, provider1, provider2, provider3, provider4, provider5,
                provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13, provider14,
                provider15, provider16, provider17, provider18, provider19, provider20, provider21, provider22,
                provider23, provider24, provider25, provider26, provider27, provider28, provider29, provider30,
                provider31, provider32, provider33, provider34, provider35, provider36, provider37, provider38,
                provider39, provider40, provider41, provider42,
                provider43};
        // LinkedHashMap keeps insertion order, so entries run from index 0 to 43. A duplicate name
        // in CLASS_NAMES would replace the earlier entry and leave that provider unreachable.
        Map<String, Provider<ViewModel>> byName = new LinkedHashMap<>();
        // Runs providers.length times, that is 44. A shorter CLASS_NAMES throws
        // ArrayIndexOutOfBoundsException, while extra names are ignored.
        for (int id = 0; id < providers.length; id++) {
            // The raw cast skips the generic check, so what each provider returns is not verified
            // as a ViewModel here.
            byName.put(ViewModelKeys.CLASS_NAMES[id], (Provider) providers[id]);
        }
        // The map is built anew on each call; callers get a fresh map, not a cached one.
        return LazyClassKeyMap.of(byName);
    }

    /**
     * No view model here is built with assisted injection.
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        // Collections.emptyMap() is immutable, so a caller adding an entry gets
        // UnsupportedOperationException.
        return Collections.emptyMap();
    }
}
