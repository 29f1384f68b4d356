package app.integrations

/**
 * One-off events of the integrations screen. The only one is OpenBrowser: open a URL in the
 * browser, such as the Valsalia authorize URL.
 */
sealed interface IntegrationEvent
