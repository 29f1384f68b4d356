package net.lorsavia.zw.wiiva.domain.model

/**
 * Each role carries a priority number, from 1 for OWNER to 5 for AUDITOR.
 */
enum class UserRole(val priority: Int) {
    OWNER(1),
    MANAGER(2),
    ACCOUNTANT(3),
    MEMBER(4),
    AUDITOR(5);
}
