// d0.v1_2: androidx.camera.core.UseCase.
package d0

typealias v1_2 = androidx.camera.core.UseCase
