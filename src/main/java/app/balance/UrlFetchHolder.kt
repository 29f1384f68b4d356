/*
 * Keeps the ReceiptFetcher given at construction and exposes it as a read-only property.
 */
package app.balance

import android.content.Context
import app.certificates.ReceiptFetcher

class UrlFetchHolder constructor(context: Context?, urlFetcher: ReceiptFetcher) {
    val urlFetcher: ReceiptFetcher

    init {
        this.urlFetcher = urlFetcher
    }
}
