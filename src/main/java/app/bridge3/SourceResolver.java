/*
 * A Flow that, on collect, passes its sources and the collector to ro.c_2.a, together with an
 * ArrayFactory and a SettingsLoadLambda that both use kind as their index. Kinds 0 and 1 differ
 * only in that index. With three sources and kind 1, the factory yields String[3].
 */
package app.bridge3;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class SourceResolver implements Flow {
   public final Flow[] sources;
   public final int kind;

   public SourceResolver(Flow[] sources, int kind) {
      this.kind = kind;
      this.sources = sources;
   }

   @Override
   public final Object collect(FlowCollector collector, Continuation $completion) {
      switch (this.kind) {
         case 0:
         {
            Flow[] flows;
            Object result = ro.c_2.a(new ArrayFactory(flows = this.sources, 0), new SettingsLoadLambda(0), collector, $completion, flows);
            // A COROUTINE_SUSPENDED result is passed up unchanged so the caller suspends too. Any
            // other value is replaced by uk.b0_2.a.
            return result != zk.a_2.COROUTINE_SUSPENDED ? uk.b0_2.a : result;
         }
         case 1:
         {
            Flow[] flows;
            Object result = ro.c_2.a(new ArrayFactory(flows = this.sources, 1), new SettingsLoadLambda(1), collector, $completion, flows);
            return result != zk.a_2.COROUTINE_SUSPENDED ? uk.b0_2.a : result;
         }
         default:
            // Kind 2 was library code that R8 merged in; it stands in LibraryStatusFlow, and
            // nothing builds this class with it.
            throw new IllegalArgumentException("kind " + this.kind + " is LibraryStatusFlow");
      }
   }
}
