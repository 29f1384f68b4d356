package app.onboarding

/**
 * The injection component of ManualConfigFragment; it declares no members, the fragment is only
 * tagged through it.
 */
interface ManualConfigComponent
