package app.pipeline2

import android.util.Log
import app.certificates.ErrorStatus
import app.fiscal4.DecimalConstants
import app.util.DecimalUtils
import app.printsync.RoomFlowsKt
import app.printdao.PrintEventDaoImpl
import app.print.ReportPeriod
import app.print.SalesViewModel
import app.orders.store.ReportQuery
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.save
import io.ktor.client.plugins.ALLOWED_FOR_REDIRECT
import io.ktor.client.plugins.LOGGER
import io.ktor.client.plugins.RESPONSE_BODY_SAVED
import io.ktor.client.plugins.SKIP_SAVE_BODY
import io.ktor.client.plugins.api.ClientPluginBuilder
import io.ktor.client.plugins.api.Send
import io.ktor.client.plugins.api.TransformResponseBodyContext
import io.ktor.client.plugins.handleCall
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpResponseContainer
import io.ktor.http.content.NullBody
import app.pipeline2.PipelineContext
import io.ktor.util.reflect.TypeInfo
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.cancel
import net.lorsavia.zw.wiiva.domain.model.CurrencyTieringRule
import net.lorsavia.zw.wiiva.domain.model.ExchangeRate
import net.lorsavia.zw.wiiva.domain.model.Item
import net.lorsavia.zw.wiiva.domain.model.OrganizationSettings
import net.lorsavia.zw.wiiva.domain.model.TieredPriceStructure
import net.lorsavia.zw.wiiva.domain.model.TieringRules
import java.io.IOException
import java.math.BigDecimal
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import app.sync.receipts.HttpException

