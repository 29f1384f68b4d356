/*
 * Renders the device activation form as a three-argument function object whose integer kind picks
 * the layout. Kind 0 builds a container padded by the receiver and passes a new instance of this
 * class with kind 1 as the body of a card. Kind 1 reads the status state and draws one of two
 * things: a progress row with a message while the status is LoadingStatus, or an optional error
 * card followed by five text fields and a submit button. Every instance carries the same twelve
 * constructor values in fields. Both render methods cast those fields back in the same order, so
 * the constructor assignments and the casts must stay aligned.
 */
package app.composables

import actions.SubmitClickHandler
import app.certificates.ApiResult
import app.certificates.ErrorStatus
import app.certificates.LoadingStatus
import app.query.q_2
import com.google.android.gms.internal.measurement.e2_2
import errors.ErrorCardContent
import fields.FieldValueChangeHandler
import fields.SupportingTextContent
import app.payment.ui.g1_2
import app.payment.ui.h1_2
import app.payment.ui.i4_2
import app.payment.ui.t4_2
import app.payment.ui.x4_2
import app.payment.ui.y6_2
import p1.l0_2
import p1.p_2
import app.bridge2.m_2
import app.bridge2.o2_2
import app.bridge2.r_2
import app.bridge2.y0_2
import app.printsync.j6_2
import x1.k0_2
import p2.O
import p2.R
import p2.L
import p2.h0
import p2.q
import p2.k
import p2.W
import p2.g
import p2.i
import p2.e
import p2.m
import p2.a0
import p2.l
import p2.k0
import p2.S
import p2.T
import app.payment.ui.y

/**
 * The receiver, composer and change mask arrive untyped and are cast inside each render method, so
 * an argument of the wrong type fails with ClassCastException when invoked, not at construction.
 */
class ProformaFieldsContent : (Any?, Any?, Any?) -> Any? {
    @JvmField val kind: Int
    /**
     * Holds the status state, not the first field; its value is read as ApiResult to choose
     * between the loading and form branches.
     */
    @JvmField val firstState: o2_2<*>
    /**
     * Holds the first field's value state, while its error state goes to secondState.
     */
    @JvmField val primary: Any
    @JvmField val secondState: o2_2<*>
    @JvmField val thirdState: o2_2<*>
    @JvmField val fourthState: o2_2<*>
    @JvmField val fifthState: o2_2<*>
    @JvmField val sixthState: o2_2<*>
    @JvmField val seventhState: o2_2<*>
    @JvmField val eighthState: o2_2<*>
    @JvmField val ninthState: o2_2<*>
    @JvmField val tenthState: o2_2<*>
    /**
     * Holds the ActivationViewModel, which is cast back in both render methods and handed to the
     * prefix and submit handlers.
     */
    @JvmField val secondary: Any

    constructor(
        statusState: y0_2<*>,
        viewModel: ActivationViewModel,
        firstValue: y0_2<*>,
        firstError: y0_2<*>,
        secondValue: y0_2<*>,
        secondError: y0_2<*>,
        thirdValue: y0_2<*>,
        thirdError: y0_2<*>,
        proformaPrefix: y0_2<*>,
        proformaPrefixError: y0_2<*>,
        invoicePrefix: y0_2<*>,
        invoicePrefixError: y0_2<*>,
        kind: Int,
    ) {
        // Must be 0 or 1 for this field layout. Any other value throws when invoked: the settings
        // body stands in UnbuiltSettingsBody.
        this.kind = kind
        // The field names do not follow the parameter order: status goes to firstState, the view
        // model to secondary and the first value to primary, and each later parameter sits one
        // slot later than its name suggests.
        firstState = statusState
        secondary = viewModel
        primary = firstValue
        secondState = firstError
        thirdState = secondValue
        fourthState = secondError
        fifthState = thirdValue
        sixthState = thirdError
        seventhState = proformaPrefix
        eighthState = proformaPrefixError
        ninthState = invoicePrefix
        tenthState = invoicePrefixError
    }

