/*
 * Packs many small suspend bodies over an ApiResult into one SuspendLambda type, and caseIndex
 * chooses which body runs. A caller holds one instance with a fixed caseIndex and invokes it with
 * a value and a continuation. invoke asks create for a fresh instance with the same index and the
 * value stored in subject, then runs that instance's invokeSuspend with Unit as the resume value.
 * Most bodies are predicates that ask whether a result has left the loading or empty state. Three
 * bodies log each state of a result stream and return Unit.
 */
package app.certificate;

import android.util.Log;

import app.certificates.ApiEmpty;
import app.certificates.ApiResult;
import app.certificates.ErrorStatus;
import app.certificates.LoadingStatus;
import app.certificates.Success;




import app.init.CommonUtils;




import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;


/**
 * Holds twenty-seven unrelated two-argument suspend bodies in one class, and caseIndex selects the
 * body. The switches in invoke, create and invokeSuspend must list the same cases, or a value is
 * cast to the wrong type. The libraries' predicates that R8 merged in (cases 0, 1, 21, 22, 23 and
 * 25) stand in LibraryFlowPredicates, and those cases throw here.
 */
public final class CertificateFlowSuspendFunction extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Fixed at construction and read by every switch in the class; create copies it into each
     * fresh instance, so a body keeps the same index from invoke through invokeSuspend.
     */
    public final int caseIndex;
    /**
     * Set by create on the fresh instance only; the instance that receives invoke keeps its own
     * subject as it is. invokeSuspend casts it to ApiResult, so a value of any other type fails
     * there with ClassCastException.
     */
    public Object subject;

    /**
     * create always passes 2 as arity, which matches the two-argument Function2 shape, and passes
     * the caller's continuation as completion.
     */
    public CertificateFlowSuspendFunction(int arity, int caseIndex, Continuation continuation) {
        super(arity, continuation);
        this.caseIndex = caseIndex;
    }

    /**
     * Runs a body in one step. p1 must be an ApiResult and p2 a Continuation, or the casts throw
     * ClassCastException. The excluded cases throw IllegalArgumentException before any cast, so
     * they never reach create.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each branch that does not throw takes the same path: create, then invokeSuspend on the
        // new instance, never on this one.
        switch (caseIndex) {
            case 0:
            case 1:
            case 21:
            case 22:
            case 23:
            case 25:
                throw new IllegalArgumentException("CertificateFlowSuspendFunction case " + caseIndex);
            case 2:
                return ((CertificateFlowSuspendFunction) create((ApiResult) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            // Cases 3, 5 and 13 are the logging bodies; they drop invokeSuspend's return and
            // return Unit themselves, which is also what those bodies return.
            case 3: {
                CertificateFlowSuspendFunction function = (CertificateFlowSuspendFunction) create((ApiResult) p1, (Continuation) p2);
                Unit result = Unit.INSTANCE;
                function.invokeSuspend(result);
                return result;
            }
            case 4:
                return ((CertificateFlowSuspendFunction) create((ApiResult) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 5: {
                CertificateFlowSuspendFunction function = (CertificateFlowSuspendFunction) create((ApiResult) p1, (Continuation) p2);
                Unit result = Unit.INSTANCE;
                function.invokeSuspend(result);
                return result;
            }
            case 6:
                return ((CertificateFlowSuspendFunction) create((ApiResult) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 7:
                return ((CertificateFlowSuspendFunction) create((ApiResult) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 8:
                return ((CertificateFlowSuspendFunction) create((ApiResult) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 9:
                return ((CertificateFlowSuspendFunction) create((ApiResult) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 10:
                return ((CertificateFlowSuspendFunction) create((ApiResult) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 11:
                return ((CertificateFlowSuspendFunction) create((ApiResult) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 12:
                return ((CertificateFlowSuspendFunction) create((ApiResult) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 13: {
                CertificateFlowSuspendFunction function = (CertificateFlowSuspendFunction) create((ApiResult) p1, (Continuation) p2);
                Unit result = Unit.INSTANCE;
                function.invokeSuspend(result);
                return result;
            }
            case 14:
                return ((CertificateFlowSuspendFunction) create((ApiResult) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 15:
                return ((CertificateFlowSuspendFunction) create((ApiResult) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 16:
                return ((CertificateFlowSuspendFunction) create((ApiResult) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 17:
                return ((CertificateFlowSuspendFunction) create((ApiResult) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 18:
                return ((CertificateFlowSuspendFunction) create((ApiResult) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 19:
                return ((CertificateFlowSuspendFunction) create((ApiResult) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 20:
                return ((CertificateFlowSuspendFunction) create((ApiResult) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 24:
                return ((CertificateFlowSuspendFunction) create((ApiResult) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            // Covers case 26 and any index not listed. Paired with create's default, which builds
            // index 26, an index of 27 or above runs the case-26 predicate rather than failing.
            default:
                return ((CertificateFlowSuspendFunction) create((ApiResult) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    /**
     * Builds a new instance bound to the given continuation instead of reusing this one, so two
     * invocations of the same instance each get their own subject. Each listed branch copies its
     * own index literally, so adding a case means adding a branch here as well as in invoke and
     * invokeSuspend.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        switch (caseIndex) {
            case 0:
            case 1:
            case 21:
            case 22:
            case 23:
            case 25:
                // The same indices as invoke excludes, so create cannot build an instance for them
                // either.
                throw new IllegalArgumentException("CertificateFlowSuspendFunction case " + caseIndex);
            case 2: {
                // The continuation passed in becomes the new instance's completion.
                CertificateFlowSuspendFunction function = new CertificateFlowSuspendFunction(2, 2, continuation);
                function.subject = value;
                return function;
            }
            case 3: {
                CertificateFlowSuspendFunction function = new CertificateFlowSuspendFunction(2, 3, continuation);
                function.subject = value;
                return function;
            }
            case 4: {
                CertificateFlowSuspendFunction function = new CertificateFlowSuspendFunction(2, 4, continuation);
                function.subject = value;
                return function;
            }
            case 5: {
                CertificateFlowSuspendFunction function = new CertificateFlowSuspendFunction(2, 5, continuation);
                function.subject = value;
                return function;
            }
            case 6: {
                CertificateFlowSuspendFunction function = new CertificateFlowSuspendFunction(2, 6, continuation);
                function.subject = value;
                return function;
            }
            case 7: {
                CertificateFlowSuspendFunction function = new CertificateFlowSuspendFunction(2, 7, continuation);
                function.subject = value;
                return function;
            }
            case 8: {
                CertificateFlowSuspendFunction function = new CertificateFlowSuspendFunction(2, 8, continuation);
                function.subject = value;
                return function;
            }
            case 9: {
                CertificateFlowSuspendFunction function = new CertificateFlowSuspendFunction(2, 9, continuation);
                function.subject = value;
                return function;
            }
            case 10: {
                CertificateFlowSuspendFunction function = new CertificateFlowSuspendFunction(2, 10, continuation);
                function.subject = value;
                return function;
            }
            case 11: {
                CertificateFlowSuspendFunction function = new CertificateFlowSuspendFunction(2, 11, continuation);
                function.subject = value;
                return function;
            }
            case 12: {
                CertificateFlowSuspendFunction function = new CertificateFlowSuspendFunction(2, 12, continuation);
                function.subject = value;
                return function;
            }
            case 13: {
                CertificateFlowSuspendFunction function = new CertificateFlowSuspendFunction(2, 13, continuation);
                function.subject = value;
                return function;
            }
            case 14: {
                CertificateFlowSuspendFunction function = new CertificateFlowSuspendFunction(2, 14, continuation);
                function.subject = value;
                return function;
            }
            case 15: {
                CertificateFlowSuspendFunction function = new CertificateFlowSuspendFunction(2, 15, continuation);
                function.subject = value;
                return function;
            }
            case 16: {
                CertificateFlowSuspendFunction function = new CertificateFlowSuspendFunction(2, 16, continuation);
                function.subject = value;
                return function;
            }
            case 17: {
                CertificateFlowSuspendFunction function = new CertificateFlowSuspendFunction(2, 17, continuation);
                function.subject = value;
                return function;
            }
            case 18: {
                CertificateFlowSuspendFunction function = new CertificateFlowSuspendFunction(2, 18, continuation);
                function.subject = value;
                return function;
            }
            case 19: {
                CertificateFlowSuspendFunction function = new CertificateFlowSuspendFunction(2, 19, continuation);
                function.subject = value;
                return function;
            }
            case 20: {
                CertificateFlowSuspendFunction function = new CertificateFlowSuspendFunction(2, 20, continuation);
                function.subject = value;
                return function;
            }
            case 24: {
                CertificateFlowSuspendFunction function = new CertificateFlowSuspendFunction(2, 24, continuation);
                function.subject = value;
                return function;
            }
            // Uses index 26 rather than copying caseIndex, so any unlisted index comes back as an
            // instance of case 26.
            default: {
                CertificateFlowSuspendFunction function = new CertificateFlowSuspendFunction(2, 26, continuation);
                function.subject = value;
                return function;
            }
        }
    }

    /**
     * Every body returns without suspending. It returns a boxed Boolean for the predicates, or
     * Unit after logging.
     */
    @Override
    public final Object invokeSuspend(Object $result) {
        // Each body first reads subject and then calls throwOnFailure. The Boolean expressions are
        // autoboxed because the method returns Object.
        switch (caseIndex) {
            case 0:
            case 1:
            case 21:
            case 22:
            case 23:
            case 25:
                // Reached only by an instance built directly with one of these indices, since
                // create refuses to build them.
                throw new IllegalArgumentException("CertificateFlowSuspendFunction case " + caseIndex);
            case 2: {
                ApiResult result = (ApiResult) this.subject;
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // throwOnFailure rethrows the exception held in a failed Result. Through invoke
                // the argument is always Unit, so it returns normally and the check below runs.
                ResultKt.throwOnFailure($result);
                // True once the result has left loading and is not the empty placeholder. A
                // Success or ErrorStatus gives true; a LoadingStatus or ApiEmpty gives false.
                // Cases 4, 6, 8, 11, 15 to 18 and the default use the same test.
                return !(result instanceof LoadingStatus) && !(result instanceof ApiEmpty);
            }
            case 3: {
                ApiResult result = (ApiResult) this.subject;
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure($result);
                // Only the loading and empty states are logged, so a Success or ErrorStatus passes
                // with no output. Boxing.boxInt wraps the int that Log.d returns, and that value
                // is discarded.
                if (result instanceof LoadingStatus) {
                    Boxing.boxInt(Log.d("AppInitializer", "\u23f3 Fetching server certificate..."));
                } else if (result instanceof ApiEmpty) {
                    Boxing.boxInt(Log.d("AppInitializer", "\ud83d\udd04 Server certificate request initialized"));
                }
                return Unit.INSTANCE;
            }
            case 4: {
                ApiResult result = (ApiResult) this.subject;
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure($result);
                return !(result instanceof LoadingStatus) && !(result instanceof ApiEmpty);
            }
            case 5: {
                ApiResult result = (ApiResult) this.subject;
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure($result);
                // Same shape as case 3, with issuance messages in place of the fetch messages.
                if (result instanceof LoadingStatus) {
                    Boxing.boxInt(Log.d("AppInitializer", "\u23f3 Processing certificate issuance..."));
                } else if (result instanceof ApiEmpty) {
                    Boxing.boxInt(Log.d("AppInitializer", "\ud83d\udd04 Certificate issuance request initialized"));
                }
                return Unit.INSTANCE;
            }
            case 6: {
                ApiResult result = (ApiResult) this.subject;
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure($result);
                return !(result instanceof LoadingStatus) && !(result instanceof ApiEmpty);
            }
            case 7: {
                ApiResult it = (ApiResult) this.subject;
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure($result);
                // Tests for the finished states directly, so it gives true for Success or
                // ErrorStatus. Cases 12, 14, 19, 20 and 24 use the same test. For an ApiResult
                // subtype other than the four named here, this returns false while the case-2 test
                // returns true.
                return it instanceof Success || it instanceof ErrorStatus;
            }
            case 8: {
                ApiResult it = (ApiResult) this.subject;
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure($result);
                return !(it instanceof LoadingStatus) && !(it instanceof ApiEmpty);
            }
            case 9: {
                ApiResult it = (ApiResult) this.subject;
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure($result);
                // Only LoadingStatus gives false, so an ApiEmpty counts as finished here, unlike
                // in case 8. Case 10 is identical.
                return !(it instanceof LoadingStatus);
            }
            case 10: {
                ApiResult it = (ApiResult) this.subject;
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure($result);
                return !(it instanceof LoadingStatus);
            }
            case 11: {
                ApiResult it = (ApiResult) this.subject;
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure($result);
                return !(it instanceof LoadingStatus) && !(it instanceof ApiEmpty);
            }
            case 12: {
                ApiResult result = (ApiResult) this.subject;
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure($result);
                return result instanceof Success || result instanceof ErrorStatus;
            }
            case 13: {
                ApiResult it = (ApiResult) this.subject;
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure($result);
                // Handles the four named states. Any other ApiResult subtype reaches the final
                // else and throws NoWhenBranchMatchedException instead of returning Unit.
                if (it instanceof LoadingStatus) {
                    Log.d("SendFeedbackUseCase", "Feedback submission loading...");
                } else if (it instanceof Success) {
                    Log.d("SendFeedbackUseCase", "Feedback submission successful");
                } else if (it instanceof ErrorStatus) {
                    // The prefix, the ErrorStatus message and the tag are passed to
                    // CommonUtils.logError in that order.
                    CommonUtils.logError("Feedback submission error: ", ((ErrorStatus) it).getMessage(), "SendFeedbackUseCase");
                } else if (it instanceof ApiEmpty) {
                    Log.d("SendFeedbackUseCase", "Feedback submission initial state");
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                return Unit.INSTANCE;
            }
            case 14: {
                ApiResult result = (ApiResult) this.subject;
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure($result);
                return result instanceof Success || result instanceof ErrorStatus;
            }
            case 15: {
                ApiResult it = (ApiResult) this.subject;
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure($result);
                return !(it instanceof LoadingStatus) && !(it instanceof ApiEmpty);
            }
            case 16: {
                ApiResult result = (ApiResult) this.subject;
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure($result);
                return !(result instanceof LoadingStatus) && !(result instanceof ApiEmpty);
            }
            case 17: {
                ApiResult it = (ApiResult) this.subject;
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure($result);
                return !(it instanceof LoadingStatus) && !(it instanceof ApiEmpty);
            }
            case 18: {
                ApiResult result = (ApiResult) this.subject;
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure($result);
                return !(result instanceof LoadingStatus) && !(result instanceof ApiEmpty);
            }
            case 19: {
                ApiResult it = (ApiResult) this.subject;
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure($result);
                return it instanceof Success || it instanceof ErrorStatus;
            }
            case 20: {
                ApiResult it = (ApiResult) this.subject;
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure($result);
                return it instanceof Success || it instanceof ErrorStatus;
            }
            case 24: {
                ApiResult result = (ApiResult) this.subject;
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure($result);
                return result instanceof Success || result instanceof ErrorStatus;
            }
            // Case 26 body, and the body of any unlisted index built by create. It uses the same
            // exclusion as case 2, so a LoadingStatus gives false and an ErrorStatus gives true.
            default: {
                ApiResult state = (ApiResult) this.subject;
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure($result);
                return !(state instanceof LoadingStatus) && !(state instanceof ApiEmpty);
            }
        }
    }
}
