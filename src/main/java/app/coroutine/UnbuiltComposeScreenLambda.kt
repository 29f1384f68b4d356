/*
 * Renders one of many screen bodies from a single two-argument invoke, using the integer selector
 * fixed at construction to pick the branch. Each branch casts capture1, capture2 and capture3 to
 * the types it expects and then either forwards them to a named screen function or lays out
 * widgets inline through the composer. The six constructors differ only in which argument lands in
 * which capture field, and all flags arguments are dropped. Construction must come first, since
 * every field is final; invoke may then run any number of times. A capture or argument of the
 * wrong type for the chosen branch fails its cast with ClassCastException.
 */
@file:Suppress("UNCHECKED_CAST")

package app.coroutine

import androidx.compose.foundation.layout.LayoutWeightElement
import app.account.AccountScreens
import app.account.AccountState
import app.account.AccountViewModel
import app.actions.ViewModelActionLambda
import app.callbacks.SubmitActionLambda
import cashier.form.CashierScreens
import app.cashier.CashierViewModel
import app.category.CategoryFormLambda
import app.category.CategoryScreens
import app.dashboard.DashboardScreens
import app.dashboard.DashboardState
import app.detail.DetailScreens
import app.detail.DetailViewModel
import app.form.FormScreens
import app.form.FormState
import app.form.TextContentLambda
import app.form.ValueChangeLambda
import app.history.HistoryActionLambda
import app.history.HistoryScreens
import app.ui.screens.HistoryUiState
import app.ui.screens.HistoryViewModel
import app.history.NavigationActionLambda
import app.history.SelectionLambda
import app.integrations.ReviewScreens
import app.item.ItemActionLambda
import app.currency.ui.ItemScreens
import app.item.ItemViewModel
import app.organization.CreateOrganizationLambda
import app.organization.OrganizationScreens
import app.pos.ui.OrderSummaryLambda
import app.pos.ui.PosScreens
import app.pos.ui.PosUiState
import app.pos.ui.PosViewModel
import app.pos.ui.ToggleLambda
import app.receipt.ui.ReceiptActionLambda
import app.receipt.ui.ReceiptDetailState
import app.receipt.ui.ReceiptScreens
import app.receipt.ui.ReceiptValueLambda
import app.setup.SetupScreens
import app.setup.SetupState
import com.google.android.gms.internal.measurement.e2_2
import i3.h0_2
import app.animation.i1_2
import app.animation.n1_2
import app.animation.p1_2
import l4.m0_2
import app.payment.ui.b7_2
import app.payment.ui.c7_2
import app.payment.ui.f3_2
import app.payment.ui.f6_2
import app.payment.ui.f7_2
import app.payment.ui.g1_2
import app.payment.ui.g7_2
import app.payment.ui.h1_2
import app.payment.ui.i3_2
import app.payment.ui.i4_2
import app.payment.ui.p5_2
import app.payment.ui.x4_2
import app.payment.ui.y6_2
import net.lorsavia.zw.wiiva.domain.model.Cashier
import net.lorsavia.zw.wiiva.domain.model.CashierRole
import net.lorsavia.zw.wiiva.domain.model.Category
import net.lorsavia.zw.wiiva.domain.model.Item
import net.lorsavia.zw.wiiva.domain.model.Order
import net.lorsavia.zw.wiiva.domain.model.Organization
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import net.lorsavia.zw.wiiva.ui.integrations.pending.review.SalesIntellectReviewFragment
import net.lorsavia.zw.wiiva.ui.receipt.detail.ReceiptDetailFragment
import p1.l0_2
import p1.q0_2
import p1.r0_2
import app.bridge2.o2_2
import app.bridge2.p2_2
import app.bridge2.t0_2
import app.bridge2.y0_2
import app.util.cf_2
import app.printsync.q9_2
import app.printsync.r6_2
import app.printsync.s8_2
import app.printsync.t8_2
import uk.b0_2
import java.math.BigDecimal
import uk.a
import p2.O
import p2.R
import p2.L
import p2.h0
import p2.q
import p2.k
import p2.W
import p2.s
import p2.g
import p2.i
import p2.e
import p2.h
import p2.m
import p2.a0
import p2.l
import p2.k0
import p2.S
import p2.T
import androidx.compose.foundation.layout.a
import app.payment.ui.a
import app.payment.ui.b
import app.payment.ui.c
import app.payment.ui.h
import app.payment.ui.k_2
import app.payment.ui.n
import app.payment.ui.p
import app.payment.ui.r
import app.payment.ui.s
import p1.a
import h3.d
import h3.e

/**
 * Shared composable lambda; [selector] picks the screen content and the three capture fields hold its captured values.
 *
 * Nothing in the program builds any of its selectors (only the unbuilt SalesIntellectReviewFragment
 * content, UnbuiltMultiActionLambda kind 5, builds selector 5), so the whole class (once
 * ComposeScreenLambda) stands out of the build under this name.
 */
class UnbuiltComposeScreenLambda : jl.n_2<Any?, Any?, Any?> {
    /**
     * Set once by a constructor. Values 0 to 28 each pick their own branch in invoke; any other
     * value, negative ones included, falls to the OrganizationSelector branch.
     */
    @JvmField val selector: Int
    /**
     * Its type depends on selector: a String message for 22, a CashierViewModel for 3, an Item for
     * 14, and so on. Whichever constructor is used must place the value where the chosen branch
     * reads it.
     */
    @JvmField val capture1: Any?
    @JvmField val capture2: Any?
    @JvmField val capture3: Any?

    constructor(owner: androidx.lifecycle.x_2, onEvent: jl.k<*, *>, onDispose: jl.a_2<*>, flags: Int) {
        // The selector is fixed at 17 here. owner, onEvent and onDispose go into capture1,
        // capture2 and capture3, which is exactly where branch 17 reads them, and flags is not
        // stored.
        selector = 17
        capture1 = owner
        capture2 = onEvent
        capture3 = onDispose
    }

