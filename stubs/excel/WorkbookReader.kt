// Bridge: excel.WorkbookReader (a re-homed name) is Apache POI's WorkbookFactory (poi 5.4.1):
// open(stream) is WorkbookFactory.create(stream); firstSheet() is the workbook's sheet 0.
package excel

import java.io.InputStream
import org.apache.poi.ss.usermodel.Sheet
import org.apache.poi.ss.usermodel.Workbook
import org.apache.poi.ss.usermodel.WorkbookFactory

object WorkbookReader {
    @JvmStatic
    fun open(stream: InputStream): Workbook = WorkbookFactory.create(stream)
}

fun Workbook.firstSheet(): Sheet = getSheetAt(0)
