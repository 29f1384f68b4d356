/*
 * Carries label, token, deviceId and flag for a paused BridgeSettingsRepository.loadSettings call.
 * invokeSuspend keeps the delivered value and re-enters loadSettings with this object as its only
 * argument.
 */
package app.bridge3;

public final class NodeGroupContinuation extends al.c_2 {
   public String label;
   public Object result;
   public int state;
   public boolean flag;
   public String token;
   public String deviceId;
   public final BridgeSettingsRepository owner;

   public NodeGroupContinuation(BridgeSettingsRepository owner, al.c_2 $completion) {
      super($completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // mark the call as resumed so it continues from the saved state
      this.state |= Integer.MIN_VALUE;
      return this.owner.loadSettings(this);
   }
}
