/*
 * Applies a fixed string to a UnitResult target, through applyString when kind is 0 and
 * applyDefaultString for every other kind.
 */
package touch;

import java.util.function.Consumer;

public final class StringAttributeSetter implements Consumer {

   public final String value;
   public final int kind;

   public StringAttributeSetter(String value, int kind) {
      this.kind = kind;
      this.value = value;
   }

   @Override
   public final void accept(Object target) {
      // Any kind other than 0, including negative values, takes the default branch.
      switch(this.kind) {
      case 0: {
         String value = this.value;
         DebitLineStateData.applyString((UnitResult)target, value);
         return;
      }
      default: {
         String value = this.value;
         DebitLineStateData.applyDefaultString((UnitResult)target, value);
         return;
      }
      }
   }
}
