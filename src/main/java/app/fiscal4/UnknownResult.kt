/*
 * A polling state that carries a reason string and is labelled Unknown in its text form.
 */
package app.fiscal4

data class UnknownResult(val reason: String) : PollingState() {
    override fun toString(): String = "Unknown(reason=$reason)"
}
