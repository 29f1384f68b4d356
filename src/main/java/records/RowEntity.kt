package records

/** The organisation-settings row under the name the insert lambda casts to. */
typealias RowEntity = app.db.entity.OrganizationSettingsEntity
