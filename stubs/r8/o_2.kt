// r8.o_2: androidx.work.ForegroundInfo; a is getNotificationId(), b is getForegroundServiceType()
// and c is getNotification().
package r8

import android.app.Notification
import androidx.work.ForegroundInfo

typealias o_2 = ForegroundInfo

val ForegroundInfo.a: Int
    get() = notificationId

val ForegroundInfo.b: Int
    get() = foregroundServiceType

val ForegroundInfo.c: Notification
    get() = notification
