/*
 * ImportContinuation subtype holding one PointerInputChange, set at construction and final.
 */
package app.animation;
import androidx.compose.ui.input.pointer.PointerInputChange;

public final class WrappedVelocityDecay extends ImportContinuation {
    public final PointerInputChange source;

    public WrappedVelocityDecay(PointerInputChange source) {
        this.source = source;
    }
}
