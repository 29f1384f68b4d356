/*
 * Activity-scoped component for MainActivity. getHiltInternalFactoryFactory drives the view-model
 * path: getViewModelKeys calls createFlags, which fills a builder with 44 fixed string keys mapped
 * to TRUE, turns the built map into class-name keys through ViewModelKeys and wraps it, then pairs
 * that with a fresh view-model component builder. Nothing is cached, so each request rebuilds the
 * map. The same object hands itself to fragment component builders and sets MainActivity's
 * injected fields from the singleton session.
 */
package app.init;

import app.currency.ui.ItemScreensKt;
import app.onboarding.NavHostScreens;
import app.composables.RegistrationKt;
import app.receipt.ui2.ReceiptScreens;
import cashier.form.CashierScreensKt;
import app.print.PrinterComposables;
import app.ui.customer.CustomerScreens;
import app.exchangerate.ExchangeRateScreens;
import app.balance.FiscalCoordinator;
import app.certificates.NotificationPermissionManager;
import app.update.DirectUpdateCheckUseCase;
import app.prinezo.api.FeatureEntitlementRepository;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import java.util.Map;
import net.lorsavia.zw.wiiva.MainActivity;
import net.lorsavia.zw.wiiva.MainActivity_GeneratedInjector;
import net.lorsavia.zw.wiiva.domain.model.CashierSessionManager;

public final class FeatureFlagsModule implements hi.a_2, hi.g_2, ii.g_2, ki.a_2, FeatureFlagsMarker, ActivityComponent, MainActivity_GeneratedInjector {
    public final AppComponents session;
    public final ServiceModule services;
    /**
     * Always this; passed to AppComponentBuilder so fragment components point back at this
     * activity component.
     */
    public final FeatureFlagsModule self = this;

    public FeatureFlagsModule(AppComponents session, ServiceModule services) {
        this.session = session;
        this.services = services;
    }

    public final li.b_2 createFlags() {
        // The 44 here and in the builder below must equal the number of v calls. Adding or
        // removing a key means updating both.
        pl.h0_2.b(44, "expectedSize");
        a10.b_2 builder = new a10.b_2(44, 9);

        int idx1 = RegistrationKt.SelectedIndex;
        // One shared Boolean.TRUE serves as the value for every key.
        Boolean trueVal = Boolean.TRUE;
        builder.v("qq.f", trueVal);

        int idx2 = ItemScreensKt.FLAGS;
        builder.v("ir.d", trueVal);
        builder.v("rq.k", trueVal);

        builder.v("wr.f", trueVal);

        builder.v("nr.y", trueVal);

        builder.v("tq.h", trueVal);
        builder.v("sq.k", trueVal);

        builder.v("vq.f0", trueVal);

        builder.v("sr.s", trueVal);
        builder.v("yq.h", trueVal);

        builder.v("xq.g", trueVal);

        builder.v("xq.p", trueVal);

        builder.v("sr.k0", trueVal);

        int idx11 = ItemScreensKt.FLAGS;
        builder.v("ir.p", trueVal);

        int idx12 = ExchangeRateScreens.INITIAL_STATE;
        builder.v("zq.l", trueVal);
        builder.v("ar.j", trueVal);
        builder.v("br.f", trueVal);
        builder.v("cr.q", trueVal);
        builder.v("fr.h", trueVal);
        builder.v("er.c0", trueVal);

        int idx13 = ItemScreensKt.FLAGS;
        builder.v("ir.o0", trueVal);

        int idx14 = ItemScreensKt.FLAGS;
        builder.v("ir.y0", trueVal);

        builder.v("tq.q", trueVal);

        int idx16 = NavHostScreens.initialState;
        builder.v("kr.i", trueVal);
        builder.v("jr.o", trueVal);

        int idx17 = NavHostScreens.initialState;
        builder.v("kr.q", trueVal);
        builder.v("lr.l", trueVal);
        builder.v("vr.a0", trueVal);

        builder.v("mr.c1", trueVal);
        builder.v("or.g", trueVal);

        builder.v("mr.x1", trueVal);

        builder.v("gr.n", trueVal);

        builder.v("wr.o", trueVal);

        builder.v("wr.u", trueVal);

        builder.v("pr.f0", trueVal);

        builder.v("pr.z0", trueVal);

        builder.v("sr.k1", trueVal);

        builder.v("qr.w0", trueVal);
        builder.v("ur.g", trueVal);
        builder.v("hr.f0", trueVal);

        builder.v("wr.a0", trueVal);

        builder.v("wr.h0", trueVal);

        builder.v("as.z", trueVal);

        // This is the 44th and final entry, which matches the expected size given above.
        builder.v("net.lorsavia.zw.wiiva.ui.users.UserListViewModel", trueVal);

        // The map is taken only after all 44 entries are added. Later additions would not be
        // included.
        ke.m_2 map = builder.f();
        // Keys pass through ViewModelKeys.classNames before the result is wrapped in li.b_2.
        return new li.b_2(ViewModelKeys.classNames(map));
    }

    /**
     * The keys name the view-model classes (see ViewModelKeys); each maps to TRUE.
     */
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Map<Class<?>, Boolean> getViewModelKeys() {
        // Raw cast to Map; generic type arguments are not checked at run time, so a wrong key or
        // value type only surfaces when entries are read.
        return (Map) createFlags();
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
        // A new builder per call, carrying the session and the activity-retained ServiceModule.
        return new ServiceProvidersBuilder(session, services);
    }

    /**
     * The activity's and its fragments' view-model factories build the keyed view models in the
     * view-model component and hand every other one to the default factory.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Rebuilds the key map and a new component builder on every call.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), getViewModelComponentBuilder());
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        return new AppComponentBuilder(session, self);
    }

    /**
     * Sets MainActivity's injected fields, in their declared order, from the singleton component.
     */
    @Override
    public void injectMainActivity(MainActivity activity) {
        AppComponents singleton = session;
        // One application context is shared by the two objects built fresh below.
        android.content.Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.module);
        // A new use case per injection; the Supabase client comes from the singleton's provider.
        activity.directUpdateCheckUseCase = new DirectUpdateCheckUseCase(context, singleton.supabaseClient.get());
        activity.notificationPermissionManager = new NotificationPermissionManager(context);
        // Provider results are untyped, hence the casts; a provider returning another type throws
        // ClassCastException here.
        activity.notificationIntentHandler = (FiscalCoordinator) singleton.fiscalCoordinator.get();
        activity.sessionStore = singleton.createBackupStore();
        activity.cashierSessionManager = (CashierSessionManager) singleton.cashierSessionManager.get();
        activity.purchaseReceiptNavigator = singleton.userRepository.get();
        activity.updateDialogBuilder = (FeatureEntitlementRepository) singleton.featureEntitlementRepository.get();
        activity.pdfIntentHandler = singleton.preferencesRepository.get();
    }
}
