package app.fiscal4

import android.net.Uri

/**
 * equals is still data-class generated, comparing only fileUri and fileName.
 */
data class ExportSuccess(
    val fileUri: Uri,
    val fileName: String
) : ReceiptLookupResult() {
    // Hash and text also cover the fixed CSV MIME type
    override fun hashCode(): Int =
        (fileUri.hashCode() * 31 + fileName.hashCode()) * 31 + "text/csv".hashCode()

    override fun toString(): String =
        "Success(fileUri=$fileUri, fileName=$fileName, mimeType=text/csv)"
}
