package app.balance

import app.fiscal3.NotificationService
import continuation.AutoCloseFiscalDayUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class FiscalCoordinator constructor(
    private val autoCloseFiscalDayUseCase: AutoCloseFiscalDayUseCase,
    private val notificationService: NotificationService
) {
    /**
     * SupervisorJob keeps one failed child from cancelling its siblings; children run on the IO
     * dispatcher.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

}
