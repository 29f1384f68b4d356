package app.printer3

/** Printer option entry */
data class PrinterOption(
  val value: String,
  val label: String,
  val description: String,
)
