package app.integrations

/**
 * The action of an integration's button, chosen from its status: NOT_INSTALLED gives INSTALL,
 * NEEDS_SETUP SETUP, ACTIVE DISABLE, DISABLED ENABLE and ERROR RETRY.
 */
enum class IntegrationAction {
    INSTALL,
    SETUP,
    ENABLE,
    DISABLE,
    RETRY
}
