package app.broadcast

/**
 * Utility exception class for the error message
 */
class ContentTypeException : Exception {
    /**
     * The different error message for different type
     */
    constructor(message: String, type: Int) : super(
        if (type == 2 || type == 17) message
        else "Bad Content-Type format: $message"
    )

    /**
     * Remaining constructors hand their arguments straight to Exception, with no Content-Type
     * prefix.
     */
    constructor() : super()
    constructor(message: String) : super(message)
    constructor(message: String, cause: Throwable) : super(message, cause)
    constructor(cause: Throwable) : super(cause)
}
