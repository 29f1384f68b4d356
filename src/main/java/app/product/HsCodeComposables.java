/*
 * Builds the HS code mapping screen in Compose. HsCodeMappingList reads the view model's mappings
 * and search query, keeps the rows whose product name or code match the query, sorts them, and
 * hands them to the list content along with a selection holder kept in the composer. When a row is
 * selected, the same function adds the tax search view for that product and wires clear, change
 * and search handlers that it caches in the composer. HsCodeRow draws one mapping as a card whose
 * colour depends on whether an HS code is set. The static actions wrap fixed ProductScreenLambda
 * cases for titles and icons.
 */
package app.product;

import app.coroutine.ComposableSlot;
import app.coroutine.ComposeLambda;
import app.coroutine.CoroutineStep;

import b3.q_2;
import androidx.compose.ui.Modifier;

import app.ui.screens.StateToggleActions;
import app.ui.screens.UiStateHandler;
import app.ui.screens.ReceiptScreenLambda;

import app.sorting.KeyComparator;

import app.integrations.SyncScreenLambda;

import fo.p_2;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

import app.payment.ui.f5_2;
import androidx.compose.material3.ColorScheme;
import app.payment.ui.h1_2;
import androidx.compose.material3.CardElevation;
import app.payment.ui.x4_2;

import p2.m_2;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import app.db.entity.ProductHsCodeMappingEntity;

import vk.n_2;

import x2.g_2;

import app.receipt.ui2.ReceiptScreens;
import app.util2.ComposableLambda;
import app.payment.ui.ColorSchemeFields;

public abstract class HsCodeComposables {
    /**
     * Wraps ProductScreenLambda case 1, the back icon with the text "Back".
     */
    public static final ComposableLambda backAction;
    public static final int stability = 0;
    public static final int singletonsStability = 0;
    /**
     * Wraps case 2, the text "Filter products". The same object is published again as searchLabel.
     */
    public static final ComposableLambda filterProductsAction;
    /**
     * Wraps case 0, the title text "Map HS Codes".
     */
    public static final ComposableLambda mapHsCodesAction;
    /**
     * Wraps case 3, the search icon drawn with no text. It is also published as searchIcon.
     */
    public static final ComposableLambda searchAction;
    /**
     * Wraps case 4, the clear icon with the text "Clear".
     */
    public static final ComposableLambda clearAction;


    static {
        // The index given to each ProductScreenLambda picks the case it draws, so changing an
        // index here changes what the matching field renders everywhere it is used.
        ProductScreenLambda mapHsCodesLambda = new ProductScreenLambda(0);
        mapHsCodesAction = new ComposableLambda(mapHsCodesLambda, false, 445113860);

        ProductScreenLambda backLambda = new ProductScreenLambda(1);
        backAction = new ComposableLambda(backLambda, false, 1361875300);

        ProductScreenLambda filterLambda = new ProductScreenLambda(2);
        filterProductsAction = new ComposableLambda(filterLambda, false, -1535865981);

        ProductScreenLambda searchLambda = new ProductScreenLambda(3);
        searchAction = new ComposableLambda(searchLambda, false, -153724795);

        ProductScreenLambda clearLambda = new ProductScreenLambda(4);
        clearAction = new ComposableLambda(clearLambda, false, -1609258817);
    }

    /**
     * The mapping screen's search field reads its label ("Filter products") and its leading icon
     * (the search icon) under these names.
     */
    public static final ComposableLambda searchLabel = filterProductsAction;
    public static final ComposableLambda searchIcon = searchAction;

