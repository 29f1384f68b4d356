/*
 * Outcome asking the user to confirm one auto-assigned organisation.
 */
package app.auth.ui

import net.lorsavia.zw.wiiva.domain.model.Organization

data class RequiresConfirmation(
    val organization: Organization
) : AuthResult()
