package app.product;

import app.coroutine.ComposableSlot;
import app.coroutine.ComposeLambda;
import app.coroutine.CoroutineStep;

import app.query.q_2;
import app.query.t_2;

import app.ui.screens.StateToggleActions;
import app.ui.screens.UiStateHandler;
import app.ui.screens.ReceiptScreenLambda;

import app.sorting.KeyComparator;

import app.integrations.SyncScreenLambda;

import fo.p_2;

import java.util.ArrayList;
import java.util.List;

import jl.Function0;
import jl.Function2;
import jl.k;

import app.payment.ui.f5_2;
import androidx.compose.material3.ColorScheme;
import app.payment.ui.h1_2;
import androidx.compose.material3.CardElevation;
import app.payment.ui.x4_2;

import app.bridge2.m_2;
import app.bridge2.o1_2;
import app.bridge2.r_2;
import app.bridge2.t0_2;
import app.bridge2.y0_2;

import app.db.entity.ProductHsCodeMappingEntity;

import vk.n_2;

import app.util2.g_2;

import app.receipt.ui2.ReceiptScreens;
import app.payment.ui.ColorSchemeFields;

/**
 * Holds the shared actions for ProductScreenLambda indices 0 to 4, plus the composables for the HS
 * code mapping list and its rows.
 */
public abstract class HsCodeComposables {
    public static final x2.b_2 backAction;
    public static final int stability = 0;
    public static final int singletonsStability = 0;
    public static final x2.b_2 filterProductsAction;
    public static final x2.b_2 mapHsCodesAction;
    public static final x2.b_2 searchAction;
    public static final x2.b_2 clearAction;


    static {
        // Each action wraps a ProductScreenLambda with a fixed index and its own integer key. The
        // index, not the field name, decides what is shown, so the two must change together.
        ProductScreenLambda mapHsCodesLambda = new ProductScreenLambda(0);
        mapHsCodesAction = new x2.b_2(mapHsCodesLambda, false, 445113860);

        ProductScreenLambda backLambda = new ProductScreenLambda(1);
        backAction = new x2.b_2(backLambda, false, 1361875300);

        ProductScreenLambda filterLambda = new ProductScreenLambda(2);
        filterProductsAction = new x2.b_2(filterLambda, false, -1535865981);

        ProductScreenLambda searchLambda = new ProductScreenLambda(3);
        searchAction = new x2.b_2(searchLambda, false, -153724795);

        ProductScreenLambda clearLambda = new ProductScreenLambda(4);
        clearAction = new x2.b_2(clearLambda, false, -1609258817);
    }

