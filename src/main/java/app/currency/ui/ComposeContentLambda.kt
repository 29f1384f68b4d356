/*
 * Supplies the padded list body of the rates screen as a composable that takes padding, a composer
 * and change flags. invoke unpacks the fields set by the rates constructor and folds padding's
 * change into the flags. It then either skips the group or lays out a lazy column with 8 padding
 * on every side and 8 spacing between items. The column's item content is a FixedRatesListContent
 * kept in the composer's remembered slot. It is rebuilt only when a compared input changes or
 * nothing is remembered yet.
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


import functions.NoArgFunction
import functions.OneArgFunction
import functions.ThreeArgFunction

import host.HostController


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


import rates.FixedRatesListContent
import rates.FixedRatesViewModel

import store.StoreAccess

import p2.l
import app.bridge2.shouldRun
import app.bridge2.end
import app.bridge2.startGroup
import app.bridge2.currentLocalMap

/**
 * One content function serving two screens. The constructor used fixes kind: the item-form
 * constructor sets 0 and the rates constructor sets 1. invoke sends every kind other than 0 to the
 * rates branch. Several fields hold different types per kind, so the casts in invoke hold only
 * when kind matches the constructor that filled them. The item-form constructor and branch (kind 0)
 * stand in UnbuiltItemFormContent, and kind 0 throws here.
 */
class ComposeContentLambda : ThreeArgFunction<Any?, Any?, Any?, Any?> {
    @JvmField val kind: Int
    /**
     * Mutable state handed on to FixedRatesListContent. Like the other states, invoke compares it
     * with composer.changed.
     */
    @JvmField val dialogVisibleState: MutableObservableValue<*>
    @JvmField val loadingState: ObservableValue<*>
    /**
     * The rates constructor sets this to the HostController. invoke casts it back and compares it
     * by instance.
     */
    @JvmField val subject: Any?
    @JvmField val mainFieldState: ObservableValue<*>
    @JvmField val mainOptionState: ObservableValue<*>
    @JvmField val mainToggleState: ObservableValue<*>
    /**
     * Declared as d1_2 but filled with the FixedRatesViewModel, which invoke casts back to that
     * type.
     */
    @JvmField val viewModel: d1_2
    /**
     * Holds the StoreAccess passed to the rates constructor.
     */
    @JvmField val optionalExtra: Any?
    @JvmField val mainInputState: ObservableValue<*>
    @JvmField val groupFieldState: ObservableValue<*>
    @JvmField val groupInputState: ObservableValue<*>
    @JvmField val optionalVisibleState: ObservableValue<*>
    @JvmField val optionalFieldState: ObservableValue<*>
    @JvmField val optionalInputState: ObservableValue<*>
    @JvmField val valueFieldState: ObservableValue<*>
    @JvmField val valueOptionState: ObservableValue<*>
    @JvmField val valueToggleState: ObservableValue<*>
    @JvmField val footerFieldState: ObservableValue<*>
    @JvmField val footerInputState: ObservableValue<*>
    @JvmField val footerToggleState: ObservableValue<*>
    @JvmField val valueInputState: ObservableValue<*>
    /**
     * Typed Any? but set from an ObservableValue; invoke casts it back, as it does footerExtra.
     */
    @JvmField val groupExtra: Any?
    @JvmField val footerExtra: Any?
    @JvmField val footerSecondExtra: Any?
    @JvmField val mainFieldExtraState: MutableObservableValue<*>
    /**
     * Forwarded unchanged to FixedRatesListContent when that content is built.
     */
    @JvmField val mainChoiceState: MutableObservableValue<*>

    /**
     * Fields are filled by role, not by position: host goes to subject, store to optionalExtra,
     * context to footerSecondExtra and ratesViewModel to viewModel.
     */
    constructor(
        context: Context,
        store: StoreAccess,
        dialogVisibleState: MutableObservableValue<*>,
        mainFieldExtraState: MutableObservableValue<*>,
        mainChoiceState: MutableObservableValue<*>,
        loadingState: ObservableValue<*>,
        mainFieldState: ObservableValue<*>,
        mainOptionState: ObservableValue<*>,
        mainToggleState: ObservableValue<*>,
        mainInputState: ObservableValue<*>,
        groupFieldState: ObservableValue<*>,
        groupInputState: ObservableValue<*>,
        optionalVisibleState: ObservableValue<*>,
        optionalFieldState: ObservableValue<*>,
        optionalInputState: ObservableValue<*>,
        valueFieldState: ObservableValue<*>,
        valueOptionState: ObservableValue<*>,
        valueToggleState: ObservableValue<*>,
        footerFieldState: ObservableValue<*>,
        footerInputState: ObservableValue<*>,
        footerToggleState: ObservableValue<*>,
        valueInputState: ObservableValue<*>,
        groupExtra: ObservableValue<*>,
        footerExtra: ObservableValue<*>,
        host: HostController,
        ratesViewModel: FixedRatesViewModel,
    ) {
        // Sends every call of invoke on this instance to the rates branch.
        kind = 1
        this.dialogVisibleState = dialogVisibleState
        this.loadingState = loadingState
        subject = host
        this.mainFieldState = mainFieldState
        this.mainOptionState = mainOptionState
        this.mainToggleState = mainToggleState
        viewModel = ratesViewModel
        optionalExtra = store
        this.mainInputState = mainInputState
        this.groupFieldState = groupFieldState
        this.groupInputState = groupInputState
        this.optionalVisibleState = optionalVisibleState
        this.optionalFieldState = optionalFieldState
        this.optionalInputState = optionalInputState
        this.valueFieldState = valueFieldState
        this.valueOptionState = valueOptionState
        this.valueToggleState = valueToggleState
        this.footerFieldState = footerFieldState
        this.footerInputState = footerInputState
        this.footerToggleState = footerToggleState
        this.valueInputState = valueInputState
        this.groupExtra = groupExtra
        this.footerExtra = footerExtra
        footerSecondExtra = context
        this.mainFieldExtraState = mainFieldExtraState
        this.mainChoiceState = mainChoiceState
    }

