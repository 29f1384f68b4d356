package app.init

import al.SuspendLambda
import android.widget.Toast
import kotlin.coroutines.Continuation
import net.lorsavia.zw.wiiva.MainActivity
import net.lorsavia.zw.wiiva.domain.model.Permission
import net.lorsavia.zw.wiiva.domain.model.RolePermissions

/**
 * The access check that NavigationListener launches on the activity's scope after each
 * destination change. A destination that the permission map (ServiceProvider kind 0) lists is
 * left again, with the app's "Access denied" message, when the signed-in cashier's role lacks its
 * permission. With no cashier signed in there is no role to check, so nothing is turned back; the
 * owner's first cashier form is reached that way.
 */
class DestinationAccessGuard(
    @JvmField val activity: MainActivity,
    @JvmField val navController: g7.x_2,
    @JvmField val destinationId: Int,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), (Any?, Any?) -> Any? {

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        @Suppress("UNCHECKED_CAST")
        DestinationAccessGuard(activity, navController, destinationId, completion as Continuation<Any?>)

    /** [scope] is the launching CoroutineScope and [completion] the coroutine's continuation. */
    override fun invoke(scope: Any?, completion: Any?): Any? =
        (create(scope, completion as Continuation<*>) as DestinationAccessGuard).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        @Suppress("UNCHECKED_CAST")
        val required = (ServiceProvider(0).invoke() as Map<Int, Permission>)[destinationId] ?: return Unit
        val role = activity.cashierSessionManager.currentRole ?: return Unit
        if (!RolePermissions.hasPermission(role, required)) {
            Toast.makeText(activity, "Access denied: insufficient permissions", Toast.LENGTH_SHORT).show()
            navController.popBackStack()
        }
        return Unit
    }
}
