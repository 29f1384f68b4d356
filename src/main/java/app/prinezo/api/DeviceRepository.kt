package app.prinezo.api

/**
 * The settings store under the name that the fiscal use cases give it.
 */
typealias DeviceRepository = PrinezoApi
