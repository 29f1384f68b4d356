/*
 * Supplies the content of each row in a lazy list. invoke receives the item scope, the row index,
 * the Composer and change flags, and caseIndex picks one of four renderers. Case 0 draws
 * integration setup cards, case 1 purchase receipt cards, case 2 receipt lines with an inline
 * editor and a dialog, and any other value credit line items. Each case fetches its item from
 * items by index and lets the composer skip the row when scope and index are unchanged. Callbacks
 * are built inside remembered slots, so they are rebuilt only when what they capture changes.
 */
package app.integrations;

import android.content.Context;

import java.util.List;

import callbacks.CapturedCallback;
import common.IndexedContentLambda;
import composables.ComposableLambdas;
import kotlin.Function;
import core.UnitValue;
import app.receipt4.CreditItemsUiState;
import app.receipt4.CreditLineItem;
import app.receipt4.ReceiptCallbackLambda;
import app.receipt4.ReceiptLineUpdater;
import app.receipt4.ReceiptScreensKt;
import lambdas.ComposeContent;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import lazylist.ItemScope;
import material.ColorLocals;
import material.DialogComposable;
import app.payment.ui.LabelComposable;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.Typography;
import material.TypographyLocals;
import app.query.ModifierCompanion;
import net.lorsavia.zw.wiiva.domain.model.IntegrationSetup;
import net.lorsavia.zw.wiiva.domain.model.PurchaseReceiptData;
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt;
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptLine;
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptStatus;
import purchase.ReceiptActionRunnable;
import purchase.ReceiptScreens;
import app.receipt.ui2.ReceiptEffectContent;
import receipt.ReceiptLineComposables;
import app.receipt.ui2.ReceiptViewModel;
import app.receipt.ui2.SetFlagAction;
import app.receipt.ui2.ValueSuspendLambda;
import app.bridge2.ComposeStaticState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import runtime.SnapshotStates;
import androidx.compose.runtime.State;
import text.TextAppearance;
import app.payment.ui.ColorSchemeRoles;
import app.payment.ui.TypographyRoles;

/** Lazy list item content; {@code caseIndex} selects which kind of item is rendered. */
public final class ReceiptContentLambda implements ComposeContent {
    /**
     * Must match what the constructor stored, because each branch casts owner and the captured
     * fields to its own types and a mismatch throws ClassCastException.
     */
    public final int caseIndex;
    /**
     * Rows are read with items.get(index), so the list needs an entry for every row index the lazy
     * list asks for.
     */
    public final List items;
    /**
     * Typed by branch: case 0 reads a view model, a Context, a handler and a MutableState; case 1
     * four Function1 handlers; case 2 a list of indices, a Receipt, a ReceiptViewModel and a
     * MutableState; the default two Function2 updaters, a Function1 and a CreditItemsUiState.
     */
    public final Object owner;
    public final Object capturedA;
    public final Object capturedB;
    public final Object capturedC;

    /**
     * Fills owner, capturedA, capturedB and capturedC in parameter order.
     */
    public ReceiptContentLambda(List list, Object owner, Object callback, Object callback2, MutableState state, int i) {
        this.caseIndex = i;
        this.items = list;
        this.owner = owner;
        this.capturedA = callback;
        this.capturedB = callback2;
        this.capturedC = state;
    }

