package app.config2

/**
 * The data-class copy of AutoCloseSettings, as its Kotlin callers write it: the named fields are
 * replaced, the others kept.
 */
fun AutoCloseSettings.copy(
    isEnabled: Boolean = this.isEnabled,
    hour: Int = this.hour,
    minute: Int = this.minute,
): AutoCloseSettings = AutoCloseSettings.copy(this, isEnabled, hour, minute, 0)
