/*
 * Returns a value chosen by kind each time it is invoked, as a Function0, so a caller can put off
 * building the value until it needs it. Most kinds return a constant or a newly built object. Kind
 * 0 builds a table from destination to permission, and kind 21 builds an object with OS details,
 * logging the error and giving null if that fails. The listed library kinds throw, and any other
 * kind falls through to Unit.
 */
package app.init

import android.os.Build
import io.ktor.util.date.Month
import io.ktor.util.date.WeekDay
import net.lorsavia.zw.wiiva.data.local.AppDatabase_Impl
import net.lorsavia.zw.wiiva.domain.model.Permission
import net.lorsavia.zw.wiiva.staging.R
import mi.F
import mi.X

/**
 * The kind is fixed at construction, so one instance runs the same branch on every call.
 */
class ServiceProvider(@JvmField val kind: Int) : Function0<Any?> {

    constructor(database: AppDatabase_Impl, kind: Int) : this(kind)

    override fun invoke(): Any? {
        when (this.kind) {
            // Maps each navigation destination id to the one Permission it needs, and several
            // destinations share a permission. For example, nav_config, nav_organization_settings,
            // nav_bridge_settings and nav_migration all need MANAGE_CONFIG. A new map is built on
            // each invoke.
            0 -> return mapOf(R.id.nav_config to Permission.MANAGE_CONFIG, R.id.nav_organization_settings to Permission.MANAGE_CONFIG, R.id.nav_bridge_settings to Permission.MANAGE_CONFIG, R.id.nav_migration to Permission.MANAGE_CONFIG, R.id.nav_tax_config to Permission.MANAGE_TAX_CONFIG, R.id.nav_manage_cashiers to Permission.MANAGE_CASHIERS, R.id.nav_cashier_form to Permission.MANAGE_CASHIERS, R.id.nav_credit_items to Permission.ISSUE_CREDIT_NOTE, R.id.nav_debit_items to Permission.ISSUE_DEBIT_NOTE, R.id.nav_items_list to Permission.MANAGE_ITEMS, R.id.nav_item_form to Permission.MANAGE_ITEMS, R.id.nav_edit_categories to Permission.MANAGE_ITEMS, R.id.nav_reports to Permission.VIEW_REPORTS, R.id.nav_vat_return to Permission.VIEW_REPORTS, R.id.nav_customer_form to Permission.MANAGE_CUSTOMERS, R.id.nav_customer_balance to Permission.MANAGE_CUSTOMERS, R.id.nav_exchange_rates to Permission.MANAGE_EXCHANGE_RATES, R.id.nav_integrations to Permission.MANAGE_INTEGRATIONS, R.id.nav_orders_list to Permission.MANAGE_ORDERS, R.id.nav_purchase_receipt to Permission.MANAGE_PURCHASE_RECEIPTS, R.id.nav_purchase_receipt_list to Permission.MANAGE_PURCHASE_RECEIPTS)
            1 -> {
                // Kinds 1 and 2 build their results with the same call, and each invoke makes that
                // call again.
                return p2.b_2.t("")
            }
            2 -> {
                return p2.b_2.t("")
            }
            5 -> {
                return true
            }
            6 -> {
                return m2.q1_2.a
            }
            7 -> {
                return m2.u1_2.a
            }
            8 -> {
                return m2.v1_2.a
            }
            9 -> {
                return m2.h1_2.e(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, -1)
            }
            10 -> {
                return true
            }
            11 -> {
                return 1.0f
            }
            12 -> {
                return true
            }
            13 -> {
                return y4.f_2(48)
            }
            14 -> {
                return false
            }
            16 -> {
                return m2.w4_2()
            }
            17 -> {
                return m2.t5()
            }
            18 -> {
                return y4.f_2(0)
            }
            19 -> {
                return o2.z0_2.a
            }
            20 -> {
                return m2.f7_2(o2.y0_2.d, o2.y0_2.e, o2.y0_2.f, o2.y0_2.g, o2.y0_2.h, o2.y0_2.i, o2.y0_2.m, o2.y0_2.n, o2.y0_2.o, o2.y0_2.a, o2.y0_2.b, o2.y0_2.c, o2.y0_2.j, o2.y0_2.k, o2.y0_2.l)
            }
            21 -> {
                try {
                    // Fails when the platform reports no release string
                    val release: String = Build.VERSION.RELEASE
                    return mi.b_2()
                } catch (e: Exception) {
                    val logger = mi.c_2.c
                    val level = wi.a_2.ERROR
                    // The message is written only when ERROR ranks at or above the logger's
                    // current level, and that level falls back to mi.c_2.b when X is null.
                    if (level >= ((logger.X as wi.a_2?) ?: mi.c_2.b)) {
                        logger.F(level, e, "Failed to get OS information, please report this issue")
                    }
                    // Returning null keeps the exception from reaching the caller, which must then
                    // handle a missing result.
                    return null
                }
            }
            28 -> {
                return cs.x_2(cs.w_2())
            }
            // Library kinds that R8 merged in (ktor date enum serializers, Compose material defaults,
            // and others); nothing in the program builds them. Their lines are in
            // LibraryDefaultProvider, out of the build.
            3, 4, 15, 22, 23, 24, 25, 26, 27 -> throw IllegalArgumentException("ServiceProvider kind $kind is library code")
            else -> {
                // Kinds not listed, such as 29 or any negative value, return Unit instead of
                // throwing, unlike the library kinds above.
                return Unit
            }
        }
    }
}
