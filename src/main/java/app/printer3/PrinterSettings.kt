/*
 * Holds the fixed list of three printer choices and the function that draws the receipt printer
 * card. printerSection folds one bit pair per input into a dirty mask, then either draws the card
 * or calls composer.R. When drawing, it keeps an expanded flag in a composer slot and resolves the
 * selected option. It passes both, with the callbacks, to PrinterSectionContent inside
 * CommonScreens.SectionCard. Finally it attaches a RestartLambda carrying the same inputs to the
 * scope from composer.s, when there is one.
 */
@file:JvmName("PrinterSettings")

package app.printer3

import callbacks.RestartLambda
import components.PrinterSectionContent
import app.bridge2.y0_2
import app.printsync.x9_2
import p2.O
import p2.R
import p2.L
import p2.h0
import p2.Y
import p2.s
import p2.g
import p2.i
import p2.h
import p2.d

/** Printer choices of the settings screen; the first one is the fallback. */
val printerOptions: List<PrinterOption> = listOf(
  PrinterOption("auto", "Auto-detect (default)", "Automatically selects printer based on device type"),
  PrinterOption("goojprt_pt210", "GOOJPRT PT-210 (Bluetooth)", "Bluetooth thermal receipt printer via ESC/POS"),
  PrinterOption("standard", "Standard Android Print", "Uses the built-in Android print framework"),
)

/**
 * Receipt printer card of the settings screen. Shows the option whose value is
 * [selectedPrinterType], or the first option when none matches.
 */
fun printerSection(
  changed: Int,
  modifier: b3.t_2?,
  selectedPrinterType: String,
  onPrinterTypeChange: (String) -> Unit,
  onAutoPrintChange: (Boolean) -> Unit,
  composer: p2.r_2,
  autoPrint: Boolean,
) {
  composer.Y(-2052236095)
  // Each check contributes one of two bits, for example 4 or 2 for selectedPrinterType. With all
  // four checks false and bit 1 of changed clear, dirty and 0x2493 equals 0x2492 (9362) and the
  // card is not drawn; a single true check, such as 4 replacing 2, makes them differ.
  val dirty = (if (composer.g(selectedPrinterType)) 4 else 2) or changed or
    (if (composer.i(onPrinterTypeChange)) 32 else 16) or (if (composer.h(autoPrint)) 256 else 128) or
    (if (composer.i(onAutoPrintChange)) 2048 else 1024) or 0x6000
  val usedModifier: b3.t_2?
  if (composer.O(dirty and 1, (dirty and 0x2493) != 9362)) {
    var expanded = composer.L()
    // A new flag from p2.b_2.t(false) is created and stored with h0 only when L returns the
    // sentinel p2.m_2.a.
    if (expanded === p2.m_2.a) {
      expanded = p2.b_2.t(false)
      composer.h0(expanded)
    }
    val expandedState = expanded as y0_2<Any?>

    // Find matching option for current value
    val selectedOption = printerOptions.firstOrNull {
      // The first match wins if values repeat; a value such as "bluetooth" matches none and falls
      // back to index 0, "auto", which throws if printerOptions is ever empty.
      it.value == selectedPrinterType
    } ?: printerOptions[0]

    val icon = x9_2.a()
    val content = x2.g_2.d(86807747,
      PrinterSectionContent(selectedOption, expandedState, onPrinterTypeChange, autoPrint, onAutoPrintChange), composer)
    val companion = b3.q_2.i
    CommonScreens.SectionCard("Receipt Printer", icon, companion, content, composer, 3462, 0)
    usedModifier = companion
  } else {
    composer.R()
    usedModifier = modifier
  }
  val scope = composer.s()
  if (scope != null) {
    // The original changed, not dirty, is captured, along with companion when drawn and the passed
    // modifier otherwise.
    scope.d = RestartLambda(selectedPrinterType, onPrinterTypeChange, autoPrint, onAutoPrintChange, usedModifier,
      changed, 2)
  }
}
