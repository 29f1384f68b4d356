/*
 * Two nested Compose content lambdas that carry the configuration screen's navigator, snackbar
 * host, ViewModel, context and many state holders. The kind is set by the constructor, not passed
 * in: the MutableState-typed constructor gives kind 0 and the State-typed one gives kind 1. Kind 0
 * calls r6_2.a with a color taken from the current ColorScheme, and with a kind 1 copy of itself
 * as content. Kind 1 calls f5_2.a with three content lambdas: ReceiptButtonsContent gets the
 * navigator, ScreenBodyLambda gets the snackbar host, and ComposeContentLambda gets everything
 * else.
 */
package app.config2;

import android.content.Context;

import app.coroutine.ScreenBodyLambda;
import app.currency.ui.ComposeContentLambda;
import app.ui.screens.ReceiptButtonsContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.payment.ui.f5_2;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.material3.ColorScheme;
import app.payment.ui.h1_2;
import app.payment.ui.r6_2;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Composer;
import app.payment.ui.ColorSchemeFields;

public final class ConfigScreenLambda implements Function2 {
    public final int kind;
    public final androidx.navigation.NavController navigator;
    public final SnackbarHostState scaffoldState;
    /**
     * deviceState, flagState and sessionState are MutableState in both constructors. The other
     * holders are stored as plain State.
     */
    public final MutableState deviceState;
    public final State dataState;
    /**
     * Typed as a FragmentActivity despite its name; it is passed to ComposeContentLambda as is.
     */
    public final androidx.fragment.app.FragmentActivity strings;
    public final State configState;
    public final State fiscalState;
    public final State errorState;
    public final ConfigViewModel viewModel;
    public final State statusState;
    public final State dayState;
    public final State receiptState;
    public final State reconcileState;
    public final State closeState;
    public final State syncState;
    public final State loadState;
    public final State busyState;
    public final State dialogState;
    public final State menuState;
    public final State filterState;
    public final State pagerState;
    public final State listState;
    public final State searchState;
    public final State pinState;
    public final Context context;
    public final MutableState flagState;
    public final MutableState sessionState;

    /**
     * Needs MutableState for every holder and always sets kind 0.
     */
    public ConfigScreenLambda(androidx.navigation.NavController navigator, SnackbarHostState scaffoldState, MutableState deviceState, MutableState dataState, androidx.fragment.app.FragmentActivity strings, MutableState configState, MutableState fiscalState, MutableState errorState, ConfigViewModel viewModel, MutableState statusState, MutableState dayState, MutableState receiptState, MutableState reconcileState, MutableState closeState, MutableState syncState, MutableState loadState, MutableState busyState, MutableState dialogState, MutableState menuState, MutableState filterState, MutableState pagerState, MutableState listState, MutableState searchState, MutableState pinState, Context context, MutableState flagState, MutableState sessionState) {
        this.kind = 0;
        this.navigator = navigator;
        this.scaffoldState = scaffoldState;
        this.deviceState = deviceState;
        this.dataState = dataState;
        this.strings = strings;
        this.configState = configState;
        this.fiscalState = fiscalState;
        this.errorState = errorState;
        this.viewModel = viewModel;
        this.statusState = statusState;
        this.dayState = dayState;
        this.receiptState = receiptState;
        this.reconcileState = reconcileState;
        this.closeState = closeState;
        this.syncState = syncState;
        this.loadState = loadState;
        this.busyState = busyState;
        this.dialogState = dialogState;
        this.menuState = menuState;
        this.filterState = filterState;
        this.pagerState = pagerState;
        this.listState = listState;
        this.searchState = searchState;
        this.pinState = pinState;
        this.context = context;
        this.flagState = flagState;
        this.sessionState = sessionState;
    }

    @Override
    public final Object invoke(Object composerObj, Object flagsObj) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) composerObj;
                int flags = ((Integer) flagsObj).intValue();
                // Same rule as other lambdas here: the body may be skipped only when the low two
                // bits of flags equal 2 and the composer allows it.
                if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    // The nested constructor call passes the State-typed fields, so Java overload
                    // resolution picks the second constructor and the content runs as kind 1.
                    // Changing these field types to MutableState would make the lambda call itself
                    // as kind 0 again. The content goes through x2.g_2.d with a fixed key and this
                    // composer.
                    r6_2.a(androidx.compose.foundation.layout.c_2.c, null, ColorSchemeFields.n((ColorScheme) composer.consume(h1_2.a)), 0L, 0.0f, 0.0f, null, x2.g_2.d(20311306, new ConfigScreenLambda(navigator, scaffoldState, deviceState, dataState, strings, configState, fiscalState, errorState, viewModel, statusState, dayState, receiptState, reconcileState, closeState, syncState, loadState, busyState, dialogState, menuState, filterState, pagerState, listState, searchState, pinState, context, flagState, sessionState), composer), composer, 12582912, 122);
                } else {
                    // Skipping keeps this group's previous output.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerObj;
                int flags = ((Integer) flagsObj).intValue();
                if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    androidx.navigation.NavController host;
                    // host is assigned inline and reused as ComposeContentLambda's second
                    // argument, so the buttons and the body share one navigator.
                    // ComposeContentLambda takes its holders in an order different from this
                    // class's fields, starting with context, host, deviceState, flagState and
                    // sessionState. A new holder must be placed by that constructor's order.
                    f5_2.a(null, x2.g_2.d(1587209414, new ReceiptButtonsContent(host = navigator, 6), composer), null, x2.g_2.d(-1161673980, new ScreenBodyLambda(scaffoldState, 19), composer), null, 0, 0L, 0L, null, x2.g_2.d(-561267109, new ComposeContentLambda(context, host, deviceState, flagState, sessionState, dataState, configState, fiscalState, errorState, statusState, dayState, receiptState, reconcileState, closeState, syncState, loadState, busyState, dialogState, menuState, filterState, pagerState, listState, searchState, pinState, strings, viewModel), composer), composer, 805309488, 501);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Accepts read-only State for most holders and always sets kind 1. It is reached from kind 0's
     * body.
     */
    public ConfigScreenLambda(androidx.navigation.NavController navigator, SnackbarHostState scaffoldState, MutableState deviceState, State dataState, androidx.fragment.app.FragmentActivity strings, State configState, State fiscalState, State errorState, ConfigViewModel viewModel, State statusState, State dayState, State receiptState, State reconcileState, State closeState, State syncState, State loadState, State busyState, State dialogState, State menuState, State filterState, State pagerState, State listState, State searchState, State pinState, Context context, MutableState flagState, MutableState sessionState) {
        this.kind = 1;
        this.navigator = navigator;
        this.scaffoldState = scaffoldState;
        this.deviceState = deviceState;
        this.dataState = dataState;
        this.strings = strings;
        this.configState = configState;
        this.fiscalState = fiscalState;
        this.errorState = errorState;
        this.viewModel = viewModel;
        this.statusState = statusState;
        this.dayState = dayState;
        this.receiptState = receiptState;
        this.reconcileState = reconcileState;
        this.closeState = closeState;
        this.syncState = syncState;
        this.loadState = loadState;
        this.busyState = busyState;
        this.dialogState = dialogState;
        this.menuState = menuState;
        this.filterState = filterState;
        this.pagerState = pagerState;
        this.listState = listState;
        this.searchState = searchState;
        this.pinState = pinState;
        this.context = context;
        this.flagState = flagState;
        this.sessionState = sessionState;
    }
}
