package app.fiscal4

/**
 * Thrown when the signed-in cashier's role does not hold the permission that an action needs
 * (app.printsync.requirePermission); callers report it as "Access denied".
 */
class FiscalException(message: String) : Exception(message)
