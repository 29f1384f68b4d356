package app.onboarding

import net.lorsavia.zw.wiiva.domain.model.Organization

/**
 * User must select an organization from multiple memberships
 */
data class SelectOrganization(val organizations: List<Organization>) : OnboardingAction()