    @Override
    public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        switch (this.caseIndex) {
            case 0:
                {
                    ItemScope scope = (ItemScope) scopeArg;
                    int index = ((Number) indexArg).intValue();
                    Composer composer = (Composer) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    Function1 handler = (Function1) capturedB;
                    Context context = (Context) this.capturedA;
                    IntegrationSetupViewModel viewModel = (IntegrationSetupViewModel) owner;
                    // Build the dirty flags for the scope and index parameters
                    int dirty;
                    // When the caller left the scope bits (mask 6) empty, the composer is asked: 4
                    // marks the scope changed, 2 unchanged; otherwise the caller's bits are kept
                    // as they are.
                    if ((changed & 6) == 0) {
                        dirty = (composer.changed(scope) ? 4 : 2) | changed;
                    } else {
                        dirty = changed;
                    }
                    // The index bits use mask 0x30: 32 means changed and 16 unchanged. For
                    // example, the same scope and index with caller flags 0x80 give dirty = 2 | 16
                    // | 0x80 = 146.
                    if ((changed & 0x30) == 0) {
                        dirty |= composer.changed(index) ? 32 : 16;
                    }
                    // Mask 0x93 keeps bits 0, 1, 4 and 7. The result equals 146 only when scope
                    // and index are unchanged, bit 7 came from the caller and bit 0 is clear, and
                    // only then is false passed so the row may be skipped. With a changed index,
                    // dirty is 2 | 32 | 0x80, which masks to 130, so the row runs.
                    if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
                        IntegrationSetup setup = (IntegrationSetup) items.get(index);
                        // Each startReplaceGroup key is fixed and paired with one endReplaceGroup,
                        // so the composer matches this row's slots across recompositions.
                        composer.startReplaceGroup(444779131);
                        // Reading the MutableState during composition subscribes the row to it, so
                        // a new IntegrationsUiState recomposes the card.
                        IntegrationsUiState uiState = (IntegrationsUiState) ((MutableState) capturedC).getValue();
                        // The non-short-circuit | makes every changed call run on each pass, so
                        // the composer checks all three inputs in a fixed order.
                        boolean invalid = composer.changedInstance(viewModel) | composer.changed(setup) | composer.changedInstance(context);
                        // rememberedValue returns the object stored in this slot, or EMPTY if
                        // nothing was stored yet. The URL lambda is rebuilt when the view model
                        // instance, the setup or the Context changes.
                        Object urlAction = composer.rememberedValue();
                        Object empty = ComposeStaticState.EMPTY;
                        if (invalid || urlAction == empty) {
                            urlAction = new IntegrationUrlLambda(viewModel, setup, context, 0);
                            composer.updateRememberedValue(urlAction);
                        }
                        Function1 urlHandler = (Function1) urlAction;
                        // The stored CapturedCallback is reused unless the setup or the handler
                        // changed, the only two values it captures.
                        boolean invalid1 = composer.changed(setup) | composer.changed(handler);
                        Object setupAction = composer.rememberedValue();
                        if (invalid1 || setupAction == empty) {
                            setupAction = new CapturedCallback(3, setup, handler, false);
                            composer.updateRememberedValue(setupAction);
                        }
                        IntegrationSetupCards.setupCard(setup, uiState, urlHandler, (Function0) setupAction, composer, 64);
                        composer.endReplaceGroup();
                    } else {
                        // skipToGroupEnd keeps what this row composed before and leaves its slots
                        // untouched.
                        composer.skipToGroupEnd();
                    }
                    return UnitValue.INSTANCE;
                }
            case 1:
                {
                    ItemScope scope = (ItemScope) scopeArg;
                    int index = ((Number) indexArg).intValue();
                    Composer composer = (Composer) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    // firstHandler is capturedB, followed by owner, capturedA and capturedC. This
                    // order decides which ReceiptActionRunnable selector, 0 to 3, each handler is
                    // paired with.
                    Function1 fourthHandler = (Function1) capturedC;
                    Function1 thirdHandler = (Function1) this.capturedA;
                    Function1 secondHandler = (Function1) owner;
                    Function1 firstHandler = (Function1) capturedB;
                    int dirty;
                    if ((changed & 6) == 0) {
                        dirty = (composer.changed(scope) ? 4 : 2) | changed;
                    } else {
                        dirty = changed;
                    }
                    if ((changed & 0x30) == 0) {
                        dirty |= composer.changed(index) ? 32 : 16;
                    }
                    if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
                        // Each of the four actions has its own slot. Each is rebuilt only when its
                        // handler changes or a different PurchaseReceiptData instance fills the
                        // row; changedInstance compares by identity.
                        PurchaseReceiptData data = (PurchaseReceiptData) items.get(index);
                        composer.startReplaceGroup(-16593854);
                        boolean invalid = composer.changed(firstHandler) | composer.changedInstance(data);
                        Object firstAction = composer.rememberedValue();
                        Object empty = ComposeStaticState.EMPTY;
                        if (invalid || firstAction == empty) {
                            firstAction = new ReceiptActionRunnable(firstHandler, data, 0);
                            composer.updateRememberedValue(firstAction);
                        }
                        Function0 first = (Function0) firstAction;
                        boolean invalid1 = composer.changed(secondHandler) | composer.changedInstance(data);
                        Object secondAction = composer.rememberedValue();
                        if (invalid1 || secondAction == empty) {
                            secondAction = new ReceiptActionRunnable(secondHandler, data, 1);
                            composer.updateRememberedValue(secondAction);
                        }
                        Function0 second = (Function0) secondAction;
                        boolean invalid2 = composer.changed(thirdHandler) | composer.changedInstance(data);
                        Object thirdAction = composer.rememberedValue();
                        if (invalid2 || thirdAction == empty) {
                            thirdAction = new ReceiptActionRunnable(thirdHandler, data, 2);
                            composer.updateRememberedValue(thirdAction);
                        }
                        Function0 third = (Function0) thirdAction;
                        boolean invalid3 = composer.changed(fourthHandler) | composer.changedInstance(data);
                        Object fourthAction = composer.rememberedValue();
                        if (invalid3 || fourthAction == empty) {
                            fourthAction = new ReceiptActionRunnable(fourthHandler, data, 3);
                            composer.updateRememberedValue(fourthAction);
                        }
                        ReceiptScreens.purchaseReceiptCard(data, first, second, third, (Function0) fourthAction, composer, 0);
                        composer.endReplaceGroup();
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return UnitValue.INSTANCE;
                }
            case 2:
                {
                    ItemScope scope = (ItemScope) scopeArg;
                    int index = ((Number) indexArg).intValue();
                    Composer composer = (Composer) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    // capturedA is the Receipt whose status chooses the row layout, capturedB the
                    // ReceiptViewModel and capturedC the MutableState read as showErrors.
                    Receipt receipt = (Receipt) this.capturedA;
                    State showErrors = (MutableState) capturedC;
                    ReceiptViewModel viewModel = (ReceiptViewModel) capturedB;
                    int dirty;
                    if ((changed & 6) == 0) {
                        dirty = (composer.changed(scope) ? 4 : 2) | changed;
                    } else {
                        dirty = changed;
                    }
                    if ((changed & 0x30) == 0) {
                        dirty |= composer.changed(index) ? 32 : 16;
                    }
                    // Stays true; it is only the value the index test yields when the update
                    // callback's inputs are checked.
                    boolean invalidate = true;
                    if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
                        ReceiptLine line = (ReceiptLine) items.get(index);
                        composer.startReplaceGroup(188027063);
                        // The editor and dialog flags start FALSE and are created only when the
                        // slot is EMPTY. They have no keys, so they persist across recompositions
                        // of the row.
                        Object editorState = composer.rememberedValue();
                        Object empty = ComposeStaticState.EMPTY;
                        if (editorState == empty) {
                            editorState = SnapshotStates.mutableStateOf(Boolean.FALSE);
                            composer.updateRememberedValue(editorState);
                        }
                        MutableState editorOpen = (MutableState) editorState;
                        Object dialogState = composer.rememberedValue();
                        if (dialogState == empty) {
                            dialogState = SnapshotStates.mutableStateOf(Boolean.FALSE);
                            composer.updateRememberedValue(dialogState);
                        }
                        MutableState dialogOpen = (MutableState) dialogState;
                        // List.contains receives the index boxed as an Integer, so owner must hold
                        // Integer indices to match. A matched row shows the HS Code caption while
                        // showErrors is true.
                        boolean contains = ((List) owner).contains(index);
                        // A receipt in NEEDS_CORRECTION gets a row with only the editor action and
                        // null in the second action slot. Any other status gets both an editor
                        // action and a dialog action. Separate group keys keep the two layouts'
                        // slots apart when the status changes.
                        if (receipt.getStatus() == ReceiptStatus.NEEDS_CORRECTION) {
                            composer.startReplaceGroup(188206614);
                            Object openEditor = composer.rememberedValue();
                            if (openEditor == empty) {
                                openEditor = new SetFlagAction(editorOpen, 0);
                                composer.updateRememberedValue(openEditor);
                            }
                            ReceiptLineComposables.lineRow(line, contains, (Function0) openEditor, null, (Boolean) showErrors.getValue(), composer, 384, 8);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(188494480);
                            Object openEditor = composer.rememberedValue();
                            if (openEditor == empty) {
                                openEditor = new SetFlagAction(editorOpen, 1);
                                composer.updateRememberedValue(openEditor);
                            }
                            Function0 editorAction = (Function0) openEditor;
                            Object openDialog = composer.rememberedValue();
                            if (openDialog == empty) {
                                openDialog = new SetFlagAction(dialogOpen, 2);
                                composer.updateRememberedValue(openDialog);
                            }
                            ReceiptLineComposables.lineRow(line, contains, editorAction, (Function0) openDialog, (Boolean) showErrors.getValue(), composer, 3456, 0);
                            composer.endReplaceGroup();
                        }
                        // Shown only for a flagged index while showErrors holds true; the colour
                        // and caption style are read from the theme locals.
                        if (contains && (Boolean) showErrors.getValue()) {
                            composer.startReplaceGroup(189018411);
                            long color = ColorSchemeRoles.errorColor((ColorScheme) composer.consume(ColorLocals.LOCAL_COLORS));
                            TextAppearance style = TypographyRoles.captionStyle((Typography) composer.consume(TypographyLocals.LOCAL_TYPOGRAPHY));
                            LabelComposable.label("HS Code is required",
                                    androidx.compose.foundation.layout.a_2.n(ModifierCompanion.INSTANCE, 16, 4, 0.0F, 0.0F, 12), color, 0L,
                                    null, null, 0L, null, 0L, 0, false, 0, 0, style, composer, 54, 0, 131064);
                        } else {
                            // This empty group keeps start and end balanced: either branch opens
                            // exactly one group, and the single endReplaceGroup after them closes
                            // it.
                            composer.startReplaceGroup(170812080);
                        }
                        composer.endReplaceGroup();
                        // The editor shows while editorOpen is true; its close action is
                        // remembered once against editorOpen.
                        if ((Boolean) editorOpen.getValue()) {
                            composer.startReplaceGroup(189374229);
                            Object closeEditor = composer.rememberedValue();
                            if (closeEditor == empty) {
                                closeEditor = new SetFlagAction(editorOpen, 3);
                                composer.updateRememberedValue(closeEditor);
                            }
                            Function0 closeAction = (Function0) closeEditor;
                            // Because invalidate is true, the update callback is rebuilt when the
                            // view model instance changes or the index counts as changed. With
                            // index bits 32, (dirty & 0x70) ^ 0x30 is 16 and (dirty & 0x30) is 32,
                            // so it is rebuilt. With bits 16 the xor gives 32, neither test
                            // passes, and the stored ReceiptLineUpdater is reused.
                            // composer.changed(index) is asked only when the xor exceeds 32.
                            boolean invalid = composer.changedInstance(viewModel)
                                    | (((dirty & 0x70 ^ 0x30) <= 32 || !composer.changed(index)) && (dirty & 0x30) != 32 ? false : invalidate);
                            Object updateAction = composer.rememberedValue();
                            if (invalid || updateAction == empty) {
                                updateAction = new ReceiptLineUpdater(viewModel, index, 3);
                                composer.updateRememberedValue(updateAction);
                            }
                            Function1 updater = (Function1) updateAction;
                            // The options, status and showErrors are read fresh on every
                            // composition. Only the suspend lambda is remembered, keyed on the
                            // view model instance.
                            List options = viewModel.editorOptions;
                            ReceiptStatus status = receipt.getStatus();
                            boolean showErrorsValue = (Boolean) showErrors.getValue();
                            boolean viewModelChanged = composer.changedInstance(viewModel);
                            Object suspendAction = composer.rememberedValue();
                            if (viewModelChanged || suspendAction == empty) {
                                suspendAction = new ValueSuspendLambda(viewModel, null, 0);
                                composer.updateRememberedValue(suspendAction);
                            }
                            ReceiptLineComposables.lineEditor(line, closeAction, updater, options, status, showErrorsValue, (Function2) suspendAction, composer, 48);
                        } else {
                            composer.startReplaceGroup(170812080);
                        }
                        composer.endReplaceGroup();
                        // dialogHolder ends up as dialogOpen on both paths. closeDialog,
                        // ReceiptEffectContent and IndexedContentLambda 9 all share this state.
                        if ((Boolean) dialogOpen.getValue()) {
                            composer.startReplaceGroup(190029786);
                            Object closeDialog = composer.rememberedValue();
                            MutableState dialogHolder;
                            if (closeDialog == empty) {
                                closeDialog = new SetFlagAction(dialogHolder = dialogOpen, 4);
                                composer.updateRememberedValue(closeDialog);
                            } else {
                                dialogHolder = dialogOpen;
                            }
                            // Each content lambda goes through ComposableLambdas.remember with its
                            // own fixed key. ReceiptEffectContent gets the row index and the view
                            // model, and the line itself goes to IndexedContentLambda 8.
                            DialogComposable.dialog((Function0) closeDialog, ComposableLambdas.remember(1487349822, new ReceiptEffectContent(index, 0, viewModel, dialogHolder), composer), null,
                                    ComposableLambdas.remember(1028774908, new IndexedContentLambda(9, dialogHolder), composer), null, ReceiptLineComposables.dialogTitle,
                                    ComposableLambdas.remember(340912537, new IndexedContentLambda(8, line), composer), null, 0L, 0L, 0L, 0L, 0.0F, null, composer,
                                    1772598, 0, 16276);
                        } else {
                            composer.startReplaceGroup(170812080);
                        }
                        composer.endReplaceGroup();
                        // Closes the row group opened at key 188027063; each endReplaceGroup
                        // before it closed the caption, editor or dialog group.
                        composer.endReplaceGroup();
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return UnitValue.INSTANCE;
                }
            default:
                {
                    ItemScope scope = (ItemScope) scopeArg;
                    int index = ((Number) indexArg).intValue();
                    Composer composer = (Composer) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    // owner is the first updater, capturedA the second and capturedB the select
                    // handler. capturedC is cast straight to CreditItemsUiState, not read through
                    // a MutableState.
                    Function2 secondUpdater = (Function2) this.capturedA;
                    Function2 firstUpdater = (Function2) owner;
                    Function1 selectHandler = (Function1) capturedB;
                    int dirty;
                    if ((changed & 6) == 0) {
                        dirty = (composer.changed(scope) ? 4 : 2) | changed;
                    } else {
                        dirty = changed;
                    }
                    if ((changed & 0x30) == 0) {
                        dirty |= composer.changed(index) ? 32 : 16;
                    }
                    if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
                        CreditLineItem item = (CreditLineItem) items.get(index);
                        composer.startReplaceGroup(1672416876);
                        boolean handlerChanged = composer.changed(selectHandler);
                        // Computed once and shared by the index tests of all three callbacks, each
                        // of which may still call composer.changed(index). With index bits 16 it
                        // is 32, so a callback is rebuilt only if its own handler changed. With
                        // bits 32, all three are rebuilt.
                        int indexFlags = dirty & 0x70 ^ 0x30;
                        boolean invalid = handlerChanged | (indexFlags > 32 && composer.changed(index) || (dirty & 0x30) == 32);
                        Object selectAction = composer.rememberedValue();
                        Object empty = ComposeStaticState.EMPTY;
                        if (invalid || selectAction == empty) {
                            selectAction = new ReceiptCallbackLambda(selectHandler, index, 0);
                            composer.updateRememberedValue(selectAction);
                        }
                        Function0 select = (Function0) selectAction;
                        boolean invalid1 = composer.changed(firstUpdater) | (indexFlags > 32 && composer.changed(index) || (dirty & 0x30) == 32);
                        Object firstAction = composer.rememberedValue();
                        if (invalid1 || firstAction == empty) {
                            firstAction = new ReceiptLineUpdater(firstUpdater, index, 0);
                            composer.updateRememberedValue(firstAction);
                        }
                        Function1 first = (Function1) firstAction;
                        boolean secondChanged = composer.changed(secondUpdater);
                        // Here the index test runs before composer.changed(secondUpdater), which
                        // is the reverse of the two checks above. The composer sees changed calls
                        // in the order they run.
                        boolean invalid2 = (indexFlags > 32 && composer.changed(index) || (dirty & 0x30) == 32) | secondChanged;
                        Object secondAction = composer.rememberedValue();
                        if (invalid2 || secondAction == empty) {
                            secondAction = new ReceiptLineUpdater(secondUpdater, index, 1);
                            composer.updateRememberedValue(secondAction);
                        }
                        // Passes !locked from the captured CreditItemsUiState, read on every
                        // composition. select and both updaters capture this row's index, and the
                        // updaters use selectors 0 and 1.
                        ReceiptScreensKt.creditItemRow(item, select, first, (Function1) secondAction, !((CreditItemsUiState) capturedC).locked, composer, 0);
                        composer.endReplaceGroup();
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return UnitValue.INSTANCE;
                }
        }
    }

    /**
     * Takes the same values in another order: handler goes to capturedB, function to owner,
     * function2 to capturedA and state to capturedC.
     */
    public ReceiptContentLambda(List list, Function1 handler, Function function, Function function2, Object state, int i) {
        this.caseIndex = i;
        this.items = list;
        this.capturedB = handler;
        this.owner = function;
        this.capturedA = function2;
        this.capturedC = state;
    }
}
