package purchase

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import java.math.BigDecimal
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Whether a manually entered purchase can be saved: a real date as yyyy-MM-dd, the supplier's
 * name and VAT number, the invoice number and verification code (a purchase is known by its VAT
 * number and verification code, and one that repeats another's is taken as a duplicate), and net,
 * VAT and gross amounts that are numbers, not negative, with a gross amount above zero. The TIN and
 * category may stay empty.
 */
fun isManualPurchaseValid(
    date: String,
    businessName: String?,
    tin: String,
    vatNumber: String?,
    invoiceNumber: String,
    netAmount: String?,
    vatAmount: String,
    grossAmount: String?,
    category: String,
    verificationCode: String?,
): Boolean {
    val validDate = try {
        SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { isLenient = false }.parse(date.trim()) != null
    } catch (e: ParseException) {
        false
    }
    val net = netAmount?.trim()?.toBigDecimalOrNull()
    val vat = vatAmount.trim().toBigDecimalOrNull()
    val gross = grossAmount?.trim()?.toBigDecimalOrNull()
    return validDate &&
        !businessName.isNullOrBlank() && !vatNumber.isNullOrBlank() &&
        invoiceNumber.isNotBlank() && !verificationCode.isNullOrBlank() &&
        net != null && net >= BigDecimal.ZERO &&
        vat != null && vat >= BigDecimal.ZERO &&
        gross != null && gross > BigDecimal.ZERO
}

/**
 * The manual purchase entry form (nav_manual_purchase_input): the supplier's invoice data. Saving
 * hands the entry on as JSON to onSubmit (DeviceFormAction 0), once the entry is valid.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ManualPurchaseInputScreen(onSubmit: (String) -> Unit, onNavigateBack: () -> Unit) {
    // The order is the one DeviceFormAction 0 writes the JSON keys in.
    val date = remember { mutableStateOf("") }
    val businessName = remember { mutableStateOf<String?>("") }
    val tin = remember { mutableStateOf("") }
    val vatNumber = remember { mutableStateOf<String?>("") }
    val invoiceNumber = remember { mutableStateOf("") }
    val netAmount = remember { mutableStateOf<String?>("") }
    val vatAmount = remember { mutableStateOf("") }
    val grossAmount = remember { mutableStateOf<String?>("") }
    val category = remember { mutableStateOf("") }
    val verificationCode = remember { mutableStateOf<String?>("") }

    val valid = isManualPurchaseValid(
        date.value, businessName.value, tin.value, vatNumber.value, invoiceNumber.value,
        netAmount.value, vatAmount.value, grossAmount.value, category.value, verificationCode.value,
    )

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Manual purchase") },
                navigationIcon = {
                    IconButton(onClick = onNavigateBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
                    }
                },
            )
        },
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            EntryField(date, "Date (yyyy-MM-dd)")
            EntryField(businessName, "Supplier name")
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                EntryField(tin, "TIN", Modifier.weight(1f))
                EntryField(vatNumber, "VAT number", Modifier.weight(1f))
            }
            EntryField(invoiceNumber, "Invoice number")
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                EntryField(netAmount, "Net amount", Modifier.weight(1f), KeyboardType.Decimal)
                EntryField(vatAmount, "VAT amount", Modifier.weight(1f), KeyboardType.Decimal)
            }
            EntryField(grossAmount, "Gross amount", keyboardType = KeyboardType.Decimal)
            EntryField(category, "Category")
            EntryField(verificationCode, "Verification code")
            if (!valid) {
                Text(
                    "Enter the date, the supplier and its VAT number, the invoice number and its verification code, and the amounts.",
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            Button(
                onClick = DeviceFormAction(
                    onSubmit, date, businessName, tin, vatNumber, invoiceNumber,
                    netAmount, vatAmount, grossAmount, category, verificationCode, 0,
                ),
                enabled = valid,
                modifier = Modifier.fillMaxWidth(),
            ) { Text("Save purchase") }
        }
    }
}

@Composable
private fun EntryField(
    state: MutableState<out String?>,
    label: String,
    modifier: Modifier = Modifier.fillMaxWidth(),
    keyboardType: KeyboardType = KeyboardType.Text,
) {
    @Suppress("UNCHECKED_CAST")
    val field = state as MutableState<String?>
    OutlinedTextField(
        value = field.value.orEmpty(),
        onValueChange = { field.value = it },
        modifier = modifier,
        label = { Text(label) },
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
    )
}
