package app.onboarding

/** The field-change callback of the manual configuration cards, under the name they use. */
typealias FieldChangeLambda = TextUpdateAction
