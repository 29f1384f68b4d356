/*
 * Renders one piece of a configuration-template screen, chosen by the integer kind, through a
 * composer passed in as an untyped argument, so an instance can be handed on as a three-argument
 * content lambda. Kind 2 draws the titled column and nests a kind-3 instance for the template
 * field and its menu, which in turn nests kind 6 for the four template names. Kinds 4 and 7 list
 * four currency codes, kind 5 two fixed options and kind 0 two action calls; every other kind
 * except 1 renders the printer options. All instances share expandedState and onAction, and the
 * callbacks built in each branch capture them. Every branch follows one order: cast the composer
 * and change flags, test the flags, then for each callback read the remembered slot and rebuild it
 * when it is empty or its inputs changed, and otherwise skip to the group end.
 */
package purchase

import actions.InvokeCallbackAction
import androidx.compose.runtime.Composer
import app.bridge2.Composer as ComposerImpl
import androidx.compose.runtime.MutableState
import callbacks.ApplyTemplateAction
import fields.ExpandedChange
import fields.OptionLabel
import handlers.IgnoreInput
import icons.ExpandedTrailingIcon
import app.pos.ui2.ToggleAction
import app.pos.ui.ViewStateLambda
import app.printer3.PrinterSettings
import daldara.SelectOptionAction
import app.daldara.SettingsComposables
import app.db.entity.ReceiptStatus2
import purchase.MenuSelectAction as CallbackInvoker
import state.DismissAction
import app.integrations.ScreenTitleContent
import p2.O
import p2.k
import p2.g
import p2.h
import p2.T
import app.bridge2.endNode

/**
 * Kinds 0 and 2 to 8 of ConfigTemplateContent (the configuration-template card, its template and
 * currency dropdowns and the printer options), own branches that nothing in the program builds;
 * StatusDropdownContent builds kind 1 alone. Their lines stand here unchanged, out of the build.
 * They wait on names that the tree does not hold: ToggleAction, InvokeCallbackAction,
 * PurchaseComposables, ApplyTemplateAction, ExpandedChange, IgnoreInput, ExpandedTrailingIcon,
 * DismissAction, SelectOptionAction, OptionLabel, SettingsComposables' template labels and
 * PrinterSettings.printerOptions. ConfigTemplateContent throws IllegalArgumentException for these
 * kinds.
 */
class UnbuiltConfigTemplateContents(
  val onAction: (Any?) -> Unit,
  val expandedState: MutableState<Boolean>,
  val kind: Int,
) : (Any?, Any?, Any?) -> Any? {

  /**
   * Takes the same three values with expandedState first, and both constructors end with identical
   * fields. Kind 2 builds its nested kind-3 instance through this order, while kind 3 builds kind
   * 6 through the primary one; overload resolution picks the constructor by the type of the first
   * argument.
   */
  constructor(
      expandedState: MutableState<Boolean>,
      onAction: (Any?) -> Unit,
      kind: Int,
  ) : this(onAction, expandedState, kind)

  /**
   * Only kind 3 reads scope, which it casts to the box scope. composerValue must be the
   * app.bridge2 composer and changedValue an Int, or the casts throw ClassCastException. Every
   * branch that does not throw returns Unit.
   */
  override fun invoke(scope: Any?, composerValue: Any?, changedValue: Any?): Any? {
      when (kind) {
          // Kind 1 never renders here, and the exception message points callers to
          // ConfigTemplateContent.
          1 -> throw IllegalArgumentException("kind 1 is in ConfigTemplateContent")
          0 -> {
              val composer = composerValue as ComposerImpl
              val dirty = changedValue as Int

              // The guard receives bit 0 of dirty and whether bits 0x11 differ from 16. With dirty
              // 16 the masked value is 16, so the second argument is false; with 17 it masks to 17
              // and the argument is true.
              if (composer.O(dirty and 1, (dirty and 0x11) != 16)) {
                  // ToggleAction captures only expandedState and a constant, so it is built once,
                  // while the slot still holds Composer.Empty, and reused on every later pass.
                  var toggle = composer.rememberedValue()
                  if (toggle == Composer.Empty) {
                      toggle = ToggleAction(expandedState, 12)
                      composer.updateRememberedValue(toggle)
                  }
                  m2.x4_2.h(toggle as () -> Unit, null, false, null, null,
                      PurchaseComposables.toggleButtonContent, composer, 1572870, 62)
                  // This callback is keyed on onAction: when changed reports a new onAction, a
                  // fresh InvokeCallbackAction replaces the stored one, so the click never keeps
                  // calling an older callback.
                  val changed = composer.changed(onAction)
                  var action = composer.rememberedValue()
                  if (changed || action == Composer.Empty) {
                      action = InvokeCallbackAction(4, onAction)
                      composer.updateRememberedValue(action)
                  }
                  m2.x4_2.h(action as () -> Unit, null, false, null, null,
                      PurchaseComposables.actionButtonContent, composer, 1572864, 62)
              } else {
                  // Leaves the group's earlier output in place without running any remember or
                  // emit call.
                  composer.skipToGroupEnd()
              }
              return Unit
          }

          2 -> {
              val composer = composerValue as ComposerImpl
              val dirty = changedValue as Int

              if (composer.O(dirty and 1, (dirty and 0x11) != 16)) {
                  // The same 16f goes into both the modifier call and the measure-policy call, so
                  // changing it moves both values together.
                  val spacing = 16f
                  val modifier = b3.q_2.i
                  val paddedModifier = androidx.compose.foundation.layout.a_2.k(modifier, spacing)
                  val measurePolicy = p1.p_2.a(p1.i_2.g(spacing), b3.d_2.P1, composer, 6)
                  val keyHash = composer.T.hashCode()
                  val localMap = composer.currentCompositionLocalMap
                  val materializedModifier = b3.a_2.c(paddedModifier, composer)
                  val nodeFactory = a4.k.b
                  // Emit the column layout node
                  composer.startReusableNode()
                  // When inserting, this pass creates the node from nodeFactory; otherwise the
                  // existing node is reused. In both cases the endNode call after the button must
                  // close it.
                  if (composer.inserting) {
                      composer.createNode(nodeFactory)
                  } else {
                      composer.useNode()
                  }
                  // The measure policy, composition-local map, key hash and materialized modifier
                  // are passed, in this order, with the matching a4.k fields after the node is
                  // opened and before its children are emitted.
                  p2.b_2.x(measurePolicy, a4.k.f, composer)
                  p2.b_2.x(localMap, a4.k.e, composer)
                  val setKeyHash = a4.k.g
                  // The key-hash call runs only when inserting or when the remembered value no
                  // longer equals keyHash, so an unchanged hash triggers no update.
                  if (composer.inserting || composer.rememberedValue() != keyHash) {
                      com.google.android.gms.internal.measurement.e2_2.o(keyHash, composer, keyHash, setKeyHash)
                  }
                  p2.b_2.x(materializedModifier, a4.k.d, composer)
                  val titleStyle = composer.consume(m2.g7_2.a).h
                  m2.y6_2.b("Configuration Templates", null, 0L, 0L, p4.u_2.K1, null, 0L, null, 0L, 0, false, 0, 0,
                      titleStyle, composer, 1572870, 0, 131006)
                  // expanded is read from the shared state on each pass, so a change to
                  // expandedState.value recomposes this branch with the new value.
                  val expanded = expandedState.value
                  var onExpandedChange = composer.rememberedValue()
                  if (onExpandedChange == Composer.Empty) {
                      // Built once per slot, because it captures expandedState and not onAction,
                      // so no changed check keys it.
                      onExpandedChange = ExpandedChange(expandedState, 28)
                      composer.updateRememberedValue(onExpandedChange)
                  }
                  // The test tag "templateDropdown" is attached to the base modifier. The content
                  // lambda wraps a kind-3 instance built with the swapped-order constructor, which
                  // carries the same onAction and expandedState down.
                  m2.o2_2.a(expanded, onExpandedChange as (Boolean) -> Unit,
                      androidx.compose.ui.platform.a_2.a(modifier, "templateDropdown"),
                      x2.g_2.d(-990110335, UnbuiltConfigTemplateContents(expandedState, onAction, 3), composer),
                      composer, 3504, 0)
                  var onApply = composer.rememberedValue()
                  if (onApply == Composer.Empty) {
                      // ApplyTemplateAction takes only a constant, so it is created on first
                      // composition and never rebuilt; it does not receive onAction.
                      onApply = ApplyTemplateAction(10)
                      composer.updateRememberedValue(onApply)
                  }
                  m2.x4_2.b(onApply as () -> Unit,
                      androidx.compose.ui.platform.a_2.a(androidx.compose.foundation.layout.c_2.d(modifier, 1.0f),
                          "applyTemplateButton"), false, null, null, null, null, null,
                      SettingsComposables.applyTemplateButtonContent, composer, 805306806, 504)
                  // Closes the node opened by startReusableNode, so the title, dropdown and button
                  // emitted in between become its children.
                  composer.endNode()
              } else {
                  composer.skipToGroupEnd()
              }
              return Unit
          }

          3 -> {
              val boxScope = scope as androidx.compose.material3.a_2
              val composer = composerValue as ComposerImpl
              var dirty = changedValue as Int

              // When neither bit of mask 6 is set, bit 8 chooses changedInstance over changed for
              // the scope. The result then sets 4 when the scope changed or 2 when it did not.
              if ((dirty and 6) == 0) {
                  val scopeChanged = if ((dirty and 8) == 0) composer.changed(boxScope) else composer.changedInstance(boxScope)
                  dirty = dirty or (if (scopeChanged) 4 else 2)
              }
              // Mask 0x13 against 18 also covers the scope bits. Dirty 18 (2 plus 16) masks to 18
              // and gives false, while dirty 20 (4 plus 16) masks to 16 and gives true, so a
              // changed scope always passes true as the second argument.
              if (composer.O(dirty and 1, (dirty and 0x13) != 18)) {
                  val anchorModifier = boxScope.b(androidx.compose.foundation.layout.c_2.d(b3.q_2.i, 1.0f),
                      "PrimaryNotEditable")
                  var onValueChange = composer.rememberedValue()
                  if (onValueChange == Composer.Empty) {
                      // The field's value-change callback is built once and remembered; typed
                      // input goes to IgnoreInput, not to onAction or expandedState.
                      onValueChange = IgnoreInput(18)
                      composer.updateRememberedValue(onValueChange)
                  }
                  // The trailing-icon lambda receives the same expandedState as the menu emitted
                  // below.
                  val trailingIcon = x2.g_2.d(1901960682, ExpandedTrailingIcon(expandedState, 7), composer)
                  m2.i4_2.a("Select Template", onValueChange as (String) -> Unit, anchorModifier, false, true, null,
                      SettingsComposables.templateLabel, null, null, trailingIcon, null, false, null, null, null,
                      false, 0, 0, null, null, composer, 806903862, 0, 8388008)
                  val expanded = expandedState.value
                  var onDismiss = composer.rememberedValue()
                  if (onDismiss == Composer.Empty) {
                      onDismiss = DismissAction(expandedState, 29)
                      composer.updateRememberedValue(onDismiss)
                  }
                  // The last flag moves the scope bits up. With dirty 4, (4 shl 3) and 0x70 is 32,
                  // so the value is 38; with dirty 2 it is 16, so the value is 22. The content
                  // lambda nests kind 6 through the primary constructor.
                  boxScope.a(expanded, onDismiss as () -> Unit, null, null, false, null, 0L, 0.0f, 0.0f,
                      x2.g_2.d(-1373795709, UnbuiltConfigTemplateContents(onAction, expandedState, 6), composer),
                      composer, 48, 6 or ((dirty shl 3) and 0x70))
              } else {
                  composer.skipToGroupEnd()
              }
              return Unit
          }

          4 -> {
              val composer = composerValue as ComposerImpl
              val dirty = changedValue as Int

              if (composer.O(dirty and 1, (dirty and 0x11) != 16)) {
                  // Each loop pass reads one slot per remembered callback, so the fixed four-entry
                  // list keeps the slot sequence the same on every pass.
                  for (item in listOf("USD", "ZWG", "ZMW", "ZAR")) {
                      val text = x2.g_2.d(811301936, ScreenTitleContent(item, 15), composer)
                      // Using or rather than || evaluates both changed calls every time, so each
                      // pass makes the same number of comparisons. The callback is rebuilt when
                      // either onAction or the code string differs.
                      val changed = composer.changed(onAction) or composer.changed(item)
                      var onClick = composer.rememberedValue()
                      if (changed || onClick == Composer.Empty) {
                          // The leading 2 sets this list's SelectOptionAction apart from kind 7's,
                          // which passes 0, and kind 6's, which passes 1; all three otherwise
                          // receive the same kinds of arguments.
                          onClick = SelectOptionAction(2, item, onAction, expandedState)
                          composer.updateRememberedValue(onClick)
                      }
                      m2.p_2.b(text, onClick as () -> Unit, null, false, null, null, composer, 6, 508)
                  }
              } else {
                  composer.skipToGroupEnd()
              }
              return Unit
          }

          5 -> {
              val composer = composerValue as ComposerImpl
              val dirty = changedValue as Int

              if (composer.O(dirty and 1, (dirty and 0x11) != 16)) {
                  val changed = composer.changed(onAction)
                  // Both options are keyed on onAction through separate changed calls, so each
                  // remembered slot is compared and rebuilt on its own. The two ViewStateLambda
                  // instances differ only in their constant, 6 and 7.
                  var firstClick = composer.rememberedValue()
                  if (changed || firstClick == Composer.Empty) {
                      firstClick = ViewStateLambda(onAction, expandedState, 6)
                      composer.updateRememberedValue(firstClick)
                  }
                  m2.p_2.b(SettingsComposables.firstOptionText, firstClick as () -> Unit, null, false, null, null,
                      composer, 6, 508)
                  val changedAgain = composer.changed(onAction)
                  var secondClick = composer.rememberedValue()
                  if (changedAgain || secondClick == Composer.Empty) {
                      secondClick = ViewStateLambda(onAction, expandedState, 7)
                      composer.updateRememberedValue(secondClick)
                  }
                  m2.p_2.b(SettingsComposables.secondOptionText, secondClick as () -> Unit, null, false, null, null,
                      composer, 6, 508)
              } else {
                  composer.skipToGroupEnd()
              }
              return Unit
          }

          6 -> {
              val composer = composerValue as ComposerImpl
              val dirty = changedValue as Int

              if (composer.O(dirty and 1, (dirty and 0x11) != 16)) {
                  // Four template names, each with its own remembered click callback keyed on
                  // onAction and the name string.
                  for (item in listOf("Simple Multi-Currency", "Zimbabwe Two-Rate", "Promotional Pricing", "Custom")) {
                      val text = x2.g_2.d(789812227, ScreenTitleContent(item, 14), composer)
                      val changed = composer.changed(onAction) or composer.changed(item)
                      var onClick = composer.rememberedValue()
                      if (changed || onClick == Composer.Empty) {
                          onClick = SelectOptionAction(1, item, onAction, expandedState)
                          composer.updateRememberedValue(onClick)
                      }
                      m2.p_2.b(text, onClick as () -> Unit, null, false, null, null, composer, 6, 508)
                  }
              } else {
                  composer.skipToGroupEnd()
              }
              return Unit
          }

          7 -> {
              val composer = composerValue as ComposerImpl
              val dirty = changedValue as Int

              if (composer.O(dirty and 1, (dirty and 0x11) != 16)) {
                  for (item in listOf("USD", "ZWG", "ZMW", "ZAR")) {
                      // Uses the same four codes and the same shape as kind 4, but with
                      // ScreenTitleContent constant 13 and SelectOptionAction constant 0.
                      val text = x2.g_2.d(1627093279, ScreenTitleContent(item, 13), composer)
                      val changed = composer.changed(onAction) or composer.changed(item)
                      var onClick = composer.rememberedValue()
                      if (changed || onClick == Composer.Empty) {
                          onClick = SelectOptionAction(0, item, onAction, expandedState)
                          composer.updateRememberedValue(onClick)
                      }
                      m2.p_2.b(text, onClick as () -> Unit, null, false, null, null, composer, 6, 508)
                  }
              } else {
                  composer.skipToGroupEnd()
              }
              return Unit
          }

          else -> {
              // Any kind not matched above lands here: kind 8 as well as negative values and
              // values above 8.
              val composer = composerValue as ComposerImpl
              val dirty = changedValue as Int

              if (composer.O(dirty and 1, (dirty and 0x11) != 16)) {
                  // The number of items, and so of remembered slots, follows the size of
                  // PrinterSettings.printerOptions; an empty collection emits nothing inside the
                  // guard.
                  for (option in PrinterSettings.printerOptions) {
                      val text = x2.g_2.d(-884520569, OptionLabel(13, option), composer)
                      val changed = composer.changed(onAction) or composer.changed(option)
                      var onClick = composer.rememberedValue()
                      if (changed || onClick == Composer.Empty) {
                          // CallbackInvoker is the import alias of MenuSelectAction. It receives
                          // onAction, the option and expandedState, and is rebuilt when onAction
                          // or the option changes.
                          onClick = CallbackInvoker(onAction, option, expandedState, 21)
                          composer.updateRememberedValue(onClick)
                      }
                      m2.p_2.b(text, onClick as () -> Unit, null, false, null, null, composer, 6, 508)
                  }
              } else {
                  composer.skipToGroupEnd()
              }
              return Unit
          }
      }
  }
}
