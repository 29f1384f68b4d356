package app.bridge3;

/**
 * This is the suspension state for savePrinter; name survives across suspension.
 */
public final class NodeFetchContinuation extends al.c_2 {
   public String name;
   public Object result;
   public int state;
   public final BridgeSettingsRepository owner;

   public NodeFetchContinuation(BridgeSettingsRepository owner, al.c_2 $completion) {
      super($completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // mark the call as resumed so it continues from the saved state
      this.state |= Integer.MIN_VALUE;
      return this.owner.savePrinter(null, null, this);
   }
}
