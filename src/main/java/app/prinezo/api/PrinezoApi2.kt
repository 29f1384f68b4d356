package app.prinezo.api

/**
 * The settings store under the name that most of the app gives it.
 */
typealias PrinezoApi2 = PrinezoApi
