/*
 * Bundles many small content lambdas into one class whose integer variant picks the body at each
 * call. Most variants read a composer and an Int flag word from the two arguments and test the
 * flag bits through composer.O. They then emit either a text label via y6_2.b or an icon via
 * i3_2.b, and call composer.R otherwise. Variants 19 to 21 draw nothing and return a computed
 * value instead of Unit. Variant 22 sets up a layout node inline around its label before drawing
 * the text.
 */
package app.pos.ui

import app.printsync.addCustomerIcon
import app.printsync.addIcon
import app.printsync.backIcon
import app.printsync.clearIcon
import app.printsync.minusIcon
import app.printsync.navIcon
import app.printsync.removeIcon
import com.google.android.gms.internal.measurement.e2_2
import app.payment.ui.f7_2
import app.payment.ui.g7_2
import app.payment.ui.i3_2
import app.payment.ui.y6_2
import app.bridge2.p2_2
import app.util.rd_2
import yk.y0
import p2.O
import p2.R
import p2.L
import p2.q
import p2.k
import p2.m
import p2.a0
import p2.l
import p2.k0
import p2.S
import p2.T
import androidx.compose.foundation.layout.a
import app.payment.ui.a
import app.payment.ui.k_2
import app.payment.ui.w
import app.payment.ui.y
import app.payment.ui.z
import p1.a

/** Composable content lambdas of the POS screens; [variant] selects which one runs. */
class PosComposableLambdas(@JvmField val variant: Int) : (Any?, Any?) -> Any? {

