// Bridge: us.h_2 is okio.BufferedSource (Okio 3).
package us

typealias h_2 = okio.BufferedSource
