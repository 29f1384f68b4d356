/*
 * Flow collector that copies emitted lists into the view model's state flows. Variant 0 stores the
 * list as it is in taxRateOptions. Any other variant keeps only the items whose getDeletedAt() is
 * null and publishes that new list to hsCodes.
 */
package app.receipt.ui2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.lorsavia.zw.wiiva.domain.model.Item;
import kotlinx.coroutines.flow.MutableStateFlow;
import uk.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class ReceiptItemsCollector implements FlowCollector {
    public final int variant;
    public final ReceiptViewModel viewModel;

    public ReceiptItemsCollector(ReceiptViewModel viewModel, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        Object next;
        switch (this.variant) {
            case 0:
                List taxRates = (List) value;
                this.viewModel.taxRateOptions.setValue(taxRates);
                return Unit.INSTANCE;
            default:
                List items = (List) value;
                MutableStateFlow hsCodes = this.viewModel.hsCodes;
                Iterable iterable = (Iterable) items;
                // A new list is built on every emission, so hsCodes receives a fresh value even
                // when nothing was removed. An empty input produces an empty list.
                ArrayList<Object> activeItems = new ArrayList<>();
                Iterator iterator = iterable.iterator();
                while (iterator.hasNext()) {
                    next = iterator.next();
                    // The cast throws ClassCastException if any element is not an Item.
                    if (((Item) next).getDeletedAt() == null) {
                        activeItems.add(next);
                    }
                }
                hsCodes.setValue(activeItems);
                return Unit.INSTANCE;
        }
    }
}
