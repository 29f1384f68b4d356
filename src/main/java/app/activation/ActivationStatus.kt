package app.activation

/**
 * Whether the device is activated with the fiscal authority, as the activation card shows it;
 * [label] is the line that the card prints.
 */
enum class ActivationStatus(val label: String) {
    NOT_ACTIVATED("Device not activated"),
    ACTIVATED("Device activated"),
}
