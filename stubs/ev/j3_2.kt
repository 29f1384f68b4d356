// ev.j3_2: androidx.compose.animation.core.Easing, the type that PosDialogs' loyalty-card
// dialog declares its easing (h1.x_2.c, FastOutLinearInEasing) with.
package ev

typealias j3_2 = androidx.compose.animation.core.Easing
