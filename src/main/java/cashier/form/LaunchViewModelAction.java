/*
 * Works as a no-argument callback that starts the view model's StartupCoroutine and returns
 * VoidResult.INSTANCE. Both kind branches launch the same coroutine in the view model's own scope,
 * so the kind value does not change the result.
 */
package cashier.form;

import androidx.lifecycle.ViewModelKt;

import app.init.StartupCoroutine;

import coroutines.CoroutineBuilders;

import kotlin.jvm.functions.Function0;

import lang.VoidResult;

public final class LaunchViewModelAction implements Function0 {
    public final int kind;
    public final CashierFormViewModel viewModel;

    public LaunchViewModelAction(CashierFormViewModel appRepository, int kind) {
        this.kind = kind;
        this.viewModel = appRepository;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                CashierFormViewModel appRepository = this.viewModel;
                // The two nulls and the final 3 follow Kotlin's $default convention: bits 0 and 1
                // mark the first two optional arguments as omitted, so their defaults apply. The
                // coroutine is tied to viewModelScope, which ends when the view model is cleared.
                CoroutineBuilders.launch$default(ViewModelKt.getViewModelScope(appRepository), null, null, new StartupCoroutine(appRepository, null), 3);
                break;
            }
            default: {
                CashierFormViewModel appRepository = this.viewModel;
                CoroutineBuilders.launch$default(ViewModelKt.getViewModelScope(appRepository), null, null, new StartupCoroutine(appRepository, null), 3);
                break;
            }
        }
        return VoidResult.INSTANCE;
    }
}
