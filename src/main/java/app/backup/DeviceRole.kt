package app.backup

/**
 * The part this device plays in a migration: the device whose data is exported, or the one that
 * takes it in.
 */
enum class DeviceRole {
    SOURCE,
    TARGET
}
