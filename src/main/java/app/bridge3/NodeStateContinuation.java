package app.bridge3;

/**
 * This is the suspension state for getPort; result holds the delivered value for the resumed call.
 */
public final class NodeStateContinuation extends al.c_2 {
   public Object result;
   public int state;
   public final BridgeSettingsRepository owner;

   public NodeStateContinuation(BridgeSettingsRepository owner, al.c_2 $completion) {
      super($completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // mark the call as resumed so it continues from the saved state
      this.state |= Integer.MIN_VALUE;
      return this.owner.getPort(this);
   }
}
