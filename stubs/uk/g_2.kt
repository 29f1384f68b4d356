package uk

/** Stands for kotlin.KotlinNullPointerException (uk.g_2 in the obfuscated tree). */
typealias g_2 = kotlin.KotlinNullPointerException
