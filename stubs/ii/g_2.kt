// ii.g_2:
// dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
// an entry point of the activity component (FeatureFlagsModule). R8 inlined its method into the
// Hilt code that calls it; the component in app/init implements it again, so that the library's
// managers find it through EntryPoints.get.
package ii

interface g_2 : dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint
