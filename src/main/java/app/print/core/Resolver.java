/*
 * Interface of operations over CategoryViewModel, SessionRef, CursorSequenceService and Descriptor
 * values, whose methods chain by type. getDescriptor and the session methods yield Descriptor and
 * SimpleType values. toKey and getKey2 yield the VATReturnRenderer that createJob, convert and
 * lookup take. The fetch methods yield ResultUtils, which unwrap, wrapValue and isDone consume.
 */
package app.print.core;

import java.util.ArrayList;
import java.util.Collection;

import input.RawInput;
import types.ConfigViewModel;
import types.ConflictStrategy;
import types.Descriptor;
import types.KotlinType;
import types.Outcome;
import types.ResultUtils;
import types.SimpleType;
import calls.DebitNoteContinuation;
import markers.Chunk;
import markers.CategoryViewModel;
import markers.ComposeUtils;
import markers.CurrencyFormViewModel;
import markers.CursorSequenceService;
import markers.OnlineDebitNoteContinuation;
import markers.SessionRef;
import markers.VATReturnRenderer;
import values.Wrapper;

public interface Resolver {

    /**
     * One of the sources of Outcome, with combine, findCached, fromList and wrapValue. isValid is
     * the only method here that takes an Outcome back.
     */
    Outcome createJob(VATReturnRenderer contactSync);

    boolean isReady(CategoryViewModel config);

    void dispose(SessionRef outboundRepository);

    boolean isVisible(CursorSequenceService vendorLocalPurchaseRepository);

    boolean isEnabled(CursorSequenceService vendorLocalPurchaseRepository);

    /**
     * areEqual, matches and accepts are the two-argument predicates. Nothing here declares them
     * symmetric, so argument order may matter.
     */
    boolean areEqual(CursorSequenceService variationRepository, CursorSequenceService vendorLocalPurchaseRepository);

    /**
     * getLabel and getTitle are the only producers of ConflictStrategy here; PairMatcher.sameValue
     * compares two such values.
     */
    ConflictStrategy getLabel(CategoryViewModel queue);

    boolean isEmpty2(SessionRef healthRepository);

    /**
     * The only method here whose result is a PurchaseComposablesKt.
     */
    PurchaseComposablesKt openStream(SessionRef buyerRepository);

    Outcome combine(CurrencyFormViewModel itemLocalRepository, CurrencyFormViewModel vendorRepository);

    boolean isClosed(CategoryViewModel sellerRepository);

    /**
     * collectItems and listItems return raw Collection values, so their element types are not
     * checked at compile time.
     */
    Collection collectItems(CursorSequenceService priceUpdateLocalRepository);

    /**
     * SimpleType comes from CategoryViewModel (getSession, getStore, getCache), from SessionRef
     * (peekSession, openSession, getCurrent), from Descriptor (wrapMetadata, mapSession,
     * toSession, getSnapshot) and from KotlinType (adaptSession).
     */
    SimpleType getSession(CategoryViewModel syncEndpoint);

    Collection listItems(SessionRef sessionService);

    /**
     * A SimpleType from the session methods can reach createJob, convert, lookup, isComplete and
     * isRetryable by passing through toKey, since each of them takes a VATReturnRenderer.
     */
    VATReturnRenderer toKey(SimpleType triggerSource);

    /**
     * The only producer of Descriptor here, so a CategoryViewModel passed through it can reach the
     * Descriptor-to-SimpleType methods.
     */
    Descriptor getDescriptor(CategoryViewModel sellerRepository);

    boolean isSelected(CursorSequenceService variationRepository);

    SimpleType peekSession(SessionRef outboundRepository);

    boolean isPending(SessionRef buyerRepository);

    /**
     * wrapResult and unwrap both end in OnlineDebitNoteContinuation, from a Wrapper and from a
     * ResultUtils.
     */
    OnlineDebitNoteContinuation wrapResult(Wrapper vendorRepository);

    /**
     * dispose, release, flush and this method return nothing; this is the only void method with
     * two parameters.
     */
    void attach(SessionRef priceResultSink, CursorSequenceService contactSync);

    int countItems(CursorSequenceService itemLocalRepository);

    ComposeUtils convert(VATReturnRenderer connectivityManager);

    /**
     * fetchAt, fetchIndexed and fetchPage each pair an int with a Chunk, a SessionRef or a
     * CategoryViewModel. No range is declared for that int.
     */
    ResultUtils fetchAt(Chunk unitRepository, int workerFactory);

    SimpleType wrapMetadata(Descriptor networkConfig);

    OnlineDebitNoteContinuation unwrap(ResultUtils itemLocalRepository);

    boolean matches(SessionRef outboundRepository, SessionRef queueRepository);

    void release(CategoryViewModel priceRepository);

    Outcome findCached(CategoryViewModel queueRepository);

    CategoryViewModel copyOf(CategoryViewModel logRepository);

    void flush(SessionRef categoryLocalRepository);

    SimpleType openSession(SessionRef unitConverter);

    ConfigViewModel getSummary(CategoryViewModel json);

    SimpleType adaptSession(KotlinType checker);

    /**
     * The only method producing a Chunk, which fetchAt and sizeOf take.
     */
    Chunk getState(SessionRef offerRepository);

    /**
     * Takes a raw ArrayList, so its elements are not checked at compile time.
     */
    Outcome fromList(ArrayList anchorRepository);

    /**
     * The only method with no parameter.
     */
    DebitNoteContinuation getConfig();

    VATReturnRenderer getKey2(SessionRef outboundRepository);

    /**
     * The only method that takes a RawInput.
     */
    ResultUtils parseInput(RawInput cpuCollector);

    boolean hasValue(CursorSequenceService itemLocalRepository);

    int sizeOf(Chunk http);

    ResultUtils fetchIndexed(SessionRef offerRepository, int orderRepository);

    boolean isActive(CategoryViewModel syncEndpoint);

    boolean isLocked(SessionRef listRepository);

    boolean isValid(Outcome oAuthConfiguration);

    SimpleType mapSession(Descriptor appVersion);

    boolean isRequired(CursorSequenceService variationRepository);

    boolean isOptional(CursorSequenceService vendorLocalPurchaseRepository);

    LookupResult lookup(VATReturnRenderer networkMonitor);

    SimpleType toSession(Descriptor networkConfig);

    boolean accepts(Wrapper templateRepository, CursorSequenceService vendorLocalPurchaseRepository);

    boolean isHidden(CategoryViewModel vendorRepository);

    Outcome wrapValue(ResultUtils parser);

    SimpleType getStore(CategoryViewModel linkEndpoint);

    boolean isReadOnly(CursorSequenceService vendorLocalPurchaseRepository);

    /**
     * The only source of Wrapper, which wrapResult and accepts consume. Like the fetch methods, it
     * takes an int with no declared range.
     */
    Wrapper getRow(CursorSequenceService variationRepository, int historyRepository);

    boolean isSealed(CategoryViewModel sampler);

    int indexOf(CategoryViewModel vendorRepository);

    boolean isDone(ResultUtils boolConverter);

    boolean isComplete(VATReturnRenderer vendorRepository);

    SimpleType getCurrent(SessionRef sessionService);

    ConflictStrategy getTitle(SessionRef categoryRepository);

    SimpleType getSnapshot(Descriptor cache);

    boolean isRetryable(VATReturnRenderer linkEndpoint);

    SimpleType getCache(CategoryViewModel logRepository);

    boolean isExpired(CategoryViewModel queueRepository);

    boolean isSupported(SessionRef outboundRepository);

    ResultUtils fetchPage(CategoryViewModel spanFactory, int offerRepository);
}
