package gp

/** Stands for kotlinx.serialization.json.JsonImpl (gp.t_2 in the obfuscated tree), as the Json it is. */
typealias t_2 = kotlinx.serialization.json.Json
