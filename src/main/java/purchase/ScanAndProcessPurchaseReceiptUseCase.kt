package purchase

import app.balance.UrlFetchHolder
import app.repository.PurchaseReceiptRepositoryImpl

/**
 * What the scan-and-process flow of a purchase receipt needs: X reads the receipt behind the
 * scanned URL and Y saves it. PurchaseReceiptViewModel hands it to the flow that it runs for a
 * scanned code.
 */
class ScanAndProcessPurchaseReceiptUseCase(
    @JvmField val X: UrlFetchHolder,
    @JvmField val Y: PurchaseReceiptRepositoryImpl
)
