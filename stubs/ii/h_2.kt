// ii.h_2:
// dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint,
// an entry point of the singleton component (AppComponents). R8 inlined its method into the Hilt
// code that calls it; the component in app/init implements it again, so that the library's managers
// find it through EntryPoints.get.
package ii

interface h_2 : dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint
