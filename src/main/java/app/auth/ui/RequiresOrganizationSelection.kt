/*
 * Outcome listing the organisations the user must choose between.
 */
package app.auth.ui

import net.lorsavia.zw.wiiva.domain.model.Organization

data class RequiresOrganizationSelection(
    val organizations: List<Organization>
) : AuthResult()
