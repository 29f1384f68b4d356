package scanner

import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage

/**
 * Looks for QR codes in the camera frames and hands the value of the first URL or text code to
 * onQrCode (a URL code gives its URL). Frames are analysed one at a time: each is closed once its
 * scan has finished.
 */
class BarcodeAnalyzer(val onQrCode: (String) -> Unit) : ImageAnalysis.Analyzer {
    private val scanner = BarcodeScanning.getClient(
        BarcodeScannerOptions.Builder().setBarcodeFormats(Barcode.FORMAT_QR_CODE).build()
    )

    @ExperimentalGetImage
    override fun analyze(imageProxy: ImageProxy) {
        val mediaImage = imageProxy.image
        if (mediaImage == null) {
            imageProxy.close()
            return
        }
        val image = InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)
        scanner.process(image)
            .addOnSuccessListener { barcodes ->
                val value = barcodes.firstNotNullOfOrNull { barcode ->
                    when (barcode.valueType) {
                        Barcode.TYPE_URL -> barcode.url?.url
                        Barcode.TYPE_TEXT -> barcode.rawValue
                        else -> null
                    }
                }
                if (value != null) onQrCode(value)
            }
            .addOnCompleteListener { imageProxy.close() }
    }

    /** Releases the scanner once the camera is done with the analyzer. */
    fun close() = scanner.close()
}
