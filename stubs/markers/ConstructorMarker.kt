package markers

/** Stands for kotlin.jvm.internal.DefaultConstructorMarker (markers.ConstructorMarker in the obfuscated tree). */
typealias ConstructorMarker = kotlin.jvm.internal.DefaultConstructorMarker
