/*
 * Builds, on each invoke, a new array sized to the number of sources, with its element type picked
 * by index. For example, with three sources, index 0 or 1 gives String[3] and index 3 gives
 * Object[3]. The slots are left null.
 */
package app.bridge3;

import net.lorsavia.zw.wiiva.domain.model.IntegrationSetup;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.Flow;

public final class ArrayFactory implements Function0 {
   public final int index;
   public final Flow[] sources;

   public ArrayFactory(Flow[] sources, int index) {
      this.sources = sources;
      this.index = index;
   }

   @Override
   public final Object invoke() {
      switch (this.index) {
         case 0:
            return new String[this.sources.length];
         case 1:
            return new String[this.sources.length];
         case 2:
            // Index 2 was library code that R8 merged in; it stands in LibraryStatusFlow.
            throw new IllegalArgumentException("index 2 is LibraryStatusFlow");
         case 3:
            return new Object[this.sources.length];
         default:
         {
            // Any index other than 0 to 3, such as 4 or -1, returns an IntegrationSetup array
            // here.
            return new IntegrationSetup[this.sources.length];
         }
      }
   }
}
