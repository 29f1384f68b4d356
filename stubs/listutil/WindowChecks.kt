// listutil.WindowChecks: kotlin.collections.SlidingWindowKt.checkWindowSizeStep under a readable
// re-homed name. The stdlib keeps it internal, so its check is held here: windowed/chunked take a
// size and a step that are both positive.
package listutil

object WindowChecks {
    @JvmStatic
    fun checkWindowSizeStep(size: Int, step: Int) {
        require(size > 0 && step > 0) {
            if (size != step) "Both size $size and step $step must be greater than zero."
            else "size $size must be greater than zero."
        }
    }
}
