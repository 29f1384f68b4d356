/*
 * Collects the results of the two background imports and logs them, with index choosing which
 * import's messages are used. Each emitted value is a kotlin Result. When Result.a gives null, the
 * value is read as an ImportResult and its counts are logged in a summary line, then each error is
 * logged as a warning if there are any. Otherwise the returned throwable is logged at error level.
 * Each call returns Unit and never suspends.
 */
package app.integration;

import android.util.Log;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.init.CommonUtils;
import app.text.StringBuilders;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import net.lorsavia.zw.wiiva.domain.model.ImportResult;

public final class ImportResultHandler implements FlowCollector {
    public static final ImportResultHandler VALSALIA_INSTANCE = new ImportResultHandler(0);
    public static final ImportResultHandler SYNC_INSTANCE = new ImportResultHandler(1);
    /**
     * 0 selects the first branch; 1, as used by SYNC_INSTANCE, and any other value fall to the
     * default branch.
     */
    public final int index;

    public ImportResultHandler(int key) {
        this.index = key;
    }

    @Override
    public final Object emit(Object raw, Continuation continuation) {
        switch (index) {
            case 0:
                Object value = ((Result) raw).value;
                Throwable cause = Result.a(value);
                if (cause == null) {
                    // The cast happens only when Result.a returned null; a value of another type
                    // would throw ClassCastException here.
                    ImportResult result = (ImportResult) value;
                    Log.i("IntegrationBgService", "Valsalia import completed successfully");
                    int total = result.getTotalProcessed();
                    int imported = result.getSuccessfullyImported();
                    int failed = result.getFailed();
                    int userInput = result.getUserInputRequired();
                    List errors = result.getErrors();
                    // The summary pieces go in order: labels and counts, then the error list
                    // appended at the end through StringBuilder.append.
                    StringBuilder sb = StringBuilders.of(
                            "Import summary - Total: ", total, ", Imported: ", imported, ", Failed: ");
                    CommonUtils.appendAll(sb, failed, ", User Input Required: ", userInput, ", Errors: ");
                    sb.append(errors);
                    String text = sb.toString();
                    Log.i("IntegrationBgService", text);
                    List list = result.getErrors();
                    // The error list already appears in the summary, so the separate per-error
                    // warnings are written only when it is non-empty.
                    if (!((Collection) list).isEmpty()) {
                        // With three errors this logs "Import had 3 errors:", then three warnings,
                        // each starting with two spaces and a dash.
                        Log.w("IntegrationBgService", "Import had " + result.getErrors().size() + " errors:");
                        Iterator iter = ((Iterable) result.getErrors()).iterator();
                        while (iter.hasNext()) {
                            Object err = iter.next();
                            // Each entry is cast to String, so a non-String entry would throw
                            // ClassCastException and stop the remaining lines.
                            Log.w("IntegrationBgService", "  - " + ((String) err));
                        }
                    }
                } else {
                    // Passing the throwable lets Log.e include its stack trace with the message.
                    Log.e("IntegrationBgService", "Valsalia import failed", cause);
                }
                return Unit.INSTANCE;
            default:
                Object resultObj = ((Result) raw).value;
                // This mirrors case 0 step by step, changing only the success and failure
                // messages.
                Throwable failure = Result.a(resultObj);
                if (failure == null) {
                    ImportResult salesIntellectResult = (ImportResult) resultObj;
                    Log.i("IntegrationBgService", "Sales Intellect import completed successfully");
                    int processed = salesIntellectResult.getTotalProcessed();
                    int success = salesIntellectResult.getSuccessfullyImported();
                    int fails = salesIntellectResult.getFailed();
                    int input = salesIntellectResult.getUserInputRequired();
                    List errorList = salesIntellectResult.getErrors();
                    StringBuilder sbu = StringBuilders.of(
                            "Import summary - Total: ",
                            processed,
                            ", Imported: ",
                            success,
                            ", Failed: "
                    );
                    CommonUtils.appendAll(sbu, fails, ", User Input Required: ", input, ", Errors: ");
                    sbu.append(errorList);
                    String report = sbu.toString();
                    Log.i("IntegrationBgService", report);
                    List errs = salesIntellectResult.getErrors();
                    // An empty error list skips the per-error warnings here too.
                    if (!((Collection) errs).isEmpty()) {
                        // iterate over each error and log
                        Log.w("IntegrationBgService", "Import had " + salesIntellectResult.getErrors().size() + " errors:");
                        Iterator iter = ((Iterable) salesIntellectResult.getErrors()).iterator();
                        while (iter.hasNext()) {
                            Object line = iter.next();
                            Log.w("IntegrationBgService", "  - " + ((String) line));
                        }
                    }
                } else {
                    // The failure cause goes to Log.e with a message specific to this import.
                    Log.e("IntegrationBgService", "Sales Intellect import failed", failure);
                }
                return Unit.INSTANCE;
        }
    }
}
