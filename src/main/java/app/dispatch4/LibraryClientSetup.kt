package app.dispatch4

import androidx.compose.material3.internal.ParentSemanticsNode
import http.body.HttpClientBuilder2
import http.body.HttpClient
import io.ktor.client.request.HttpRequestPipeline
import io.ktor.client.statement.HttpResponsePipeline
import net.lorsavia.zw.wiiva.domain.model.priceOf

// One function object per behaviour, selected by caseIndex.
/**
 * Library code that R8 merged into ActionDispatcher: the Ktor client's default transformers (1) and
 * client configuration (17), and casts to a material3 internal semantics node (7, 8). No job of the
 * program builds these cases; it stays out of the build.
 */
class LibraryClientSetup(
  id: Int,
) : (Any?) -> Any? {
  /**
   * Fixed once in init. Any case other than 1, 7, 8 and 17 throws.
   */
  val caseIndex: Int
  /**
   * Each branch casts the argument to the type it expects, so a mismatched argument throws
   * ClassCastException before any side effect. Depending on the case, a branch returns Unit, a
   * value or null.
   */
  override fun invoke(instructions: Any?): Any? = when (caseIndex) {
    1 -> {
      instructions as HttpClient
      instructions.requestPipeline.intercept(HttpRequestPipeline.Render, mj.c_2(3, 1, null))
      val subscriptions = instructions.responsePipeline
      val topic = HttpResponsePipeline.Parse
      // This is registered before the mj.c_2 interceptor on the same Parse phase. Interceptors in
      // one phase run in the order they were added, so swapping these two lines changes which one
      // sees the response first.
      subscriptions.intercept(topic, qo.n_2(instructions, null)
      )
      subscriptions.intercept(topic, mj.c_2(3, 2, null))
      Unit
    }
    7 -> {
      // The argument is never a ParentSemanticsNode, so this cast always throws.
      instructions as ParentSemanticsNode
    }
    8 -> {
      // Returns the argument itself after the cast, so the caller gets it back typed or gets an
      // exception.
      instructions as ParentSemanticsNode
    }
    17 -> {
      instructions as HttpClientBuilder2
      instructions.allowLoopbackHosts = false
      instructions.validateTlsCertificates = true
      instructions.normalizeUrl = true
      Unit
    }
    else -> throw IllegalArgumentException("LibraryClientSetup kind $caseIndex")
  }

  init {
    // caseIndex is a val, so the behaviour chosen here never changes for this instance.
    this.caseIndex = id
  }
}
