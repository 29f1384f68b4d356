package app.print

internal suspend fun SequenceScope<String>.TextChunker(text: String) {
    var remaining = text
    val chunkSize = 32 // Length above which the text gets split

    // Short text is yielded as it is, even when empty
    if (remaining.length <= chunkSize) {
        yield(remaining)
        return
    }

    while (remaining.length > chunkSize) {
        // Try to find a space near the desired chunk size so we don't cut words in half
        var splitIndex = remaining.indexOf(' ', startIndex = chunkSize)

        // If no usable space found, just split at the chunk size
        if (splitIndex <= 0) {
            splitIndex = chunkSize
        }

        // A chunk can be longer than chunkSize because the search finds the first space at or
        // after index 32. A space at index 35 gives a 35-character chunk.
        val chunk = remaining.substring(0, splitIndex).trimEnd()
        yield(chunk)

        // Remove the yielded chunk and prepare for the next one
        remaining = remaining.substring(splitIndex).trimStart()
    }
    // Trimming can leave nothing, so an empty tail is not yielded.
    if (remaining.isNotEmpty()) {
        yield(remaining)
    }
}
