package integrations

/**
 * A payment method that another installed app carries out (BeltalixIntegrationModel): the payment
 * screen hands the amount to it, and the payment settings show whether its app is installed.
 * Declares no members; the settings and the payment screen read the model's own fields.
 */
interface PaymentIntegration