    /**
     * Kind 2, the settings body, stands in UnbuiltSettingsBody. The result is always Unit.
     */
    override fun invoke(receiver: Any?, composer: Any?, changed: Any?): Any? {
        if (kind == 0) {
            renderScrollableForm(receiver, composer, changed)
            return Unit
        }
        if (kind == 1) {
            renderProformaForm(receiver, composer, changed)
            return Unit
        }
        throw IllegalArgumentException("kind $kind is an unbuilt own branch, moved to UnbuiltSettingsBody")
    }

    // Scrollable column holding the card with the activation form.
    private fun renderScrollableForm(paddingArg: Any?, composerArg: Any?, changedArg: Any?) {
        // Unpacks the twelve stored values only to pass them, unchanged, into the kind 1 instance
        // built below.
        val statusState = firstState as y0_2<*>
        val viewModel = secondary as ActivationViewModel
        val firstValue = primary as y0_2<*>
        val firstError = secondState as y0_2<*>
        val secondValue = thirdState as y0_2<*>
        val secondError = fourthState as y0_2<*>
        val thirdValue = fifthState as y0_2<*>
        val thirdError = sixthState as y0_2<*>
        val proformaPrefix = seventhState as y0_2<*>
        val proformaPrefixError = eighthState as y0_2<*>
        val invoicePrefix = ninthState as y0_2<*>
        val invoicePrefixError = tenthState as y0_2<*>
        // The receiver must be an l0_2 and is applied to the base modifier through a_2.j, so it
        // shapes the outer container only.
        val padding = paddingArg as l0_2
        val composer = composerArg as r_2
        var changed = changedArg as Int
        // Fills bits 1–2 only when the caller left them clear; for example, changed 0 with
        // g(padding) true becomes 4, and with g false becomes 2.
        if ((changed and 6) == 0) {
            changed = changed or (if (composer.g(padding)) 4 else 2)
        }
        // The second argument is false only when the masked bits equal 18. For changed 4, 4 and
        // 0x13 is 0, which gives true. For changed 18 it is false. When O returns false, the else
        // branch calls R and no content is built.
        if (composer.O(changed and 1, (changed and 0x13) != 18)) {
            val baseModifier = q_2.i
            val modifier = j6_2.c(androidx.compose.foundation.layout.a_2.j(baseModifier, padding), j6_2.a(composer))
            val measurePolicy = p_2.a(p1.i_2.c, b3.d_2.P1, composer, 0)
            // This hash is compared at the check below, where e2_2.o is called only if S is true
            // or L() returns a different value.
            val compositeKeyHash = java.lang.Long.hashCode(composer.T)
            val localMap = composer.m()
            val materialized = b3.a_2.c(modifier, composer)
            val nodeFactory = a4.k.b
            composer.a0()
            // Exactly one of l(nodeFactory) or k0() runs after a0(), depending on S; both paths
            // then apply the same three values.
            if (composer.S) {
                composer.l(nodeFactory)
            } else {
                composer.k0()
            }
            // Measure policy, local map and materialized modifier are each passed with their own
            // a4.k member, the same sequence used for every container in this file.
            p2.b_2.x(measurePolicy, a4.k.f, composer)
            p2.b_2.x(localMap, a4.k.e, composer)
            val setCompositeKeyHash = a4.k.g
            if (composer.S || composer.L() != compositeKeyHash) {
                e2_2.o(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            p2.b_2.x(materialized, a4.k.d, composer)
            // The card body is a fresh kind 1 instance under key -304401419, so the fields render
            // through renderProformaForm. The modifier is full width (1.0f), with 8f passed to
            // a_2.k.
            x4_2.c(
                androidx.compose.foundation.layout.a_2.k(
                    androidx.compose.foundation.layout.c_2.d(baseModifier, 1.0f), 8f
                ), null, null, null, null,
                x2.g_2.d(
                    -304401419,
                    ProformaFieldsContent(
                        statusState, viewModel, firstValue, firstError, secondValue, secondError, thirdValue,
                        thirdError, proformaPrefix, proformaPrefixError, invoicePrefix, invoicePrefixError, 1
                    ),
                    composer
                ),
                composer, 196614, 30
            )
            // Paired with the a0() call above; it must come after the card so the card ends up
            // inside this container.
            composer.q(true)
        } else {
            composer.R()
        }
    }

    // Card content: progress while activating, otherwise the form fields and the submit button.
    @Suppress("UNCHECKED_CAST")
    private fun renderProformaForm(scopeArg: Any?, composerArg: Any?, changedArg: Any?) {
        // Same unpacking as the kind 0 path; here every value is read to build the form.
        val statusState = firstState as y0_2<*>
        val viewModel = secondary as ActivationViewModel
        val firstValue = primary as y0_2<*>
        val firstError = secondState as y0_2<*>
        val secondValue = thirdState as y0_2<*>
        val secondError = fourthState as y0_2<*>
        val thirdValue = fifthState as y0_2<*>
        val thirdError = sixthState as y0_2<*>
        val proformaPrefix = seventhState as y0_2<*>
        val proformaPrefixError = eighthState as y0_2<*>
        val invoicePrefix = ninthState as y0_2<*>
        val invoicePrefixError = tenthState as y0_2<*>
        // The receiver is only cast to p1.r_2 and not otherwise used.
        scopeArg as p1.r_2
        val composer = composerArg as r_2
        val changed = changedArg as Int
        // Uses a 0x11 mask against 16. For example, changed 16 gives 16 and 17 = 16, which is
        // false, so R runs. Changed 0 gives true.
        if (composer.O(changed and 1, (changed and 0x11) != 16)) {
            // A null status or any result other than LoadingStatus, including ErrorStatus, leads
            // to the form branch.
            val loading = (statusState.value as ApiResult<*>?) is LoadingStatus
            val baseModifier = q_2.i
            if (loading) {
                // Each branch opens W with its own key and closes it with q(false), so both
                // branches leave the same balance of calls.
                composer.W(-1746593957)
                val fullWidth = androidx.compose.foundation.layout.c_2.d(baseModifier, 1.0f)
                val spacing = 16f
                val padded = androidx.compose.foundation.layout.a_2.k(fullWidth, spacing)
                val alignment = b3.d_2.Q1
                // The progress row uses p1.i_2.e with alignment Q1 and flag 54, unlike the form
                // column, which spaces children by 16f.
                val measurePolicy = p_2.a(p1.i_2.e, alignment, composer, 54)
                val compositeKeyHash = java.lang.Long.hashCode(composer.T)
                val localMap = composer.m()
                val materialized = b3.a_2.c(padded, composer)
                val nodeFactory = a4.k.b
                composer.a0()
                if (composer.S) {
                    composer.l(nodeFactory)
                } else {
                    composer.k0()
                }
                p2.b_2.x(measurePolicy, a4.k.f, composer)
                p2.b_2.x(localMap, a4.k.e, composer)
                val setCompositeKeyHash = a4.k.g
                if (composer.S || composer.L() != compositeKeyHash) {
                    e2_2.o(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                p2.b_2.x(materialized, a4.k.d, composer)
                // The progress indicator is followed by a 16f spacer and the fixed message text,
                // all inside the padded row.
                t4_2.a(null, 0L, 0.0f, 0L, 0, 0.0f, composer, 0, 63)
                p1.c_2.a(androidx.compose.foundation.layout.c_2.e(baseModifier, spacing), composer)
                y6_2.b(
                    "Activating device...", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    composer, 6, 0, 262142
                )
                composer.q(true)
                composer.q(false)
            } else {
                composer.W(-1745802465)
                // The error card is drawn only for ErrorStatus. Otherwise an empty group keyed
                // -1751706291 is opened, so the shared q(false) below always has a matching W.
                if ((statusState.value as ApiResult<*>?) is ErrorStatus) {
                    composer.W(-1745964254)
                    // Reads the status again and casts it directly to ErrorStatus for the card.
                    val error = statusState.value as ErrorStatus
                    val fullWidth = androidx.compose.foundation.layout.c_2.d(baseModifier, 1.0f)
                    val spacing = 16f
                    // Padding is applied as 16f through a_2.m, then 16f through a_2.n. The colour
                    // comes from the y member of the g1_2 looked up with h1_2.a.
                    x4_2.c(
                        androidx.compose.foundation.layout.a_2.n(
                            androidx.compose.foundation.layout.a_2.m(fullWidth, spacing, 0.0f, 2),
                            0.0f, spacing, 0.0f, 0.0f, 13
                        ), null,
                        x4_2.q((composer.k(h1_2.a) as g1_2).y, 0L, composer, 14), null, null,
                        x2.g_2.d(1244337063, ErrorCardContent(10, error), composer), composer, 196614, 26
                    )
                } else {
                    composer.W(-1751706291)
                }
                composer.q(false)
                val fullWidth = androidx.compose.foundation.layout.c_2.d(baseModifier, 1.0f)
                val spacing = 16f
                val padded = androidx.compose.foundation.layout.a_2.k(fullWidth, spacing)
                // The form column spaces its children 16f apart and uses alignment P1, the same
                // value as the kind 0 container.
                val measurePolicy = p_2.a(p1.i_2.g(spacing), b3.d_2.P1, composer, 6)
                val compositeKeyHash = java.lang.Long.hashCode(composer.T)
                val localMap = composer.m()
                val materialized = b3.a_2.c(padded, composer)
                val nodeFactory = a4.k.b
                composer.a0()
                if (composer.S) {
                    composer.l(nodeFactory)
                } else {
                    composer.k0()
                }
                p2.b_2.x(measurePolicy, a4.k.f, composer)
                p2.b_2.x(localMap, a4.k.e, composer)
                val setCompositeKeyHash = a4.k.g
                if (composer.S || composer.L() != compositeKeyHash) {
                    e2_2.o(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                p2.b_2.x(materialized, a4.k.d, composer)

                // Each field follows one pattern: text from the value state, hasError true exactly
                // when the error state is non-null, and supporting content only in that case. For
                // example, error "Required" gives hasError true and
                // SupportingTextContent("Required", 5).
                val firstText = firstValue.value as String?
                val firstHasError = (firstError.value as String?) != null
                val firstErrorText = firstError.value as String?
                val firstSupporting: x2.b_2?
                if (firstErrorText == null) {
                    // The keys differ by one between the null and non-null paths, so the two
                    // shapes of this field do not share a group.
                    composer.W(871477711)
                    composer.q(false)
                    firstSupporting = null
                } else {
                    composer.W(871477712)
                    firstSupporting = x2.g_2.d(-111576130, SupportingTextContent(firstErrorText, 5), composer)
                    composer.q(false)
                }
                // Only the first field gets keyboard options; the other four pass null in that
                // slot.
                val keyboardOptions = k0_2(0, 3, 123)
                val firstModifier = androidx.compose.foundation.layout.c_2.d(baseModifier, 1.0f)
                // A new handler is built only when L() yields the empty marker; otherwise the
                // object L() returns is reused, and h0 stores a newly built one.
                var firstOnChange = composer.L()
                val empty = m_2.a
                if (firstOnChange == empty) {
                    // The third argument distinguishes the three plain fields: 3, 4 and 5 for the
                    // first, second and third.
                    firstOnChange = FieldValueChangeHandler(firstValue, firstError, 3)
                    composer.h0(firstOnChange)
                }
                i4_2.a(
                    firstText, firstOnChange as (String) -> Unit, firstModifier, false, false, null,
                    ActivationComposableSingletons.firstFieldLabel, ActivationComposableSingletons.firstFieldPlaceholder,
                    null, null, firstSupporting, firstHasError, null, keyboardOptions, null, true, 0, 0, null, null,
                    composer, 14156208, 12779520, 8212280
                )

                // Same value, error and handler pattern as the first field, with
                // SupportingTextContent tag 6 and FieldValueChangeHandler tag 4.
                val secondText = secondValue.value as String?
                val secondHasError = (secondError.value as String?) != null
                val secondErrorText = secondError.value as String?
                val secondSupporting: x2.b_2?
                if (secondErrorText == null) {
                    composer.W(872381423)
                    composer.q(false)
                    secondSupporting = null
                } else {
                    composer.W(872381424)
                    secondSupporting = x2.g_2.d(1791114564, SupportingTextContent(secondErrorText, 6), composer)
                    composer.q(false)
                }
                val secondModifier = androidx.compose.foundation.layout.c_2.d(baseModifier, 1.0f)
                var secondOnChange = composer.L()
                if (secondOnChange == empty) {
                    secondOnChange = FieldValueChangeHandler(secondValue, secondError, 4)
                    composer.h0(secondOnChange)
                }
                i4_2.a(
                    secondText, secondOnChange as (String) -> Unit, secondModifier, false, false, null,
                    ActivationComposableSingletons.secondFieldLabel, ActivationComposableSingletons.secondFieldPlaceholder,
                    null, null, secondSupporting, secondHasError, null, null, null, true, 0, 0, null, null,
                    composer, 14156208, 12582912, 8245048
                )

                // Same pattern again, with tags 7 and 5.
                val thirdText = thirdValue.value as String?
                val thirdHasError = (thirdError.value as String?) != null
                val thirdErrorText = thirdError.value as String?
                val thirdSupporting: x2.b_2?
                if (thirdErrorText == null) {
                    composer.W(873085743)
                    composer.q(false)
                    thirdSupporting = null
                } else {
                    composer.W(873085744)
                    thirdSupporting = x2.g_2.d(-1162203436, SupportingTextContent(thirdErrorText, 7), composer)
                    composer.q(false)
                }
                val thirdModifier = androidx.compose.foundation.layout.c_2.d(baseModifier, 1.0f)
                var thirdOnChange = composer.L()
                if (thirdOnChange == empty) {
                    thirdOnChange = FieldValueChangeHandler(thirdValue, thirdError, 5)
                    composer.h0(thirdOnChange)
                }
                i4_2.a(
                    thirdText, thirdOnChange as (String) -> Unit, thirdModifier, false, false, null,
                    ActivationComposableSingletons.thirdFieldLabel, ActivationComposableSingletons.thirdFieldPlaceholder,
                    null, null, thirdSupporting, thirdHasError, null, null, null, true, 0, 0, null, null,
                    composer, 14156208, 12582912, 8245048
                )

                // The proforma prefix field uses SupportingTextContent tag 8, and its change
                // handler goes through the view model rather than FieldValueChangeHandler.
                val proformaText = proformaPrefix.value as String?
                val proformaHasError = (proformaPrefixError.value as String?) != null
                val proformaErrorText = proformaPrefixError.value as String?
                val proformaSupporting: x2.b_2?
                if (proformaErrorText == null) {
                    composer.W(873904143)
                    composer.q(false)
                    proformaSupporting = null
                } else {
                    composer.W(873904144)
                    proformaSupporting = x2.g_2.d(1139200025, SupportingTextContent(proformaErrorText, 8), composer)
                    composer.q(false)
                }
                // The string "proformaPrefixField" is attached to this field's full-width
                // modifier; the invoice field below gets "invoicePrefixField" the same way.
                val proformaModifier = androidx.compose.ui.platform.a_2.a(
                    androidx.compose.foundation.layout.c_2.d(baseModifier, 1.0f), "proformaPrefixField"
                )
                // A true result from i(viewModel) forces a new handler even when one was stored,
                // so the handler never keeps an old view model.
                val proformaViewModelChanged = composer.i(viewModel)
                var proformaOnChange = composer.L()
                if (proformaViewModelChanged || proformaOnChange == empty) {
                    // PrefixChangeHandler takes kind 1 for the proforma prefix and 0 for the
                    // invoice prefix; swapping them would route edits through the other prefix's
                    // path.
                    proformaOnChange = PrefixChangeHandler(viewModel, proformaPrefix, proformaPrefixError, 1)
                    composer.h0(proformaOnChange)
                }
                i4_2.a(
                    proformaText, proformaOnChange as (String) -> Unit, proformaModifier, false, false, null,
                    ActivationComposableSingletons.proformaPrefixLabel,
                    ActivationComposableSingletons.proformaPrefixPlaceholder,
                    null, null, proformaSupporting, proformaHasError, null, null, null, true, 0, 0, null, null,
                    composer, 14156160, 12582912, 8245048
                )

                // The invoice prefix field mirrors the proforma one, with SupportingTextContent
                // tag 9.
                val invoiceText = invoicePrefix.value as String?
                val invoiceHasError = (invoicePrefixError.value as String?) != null
                val invoiceErrorText = invoicePrefixError.value as String?
                val invoiceSupporting: x2.b_2?
                if (invoiceErrorText == null) {
                    composer.W(874801903)
                    composer.q(false)
                    invoiceSupporting = null
                } else {
                    composer.W(874801904)
                    invoiceSupporting = x2.g_2.d(-637397325, SupportingTextContent(invoiceErrorText, 9), composer)
                    composer.q(false)
                }
                val invoiceModifier = androidx.compose.ui.platform.a_2.a(
                    androidx.compose.foundation.layout.c_2.d(baseModifier, 1.0f), "invoicePrefixField"
                )
                val invoiceViewModelChanged = composer.i(viewModel)
                var invoiceOnChange = composer.L()
                if (invoiceViewModelChanged || invoiceOnChange == empty) {
                    invoiceOnChange = PrefixChangeHandler(viewModel, invoicePrefix, invoicePrefixError, 0)
                    composer.h0(invoiceOnChange)
                }
                i4_2.a(
                    invoiceText, invoiceOnChange as (String) -> Unit, invoiceModifier, false, false, null,
                    ActivationComposableSingletons.invoicePrefixLabel,
                    ActivationComposableSingletons.invoicePrefixPlaceholder,
                    null, null, invoiceSupporting, invoiceHasError, null, null, null, true, 0, 0, null, null,
                    composer, 14156160, 12582912, 8245048
                )

                // An 8f spacer sits before the button, in addition to the column's own 16f
                // spacing.
                p1.c_2.a(androidx.compose.foundation.layout.c_2.e(baseModifier, 8f), composer)
                // The submit handler is rebuilt under the same view model check as the prefix
                // handlers.
                val submitViewModelChanged = composer.i(viewModel)
                var onSubmit = composer.L()
                if (submitViewModelChanged || onSubmit == empty) {
                    // SubmitClickHandler receives the view model and all ten value and error
                    // states, with kind 1.
                    onSubmit = SubmitClickHandler(
                        viewModel, firstValue, firstError, secondValue, secondError, thirdValue, thirdError,
                        proformaPrefix, proformaPrefixError, invoicePrefix, invoicePrefixError, 1
                    )
                    composer.h0(onSubmit)
                }
                // The third argument re-reads the status and is true unless it is LoadingStatus.
                x4_2.b(
                    onSubmit as () -> Unit, androidx.compose.foundation.layout.c_2.d(baseModifier, 1.0f),
                    (statusState.value as ApiResult<*>?) !is LoadingStatus, null, null, null, null, null,
                    ActivationComposableSingletons.submitButtonContent, composer, 805306416, 504
                )
                // q(true) closes the form column opened by a0(), and q(false) closes the group
                // opened with key -1745802465.
                composer.q(true)
                composer.q(false)
            }
        } else {
            // Runs when O returns false, in which case no loading row, error card or form is
            // built.
            composer.R()
        }
    }
}
