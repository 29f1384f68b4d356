package app.fragments

abstract class PackageFragment(
    module: yl.y_2,
    val fqName: bn.c_2
) : JsonExceptions(
    module,
    zl.g_2.a,
    // A root fqName takes the fixed root name instead of its short name
    if (fqName.a.c()) bn.d_2.e else fqName.a.g(),
    yl.m0_2.NO_SOURCE
), yl.d0_2 {

    /**
     * Built once when the object is created and reused by toString.
     */
    val description = "package $fqName of $module"

    /**
     * Visitor dispatch that passes this fragment and data to m.l.
     */
    final override fun X(m: yl.m_2, data: Any?): Any? = m.l(this, data)

    override fun f(): yl.m0_2 = yl.m0_2.NO_SOURCE

    final override fun q_4(): yl.y_2 = super.q_4() as yl.y_2

    override fun toString(): String = description
}
