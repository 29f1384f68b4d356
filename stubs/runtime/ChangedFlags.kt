// runtime.updateChangedFlags: the Compose runtime's updateChangedFlags under a re-homed name
// (the same function as p2.b_2.A, the bridge that it hands on to).
package runtime

fun updateChangedFlags(flags: Int): Int = p2.b_2.A(flags)
