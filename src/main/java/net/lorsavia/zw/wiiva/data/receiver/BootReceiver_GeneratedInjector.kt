package net.lorsavia.zw.wiiva.data.receiver

/**
 * BootReceiver's member injector: the application component (app.init.AppComponents) sets the
 * receiver's injected fields when a broadcast arrives.
 */
interface BootReceiver_GeneratedInjector {
    fun injectBootReceiver(receiver: BootReceiver)
}
