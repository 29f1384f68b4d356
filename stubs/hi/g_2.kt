// hi.g_2: dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ActivityCreatorEntryPoint
// (through its public HiltWrapper_ interface), an entry point of the activity component
// (FeatureFlagsModule; its view-model keys are FeatureFlagsModule.createFlags()). R8 inlined its
// method into the Hilt code that calls it; the component in app/init implements it again, so that
// the library's managers find it through EntryPoints.get.
package hi

interface g_2 : dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint
