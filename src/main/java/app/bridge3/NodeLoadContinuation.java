package app.bridge3;

/**
 * This is the suspension state for getCloudDeviceId; result carries the value delivered when the
 * awaited call completes.
 */
public final class NodeLoadContinuation extends al.c_2 {
   public Object result;
   public int state;
   public final BridgeSettingsRepository loader;

   public NodeLoadContinuation(BridgeSettingsRepository loader, al.c_2 $completion) {
      super($completion);
      this.loader = loader;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // mark the call as resumed so it continues from the saved state
      this.state |= Integer.MIN_VALUE;
      return this.loader.getCloudDeviceId(null, this);
   }
}
