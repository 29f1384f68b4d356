// ii.g_2: dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint, an entry point of the
// activity component (FeatureFlagsModule). R8 inlined its one method into the Hilt manager that calls it, so the
// interface that the tree implements is empty; it does not extend the library interface, whose
// method the component in app/init does not hold.
package ii

interface g_2