    /**
     * Composes the whole mapping screen for viewModel. onBack goes into the slot built with
     * ComposableSlot mode 6, and changed carries the caller's change bits for both parameters.
     */
    public static final void HsCodeMappingList(HsCodeMappingViewModel viewModel, Function0 onBack, Composer composer, int changed) {
        composer.startRestartGroup(121267076);

        // For each parameter, 4 means it differs from the last composition and 2 means it is the
        // same (32 and 16 for onBack). These bits are ORed into the caller's bits.
        int flags = changed | (composer.changedInstance(viewModel) ? 4 : 2) | (composer.changedInstance(onBack) ? 32 : 16);

        // The mask 19 keeps bit 0 and the 'same' bits of both parameters. With both parameters
        // unchanged and bit 0 clear, flags & 19 is 2 | 16 = 18, so the body may be skipped. A
        // changed viewModel gives 4 | 16 = 20, and 20 & 19 = 16, which forces execution.
        if (composer.shouldExecute((flags & 19) != 18, flags & 1)) {
            // Filtering and sorting are recomputed from these two states on every execution of
            // this body. No filtered result is cached between compositions.
            MutableState mappingsState = p2.b_2.l(viewModel.mappings, composer);
            MutableState queryState = p2.b_2.l(viewModel.searchQuery, composer);

            // The selection holder is created only when this slot holds nothing yet (m_2.a). Later
            // recompositions get the same holder back, so a chosen row survives recomposition.
            Object saved = composer.rememberedValue();
            Object empty = m_2.a;

            if (saved == empty) {
                saved = p2.b_2.t(null);
                composer.updateRememberedValue(saved);
            }

            MutableState selectedState = (MutableState) saved;

            // When p_2.I accepts the query, the full mapping list is used as it is. Otherwise a
            // new list of matches is built, so a query that matches nothing yields an empty list,
            // not the full one.
            List filtered;

            if (p_2.I((String) queryState.getValue())) {
                filtered = (List) mappingsState.getValue();
            } else {
                Iterable items = (Iterable) (List) mappingsState.getValue();
                ArrayList matches = new ArrayList();

                // Keep entries whose name or code contains the query, ignoring case
                for (Object item : items) {
                    ProductHsCodeMappingEntity entity = (ProductHsCodeMappingEntity) item;

                    // The query is read again from queryState for every test. The code test runs
                    // only when the name test fails.
                    if (p_2.x(entity.getProductName(), (String) queryState.getValue(), true) || p_2.x(entity.getProductCode(), (String) queryState.getValue(), true)) {
                        matches.add(item);
                    }
                }

                filtered = matches;
            }

            Iterable source = (Iterable) filtered;
            // Sorting runs after filtering, so only matching rows are ordered. The compared key is
            // set by KeyComparator mode 1 wrapped in SortKeyComparator mode 0.
            KeyComparator sortMode = new KeyComparator(1);

            List sorted = n_2.a0(source, new SortKeyComparator(0, sortMode));

            // The list is a Kotlin class of a composable function type, which the Compose compiler
            // gives no Function3 bridge, so the scaffold's content calls its invoke directly.
            ReceiptScreenLambda mappingList = new ReceiptScreenLambda(viewModel, sorted, queryState, mappingsState, selectedState);
            kotlin.jvm.functions.Function3<Object, Composer, Integer, kotlin.Unit> mappingContent = (padding, c, contentChanged) -> {
                mappingList.invoke(padding, c, contentChanged);
                return kotlin.Unit.INSTANCE;
            };
            f5_2.a(null, g_2.d(892712008, new ComposableSlot(6, onBack), composer), null, null, null, 0, 0L, 0L, null, g_2.d(-96036845, mappingContent, composer), composer, 805306416, 509);

            // A null selection draws nothing extra. A selected row opens the tax search view for
            // that product.
            ProductHsCodeMappingEntity selected = (ProductHsCodeMappingEntity) selectedState.getValue();

            // The two branches use different group keys, so Compose keeps them apart. Each branch
            // must open exactly one group, because endReplaceGroup below closes it in both cases.
            if (selected == null) {
                composer.startReplaceGroup(604620668);
            } else {
                composer.startReplaceGroup(604620669);

                // onClear is cached with no key. Its only capture is selectedState, which is
                // itself remembered for the life of this call site.
                Object rememberedClear = composer.rememberedValue();

                if (rememberedClear == empty) {
                    rememberedClear = new StateToggleActions(selectedState, 9);
                    composer.updateRememberedValue(rememberedClear);
                }

                Function0 onClear = (Function0) rememberedClear;

                // The single | makes both checks run every time. Composer.changed records its
                // argument in a slot, so a short-circuit || would skip one record and misalign
                // later slots. The handler is rebuilt when the view model instance or the selected
                // row changes, because it captures both.
                boolean changedSelection = composer.changedInstance(viewModel) | composer.changed(selected);

                Object rememberedChange = composer.rememberedValue();

                if (changedSelection || rememberedChange == empty) {
                    rememberedChange = new UiStateHandler(viewModel, selected, selectedState);
                    composer.updateRememberedValue(rememberedChange);
                }

                Function1 onChange = (Function1) rememberedChange;

                // The search handler captures only the view model and the null argument, so only a
                // new view model instance rebuilds it.
                boolean changedVm = composer.changedInstance(viewModel);

                Object rememberedSearch = composer.rememberedValue();

                if (changedVm || rememberedSearch == empty) {
                    rememberedSearch = new CoroutineStep(viewModel, null, 10);
                    composer.updateRememberedValue(rememberedSearch);
                }

                // The selected row's product name is passed next to the three cached handlers.
                ReceiptScreens.showTaxSearch(onClear, onChange, (Function2) rememberedSearch, selected.getProductName(), composer, 6, 0);
            }

            composer.endReplaceGroup();
        } else {
            // When skipped, the group keeps what it drew last time.
            composer.skipToGroupEnd();
        }

        // A null scope means nothing read here can trigger a recomposition. Otherwise the scope is
        // told to rerun this function with the original arguments and the caller's changed value,
        // not the computed flags.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((Function2) new ComposeLambda(changed, 9, viewModel, onBack));
        }
    }

    /**
     * Draws one mapping as a card. entity is compared by equality and onClick by instance, so an
     * equal entity that was newly built does not count as changed.
     */
    public static final void HsCodeRow(ProductHsCodeMappingEntity entity, Function0 onClick, Composer composer, int changed) {
        composer.startRestartGroup(428858929);

        int flags = changed | (composer.changed(entity) ? 4 : 2) | (composer.changedInstance(onClick) ? 32 : 16);

        if (composer.shouldExecute((flags & 19) != 18, flags & 1)) {
            boolean hasHsCode;
            // Only a null HS code counts as missing.
            if (entity.getHsCode() != null) {
                hasHsCode = true;
            } else {
                hasHsCode = false;
            }

            // onClick enters the card only through this modifier.
            Modifier modifier = androidx.compose.foundation.a_2.c(15, androidx.compose.foundation.layout.c_2.d(q_2.i, 1f), null, onClick, false);
            CardElevation shape = x4_2.r(62, 2);

            // Rows with an HS code take ColorSchemeFields.p of the current ColorScheme. Rows
            // without one take ColorSchemeFields.y passed through i3.s_2.b with 0.3f. Each branch
            // has its own replace-group key, so its consume call keeps a separate slot.
            long color;
            if (hasHsCode) {
                composer.startReplaceGroup(-183415400);
                color = ColorSchemeFields.p((ColorScheme) composer.consume(h1_2.a));
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-183412765);
                color = i3.s_2.b(0.3f, ColorSchemeFields.y((ColorScheme) composer.consume(h1_2.a)));
                composer.endReplaceGroup();
            }

            // The content gets the same hasHsCode as the colour choice, so colour and content
            // always agree on whether a code is set.
            x4_2.c(modifier, null, x4_2.q(color, 0L, composer, 14), shape, null, g_2.d(-191010433, new SyncScreenLambda(hasHsCode, entity, 1), composer), composer, 196608, 18);
        } else {
            composer.skipToGroupEnd();
        }

        // As in HsCodeMappingList, a non-null scope reruns this function with the original changed
        // value.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((Function2) new ComposeLambda(changed, 8, entity, onClick));
        }
    }
}