// One suspend lambda body per variant; `captured` holds the value the chosen lambda closes over.
@Suppress("UNCHECKED_CAST")
internal class PipelineLambda(
    private val variant: Int,
    private val captured: Any?
) : suspend (Any?, Any?) -> Any? {

    override suspend fun invoke(first: Any?, second: Any?): Any? = when (variant) {
        0 -> {
            // Runs the receive pipeline for the sent call and passes the call on.
            val context = first as PipelineContext<Any, HttpClientCall>
            val call = second
            check(call is HttpClientCall) {
                "Error: HttpClientCall expected, but found $call(${call!!::class})."
            }
            // The response goes through the receive pipeline and is set on the call before the
            // call is passed on.
            val response = (captured as HttpClient).receivePipeline.execute(Unit, call.response)
            call.setResponse(response)
            context.proceedWith(call)
            Unit
        }

        1 -> {
            val collector = first as FlowCollector<Any?>
            collector.emit((captured as suspend (Any?) -> Any?)(second))
            Unit
        }

        2 -> {
            val collector = first as FlowCollector<Any?>
            // The array needs at least three entries; extra entries are ignored.
            val args = second as Array<*>
            collector.emit((captured as suspend (Any?, Any?, Any?) -> Any?)(args[0], args[1], args[2]))
            Unit
        }

        3 -> {
            val collector = first as FlowCollector<Any?>
            // The array needs at least four entries.
            val args = second as Array<*>
            collector.emit(
                (captured as suspend (Any?, Any?, Any?, Any?) -> Any?)(args[0], args[1], args[2], args[3])
            )
            Unit
        }

        4 -> {
            val collector = first as FlowCollector<Any?>
            // The array needs at least two entries.
            val args = second as Array<*>
            collector.emit((captured as suspend (Any?, Any?) -> Any?)(args[0], args[1]))
            Unit
        }

        5 -> {
            val context = first as PipelineContext<HttpResponse, Unit>
            val response = second as HttpResponse
            val result = (captured as suspend (HttpResponse) -> HttpResponse?)(response)
            // A null result leaves the subject unchanged for later interceptors.
            if (result != null) {
                context.proceedWith(result)
            }
            Unit
        }

        6 -> {
            // Saves the response body unless the call is marked to skip it.
            val context = first as PipelineContext<HttpResponse, Unit>
            val response = second as HttpResponse
            val call = response.call
            val attributes = call.attributes
            if (attributes.contains(SKIP_SAVE_BODY)) {
                if (LOGGER.isTraceEnabled) {
                    LOGGER.trace("Skipping body saving for ${call.request.url}")
                }
            } else {
                // The raw channel is cancelled in finally, whether save succeeds or throws; a
                // failed cancel is only logged.
                val savedResponse = try {
                    if (LOGGER.isTraceEnabled) {
                        LOGGER.trace("Saving body for ${call.request.url}")
                    }
                    call.save().response
                } finally {
                    runCatching { response.rawContent.cancel() }
                        .onFailure { LOGGER.debug("Failed to cancel response body", it) }
                }
                // The flag is set only after a successful save.
                attributes.put(RESPONSE_BODY_SAVED, Unit)
                context.proceedWith(savedResponse)
            }
            Unit
        }

        7 -> {
            val sender = first as Send.Sender
            val request = second as HttpRequestBuilder
            val call = sender.proceed(request)
            // Methods outside ALLOWED_FOR_REDIRECT return the first call unchanged and are never
            // followed.
            if (!ALLOWED_FOR_REDIRECT.contains(call.request.method)) {
                call
            } else {
                val client = (captured as ClientPluginBuilder<*>).client
                sender.handleCall(request, call, client)
            }
        }

        8 -> {
            val context = first as PipelineContext<HttpResponseContainer, HttpClientCall>
            val container = context.subject
            val typeInfo = container.expectedType
            val content = container.response
            // Only channel bodies are transformed; any other content passes on untouched.
            if (content is ByteReadChannel) {
                val transform =
                    captured as suspend TransformResponseBodyContext.(HttpResponse, ByteReadChannel, TypeInfo) -> Any?
                val result = transform(TransformResponseBodyContext(), context.context.response, content, typeInfo)
                // A null result means the transform declined, so the container stays as it was.
                if (result != null) {
                    // Any other result must be NullBody or match the expected type, or an
                    // IllegalStateException is thrown.
                    check(result is NullBody || typeInfo.type.isInstance(result)) {
                        "transformResponseBody returned $result but expected value of type $typeInfo"
                    }
                    context.proceedWith(HttpResponseContainer(typeInfo, result))
                }
            }
            Unit
        }

        9 -> {
            // Builds the price preview for the selected currency from the combined settings.
            val collector = first as FlowCollector<Any?>
            val args = second as Array<*>
            val settings = args[0] as? OrganizationSettings
            val pricingMode = args[1] as String
            val tieringEnabled = args[2] as Boolean
            val tieringRules = args[3] as TieringRules
            val previewPrice = args[4] as Double
            val currency = args[5] as String
            val exchangeRates = args[6] as List<ExchangeRate>
            var structure: TieredPriceStructure? = null
            // Only a positive price with settings present gets a structure; otherwise null is
            // emitted.
            if (!(previewPrice <= 0.0) && settings != null) {
                val primaryRateId = settings.primaryRateId
                val primaryRate = if (primaryRateId != null) {
                    exchangeRates.firstOrNull { it.uuid == primaryRateId }
                } else {
                    null
                }
                // Without a matching primary rate, null is emitted, even when a secondary rate
                // exists.
                if (primaryRate != null) {
                    val secondaryRateId = settings.secondaryRateId
                    val secondaryRate = if (secondaryRateId != null) {
                        exchangeRates.firstOrNull { it.uuid == secondaryRateId }
                    } else {
                        null
                    }
                    val rules = if (pricingMode == "TIERED" && tieringEnabled) tieringRules else null
                    val item = Item(
                        uuid = "preview",
                        name = "Preview Item",
                        price = BigDecimal(previewPrice.toString()),
                        pricingMode = "INHERIT"
                    )
                    // A null receipt line price counts as zero.
                    val receiptLinePrice = item.receiptLinePrice ?: BigDecimal.ZERO
                    // The preview item is always built as INHERIT, so the effective mode is always
                    // the passed pricingMode.
                    val effectiveMode = when (item.pricingMode) {
                        "SIMPLE" -> "SIMPLE"
                        "TIERED" -> "TIERED"
                        "INHERIT" -> pricingMode
                        else -> "SIMPLE"
                    }
                    // Rules are non-null only for TIERED with tiering enabled, so every other case
                    // takes the simple branch.
                    structure = if (effectiveMode != "SIMPLE" && rules != null) {
                        // USD is the base currency; a currency without a rule falls back to a
                        // default CurrencyTieringRule.
                        val baseRule = rules.currencyRules["USD"] ?: CurrencyTieringRule()
                        val targetRule = rules.currencyRules[currency] ?: CurrencyTieringRule()
                        // Example: price 10 with a base multiplier of 1.2 gives 12; at rate 2 and
                        // a target multiplier of 1, that gives 24; a 0.1 discount ratio then gives
                        // a discount of 2.4 and a sale price of 21.6.
                        val baseListPrice = receiptLinePrice.multiply(baseRule.listPriceMultiplier)
                        val convertedPrice = baseListPrice.multiply(
                            if (targetRule.useSecondaryRate && secondaryRate != null) secondaryRate.rate else primaryRate.rate
                        )
                        val targetListPrice = convertedPrice.multiply(targetRule.listPriceMultiplier)
                        val percentBase = DecimalConstants.PERCENT_BASE
                        val baseDiscount = baseListPrice.multiply(DecimalUtils.ratio(baseRule.saleDiscountPercent, percentBase))
                        val targetDiscount =
                            targetListPrice.multiply(DecimalUtils.ratio(targetRule.saleDiscountPercent, percentBase))
                        val baseSalePrice = baseListPrice.subtract(baseDiscount)
                        val targetSalePrice = targetListPrice.subtract(targetDiscount)
                        TieredPriceStructure(
                            baseListPrice, targetListPrice, baseSalePrice, targetSalePrice,
                            baseDiscount, targetDiscount, baseRule.saleDiscountPercent, targetRule.saleDiscountPercent,
                            primaryRate.rate, secondaryRate?.rate, currency,
                            isTiered = true, pricingMode = "TIERED"
                        )
                    } else {
                        // The simple price is converted with the primary rate only, and all
                        // discount fields are zero.
                        val convertedPrice = receiptLinePrice.multiply(primaryRate.rate)
                        val zero = BigDecimal.ZERO
                        TieredPriceStructure(
                            receiptLinePrice, convertedPrice, receiptLinePrice, convertedPrice,
                            zero, zero, zero, zero,
                            primaryRate.rate, secondaryRate?.rate, currency,
                            isTiered = false, pricingMode = "SIMPLE"
                        )
                    }
                }
            }
            collector.emit(structure)
            Unit
        }

        10 -> {
            val collector = first as FlowCollector<Any?>
            // The period is turned into start and end bounds for the query.
            val (start, end) = (second as ReportPeriod).toTimeRange()
            val viewModel = captured as SalesViewModel
            val eventsFlow = RoomFlowsKt.createFlow(
                (viewModel.printEventDao as PrintEventDaoImpl).db,
                arrayOf("print_events"),
                ReportQuery(1, start, end)
            )
            // Every value from the event flow is forwarded to this collector.
            collector.emitAll(eventsFlow)
            Unit
        }

        else -> {
            val collector = first as FlowCollector<Any?>
            val e = second as Throwable
            Log.e("OpenFoodFactsRepository", "Error fetching product by barcode: ${captured as String}", e)
            // Only HttpException keeps its status code; network and other errors report code 0.
            when (e) {
                is HttpException -> collector.emit(ErrorStatus(e.code(), e.message ?: "HTTP Error"))
                is IOException -> collector.emit(ErrorStatus(0, "Network Error: ${e.message}"))
                else -> collector.emit(ErrorStatus(0, "Unknown Error: ${e.message}"))
            }
            Unit
        }
    }
}
