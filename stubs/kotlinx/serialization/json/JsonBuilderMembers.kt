// Bridge: the R8 names of kotlinx.serialization.json.JsonBuilder's fields (kotlinx-serialization-json
// 1.9), which R8 named in their declaration order: a is encodeDefaults, b is explicitNulls.
package kotlinx.serialization.json

var JsonBuilder.a: Boolean
    get() = encodeDefaults
    set(value) {
        encodeDefaults = value
    }

var JsonBuilder.b: Boolean
    get() = explicitNulls
    set(value) {
        explicitNulls = value
    }
