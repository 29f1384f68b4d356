// hi.g_2: dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, an entry point of the
// activity component (FeatureFlagsModule; its view model keys are FeatureFlagsModule.createFlags()). R8 inlined its methods into the Hilt code that calls them, so the
// interface that the tree implements is empty; it does not extend the library interface, whose
// methods the component in app/init does not hold.
package hi

interface g_2
