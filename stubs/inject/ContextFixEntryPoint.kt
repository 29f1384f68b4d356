// inject.ContextFixEntryPoint: another name of fi.a_2, the FragmentGetContextFix entry point of the
// singleton component.
package inject

typealias ContextFixEntryPoint = fi.a_2
