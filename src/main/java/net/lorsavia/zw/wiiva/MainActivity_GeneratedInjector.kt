package net.lorsavia.zw.wiiva

/**
 * MainActivity's member injector: the activity component (app.init.FeatureFlagsModule) sets the
 * activity's injected fields when its first context is available.
 */
interface MainActivity_GeneratedInjector {
    fun injectMainActivity(activity: MainActivity)
}
