/*
 * Performs one of two update-service steps, chosen by the constructor that built it. It either
 * posts a prepared Notification or fetches an update bundle for a package name held in payload.
 */
package app.download

import android.app.Notification
import android.app.NotificationManager
import kotlin.jvm.internal.Ref.ObjectRef as ResponseHolder
import update.BaseUpdateService

class ProgressNotifier private constructor(
    private val stage: Int,
    private val service: BaseUpdateService,
    private val notificationId: Int,
    private val payload: ResponseHolder<Any?>,
) {
    /**
     * Stage 0: payload must hold a Notification, posted under notificationId offset by the
     * service's notificationIdBase.
     */
    constructor(service: BaseUpdateService, notificationId: Int, payload: ResponseHolder<Any?>) :
            this(0, service, notificationId, payload)

    /**
     * Stage 1: payload must hold a package-name String, and run returns fetchUpdateBundle's
     * result.
     */
    constructor(service: BaseUpdateService, payload: ResponseHolder<Any?>) :
            this(1, service, 0, payload)

    suspend fun run(): Any? {
        return if (stage == 0) {
            val notification = payload.element as Notification
            // Holding notificationLock keeps notify, cancelNotification and the notificationId
            // update together as one step for other code that locks on it.
            synchronized(service.notificationLock) {
                val manager: NotificationManager = service.notificationManager
                val baseId = service.notificationIdBase
                manager.notify(baseId + notificationId, notification)
                service.cancelNotification(notificationId)
                service.notificationId = notificationId
            }
        } else {
            val packageName = payload.element as String
            BaseUpdateService.fetchUpdateBundle(service, packageName)
        }
    }
}
