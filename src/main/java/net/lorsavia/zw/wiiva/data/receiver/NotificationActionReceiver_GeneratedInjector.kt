package net.lorsavia.zw.wiiva.data.receiver

/**
 * NotificationActionReceiver's member injector: the application component (app.init.AppComponents)
 * sets the receiver's injected fields when a notification action arrives.
 */
interface NotificationActionReceiver_GeneratedInjector {
    fun injectNotificationActionReceiver(receiver: NotificationActionReceiver)
}
