/*
 * Recomputes the period label for the purchase receipt list and writes it, together with a
 * past-period flag, into Compose MutableState holders. The constructor captures the list view
 * model and four states. create makes a fresh copy for each run, invoke builds that copy and runs
 * its body at once, and invokeSuspend does all the work without suspending. Unless the skip state
 * is true, the body reads the period length and the view model's month and year flows, then builds
 * a one- or two-month label.
 */
package purchase;

import android.util.Log;

import logging.LogHelper;

import java.util.Calendar;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.compose.runtime.MutableState;

/**
 * Rebuilds the purchase list's period label (mode 0). Mode 1, which started two tasks, is an own
 * branch that nothing builds and stands in UnbuiltPurchaseMonthLabelCoroutine, out of the build.
 */
public final class PurchaseMonthLabelCoroutine extends al.i_2 implements Function2<Object, Object, Object> {
    /**
     * Holds periodState, which is read as the period length in months.
     */
    public final Object monthSelector;
    /**
     * Holds pastPeriodState, which receives isPastPeriod() after each label update.
     */
    public final Object labelState;
    /**
     * Always 0 from the single constructor; create, invoke and invokeSuspend throw
     * IllegalArgumentException for any other value.
     */
    public final int mode;
    /**
     * Holds the PurchaseReceiptListViewModel, whatever the field name suggests.
     */
    public Object scope;
    /**
     * Holds the Boolean skip state; when it is true the body changes nothing.
     */
    public final Object viewModel;
    /**
     * Holds labelTarget, the state that receives the built label text.
     */
    public final Object yearSelector;

    /**
     * Fields are filled by position, not by name (see the field comments), and create must pass
     * them back in this same order.
     */
    public PurchaseMonthLabelCoroutine(PurchaseReceiptListViewModel listViewModel, MutableState skipState, MutableState periodState, MutableState labelTarget, MutableState pastPeriodState, Continuation continuation) {
        super(2, continuation);
        this.mode = 0;
        this.scope = listViewModel;
        this.viewModel = skipState;
        this.monthSelector = periodState;
        this.yearSelector = labelTarget;
        this.labelState = pastPeriodState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (mode) {
            case 0:
                return new PurchaseMonthLabelCoroutine(
                        ((PurchaseReceiptListViewModel) this.scope),
                        (MutableState) this.viewModel,
                        (MutableState) this.monthSelector,
                        (MutableState) this.yearSelector,
                        (MutableState) this.labelState,
                        continuation);
            default:
                throw new IllegalArgumentException("mode " + mode + " is an unbuilt own branch, moved to UnbuiltPurchaseMonthLabelCoroutine");
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (mode) {
            case 0: {
                // Builds a fresh instance for this call, runs its body right away with Unit and
                // returns Unit, ignoring what invokeSuspend returns.
                PurchaseMonthLabelCoroutine coroutine = (PurchaseMonthLabelCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
                kotlin.Unit unit = uk.b0_2.a;
                coroutine.invokeSuspend(unit);
                return unit;
            }
            default:
                throw new IllegalArgumentException("mode " + mode + " is an unbuilt own branch, moved to UnbuiltPurchaseMonthLabelCoroutine");
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (mode) {
            case 0: {
                PurchaseReceiptListViewModel listViewModel = (PurchaseReceiptListViewModel) this.scope;
                kotlin.coroutines.intrinsics.CoroutineSingletons suspended = zk.a_2.COROUTINE_SUSPENDED;
                tc.c6.i(obj);
                // When the skip state is true, both target states are left as they were.
                if (!((Boolean) ((MutableState) this.viewModel).getValue()).booleanValue()) {
                    MutableState monthLabel = (MutableState) this.yearSelector;
                    // Only a period of 1 gives the single-month label; any other value, 0 or 3
                    // included, takes the two-month path.
                    int intValue = ((Number) ((MutableState) this.monthSelector).getValue()).intValue();
                    MutableStateFlow yearState = listViewModel.yearState;
                    MutableStateFlow monthState = listViewModel.monthState;
                    String[] months = {"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};
                    Log.d("PurchaseReceiptListVM", "Getting month year string for period: " + intValue + " months");
                    String monthYear;
                    if (intValue == 1) {
                        // monthState is 1-based, so 1 is subtracted to index months, and a value
                        // outside 1 to 12 throws ArrayIndexOutOfBoundsException. For example,
                        // month 3 with year Y gives "March Y".
                        monthYear = months[((Number) monthState.getValue()).intValue() - 1] + " " + yearState.getValue();
                        LogHelper.logWithPrefix("Single month format: ", monthYear, "PurchaseReceiptListVM");
                    } else {
                        int endMonth = ((Number) monthState.getValue()).intValue();
                        int endYear = ((Number) yearState.getValue()).intValue();
                        Calendar calendar = Calendar.getInstance();
                        int endMonthIndex = endMonth - 1;
                        // Fixing the day at 1 keeps today's day of month out of the result, so a
                        // day such as 31 cannot roll the chosen month forward.
                        calendar.set(endYear, endMonthIndex, 1);
                        calendar.add(Calendar.MONTH, -1);
                        // Calendar months are 0-based, so startMonth indexes months directly, and
                        // stepping back from January lands in December of the year before.
                        int startMonth = calendar.get(Calendar.MONTH);
                        int startYear = calendar.get(Calendar.YEAR);
                        String startLabel = months[startMonth];
                        String endLabel = months[endMonthIndex];
                        // End month 5 of year Y gives "April - May Y". End month 1 gives "December
                        // Y-1 - January Y", with both years shown.
                        if (startYear == endYear) {
                            monthYear = startLabel + " - " + endLabel + " " + endYear;
                        } else {
                            monthYear = startLabel + " " + startYear + " - " + endLabel + " " + endYear;
                        }
                        LogHelper.logWithPrefix("Two month format: ", monthYear, "PurchaseReceiptListVM");
                    }
                    // The label goes into the yearSelector state; the line after it copies
                    // isPastPeriod() into labelState.
                    monthLabel.setValue(monthYear);
                    ((MutableState) this.labelState).setValue(listViewModel.isPastPeriod());
                }
                return uk.b0_2.a;
            }
            default:
                throw new IllegalArgumentException("mode " + mode + " is an unbuilt own branch, moved to UnbuiltPurchaseMonthLabelCoroutine");
        }
    }
}
