/*
 * Maps each CashierRole to a fixed Permission set, and hasPermission tests membership in that set.
 */
package net.lorsavia.zw.wiiva.domain.model

object RolePermissions {
    /**
     * Listed by hand, so a new Permission reaches managers and owners on its own but cashiers only
     * if added here.
     */
    private val cashierPermissions = setOf(
        Permission.MAKE_SALE,
        Permission.VIEW_HISTORY,
    )

    // Managers get everything except managing other managers and the configuration
    private val managerPermissions = Permission.entries.toSet() - setOf(
        Permission.MANAGE_MANAGERS,
        Permission.MANAGE_CONFIG,
    )

    private val ownerPermissions = Permission.entries.toSet()

    /**
     * With no else branch, a new CashierRole will not compile until it gets a branch here.
     */
    fun permissionsFor(role: CashierRole): Set<Permission> = when (role) {
        CashierRole.CASHIER -> cashierPermissions
        CashierRole.MANAGER -> managerPermissions
        CashierRole.OWNER -> ownerPermissions
    }

    fun hasPermission(role: CashierRole, permission: Permission): Boolean =
        permission in permissionsFor(role)
}
