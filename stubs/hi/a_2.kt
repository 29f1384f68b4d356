// hi.a_2: dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint, an entry point of the
// activity component (FeatureFlagsModule). R8 inlined its methods into the Hilt code that calls them, so the
// interface that the tree implements is empty; it does not extend the library interface, whose
// methods the component in app/init does not hold.
package hi

interface a_2
