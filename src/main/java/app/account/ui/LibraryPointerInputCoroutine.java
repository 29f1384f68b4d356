/*
 * A two-argument suspend lambda that holds a pointer input target and two handler objects. invoke
 * builds a fresh copy through create, with its first argument as the coroutine scope, then runs
 * invokeSuspend once on that copy. invokeSuspend never returns COROUTINE_SUSPENDED. It calls z_2.z
 * twice on the stored scope with CoroutineStart.UNDISPATCHED: first with a block over the target
 * and the primary object, then with one over the target and the secondary object. It then returns
 * Unit.
 */
package app.account.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import coroutines.z_2;

import app.printsync.c6;

import app.background.b1_2;
import app.screen.q0_2;
import app.screen.w_2;
import androidx.compose.ui.input.pointer.PointerInputScope;

/**
 * Variant 2 of AuthFlowCoroutine, moved out whole: library code that R8 merged into it (Compose's
 * pointer input, which starts two child jobs in the scope it receives). Nothing in the program
 * builds it, and it stays out of the build.
 */
public final class LibraryPointerInputCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * Holds the coroutine scope. Only create sets it, and only on the new copy, so the constructor
    * leaves it null and invokeSuspend needs an instance that came from create.
    */
   public Object L$0;
   public final Object L$1;
   public final Object L$2;
   public final Object L$3;

   public LibraryPointerInputCoroutine(PointerInputScope target, q0_2 primary, b1_2 secondary, Continuation completion) {
      super(2, completion);
      this.L$3 = target;
      this.L$1 = primary;
      this.L$2 = secondary;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
            // Each call makes a new instance that shares the same three captured objects; only the
            // scope differs between copies.
            LibraryPointerInputCoroutine coroutine = new LibraryPointerInputCoroutine((PointerInputScope)this.L$3, (q0_2)this.L$1, (b1_2)this.L$2, completion);
            coroutine.L$0 = value;
            return coroutine;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
            ((LibraryPointerInputCoroutine)this.create(scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
            // Whatever invokeSuspend returned is dropped, so every call of invoke returns Unit.
            return Unit.INSTANCE;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object suspended;
            suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            // The resume value goes to c6.i before any work and is not read again.
            c6.i(result);
            // The two calls run in this order, each with null as the second argument and 1 as the
            // last, so the block for the primary object is handed over before the one for the
            // secondary object.
            z_2.z((CoroutineScope)this.L$0, null, CoroutineStart.UNDISPATCHED, new x1.v_2((PointerInputScope)this.L$3, (q0_2)this.L$1, null, 0), 1);
            z_2.z((CoroutineScope)this.L$0, null, CoroutineStart.UNDISPATCHED, new w_2((PointerInputScope)this.L$3, (b1_2)this.L$2, null, 0), 1);
            return Unit.INSTANCE;
   }
}
