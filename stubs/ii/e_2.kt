// ii.e_2:
// dagger.hilt.android.internal.managers.ActivityRetainedComponentManager.ActivityRetainedLifecycleEntryPoint
// (through its public HiltWrapper_ interface), an entry point of the activity retained component
// (ServiceModule). R8 inlined its method into the Hilt code that calls it; the component in
// app/init implements it again, so that the library's managers find it through EntryPoints.get.
package ii

interface e_2 : dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint
