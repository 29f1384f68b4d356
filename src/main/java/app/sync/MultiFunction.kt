/*
 * Dispatches one callback per integer kind. Each branch casts the captured value and the argument
 * to its own types, then does one of four things: navigate from a fragment, hand a token to a
 * coroutine task, write text into a view model's flow, or scan a list of barcodes. Kinds 10 and 25
 * navigate, 11 builds a CoroutineTask, 15 and 26 update text, and 24 forwards the first accepted
 * barcode value to another MultiFunction kept in the captured holder. Every branch returns Unit.
 */
package app.sync

import android.os.Bundle
import app.actions.CoroutineTask
import app.integrations.IntegrationSetupViewModel
import app.product.HsCodeMappingViewModel
import app.dispatch3.MultiModeHolder
import app.currency.ui.ItemsListViewModel
import java.util.regex.Pattern
import net.lorsavia.zw.wiiva.staging.R
import net.lorsavia.zw.wiiva.ui.integrations.IntegrationFragment
import net.lorsavia.zw.wiiva.ui.items.ItemsListFragment
import dp.a
import y3.i
import e8.A0
import g7.b
import e8.c0
import e8.w0
import i3.b
import o3.a
import o3.b
import o3.d
import qo.k
import mg.a
import mg.p
import mg.r

/**
 * Single-argument function shared by several callbacks: [kind] selects the
 * behaviour and [captured] holds the value the callback closes over.
 */
class MultiFunction(
    @JvmField val kind: Int,
    @JvmField val captured: Any?,
) : (Any?) -> Any? {

    /**
     * Each kind expects its own captured and argument types. A mismatch throws ClassCastException.
     * The library branches that R8 merged in (2 to 9, 12 to 14, 16 to 19, 21, 22, 27, 28 and the
     * catch-all) stand in LibraryNodeFunctions, and the own kinds 1, 20 and 23, which nothing
     * builds, in UnbuiltScreenFunctions; any other kind throws.
     */
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            10 -> {
                val fragment = captured as IntegrationFragment
                val integrationSource = arg as String
                val navController = tc.v_2.b(fragment)
                // The source string goes into the navigation arguments under the key
                // "integrationSource", built from a single-pair array.
                navController.b(R.id.nav_hs_code_mapping, tc.b0_2.a(arrayOf(Pair("integrationSource", integrationSource))), null)
                Unit
            }
            11 -> {
                val viewModel = captured as IntegrationSetupViewModel
                val token = arg as String
                // CoroutineTask kind 8 receives both the view model and the token, so the task
                // works with exactly the string this callback was given.
                no.z_2.z(androidx.lifecycle.x0_2.i(viewModel), null, null, CoroutineTask(8, null, null, viewModel, token) as Function2<*, *, *>, 3)
                Unit
            }
            15 -> {
                val viewModel = captured as HsCodeMappingViewModel
                val value = arg as String
                // Handled the same way as kind 26, but writes to HsCodeMappingViewModel's
                // textFlow.
                viewModel.textFlow.k(null, value)
                Unit
            }
            24 -> {
                // Accepted values go to the holder's primary function, so kind 24 needs a holder
                // whose primary is a MultiFunction; anything else throws ClassCastException.
                val onDetected = (captured as MultiModeHolder).primary as MultiFunction
                @Suppress("UNCHECKED_CAST")
                for (barcode in arg as List<mg.a_2>) {
                    val source = barcode.a
                    val format = source.r()
                    // Format 5 values are forwarded without a check. Every other format, 7
                    // included, must be 8 to 13 digits: "12345678" passes, while "1234567" and
                    // "12345678A" are skipped.
                    if (format != 5) {
                        if (format != 7) {
                            // A null value skips this barcode and moves on to the next one.
                            val code = source.p() ?: continue
                            if (!Pattern.compile("^\\d{8,13}$").matcher(code).matches()) {
                                continue
                            }
                            onDetected.invoke(code)
                        } else {
                            val code = source.p() ?: continue
                            if (!Pattern.compile("^\\d{8,13}$").matcher(code).matches()) {
                                continue
                            }
                            onDetected.invoke(code)
                        }
                    } else {
                        val url = source.p() ?: continue
                        onDetected.invoke(url)
                    }
                    // Reached only after forwarding a value, so at most one barcode per list
                    // reaches onDetected. A list where none qualify forwards nothing.
                    break
                }
                Unit
            }
            25 -> {
                val fragment = captured as ItemsListFragment
                val itemUuid = arg as String?
                val args = Bundle()
                // With a null uuid the bundle stays empty, and nav_item_form opens without an
                // item_uuid argument.
                if (itemUuid != null) {
                    args.putString("item_uuid", itemUuid)
                }
                tc.v_2.b(fragment).b(R.id.nav_item_form, args, null)
                Unit
            }
            26 -> {
                val viewModel = captured as ItemsListViewModel
                val value = arg as String
                // The string argument is written to textFlow through k, with null as the first
                // argument.
                viewModel.textFlow.k(null, value)
                Unit
            }
            else -> throw IllegalArgumentException("MultiFunction kind $kind")
        }
    }
}
