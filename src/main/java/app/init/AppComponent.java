/*
 * Fragment-scoped component that keeps the app-wide AppComponents session and the activity-level
 * FeatureFlagsModule it was created under. FeatureFlagsModule.fragmentComponentBuilder passes its
 * session and itself to AppComponentBuilder. The only behavior here forwards the view-model
 * factory request to that activity object, so a fragment sees the same view-model keys and builder
 * as its activity.
 */
package app.init;

import app.gallery.callbacks.GalleryMarker;
import app.coroutine.CoroutineMarker;
import app.ui.screens.ScreensMarker;
import app.home.compose.HomeMarker;
import app.integrations.IntegrationMarker;
import app.product.ProductMarker;
import app.receipt.ui.ReceiptUiMarker;
import app.currency.ui.Callback;
import app.currency.ui.ContentMarker;
import app.currency.ui.CurrencyMarker;
import app.backup.BackupMarker;
import app.onboarding.Marker;
import app.onboarding.OnboardingMarker;
import app.checkout.CheckoutMarker;
import app.pos.ui.ExportContinuation;
import app.pos.ui.PosCallback;
import app.pos.ui.PosMarker;
import app.canteen.ui.CanteenMarker;
import app.payments.PaymentsMarker;
import purchase.PurchaseEvents;
import purchase.PurchaseMarker;
import purchase.PurchaseReceiptMarker;
import app.composables.ComposablesMarker;
import app.receipt.ui2.ReceiptUi2Marker;
import app.auth.ui.AuthMarker;
import app.ui.cashier.CashierMarker;
import app.receipt4.Receipt4Marker;
import app.receipt4.ReceiptDetailAction;
import app.receipt4.ReceiptMarker;
import cashier.form.CashierFormMarker;
import cashier.form.CashierStateMarker;
import app.reports.ReportsMarker;
import app.config2.TaxMarker;
import app.config2.TaxMarkerB;
import app.daldara.DaldaRaMarker;
import app.print.BridgeListener;
import app.print.BridgeSettingsMarker;
import app.print.PrintMarker;
import app.print.ServerTicketsContract;
import app.print.TicketStateHolder;
import app.ui.customer.CustomerEvents;
import app.ui.customer.CustomerMarker;
import app.cashier.CashierHandle;
import app.exchangerate.ExchangeRateMarker;
import dagger.hilt.android.components.FragmentComponent;
import history.HomeRecommendation;
import net.lorsavia.zw.wiiva.ui.auth.AuthComponent;
import app.onboarding.ManualConfigComponent;
import receiptcompose.ReceiptComposeFragmentEntryPoint;
import receiptdetail.CreditItemsFragmentEntryPoint;
import receiptdetail.DebitItemsFragmentEntryPoint;
import receiptdetail.ReceiptDetailFragmentEntryPoint;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * One object stands for every listed interface, so any request for these types gets this same
 * instance. Its one method is the view-model factory of the fragment entry point; the markers
 * declare none. Adding another marker here needs no further code unless it declares abstract
 * methods.
 */
public final class AppComponent implements hi.b_2, ki.a_2, ComposablesMarker, AuthMarker,
        CashierMarker, CashierFormMarker, CashierStateMarker, TaxMarker, TaxMarkerB, CustomerMarker,
        CustomerEvents, CashierHandle, ExchangeRateMarker, GalleryMarker, ScreensMarker, HomeMarker,
        IntegrationMarker, ProductMarker, ReceiptUiMarker, Callback, ContentMarker, CurrencyMarker,
        BackupMarker, OnboardingMarker, Marker, CheckoutMarker, PosCallback, ExportContinuation,
        PosMarker, CanteenMarker, PaymentsMarker, PurchaseMarker, PurchaseEvents, PurchaseReceiptMarker,
        ReceiptUi2Marker, Receipt4Marker, ReceiptDetailAction, ReceiptMarker, ReportsMarker,
        DaldaRaMarker, PrintMarker, BridgeListener, TicketStateHolder, ServerTicketsContract,
        HomeRecommendation, AuthComponent, ManualConfigComponent, ReceiptComposeFragmentEntryPoint,
        ReceiptDetailFragmentEntryPoint, CreditItemsFragmentEntryPoint, DebitItemsFragmentEntryPoint,
        BridgeSettingsMarker, CoroutineMarker, FragmentComponent {
    /**
     * The reference is stored as given and shared with every other component built from the same
     * session.
     */
    public final AppComponents session;
    /**
     * Parent activity component; getHiltInternalFactoryFactory goes through it, so a null here
     * fails on the first factory request.
     */
    public final FeatureFlagsModule flags;

    /**
     * Neither argument is checked for null here.
     */
    public AppComponent(AppComponents session, FeatureFlagsModule flags) {
        this.session = session;
        this.flags = flags;
    }

    /**
     * A fragment's view models come from the same factory as its activity's.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Each call yields a new factory, because the activity's method rebuilds the key map and
        // creates a new view-model component builder every time.
        return flags.getHiltInternalFactoryFactory();
    }
}
