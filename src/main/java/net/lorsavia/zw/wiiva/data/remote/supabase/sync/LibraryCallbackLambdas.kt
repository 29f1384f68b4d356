/*
 * Dispatches callbacks by an integer kind. Each instance holds up to two captured values and a
 * kind, and invoke casts those values and its argument to what that kind needs before running it.
 * The secondary constructor builds only kind 1; every other kind comes from the primary
 * constructor, with captured0 and captured1 in the order its branch reads them. Kinds 6 and 23
 * return an EffectDisposer carrying their captured values, kinds 9, 20, 21 and 24 return the
 * values they build, and the rest return Unit. A kind with no branch throws
 * IllegalArgumentException.
 */
package net.lorsavia.zw.wiiva.data.remote.supabase.sync

import android.view.View

import androidx.lifecycle.viewModelScope


import channels.ResultChannel
import channels.ResultSink

import collections.HashCache
import collections.LruMap
import collections.ReadSet

import com.google.android.gms.internal.ads.zc0


import coroutines.Cancellable
import coroutines.CancellableTask
import coroutines.CoroutineLaunch
import coroutines.StartMode

import dao.insertAdapter

import dispatch.SuspendingLambda

import effects.EffectDisposer


import font.AsyncFontListLoader
import font.AsyncTypefaceEntry
import font.AsyncTypefaceResult
import font.DefaultFontFamily
import font.FontCacheKey
import font.FontFamilyResolver
import font.FontListFamily
import font.FontWeight
import font.GenericFontFamily
import font.ImmutableTypefaceResult
import font.PlatformTypefaces
import font.TypefaceRequest
import font.TypefaceResult

import fontres.ResourceFont

import geometry.IntOffset
import geometry.PackedConstraints

import gridspans.SpanLayoutProvider


import helpers.RequestHeaders


import java.util.ArrayList
import java.util.concurrent.CancellationException


import layout.DpOffsetNode
import layout.InsetsHolder
import layout.PxOffsetNode

import lazygrid.ItemSpan
import lazygrid.MeasuredItemProvider




import mainthread.HandlerScheduler

import markers.ConstructorMarker


import placement.Placeable
import placement.PlacementScope



import rendering.RenderResult

import request.RequestBuilder


import runtime.Composition
import runtime.Recomposer
import runtime.RecomposerState

import saveable.SaveableStateHolder

import savedstate.StateRegistry
import savedstate.StateRestorer


import synthesis.FontSynthesis

import tasks.ScheduledTask

import typefacecache.TypefaceRequestCache

import viewcompat.InsetsAnimationCompat
import viewcompat.InsetsListenerCompat

/**
 * Library code that R8 merged into LambdaDispatcher: a bearer header on a Supabase request (1), a
 * handler callback removal (2), Compose placement by offset (4, 5), window insets listeners (6),
 * the recomposer's read recording and shutdown (7, 8), font resolution and its cache (9, 10), lazy
 * grid spans (20, 21), saveable state holders (23, 24) and a render task's result (28). No job of
 * the program builds these kinds; it stays out of the build.
 */
