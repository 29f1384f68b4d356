package app.orders.store

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import app.db.entity.OrganizationSettingsEntity

/**
 * The insert adapter of the organisation-settings DAO (ShoppingListRemoteSource): one row per
 * organisation, so a second save of the same organisation replaces the first. The columns are
 * those of AppDatabase's organization_settings table, and booleans are stored as 0 or 1.
 */
object OrganizationSettingsInsertAdapter : EntityInsertAdapter<OrganizationSettingsEntity>() {

    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `organization_settings` (`organisationId`,`pricingStrategy`,`primaryRateId`,`secondaryRateId`,`tieringEnabled`,`tieringRulesJson`,`dualCurrencyDisplay`,`preferredDisplayCurrency`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?)"

    override fun bind(statement: SQLiteStatement, entity: OrganizationSettingsEntity) {
        statement.bindText(1, entity.organisationId)
        statement.bindText(2, entity.pricingStrategy)
        bindNullable(statement, 3, entity.primaryRateId)
        bindNullable(statement, 4, entity.secondaryRateId)
        statement.bindLong(5, if (entity.tieringEnabled) 1L else 0L)
        bindNullable(statement, 6, entity.tieringRulesJson)
        statement.bindLong(7, if (entity.dualCurrencyDisplay) 1L else 0L)
        statement.bindText(8, entity.preferredDisplayCurrency)
        statement.bindLong(9, entity.createdAt)
        statement.bindLong(10, entity.updatedAt)
    }

    private fun bindNullable(statement: SQLiteStatement, index: Int, value: String?) {
        if (value == null) statement.bindNull(index) else statement.bindText(index, value)
    }
}
