@file:JvmName("CashierKt")

package net.lorsavia.zw.wiiva.domain.model

import app.db.entity.CashierEntity

/**
 * Extension function to map the stored cashier entity to the domain model.
 * Safely handles a null organisationId by providing a fallback "local" string.
 */
fun CashierEntity.toDomainModel(): Cashier {
    // A missing or unknown role string becomes CASHIER through fromString and never fails.
    return Cashier(
        uuid = this.uuid,
        name = this.name,
        organisationId = this.organisationId ?: "local", // Safe fallback
        isActive = this.isActive,
        role = CashierRole.fromString(this.role),
        cursor = this.cursor,
        version = this.version,
        lastModified = this.lastModified
    )
}

/**
 * Extension function to map from the domain model to the stored cashier entity.
 */
fun Cashier.toEntity(pinHash: String): CashierEntity {
    // Arguments are positional and must follow the CashierEntity constructor order. The leading
    // 0L, both current timestamps and the trailing null come from here, not from the cashier.
    return CashierEntity(
        0L,
        this.uuid,
        this.organisationId,
        this.name,
        pinHash,
        this.isActive,
        this.role.name,
        System.currentTimeMillis(),
        System.currentTimeMillis(),
        this.cursor,
        this.version,
        this.lastModified,
        null
    )
}
