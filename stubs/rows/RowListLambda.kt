// rows.RowListLambda: a readable re-homed name of kotlin.jvm.functions.Function1, the lazy list's key or
// content-type lambda that takes one item of the list.
package rows

typealias RowListLambda = (Any?) -> Any?
