/*
 * Draws the item-form screen through a hand-driven composer for kind 0, the only kind the
 * constructor ever sets. While loadingState is true and subject is non-null, it shows only a box
 * holding a circular progress indicator. Otherwise it shows AddCategoryDialog when
 * dialogVisibleState is true, then a scrolling column of cards: details, group, an optional card,
 * value and footer. Each card's content object is built from the view model and the state fields
 * stored by the constructor. Every group or node opened on the composer is closed again in reverse
 * order within the same branch.
 */
package app.currency.ui

import android.content.Context

import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.c_2
import androidx.lifecycle.d1_2

import com.google.android.gms.internal.measurement.e2_2

import composition.ComposerDefaults
import composition.MutableObservableValue
import composition.NodeUpdater
import composition.ObservableValue
import composition.UiComposer

import core.UnitValue

import form.FooterSectionLambda
import form.SectionLambda
import form.StateLambda
import form.ValueSectionLambda

import functions.NoArgFunction
import functions.OneArgFunction
import functions.ThreeArgFunction

import host.HostController

import lambdas.ContentLambdas

import layouts.Arrangements
import layouts.BoxLayout
import layouts.ColumnLayout
import layouts.ContentPadding
import layouts.FixedContentPadding

import lists.LazyList

import material.CardSurface
import material.ProgressIndicator

import modifiers.Alignments
import modifiers.EmptyModifier
import modifiers.ModifierMaterializer

import nodes.NodeOperations

import rates.FixedRatesListContent
import rates.FixedRatesViewModel

import store.StoreAccess

import support.ScrollSupport
import p2.l
import app.bridge2.shouldRun
import app.bridge2.end
import app.bridge2.startGroup
import app.bridge2.currentLocalMap

/**
 * The item-form branch of ComposeContentLambda (kind 0), which nothing in the program builds,
 * moved whole out of it with its constructor and the fields it reads; ComposeContentLambda throws
 * IllegalArgumentException for kind 0. It calls section contents that the tree does not hold; the
 * class stays out of the build.
 */
class UnbuiltItemFormContent : ThreeArgFunction<Any?, Any?, Any?, Any?> {
    /**
     * Selects the branch in invoke. The constructor always sets 0, and any other value reaches the
     * throw at the end.
     */
    @JvmField val kind: Int
    /**
     * Read to decide whether AddCategoryDialog is shown. The same object is also handed to the
     * dismiss and confirm objects, so they can change it.
     */
    @JvmField val dialogVisibleState: MutableObservableValue<*>
    /**
     * Holds a Boolean. Together with a non-null subject, it switches the screen to the progress
     * indicator alone.
     */
    @JvmField val loadingState: ObservableValue<*>
    /**
     * Cast to String? in invoke. When it is null, the form is shown even while loading.
     */
    @JvmField val subject: Any?
    @JvmField val mainFieldState: ObservableValue<*>
    @JvmField val mainOptionState: ObservableValue<*>
    @JvmField val mainToggleState: ObservableValue<*>
    /**
     * Typed d1_2 here but cast to ItemFormViewModel in invoke. The constructor only accepts
     * ItemFormViewModel, so the cast holds.
     */
    @JvmField val viewModel: d1_2
    /**
     * Declared Any?, cast to MutableObservableValue in invoke, and given to the optional card's
     * SectionLambda.
     */
    @JvmField val optionalExtra: Any?
    @JvmField val mainInputState: ObservableValue<*>
    /**
     * Given to the group card's SectionLambda together with the view model and groupExtra.
     */
    @JvmField val groupFieldState: ObservableValue<*>
    @JvmField val groupInputState: ObservableValue<*>
    /**
     * Holds a Boolean that decides whether the optional card is drawn.
     */
    @JvmField val optionalVisibleState: ObservableValue<*>
    @JvmField val optionalFieldState: ObservableValue<*>
    @JvmField val optionalInputState: ObservableValue<*>
    /**
     * The value* fields feed ValueSectionLambda for the fourth card.
     */
    @JvmField val valueFieldState: ObservableValue<*>
    @JvmField val valueOptionState: ObservableValue<*>
    @JvmField val valueToggleState: ObservableValue<*>
    /**
     * The footer* fields feed FooterSectionLambda for the last card, along with the two footer
     * actions.
     */
    @JvmField val footerFieldState: ObservableValue<*>
    @JvmField val footerInputState: ObservableValue<*>
    @JvmField val footerToggleState: ObservableValue<*>
    /**
     * Declared read-only but cast back to MutableObservableValue in invoke. The constructor only
     * accepts the mutable type.
     */
    @JvmField val valueInputState: ObservableValue<*>
    /**
     * Holds the constructor's groupAction, cast to NoArgFunction in invoke.
     */
    @JvmField val groupExtra: Any?
    @JvmField val footerExtra: Any?
    @JvmField val footerSecondExtra: Any?
    @JvmField val mainFieldExtraState: MutableObservableValue<*>
    @JvmField val mainChoiceState: MutableObservableValue<*>


