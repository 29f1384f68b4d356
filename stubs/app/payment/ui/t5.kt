// Stands for androidx.compose.material3.Shapes (material3 1.4.0), obfuscated m2.t5 and re-homed
// here. Instances come from the library (LocalShapes); R8 named its shapes a, b, c... in
// declaration order.
@file:JvmName("ShapesFields")

package app.payment.ui

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.material3.Shapes

typealias t5 = Shapes

/** extraSmall */
@get:JvmName("a")
val Shapes.a: CornerBasedShape get() = extraSmall

/** small */
@get:JvmName("b")
val Shapes.b: CornerBasedShape get() = small

/** medium */
@get:JvmName("c")
val Shapes.c: CornerBasedShape get() = medium

/** large */
@get:JvmName("d")
val Shapes.d: CornerBasedShape get() = large

/** extraLarge */
@get:JvmName("e")
val Shapes.e: CornerBasedShape get() = extraLarge
