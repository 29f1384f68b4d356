package app.bridge3;

import items.Entry;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Library code (a constraint tracker's combined status flow) that R8 merged into SourceResolver as
 * its kind 2, with ArrayFactory's index 2 (the status array) and SettingsLoadLambda's case 2 (now
 * LibraryStatusCombine). No job of the program builds it; it stays out of the build.
 */
public final class LibraryStatusFlow implements Flow {
   public final Flow[] sources;

   public LibraryStatusFlow(Flow[] sources) {
      this.sources = sources;
   }

   @Override
   public final Object collect(FlowCollector collector, Continuation $completion) {
         {
            Flow[] flows;
            Object result = ro.c_2.a(new StatusArrayFactory(flows = this.sources), new LibraryStatusCombine(), collector, $completion, flows);
            return result != zk.a_2.COROUTINE_SUSPENDED ? uk.b0_2.a : result;
         }
   }

   /** ArrayFactory's index 2: one status slot per source flow. */
   public static final class StatusArrayFactory implements Function0 {
      public final Flow[] sources;

      public StatusArrayFactory(Flow[] sources) {
         this.sources = sources;
      }

      @Override
      public final Object invoke() {
            return new Entry[this.sources.length];
      }
   }
}