    /**
     * paddingArg must be a ContentPadding, composerArg a UiComposer and changedArg an Int of
     * change flags.
     */
    override fun invoke(paddingArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (kind) {
            // Kind 0, the item form, which nothing builds, stands in UnbuiltItemFormContent.
            0 -> throw IllegalArgumentException("ComposeContentLambda kind 0")
            else -> {
                // These casts succeed only because the rates constructor stored exactly these
                // types in the loosely typed fields.
                val host = this.subject as HostController
                val ratesViewModel = this.viewModel as FixedRatesViewModel
                val store = this.optionalExtra as StoreAccess
                val groupExtra = this.groupExtra as ObservableValue<*>
                val footerExtra = this.footerExtra as ObservableValue<*>
                val context = this.footerSecondExtra as Context
                val padding = paddingArg as ContentPadding
                val composer = composerArg as UiComposer
                var changed = changedArg as Int
                // The bits under mask 6 describe padding. When both are zero the composer is
                // asked, and 4 is added if padding changed or 2 if it did not. Example: changed 0
                // with new padding becomes 4.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(padding)) 4 else 2
                }
                // shouldRun chooses between laying out the list and skipping, based on bit 1 of
                // changed and on whether changed and 0x13 differs from 18. For example, changed 18
                // gives 18 and a false second argument, while changed 20 gives 16 and true.
                if (composer.shouldRun(changed and 1, (changed and 0x13) != 18)) {
                    // The list modifier is built from padding, so a padding change reaches the
                    // list through it.
                    val listModifier = a_2.j(c_2.c, padding)
                    val alignment = Alignments.listAlignment
                    val f = 8f
                    // The same value 8 serves as padding on all four sides and as the gap between
                    // items.
                    val contentPadding = FixedContentPadding(f, f, f, f)
                    val spacing = Arrangements.spacedBy(f)
                    // Non-short-circuit so that every input is checked in order
                    val invalid = composer.changed(dialogVisibleState) or composer.changed(loadingState) or
                        composer.changedInstance(host) or composer.changed(mainFieldState) or
                        composer.changed(mainOptionState) or composer.changed(mainToggleState) or
                        composer.changedInstance(ratesViewModel) or composer.changedInstance(store) or
                        composer.changed(mainInputState) or composer.changed(groupFieldState) or
                        composer.changed(groupInputState) or composer.changed(optionalVisibleState) or
                        composer.changed(optionalFieldState) or composer.changed(optionalInputState) or
                        composer.changed(valueFieldState) or composer.changed(valueOptionState) or
                        composer.changed(valueToggleState) or composer.changed(footerFieldState) or
                        composer.changed(EmptyModifier.instance) or composer.changed(footerInputState) or
                        composer.changed(footerToggleState) or composer.changed(valueInputState) or
                        composer.changed(groupExtra) or composer.changed(footerExtra) or
                        composer.changedInstance(context)
                    // Reads the slot at the current composition position. ComposerDefaults.empty
                    // there means nothing has been stored yet.
                    var content = composer.rememberedValue()
                    // On first composition the slot is empty, so content is built. Later passes
                    // with no changed input reuse the same FixedRatesListContent.
                    if (invalid || content === ComposerDefaults.empty) {
                        content = FixedRatesListContent(context, store, dialogVisibleState, mainFieldExtraState,
                            mainChoiceState, loadingState, mainFieldState, mainOptionState, mainToggleState,
                            mainInputState, groupFieldState, groupInputState, optionalVisibleState, optionalFieldState,
                            optionalInputState, valueFieldState, valueOptionState, valueToggleState, footerFieldState,
                            footerInputState, footerToggleState, valueInputState, groupExtra, footerExtra, host,
                            ratesViewModel)
                        // Stores the new content so the next pass can reuse it instead of
                        // rebuilding.
                        composer.updateRememberedValue(content)
                    }
                    // The remembered content becomes the column's item builder, cast to a
                    // one-argument function. contentPadding, spacing and alignment from above
                    // shape the list.
                    LazyList.column(listModifier, null, contentPadding, spacing, alignment, null, false, null,
                        content as OneArgFunction<*, *>, composer, 221568, 458)
                } else {
                    // Taken when shouldRun returns false: no list is laid out and no content is
                    // read or built.
                    composer.skipToGroupEnd()
                }
                return UnitValue.instance
            }
        }
    }
}
