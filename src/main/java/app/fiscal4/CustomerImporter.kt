package app.fiscal4

import app.prinezo.api.PrinezoApi
import app.ui.customer.SaveCustomerUseCase
import java.util.UUID
import net.lorsavia.zw.wiiva.domain.model.Customer

/**
 * What a customer import needs: X saves each customer and Y gives the organisation that the
 * imported customers belong to. [d] reads one row of the file into a customer.
 */
class CustomerImporter(
    @JvmField val X: SaveCustomerUseCase,
    @JvmField val Y: PrinezoApi
) {
    companion object {
        /**
         * Builds one customer from a row; [getVal] looks a column up by its trimmed lowercase
         * header. For each field the first alias that has a non-blank value wins. A row without a
         * name throws, which rejects the row.
         */
        @JvmStatic
        fun d(importer: CustomerImporter, organisationId: String, getVal: (String) -> String?): Customer {
            fun value(vararg names: String): String? =
                names.firstNotNullOfOrNull { name -> getVal(name)?.trim()?.takeIf { it.isNotEmpty() } }

            val name = value("name", "customer name", "customer_name", "buyer name", "buyer_name")
                ?: throw IllegalArgumentException("Name is required")
            return Customer(
                // Without a uuid or id column each import makes a new id, so importing the same
                // file twice adds the customers twice.
                uuid = value("uuid", "id") ?: UUID.randomUUID().toString(),
                name = name,
                organisationId = organisationId,
                // The name is the buyer's registered name unless a column gives that apart, as the
                // customer form, the list and its search read it.
                buyerRegisterName = value("buyerregistername", "buyer_register_name", "register name", "registered name") ?: name,
                buyerTradeName = value("buyertradename", "buyer_trade_name", "trade name"),
                vatNumber = value("vatnumber", "vat_number", "vat number", "vat"),
                buyerTIN = value("buyertin", "buyer_tin", "tin"),
                phoneNo = value("phoneno", "phone_no", "phone number", "phone"),
                email = value("email", "e-mail"),
                province = value("province"),
                city = value("city"),
                street = value("street"),
                houseNo = value("houseno", "house_no", "house number"),
                district = value("district")
            )
        }
    }
}
