package app.bridge

import androidx.lifecycle.viewmodel.CreationExtras
import app.fiscal4.ReceiptTaxCalculator as HandlerOwner

/**
 * Kind 9 is a creation-extras key (ViewModelFactory.SPEC). The HandlerOwner constructor fixes kind
 * 11: the receipt totals calculator built over a ReceiptTaxCalculator, which the receipt view model
 * is handed and holds. The library kinds R8 merged in stand in LibraryHandlers.
 */
class CompositeHandler(@JvmField val kind: Int) : CreationExtras.Key<Any?> {

    constructor(owner: HandlerOwner) : this(11)
}
