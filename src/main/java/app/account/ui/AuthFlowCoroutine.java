/*
 * Runs one of two suspend bodies, chosen by which constructor built the instance. The constructor
 * taking an AuthViewModel records variant 0: that body wraps two states in a StateSetterLambda and
 * hands an AsyncActionCoroutine for the activity and view model to z_2.z. The constructor taking a
 * Context records variant 1: that body reads the auth state once, then either publishes the
 * organizations and opens the dialog, shows a toast with the AuthError message, or closes the
 * dialog. invoke copies the lambda through create for the new continuation and runs invokeSuspend
 * on that copy. Neither body suspends; both return Unit directly.
 */
package app.account.ui;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.x0_2;

import app.auth.ui.AuthError;
import app.auth.ui.AuthViewModel;
import app.auth.ui.RequiresOrganizationSelection;
import app.integrations.StateSetterLambda;
import app.receipt.ui2.AsyncActionCoroutine;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import coroutines.z_2;

import androidx.compose.runtime.MutableState;

import app.printsync.c6;

import androidx.fragment.app.FragmentActivity;


/**
 * One suspend lambda class with two bodies chosen by variant. Variant 0 starts sign-in and 1 reacts
 * to the auth state. Variant 2 was library code (two pointer-input child jobs), moved to
 * LibraryPointerInputCoroutine.
 */
public final class AuthFlowCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   // selects which of the merged lambda bodies runs
   public final int variant;
   /**
    * Holds the AuthViewModel in variant 0 and the Context in variant 1; each body casts it
    * according to its own variant.
    */
   public Object L$0;
   /**
    * First MutableState in both variants: in variant 0 it goes into StateSetterLambda, and in
    * variant 1 it is read as the auth state.
    */
   public final Object L$1;
   /**
    * Second MutableState in variant 0; in variant 1 this is the state that receives the
    * organizations list.
    */
   public final Object L$2;
   /**
    * Holds the FragmentActivity in variant 0 but the dialog visibility state in variant 1, so
    * every cast of this slot must match the variant.
    */
   public final Object L$3;

   public AuthFlowCoroutine(AuthViewModel viewModel, FragmentActivity holder, MutableState firstState, MutableState secondState, Continuation completion) {
      // 2 is the arity handed to SuspendLambda, matching the two-argument invoke below.
      super(2, completion);
      this.variant = 0;
      this.L$0 = viewModel;
      // The activity is stored in L$3, not L$2, so create and invokeSuspend must read it back from
      // L$3.
      this.L$3 = holder;
      this.L$1 = firstState;
      this.L$2 = secondState;
   }

   public AuthFlowCoroutine(Context context, MutableState authState, MutableState organizationsState, MutableState dialogState, Continuation completion) {
      super(2, completion);
      this.variant = 1;
      this.L$0 = context;
      this.L$1 = authState;
      this.L$2 = organizationsState;
      this.L$3 = dialogState;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      switch (this.variant) {
         case 0:
            // Rebuilds the lambda with the same captured objects and the new completion, mapping
            // each slot back to its constructor parameter position.
            return new AuthFlowCoroutine((AuthViewModel)this.L$0, (FragmentActivity)this.L$3, (MutableState)this.L$1, (MutableState)this.L$2, completion);
         case 1:
            return new AuthFlowCoroutine((Context)this.L$0, (MutableState)this.L$1, (MutableState)this.L$2, (MutableState)this.L$3, completion);
         default:
            // Both constructors fix variant to 0 or 1, so no instance built through them reaches
            // this branch.
            throw new IllegalArgumentException("AuthFlowCoroutine variant 2 is library code, moved to LibraryPointerInputCoroutine");
      }
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      switch (this.variant) {
         case 0:
            ((AuthFlowCoroutine)this.create(scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
            return Unit.INSTANCE;
         case 1:
            ((AuthFlowCoroutine)this.create(scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
            return Unit.INSTANCE;
         // The default branch still calls create, which throws for any variant other than 0 or 1,
         // so invoke cannot return normally here.
         default:
            ((AuthFlowCoroutine)this.create(scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
            return Unit.INSTANCE;
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object suspended;
      switch (this.variant) {
         case 0:
            suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            c6.i(result);
            AuthViewModel viewModel = (AuthViewModel)this.L$0;
            FragmentActivity holder = (FragmentActivity)this.L$3;
            MutableState firstState = (MutableState)this.L$1;
            MutableState secondState = (MutableState)this.L$2;
            StateSetterLambda callback = new StateSetterLambda(firstState, secondState, 9);
            // sign-in runs in the view model's scope
            Log.d("AuthViewModel", "signInWithGoogle: Starting Google Sign-In flow");
            // The return value of z_2.z is not kept, and this body returns at once without waiting
            // for the AsyncActionCoroutine to finish.
            z_2.z(x0_2.i(viewModel), null, null, new AsyncActionCoroutine(holder, viewModel, callback, null, 4), 3);
            return Unit.INSTANCE;
         case 1:
            MutableState dialogState = (MutableState)this.L$3;
            suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            c6.i(result);
            // The auth state is read only once per run; a later value is seen only when this
            // coroutine runs again.
            Object value = ((MutableState)this.L$1).getValue();
            // The first matching type wins; any other value, including null, fails both instanceof
            // tests and hides the dialog.
            if (value instanceof RequiresOrganizationSelection) {
               ((MutableState)this.L$2).setValue(((RequiresOrganizationSelection)value).getOrganizations());
               dialogState.setValue(Boolean.TRUE);
            } else if (value instanceof AuthError) {
               // The error branch leaves the dialog state untouched, so a dialog that is already
               // open stays open.
               Toast.makeText((Context)this.L$0, ((AuthError)value).getMessage(), Toast.LENGTH_LONG).show();
            } else {
               dialogState.setValue(Boolean.FALSE);
            }

            return Unit.INSTANCE;
         default:
            throw new IllegalArgumentException("AuthFlowCoroutine variant 2 is library code, moved to LibraryPointerInputCoroutine");
      }
   }
}
