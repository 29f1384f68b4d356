/*
 * Lists the kinds of input an integration may ask the user for.
 */
package net.lorsavia.zw.wiiva.domain.model

enum class IntegrationInputType {
    SMS_SELECTION,
    TEXT_INPUT,
    CONFIRMATION
}
