package app.onboarding

import coroutines.x_2

/** Loads values from the repository into the view model's state holders. */
class LoadSettingsCoroutine(
    val receiver: ManualConfigViewModel,
    val kind: Int,
) : suspend (x_2) -> Unit {
    /**
     * Kinds other than 0 and 1 all take the last branch.
     */
    override suspend fun invoke(scope: x_2) {
        when (kind) {
            0 -> {
                val target = receiver.storedSettings
                target.j(receiver.repository.loadStoredSettings())
            }
            1 -> {
                val target = receiver.configured
                target.j(receiver.repository.isConfigured())
            }
            else -> {
                val repository = receiver.repository
                val deviceTarget = receiver.deviceInfo
                // deviceInfo is always written first. The configured check reads whatever an
                // earlier kind 1 run stored, and the cast throws if that is null.
                deviceTarget.j(repository.loadDeviceInfo())
                // Remote settings are only fetched once the configuration is in place.
                if (receiver.configured.value as Boolean) {
                    val remoteTarget = receiver.remoteSettings
                    remoteTarget.j(repository.fetchRemoteSettings())
                }
            }
        }
    }
}
