package app.wrapper

import app.balance.CustomerBalanceService

/**
 * One wrapper serves many unrelated roles. Each method casts delegate to the type it expects, so
 * calling a method meant for another kind throws ClassCastException. The library roles that R8
 * merged in stand in LibraryWrapperRoles; the feedback sending of kind 20 stands in
 * SendFeedbackActions.
 */
class MultiTypeWrapper(
    @JvmField var kind: Int,
    @JvmField var delegate: Any?
) {

    constructor(kind: Int, unused: Boolean) : this(kind, null)

    constructor(customerBalanceService: CustomerBalanceService) : this(19, customerBalanceService)

    /** Kind 19: the customer balance service that the balance screen reads balances from. */
    val repository: CustomerBalanceService get() = delegate as CustomerBalanceService

    /** Kind 20: sends the feedback through the FeedbackRepository that the config binding wraps. */
    suspend fun sendFeedback(email: String, comment: String): Any =
        SendFeedbackActions(delegate).sendFeedback(email, comment)
}
