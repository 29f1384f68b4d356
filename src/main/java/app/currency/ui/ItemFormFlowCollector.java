/*
 * Receives flow emissions and writes them into an ItemFormViewModel's state. Kind 0 turns API
 * status values into loading, product and message updates. Any other kind logs a list of
 * categories and then stores it. emit does its work directly, without suspending.
 */
package app.currency.ui;

import android.util.Log;

import java.util.List;

import net.lorsavia.zw.wiiva.domain.model.Category;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;

public final class ItemFormFlowCollector implements FlowCollector {

    public final int kind;

    public final ItemFormViewModel viewModel;

    public ItemFormFlowCollector(ItemFormViewModel itemFormViewModel, int kind) {
        this.kind = kind;
        this.viewModel = itemFormViewModel;
    }

    @Override // qo.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        int which = this.kind;
        kotlin.Unit unit = uk.Unit.INSTANCE;
        ItemFormViewModel itemFormViewModel = this.viewModel;
        switch (which) {
            case 0:
                // Loading sets loading to true. Success clears it and stores the data as the
                // selected product. ErrorStatus clears it and puts the message in description.
                // ApiEmpty changes nothing.
                app.certificates.ApiResult status = (app.certificates.ApiResult) obj;
                boolean z = status instanceof app.certificates.LoadingStatus;
                if (z) {
                    itemFormViewModel.loading.setValue(Boolean.TRUE);
                } else if (status instanceof app.certificates.Success) {
                    itemFormViewModel.loading.setValue(Boolean.FALSE);
                    itemFormViewModel.selectedCode.setValue((net.lorsavia.zw.wiiva.data.remote.integrations.openfoodfacts.OpenFoodFactsProduct) ((app.certificates.Success) status).getData());
                } else if (status instanceof app.certificates.ErrorStatus) {
                    itemFormViewModel.loading.setValue(Boolean.FALSE);
                    itemFormViewModel.description.setValue(((app.certificates.ErrorStatus) status).getMessage());
                } else if (!(status instanceof app.certificates.ApiEmpty)) {
                    // Reached for any other subtype and for null, since null fails every
                    // instanceof test, including the ApiEmpty one.
                    throw new cn.NoWhenBranchMatchedException();
                }
                return unit;
            default:
                List<? extends Category> list = (List) obj;
                Log.d("ItemFormViewModel", "Categories Flow emitted: " + list.size() + " categories");
                for (Category category : list) {
                    Log.d("ItemFormViewModel", "  - Category: " + category.getName() + " (" + category.getUuid() + ")");
                }
                itemFormViewModel._categories.setValue((List) list);
                // Reads the value back after setting it, so the logged count is what the state
                // holds right after the write.
                Log.d("ItemFormViewModel", "_categories.value updated to " + ((List) itemFormViewModel._categories.getValue()).size() + " categories");
                return unit;
        }
    }
}
