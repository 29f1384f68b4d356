package net.lorsavia.zw.wiiva.domain.model

/**
 * Lifecycle status for a user invitation.
 */
enum class InviteStatus {
    /**
     * Invitation's isPending, isAccepted and isExpired cover the first three; CANCELLED has no
     * check there.
     */
    PENDING,
    ACCEPTED,
    EXPIRED,
    CANCELLED
}
