package app.fiscal4

/**
 * The use case that signs a debit note and submits it to the fiscal server, under the name that
 * the dependency graph and the note coroutines give it.
 */
typealias DebitNoteSubmitter = SignAndSubmitDebitNoteToFdmsUseCase
