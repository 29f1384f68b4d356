/*
 * Applies a picked HsCodeEntity to the form states. Its hscode becomes the selected name, and a
 * description starting with EXEMPT: selects the first tax without a percent. Both kind branches
 * run the same steps.
 */
package app.receipt.ui2

import net.lorsavia.zw.wiiva.domain.model.prinezo.Tax
import app.bridge2.d1_2
import app.bridge2.y0_2
import app.db.entity.HsCodeEntity
import p2.h

/**
 * Handler for HsCode entity selection.
 */
class TaxSelectionHandler(
    private val taxes: List<Tax>,
    private val selectedNameState: y0_2<String>,
    private val selectedTaxState: d1_2,
    private val exemptState: y0_2<Boolean>,
    private val kind: Int,
) : Function1<HsCodeEntity, Unit> {
    override fun invoke(selected: HsCodeEntity) {
        when (kind) {
            0 -> {
                selectedNameState.value = selected.hscode
                // The prefix check is case-sensitive. If every tax has a taxPercent, the selected
                // tax is left unchanged.
                if (selected.description.startsWith("EXEMPT:")) {
                    taxes.firstOrNull { it.taxPercent == null }?.let {
                        selectedTaxState.h(it.taxID)
                    }
                }
                // exemptState becomes false on every selection, exempt or not.
                exemptState.value = false
            }

            else -> {
                selectedNameState.value = selected.hscode
                if (selected.description.startsWith("EXEMPT:")) {
                    taxes.firstOrNull { it.taxPercent == null }?.let {
                        selectedTaxState.h(it.taxID)
                    }
                }
                exemptState.value = false
            }
        }
    }
}
