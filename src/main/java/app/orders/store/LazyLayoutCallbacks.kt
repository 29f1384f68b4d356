package app.orders.store

// The lazy list and pager callbacks that R8 merged into DatabaseQueryLambda (ids 10, 11 and 15 to
// 17): they build and read Compose foundation internals that are not identified here. Nothing in the
// app builds them, so this class stays out of the build.
class LazyLayoutCallbacks(@JvmField val id: Int) : Function1<Any?, Any?> {

  /**
   * The state argument and the given id are both ignored, so every instance built this way has id
   * 11.
   */
  constructor(id: Int, state: r1.n_2?) : this(11)

  /**
   * Each branch casts p1 to the type it expects. Passing an argument of another type for a given
   * id throws ClassCastException.
   */
  override fun invoke(p1: Any?): Any? {
    when (id) {
      10 -> {
        val list = p1 as List<*>
        // The list needs at least two Number entries, or indexing throws. Number lets Int, Long or
        // Double pass, and toInt truncates a Double, so 2.7 becomes 2.
        return r1.t_2((list[0] as Number).toInt(), (list[1] as Number).toInt())
      }
      11 -> {
        // Only checks the argument type and returns Unit. Case 14 does the same for uk.o_2.
        p1 as t1.p0
        return Unit
      }
      15 -> {
        val list = p1 as List<*>
        return s1.u_2((list[0] as Number).toInt(), (list[1] as Number).toInt())
      }
      16 -> {
        p1 as Int
        s1.w_2.a
        return vk.s_2.i
      }
      17 -> {
        p1 as Int
        s1.w_2.a
        // Returns -1 for every Int argument.
        return -1
      }
      else -> throw IllegalArgumentException("LazyLayoutCallbacks has no callback $id")
    }
  }
}