    public static final void HsCodeMappingList(HsCodeMappingViewModel viewModel, Function0 onBack, r_2 composer, int changed) {
        composer.Y(121267076);

        // With changed 0 and neither argument reported by i, flags is 2 | 16 = 18, and 18 & 19 is
        // 18, so the second argument to O is false. If viewModel is reported, flags is 4 | 16 =
        // 20, 20 & 19 is 16, and it is true.
        int flags = changed | (composer.i(viewModel) ? 4 : 2) | (composer.i(onBack) ? 32 : 16);

        if (composer.O(flags & 1, (flags & 19) != 18)) {
            y0_2 mappingsState = p2.b_2.l(viewModel.mappings, composer);
            y0_2 queryState = p2.b_2.l(viewModel.searchQuery, composer);

            Object saved = composer.L();
            t0_2 empty = m_2.a;

            // The selection holder starts at null and is created only on the first pass; later
            // passes reuse the stored one.
            if (saved == empty) {
                saved = p2.b_2.t(null);
                composer.h0(saved);
            }

            y0_2 selectedState = (y0_2) saved;

            List filtered;

            if (p_2.I((String) queryState.getValue())) {
                // When the query passes the check, the full list is passed on as it is, without a
                // copy.
                filtered = (List) mappingsState.getValue();
            } else {
                Iterable items = (Iterable) (List) mappingsState.getValue();
                ArrayList matches = new ArrayList();

                // Keep entries whose name or code contains the query, ignoring case
                for (Object item : items) {
                    ProductHsCodeMappingEntity entity = (ProductHsCodeMappingEntity) item;

                    if (p_2.x(entity.productName, (String) queryState.getValue(), true) || p_2.x(entity.productCode, (String) queryState.getValue(), true)) {
                        matches.add(item);
                    }
                }

                filtered = matches;
            }

            Iterable source = (Iterable) filtered;
            KeyComparator sortMode = new KeyComparator(1);

            // Sorting always runs on the filtered result, so the sorted list never holds entries
            // the query removed.
            List sorted = n_2.a0(source, new SortKeyComparator(0, sortMode));

            f5_2.a(null, g_2.d(892712008, new ComposableSlot(6, onBack), composer), null, null, null, 0, 0L, 0L, null, g_2.d(-96036845, new ReceiptScreenLambda(viewModel, sorted, queryState, mappingsState, selectedState), composer), composer, 805306416, 509);

            ProductHsCodeMappingEntity selected = (ProductHsCodeMappingEntity) selectedState.getValue();

            if (selected == null) {
                composer.W(604620668);
            } else {
                composer.W(604620669);

                Object rememberedClear = composer.L();

                // This is built only once because it captures nothing but selectedState, which is
                // itself created only once.
                if (rememberedClear == empty) {
                    rememberedClear = new StateToggleActions(selectedState, 9);
                    composer.h0(rememberedClear);
                }

                Function0 onClear = (Function0) rememberedClear;

                boolean changedSelection = composer.i(viewModel) | composer.g(selected);

                Object rememberedChange = composer.L();

                // Rebuilt when viewModel or the selected entity changes, since the handler
                // captures both.
                if (changedSelection || rememberedChange == empty) {
                    rememberedChange = new UiStateHandler(viewModel, selected, selectedState);
                    composer.h0(rememberedChange);
                }

                k onChange = (k) rememberedChange;

                boolean changedVm = composer.i(viewModel);

                Object rememberedSearch = composer.L();

                // This depends only on viewModel, so a new selection reuses the same step.
                if (changedVm || rememberedSearch == empty) {
                    rememberedSearch = new CoroutineStep(viewModel, null, 10);
                    composer.h0(rememberedSearch);
                }

                // selected is non-null in this branch, so its productName can be read directly.
                ReceiptScreens.showTaxSearch(onClear, onChange, (Function2) rememberedSearch, selected.productName, composer, 6, 0);
            }

            composer.q(false);
        } else {
            composer.R();
        }

        o1_2 scope = composer.s();
        if (scope != null) {
            scope.d = new ComposeLambda(changed, 9, viewModel, onBack);
        }
    }

    public static final void HsCodeRow(ProductHsCodeMappingEntity entity, Function0 onClick, r_2 composer, int changed) {
        composer.Y(428858929);

        int flags = changed | (composer.g(entity) ? 4 : 2) | (composer.i(onClick) ? 32 : 16);

        if (composer.O(flags & 1, (flags & 19) != 18)) {
            boolean hasHsCode;
            // A row counts as mapped whenever hsCode is non-null, even if the string is empty.
            if (entity.hsCode != null) {
                hasHsCode = true;
            } else {
                hasHsCode = false;
            }

            t_2 modifier = androidx.compose.foundation.a_2.c(15, androidx.compose.foundation.layout.c_2.d(q_2.i, 1f), null, onClick, false);
            CardElevation shape = x4_2.r(62, 2);

            long color;
            if (hasHsCode) {
                composer.W(-183415400);
                color = ColorSchemeFields.p((ColorScheme) composer.k(h1_2.a));
                composer.q(false);
            } else {
                // Unmapped rows use a colour built from theme entry y with factor 0.3 instead of
                // entry p.
                composer.W(-183412765);
                color = i3.s_2.b(0.3f, ColorSchemeFields.y((ColorScheme) composer.k(h1_2.a)));
                composer.q(false);
            }

            x4_2.c(modifier, null, x4_2.q(color, 0L, composer, 14), shape, null, g_2.d(-191010433, new SyncScreenLambda(hasHsCode, entity, 1), composer), composer, 196608, 18);
        } else {
            composer.R();
        }

        o1_2 scope = composer.s();
        if (scope != null) {
            scope.d = new ComposeLambda(changed, 8, entity, onClick);
        }
    }
}
