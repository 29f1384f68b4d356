/*
 * Writes a text value into one of the customer form view model's field flows, picking the field by
 * the index fixed at construction.
 */
package app.ui.customer

internal class CustomerFieldSetter(
    private val viewModel: CustomerFormViewModel,
    private val index: Int
) : Function1<String, Unit> {
    override fun invoke(value: String) {
        // Indexes 0 to 7 map to one field each; any other index, negative or above 7, writes the
        // province.
        when (index) {
            0 -> viewModel.phoneNo.value = value
            1 -> viewModel.email.value = value
            2 -> viewModel.buyerRegisterName.value = value
            3 -> viewModel.buyerTin.value = value
            4 -> viewModel.vatNumber.value = value
            5 -> viewModel.houseNo.value = value
            6 -> viewModel.street.value = value
            7 -> viewModel.city.value = value
            else -> viewModel.province.value = value
        }
    }
}
