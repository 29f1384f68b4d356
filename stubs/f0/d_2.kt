// f0.d_2: androidx.camera.core.featuregroup.impl.UseCaseType.
package f0

typealias d_2 = androidx.camera.core.featuregroup.impl.UseCaseType
