/*
 * Composes the home screen's scaffold content from the padding it receives: a column holding a
 * status banner once loaded, the device status panel for any role other than CASHIER, the
 * dashboard with its navigation actions, and, while the panel state is set, an action panel or a
 * progress indicator. The constructor keeps the view model, three actions, the navigator and the
 * states as untyped fields and sets caseIndex to 0; invoke casts them back and throws
 * IllegalArgumentException for any other case. Each callback handed to a composable is stored
 * through composer.h0 and rebuilt only when the value read back equals the empty marker or a
 * captured object reports a change. Every group opened with a W key is closed by q(false) before
 * the next step.
 */
package app.home.compose

import api.ApiLoading
import api.ApiResponse
import api.ApiSuccess
import callbacks.StateNavigatorAction
import com.google.android.gms.internal.measurement.e2_2
import common.SimpleAction
import dashboard.DashboardComposables
import app.fiscal4.DayProcessingFailure
import app.payment.ui.f6_2
import app.payment.ui.x4_2
import navigation.ScreenNavigator
import net.lorsavia.zw.wiiva.domain.model.Cashier
import net.lorsavia.zw.wiiva.domain.model.CashierRole
import net.lorsavia.zw.wiiva.domain.model.DeviceStatus
import p1.l0_2
import app.bridge2.o2_2
import app.bridge2.r_2
import app.bridge2.y0_2
import panel.PanelComposables
import app.ui.screens.NavigationActions
import app.ui.screens.StateToggleActions
import app.printsync.j6_2
import uk.b0_2
import viewmodel.ViewModelHolder
import uk.a
import p2.O
import p2.R
import p2.L
import p2.h0
import p2.q
import p2.k
import p2.W
import p2.g
import p2.i
import p2.m
import p2.a0
import p2.l
import p2.k0
import p2.r
import p2.S
import p2.T

/**
 * Case 0 of HomeScreenContent, the home screen's scaffold content (device status panel, dashboard
 * and action panel), an own branch that nothing in the program builds: the home screen composes
 * HomeComposables' HomeScreenContent function instead. Its lines stand here unchanged, out of the
 * build. They wait on names that the tree does not hold: DashboardComposables, PanelComposables,
 * RegistrationContentLambda's StatusBanner and progressContent, ViewModelHolder, SimpleAction,
 * NavigatorCallback, StateNavigatorAction, ViewModelAction and the api package's responses.
 * HomeScreenContent throws IllegalArgumentException for case 0.
 */
class UnbuiltHomeScreenContent : jl.o_2<Any?, Any?, Any?, Any?> {
    /**
     * Only 0 is ever set, by the one constructor, so invoke's else branch runs only for a value
     * set some other way.
     */
    @JvmField val caseIndex: Int
    /**
     * Holds the HomeViewModel as Any?; case 0 casts it back and hands it to each ViewModelAction
     * it builds.
     */
    @JvmField val model: Any?
    @JvmField val firstLambda: Any?
    @JvmField val secondLambda: Any?
    @JvmField val thirdLambda: Any?
    @JvmField val navigator: Any?
    @JvmField val stateHolder: o2_2<*>
    /**
     * Passed unchanged to PanelComposables.ActionPanel together with sheetState.
     */
    @JvmField val viewModelHolder: Any?
    @JvmField val sheetState: Any?
    @JvmField val loadedState: o2_2<*>
    /**
     * Read twice per call: once to decide whether the device status panel is shown, once for the
     * role passed to DashboardContent.
     */
    @JvmField val cashierState: o2_2<*>
    /**
     * Only an ApiSuccess value yields a DeviceStatus for the panel; a null, loading or error value
     * passes null.
     */
    @JvmField val deviceStatusState: o2_2<*>
    /**
     * Its value is passed to the panel as an ApiResponse, which may be null.
     */
    @JvmField val responseState: y0_2<*>
    /**
     * Its value is the DayProcessingFailure passed to the panel, or null when none is held.
     */
    @JvmField val detailState: o2_2<*>
    /**
     * Only an ApiLoading value turns the panel's loading flag on.
     */
    @JvmField val actionResponseState: o2_2<*>
    /**
     * Together with visibleState, read as a Boolean and handed straight to DashboardContent.
     */
    @JvmField val enabledState: o2_2<*>
    @JvmField val visibleState: o2_2<*>
    /**
     * While false, neither the action panel nor the progress indicator is composed.
     */
    @JvmField val panelState: o2_2<*>

