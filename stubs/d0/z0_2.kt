// d0.z0_2: androidx.camera.core.ImageProxy.
package d0

typealias z0_2 = androidx.camera.core.ImageProxy
