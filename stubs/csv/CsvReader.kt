// Bridge: csv.CsvReader (a re-homed name) is com.opencsv.CSVReader (opencsv 5.11); hasNext is
// whether another line is left, which opencsv tells by peek() without consuming it.
package csv

typealias CsvReader = com.opencsv.CSVReader

val com.opencsv.CSVReader.hasNext: Boolean get() = peek() != null
