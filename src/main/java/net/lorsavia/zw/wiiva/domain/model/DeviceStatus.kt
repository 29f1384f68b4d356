/*
 * Holds fiscal day state as one immutable value; only fiscalDayStatus is required, while the mode,
 * close time, last numbers and closing error may be null.
 */
package net.lorsavia.zw.wiiva.domain.model

import java.util.Date

data class DeviceStatus(
    val fiscalDayStatus: FiscalDayStatusType,
    val fiscalDayReconciliationMode: FiscalDayReconciliationMode?,
    val fiscalDayClosed: Date?,
    val lastReceiptGlobalNo: Int?,
    val lastFiscalDayNo: Int?,
    val fiscalDayClosingErrorCode: FiscalDayProcessingError?,
)