  /**
   * The result depends only on variant and the two arguments, and no field besides variant is
   * read, so one instance can be invoked any number of times. The caller must pass argument types
   * that match the variant: a wrong type fails the cast with ClassCastException rather than
   * reaching another branch.
   */
  override fun invoke(first: Any?, second: Any?): Any? {
    return when (variant) {
      0 -> {
        val composer = first as p2.r_2
        val changed = second as Int
        // The test combines two bits of changed. For changed = 2 the pair is 0 and false, for
        // changed = 3 it is 1 and true, and for changed = 0 it is 0 and true. Only a true result
        // from composer.O leads into the label; a false one goes to composer.R.
        if (composer.O(changed and 1, (changed and 3) != 2)) {
          // Text branches pass the same trailing arguments (6, 0, 262142) and differ only in the
          // string. Variants 4 and 18 share "Table Number/Name" and 11 and 26 share "Search
          // items...", so editing one label leaves its twin unchanged.
          y6_2.b("Confirm Sale", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0,
            262142)
        } else {
          composer.R()
        }
        // Unit is returned on both paths, so callers of a UI variant always receive Unit.
        Unit
      }
      1 -> {
        val composer = first as p2.r_2
        val changed = second as Int
        if (composer.O(changed and 1, (changed and 3) != 2)) {
          // The same back-icon call appears unchanged in variants 1, 6, 14 and 25; each copy must
          // be edited if the back icon or its string changes.
          i3_2.b(backIcon(), "Back", null, 0L, composer, 48, 12)
        } else {
          composer.R()
        }
        Unit
      }
      2 -> {
        val composer = first as p2.r_2
        val changed = second as Int
        if (composer.O(changed and 1, (changed and 3) != 2)) {
          y6_2.b("Invoice Number", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0,
            262142)
        } else {
          composer.R()
        }
        Unit
      }
      3 -> {
        val composer = first as p2.r_2
        val changed = second as Int
        if (composer.O(changed and 1, (changed and 3) != 2)) {
          y6_2.b("Fetch Order", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0,
            262142)
        } else {
          composer.R()
        }
        Unit
      }
      4 -> {
        val composer = first as p2.r_2
        val changed = second as Int
        if (composer.O(changed and 1, (changed and 3) != 2)) {
          y6_2.b("Table Number/Name", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6,
            0, 262142)
        } else {
          composer.R()
        }
        Unit
      }
      5 -> {
        val composer = first as p2.r_2
        val changed = second as Int
        if (composer.O(changed and 1, (changed and 3) != 2)) {
          y6_2.b("New Sale", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0,
            262142)
        } else {
          composer.R()
        }
        Unit
      }
      6 -> {
        val composer = first as p2.r_2
        val changed = second as Int
        if (composer.O(changed and 1, (changed and 3) != 2)) {
          i3_2.b(backIcon(), "Back", null, 0L, composer, 48, 12)
        } else {
          composer.R()
        }
        Unit
      }
      7 -> {
        val composer = first as p2.r_2
        val changed = second as Int
        if (composer.O(changed and 1, (changed and 3) != 2)) {
          i3_2.b(addCustomerIcon(), "Add Customer", null, 0L, composer, 48, 12)
        } else {
          composer.R()
        }
        Unit
      }
      8 -> {
        val composer = first as p2.r_2
        val changed = second as Int
        if (composer.O(changed and 1, (changed and 3) != 2)) {
          i3_2.b(removeIcon(), "Reset", null, 0L, composer, 48, 12)
        } else {
          composer.R()
        }
        Unit
      }
      9 -> {
        val composer = first as p2.r_2
        val changed = second as Int
        if (composer.O(changed and 1, (changed and 3) != 2)) {
          // Reset and Delete item both draw removeIcon(); only the string passed alongside it
          // differs.
          i3_2.b(removeIcon(), "Delete item", null, 0L, composer, 48, 12)
        } else {
          composer.R()
        }
        Unit
      }
      10 -> {
        val composer = first as p2.r_2
        val changed = second as Int
        if (composer.O(changed and 1, (changed and 3) != 2)) {
          y6_2.b("All Items", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0,
            262142)
        } else {
          composer.R()
        }
        Unit
      }
      11 -> {
        val composer = first as p2.r_2
        val changed = second as Int
        if (composer.O(changed and 1, (changed and 3) != 2)) {
          y6_2.b("Search items...", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6,
            0, 262142)
        } else {
          composer.R()
        }
        Unit
      }
      12 -> {
        val composer = first as p2.r_2
        val changed = second as Int
        if (composer.O(changed and 1, (changed and 3) != 2)) {
          y6_2.b("Amount to credit", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6,
            0, 262142)
        } else {
          composer.R()
        }
        Unit
      }
      13 -> {
        val composer = first as p2.r_2
        val changed = second as Int
        if (composer.O(changed and 1, (changed and 3) != 2)) {
          y6_2.b("Payment", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0,
            262142)
        } else {
          composer.R()
        }
        Unit
      }
      14 -> {
        val composer = first as p2.r_2
        val changed = second as Int
        if (composer.O(changed and 1, (changed and 3) != 2)) {
          i3_2.b(backIcon(), "Back", null, 0L, composer, 48, 12)
        } else {
          composer.R()
        }
        Unit
      }
      15 -> {
        val composer = first as p2.r_2
        val changed = second as Int
        if (composer.O(changed and 1, (changed and 3) != 2)) {
          // Unlike the plain icon variants, this one, 27, 28 and the else branch pass a modifier
          // built from b3.q_2.i and a number, together with 432 instead of 48 as the first flag.
          i3_2.b(removeIcon(), "Remove", androidx.compose.foundation.layout.c_2.k(b3.q_2.i, 18), 0L, composer, 432,
            8)
        } else {
          composer.R()
        }
        Unit
      }
      16 -> {
        val composer = first as p2.r_2
        val changed = second as Int
        if (composer.O(changed and 1, (changed and 3) != 2)) {
          y6_2.b("Credit Customer Account", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
            composer, 6, 0, 262142)
        } else {
          composer.R()
        }
        Unit
      }
      17 -> {
        val composer = first as p2.r_2
        val changed = second as Int
        if (composer.O(changed and 1, (changed and 3) != 2)) {
          y6_2.b("Submit Order", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0,
            262142)
        } else {
          composer.R()
        }
        Unit
      }
      18 -> {
        val composer = first as p2.r_2
        val changed = second as Int
        if (composer.O(changed and 1, (changed and 3) != 2)) {
          y6_2.b("Table Number/Name", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6,
            0, 262142)
        } else {
          composer.R()
        }
        Unit
      }
      // Fold step that keeps the accumulated flag and ignores the context element.
      19 -> {
        // Any non-Boolean first argument throws here, while second is never read, so it may be
        // anything, including null.
        val accumulated = first as Boolean
        accumulated
      }
      // Fold steps that combine two coroutine context parts.
      20 -> (first as yk.h_2).y0(second as yk.f_2)
      // Identical to variant 20: both return whatever y0 returns rather than Unit, and a null or
      // mismatched argument fails the cast.
      21 -> (first as yk.h_2).y0(second as yk.f_2)
      22 -> {
        val composer = first as p2.r_2
        val changed = second as Int
        if (composer.O(changed and 1, (changed and 3) != 2)) {
          // Box with a rounded, colored background holding the "Move to bottom" label.
          val clipped = rd_2.a(androidx.compose.foundation.layout.c_2.c, w1.e_2.a(12))
          // The same local key is read through composer.k again when the label is drawn, so the
          // modifier and the text take their values from one source.
          val colorSchemeLocal: p2_2 = m2.h1_2.a
          val boxModifier = androidx.compose.foundation.layout.a_2.m(androidx.compose.foundation.a_2.a(clipped,
            (composer.k(colorSchemeLocal) as m2.g1_2).y, i3.h0_2.a), 20, 0.0f, 2)
          val measurePolicy = p1.n_2.d(b3.d_2.I1, false)
          // The hash is taken from composer.T before the node is set up and compared against
          // composer.L() afterwards to decide whether it is written.
          val compositeKeyHash = composer.T.hashCode()
          val localMap = composer.m()
          val materialized = b3.a_2.c(boxModifier, composer)
          val factory = a4.k.b
          // a0 runs before the S test, and S then chooses between l(factory) and k0(). The same S
          // is read again for the key-hash write, so both decisions agree within one pass.
          composer.a0()
          if (composer.S) {
            composer.l(factory)
          } else {
            composer.k0()
          }
          // The three p2.b_2.x writes use different a4.k fields (f, e and d) and run only after
          // the branch above. The key-hash write sits between the local map and the materialized
          // modifier.
          p2.b_2.x(measurePolicy, a4.k.f, composer)
          p2.b_2.x(localMap, a4.k.e, composer)
          val setKeyHash = a4.k.g
          // When S is true the hash is always written. When S is false and L() equals
          // compositeKeyHash nothing is written. When they differ, e2_2.o receives the hash twice
          // plus setKeyHash.
          if (composer.S || composer.L() != compositeKeyHash) {
            e2_2.o(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
          }
          p2.b_2.x(materialized, a4.k.d, composer)
          // Unlike the other labels, this call passes a color, a value from composer.k(g7_2.a)
          // cast to f7_2, and ends with 131066 instead of 262142.
          y6_2.b("Move to bottom", null, (composer.k(colorSchemeLocal) as m2.g1_2).z, 0L, null, null, 0L, null, 0L,
            0, false, 0, 0, (composer.k(g7_2.a) as f7_2).k_2, composer, 6, 0, 131066)
          // q(true) is the last call of the true branch and mirrors the a0 call at its start; the
          // else path calls neither, so they must be kept together when editing.
          composer.q(true)
        } else {
          composer.R()
        }
        Unit
      }
      23 -> {
        val composer = first as p2.r_2
        val changed = second as Int
        if (composer.O(changed and 1, (changed and 3) != 2)) {
          // Variants 23, 24 and the else branch tint their icon from the same local m2.h1_2.a used
          // in variant 22, and read a field of the cast m2.g1_2 for it.
          i3_2.b(minusIcon(), "Remove", null, (composer.k(m2.h1_2.a) as m2.g1_2).w, composer, 48, 4)
        } else {
          composer.R()
        }
        Unit
      }
      24 -> {
        val composer = first as p2.r_2
        val changed = second as Int
        if (composer.O(changed and 1, (changed and 3) != 2)) {
          // Add pairs addIcon with a different field of the same scheme than Remove's minusIcon,
          // and it uses the same final flag 4 as variant 23.
          i3_2.b(addIcon(), "Add", null, (composer.k(m2.h1_2.a) as m2.g1_2).a, composer, 48, 4)
        } else {
          composer.R()
        }
        Unit
      }
      25 -> {
        val composer = first as p2.r_2
        val changed = second as Int
        if (composer.O(changed and 1, (changed and 3) != 2)) {
          i3_2.b(backIcon(), "Back", null, 0L, composer, 48, 12)
        } else {
          composer.R()
        }
        Unit
      }
      26 -> {
        val composer = first as p2.r_2
        val changed = second as Int
        if (composer.O(changed and 1, (changed and 3) != 2)) {
          y6_2.b("Search items...", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6,
            0, 262142)
        } else {
          composer.R()
        }
        Unit
      }
      27 -> {
        val composer = first as p2.r_2
        val changed = second as Int
        if (composer.O(changed and 1, (changed and 3) != 2)) {
          // This is the only icon call that passes null instead of a string as its second
          // argument.
          i3_2.b(navIcon(), null, androidx.compose.foundation.layout.c_2.k(b3.q_2.i, 20), 0L, composer, 432, 8)
        } else {
          composer.R()
        }
        Unit
      }
      28 -> {
        val composer = first as p2.r_2
        val changed = second as Int
        if (composer.O(changed and 1, (changed and 3) != 2)) {
          i3_2.b(clearIcon(), "Clear", androidx.compose.foundation.layout.c_2.k(b3.q_2.i, 20), 0L, composer, 432,
            8)
        } else {
          composer.R()
        }
        Unit
      }
      else -> {
        // Every variant not matched above, such as 29 or -1, lands here, so an out-of-range
        // variant draws the Decrease icon instead of failing.
        val composer = first as p2.r_2
        val changed = second as Int
        if (composer.O(changed and 1, (changed and 3) != 2)) {
          val icon = minusIcon()
          val tint = (composer.k(m2.h1_2.a) as m2.g1_2).w
          // The last flag here is 0, whereas the other icon branches that pass a modifier end with
          // 8.
          i3_2.b(icon, "Decrease", androidx.compose.foundation.layout.c_2.k(b3.q_2.i, 16), tint, composer, 432, 0)
        } else {
          composer.R()
        }
        Unit
      }
    }
  }
}
