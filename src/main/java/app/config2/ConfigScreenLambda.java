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

import app.bridge2.o2_2;
import app.bridge2.y0_2;
import app.payment.ui.ColorSchemeFields;

/**
 * Kind 0 is the outer layer. It builds a kind 1 copy of itself, holding the same references, as
 * its content. Kind 1 lays out the screen body.
 */
public final class ConfigScreenLambda implements Function2 {
    public final int kind;
    public final g7.x_2 navigator;
    public final SnackbarHostState scaffoldState;
    public final y0_2 deviceState;
    public final o2_2 dataState;
    public final u6.v_2 strings;
    public final o2_2 configState;
    public final o2_2 fiscalState;
    public final o2_2 errorState;
    public final ConfigViewModel viewModel;
    public final o2_2 statusState;
    public final o2_2 dayState;
    public final o2_2 receiptState;
    public final o2_2 reconcileState;
    public final o2_2 closeState;
    public final o2_2 syncState;
    public final o2_2 loadState;
    public final o2_2 busyState;
    public final o2_2 dialogState;
    public final o2_2 menuState;
    public final o2_2 filterState;
    public final o2_2 pagerState;
    public final o2_2 listState;
    public final o2_2 searchState;
    public final o2_2 pinState;
    public final Context context;
    public final y0_2 flagState;
    public final y0_2 sessionState;

    /**
     * Selected when the state arguments are y0_2, and always sets kind 0. y0_2 values are stored
     * in o2_2 fields, so this constructor accepts a narrower type than the one below.
     */
    public ConfigScreenLambda(g7.x_2 navigator, SnackbarHostState scaffoldState, y0_2 deviceState, y0_2 dataState, u6.v_2 strings, y0_2 configState, y0_2 fiscalState, y0_2 errorState, ConfigViewModel viewModel, y0_2 statusState, y0_2 dayState, y0_2 receiptState, y0_2 reconcileState, y0_2 closeState, y0_2 syncState, y0_2 loadState, y0_2 busyState, y0_2 dialogState, y0_2 menuState, y0_2 filterState, y0_2 pagerState, y0_2 listState, y0_2 searchState, y0_2 pinState, Context context, y0_2 flagState, y0_2 sessionState) {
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
                p2.r_2 composer = (p2.r_2) composerObj;
                int flags = ((Integer) flagsObj).intValue();
                if (composer.O(flags & 1, (flags & 3) != 2)) {
                    // The nested call passes the o2_2-typed fields, so overload resolution picks
                    // the second constructor and the copy is kind 1. Retyping those fields to y0_2
                    // would select the kind 0 constructor, and this layer would nest itself again
                    // on every pass.
                    r6_2.a(androidx.compose.foundation.layout.c_2.c, null, ColorSchemeFields.n((ColorScheme) composer.k(h1_2.a)), 0L, 0.0f, 0.0f, null, x2.g_2.d(20311306, new ConfigScreenLambda(navigator, scaffoldState, deviceState, dataState, strings, configState, fiscalState, errorState, viewModel, statusState, dayState, receiptState, reconcileState, closeState, syncState, loadState, busyState, dialogState, menuState, filterState, pagerState, listState, searchState, pinState, context, flagState, sessionState), composer), composer, 12582912, 122);
                } else {
                    // When the check fails, only composer.R() runs and nothing is laid out.
                    composer.R();
                }
                return Unit.INSTANCE;
            }
            default: {
                p2.r_2 composer = (p2.r_2) composerObj;
                int flags = ((Integer) flagsObj).intValue();
                if (composer.O(flags & 1, (flags & 3) != 2)) {
                    g7.x_2 host;
                    // ComposeContentLambda takes its states in a different order from this class:
                    // context, host, deviceState, flagState and sessionState come first, and
                    // strings and viewModel come last. Many arguments share the type o2_2, so a
                    // swapped pair still compiles.
                    f5_2.a(null, x2.g_2.d(1587209414, new ReceiptButtonsContent(host = navigator, 6), composer), null, x2.g_2.d(-1161673980, new ScreenBodyLambda(scaffoldState, 19), composer), null, 0, 0L, 0L, null, x2.g_2.d(-561267109, new ComposeContentLambda(context, host, deviceState, flagState, sessionState, dataState, configState, fiscalState, errorState, statusState, dayState, receiptState, reconcileState, closeState, syncState, loadState, busyState, dialogState, menuState, filterState, pagerState, listState, searchState, pinState, strings, viewModel), composer), composer, 805309488, 501);
                } else {
                    composer.R();
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Takes o2_2 states and always sets kind 1. Both constructors copy every reference unchanged.
     */
    public ConfigScreenLambda(g7.x_2 navigator, SnackbarHostState scaffoldState, y0_2 deviceState, o2_2 dataState, u6.v_2 strings, o2_2 configState, o2_2 fiscalState, o2_2 errorState, ConfigViewModel viewModel, o2_2 statusState, o2_2 dayState, o2_2 receiptState, o2_2 reconcileState, o2_2 closeState, o2_2 syncState, o2_2 loadState, o2_2 busyState, o2_2 dialogState, o2_2 menuState, o2_2 filterState, o2_2 pagerState, o2_2 listState, o2_2 searchState, o2_2 pinState, Context context, y0_2 flagState, y0_2 sessionState) {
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
