/*
 * Contract for a scroll target: report whether a scroll is running, consume a delta, and run a
 * suspending scroll block at a given priority. Both directions default to scrollable.
 */
package app.animation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;

public interface FlingBehavior {
    default boolean canScrollForward() {
        return true;
    }

    default boolean canScrollBackward() {
        return true;
    }

    boolean isScrollInProgress();

    float scrollBy(float f);

    Object scroll(j1.q0_2 scrollPriority, Function2 function2, ContinuationImpl continuation);
}
