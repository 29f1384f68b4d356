package app.valsalia.mapping

/**
 * R8 merged library classes into AppConfig; they stand whole in LibraryAdapters, which stays out of
 * the build, and the Valsalia receipt mapping in ValsaliaReceiptMapper. The kinds that the library
 * code built (kind 6 by MultiTypeWrapper's default delegate) are no job of the program and throw.
 */
class AppConfig(@JvmField var target: Any?) {

    constructor(kind: Int) : this(null) {
        throw IllegalArgumentException("AppConfig kind $kind")
    }

    constructor() : this(null)
}