class LibraryCallbackLambdas(
    val captured0: Any?,
    val kind: Int,
    val captured1: Any?,
) : Function1<Any?, Any?> {

    /** Builds the lambda that adds the bearer token header before running [block] (kind 1). */
    constructor(accessToken: String, block: Function1<Any?, Any?>, marker: ConstructorMarker?) : this(accessToken, 1, block)

    /**
     * The suppression covers the casts to Function1 and Map, whose type arguments are erased at
     * run time, so those casts check only the raw type and a wrongly typed lambda or map fails
     * later, at its use.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(argument: Any?): Any? {
        // Each branch casts its captured values to the types it expects, so a captured value of
        // another type fails with ClassCastException.
        return when (kind) {
            // captured0 is the access token and captured1 the block. The header is set on the
            // request before the block runs, so the block already sees the Authorization value.
            1 -> {
                val accessToken = captured0 as String
                val block = captured1 as Function1<Any?, Any?>
                val request = argument as RequestBuilder
                // The value is the fixed prefix joined to the token without trimming, so the token
                // abc gives Bearer abc.
                RequestHeaders.header(request, "Authorization", "Bearer ".plus(accessToken))
                block.invoke(request)
                // Whatever the block returns is dropped; this kind always yields Unit.
                Unit
            }
            // removeCallbacks drops any pending posts of this task from the scheduler's handler
            // and has no effect on a task that is not queued.
            2 -> {
                val scheduler = captured0 as HandlerScheduler
                val task = captured1 as ScheduledTask
                scheduler.handler.removeCallbacks(task)
                Unit
            }
            4 -> {
                val node = captured0 as PxOffsetNode
                val placeable = captured1 as Placeable
                val scope = argument as PlacementScope
                // The offset lambda runs on every placement with the current scope. The packed
                // long holds x in the high 32 bits and y in the low 32: for x 3 and y 5, shr 32
                // gives 3 and the mask gives 5. For y -1 the masked value is 4294967295, and toInt
                // turns it back into -1.
                val offset = (node.offset.invoke(scope) as IntOffset).packedValue
                // rtlAware chooses the relative placement call; otherwise the absolute placement
                // with the default layer call is used.
                if (node.rtlAware) {
                    PlacementScope.placeRelativeWithLayer(scope, placeable, (offset shr 32).toInt(), (offset and 4294967295L).toInt())
                } else {
                    PlacementScope.placeWithLayerDefault(scope, placeable, (offset shr 32).toInt(), (offset and 4294967295L).toInt(), null, 12)
                }
                Unit
            }
            // Works like kind 4, but the node holds x and y as fields that the scope's roundToPx
            // converts to whole pixels on each placement, not as a lambda.
            5 -> {
                val node = captured0 as DpOffsetNode
                val placeable = captured1 as Placeable
                val scope = argument as PlacementScope
                if (node.rtlAware) {
                    PlacementScope.placeRelative(scope, placeable, scope.roundToPx(node.x), scope.roundToPx(node.y))
                } else {
                    PlacementScope.place(scope, placeable, scope.roundToPx(node.x), scope.roundToPx(node.y))
                }
                Unit
            }
            // captured0 holds the shared listener and its counter, and captured1 is the view.
            // Every call returns an EffectDisposer of kind 6 built from the same holder and view.
            6 -> {
                val holder = captured0 as InsetsHolder
                val view = captured1 as View
                val listener = holder.insetsListener
                // Only the first registration attaches the listener to the view.
                if (holder.attachCount == 0) {
                    InsetsListenerCompat.setOnApplyWindowInsetsListener(view, listener)
                    // When the view is already attached, new insets are requested so the listener
                    // just set gets current values now, not at the next dispatch.
                    if (view.isAttachedToWindow) {
                        view.requestApplyInsets()
                    }
                    view.addOnAttachStateChangeListener(listener)
                    InsetsAnimationCompat.setWindowInsetsAnimationCallback(view, listener)
                }
                // The count rises on every call, the first included, so a later registration on
                // the same holder skips the attach block but is still counted.
                holder.attachCount++
                EffectDisposer(holder, 6, view)
            }
            // argument is the value being read. It is always recorded in the composition and also
            // added to the read set when one was captured; a null read set means only the
            // composition records it.
            7 -> {
                val composition = captured0 as Composition
                val readSet = captured1 as ReadSet?
                composition.recordRead(argument)
                if (readSet != null) {
                    readSet.add(argument)
                }
                Unit
            }
            // captured1 is the destination cause and argument the child cause. Example:
            // IOException as destination and IllegalStateException as child gives closeCause
            // IOException with the IllegalStateException suppressed. With no destination cause,
            // closeCause is null whatever the child cause is.
            8 -> {
                val recomposer = captured0 as Recomposer
                var destinationCause = captured1 as Throwable?
                var childCause = argument as Throwable?
                synchronized(recomposer.stateLock) {
                    if (destinationCause != null) {
                        if (childCause != null) {
                            // A cancellation child cause is dropped, not suppressed.
                            // java.util.concurrent.CancellationException is also the coroutine
                            // cancellation type on the JVM.
                            if (childCause is CancellationException) {
                                childCause = null
                            }
                            if (childCause != null) {
                                destinationCause.addSuppressed(childCause)
                            }
                        }
                    } else {
                        destinationCause = null
                    }
                    recomposer.closeCause = destinationCause
                    recomposer.stateFlow.updateState(null, RecomposerState.ShutDown)
                }
                Unit
            }
            // Resolves a typeface request. A FontListFamily is narrowed by weight and its matches
            // are looked up in the cache. A cached typeface gives a finished result, while
            // uncached fonts start an async load that receives onAsyncCompletion. Any other family
            // goes to the platform typefaces.
            9 -> {
                val resolver = captured0 as FontFamilyResolver
                val request = captured1 as TypefaceRequest
                val onAsyncCompletion = argument as Function1<Any?, Any?>
                val fontListResolver = resolver.fontListResolver
                val platformLoader = resolver.platformLoader
                val fallback = resolver.fallback
                val family = request.fontFamily
                var result: Any? = null
                // Only a FontListFamily goes through matching; any other family leaves result null
                // and reaches the platform lookup below.
                if (family is FontListFamily) {
                    val fonts = family.fonts
                    val weight = request.fontWeight
                    val style = request.fontStyle
                    var matched = ArrayList<Any?>(fonts.size)
                    for (index in 0 until fonts.size) {
                        val font = fonts[index]
                        // First pass: fonts whose weight equals the requested weight, kept only
                        // while the requested style is 0.
                        if ((font as ResourceFont).weight == weight && style == 0) {
                            matched.add(font)
                        }
                    }
                    // With no exact match, the candidates are the style matches, or every font
                    // when there are none. The weight search then depends on where the requested
                    // weight lies against FontWeight.lowerBound and upperBound.
                    if (matched.isEmpty()) {
                        val styleMatches = ArrayList<Any?>(fonts.size)
                        for (index in 0 until fonts.size) {
                            val font = fonts[index]
                            if (style == 0) {
                                styleMatches.add(font)
                            }
                        }
                        val candidates: List<Any?> = if (styleMatches.isNotEmpty()) styleMatches else fonts
                        val lowerComparison = weight.compareTo(FontWeight.lowerBound)
                        val targetWeight = weight.value
                        if (lowerComparison < 0) {
                            // Light request: prefer the closest lighter weight, else the closest heavier one.
                            var lighter: FontWeight? = null
                            var heavier: FontWeight? = null
                            // Example: with target 300 and candidates 200, 350 and 500, 200
                            // becomes lighter, and 350 becomes heavier, which 500 does not
                            // displace. Because a lighter weight exists, 200 is chosen.
                            for (index in 0 until candidates.size) {
                                val candidate = (candidates[index] as ResourceFont).weight
                                val value = candidate.value
                                if (value < targetWeight) {
                                    if (lighter == null || value > lighter.value) {
                                        lighter = candidate
                                    }
                                } else {
                                    // Here value is at least the target, so this test holds only
                                    // for an exact weight, which sets both choices and ends the
                                    // scan.
                                    if (value <= targetWeight) {
                                        lighter = candidate
                                        heavier = lighter
                                        break
                                    }
                                    if (heavier == null || value < heavier.value) {
                                        heavier = candidate
                                    }
                                }
                            }
                            // A null lighter means every candidate was heavier, so the closest
                            // heavier one is used.
                            if (lighter == null) {
                                lighter = heavier
                            }
                            // Every candidate with the chosen weight is kept, so several fonts of
                            // one weight can all match. With no candidates the choice stays null
                            // and nothing matches, which later leads to the fallback typeface.
                            matched = ArrayList(candidates.size)
                            for (index in 0 until candidates.size) {
                                val font = candidates[index]
                                if ((font as ResourceFont).weight == lighter) {
                                    matched.add(font)
                                }
                            }
                        } else {
                            val upperBound = FontWeight.upperBound
                            if (weight.compareTo(upperBound) > 0) {
                                // Heavy request: prefer the closest heavier weight, else the closest lighter one.
                                var lighter: FontWeight? = null
                                var heavier: FontWeight? = null
                                for (index in 0 until candidates.size) {
                                    val candidate = (candidates[index] as ResourceFont).weight
                                    val value = candidate.value
                                    if (value < targetWeight) {
                                        if (lighter == null || value > lighter.value) {
                                            lighter = candidate
                                        }
                                    } else {
                                        if (value <= targetWeight) {
                                            lighter = candidate
                                            heavier = lighter
                                            break
                                        }
                                        if (heavier == null || value < heavier.value) {
                                            heavier = candidate
                                        }
                                    }
                                }
                                // Here a heavier weight wins whenever one exists, the reverse of
                                // the light branch. With target 800 and candidates 600 and 900,
                                // 900 is chosen.
                                if (heavier != null) {
                                    lighter = heavier
                                }
                                matched = ArrayList(candidates.size)
                                for (index in 0 until candidates.size) {
                                    val font = candidates[index]
                                    if ((font as ResourceFont).weight == lighter) {
                                        matched.add(font)
                                    }
                                }
                            } else {
                                // Mid-range request: look at weights up to the upper bound first.
                                var lighter: FontWeight? = null
                                var heavier: FontWeight? = null
                                for (index in 0 until candidates.size) {
                                    val candidate = (candidates[index] as ResourceFont).weight
                                    // Weights above upperBound are ignored in this pass.
                                    if (candidate.value <= upperBound.value) {
                                        val value = candidate.value
                                        if (value < targetWeight) {
                                            if (lighter == null || value > lighter.value) {
                                                lighter = candidate
                                            }
                                        } else {
                                            if (value <= targetWeight) {
                                                lighter = candidate
                                                heavier = lighter
                                                break
                                            }
                                            if (heavier == null || value < heavier.value) {
                                                heavier = candidate
                                            }
                                        }
                                    }
                                }
                                // As in the heavy branch, the closest heavier weight wins.
                                // Example: target 450 with 400 and 500, both at or below the
                                // bound, chooses 500.
                                if (heavier != null) {
                                    lighter = heavier
                                }
                                matched = ArrayList(candidates.size)
                                for (index in 0 until candidates.size) {
                                    val font = candidates[index]
                                    if ((font as ResourceFont).weight == lighter) {
                                        matched.add(font)
                                    }
                                }
                                if (matched.isEmpty()) {
                                    // Nothing at or below the upper bound: fall back to heavier weights.
                                    val lowerLimit = FontWeight.upperBound
                                    var below: FontWeight? = null
                                    var above: FontWeight? = null
                                    for (index in 0 until candidates.size) {
                                        val candidate = (candidates[index] as ResourceFont).weight
                                        // This pass takes only weights at or above upperBound and
                                        // again prefers the closest heavier one; it runs only when
                                        // the previous pass matched nothing.
                                        if (candidate.value >= lowerLimit.value) {
                                            val value = candidate.value
                                            if (value < targetWeight) {
                                                if (below == null || value > below.value) {
                                                    below = candidate
                                                }
                                            } else {
                                                if (value <= targetWeight) {
                                                    below = candidate
                                                    above = below
                                                    break
                                                }
                                                if (above == null || value < above.value) {
                                                    above = candidate
                                                }
                                            }
                                        }
                                    }
                                    if (above != null) {
                                        below = above
                                    }
                                    matched = ArrayList(candidates.size)
                                    for (index in 0 until candidates.size) {
                                        val font = candidates[index]
                                        if ((font as ResourceFont).weight == below) {
                                            matched.add(font)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Walks the matches in order. The first one with a cached typeface ends the
                    // walk, and earlier matches with no cache entry are collected in pending.
                    val cache = fontListResolver.cache
                    val matchCount = matched.size
                    var index = 0
                    var pending: MutableList<ResourceFont>? = null
                    while (true) {
                        val loaded: Pair<List<ResourceFont>?, Any?>
                        if (index < matchCount) {
                            val font = matched[index] as ResourceFont
                            val key = FontCacheKey(font)
                            // The recent LRU entries are searched before the permanent ones, both
                            // under the cache lock, so a key present in both yields the recent
                            // entry.
                            val entry = synchronized(cache.lock) {
                                var cached = (cache.recentEntries as LruMap).get(key) as AsyncTypefaceEntry?
                                if (cached == null) {
                                    cached = (cache.permanentEntries as HashCache).get(key) as AsyncTypefaceEntry?
                                }
                                cached
                            }
                            if (entry == null) {
                                // Not loaded yet: remember it for asynchronous loading.
                                if (pending == null) {
                                    pending = mutableListOf(font)
                                } else {
                                    pending.add(font)
                                }
                                index++
                                continue
                            }
                            val cachedTypeface = entry.result
                            // An entry whose result is null is skipped, and unlike a missing entry
                            // it is not queued for loading.
                            if (cachedTypeface == null) {
                                index++
                                continue
                            }
                            val typeface = FontSynthesis.synthesize(request.loaderKey, cachedTypeface, font, request.fontWeight, request.fontStyle)
                            loaded = Pair(pending, typeface)
                        } else {
                            // After the last match, the resolver's fallback supplies the typeface
                            // for this request.
                            val typeface = fallback.invoke(request)
                            loaded = Pair(pending, typeface)
                        }
                        val pendingFonts = loaded.first
                        val typeface = loaded.second
                        // Example: if match A is uncached and match B is cached, pending is [A]
                        // and B's synthesized typeface goes to the loader. If both are uncached,
                        // pending is [A, B] with the fallback typeface. With nothing pending, the
                        // typeface is returned as an immutable result.
                        if (pendingFonts == null) {
                            result = ImmutableTypefaceResult(typeface, true)
                            break
                        }
                        val loader = AsyncFontListLoader(pendingFonts, typeface, request, fontListResolver.cache, onAsyncCompletion, platformLoader)
                        // The load starts undispatched on the resolver's scope, and the returned
                        // AsyncTypefaceResult wraps that same loader.
                        CoroutineLaunch.launch(fontListResolver.scope, null, StartMode.UNDISPATCHED, SuspendingLambda(loader, null, 16), 1)
                        result = AsyncTypefaceResult(loader)
                        break
                    }
                }
                // Reached for every family that is not a FontListFamily. A null or default family
                // gets the platform default and a generic family the named platform typeface; any
                // other family type throws.
                if (result == null) {
                    val platformTypefaces = resolver.typefacesHolder.value as PlatformTypefaces
                    val requestedFamily = request.fontFamily
                    val style = request.fontStyle
                    val weight = request.fontWeight
                    val platformResult: ImmutableTypefaceResult? =
                        if (requestedFamily != null && requestedFamily !is DefaultFontFamily) {
                            if (requestedFamily !is GenericFontFamily) {
                                null
                            } else {
                                ImmutableTypefaceResult(platformTypefaces.createNamed(requestedFamily, weight, style), true)
                            }
                        } else {
                            ImmutableTypefaceResult(platformTypefaces.createDefault(weight, style), true)
                        }
                    if (platformResult == null) {
                        throw IllegalStateException("Could not load font")
                    }
                    result = platformResult
                }
                result
            }
            // A result is stored for its request only when cacheable, and otherwise any earlier
            // entry is removed. The cache therefore never keeps an older result for a request
            // whose latest result is not cacheable.
            10 -> {
                val cache = captured0 as TypefaceRequestCache
                val request = captured1 as TypefaceRequest
                val result = argument as TypefaceResult
                synchronized(cache.lock) {
                    if (result.isCacheable()) {
                        (cache.results as LruMap).put(request, result)
                    } else {
                        (cache.results as LruMap).remove(request)
                    }
                }
                Unit
            }
            // argument is the line index. Each item's start span is the sum of the spans before
            // it: spans 2, 1 and 3 give start spans 0, 2 and 3. Item indexes rise by one from the
            // line's firstItemIndex, and each pair holds an item index and its constraints.
            20 -> {
                val spanLayout = captured0 as SpanLayoutProvider
                val constraintsProvider = captured1 as zc0
                val line = spanLayout.lineConfiguration(argument as Int)
                var itemIndex = line.firstItemIndex
                val spans = line.spans
                val result = ArrayList<Pair<Int, PackedConstraints>>(spans.size)
                var startSpan = 0
                for (index in 0 until spans.size) {
                    // toInt keeps the low 32 bits of the packed long, which is where the span
                    // count is read from.
                    val span = (spans[index] as ItemSpan).packedValue.toInt()
                    val constraints = constraintsProvider.a(startSpan, span)
                    result.add(Pair(itemIndex, PackedConstraints(constraints)))
                    itemIndex++
                    startSpan += span
                }
                result
            }
            // argument is the item index. The item is measured across its own span starting at
            // span 0, and getAndMeasure's return value is the result.
            21 -> {
                val constraintsProvider = captured0 as zc0
                val itemProvider = captured1 as MeasuredItemProvider
                val index = argument as Int
                val spanLayout = constraintsProvider.e as SpanLayoutProvider
                val span = spanLayout.spanOf(index)
                val constraints = constraintsProvider.a(0, span)
                itemProvider.getAndMeasure(index, 0, span, itemProvider.spacing, constraints)
            }
            // Marks the captured key active in the holder. The returned EffectDisposer of kind 7
            // carries the same holder and key.
            23 -> {
                val holder = captured0 as SaveableStateHolder
                val key = captured1
                holder.activeKeys.add(key)
                EffectDisposer(holder, 7, key)
            }
            24 -> {
                val registry = captured0 as StateRegistry
                val restorer = captured1 as StateRestorer
                // The restored map comes from the argument, so one instance can build holders from
                // different restored states with the same registry and restorer.
                val restoredValues = argument as Map<*, *>
                SaveableStateHolder(registry, restoredValues, restorer)
            }
            // The task is cancelled before the result is offered. The sink must be a
            // ResultChannel, or the cast fails with ClassCastException after the task is already
            // cancelled.
            28 -> {
                val task: Cancellable = captured0 as CancellableTask
                val sink = captured1 as ResultSink
                val renderResult = argument as RenderResult
                task.cancel(null)
                (sink as ResultChannel).offer(renderResult)
                Unit
            }
            else -> throw IllegalArgumentException("LibraryCallbackLambdas kind $kind")
        }
    }
}