    /**
     * This constructor sets caseIndex to 0, which is what lets case 0 of invoke cast each field
     * back to the type passed here.
     */
    constructor(
        viewModel: HomeViewModel,
        firstLambda: jl.a_2<b0_2>,
        secondLambda: jl.a_2<b0_2>,
        thirdLambda: jl.a_2<b0_2>,
        navigator: ScreenNavigator,
        stateHolder: y0_2<*>,
        viewModelHolder: ViewModelHolder,
        sheetState: f6_2,
        loadedState: y0_2<*>,
        cashierState: y0_2<*>,
        deviceStatusState: y0_2<*>,
        responseState: y0_2<*>,
        detailState: y0_2<*>,
        actionResponseState: y0_2<*>,
        enabledState: y0_2<*>,
        visibleState: y0_2<*>,
        panelState: y0_2<*>,
    ) {
        // The parameters arrive typed; storing them as Any? means invoke must cast each one back.
        caseIndex = 0
        model = viewModel
        this.firstLambda = firstLambda
        this.secondLambda = secondLambda
        this.thirdLambda = thirdLambda
        this.navigator = navigator
        this.stateHolder = stateHolder
        this.viewModelHolder = viewModelHolder
        this.sheetState = sheetState
        this.loadedState = loadedState
        this.cashierState = cashierState
        this.deviceStatusState = deviceStatusState
        this.responseState = responseState
        this.detailState = detailState
        this.actionResponseState = actionResponseState
        this.enabledState = enabledState
        this.visibleState = visibleState
        this.panelState = panelState
    }

