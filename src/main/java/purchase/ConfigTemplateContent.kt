/*
 * Acts as a composable slot body that the caller invokes with a scope, the composer and its
 * changed bits. For kind 1 it walks every ReceiptStatus2 value and emits one menu entry per
 * status, caching each click callback in the composer's remembered slots so it is rebuilt only
 * when onAction or the status changes.
 */
package purchase

import androidx.compose.runtime.Composer
import app.bridge2.Composer as ComposerImpl
import androidx.compose.runtime.MutableState
import app.db.entity.ReceiptStatus2
import purchase.MenuSelectAction as CallbackInvoker
import purchase.ReceiptStatusContent as ReceiptStatusLabel
import p2.O
import p2.k
import p2.g
import p2.h
import p2.T
import app.bridge2.endNode

/**
 * Renders the status dropdown's menu items (kind 1, the one kind that the program builds). The
 * other kinds stand in UnbuiltConfigTemplateContents, out of the build. The block expects the
 * second argument to be the ComposerImpl and the third to be the changed-bits Int.
 */
class ConfigTemplateContent(
  val onAction: (Any?) -> Unit,
  val expandedState: MutableState<Boolean>,
  val kind: Int,
) : (Any?, Any?, Any?) -> Any? {

  /**
   * Builds the same object as the primary constructor, but takes expandedState before onAction.
   */
  constructor(
      expandedState: MutableState<Boolean>,
      onAction: (Any?) -> Unit,
      kind: Int,
  ) : this(onAction, expandedState, kind)

  override fun invoke(scope: Any?, composerValue: Any?, changedValue: Any?): Any? {
      when (kind) {
          // The constructor accepts any kind, so an unbuilt kind fails only here, when the block
          // is first invoked.
          0 -> throw IllegalArgumentException("kind 0 is an unbuilt own branch, moved to UnbuiltConfigTemplateContents")
          1 -> {
              val composer = composerValue as ComposerImpl
              val dirty = changedValue as Int

              // Emission depends on composer.O. Its second argument is false only when bit 0x10 is
              // set and bit 0x01 is clear: dirty 16 gives false, while dirty 17 or 0 gives true.
              if (composer.O(dirty and 1, (dirty and 0x11) != 16)) {
                  for (status in ReceiptStatus2.values()) {
                      val text = x2.g_2.d(1162356935, ReceiptStatusLabel(status), composer)
                      // The non-short-circuit or runs both changed checks on every pass, so the
                      // composer sees the same sequence of checks whatever the first one returns.
                      val changed = composer.changed(onAction) or composer.changed(status.ordinal)
                      var onClick = composer.rememberedValue()
                      // Composer.Empty means nothing has been remembered for this slot yet, so the
                      // first pass always builds the callback.
                      if (changed || onClick == Composer.Empty) {
                          onClick = CallbackInvoker(onAction, status, expandedState, 12)
                          composer.updateRememberedValue(onClick)
                      }
                      m2.p_2.b(text, onClick as () -> Unit, null, false, null, null, composer, 6, 508)
                  }
              } else {
                  // Skipping leaves the entries from the previous composition in place instead of
                  // emitting them again.
                  composer.skipToGroupEnd()
              }
              return Unit
          }

          2 -> throw IllegalArgumentException("kind 2 is an unbuilt own branch, moved to UnbuiltConfigTemplateContents")
          3 -> throw IllegalArgumentException("kind 3 is an unbuilt own branch, moved to UnbuiltConfigTemplateContents")
          4 -> throw IllegalArgumentException("kind 4 is an unbuilt own branch, moved to UnbuiltConfigTemplateContents")
          5 -> throw IllegalArgumentException("kind 5 is an unbuilt own branch, moved to UnbuiltConfigTemplateContents")
          6 -> throw IllegalArgumentException("kind 6 is an unbuilt own branch, moved to UnbuiltConfigTemplateContents")
          7 -> throw IllegalArgumentException("kind 7 is an unbuilt own branch, moved to UnbuiltConfigTemplateContents")
          else -> throw IllegalArgumentException("kind $kind is an unbuilt own branch, moved to UnbuiltConfigTemplateContents")
      }
  }
}
