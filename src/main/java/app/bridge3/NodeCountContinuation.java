package app.bridge3;

/**
 * This is the suspension state for getStationLabel; result holds the value delivered when the
 * awaited call finishes.
 */
public final class NodeCountContinuation extends al.c_2 {
   public Object result;
   public int state;
   public final BridgeSettingsRepository owner;

   public NodeCountContinuation(BridgeSettingsRepository owner, al.c_2 $completion) {
      super($completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // mark the call as resumed so it continues from the saved state
      this.state |= Integer.MIN_VALUE;
      return this.owner.getStationLabel(this);
   }
}
