/*
 * Reads a PDF through the content resolver, renders its first page into a bitmap and hands that
 * bitmap to ML Kit's barcode scanner. The suspended caller then resumes with the first detected
 * barcode's raw value, with null, or with an exception. One scanner client is created per
 * extractor and reused by every call.
 */
package app.fiscal3

import android.content.Context
import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.util.Log
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Extracts QR codes from PDF documents using PdfRenderer + ML Kit BarcodeScanning.
 */
class PdfQrCodeExtractor(private val context: Context) {

    private val scanner = BarcodeScanning.getClient()

    /**
     * Extract QR code content from the first page of a PDF.
     * @return The QR code raw value, or null if no QR code found
     */
    suspend fun extractQrCode(uri: Uri): String? {
        // Turns ML Kit's listener-based task into a suspend result; each path below resumes once:
        // missing descriptor, caught exception, or one of the two listeners.
        return suspendCancellableCoroutine { continuation ->
            try {
                Log.d("PdfQrCodeExtractor", "Starting QR code extraction from PDF: $uri")
                
                val fileDescriptor = context.contentResolver.openFileDescriptor(uri, "r")
                if (fileDescriptor == null) {
                    continuation.resumeWithException(Exception("Cannot open PDF file: $uri"))
                    return@suspendCancellableCoroutine
                }
                
                // Until the renderer exists nothing else owns the descriptor, so it is closed here
                // before rethrowing to the outer catch.
                val pdfRenderer = try {
                    PdfRenderer(fileDescriptor)
                } catch (e: Exception) {
                    fileDescriptor.close()
                    throw e
                }
                try {
                    val page = pdfRenderer.openPage(0)

                    // Render page to bitmap for ML Kit scanning
                    val bitmap = Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888)
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    page.close()

                    // Scan rendered bitmap for QR code
                    val image = InputImage.fromBitmap(bitmap, 0)

                    scanner.process(image)
                        .addOnSuccessListener { barcodes ->
                            val qrCodeContent = barcodes.firstOrNull()?.rawValue

                            // An empty barcode list, or a first barcode without a raw value,
                            // yields null rather than an error.
                            if (qrCodeContent == null) {
                                Log.w("PdfQrCodeExtractor", "Page rendered but no QR code found via ML Kit")
                                continuation.resume(null)
                            } else {
                                Log.d("PdfQrCodeExtractor", "Found QR code via rendered bitmap: $qrCodeContent")
                                continuation.resume(qrCodeContent)
                            }
                        }
                        .addOnFailureListener { e -> continuation.resumeWithException(e) }
                } finally {
                    // Runs as soon as the scan is queued; the scan reads only the bitmap, and
                    // closing the renderer also closes the descriptor.
                    pdfRenderer.close()
                }

            } catch (e: Exception) {
                Log.e("PdfQrCodeExtractor", "Error extracting QR code from PDF", e)
                continuation.resumeWithException(e)
            }
        }
    }
}
