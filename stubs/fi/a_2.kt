// fi.a_2: dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint, an entry
// point of the singleton component (AppComponents). R8 inlined its method into the Hilt code that
// calls it; the component in app/init implements it again, so that the library's managers find it
// through EntryPoints.get.
package fi

interface a_2 : dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint
