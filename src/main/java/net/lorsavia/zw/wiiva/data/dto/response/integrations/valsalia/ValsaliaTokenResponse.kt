package net.lorsavia.zw.wiiva.data.dto.response.integrations.valsalia

// ── Token ─────────────────────────────────────────────────────────────────────

data class ValsaliaTokenResponse(
    val accessToken: String,
    val refreshToken: String,
    val expiresIn: Long,
    val tokenType: String = "Bearer"
)
