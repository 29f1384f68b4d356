/*
 * Routes a text field edit to one of the view model's mutable states, chosen by the index fixed
 * when the action is built.
 */
package app.onboarding

// Writes a text field's new value into the matching view model state
class TextUpdateAction(
    val viewModel: ManualConfigViewModel,
    val index: Int
) : Function1<String, Unit> {
    override fun invoke(value: String) {
        // Any index above 9, or below 0, falls to the business name; the form passes 10 for that
        // field.
        when (index) {
            0 -> viewModel.street.value = value
            1 -> viewModel.city.value = value
            2 -> viewModel.tin.value = value
            3 -> viewModel.province.value = value
            4 -> viewModel.houseNo.value = value
            5 -> viewModel.phoneNo.value = value
            6 -> viewModel.email.value = value
            7 -> viewModel.proformaPrefix.value = value
            8 -> viewModel.email.value = value
            9 -> viewModel.invoicePrefix.value = value
            else -> viewModel.businessName.value = value
        }
    }
}
