package app.prinezo.api;

import app.actions.CoroutineTask;

import app.continuation.Resumable;

import app.coroutine.StepContinuation;
import app.coroutine.SuspendBlock;

import app.integrations.SetupLoadContinuation;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

import app.fiscal4.ActivationTask;
import app.fiscal4.BuildTextContinuation;
import app.fiscal4.DateFormatSubmitCoroutine;
import app.fiscal4.PaymentCoroutine;
import app.fiscal4.SyncContinuation2;

import net.lorsavia.zw.wiiva.domain.model.ManualDeviceConfig;
import net.lorsavia.zw.wiiva.domain.model.prinezo.PrinezoDeviceConfig;

import app.flow.ApiResponse;

import app.receipts.ReceiptImportCoroutine;

import continuation.FirstResumption;
import continuation.SecondResumption;

import app.receipt4.ReceiptWorkLambda;

import app.config2.ConfigUpdateCoroutine;
import app.config2.ConfigUpdateContinuation;

/**
 * Each method except openReceiptStream takes the caller's continuation as its last parameter and
 * returns an untyped Object.
 */
public interface PrinezoApi2 {
    Object applyFilter(FirstResumption firstResumption);

    /**
     * Most no-argument operations take a StepContinuation; others require Resumable or a specific
     * coroutine class, and the caller must pass that exact type.
     */
    Object clearCache(StepContinuation continuation);

    Object clearHistory(StepContinuation continuation);

    Object connect(StepContinuation continuation);

    Object countPending(StepContinuation continuation);

    Object deleteByName(String str, SuspendBlock suspendBlock);

    Object deleteCustomer(int i, StepContinuation continuation);

    Object deleteInvoice(int i, StepContinuation continuation);

    /**
     * Accepts any List, unlike saveBatch, which requires an ArrayList.
     */
    Object deleteItems(List list, SuspendBlock suspendBlock);

    Object deleteProduct(String str, StepContinuation continuation);

    Object deleteReport(int i, StepContinuation continuation);

    Object disconnect(StepContinuation continuation);

    Object fetchDeviceStatus(ActivationTask activationTask);

    Object findByCode(String str, SetupLoadContinuation setupLoadContinuation);

    Object findCustomerId(String str, StepContinuation continuation);

    Object findProduct(String str, Resumable resumable);

    /**
     * Takes a string key plus an Instant before the continuation.
     */
    Object findReceiptsSince(String str, Instant instant, StepContinuation continuation);

    Object findUser(String str, Resumable resumable);

    Object flushQueue(StepContinuation continuation);

    Object loadCounters(Resumable resumable);

    Object loadCurrency(Resumable resumable);

    Object loadCustomers(StepContinuation continuation);

    Object loadCloseDay(Resumable resumable);

    Object loadDayReports(Resumable resumable);

    Object loadDeviceInfo(Resumable resumable);

    Object loadFiscalState(Resumable resumable);

    Object loadHistory(Resumable resumable);

    Object loadInvoices(Resumable resumable);

    Object loadLogs(Resumable resumable);

    Object loadOpenDay(Resumable resumable);

    /**
     * The two int arguments come before the continuation; keep their order when calling.
     */
    Object loadPage(int i, int i2, Resumable resumable);

    Object loadPaymentMethods(Resumable resumable);

    Object loadProducts(StepContinuation continuation);

    Object loadReceipts(Resumable resumable);

    Object loadReceiptPage(int i, Resumable resumable);

    Object loadReport(Resumable resumable);

    Object loadSettings(Resumable resumable);

    Object loadStatistics(Resumable resumable);

    Object loadSyncState(Resumable resumable);

    Object loadTaxCodes(Resumable resumable);

    Object loadTaxRates(Resumable resumable);

    Object loadTemplates(StepContinuation continuation);

    Object loadTransaction(int i, ReceiptWorkLambda receiptWorkLambda);

    Object loadUnits(Resumable resumable);

    Object loadUsers(Resumable resumable);

    Object loadVersion(Resumable resumable);

    Object logout(StepContinuation continuation);

    /**
     * The only method here that takes no continuation; it returns an ApiResponse directly.
     */
    ApiResponse openReceiptStream(String str);

    Object refreshToken(StepContinuation continuation);

    Object removeAttachment(String str, SuspendBlock suspendBlock);

    Object removeEntry(String str, StepContinuation continuation);

    Object renameDevice(String str, SyncContinuation2 syncContinuation2);

    Object resetCounters(StepContinuation continuation);

    Object resetDevice(StepContinuation continuation);

    /**
     * The parameter type is the concrete ArrayList, so a plain List will not compile here.
     */
    Object saveBatch(ArrayList arrayList, PaymentCoroutine paymentCoroutine);

    Object saveCustomer(CoroutineTask coroutineTask);

    Object saveCustomerDraft(CoroutineTask coroutineTask);

    /**
     * Manual and PRINEZO device configs are saved through separate methods with different
     * continuation types.
     */
    Object saveManualConfig(ManualDeviceConfig manualDeviceConfig, StepContinuation continuation);

    Object saveProduct(BuildTextContinuation buildTextContinuation);

    Object saveSettings(ReceiptImportCoroutine receiptImportCoroutine);

    Object saveTemplate(ReceiptImportCoroutine receiptImportCoroutine);

    Object savePrinezoConfig(PrinezoDeviceConfig prinezoDeviceConfig, SyncContinuation2 syncContinuation2);

    Object searchReceipts(String str, SecondResumption secondResumption);

    Object setAutoSync(boolean z, StepContinuation continuation);

    /**
     * The three boolean setters here all share the ConfigUpdateCoroutine continuation type.
     */
    Object setDebugMode(boolean z, ConfigUpdateCoroutine configUpdateCoroutine);

    Object setOfflineMode(boolean z, ConfigUpdateCoroutine configUpdateCoroutine);

    Object setPrinting(boolean z, ConfigUpdateCoroutine configUpdateCoroutine);

    Object syncAll(StepContinuation continuation);

    Object updateCustomerNote(String str, ConfigUpdateContinuation configUpdateContinuation);

    Object updateCustomer(String str, CoroutineTask coroutineTask);

    /**
     * Takes both a string and a boolean flag before the continuation.
     */
    Object updateDeviceFlag(String str, boolean z, Resumable resumable);

    Object updateInvoiceNote(String str, ConfigUpdateContinuation configUpdateContinuation);

    Object updateProduct(DateFormatSubmitCoroutine dateFormatSubmitCoroutine);

    Object updateProductNote(String str, ConfigUpdateContinuation configUpdateContinuation);

    Object updateTransaction(String str, DateFormatSubmitCoroutine dateFormatSubmitCoroutine);

    Object validateCredentials(Resumable resumable);
}
