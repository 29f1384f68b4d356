package net.lorsavia.zw.wiiva.data.dto.response.integrations.valsalia

// ── Receipts Response ─────────────────────────────────────────────────────────

data class ValsaliaReceiptsResponse(
    val receipts: List<ValsaliaReceiptDto>,
    val cursor: String?
)
