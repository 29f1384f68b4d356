// hi.a_2: dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint, an
// entry point of the activity component (FeatureFlagsModule). R8 inlined its method into the Hilt
// code that calls it; the component in app/init implements it again, so that the library's managers
// find it through EntryPoints.get.
package hi

interface a_2 : dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint
