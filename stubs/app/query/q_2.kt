// app.query.q_2: the same class as b3.q_2 (app.query is b3 re-homed).
package app.query

typealias q_2 = b3.q_2
