// fi.a_2: dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint, an
// entry point of the singleton component (AppComponents). R8 inlined its one method into
// FragmentGetContextFix, so the interface that the tree implements is empty; it does not extend the
// library interface, whose method the component in app/init does not hold.
package fi

interface a_2
