/*
 * Supplies six predicates as two-argument suspend lambdas, one per case index, over a session, a
 * subscription state, an auth state, a bridge state, a sharing command and a plugin context.
 * invoke casts the first argument to the type of its case. It then asks create for a new
 * CertificateFlowSuspendFunction that carries the same index and the value as subject, and runs
 * that object's invokeSuspend at once with Unit. The invokeSuspend here holds the same tests
 * against this object's own subject and returns without suspending. An index outside 0, 1, 21, 22,
 * 23 and 25 throws IllegalArgumentException in all three methods.
 */
package app.certificate;

import app.bridge2.BridgeState;
import app.session.SessionInfo;
import fiscal.coroutines.SubscriptionState;
import app.plugin.PluginContext;
import app.auth.AuthState;
import app.auth.SignedInState;
import app.attributes.AttributeKeys;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.SharingCommand;

/**
 * The libraries' flow predicates that R8 merged into CertificateFlowSuspendFunction, moved whole
 * out of it: cases 0 (a session is present), 1 (a realtime channel is unsubscribed), 21 (not
 * signed in), 22 (the bridge is shut down), 23 (a sharing command other than START) and 25 (a
 * plugin context check). Nothing in the program builds these cases (CertificateFlowSuspendFunction
 * throws for them), and they read the libraries' own types, so the class stays out of the build.
 */
public final class LibraryFlowPredicates extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Fixed at construction and read by all three switches, so it picks the predicate and also the
     * index handed to the object that create builds.
     */
    public final int caseIndex;
    /**
     * The value invokeSuspend tests. create puts its value on the new
     * CertificateFlowSuspendFunction and leaves this field untouched.
     */
    public Object subject;

    /**
     * create always passes 2 as the arity, matching the two parameters of Function2.
     */
    public LibraryFlowPredicates(int arity, int caseIndex, Continuation continuation) {
        super(arity, continuation);
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (caseIndex) {
            case 0:
                // A first argument of the wrong type fails here with ClassCastException, before
                // any object is built; p2 becomes the continuation of the new function.
                return ((CertificateFlowSuspendFunction) create((SessionInfo) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((CertificateFlowSuspendFunction) create(((SubscriptionState) p1), (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 21:
                return ((CertificateFlowSuspendFunction) create((AuthState) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 22:
                return ((CertificateFlowSuspendFunction) create((BridgeState) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 23:
                return ((CertificateFlowSuspendFunction) create((SharingCommand) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            // The result of invokeSuspend is dropped, and invoke returns null for this case.
            case 25: {
                ((CertificateFlowSuspendFunction) create((PluginContext) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
                return null;
            }
            default:
                throw new IllegalArgumentException("LibraryFlowPredicates case " + caseIndex);
        }
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        switch (caseIndex) {
            case 0: {
                // Each case builds the same kind of object and differs only in the index, which
                // decides which test the new object runs.
                CertificateFlowSuspendFunction function = new CertificateFlowSuspendFunction(2, 0, continuation);
                function.subject = value;
                return function;
            }
            case 1: {
                CertificateFlowSuspendFunction function = new CertificateFlowSuspendFunction(2, 1, continuation);
                function.subject = value;
                return function;
            }
            case 21: {
                CertificateFlowSuspendFunction function = new CertificateFlowSuspendFunction(2, 21, continuation);
                function.subject = value;
                return function;
            }
            case 22: {
                CertificateFlowSuspendFunction function = new CertificateFlowSuspendFunction(2, 22, continuation);
                function.subject = value;
                return function;
            }
            case 23: {
                CertificateFlowSuspendFunction function = new CertificateFlowSuspendFunction(2, 23, continuation);
                function.subject = value;
                return function;
            }
            case 25: {
                CertificateFlowSuspendFunction function = new CertificateFlowSuspendFunction(2, 25, continuation);
                function.subject = value;
                return function;
            }
            default:
                throw new IllegalArgumentException("LibraryFlowPredicates case " + caseIndex);
        }
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        switch (caseIndex) {
            case 0: {
                SessionInfo session = (SessionInfo) this.subject;
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // A failed result is rethrown here, so the test never runs on a failed resume.
                ResultKt.throwOnFailure($result);
                // A null session gives false and any non-null session gives true.
                return session != null;
            }
            case 1: {
                SubscriptionState it = (SubscriptionState) this.subject;
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure($result);
                boolean unsubscribed = false;
                // An identity check against the enum constant, so any other state or null gives
                // false.
                if (it == SubscriptionState.UNSUBSCRIBED) {
                    unsubscribed = true;
                }
                return unsubscribed;
            }
            case 21: {
                AuthState state = (AuthState) this.subject;
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure($result);
                // instanceof is false for null, so a null state also counts as not signed in and
                // gives true.
                return !(state instanceof SignedInState);
            }
            case 22: {
                BridgeState it = (BridgeState) this.subject;
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure($result);
                boolean shutDown = false;
                if (it == BridgeState.ShutDown) {
                    shutDown = true;
                }
                return shutDown;
            }
            case 23: {
                SharingCommand it = (SharingCommand) this.subject;
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure($result);
                // Only START gives false; every other command, null included, gives true.
                return it != SharingCommand.START;
            }
            case 25: {
                PluginContext it = (PluginContext) this.subject;
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure($result);
                if (it.getContext().getDocument().getAttributes().get(AttributeKeys.KEY) != null) {
                    throw new ClassCastException();
                }
                // Returns null rather than a Boolean, which matches what invoke returns for this
                // case.
                return null;
            }
            default:
                throw new IllegalArgumentException("LibraryFlowPredicates case " + caseIndex);
        }
    }
}
