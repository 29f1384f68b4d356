/*
 * Reads customer rows from an Excel workbook or a CSV stream, turns each row into a Customer
 * through a column lookup built from the normalized header row, then saves every parsed customer.
 * Parsing and saving run in sequence inside one try, so a file-level exception skips all saving,
 * while per-row and per-save failures are collected as messages. The finally block closes the
 * stream, and the result reports counted rows, saved customers, their difference and the messages.
 */
package app.fiscal4

import android.util.Log
import app.ui.customer.SaveCustomerUseCase
import app.prinezo.api.PrinezoApi
import csv.CsvReader
import excel.WorkbookReader
import excel.firstSheet
import csv.hasNext
import java.io.InputStream
import java.io.InputStreamReader
import net.lorsavia.zw.wiiva.domain.model.Customer

class ImportCustomersUseCase(
    private val importer: CustomerImporter,
    private val isExcel: Boolean,
    private val stream: InputStream
) {
    suspend fun execute(): ImportResult3 {
        var errors = mutableListOf<String>()

        val customers = mutableListOf<Customer>()
        var rows = 0
        var processed = 0
        val deviceCode = (importer.Y as PrinezoApi).loadLogs() ?: "local"
        try {
            if (isExcel) {
                val book = WorkbookReader.open(stream)
                val sheet = book.firstSheet()
                if (sheet.physicalNumberOfRows > 0) {
                    val headerMap = mutableMapOf<String, Int>()
                    for (c in sheet.getRow(0)) {
                        // If a header name repeats, the last column index wins here, whereas the
                        // CSV path's indexOf picks the first.
                        headerMap[normalize(c.stringCellValue)] = c.columnIndex
                    }
                    // Row 0 is the header, and missing rows are skipped without being counted.
                    for (r in 1..sheet.lastRowNum) {
                        val row = sheet.getRow(r) ?: continue
                        // Omitir filas vacías
                        if (row.physicalNumberOfCells == 0) continue
                        rows++
                        try {
                            val getter = { column: String ->
                                headerMap[column]?.let { row.getCell(it)?.text() }
                            }
                            customers.add(CustomerImporter.d(importer, deviceCode, getter))
                        } catch (e: Exception) {
                            // r + 1 turns the zero-based index into the sheet's line number, so
                            // the first data row is reported as Row 2.
                            errors = (errors + listOf("Row ${r + 1}: ${e.message}")).toMutableList()
                        }
                    }
                }
                book.close()
            } else {
                val reader = CsvReader(InputStreamReader(stream))
                val allRows = mutableListOf<Array<String>>()
                var line: Array<String>?
                while (true) {
                    if (!reader.hasNext) break
                    line = reader.readNext()
                    if (line == null) continue
                    allRows.add(line)
                }

                if (allRows.isNotEmpty()) {
                    val headerArr = allRows[0].map { normalize(it) }
                    for (r in 1 until allRows.size) {
                        val row = allRows[r]
                        // A blank line that the reader yields as a single empty field is skipped
                        // and not counted.
                        if (row.isEmpty() || (row.size == 1 && row[0].isBlank())) continue
                        rows++
                        try {
                            val getter = { column: String ->
                                headerArr.indexOf(column).takeIf { it in row.indices }?.let { row[it] }
                            }
                            customers.add(CustomerImporter.d(importer, deviceCode, getter))
                        } catch (e: Exception) {
                            errors = (errors + listOf("Row ${r + 1}: ${e.message}")).toMutableList()
                        }
                    }
                }
                reader.close()
            }

            // Save each parsed customer
            val repository = importer.X as SaveCustomerUseCase
            // Only customers that parsed are saved, so rows also counts parse failures.
            for (customer in customers) {
                val result = repository.t(customer)
                result.onFailure {
                    errors = (errors + listOf("Error saving ${customer.name}: ${it.message}")).toMutableList()
                }.onSuccess {
                    processed++
                }
            }

        } catch (e: Exception) {
            Log.e("ImportCustomersUseCase", "Import failed", e)
            errors = (errors + listOf("File error: ${e.message}")).toMutableList()
        } finally {
            try { stream.close() } catch (e: Exception) {}
        }
        // Failures are rows minus saved customers, so 5 counted rows with 1 parse error and 1 save
        // error give 5, 3 and 2.
        return ImportResult3(rows, processed, rows - processed, errors)
    }

    /**
     * Drops a leading byte-order mark, trims and lowercases, so " Name " and "name" match the same
     * column.
     */
    private fun normalize(value: String): String =
        value.removePrefix("\uFEFF").trim().lowercase()
}
