// d0.h0_2: androidx.camera.core.CameraProvider (what ProcessCameraProvider implements).
package d0

typealias h0_2 = androidx.camera.core.CameraProvider
