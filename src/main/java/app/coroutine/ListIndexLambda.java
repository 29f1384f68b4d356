/*
 * Wraps a list as a one-argument function that takes a numeric index, reads the element at that
 * index and discards it, always returning null. The $r8$classId value chosen at construction picks
 * a switch branch, but every branch, default included, does the same unboxing and lookup, so it
 * never changes the outcome. The only observable effects are those of the lookup itself, such as
 * an exception for a bad index.
 */
package app.coroutine;

import java.util.List;
import kotlin.jvm.functions.Function1;

public final class ListIndexLambda implements Function1 {
   /**
    * Any int is accepted; values outside 0 to 28, negatives included, take the default branch,
    * which behaves exactly like the numbered ones.
    */
   public final int $r8$classId;
   /**
    * Held by reference and read on each call, so changes made to the list after construction are
    * seen by later calls.
    */
   public final List f$0;

   /**
    * Nothing is checked here; a null list fails only when invoke calls get on it, with
    * NullPointerException.
    */
   public ListIndexLambda(int classId, List list) {
      this.$r8$classId = classId;
      this.f$0 = list;
   }

   @Override
   public final Object invoke(Object indexArg) {
      int index;
      switch (this.$r8$classId) {
         case 0:
            // The cast accepts any Number and intValue narrows it: 2.9 becomes 2 and the long
            // 4294967297 becomes 1, so a wide value can address a small index. A null argument
            // throws NullPointerException and a non-Number throws ClassCastException.
            index = ((Number)indexArg).intValue();
            // The element is fetched and dropped; per the List contract an index below zero or not
            // below the list size throws IndexOutOfBoundsException here.
            this.f$0.get(index);
            break;
         case 1:
            index = ((Number)indexArg).intValue();
            this.f$0.get(index);
            break;
         case 2:
            index = ((Number)indexArg).intValue();
            this.f$0.get(index);
            break;
         case 3:
            index = ((Number)indexArg).intValue();
            this.f$0.get(index);
            break;
         case 4:
            index = ((Number)indexArg).intValue();
            this.f$0.get(index);
            break;
         case 5:
            index = ((Number)indexArg).intValue();
            this.f$0.get(index);
            break;
         case 6:
            index = ((Number)indexArg).intValue();
            this.f$0.get(index);
            break;
         case 7:
            index = ((Number)indexArg).intValue();
            this.f$0.get(index);
            break;
         case 8:
            index = ((Number)indexArg).intValue();
            this.f$0.get(index);
            break;
         case 9:
            index = ((Number)indexArg).intValue();
            this.f$0.get(index);
            break;
         case 10:
            index = ((Number)indexArg).intValue();
            this.f$0.get(index);
            break;
         case 11:
            index = ((Number)indexArg).intValue();
            this.f$0.get(index);
            break;
         case 12:
            index = ((Number)indexArg).intValue();
            this.f$0.get(index);
            break;
         case 13:
            index = ((Number)indexArg).intValue();
            this.f$0.get(index);
            break;
         case 14:
            index = ((Number)indexArg).intValue();
            this.f$0.get(index);
            break;
         case 15:
            index = ((Number)indexArg).intValue();
            this.f$0.get(index);
            break;
         case 16:
            index = ((Number)indexArg).intValue();
            this.f$0.get(index);
            break;
         case 17:
            index = ((Number)indexArg).intValue();
            this.f$0.get(index);
            break;
         case 18:
            index = ((Number)indexArg).intValue();
            this.f$0.get(index);
            break;
         case 19:
            index = ((Number)indexArg).intValue();
            this.f$0.get(index);
            break;
         case 20:
            index = ((Number)indexArg).intValue();
            this.f$0.get(index);
            break;
         case 21:
            index = ((Number)indexArg).intValue();
            this.f$0.get(index);
            break;
         case 22:
            index = ((Number)indexArg).intValue();
            this.f$0.get(index);
            break;
         case 23:
            index = ((Number)indexArg).intValue();
            this.f$0.get(index);
            break;
         case 24:
            index = ((Number)indexArg).intValue();
            this.f$0.get(index);
            break;
         case 25:
            index = ((Number)indexArg).intValue();
            this.f$0.get(index);
            break;
         case 26:
            index = ((Number)indexArg).intValue();
            this.f$0.get(index);
            break;
         case 27:
            index = ((Number)indexArg).intValue();
            this.f$0.get(index);
            break;
         case 28:
            index = ((Number)indexArg).intValue();
            this.f$0.get(index);
            break;
         default:
            index = ((Number)indexArg).intValue();
            this.f$0.get(index);
      }

      // Returned for every branch and every element, so a caller can never get the element back
      // from this function.
      return null;
   }
}