    /**
     * Body for selector 22. It reads capture1 as the message, capture2 as an AccountViewModel and
     * capture3 as the dismiss action, builds a colour set from the g1_2 value read through h1_2.a,
     * and passes three x2.g_2.d slots to m2.y_2.e. When composer.O returns false it calls R and
     * builds nothing. It returns b0_2.a in both cases.
     */
    private fun showDialog(first: Any?, second: Any?): Any? {
        val message = capture1 as String
        val onDismiss = capture3 as jl.a_2<b0_2>
        val viewModel = capture2 as AccountViewModel
        val composer = first as p2.r_2
        val changed = second as Int
        // With changed = 3, the arguments are 1 and true. With changed = 2, they are 0 and false.
        // Only the low two bits of changed affect this test, and the same test opens most branches
        // below.
        if (composer.O(changed and 1, (changed and 3) != 2)) {
            val dialogMinWidth = c7_2.a
            val colorLocal: p2_2 = h1_2.a
            val primary = (composer.k(colorLocal) as g1_2).a
            val onPrimary = (composer.k(colorLocal) as g1_2).b
            // Only the first colour argument uses field a. The second, third and fourth all read
            // field b, because onPrimary was itself taken from b.
            val colors: b7_2 = c7_2.b(primary, (composer.k(colorLocal) as g1_2).b, onPrimary, (composer.k(colorLocal) as g1_2).b, composer, 34)
            // The message goes into TextContentLambda mode 10, onDismiss into ItemActionLambda
            // mode 16 and the view model into DialogButtonLambda mode 16. Each slot is wrapped by
            // x2.g_2.d with its own integer key.
            m2.y_2.e(x2.g_2.d(1005587559, TextContentLambda(message, 10), composer), null, x2.g_2.d(1219204645, ItemActionLambda(16, onDismiss), composer),
                    x2.g_2.d(684847708, DialogButtonLambda(16, viewModel), composer), 0.0f, null, colors, composer, 3462, 178)
        } else {
            // When O returns false, R is the only call, so no slot lambdas are created on this
            // pass.
            composer.R()
        }
        return b0_2.a
    }

    /**
     * Body for selector 26. A button is enabled from the current name, tagged
     * "createOrganizationButton", and its click lambda is rebuilt only when onCreate changes or no
     * earlier lambda exists.
     */
    private fun showCreateOrganizationButton(first: Any?, second: Any?): Any? {
        val onCreate = capture3 as jl.n_2<Any?, Any?, b0_2>
        val nameState = capture1 as y0_2<String>
        val descriptionState = capture2 as y0_2<String>
        val composer = first as p2.r_2
        val changed = second as Int
        if (composer.O(changed and 1, (changed and 3) != 2)) {
            // The state value is read here, each time invoke runs, so a change to the name changes
            // enabled on the next call.
            val enabled = !fo.p_2.I(nameState.value as String)
            val modifier = androidx.compose.ui.platform.a_2.a(b3.q_2.i, "createOrganizationButton")
            // g compares onCreate only; the two state holders are not part of the check, so the
            // lambda kept from L still holds the holders it was first built with.
            val changedAction = composer.g(onCreate)
            var onClick = composer.L()
            // The value from L is compared by identity with the sentinel p2.m_2.a. Only on that
            // match, or when changedAction is true, is a new lambda built and handed to h0.
            if (changedAction || onClick === p2.m_2.a) {
                onClick = CreateOrganizationLambda(onCreate, nameState, descriptionState, 0)
                composer.h0(onClick)
            }
            // The click action, tagged modifier and enabled flag go to x4_2.b together with the
            // fixed button content.
            x4_2.b(onClick as jl.a_2<b0_2>, modifier, enabled, null, null, null, null, null, OrganizationScreens.CreateOrganizationButtonContent, composer, 805306416, 504)
        } else {
            composer.R()
        }
        return b0_2.a
    }

    /**
     * Body for selector 28. It only forwards the three captures, casting title from capture3 and
     * subtitle from capture1, and passes p2.b_2.A(7) where most forwarding branches pass A(1).
     */
    private fun showOrganizationDetail(first: Any?, second: Any?): Any? {
        val title = capture3 as String
        val subtitle = capture1 as String
        val modifier = capture2 as b3.t_2
        val composer = first as p2.r_2
        OrganizationScreens.OrganizationDetail(title, subtitle, modifier, composer, p2.b_2.A(7))
        return b0_2.a
    }

