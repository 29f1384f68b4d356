package no;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.ExceptionsKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.SupervisorKt;

import java.util.concurrent.CancellationException;

/**
 * Stands for no.z_2 of the obfuscated tree (also homed as coroutines.z_2): R8 merged the top-level
 * functions of kotlinx.coroutines (BuildersKt, CoroutineScopeKt, JobKt, SupervisorKt,
 * CompletableDeferredKt, ExceptionsKt) into it. Each member hands on to the library function.
 */
public class z_2 {
    protected z_2() {
    }

    /** BuildersKt.launch with launch$default's mask: bit 0 leaves the context empty, bit 1 starts DEFAULT. */
    public static Job z(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int mask) {
        return BuildersKt.launch(scope,
                (mask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context,
                (mask & 2) != 0 ? CoroutineStart.DEFAULT : start,
                block);
    }

    /** BuildersKt.runBlocking(context, block). */
    public static Object D(CoroutineContext context, Function2 block) throws InterruptedException {
        return BuildersKt.runBlocking(context, block);
    }

    /** CoroutineScopeKt.CoroutineScope(context). */
    public static CoroutineScope c(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }

    /** SupervisorKt.SupervisorJob() with no parent. */
    public static CompletableJob e() {
        return SupervisorKt.SupervisorJob((Job) null);
    }

    /** ExceptionsKt.CancellationException(message, cause). */
    public static CancellationException a(String message, Throwable cause) {
        return ExceptionsKt.CancellationException(message, cause);
    }

    /** JobKt.getJob(context): the context's job. */
    public static Job s(CoroutineContext context) {
        return JobKt.getJob(context);
    }

    /** CoroutineScopeKt.coroutineScope(block) with the caller's continuation. */
    public static Object k(Function2 block, Continuation continuation) {
        return CoroutineScopeKt.coroutineScope(block, continuation);
    }

    /** JobKt.cancel(context, cause). */
    public static void h(CoroutineContext context, CancellationException cause) {
        JobKt.cancel(context, cause);
    }

    /** CompletableDeferredKt.CompletableDeferred() with no parent. */
    public static CompletableDeferred<Object> b() {
        return CompletableDeferredKt.CompletableDeferred((Job) null);
    }
}
