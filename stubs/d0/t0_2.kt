// d0.t0_2: androidx.camera.core.ImageCapture.
package d0

typealias t0_2 = androidx.camera.core.ImageCapture