    /**
     * For most branches first is the composer and second the change bits. Branch 9 instead takes a
     * u3.s_2 and an h3.b_2 offset, and branch 10 takes a Float and never reads second. Every
     * branch returns b0_2.a.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        // These three values are hoisted so that every branch shares the same modifier base,
        // sentinel and return value.
        val modifierCompanion = b3.q_2.i
        // Lambdas read back through L are compared against this object by identity (===) to decide
        // whether a fresh one must be built.
        val empty: t0_2 = p2.m_2.a
        val unit = b0_2.a
        when (selector) {
            // Pure forwarding. The casts read capture3, capture1 and capture2 in that order,
            // matching the argument order of the constructor at 853.
            0 -> {
                val onDismiss = capture3 as jl.a_2<b0_2>
                val content = capture1 as jl.o_2<Any?, Any?, Any?, b0_2>
                val state = capture2 as ContentState
                val composer = first as p2.r_2
                ContentScreens.Content(onDismiss, content, state, composer, p2.b_2.A(1))
                return unit
            }
            1 -> {
                // History branch. It shows a button only while isVisible holds true, and its
                // colour follows whether the history state reports syncing.
                val viewModel = capture3 as HistoryViewModel
                val isVisible = capture1 as o2_2<*>
                val uiState = capture2 as y0_2<HistoryUiState>
                val composer = first as p2.r_2
                val changed = second as Int
                // Both inner paths below call W once, and the q(false) after them closes that
                // call. This keeps W and q paired whether or not the button is drawn.
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    // When hidden, only W with its own key runs before the shared q(false), so
                    // nothing is drawn and the pairing still holds.
                    if (isVisible.value as Boolean) {
                        composer.W(-278074938)
                        // The sync lambda is rebuilt only when i reports the view model changed or
                        // L yields the sentinel. Otherwise the earlier HistoryActionLambda is
                        // passed on.
                        val changedViewModel = composer.i(viewModel)
                        var onClick = composer.L()
                        if (changedViewModel || onClick === empty) {
                            onClick = HistoryActionLambda(viewModel, 0)
                            composer.h0(onClick)
                        }
                        val syncAction = onClick as jl.a_2<b0_2>
                        val containerColor: Long
                        // Syncing selects colour field r and idle selects field c. Each choice
                        // sits in its own W/q(false) pair with its own key.
                        if ((uiState.value as HistoryUiState).isSyncing) {
                            composer.W(-701701175)
                            containerColor = (composer.k(h1_2.a) as g1_2).r
                            composer.q(false)
                        } else {
                            composer.W(-701698293)
                            containerColor = (composer.k(h1_2.a) as g1_2).c
                            composer.q(false)
                        }
                        // The content slot is ScreenLambda mode 1 over the same uiState holder, so
                        // the content reads the state itself rather than getting a copy.
                        f3_2.b(syncAction, null, null, containerColor, 0L, null, x2.g_2.d(1846598136, ScreenLambda(uiState, 1), composer), composer, 12582912,
                                118)
                    } else {
                        composer.W(-285400889)
                    }
                    composer.q(false)
                } else {
                    composer.R()
                }
                return unit
            }
            2 -> {
                // Built with the constructor at 853, a call (x, y, z, 2) puts x in capture3, y in
                // capture1 and z in capture2. The reads below then pass HistoryRow(x, y, z) in the
                // same order.
                val firstText = capture3 as String
                val secondText = capture1 as String
                val thirdText = capture2 as String
                val composer = first as p2.r_2
                HistoryScreens.HistoryRow(firstText, secondText, thirdText, composer, p2.b_2.A(7))
                return unit
            }
            3 -> {
                // Cashier header branch. It lays out an icon, the cashier name taking the
                // remaining width, and an action button, all inline, in a row.
                val viewModel = capture1 as CashierViewModel
                val onAction = capture3 as jl.a_2<b0_2>
                val cashierState = capture2 as o2_2<*>
                val composer = first as p2.r_2
                val changed = second as Int
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    // The row fills the full width, factor 1.0f, and then takes padding values 16f
                    // and spacing 8f.
                    val fillModifier = androidx.compose.foundation.layout.c_2.d(modifierCompanion, 1.0f)
                    val spacing = 8f
                    val rowModifier = androidx.compose.foundation.layout.a_2.l(fillModifier, 16f, spacing)
                    val verticalAlignment: b3.j_2 = b3.d_2.N1
                    val rowPolicy: r0_2 = q0_2.a(p1.i_2.a, verticalAlignment, composer, 48)
                    // This sequence recurs in branches 15, 16 and 19. It starts with a0, calls
                    // l(constructor) when S is true or k0 otherwise, then sets the measure policy,
                    // the local map, the key hash and the modifier through p2.b_2.x. The q(true)
                    // at the end of the branch closes it.
                    val compositeKeyHash = composer.T.hashCode()
                    val localMap = composer.m()
                    val materialized = b3.a_2.c(rowModifier, composer)
                    val constructor = a4.k.b
                    composer.a0()
                    if (composer.S) {
                        composer.l(constructor)
                    } else {
                        composer.k0()
                    }
                    p2.b_2.x(rowPolicy, a4.k.f, composer)
                    p2.b_2.x(localMap, a4.k.e, composer)
                    val setCompositeKeyHash = a4.k.g
                    // The key hash is written only when S is true or the value from L differs from
                    // it, so an unchanged hash skips e2_2.o.
                    if (composer.S || composer.L() != compositeKeyHash) {
                        e2_2.o(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    p2.b_2.x(materialized, a4.k.d, composer)
                    // The icon is drawn 18f in size and tinted with colour field s.
                    val icon = q9_2.a()
                    val iconTint = (composer.k(h1_2.a) as g1_2).s
                    i3_2.b(icon, null, androidx.compose.foundation.layout.c_2.k(modifierCompanion, 18f), iconTint, composer, 432, 0)
                    // The !! on the next line throws NullPointerException when the state holds no
                    // cashier, so this branch must only run once a cashier is set.
                    val cashier = cashierState.value as Cashier?
                    val name = cashier!!.name
                    val textStyle: m0_2 = (composer.k(g7_2.a) as f7_2).k_2
                    val fontWeight = p4.u_2.I1
                    // The weight tested is the constant 1.0f, so the message call is not reached
                    // here. Only a weight of zero or less would reach it.
                    if (!(1.0f > 0.0)) {
                        q1.a_2.a("invalid weight; must be greater than zero")
                    }
                    // The name takes a weight of 1.0f with fill, so it uses the row width left
                    // after the icon and button. It is padded by the same 8f spacing.
                    y6_2.b(name,
                            androidx.compose.foundation.layout.a_2.m(LayoutWeightElement(1.0f, true), spacing, 0.0f,
                            2), 0L, 0L, fontWeight, null, 0L, null, 0L, 0, false, 0, 0, textStyle, composer, 1572864, 0, 131004)
                    // The plain or evaluates both i and g on every pass, unlike ||, which would
                    // skip g once i returned true.
                    val changedActions = composer.i(viewModel) or composer.g(onAction)
                    var onClick = composer.L()
                    if (changedActions || onClick === empty) {
                        // ViewModelActionLambda mode 10 captures both the view model and onAction,
                        // which is why both are part of the change check above.
                        onClick = ViewModelActionLambda(viewModel, 10, onAction)
                        composer.h0(onClick)
                    }
                    x4_2.o(onClick as jl.a_2<b0_2>, null, false, null, null, null, null, CashierScreens.CashierButtonContent, composer, 805306368, 510)
                    // This q(true) closes the row opened by a0 at the start of the branch.
                    composer.q(true)
                } else {
                    composer.R()
                }
                return unit
            }
            4 -> {
                // Forwards the form state, dismiss action and change callback to FormScreen
                // unchanged.
                val state = capture1 as FormState
                val onDismiss = capture3 as jl.a_2<b0_2>
                val onChange = capture2 as jl.k<Any?, b0_2>
                val composer = first as p2.r_2
                FormScreens.FormScreen(state, onDismiss, onChange, composer, p2.b_2.A(1))
                return unit
            }
            5 -> {
                // The fragment is cast to SalesIntellectReviewFragment and then used as a u6.s_2,
                // so only P() is needed from it here.
                val integrationName = capture3 as String
                val fragment: u6.s_2 = capture1 as SalesIntellectReviewFragment
                val navController = capture2 as g7.x_2
                val composer = first as p2.r_2
                val changed = second as Int
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    val activity = fragment.P()
                    // Each navigation lambda has its own i(navController) check and its own L/h0
                    // pair. Back uses NavigationActionLambda mode 9 and done uses mode 10.
                    val changedController = composer.i(navController)
                    var onBack = composer.L()
                    if (changedController || onBack === empty) {
                        onBack = NavigationActionLambda(navController, 9)
                        composer.h0(onBack)
                    }
                    val backAction = onBack as jl.a_2<b0_2>
                    val changedControllerAgain = composer.i(navController)
                    var onDone = composer.L()
                    if (changedControllerAgain || onDone === empty) {
                        onDone = NavigationActionLambda(navController, 10)
                        composer.h0(onDone)
                    }
                    // Passes the integration name, the activity from P(), both actions and null
                    // for the fifth parameter, with 0 as the last argument.
                    ReviewScreens.ReviewScreen(integrationName, activity, backAction, onDone as jl.a_2<b0_2>, null, composer, 0)
                } else {
                    composer.R()
                }
                return unit
            }
            6 -> {
                // Forwards to CategoryEditor with p2.b_2.A(49), unlike the A(1) used by most
                // forwarding branches.
                val category = capture1 as Category
                val onDismiss = capture3 as jl.a_2<b0_2>
                val onSave = capture2 as jl.k<Any?, b0_2>
                val composer = first as p2.r_2
                CategoryScreens.CategoryEditor(category, onDismiss, onSave, composer, p2.b_2.A(49))
                return unit
            }
            7 -> {
                // This builds the same colour set as showDialog, but with a fixed category title,
                // an ActionButtonLambda mode 14 dismiss slot and a CategoryFormLambda mode 0 slot
                // over the two text states.
                val onDismiss = capture3 as jl.a_2<b0_2>
                val nameState = capture1 as y0_2<String>
                val descriptionState = capture2 as y0_2<String>
                val composer = first as p2.r_2
                val changed = second as Int
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    val dialogMinWidth = c7_2.a
                    val colorLocal: p2_2 = h1_2.a
                    val primary = (composer.k(colorLocal) as g1_2).a
                    val onPrimary = (composer.k(colorLocal) as g1_2).b
                    val colors: b7_2 = c7_2.b(primary, (composer.k(colorLocal) as g1_2).b, onPrimary, (composer.k(colorLocal) as g1_2).b, composer, 34)
                    m2.y_2.e(CategoryScreens.CategoryDialogTitle, null, x2.g_2.d(-560625794, ActionButtonLambda(14, onDismiss), composer),
                            x2.g_2.d(-1094982731, CategoryFormLambda(nameState, descriptionState, 0), composer), 0.0f, null, colors, composer, 3462, 178)
                } else {
                    composer.R()
                }
                return unit
            }
            8 -> {
                // Forwards the nav controller, the activity and the DetailViewModel to
                // DetailScreen.
                val navController = capture3 as g7.x_2
                val activity = capture1 as u6.v_2
                val viewModel = capture2 as DetailViewModel
                val composer = first as p2.r_2
                DetailScreens.DetailScreen(navController, activity, viewModel, composer, p2.b_2.A(1))
                return unit
            }
            9 -> {
                // Position-tracking branch. It keeps node.a2 aligned with the node's current
                // position, passes the change to r6_2.a and forwards the offset to the node's
                // channel when one exists.
                val node = capture3 as i1_2
                val lastPosition = capture1 as kotlin.jvm.internal.Ref.LongRef
                val tracker = capture2 as v0.h_2
                val change = first as u3.s_2
                val offset = second as h3.b_2
                // The node's current position comes from a4.g_2.w(node).u(0L) and is compared with
                // the value kept in lastPosition from the previous call.
                val position = a4.g_2.w(node).u(0L)
                // Only when the position has moved is the difference folded into node.a2. An
                // unmoved node leaves a2 as it was.
                if (!h3.b_2.b(position, lastPosition.element)) {
                    val delta = h3.b_2.d(position, lastPosition.element)
                    node.a2 = h3.b_2.e(node.a2, delta)
                }
                // lastPosition is updated on every call, moved or not, so the next delta is
                // measured from this call's position.
                lastPosition.element = position
                r6_2.a(tracker, change, node.a2)
                // X1 may be null, and then the offset is not sent; the rest of this branch still
                // runs.
                val channel = node.X1
                if (channel != null) {
                    channel.s(l1.m_2(offset.a))
                }
                return unit
            }
            10 -> {
                // Receives a running Float value and offers target only the part not yet accounted
                // for in previous.
                val previous = capture3 as kotlin.jvm.internal.Ref.FloatRef
                val scrollable = capture1 as p1_2
                val scope = capture2 as n1_2
                val value = first as Float
                // The amount offered is value minus previous, not minus the last value seen. If
                // target consumes less than offered, the remainder is offered again on the next
                // call.
                val delta = scrollable.h(scrollable.d(value - previous.element))
                val target: p1_2 = scope.a
                val consumed = scrollable.d(scrollable.g(target.c(target.k, delta, 1)))
                // previous grows only by what target consumed. For example, with previous at 0 and
                // a call that consumes nothing, previous stays 0, and the next call offers the
                // full value again.
                previous.element += consumed
                return unit
            }
            11 -> {
                // Forwards content, the x2.b_2 lambda and the padding to p5_2.b.
                val content = capture3 as jl.n_2<Any?, Any?, b0_2>
                val lambda = capture1 as x2.b_2
                val padding = capture2 as l0_2
                val composer = first as p2.r_2
                p5_2.b(content, lambda, padding, composer, p2.b_2.A(1))
                return unit
            }
            12 -> {
                // Matches the constructor at 881, which stores state in capture3, modifier in
                // capture2 and content in capture1.
                val state = capture3 as f6_2
                val modifier = capture2 as b3.t_2
                val content = capture1 as jl.o_2<Any?, Any?, Any?, b0_2>
                val composer = first as p2.r_2
                x4_2.m(state, modifier, content, composer, p2.b_2.A(7))
                return unit
            }
            13 -> {
                // POS action branch. It shows a submit button when items exist, a disabled fetch
                // button when the list is empty, and nothing while loading.
                val onSubmit = capture3 as jl.a_2<b0_2>
                val onFetch = capture1 as jl.a_2<b0_2>
                val uiState: o2_2<*> = capture2 as y0_2<*>
                val composer = first as p2.r_2
                val changed = second as Int
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    // While loading, only W with its own key runs before the closing q(false), so
                    // no button is drawn.
                    if (!(uiState.value as PosUiState).isLoading) {
                        composer.W(576710081)
                        // The items collection is read again from the state value, and an empty
                        // list chooses the fetch path.
                        if (!((uiState.value as PosUiState).items as Collection<*>).isEmpty()) {
                            composer.W(576749203)
                            // enabled recomputes the non-empty test. For the same state value this
                            // is true on this path, since the branch was only entered with a
                            // non-empty list.
                            x4_2.b(onSubmit,
                                    androidx.compose.ui.platform.a_2.a(androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.c_2.d(modifierCompanion,
                                    1.0f), 8f), "submitOrderButton"),
                                    !((uiState.value as PosUiState).items as Collection<*>).isEmpty(), null, null, null, null,
                                    null, PosScreens.SubmitOrderButtonContent, composer, 805306416, 504)
                            composer.q(false)
                        } else {
                            composer.W(577209367)
                            // The fetch button is always passed false for enabled and the tag
                            // "fetchOrderButton".
                            x4_2.b(onFetch,
                                    androidx.compose.ui.platform.a_2.a(androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.c_2.d(modifierCompanion,
                                    1.0f), 8f), "fetchOrderButton"), false, null, null, null, null, null, PosScreens.FetchOrderButtonContent,
                                    composer, 805306416, 508)
                            composer.q(false)
                        }
                    } else {
                        composer.W(567349631)
                    }
                    composer.q(false)
                } else {
                    composer.R()
                }
                return unit
            }
            14 -> {
                // Forwards the item, the click action and the modifier to ItemRow.
                val item = capture1 as Item
                val onClick = capture3 as jl.a_2<b0_2>
                val modifier = capture2 as b3.t_2
                val composer = first as p2.r_2
                PosScreens.ItemRow(item, onClick, modifier, composer, p2.b_2.A(1))
                return unit
            }
            15 -> {
                // POS order header. A full-width column holds a clickable summary row and, below
                // it, a section shown or hidden by the expanded flag.
                val expanded = capture3 as y0_2<Boolean>
                val uiState = capture1 as y0_2<PosUiState>
                val viewModel = capture2 as PosViewModel
                val composer = first as p2.r_2
                val changed = second as Int
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    val headerModifier = androidx.compose.foundation.a_2.a(androidx.compose.foundation.layout.c_2.d(modifierCompanion, 1.0f),
                            (composer.k(h1_2.a) as g1_2).p, h0_2.a)
                    val columnPolicy = p1.p_2.a(p1.i_2.c, b3.d_2.P1, composer, 0)
                    val compositeKeyHash = composer.T.hashCode()
                    val localMap = composer.m()
                    val materialized = b3.a_2.c(headerModifier, composer)
                    val constructor = a4.k.b
                    composer.a0()
                    if (composer.S) {
                        composer.l(constructor)
                    } else {
                        composer.k0()
                    }
                    val setMeasurePolicy = a4.k.f
                    p2.b_2.x(columnPolicy, setMeasurePolicy, composer)
                    val setLocalMap = a4.k.e
                    p2.b_2.x(localMap, setLocalMap, composer)
                    val setCompositeKeyHash = a4.k.g
                    if (composer.S || composer.L() != compositeKeyHash) {
                        e2_2.o(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    val setModifier = a4.k.d
                    p2.b_2.x(materialized, setModifier, composer)
                    val rowBase = androidx.compose.foundation.layout.c_2.d(modifierCompanion, 1.0f)
                    // The toggle lambda is built only when L yields the sentinel. There is no
                    // change check, so the first ToggleLambda mode 1 keeps its original expanded
                    // holder on later calls.
                    var onToggle = composer.L()
                    if (onToggle === empty) {
                        onToggle = ToggleLambda(expanded, 1)
                        composer.h0(onToggle)
                    }
                    val rowModifier = androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.a_2.c(15, rowBase,
                            null, onToggle as jl.a_2<b0_2>, false), 16f, 12f)
                    // The second a0 below nests a row inside the column, so two q(true) calls are
                    // needed later, one for each.
                    val rowPolicy: r0_2 = q0_2.a(p1.i_2.g, b3.d_2.N1, composer, 54)
                    val rowKeyHash = composer.T.hashCode()
                    val rowLocalMap = composer.m()
                    val rowMaterialized = b3.a_2.c(rowModifier, composer)
                    composer.a0()
                    if (composer.S) {
                        composer.l(constructor)
                    } else {
                        composer.k0()
                    }
                    p2.b_2.x(rowPolicy, setMeasurePolicy, composer)
                    p2.b_2.x(rowLocalMap, setLocalMap, composer)
                    if (composer.S || composer.L() != rowKeyHash) {
                        e2_2.o(rowKeyHash, composer, rowKeyHash, setCompositeKeyHash)
                    }
                    p2.b_2.x(rowMaterialized, setModifier, composer)
                    // The summary reads item count and customer from the current state value on
                    // each call.
                    val itemCount: BigDecimal = (uiState.value as PosUiState).itemCount
                    val customer = (uiState.value as PosUiState).customer
                    var name = customer?.name
                    // A null name yields "Cash" when there is no customer at all, and "No Name"
                    // when a customer exists without a name.
                    if (name == null) {
                        name = if ((uiState.value as PosUiState).customer == null) {
                            "Cash"
                        } else {
                            "No Name"
                        }
                    }
                    // With itemCount 2.5 and no customer, summary becomes "Items - 2.5 | Customer:
                    // Cash". BigDecimal's toString keeps its scale, so 3.00 shows as "3.00".
                    val summary = "Items - " + itemCount + " | Customer: " + name
                    val textStyle: m0_2 = (composer.k(g7_2.a) as f7_2).h
                    y6_2.b(summary, null, 0L, 0L, p4.u_2.I1, null, 0L, null, 0L, 0, false, 0, 0, textStyle, composer, 1572864, 0,
                            131006)
                    // Both the icon and its description follow expanded: "Collapse" when true,
                    // "Expand" when false.
                    i3_2.b(if (expanded.value as Boolean) s8_2.c() else t8_2.b(),
                            if (expanded.value as Boolean) "Collapse" else "Expand", null, 0L, composer, 0, 12)
                    // Closes the row, so the section below sits under the row inside the column.
                    composer.q(true)
                    // The expanded flag drives androidx.compose.animation.a_2.d. Its content is
                    // OrderSummaryLambda mode 0 over the view model and the uiState holder.
                    androidx.compose.animation.a_2.d(expanded.value as Boolean, null, g1.u_2.c(null, 15),
                            g1.u_2.h(null, 15), null, x2.g_2.d(-1395035555, OrderSummaryLambda(0, viewModel, uiState), composer), composer,
                            1600518, 18)
                    // Closes the outer column opened at the start of the branch.
                    composer.q(true)
                } else {
                    composer.R()
                }
                return unit
            }
            16 -> {
                // Table check branch. A non-null order shows a message that the table is taken,
                // and a null order shows a table-name field with an optional error.
                val order = capture3 as Order?
                val tableNameState = capture1 as y0_2<String>
                val errorState = capture2 as y0_2<String?>
                val composer = first as p2.r_2
                val changed = second as Int
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    val fillModifier = androidx.compose.foundation.layout.c_2.d(modifierCompanion, 1.0f)
                    // The column spaces its children 16f apart and fills the full width.
                    val columnPolicy = p1.p_2.a(p1.i_2.g(16f), b3.d_2.P1, composer, 6)
                    val compositeKeyHash = composer.T.hashCode()
                    val localMap = composer.m()
                    val materialized = b3.a_2.c(fillModifier, composer)
                    val constructor = a4.k.b
                    composer.a0()
                    if (composer.S) {
                        composer.l(constructor)
                    } else {
                        composer.k0()
                    }
                    p2.b_2.x(columnPolicy, a4.k.f, composer)
                    p2.b_2.x(localMap, a4.k.e, composer)
                    val setCompositeKeyHash = a4.k.g
                    if (composer.S || composer.L() != compositeKeyHash) {
                        e2_2.o(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    p2.b_2.x(materialized, a4.k.d, composer)
                    // Each path sits in its own W/q(false) pair, with different keys for the
                    // message and the field.
                    if (order != null) {
                        composer.W(2063289618)
                        // The message is passed to s8.s_2.g as three pieces, with the order's
                        // table name in the middle.
                        y6_2.b(s8.s_2.g("Table ", order.tableName, " already has an active order"), null, 0L,
                                0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                        composer.q(false)
                    } else {
                        composer.W(2063440743)
                        val tableName = tableNameState.value as String
                        val fieldModifier = androidx.compose.ui.platform.a_2.a(androidx.compose.foundation.layout.c_2.d(modifierCompanion,
                                1.0f), "tableNameField")
                        // hasError and error both come from the same state value read twice. For
                        // one state value they agree: the error flag is set exactly when a message
                        // exists.
                        val hasError = (errorState.value as String?) != null
                        val error = errorState.value as String?
                        val supportingText: x2.b_2?
                        if (error == null) {
                            composer.W(2064006089)
                            composer.q(false)
                            supportingText = null
                        } else {
                            composer.W(2064006090)
                            supportingText = x2.g_2.d(-988018975, TextContentLambda(error, 4), composer)
                            composer.q(false)
                        }
                        var onValueChange = composer.L()
                        // Built only when L yields the sentinel. ValueChangeLambda mode 1 receives
                        // both the name and error holders, so typing can update both.
                        if (onValueChange === empty) {
                            onValueChange = ValueChangeLambda(tableNameState, errorState, 1)
                            composer.h0(onValueChange)
                        }
                        // The field gets the current name, the fixed label, the optional
                        // supporting slot and hasError, with true as its single-line argument and
                        // the "tableNameField" tag.
                        i4_2.a(tableName, onValueChange as jl.k<Any?, b0_2>, fieldModifier, false, false, null, PosScreens.TableNameLabel, null, null, null, supportingText, hasError, null,
                                null, null, true, 0, 0, null, null, composer, 1573296, 12582912, 8245176)
                        composer.q(false)
                    }
                    composer.q(true)
                } else {
                    composer.R()
                }
                return unit
            }
            17 -> {
                // Reads the captures exactly as the constructor at 136 stored them, then forwards
                // owner, onEvent and onDispose to n2.g_2.b.
                val owner = capture1 as androidx.lifecycle.x_2
                val onEvent = capture2 as jl.k<Any?, b0_2>
                val onDispose = capture3 as jl.a_2<b0_2>
                val composer = first as p2.r_2
                n2.g_2.b(owner, onEvent, onDispose, composer, p2.b_2.A(1))
                return unit
            }
            18 -> {
                // Item confirm branch. It draws a single button whose lambda submits the value
                // through the view model together with the dialog state.
                val viewModel = capture3 as ItemViewModel
                val value = capture1 as String
                val dialogState = capture2 as y0_2<Boolean>
                val composer = first as p2.r_2
                val changed = second as Int
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    // The change check covers the view model and the value only. A different
                    // dialogState holder alone does not cause SubmitActionLambda mode 11 to be
                    // rebuilt.
                    val changedArgs = composer.i(viewModel) or composer.g(value)
                    var onClick = composer.L()
                    if (changedArgs || onClick === empty) {
                        onClick = SubmitActionLambda(viewModel, value, dialogState, 11)
                        composer.h0(onClick)
                    }
                    x4_2.b(onClick as jl.a_2<b0_2>, null, false, null, null, null, null, null, ItemScreens.ConfirmButtonContent, composer, 805306368, 510)
                } else {
                    composer.R()
                }
                return unit
            }
            19 -> {
                // Category picker. It shows a quick-select chip group built from categories,
                // followed by a free-text field for a custom category.
                val categories = capture3 as List<*>
                val selectedState = capture1 as y0_2<String>
                val customState = capture2 as y0_2<String>
                val composer = first as p2.r_2
                val changed = second as Int
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    // The 8f spacing is used both between column children and as the wider chip
                    // spacing, while 4f is the narrower chip spacing.
                    val spacing = 8f
                    val columnPolicy = p1.p_2.a(p1.i_2.g(spacing), b3.d_2.P1, composer, 6)
                    val compositeKeyHash = composer.T.hashCode()
                    val localMap = composer.m()
                    val materialized = b3.a_2.c(modifierCompanion, composer)
                    val constructor = a4.k.b
                    composer.a0()
                    if (composer.S) {
                        composer.l(constructor)
                    } else {
                        composer.k0()
                    }
                    p2.b_2.x(columnPolicy, a4.k.f, composer)
                    p2.b_2.x(localMap, a4.k.e, composer)
                    val setCompositeKeyHash = a4.k.g
                    if (composer.S || composer.L() != compositeKeyHash) {
                        e2_2.o(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    p2.b_2.x(materialized, a4.k.d, composer)
                    val typographyLocal: p2_2 = g7_2.a
                    val labelStyle: m0_2 = (composer.k(typographyLocal) as f7_2).n
                    val fontWeight = p4.u_2.I1
                    y6_2.b("Quick Select:", null, 0L, 0L, fontWeight, null, 0L, null, 0L, 0, false, 0, 0, labelStyle, composer, 1572870, 0,
                            131006)
                    val chipState = s1.a_2()
                    val wideSpacing: p1.g_2 = p1.i_2.g(spacing)
                    val narrowSpacing: p1.g_2 = p1.i_2.g(4f)
                    var onSelect = composer.L()
                    if (onSelect === empty) {
                        // Built only when L yields the sentinel. SelectionLambda mode 15 captures
                        // the category list, the selected holder and the custom holder in that
                        // order.
                        onSelect = SelectionLambda(categories, selectedState, customState, 15)
                        composer.h0(onSelect)
                    }
                    cf_2.a(chipState, null, null, null, narrowSpacing, wideSpacing, null, false, null, onSelect as jl.k<Any?, b0_2>, composer, 102432768, 6, 670)
                    y6_2.b("Or enter custom category:", null, 0L, 0L, fontWeight, null, 0L, null, 0L, 0, false, 0, 0,
                            (composer.k(typographyLocal) as f7_2).n, composer, 1572870, 0, 131006)
                    val customValue = customState.value as String
                    val fieldModifier = androidx.compose.foundation.layout.c_2.d(modifierCompanion, 1.0f)
                    var onValueChange = composer.L()
                    if (onValueChange === empty) {
                        // ValueChangeLambda mode 2 takes the custom holder first and the selected
                        // holder second, the reverse of the order passed to SelectionLambda above.
                        onValueChange = ValueChangeLambda(customState, selectedState, 2)
                        composer.h0(onValueChange)
                    }
                    // The field shows the custom value with a category label and placeholder, and
                    // fills the full width.
                    i4_2.a(customValue, onValueChange as jl.k<Any?, b0_2>, fieldModifier, false, false, null, ItemScreens.CategoryFieldLabel, ItemScreens.CategoryFieldPlaceholder, null, null, null, false,
                            null, null, null, false, 0, 0, null, null, composer, 14156208, 0, 8388408)
                    composer.q(true)
                } else {
                    composer.R()
                }
                return unit
            }
            20 -> {
                // Forwards the nav controller, setup state and text to SetupScreen.
                val navController = capture3 as g7.x_2
                val state = capture1 as SetupState
                val text = capture2 as String
                val composer = first as p2.r_2
                SetupScreens.SetupScreen(navController, state, text, composer, p2.b_2.A(1))
                return unit
            }
            21 -> {
                // Receipt detail branch. It derives the title, the state and the cashier flag,
                // then builds thirteen action lambdas, each rebuilt only when i reports the
                // fragment changed or L yields the sentinel.
                val detailState: o2_2<*> = capture3 as y0_2<*>
                val fragment = capture1 as ReceiptDetailFragment
                val receipt = capture2 as Receipt
                val composer = first as p2.r_2
                val changed = second as Int
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    // title and state come from two separate reads of the same state holder.
                    val title = (detailState.value as ReceiptDetailState).title
                    val state = detailState.value as ReceiptDetailState
                    val activity = fragment.P()
                    // isCashier is true only for CashierRole.CASHIER; any other role yields false.
                    val isCashier = fragment.viewModel.sessionManager.currentRole == CashierRole.CASHIER
                    val changedBack = composer.i(fragment)
                    var backLambda = composer.L()
                    if (changedBack || backLambda === empty) {
                        // ReceiptActionLambda modes used here: back 3, print 7, share 8, email 9,
                        // download 10, retry 0, refund 1, void 2, copy 4, credit 5 and dismiss 6.
                        backLambda = ReceiptActionLambda(fragment, 3)
                        composer.h0(backLambda)
                    }
                    val onBack = backLambda as jl.a_2<b0_2>
                    val changedPrint = composer.i(fragment)
                    var printLambda = composer.L()
                    if (changedPrint || printLambda === empty) {
                        printLambda = ReceiptActionLambda(fragment, 7)
                        composer.h0(printLambda)
                    }
                    val onPrint = printLambda as jl.a_2<b0_2>
                    val changedShare = composer.i(fragment)
                    var shareLambda = composer.L()
                    if (changedShare || shareLambda === empty) {
                        shareLambda = ReceiptActionLambda(fragment, 8)
                        composer.h0(shareLambda)
                    }
                    val onShare = shareLambda as jl.a_2<b0_2>
                    val changedEmail = composer.i(fragment)
                    var emailLambda = composer.L()
                    if (changedEmail || emailLambda === empty) {
                        emailLambda = ReceiptActionLambda(fragment, 9)
                        composer.h0(emailLambda)
                    }
                    val onEmail = emailLambda as jl.a_2<b0_2>
                    val changedDownload = composer.i(fragment)
                    var downloadLambda = composer.L()
                    if (changedDownload || downloadLambda === empty) {
                        downloadLambda = ReceiptActionLambda(fragment, 10)
                        composer.h0(downloadLambda)
                    }
                    val onDownload = downloadLambda as jl.a_2<b0_2>
                    val changedPhone = composer.i(fragment)
                    var phoneLambda = composer.L()
                    if (changedPhone || phoneLambda === empty) {
                        // Phone and address edits use ReceiptValueLambda modes 0 and 1, typed as
                        // one-argument callbacks rather than plain actions.
                        phoneLambda = ReceiptValueLambda(fragment, 0)
                        composer.h0(phoneLambda)
                    }
                    val onPhoneChange = phoneLambda as jl.k<Any?, b0_2>
                    val changedRetry = composer.i(fragment)
                    var retryLambda = composer.L()
                    if (changedRetry || retryLambda === empty) {
                        retryLambda = ReceiptActionLambda(fragment, 0)
                        composer.h0(retryLambda)
                    }
                    val onRetry = retryLambda as jl.a_2<b0_2>
                    val changedAddress = composer.i(fragment)
                    var addressLambda = composer.L()
                    if (changedAddress || addressLambda === empty) {
                        addressLambda = ReceiptValueLambda(fragment, 1)
                        composer.h0(addressLambda)
                    }
                    val onAddressChange = addressLambda as jl.k<Any?, b0_2>
                    val changedRefund = composer.i(fragment)
                    var refundLambda = composer.L()
                    if (changedRefund || refundLambda === empty) {
                        refundLambda = ReceiptActionLambda(fragment, 1)
                        composer.h0(refundLambda)
                    }
                    val onRefund = refundLambda as jl.a_2<b0_2>
                    val changedVoid = composer.i(fragment)
                    var voidLambda = composer.L()
                    if (changedVoid || voidLambda === empty) {
                        voidLambda = ReceiptActionLambda(fragment, 2)
                        composer.h0(voidLambda)
                    }
                    val onVoid = voidLambda as jl.a_2<b0_2>
                    val changedCopy = composer.i(fragment)
                    var copyLambda = composer.L()
                    if (changedCopy || copyLambda === empty) {
                        copyLambda = ReceiptActionLambda(fragment, 4)
                        composer.h0(copyLambda)
                    }
                    val onCopy = copyLambda as jl.a_2<b0_2>
                    val changedCredit = composer.i(fragment)
                    var creditLambda = composer.L()
                    if (changedCredit || creditLambda === empty) {
                        creditLambda = ReceiptActionLambda(fragment, 5)
                        composer.h0(creditLambda)
                    }
                    val onCredit = creditLambda as jl.a_2<b0_2>
                    val changedDismiss = composer.i(fragment)
                    var dismissLambda = composer.L()
                    if (changedDismiss || dismissLambda === empty) {
                        dismissLambda = ReceiptActionLambda(fragment, 6)
                        composer.h0(dismissLambda)
                    }
                    // The thirteen lambdas are passed in the order they were built, followed by
                    // isCashier and three zero arguments.
                    ReceiptScreens.ReceiptDetailScreen(receipt, title, state, activity, onBack, onPrint, onShare, onEmail, onDownload, onPhoneChange, onRetry, onAddressChange, onRefund, onVoid, onCopy, onCredit,
                            dismissLambda as jl.a_2<b0_2>, isCashier, composer, 0, 0, 0)
                } else {
                    composer.R()
                }
                return unit
            }
            // Delegates to showDialog, which reads its own captures and checks the change bits
            // itself.
            22 -> return showDialog(first, second)
            23 -> {
                // Forwards the account state, back action and change callback to AccountScreen.
                val state = capture1 as AccountState
                val onBack = capture3 as jl.a_2<b0_2>
                val onChange = capture2 as jl.k<Any?, b0_2>
                val composer = first as p2.r_2
                AccountScreens.AccountScreen(state, onBack, onChange, composer, p2.b_2.A(1))
                return unit
            }
            24 -> {
                // Forwards the dashboard state, nav controller and modifier to DashboardScreen.
                val state = capture3 as DashboardState
                val navController = capture1 as g7.x_2
                val modifier = capture2 as b3.t_2
                val composer = first as p2.r_2
                DashboardScreens.DashboardScreen(state, navController, modifier, composer, p2.b_2.A(1))
                return unit
            }
            25 -> {
                // Forwards the organization and both click actions to OrganizationCard.
                val organization = capture1 as Organization
                val onClick = capture3 as jl.a_2<b0_2>
                val onSecondaryClick = capture2 as jl.a_2<b0_2>
                val composer = first as p2.r_2
                OrganizationScreens.OrganizationCard(organization, onClick, onSecondaryClick, composer, p2.b_2.A(1))
                return unit
            }
            // Delegates to showCreateOrganizationButton, which handles its own change check and
            // lambda reuse.
            26 -> return showCreateOrganizationButton(first, second)
            27 -> {
                // Forwards the back, create and cancel callbacks to OrganizationForm.
                val onBack = capture3 as jl.a_2<b0_2>
                val onCreate = capture1 as jl.n_2<Any?, Any?, b0_2>
                val onCancel = capture2 as jl.a_2<b0_2>
                val composer = first as p2.r_2
                OrganizationScreens.OrganizationForm(onBack, onCreate, onCancel, composer, p2.b_2.A(1))
                return unit
            }
            // Delegates to showOrganizationDetail, which forwards all three captures.
            28 -> return showOrganizationDetail(first, second)
            else -> {
                // Catches every selector outside 0 to 28. A selector set by mistake therefore
                // lands here and fails on the casts unless its captures happen to match these
                // types.
                val onBack = capture3 as jl.a_2<b0_2>
                val onSelect = capture1 as jl.k<Any?, b0_2>
                val onCreate = capture2 as jl.a_2<b0_2>
                val composer = first as p2.r_2
                OrganizationScreens.OrganizationSelector(onBack, onSelect, onCreate, composer, p2.b_2.A(1))
                return unit
            }
        }
    }

    /**
     * Arguments are taken in the order capture3, capture1, capture2, so callers must match that
     * order to the branch they select.
     */
    constructor(capture3: Any?, capture1: Any?, capture2: Any?, selector: Int) {
        this.selector = selector
        this.capture3 = capture3
        this.capture1 = capture1
        this.capture2 = capture2
    }

