package app.bridge3;

/**
 * This is the suspension state for saveSyncResult; name and enabled survive across suspension.
 */
public final class NodeSaveContinuation extends al.c_2 {
   public String name;
   public Object result;
   public int state;
   public final BridgeSettingsRepository owner;
   public boolean enabled;

   public NodeSaveContinuation(BridgeSettingsRepository owner, al.c_2 $completion) {
      super($completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // mark the call as resumed so it continues from the saved state
      this.state |= Integer.MIN_VALUE;
      return this.owner.saveSyncResult(false, null, this);
   }
}
