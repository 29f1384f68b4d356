package app.preferences

import app.prinezo.api.PrinezoApi

/**
 * The settings store under the name that the view models give it; the dependency graph hands them
 * the PrinezoApi store.
 */
typealias PreferencesRepository = PrinezoApi
