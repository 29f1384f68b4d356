/*
 * Reads item rows from the first sheet of a workbook or from CSV text, and turns each data row
 * into a parsed row through parseRow. Rows that fail to parse become error messages. Next it
 * resolves each row's category name to an existing or newly saved category, stamps organisation
 * and category ids onto the items, and saves all items in one call. The stored ids, in row order,
 * then drive the favourites and the combo merges. Counts are returned in an ImportResult, a thrown
 * exception yields a partial result, and the finally block closes the stream whatever happens.
 */
package app.fiscal4

import android.util.Log
import com.opencsv.CSVReader
import net.lorsavia.zw.wiiva.domain.model.Category
import net.lorsavia.zw.wiiva.domain.model.Combo
import net.lorsavia.zw.wiiva.domain.model.Item
import org.apache.poi.ss.usermodel.Cell
import org.apache.poi.ss.usermodel.CellType
import org.apache.poi.ss.usermodel.WorkbookFactory
import java.io.InputStream
import java.io.InputStreamReader
import java.math.BigDecimal
import java.util.Locale
import java.util.UUID

suspend fun ItemImporter.importItems(
        inputStream: InputStream,
        isExcel: Boolean
    ): ImportResult {
        val rows = ArrayList<ParsedRow>()
        val errors = ArrayList<String>()
        var totalRows = 0
        var savedCount = 0

        try {
            // Parse data rows
            if (isExcel) {
                // Only sheet 0 is read, and its row 0 supplies the headers.
                val workbook = WorkbookFactory.create(inputStream)
                val sheet = workbook.getSheetAt(0)
                if (sheet.physicalNumberOfRows > 0) {
                    // Header name (without BOM, trimmed, lower case) to column index
                    val headers = LinkedHashMap<String, Int>()
                    for (cell in sheet.getRow(0)) {
                        val header = cell.stringCellValue.removePrefix("\uFEFF").trim().lowercase(Locale.ROOT)
                        // If two header cells normalise to the same name, the later column
                        // overwrites the earlier one in this map.
                        headers[header] = cell.columnIndex
                    }
                    // Headers are already lower-cased here, so a column titled "Combo-Lunch" maps
                    // to the combo name "lunch".
                    val comboColumns = headers.keys
                        .filter { it.startsWith("combo-") }
                        .associateWith { it.removePrefix("combo-").trim() }

                    val lastRow = sheet.lastRowNum
                    // lastRowNum is zero-based, so this loop covers every row after the header.
                    // The error text adds 1 so that rowIndex 4 is reported as "Row 5", the number
                    // shown in the sheet.
                    for (rowIndex in 1..lastRow) {
                        val row = sheet.getRow(rowIndex)
                        // Missing or cell-less rows are skipped before totalRows is counted, so
                        // they appear in no count.
                        if (row == null || row.physicalNumberOfCells == 0) continue
                        totalRows++
                        try {
                            rows.add(
                                parseRow({ key -> headers[key]?.let { row.getCell(it)?.text() } }, comboColumns)
                            )
                        } catch (e: Exception) {
                            errors.add("Row ${rowIndex + 1}: ${e.message}")
                        }
                    }
                }
                workbook.close()
            } else {
                val reader = CSVReader(InputStreamReader(inputStream))
                val lines = reader.readAll()
                if (lines.isNotEmpty()) {
                    // indexOf returns the first match, so with duplicate CSV headers the first
                    // column wins, while the Excel branch keeps the last. An absent header gives
                    // -1, and getOrNull(-1) returns null.
                    val headers = lines[0].map { it.removePrefix("\uFEFF").trim().lowercase(Locale.ROOT) }
                    val comboColumns = headers
                        .filter { it.startsWith("combo-") }
                        .associateWith { it.removePrefix("combo-").trim() }

                    for (lineIndex in 1 until lines.size) {
                        val line = lines[lineIndex]
                        if (line.isEmpty()) continue
                        // A blank line in the CSV comes through as a single empty field and is
                        // skipped, like an empty line.
                        if (line.size == 1 && line[0].isBlank()) continue
                        totalRows++
                        try {
                            rows.add(
                                parseRow({ key -> line.getOrNull(headers.indexOf(key)) }, comboColumns)
                            )
                        } catch (e: Exception) {
                            errors.add("Row ${lineIndex + 1}: ${e.message}")
                        }
                    }
                }
                reader.close()
            }

            if (rows.isNotEmpty()) {
                // orgId may be null. The item copy further down then keeps each item's own
                // organisationId.
                val orgId = preferencesRepository.getOrganisationId()

                // Create/lookup categories
                val categoryMap = LinkedHashMap<String, String>()
                Log.d("ImportItemsUseCase", "Processing ${rows.size} rows for categories (orgId=$orgId)")
                // Each distinct trimmed name is looked up once. If saving a new category fails,
                // its name never enters the map, so a later row with the same name repeats the
                // lookup and the create.
                for (row in rows) {
                    val categoryName = row.categoryName?.trim()
                    Log.d("ImportItemsUseCase", "Row '${row.item.receiptLineName}': categoryName='$categoryName'")
                    if (categoryName != null && !categoryMap.containsKey(categoryName)) {
                        val existing = categoryRepository.getCategory(categoryName)
                        Log.d(
                            "ImportItemsUseCase",
                            "Search for category '$categoryName': found=${existing != null} (uuid=${existing?.uuid})"
                        )
                        if (existing != null) {
                            categoryMap[categoryName] = existing.uuid
                        } else {
                            val newCat = Category(UUID.randomUUID().toString(), orgId, categoryName)
                            val result = categoryRepository.saveCategory(newCat)
                            Log.d(
                                "ImportItemsUseCase",
                                "Created category '$categoryName' uuid=${newCat.uuid} success=${result.isSuccess} error=${result.exceptionOrNull()?.message}"
                            )
                            if (result.isSuccess) categoryMap[categoryName] = newCat.uuid
                        }
                    }
                }
                Log.d("ImportItemsUseCase", "Category map: $categoryMap")

                val items: List<Item> = rows.map { row ->
                    val item = row.item
                    // A row whose category could not be resolved keeps the categoryId that
                    // parseRow gave its item.
                    val categoryId = row.categoryName?.trim()?.let { categoryMap[it] }
                    Log.d("ImportItemsUseCase", "Item '${item.receiptLineName}': categoryId=$categoryId orgId=$orgId")
                    item.copy(
                        organisationId = orgId ?: item.organisationId,
                        categoryId = categoryId ?: item.categoryId
                    )
                }

                // Save items
                val saveResult = itemRepository.saveItems(items)
                // If saving fails, every item counts as failed and the result drops the parse
                // errors already collected.
                if (saveResult.isFailure) {
                    return ImportResult(
                        total = totalRows,
                        success = 0,
                        failed = items.size,
                        errors = listOf("Failed to save items: ${saveResult.exceptionOrNull()?.message}")
                    )
                }

                // The catch block reads savedCount to report a failure that happens after this
                // point.
                savedCount = items.size

                // Stored uuid of each item: by uuid first, then by SKU, else the item's own uuid
                val savedIds = items.map { item ->
                    itemRepository.getItemByUuid(item.uuid)?.uuid
                        ?: item.sku?.let { itemRepository.getItemsBySku(it).firstOrNull()?.uuid }
                        ?: item.uuid
                }

                // addFavouriteItem toggles, so an id that two rows name is added once.
                val favouriteIds = preferencesRepository.getFavouriteItemIds().toMutableSet()
                rows.forEachIndexed { index, row ->
                    if (row.isFavourite) {
                        val id = savedIds[index]
                        // add returns false for an id that is already a favourite or was seen
                        // earlier in this import, so it is never toggled a second time.
                        if (favouriteIds.add(id)) {
                            preferencesRepository.addFavouriteItem(id)
                        }
                    }
                }

                // Combo name to the ids of its items
                val comboItems = LinkedHashMap<String, MutableList<String>>()
                rows.forEachIndexed { index, row ->
                    for (comboName in row.comboNames) {
                        // For example, rows 0 and 2 that both list "lunch" yield lunch ->
                        // [savedIds[0], savedIds[2]].
                        comboItems.getOrPut(comboName) { ArrayList() }.add(savedIds[index])
                    }
                }
                if (comboItems.isNotEmpty()) {
                    val combos = preferencesRepository.getCombos().toMutableList()
                    for ((name, itemIds) in comboItems) {
                        // Existing combos are matched ignoring case. Merged ids keep their
                        // first-seen order, and distinct removes repeats.
                        val existing = combos.firstOrNull { it.name.equals(name, ignoreCase = true) }
                        if (existing != null) {
                            combos[combos.indexOf(existing)] =
                                existing.copy(itemIds = (existing.itemIds + itemIds).distinct())
                        } else {
                            combos.add(Combo(UUID.randomUUID().toString(), name, itemIds))
                        }
                    }
                    preferencesRepository.saveCombos(combos)
                }
            }

            // Every counted row is either parsed or recorded as an error, so total equals success
            // plus failed. With no parsed rows, nothing is saved and only the parse errors are
            // reported.
            return ImportResult(
                total = totalRows,
                success = rows.size,
                failed = errors.size,
                errors = errors
            )

        } catch (e: Exception) {
            Log.e("ImportItemsUseCase", "Import failed", e)
            // Before the save, savedCount is 0, so every counted row is reported as failed. After
            // the save, only the rows beyond the saved items are.
            return ImportResult(
                total = totalRows,
                success = savedCount,
                failed = totalRows - savedCount,
                errors = errors + listOf("File error: ${e.message}")
            )
        } finally {
            // The stream is closed here even after workbook.close or reader.close has run, and any
            // exception from close is ignored.
            try { inputStream.close() } catch (e: Exception) {}
        }
    }

/**
 * A sheet cell's value as text: a number in plain digits (1, not 1.0; a TIN or barcode whole, not
 * 2.000999111E9), a formula by its stored result.
 */
internal fun Cell.text(): String = when (if (cellType == CellType.FORMULA) cachedFormulaResultType else cellType) {
    // BigDecimal.valueOf goes through the double's shortest text. So 100.0 is stripped to 1E+2,
    // which prints as "100", and 12.50 prints as "12.5".
    CellType.NUMERIC -> BigDecimal.valueOf(numericCellValue).stripTrailingZeros().toPlainString()
    CellType.STRING -> stringCellValue
    // Booleans become "true" or "false". Blank and error cells fall to Cell.toString.
    CellType.BOOLEAN -> booleanCellValue.toString()
    else -> toString()
}
