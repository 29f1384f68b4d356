package net.lorsavia.zw.wiiva.domain.model.prinezo

// ================== Response Models ==================

data class PingResponse(
    val operationID: String,
    val reportingFrequency: Int
)
