package app.payment.ui

/**
 * Kind 0 of [PaymentSectionContent]: material3's sizing of an exposed dropdown menu (the layout
 * block that measures the menu against the anchor's width and the menu's height), library code
 * that R8 merged in. Nothing builds that kind; its lines stand here unchanged, out of the build,
 * and PaymentSectionContent throws IllegalArgumentException for kind 0.
 */
class LibraryDropdownSizeMeasure(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val flag: Boolean,
) {
    fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any = run {
            // Measures the content with widths and heights constrained by the two tracked values.
            val footerPlaceableIndexes = first as p2.d1_2
            val itemPlaceableIndexes = second as p2.d1_2
            val scope = arg1 as y3.o0_2
            val loc = arg2 as y3.l0_2
            val constraints = arg3 as y4.a_2
            val constraintsValue = constraints.a
            m2.o2_2.a
            val footerHeights = y4.b_2.g(footerPlaceableIndexes.g(), constraintsValue)
            val constraintsValue2 = constraints.a
            val totalRows = y4.b_2.f(itemPlaceableIndexes.g(), constraintsValue2)
            // When flag is set, both bounds take footerHeights. Otherwise both come from the
            // incoming constraints.
            val maxW = if (flag) footerHeights else y4.a_2.j(constraintsValue2)
            val maxH = if (flag) footerHeights else y4.a_2.h(constraintsValue2)
            val r = loc.w(y4.a_2.a(constraints.a, maxW, maxH, 0, totalRows, 4))
            scope.A(r.i, r.X, vk.t_2.i, f9.p_2(r, 4))
    }
}
