// hi.b_2: dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint, an
// entry point of the fragment component (AppComponent). R8 inlined its method into the Hilt code
// that calls it; the component in app/init implements it again, so that the library's managers find
// it through EntryPoints.get.
package hi

interface b_2 : dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint
