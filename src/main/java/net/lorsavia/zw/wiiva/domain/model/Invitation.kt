package net.lorsavia.zw.wiiva.domain.model

/**
 * Domain model for a team invitation.
 *
 * @property id               Invitation identifier.
 * @property orgId            Organisation this invitation belongs to.
 * @property intendedRole     The role the accepting user should receive.
 * @property invitedEmail     Optional invited email address.
 * @property invitedBy        User ID of the creator of this invitation.
 * @property token            Invitation token.
 * @property expiresAt       Epoch millisecond timestamp when the token expires.
 * @property acceptedAt       Timestamp when consumed by a new user; null while pending.
 * @property consumedBy       User ID that accepted this invitation; null while pending.
 * @property attributes       Optional metadata.
 */
data class Invitation(
    val id: String,
    val orgId: String,
    val intendedRole: UserRole,
    val invitedEmail: String?,
    val invitedBy: String,
    val token: String,
    val createdAt: String,
    val expiresAt: String?,
    val acceptedAt: String?,
    val consumedBy: String?,
    val attributes: Map<String, Any>?,
) {
    /** True when this token has expired (expiresAt is in the past; an unparsable value counts as 0). */
    val isExpired: Boolean
        get() = expiresAt?.let { try { System.currentTimeMillis() > (it.toLongOrNull() ?: 0L) } catch (e: Exception) { false } } ?: false
    /** True when the invitation has been consumed by a user. */
    val isAccepted: Boolean
        get() = acceptedAt != null
    /** True when the invitation is still valid and can be accepted. */
    val isPending: Boolean
        get() = !isAccepted && !isExpired
}
