// ii.c_2:
// dagger.hilt.android.internal.managers.ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint
// (through its public HiltWrapper_ interface), an entry point of the singleton component
// (AppComponents). R8 inlined its method into the Hilt code that calls it; the component in
// app/init implements it again, so that the library's managers find it through EntryPoints.get.
package ii

interface c_2 : dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
