/*
 * Draws one of a fixed set of small content pieces chosen by id, through a three-argument function
 * that receives a scope, a composer and a changed mask. Ids 0 to 18 each have their own branch,
 * and any other id, negative ones included, uses the else branch, which makes the same "Cancel"
 * call as ids 0, 15 and 16. Every branch casts the receiver to the type its id expects and tests
 * the changed mask through composer.O. It then either emits its content, mostly a y6_2.b call with
 * a fixed string and sometimes an icon and spacer first, or calls composer.R.
 */
package app.printer3

import com.google.android.gms.internal.measurement.e2_2
import app.payment.ui.f7_2
import app.payment.ui.g1_2
import app.payment.ui.g7_2
import app.payment.ui.h1_2
import app.payment.ui.i3_2
import app.payment.ui.y6_2
import o3.h0_2
import p1.s0_2
import p4.u_2
import app.printsync.ca
import app.printsync.h7_2
import app.printsync.x8_2
import p2.O
import p2.R
import p2.L
import p2.q
import p2.k
import p2.s
import p2.i
import p2.e
import p2.h
import p2.f
import p2.m
import p2.a0
import p2.l
import p2.k0
import p2.S
import p2.T
import app.payment.ui.h
import app.payment.ui.k_2
import app.payment.ui.o
import app.payment.ui.z
import i3.b
import o3.b
import o3.a
import o3.e
import o3.f
import o3.h
import o3.i
import o3.j
import o3.l

