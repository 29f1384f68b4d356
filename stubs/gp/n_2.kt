package gp

/** Stands for kotlinx.serialization.json.JsonElement (gp.n_2 in the obfuscated tree). */
typealias n_2 = kotlinx.serialization.json.JsonElement
