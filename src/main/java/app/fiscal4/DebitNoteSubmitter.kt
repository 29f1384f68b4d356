package app.fiscal4

/**
 * The debit note submission use case under the name that the dependency graph gives it.
 */
typealias DebitNoteSubmitter = SignAndSubmitDebitNoteToFdmsUseCase