    /**
     * first is the padding, second the composer and third the Int flags; the return is always
     * b0_2.a.
     */
    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val viewModel = model as HomeViewModel
                val firstAction = firstLambda as jl.a_2<b0_2>
                val secondAction = secondLambda as jl.a_2<b0_2>
                val thirdAction = thirdLambda as jl.a_2<b0_2>
                val screenNavigator = navigator as ScreenNavigator
                val holder = viewModelHolder as ViewModelHolder
                val sheet = sheetState as f6_2
                val paddingValues = first as l0_2
                val composer = second as r_2
                var changed = third as Int
                // When bits 6 are clear, 4 is added if composer.g reports the padding changed, 2
                // otherwise; with changed = 0 and a changed padding, changed becomes 4.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.g(paddingValues)) 4 else 2
                }
                // The second argument is false only when the 0x13 bits equal exactly 18: changed =
                // 18 takes the else branch with composer.R(), while changed = 4 gives 0 and
                // composes the content.
                if (composer.O(changed and 1, (changed and 0x13) != 18)) {
                    // The padding is applied first, then the 8f value, then the j6_2 modifier
                    // built from the composer, and the result is tagged "homeScreen".
                    val column = androidx.compose.ui.platform.a_2.a(
                        j6_2.c(
                            androidx.compose.foundation.layout.a_2.k(
                                androidx.compose.foundation.layout.a_2.j(
                                    androidx.compose.foundation.layout.c_2.c,
                                    paddingValues,
                                ),
                                8f,
                            ),
                            j6_2.a(composer),
                        ),
                        "homeScreen",
                    )
                    // The column's layout is built from 16f and b3.d_2.P1 with the flag 6, before
                    // the node is emitted.
                    val columnPolicy = p1.p_2.a(p1.i_2.g(16f), b3.d_2.P1, composer, 6)
                    // This hash is compared with what composer.L returns at the check below;
                    // e2_2.o runs when they differ or when composer.S is set.
                    val hash = java.lang.Long.hashCode(composer.T)
                    val localMap = composer.m()
                    val modifier = b3.a_2.c(column, composer)
                    val constructor = a4.k.b
                    composer.a0()
                    // composer.S picks between composer.l with the a4.k.b constructor and
                    // composer.k0, the same flag that forces the hash step below.
                    if (composer.S) composer.l(constructor) else composer.k0()
                    p2.b_2.x(columnPolicy, a4.k.f, composer)
                    p2.b_2.x(localMap, a4.k.e, composer)
                    val block = a4.k.g
                    if (composer.S || composer.L() != hash) {
                        e2_2.o(hash, composer, hash, block)
                    }
                    p2.b_2.x(modifier, a4.k.d, composer)
                    // The same loaded state gates the banner, the device status panel and the
                    // choice between action panel and progress indicator.
                    val loaded = loadedState
                    if (loaded.value as Boolean) {
                        composer.W(-876136199)
                        RegistrationContentLambda.StatusBanner(0, composer)
                    } else {
                        // The key -886279120 is used by every branch here that composes nothing.
                        composer.W(-886279120)
                    }
                    // Closes whichever banner group was opened above.
                    composer.q(false)
                    // Each Boolean state is created once with false and then read back on later
                    // calls; expanded1 belongs to the device status panel and expanded2 to the
                    // dashboard.
                    var rememberedFirst = composer.L()
                    val empty = p2.m_2.a
                    if (rememberedFirst == empty) {
                        rememberedFirst = p2.b_2.t(false)
                        composer.h0(rememberedFirst)
                    }
                    val expanded1 = rememberedFirst as y0_2<Boolean>
                    var rememberedSecond = composer.L()
                    if (rememberedSecond == empty) {
                        rememberedSecond = p2.b_2.t(false)
                        composer.h0(rememberedSecond)
                    }
                    val expanded2 = rememberedSecond as y0_2<Boolean>
                    val isLoaded = loaded.value as Boolean
                    val cashiers = cashierState
                    // Stays null when no cashier is present, so DashboardContent then gets a null
                    // role.
                    var role: CashierRole? = null
                    if (isLoaded) {
                        val cashier = cashiers.value as Cashier?
                        // The device status panel is not shown to plain cashiers.
                        if (cashier?.role != CashierRole.CASHIER) {
                            composer.W(-875787666)
                            val statusResponse = deviceStatusState
                            val deviceStatus: DeviceStatus?
                            if ((statusResponse.value as ApiResponse<*>?) is ApiSuccess<*>) {
                                deviceStatus = (statusResponse.value as ApiSuccess<*>).data as DeviceStatus?
                            } else {
                                deviceStatus = null
                            }
                            val dayResponse = responseState.value as ApiResponse<*>?
                            val dayFailure = detailState.value as DayProcessingFailure?
                            val openDayChanged = composer.i(viewModel)
                            var loadOpenDay = composer.L()
                            if (openDayChanged || loadOpenDay == empty) {
                                loadOpenDay = ViewModelAction(viewModel, 3)
                                composer.h0(loadOpenDay)
                            }
                            val closeDayChanged = composer.i(viewModel)
                            var loadCloseDay = composer.L()
                            if (closeDayChanged || loadCloseDay == empty) {
                                loadCloseDay = ViewModelAction(viewModel, 0)
                                composer.h0(loadCloseDay)
                            }
                            val reportChanged = composer.i(viewModel)
                            var loadReport = composer.L()
                            if (reportChanged || loadReport == empty) {
                                loadReport = ViewModelAction(viewModel, 1)
                                composer.h0(loadReport)
                            }
                            val historyChanged = composer.i(viewModel)
                            var loadHistory = composer.L()
                            if (historyChanged || loadHistory == empty) {
                                loadHistory = ViewModelAction(viewModel, 2)
                                composer.h0(loadHistory)
                            }
                            // A null response counts as not loading.
                            val actionLoading = (actionResponseState.value as ApiResponse<*>?) is ApiLoading
                            val firstExpanded = expanded1.value
                            var closeFirst = composer.L()
                            // Built once and never rebuilt: it captures only expanded1, which
                            // itself is kept across calls.
                            if (closeFirst == empty) {
                                closeFirst = StateToggleActions(expanded1, 4)
                                composer.h0(closeFirst)
                            }
                            DashboardComposables.DeviceStatusPanel(
                                deviceStatus,
                                dayResponse,
                                dayFailure,
                                loadOpenDay as jl.a_2<b0_2>,
                                loadCloseDay as jl.a_2<b0_2>,
                                loadReport as jl.a_2<b0_2>,
                                loadHistory as jl.a_2<b0_2>,
                                actionLoading,
                                firstExpanded,
                                closeFirst as jl.a_2<b0_2>,
                                composer,
                                0x30000000,
                            )
                            // Closes the panel group; each of the three role and loaded branches
                            // opens and closes its own group.
                            composer.q(false)
                        } else {
                            composer.W(-886279120)
                            composer.q(false)
                        }
                    } else {
                        composer.W(-886279120)
                        composer.q(false)
                    }
                    // Seven navigation callbacks follow: NavigationActions with kinds 3, 4, 5, 6,
                    // 1 and 2, and one StateNavigatorAction with kind 9, each rebuilt when the
                    // navigator changes.
                    val salesChanged = composer.i(screenNavigator)
                    var openSales = composer.L()
                    if (salesChanged || openSales == empty) {
                        openSales = NavigationActions(screenNavigator, 3)
                        composer.h0(openSales)
                    }
                    val receiptsChanged = composer.i(screenNavigator)
                    var openReceipts = composer.L()
                    if (receiptsChanged || openReceipts == empty) {
                        openReceipts = NavigationActions(screenNavigator, 4)
                        composer.h0(openReceipts)
                    }
                    val holderState = stateHolder
                    // The buyers callback also captures the state holder, so a change to either
                    // rebuilds it; the or evaluates both checks.
                    val buyersChanged = composer.g(holderState) or composer.i(screenNavigator)
                    var openBuyers = composer.L()
                    if (buyersChanged || openBuyers == empty) {
                        openBuyers = StateNavigatorAction(screenNavigator, 9, holderState)
                        composer.h0(openBuyers)
                    }
                    val productsChanged = composer.i(screenNavigator)
                    var openProducts = composer.L()
                    if (productsChanged || openProducts == empty) {
                        openProducts = NavigationActions(screenNavigator, 5)
                        composer.h0(openProducts)
                    }
                    val reportsChanged = composer.i(screenNavigator)
                    var openReports = composer.L()
                    if (reportsChanged || openReports == empty) {
                        openReports = NavigationActions(screenNavigator, 6)
                        composer.h0(openReports)
                    }
                    val settingsChanged = composer.i(screenNavigator)
                    var openSettings = composer.L()
                    if (settingsChanged || openSettings == empty) {
                        openSettings = NavigationActions(screenNavigator, 1)
                        composer.h0(openSettings)
                    }
                    val profileChanged = composer.i(screenNavigator)
                    var openProfile = composer.L()
                    if (profileChanged || openProfile == empty) {
                        openProfile = NavigationActions(screenNavigator, 2)
                        composer.h0(openProfile)
                    }
                    val enabled = enabledState.value as Boolean
                    val visible = visibleState.value as Boolean
                    // Read again rather than reusing the earlier cashier, because the role is
                    // needed even when the panel branch was skipped.
                    val currentCashier = cashiers.value as Cashier?
                    if (currentCashier != null) {
                        role = currentCashier.role
                    }
                    val secondExpanded = expanded2.value
                    var closeSecond = composer.L()
                    if (closeSecond == empty) {
                        // The dashboard's toggle uses kind 3 over expanded2, while the panel's
                        // uses kind 4 over expanded1.
                        closeSecond = StateToggleActions(expanded2, 3)
                        composer.h0(closeSecond)
                    }
                    DashboardComposables.DashboardContent(
                        firstAction,
                        secondAction,
                        thirdAction,
                        openSales as jl.a_2<b0_2>,
                        openReceipts as jl.a_2<b0_2>,
                        openBuyers as jl.a_2<b0_2>,
                        openProducts as jl.a_2<b0_2>,
                        openReports as jl.a_2<b0_2>,
                        openSettings as jl.a_2<b0_2>,
                        openProfile as jl.a_2<b0_2>,
                        enabled,
                        visible,
                        role,
                        secondExpanded,
                        closeSecond as jl.a_2<b0_2>,
                        composer,
                        0,
                    )
                    // Outer group key -873037563; the inner branch chooses the action panel when
                    // loaded and the progress indicator otherwise.
                    if (panelState.value as Boolean) {
                        composer.W(-873037563)
                        // Shows the panel once loaded, a progress indicator before that.
                        if (loaded.value as Boolean) {
                            composer.W(-873031456)
                            var rememberedDismiss = composer.L()
                            if (rememberedDismiss == empty) {
                                // SimpleAction(7) captures nothing, so it is created only when
                                // nothing is stored yet.
                                rememberedDismiss = SimpleAction(7)
                                composer.h0(rememberedDismiss)
                            }
                            val onDismiss = rememberedDismiss as jl.a_2<b0_2>
                            val confirmChanged = composer.i(screenNavigator)
                            var onConfirm = composer.L()
                            if (confirmChanged || onConfirm == empty) {
                                // The confirm and select callbacks, NavigatorCallback kinds 0 and
                                // 1, are rebuilt whenever the navigator changes.
                                onConfirm = NavigatorCallback(screenNavigator, 0)
                                composer.h0(onConfirm)
                            }
                            val confirmCallback = onConfirm as jl.k<Any?, b0_2>
                            val selectChanged = composer.i(screenNavigator)
                            var onSelect = composer.L()
                            if (selectChanged || onSelect == empty) {
                                onSelect = NavigatorCallback(screenNavigator, 1)
                                composer.h0(onSelect)
                            }
                            PanelComposables.ActionPanel(
                                null,
                                holder,
                                sheet,
                                onDismiss,
                                confirmCallback,
                                onSelect as jl.k<Any?, b0_2>,
                                composer,
                                3456,
                            )
                            composer.q(false)
                        } else {
                            composer.W(-871132334)
                            // Composes RegistrationContentLambda.progressContent inside x4_2.c,
                            // with the flags 196614 and 22.
                            x4_2.c(
                                androidx.compose.foundation.layout.c_2.d(b3.q_2.i, 1.0f),
                                null,
                                null,
                                x4_2.r(62, 4),
                                null,
                                RegistrationContentLambda.progressContent,
                                composer,
                                196614,
                                22,
                            )
                            composer.q(false)
                        }
                    } else {
                        composer.W(-886279120)
                    }
                    // Closes the outer panel group whether it composed something or took the
                    // -886279120 branch.
                    composer.q(false)
                    // Ends the column that was started after the layout and modifier were set up.
                    composer.q(true)
                } else {
                    // Reached only when the flag check above returned false, so no content is
                    // composed in this call.
                    composer.R()
                }
                return b0_2.a
            }
            else -> throw IllegalArgumentException("case $caseIndex is in HomeScreenContent")
        }
    }
}