    /**
     * Same mapping as the constructor above. flags is accepted but never stored.
     */
    constructor(capture3: Any?, capture1: Any?, capture2: Any?, flags: Int, selector: Int) {
        this.selector = selector
        this.capture3 = capture3
        this.capture1 = capture1
        this.capture2 = capture2
    }

    /**
     * The action always lands in capture3. For branch 13, a call (fetch, submit, state, 13) stores
     * submit in capture3 and fetch in capture1, which is where that branch reads onSubmit and
     * onFetch.
     */
    constructor(capture1: Any?, action: jl.a_2<*>, capture2: Any?, selector: Int) {
        this.selector = selector
        this.capture1 = capture1
        this.capture3 = action
        this.capture2 = capture2
    }

    /**
     * Same mapping as the constructor above, with flags dropped.
     */
    constructor(capture1: Any?, action: jl.a_2<*>, capture2: Any?, flags: Int, selector: Int) {
        this.selector = selector
        this.capture1 = capture1
        this.capture3 = action
        this.capture2 = capture2
    }

    /**
     * Fixed to selector 12. state, modifier and content go to capture3, capture2 and capture1,
     * matching the reads in that branch, and flags is not stored.
     */
    constructor(state: f6_2, modifier: b3.t_2, content: jl.o_2<*, *, *, *>, flags: Int) {
        selector = 12
        capture3 = state
        capture2 = modifier
        capture1 = content
    }
}
