package app.printsync

import app.fiscal4.FiscalException
import net.lorsavia.zw.wiiva.domain.model.CashierSessionManager
import net.lorsavia.zw.wiiva.domain.model.Permission
import net.lorsavia.zw.wiiva.domain.model.RolePermissions

/**
 * Throws [FiscalException] when the signed-in cashier's role lacks [permission]. With no cashier
 * signed in nothing is checked, as on navigation (DestinationAccessGuard), so the owner can be set
 * up before any cashier exists.
 */
@Throws(FiscalException::class)
fun CashierSessionManager.requirePermission(permission: Permission) {
    val role = currentRole ?: return
    if (!RolePermissions.hasPermission(role, permission)) {
        throw FiscalException("Permission denied: $permission")
    }
}

/** [requirePermission] in the form that the note tasks call it. */
@Throws(FiscalException::class)
fun checkPermission(sessionManager: CashierSessionManager, permission: Permission) =
    sessionManager.requirePermission(permission)
