package app.init

// CommonUtils.lazyValue, the graph's lazy provider of component binding `index`, moved out of the
// CommonUtils grab-bag so that its string and hash helpers build without the whole graph;
// AppComponents calls it as before, as an extension of the CommonUtils object.
fun CommonUtils.lazyValue(components: AppComponents, index: Int): li.c_2 {
    return li.a_2.a(ComponentProvider(components, index))
}