/** Content lambdas for buttons, cards and list items; [id] selects which one is drawn. */
class PrinterButtonsLambda(val id: Int) : Function3<Any?, Any?, Any?, Any?> {
  /**
   * Both untyped arguments are cast before the id is examined, so a composer of another type, or a
   * changed argument that is null or not an Int, throws before any branch runs.
   */
  override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
    val composer = composerArg as p2.r_2
    val changed = changedArg as Int
    // Read once before the when; only branches 6, 8, 13 and 14 use it, as the base that the
    // layout.a_2 and layout.c_2 modifier calls build on.
    val companion = b3.q_2.i
    when (this.id) {
      0 -> {
        receiver as s0_2
        // The second argument is false only when bit 0x10 of changed is set and bit 0x01 is clear.
        // For example, changed = 16 gives 16 and 0x11 = 16, so the argument is false and the first
        // is 0. Changed = 17 gives 17, so the argument is true and the first is 1. Every branch
        // repeats this same test.
        if (composer.O(changed and 1, (changed and 0x11) != 16)) {
          // Only the string and the composer differ between the plain branches; ids 0, 15, 16 and
          // else pass identical arguments, so changing one of them leaves the others as they are.
          y6_2.b("Cancel", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
        } else {
          composer.R()
        }
        return Unit
      }

      1 -> {
        receiver as s0_2
        if (composer.O(changed and 1, (changed and 0x11) != 16)) {
          y6_2.b("Send test print", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6,
            0, 262142)
        } else {
          composer.R()
        }
        return Unit
      }

      2 -> {
        receiver as s0_2
        if (composer.O(changed and 1, (changed and 0x11) != 16)) {
          y6_2.b("Print summary by employee", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
            null, composer, 6, 0, 262142)
        } else {
          composer.R()
        }
        return Unit
      }

      3 -> {
        receiver as s0_2
        if (composer.O(changed and 1, (changed and 0x11) != 16)) {
          // Ids 3 and 5 make identical calls with the same text.
          y6_2.b("View every print", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6,
            0, 262142)
        } else {
          composer.R()
        }
        return Unit
      }

      4 -> {
        receiver as s0_2
        if (composer.O(changed and 1, (changed and 0x11) != 16)) {
          y6_2.b("Sync now", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0,
            262142)
        } else {
          composer.R()
        }
        return Unit
      }

      5 -> {
        receiver as s0_2
        if (composer.O(changed and 1, (changed and 0x11) != 16)) {
          y6_2.b("View every print", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6,
            0, 262142)
        } else {
          composer.R()
        }
        return Unit
      }

      6 -> {
        // Unlike the plain branches, id 6 expects a p1.r_2 receiver, so it cannot be given the
        // s0_2 scope the others use.
        receiver as p1.r_2
        if (composer.O(changed and 1, (changed and 0x11) != 16)) {
          // Style and color come from composer.k lookups cast to f7_2 and g1_2; a provided value
          // of another type throws here.
          val style = (composer.k(g7_2.a) as f7_2).o
          val color = (composer.k(h1_2.a) as g1_2).z
          val weight = u_2.K1
          // This call fills the modifier, color, weight and style slots that the plain branches
          // leave null or 0L, and its trailing masks differ accordingly.
          y6_2.b("REPRINT", androidx.compose.foundation.layout.a_2.l(companion, 6f, 2f), color, 0L, weight, null, 0L,
            null, 0L, 0, false, 0, 0, style, composer, 1572918, 0, 131000)
        } else {
          composer.R()
        }
        return Unit
      }

      7 -> {
        receiver as s0_2
        if (composer.O(changed and 1, (changed and 0x11) != 16)) {
          // The icon, the p1.c_2.a spacer built from layout.c_2.o(8f) and the text are emitted in
          // this order; ids 11 and 12 follow the same three-step pattern with other icons.
          i3_2.b(x8_2.b(), null, null, 0L, composer, 48, 12)
          p1.c_2.a(androidx.compose.foundation.layout.c_2.o(8f), composer)
          y6_2.b("Import Customers", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6,
            0, 262142)
        } else {
          composer.R()
        }
        return Unit
      }

      8 -> {
        receiver as r1.c_2
        if (composer.O(changed and 1, (changed and 0x11) != 16)) {
          // Id 8 emits only the p1.c_2.a element built with 24f and no text.
          p1.c_2.a(androidx.compose.foundation.layout.c_2.e(companion, 24f), composer)
        } else {
          composer.R()
        }
        return Unit
      }

      9 -> {
        receiver as s0_2
        if (composer.O(changed and 1, (changed and 0x11) != 16)) {
          y6_2.b("View Balance", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0,
            262142)
        } else {
          composer.R()
        }
        return Unit
      }

      10 -> {
        receiver as s0_2
        if (composer.O(changed and 1, (changed and 0x11) != 16)) {
          y6_2.b("Select", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
        } else {
          composer.R()
        }
        return Unit
      }

      11 -> {
        receiver as s0_2
        if (composer.O(changed and 1, (changed and 0x11) != 16)) {
          i3_2.b(h7_2.b(), null, null, 0L, composer, 48, 12)
          p1.c_2.a(androidx.compose.foundation.layout.c_2.o(8f), composer)
          y6_2.b("Customer Deposit", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6,
            0, 262142)
        } else {
          composer.R()
        }
        return Unit
      }

      12 -> {
        receiver as s0_2
        if (composer.O(changed and 1, (changed and 0x11) != 16)) {
          // The Filled.RemoveCircle icon is built once and then cached.
          var icon: o3.f_2? = ca.a
          // ca.a is a shared static slot, so the path calls below run only while it holds null;
          // after the first build, every id 12 draw reuses the stored icon.
          if (icon == null) {
            val builder = o3.e_2("Filled.RemoveCircle", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val fillType = h0_2.a
            val fill = i3.m0_2(i3.s_2.b)
            val path = jp.o_2.s(12.0f, 2.0f)
            path.b(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
            path.j(4.48f, 10.0f, 10.0f, 10.0f)
            path.j(10.0f, -4.48f, 10.0f, -10.0f)
            path.i(17.52f, 2.0f, 12.0f, 2.0f)
            path.a()
            path.h(17.0f, 13.0f)
            path.f(7.0f, 13.0f)
            path.l(-2.0f)
            path.e(10.0f)
            path.l(2.0f)
            path.a()
            o3.e_2.a(builder, path.a, fill)
            icon = builder.b()
            // The icon is stored before it is drawn, so the next invocation finds ca.a non-null
            // and skips the build.
            ca.a = icon
          }
          i3_2.b(icon, null, null, 0L, composer, 48, 12)
          p1.c_2.a(androidx.compose.foundation.layout.c_2.o(8f), composer)
          y6_2.b("Customer Withdrawal", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
            6, 0, 262142)
        } else {
          composer.R()
        }
        return Unit
      }

      13 -> {
        receiver as r1.c_2
        if (composer.O(changed and 1, (changed and 0x11) != 16)) {
          p1.c_2.a(androidx.compose.foundation.layout.c_2.e(companion, 16f), composer)
          // Unlike id 6, this branch takes field h of f7_2 and passes no color; a 16f p1.c_2.a
          // element is emitted before the text.
          val style = (composer.k(g7_2.a) as f7_2).h
          y6_2.b("Transaction History", null, 0L, 0L, u_2.K1, null, 0L, null, 0L, 0, false, 0, 0, style, composer,
            1572870, 0, 131006)
        } else {
          composer.R()
        }
        return Unit
      }

      14 -> {
        receiver as r1.c_2
        if (composer.O(changed and 1, (changed and 0x11) != 16)) {
          // Box layout written out: node, measure policy, locals and modifier, then the message.
          val modifier = androidx.compose.foundation.layout.a_2.m(
            androidx.compose.foundation.layout.c_2.d(companion, 1.0f), 0.0f, 32f, 1)
          val measurePolicy = p1.n_2.d(b3.d_2.a1, false)
          // The hash is taken once, before a0, and is compared again after the node is created or
          // reused.
          val compoundKeyHash = composer.T.hashCode()
          val localMap = composer.m()
          val materialized = b3.a_2.c(modifier, composer)
          val constructor = a4.k.b
          composer.a0()
          // composer.S picks between creating the node with the a4.k.b constructor through l and
          // calling k0; the setters below run in both cases.
          if (composer.S) {
            composer.l(constructor)
          } else {
            composer.k0()
          }
          p2.b_2.x(measurePolicy, a4.k.f, composer)
          p2.b_2.x(localMap, a4.k.e, composer)
          val setCompoundKeyHash = a4.k.g
          // The hash setter runs when composer.S is true or when the value read by L differs. For
          // example, on a pass where S is false and L returns the same hash, e2_2.o is not called.
          if (composer.S || composer.L() != compoundKeyHash) {
            e2_2.o(compoundKeyHash, composer, compoundKeyHash, setCompoundKeyHash)
          }
          p2.b_2.x(materialized, a4.k.d, composer)
          y6_2.b("No transactions found", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
            (composer.k(g7_2.a) as f7_2).k_2, composer, 6, 0, 131070)
          // q(true) comes after the message call, so y6_2.b runs between a0 and q(true).
          composer.q(true)
        } else {
          composer.R()
        }
        return Unit
      }

      15 -> {
        receiver as s0_2
        if (composer.O(changed and 1, (changed and 0x11) != 16)) {
          y6_2.b("Cancel", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
        } else {
          composer.R()
        }
        return Unit
      }

      16 -> {
        receiver as s0_2
        if (composer.O(changed and 1, (changed and 0x11) != 16)) {
          y6_2.b("Cancel", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
        } else {
          composer.R()
        }
        return Unit
      }

      17 -> {
        receiver as s0_2
        if (composer.O(changed and 1, (changed and 0x11) != 16)) {
          y6_2.b("Save", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
        } else {
          composer.R()
        }
        return Unit
      }

      18 -> {
        receiver as s0_2
        if (composer.O(changed and 1, (changed and 0x11) != 16)) {
          y6_2.b("Delete", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
        } else {
          composer.R()
        }
        return Unit
      }

      else -> {
        // Any id above 18 or below 0 lands here and draws the same "Cancel" as id 0.
        receiver as s0_2
        if (composer.O(changed and 1, (changed and 0x11) != 16)) {
          y6_2.b("Cancel", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
        } else {
          composer.R()
        }
        return Unit
      }
    }
  }
}
