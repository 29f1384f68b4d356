// p2.t0_2 (≡ app.bridge2.t0_2): the type of Composer.Empty, the runtime's "nothing remembered yet"
// marker (an object of the library's own).
package p2

typealias t0_2 = Any
