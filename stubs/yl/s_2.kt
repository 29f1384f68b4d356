package yl

/**
 * Stands for kotlin-reflect's FunctionDescriptor.CopyBuilder (yl.s_2 in the obfuscated tree) as the
 * tree's R8-renamed copy of kotlin-reflect implements it: each setter returns the builder, build()
 * gives the function. The library's interface can't serve, since its members carry other names;
 * this one has the members that the tree overrides whose types are known here (setVisibility and
 * setDispatchReceiverParameter take types that the tree does not hold).
 */
interface s_2 {
    fun E(): s_2

    fun a(additionalAnnotations: zl.h_2): s_2

    fun b(list: List<*>): s_2

    fun e(argument: x_2): s_2

    fun f(kind: Int): s_2

    fun g(): s_2

    fun j(): s_2

    fun k(): s_2

    fun l(): s_2

    fun m(owner: k): s_2

    fun s(name: bn.e_2): s_2

    fun t(): s_2

    fun u(type: sn.w_2): s_2

    fun w(): s_2

    fun build(): t_2
}
