// Stands for the empty configuration block {} that supabase-kt's install(plugin) takes by default;
// R8 merged it into l4.y_2 as kind 29, the only kind that the program builds (the client's
// Postgrest and Realtime installs, ComponentProvider 44).
package l4

class y_2(@JvmField val kind: Int) : (Any?) -> Unit {
    override fun invoke(config: Any?) = Unit
}
