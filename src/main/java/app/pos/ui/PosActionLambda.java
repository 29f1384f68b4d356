/*
 * Three callbacks in one class, picked by variant. Variant 0, built by the POSFragment
 * constructor, submits text for the current customer, or raises a flag when no customer is
 * selected. Variant 1 forwards up to three entered strings to a Function3, then clears the form
 * and closes its dialog. Any other variant validates an email and a comment before passing both to
 * a Function2. The receiver and primaryState fields change meaning per variant and are cast in
 * invoke, so each constructor must be paired with a variant that expects its types.
 */
package app.pos.ui;

import android.util.Patterns;

import app.fiscal4.CertTestUseCase;
import app.init.CommonUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import net.lorsavia.zw.wiiva.domain.model.Customer;
import net.lorsavia.zw.wiiva.ui.pos.POSFragment;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;

import uk.Unit;

/** @noinspection ALL*/
public final class PosActionLambda implements Function0 {

    public final int variant;

    public final State primaryState;

    public final MutableState secondaryState;

    public final MutableState tertiaryState;

    public final MutableState quaternaryState;

    public final Object receiver;

    /**
     * Fixes variant 0, so receiver is always a POSFragment here and primaryState may be a
     * read-only State.
     */
    public PosActionLambda(final POSFragment receiver, final State primaryState, final MutableState secondaryState, final MutableState tertiaryState, final MutableState quaternaryState) {
        this.variant = 0;
        this.receiver = receiver;
        this.primaryState = primaryState;
        this.secondaryState = secondaryState;
        this.tertiaryState = tertiaryState;
        this.quaternaryState = quaternaryState;
    }

    // The last state argument becomes primaryState here.
    public PosActionLambda(final kotlin.Function receiver, final MutableState secondaryState, final MutableState tertiaryState, final MutableState quaternaryState, final MutableState primaryState, final int variant) {
        // Used for variants 1 and above. The receiver must be a Function3 for variant 1 and a
        // Function2 otherwise, or the casts in invoke throw ClassCastException.
        this.variant = variant;
        this.receiver = receiver;
        this.secondaryState = secondaryState;
        this.tertiaryState = tertiaryState;
        this.quaternaryState = quaternaryState;
        this.primaryState = primaryState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                POSFragment fragment = (POSFragment) this.receiver;
                State uiState = this.primaryState;
                if (((PosUiState) uiState.getValue()).customer != null) {
                    Customer customer = ((PosUiState) uiState.getValue()).customer;
                    String name;
                    String buyerTin;
                    String separator;
                    // With a buyer TIN, the parts given to CommonUtils.concat3 are the name, a
                    // single space and the TIN. With a null TIN they are the name, " --- " and the
                    // customer UUID.
                    if ((customer != null ? customer.getBuyerTIN() : null) != null) {
                        name = customer.getName();
                        buyerTin = customer.getBuyerTIN();
                        separator = " ";
                    } else {
                        name = customer != null ? customer.getName() : null;
                        buyerTin = customer != null ? customer.getUuid() : null;
                        separator = " --- ";
                    }
                    String text = CommonUtils.concat3(name, separator, buyerTin);
                    no.z_2.z(androidx.lifecycle.x0_2.g(fragment), null, null,
                            CertTestUseCase.submitOrderTask(fragment, text, this.secondaryState, this.tertiaryState), 3);
                } else {
                    // No customer is selected, so only quaternaryState is set true and nothing is
                    // submitted.
                    POSFragment.setBoolState(this.quaternaryState, true);
                }
                break;
            }
            case 1: {
                Function3 callback = (Function3) this.receiver;
                MutableState dialogState = (MutableState) this.primaryState;
                MutableState nameState = this.secondaryState;
                // Nothing happens when fo.p_2.I reports true for the name: the dialog stays open
                // and every field keeps its text.
                if (!fo.p_2.I((String) nameState.getValue())) {
                    String name = (String) nameState.getValue();
                    String second = (String) this.tertiaryState.getValue();
                    // The second and third values become null under the same fo.p_2.I test before
                    // the callback sees them, while the name is passed unchanged.
                    String secondOrNull = fo.p_2.I(second) ? null : second;
                    String third = (String) this.quaternaryState.getValue();
                    callback.invoke(name, secondOrNull, !fo.p_2.I(third) ? third : null);
                    // The fields are reset to empty strings, and the dialog flag is set false,
                    // only after the callback returns; if the callback throws, the form keeps its
                    // input.
                    nameState.setValue("");
                    this.tertiaryState.setValue("");
                    this.quaternaryState.setValue("");
                    dialogState.setValue(Boolean.FALSE);
                }
                break;
            }
            default: {
                Function2 callback = (Function2) this.receiver;
                MutableState commentError = (MutableState) this.primaryState;
                MutableState email = this.secondaryState;
                boolean emailInvalid = false;
                // The email is optional: the format check runs only when fo.p_2.I reports false
                // for it, and a bad format writes its error to tertiaryState.
                if (!fo.p_2.I((String) email.getValue()) && !Patterns.EMAIL_ADDRESS.matcher((String) email.getValue()).matches()) {
                    this.tertiaryState.setValue("Invalid email format");
                    emailInvalid = true;
                }
                MutableState comment = this.quaternaryState;
                // The comment checks run even when the email failed, so both errors can be set in
                // one call. The callback fires only when the comment passes and the email was not
                // rejected. A comment of exactly 1000 characters passes; 1001 is rejected.
                if (fo.p_2.I((String) comment.getValue())) {
                    commentError.setValue("Comment is required");
                } else if (((String) comment.getValue()).length() > 1000) {
                    commentError.setValue("Comment must be at less than 1000 characters");
                } else if (!emailInvalid) {
                    callback.invoke((String) email.getValue(), (String) comment.getValue());
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
