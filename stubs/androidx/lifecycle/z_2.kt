// androidx.lifecycle.z_2: androidx.lifecycle.LifecycleRegistry. Its two-argument constructor is
// private in the library; the public one keeps the main-thread check, which is what the only
// caller asks for (enforceMainThread = true).
package androidx.lifecycle

@Suppress("UNUSED_PARAMETER")
class z_2(owner: LifecycleOwner, enforceMainThread: Boolean) : LifecycleRegistry(owner)
