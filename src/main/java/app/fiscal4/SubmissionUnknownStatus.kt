package app.fiscal4

/**
 * A credit note whose fate on the server is not known.
 */
typealias SubmissionUnknownStatus = Unknown
