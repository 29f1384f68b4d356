/*
 * Holds the saved locals of a suspended printQrCode call on the owning service, so text and bitmap
 * survive until the call resumes.
 */
package app.printer2;

import android.graphics.Bitmap;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for GoojprtPrintService.printQrCode.
public final class BitmapContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public String text;
    public Bitmap bitmap;
    public final GoojprtPrintService owner;

    public BitmapContinuation(GoojprtPrintService owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Sets the sign bit of label and keeps its low bits, then re-enters printQrCode with a
        // null argument.
        this.label |= Integer.MIN_VALUE;
        Object result = owner.printQrCode(null, this);
        return result;
    }
}
