// app.query.t_2: the same class as b3.t_2 (app.query is b3 re-homed).
package app.query

typealias t_2 = b3.t_2