    /**
     * The three arguments are the scaffold's content padding, the composer and an Int of change
     * flags. Each is cast on entry, so wrong types fail with ClassCastException before anything is
     * drawn.
     */
    override fun invoke(paddingArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (kind) {
            0 -> {
                val subject = this.subject as String?
                val viewModel = this.viewModel as ItemFormViewModel
                val groupAction = this.groupExtra as NoArgFunction<*>
                val optionalExtra = this.optionalExtra as MutableObservableValue<*>
                val valueInputState = this.valueInputState as MutableObservableValue<*>
                val footerAction = this.footerExtra as NoArgFunction<*>
                val footerSecondAction = this.footerSecondExtra as NoArgFunction<*>
                val padding = paddingArg as ContentPadding
                val composer = composerArg as UiComposer
                // The flags are copied into a var because the padding's changed state may be
                // merged into them below.
                var changed = changedArg as Int
                // When the padding bits (2 and 4) are both clear, the caller did not say whether
                // padding changed, so the composer is asked. For example, changed=0 becomes 4 if
                // padding changed, or 2 if it did not.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(padding)) 4 else 2
                }
                // The body runs unless the composer decides it may skip. With the mask 0x13, the
                // second argument is false only when bits 1 and 4 are both set, for example
                // changed=18 gives 18 and 0x13 = 18.
                if (composer.shouldRun(changed and 1, (changed and 0x13) != 18)) {
                    // While loading, only a progress indicator is shown
                    if (loadingState.value as Boolean && subject != null) {
                        // Each branch opens a group with its own key, so switching between the
                        // loading box and the form replaces the other branch's content instead of
                        // reusing it.
                        composer.startGroup(-37732048)
                        val boxModifier = a_2.j(c_2.c, padding)
                        val measurePolicy = BoxLayout.measurePolicy(Alignments.boxAlignment, false)
                        // The key hash is read before the node is made, so it can be compared with
                        // the value remembered for this node below.
                        val keyHash = composer.compoundKeyHash.hashCode()
                        val localMap = composer.currentLocalMap()
                        val materialized = ModifierMaterializer.materialize(boxModifier, composer)
                        val factory = NodeOperations.factory
                        // A new node is created only while the composer is inserting. On later
                        // passes the existing node is reused and only its properties are updated.
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        NodeUpdater.update(measurePolicy, NodeOperations.setMeasurePolicy, composer)
                        NodeUpdater.update(localMap, NodeOperations.setLocalMap, composer)
                        val setKeyHash = NodeOperations.setKeyHash
                        // The key hash is written only on first insertion or when it differs from
                        // the remembered value. This avoids an update on every pass.
                        if (composer.inserting || composer.rememberedValue() != keyHash) {
                            e2_2.o(keyHash, composer, keyHash, setKeyHash)
                        }
                        NodeUpdater.update(materialized, NodeOperations.setModifier, composer)
                        // Every parameter is left at its default. The final mask 63 passes all six
                        // leading arguments as defaults.
                        ProgressIndicator.circular(null, 0L, 0.0f, 0L, 0, 0.0f, composer, 0, 63)
                        // These two calls close the node and the group opened above. Without them,
                        // the composer's groups become unbalanced for everything after this point.
                        composer.end(true)
                        composer.end(false)
                    } else {
                        composer.startGroup(-37058325)
                        val dialogVisibleState = this.dialogVisibleState
                        if (dialogVisibleState.value as Boolean) {
                            composer.startGroup(-37402921)
                            // The dismiss object is made once and then kept in the composer's
                            // memory. The empty marker means nothing has been stored yet.
                            var dismiss = composer.rememberedValue()
                            val empty = ComposerDefaults.empty
                            if (dismiss === empty) {
                                dismiss = StateLambda(dialogVisibleState, 17)
                                composer.updateRememberedValue(dismiss)
                            }
                            val onDismiss = dismiss as NoArgFunction<*>
                            // The confirm object is rebuilt when the view model instance changes
                            // or on first use. This stops it from keeping an old view model.
                            val viewModelChanged = composer.changedInstance(viewModel)
                            var confirm = composer.rememberedValue()
                            if (viewModelChanged || confirm === empty) {
                                confirm = DialogConfirmLambda(viewModel, dialogVisibleState, 0)
                                composer.updateRememberedValue(confirm)
                            }
                            // Dismiss goes through StateLambda kind 17, and confirm goes through
                            // DialogConfirmLambda kind 0. Both receive dialogVisibleState.
                            AddCategoryDialog(onDismiss, confirm as OneArgFunction<*, *>, composer, 6)
                        } else {
                            // The hidden case still opens an empty group with its own key, so the
                            // end(false) call below closes a group in both cases.
                            composer.startGroup(-48391522)
                        }
                        composer.end(false)
                        // The column uses the same scaffold padding as the loading box, plus a
                        // scroll state remembered in this composition, so the scroll position
                        // survives recomposition.
                        val columnModifier = ScrollSupport.scroll(a_2.j(c_2.c, padding), ScrollSupport.rememberState(composer))
                        val columnPolicy = ColumnLayout.measurePolicy(Arrangements.top, Alignments.columnAlignment, composer, 0)
                        val keyHash = composer.compoundKeyHash.hashCode()
                        val localMap = composer.currentLocalMap()
                        val materialized = ModifierMaterializer.materialize(columnModifier, composer)
                        val factory = NodeOperations.factory
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        NodeUpdater.update(columnPolicy, NodeOperations.setMeasurePolicy, composer)
                        NodeUpdater.update(localMap, NodeOperations.setLocalMap, composer)
                        val setKeyHash = NodeOperations.setKeyHash
                        if (composer.inserting || composer.rememberedValue() != keyHash) {
                            e2_2.o(keyHash, composer, keyHash, setKeyHash)
                        }
                        NodeUpdater.update(materialized, NodeOperations.setModifier, composer)
                        // Every card starts from the empty modifier at full width, and 8f is
                        // passed twice to a_2.l for each card.
                        val emptyModifier = EmptyModifier.instance
                        val fullWidth = c_2.d(emptyModifier, 1.0f)
                        val f = 8f
                        // Each card's content is remembered under its own key, so the section
                        // objects keep their identity between recompositions.
                        CardSurface.card(a_2.l(fullWidth, f, f), null, null, null, null,
                            ContentLambdas.rememberContent(-559272648,
                                DetailsCardLambda(viewModel, mainFieldState, mainFieldExtraState, mainOptionState,
                                    dialogVisibleState, mainChoiceState, mainToggleState, mainInputState), composer),
                            composer, 196614, 30)
                        CardSurface.card(a_2.l(c_2.d(emptyModifier, 1.0f), f, f), null, null, null, null,
                            ContentLambdas.rememberContent(1744979105,
                                SectionLambda(viewModel, groupAction, groupFieldState, groupInputState, 5), composer),
                            composer, 196614, 30)
                        // The optional card is wrapped in its own groups, one for each case, so
                        // hiding or showing it does not shift the slots of the two cards after it.
                        if (optionalVisibleState.value as Boolean) {
                            composer.startGroup(-2090559279)
                            CardSurface.card(a_2.l(c_2.d(emptyModifier, 1.0f), f, f), null, null, null, null,
                                ContentLambdas.rememberContent(-1539485187,
                                    SectionLambda(viewModel, optionalFieldState, optionalInputState, optionalExtra, 6), composer),
                                composer, 196614, 30)
                        } else {
                            composer.startGroup(-2107742920)
                        }
                        composer.end(false)
                        CardSurface.card(a_2.l(c_2.d(emptyModifier, 1.0f), f, f), null, null, null, null,
                            ContentLambdas.rememberContent(-2065351360,
                                ValueSectionLambda(viewModel, valueFieldState, valueInputState, valueOptionState, valueToggleState),
                                composer),
                            composer, 196614, 30)
                        CardSurface.card(a_2.l(c_2.d(emptyModifier, 1.0f), f, f), null, null, null, null,
                            ContentLambdas.rememberContent(-1580714529,
                                FooterSectionLambda(viewModel, footerAction, footerSecondAction, footerFieldState,
                                    footerInputState, footerToggleState), composer),
                            composer, 196614, 30)
                        // These calls close the column node and the outer form group opened at the
                        // start of this branch.
                        composer.end(true)
                        composer.end(false)
                    }
                } else {
                    // When the composer allows skipping, the whole group is skipped and nothing
                    // inside is redrawn.
                    composer.skipToGroupEnd()
                }
                return UnitValue.instance
            }
        }
        // Reached only when kind is not 0. The constructor never produces that value.
        throw IllegalArgumentException("UnbuiltItemFormContent kind $kind")
    }

    /**
     * The parameter order is not the field order. groupAction, footerAction and footerSecondAction
     * are stored under groupExtra, footerExtra and footerSecondExtra.
     */
    constructor(
        subject: String?,
        viewModel: ItemFormViewModel,
        loadingState: MutableObservableValue<*>,
        dialogVisibleState: MutableObservableValue<*>,
        mainFieldState: MutableObservableValue<*>,
        mainFieldExtraState: MutableObservableValue<*>,
        mainOptionState: MutableObservableValue<*>,
        mainChoiceState: MutableObservableValue<*>,
        mainToggleState: MutableObservableValue<*>,
        mainInputState: MutableObservableValue<*>,
        groupAction: NoArgFunction<*>,
        groupFieldState: MutableObservableValue<*>,
        groupInputState: MutableObservableValue<*>,
        optionalVisibleState: MutableObservableValue<*>,
        optionalFieldState: MutableObservableValue<*>,
        optionalInputState: MutableObservableValue<*>,
        optionalExtra: MutableObservableValue<*>,
        valueFieldState: MutableObservableValue<*>,
        valueInputState: MutableObservableValue<*>,
        valueOptionState: MutableObservableValue<*>,
        valueToggleState: MutableObservableValue<*>,
        footerAction: NoArgFunction<*>,
        footerSecondAction: NoArgFunction<*>,
        footerFieldState: MutableObservableValue<*>,
        footerInputState: MutableObservableValue<*>,
        footerToggleState: MutableObservableValue<*>,
    ) {
        kind = 0
        this.subject = subject
        this.viewModel = viewModel
        this.loadingState = loadingState
        this.dialogVisibleState = dialogVisibleState
        this.mainFieldState = mainFieldState
        this.mainFieldExtraState = mainFieldExtraState
        this.mainOptionState = mainOptionState
        this.mainChoiceState = mainChoiceState
        this.mainToggleState = mainToggleState
        this.mainInputState = mainInputState
        groupExtra = groupAction
        this.groupFieldState = groupFieldState
        this.groupInputState = groupInputState
        this.optionalVisibleState = optionalVisibleState
        this.optionalFieldState = optionalFieldState
        this.optionalInputState = optionalInputState
        this.optionalExtra = optionalExtra
        this.valueFieldState = valueFieldState
        this.valueInputState = valueInputState
        this.valueOptionState = valueOptionState
        this.valueToggleState = valueToggleState
        footerExtra = footerAction
        footerSecondExtra = footerSecondAction
        this.footerFieldState = footerFieldState
        this.footerInputState = footerInputState
        this.footerToggleState = footerToggleState
    }
}
