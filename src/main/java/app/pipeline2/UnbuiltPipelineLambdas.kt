package app.pipeline2

import android.util.Log
import app.certificates.ErrorStatus
import app.printsync.RoomFlowsKt
import app.printdao.PrintEventDaoImpl
import app.print.ReportPeriod
import app.print.SalesViewModel
import app.orders.store.ReportQuery
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import app.sync.receipts.HttpException

/**
 * The own PipelineLambda kinds that nothing in the program builds, moved whole out of it, which
 * throws IllegalArgumentException for them: the sales report's print events for a period (kind
 * 10) and the product lookup's error mapping (the last kind, 11 and above). They stay out of the
 * build.
 */
@Suppress("UNCHECKED_CAST")
internal class UnbuiltPipelineLambdas(
    private val variant: Int,
    private val captured: Any?
) : suspend (Any?, Any?) -> Any? {

    override suspend fun invoke(first: Any?, second: Any?): Any? = when (variant) {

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
