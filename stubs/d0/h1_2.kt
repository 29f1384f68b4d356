// d0.h1_2: androidx.camera.core.Preview.
package d0

typealias h1_2 = androidx.camera.core.Preview
