package app.db.queries

// The text callback that R8 merged into QueryDispatcher (case 1): it keeps the longer of two texts
// or joins them through R8 outlines that are not identified here. Nothing in the app builds it, so
// this class stays out of the build.
class TextMergeFunction(val argument: String) : (Any?) -> Any? {
    override operator fun invoke(input: Any?): Any? {
        val text = input as String
        var result = argument
        // When fo.p_2.I accepts text, the longer of text and argument is returned, and on
        // equal length text wins because the test is >=. With argument "abc" and text "xyz",
        // "xyz" is returned. Otherwise argument and text go to g5.d_2.k in that order, and its
        // result is returned.
        if (fo.p_2.I(text)) {
            if (text.length >= result.length) {
                result = text
            }
        } else {
            result = g5.d_2.k(result, text)
        }
        return result
    }
}
