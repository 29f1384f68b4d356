package app.init

/**
 * The view-model keys of the graph. FeatureFlagsModule.createFlags lists the 43 view models that
 * Hilt may build under the names R8 gave their classes; ComponentSwitchingProvider builds the same
 * view models, in the same order, under its ids 0 to 42. Hilt looks a view model up by its class
 * name, so both maps are keyed by these names. The users screen's view model (id 43), which the
 * tree lacked, is listed in createFlags under its class name.
 */
object ViewModelKeys {
    /** The class built by each id of ComponentSwitchingProvider. */
    @JvmField
    val CLASS_NAMES = arrayOf(
        "app.composables.RegistrationViewModel",
        "app.currency.ui.VatSettingsViewModel",
        "app.auth.ui.AuthViewModel",
        "app.print.BridgeSettingsViewModel",
        "app.canteen.ui.CanteenViewModel",
        "cashier.form.CashierFormViewModel",
        "app.ui.cashier.LoginViewModel",
        "app.config2.ConfigViewModel",
        "app.receipt4.CreditNoteViewModel",
        "app.cashier.CashierViewModel",
        "app.ui.customer.CustomerFormViewModel",
        "app.ui.customer.CustomerSearchViewModel",
        "app.receipt4.DebitNoteViewModel",
        "app.currency.ui.CategoriesViewModel",
        "app.exchangerate.ExchangeRateListViewModel",
        "app.gallery.callbacks.KeyResetViewModel",
        "app.ui.screens.HistoryViewModel",
        "app.home.compose.HomeViewModel",
        "app.product.HsCodeMappingViewModel",
        "app.integrations.IntegrationSetupViewModel",
        "app.currency.ui.ItemFormViewModel",
        "app.currency.ui.ItemsListViewModel",
        "cashier.form.ManageCashiersViewModel",
        "app.onboarding.ManualConfigViewModel",
        "app.backup.MigrationViewModel",
        "app.onboarding.OnboardingViewModel",
        "app.checkout.OrdersListViewModel",
        "app.daldara.CurrencySettingsViewModel",
        "app.pos.ui.PosViewModel",
        "app.payments.PaymentMethodSettingsViewModel",
        "app.pos.ui.PaymentViewModel",
        "app.receipt2.PendingInvoicesViewModel",
        "app.print.PrintViewModel",
        "app.print.SalesViewModel",
        "purchase.PurchaseReceiptListViewModel",
        "purchase.PurchaseReceiptViewModel",
        "app.receipt4.CreditDebitNoteViewModel",
        "app.receipt.ui2.ReceiptViewModel",
        "app.reports.ReportsViewModel",
        "app.receipt.ui.ReceiptViewModel",
        "app.print.PrintEventsViewModel",
        "app.print.PrintEventsViewModel2",
        "app.coroutine.VatReturnViewModel",
        "net.lorsavia.zw.wiiva.ui.users.UserListViewModel",
    )

    /** The same classes as createFlags names them, in the same order. */
    private val R8_NAMES = arrayOf(
        "qq.f", "ir.d", "rq.k", "wr.f", "nr.y", "tq.h", "sq.k", "vq.f0", "sr.s", "yq.h", "xq.g",
        "xq.p", "sr.k0", "ir.p", "zq.l", "ar.j", "br.f", "cr.q", "fr.h", "er.c0", "ir.o0", "ir.y0",
        "tq.q", "kr.i", "jr.o", "kr.q", "lr.l", "vr.a0", "mr.c1", "or.g", "mr.x1", "gr.n", "wr.o",
        "wr.u", "pr.f0", "pr.z0", "sr.k1", "qr.w0", "ur.g", "hr.f0", "wr.a0", "wr.h0", "as.z",
    )

    /** Re-keys createFlags' map by class name; a key that is not in the list stays as it is. */
    @JvmStatic
    fun classNames(keys: Map<String, Any>): Map<String, Any> {
        val renamed = LinkedHashMap<String, Any>(keys.size)
        for ((key, value) in keys) {
            val index = R8_NAMES.indexOf(key)
            renamed[if (index >= 0) CLASS_NAMES[index] else key] = value
        }
        return renamed
    }
}
