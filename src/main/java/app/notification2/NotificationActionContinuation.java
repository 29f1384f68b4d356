/*
 * Continuation state for NotificationActionReceiver.closeFiscalDay. On resume it stores the
 * incoming result, marks label, and calls that static method again with itself, so the method can
 * continue from the fields saved here.
 */
package app.notification2;

import android.content.Context;

import app.certificates.ErrorStatus;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import net.lorsavia.zw.wiiva.data.receiver.NotificationActionReceiver;

public final class NotificationActionContinuation extends ContinuationImpl {
   public ErrorStatus errorStatus;
   public Object result;
   public int label;
   public Context context;
   public final NotificationActionReceiver this$0;

   public NotificationActionContinuation(NotificationActionReceiver receiver, ContinuationImpl completion) {
      super(completion);
      this.this$0 = receiver;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // the high bit tells the suspend function it is being resumed
      this.label |= Integer.MIN_VALUE;
      // null goes in as the second argument; on resume, closeFiscalDay gets its state from this
      // continuation instead.
      return NotificationActionReceiver.closeFiscalDay(this.this$0, null, this);
   }
}
