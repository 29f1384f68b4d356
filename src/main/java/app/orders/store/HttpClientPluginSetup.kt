/*
 * Sets up HTTP client plugins through one Function1 that picks a step by id and applies it to its
 * argument, mostly a ktor ClientPluginBuilder whose on(...) registers hook handlers. Steps 19 and
 * 22 share a config type: 19 sets its c flag to false and adds a validator to its a list, and 22
 * reads them as expectSuccess and validators. Any id outside 18 to 26 throws
 * IllegalArgumentException.
 */
package app.orders.store

import app.network.ResponseValidatorLambda
import com.google.crypto.tink.shaded.protobuf.n1_2
import io.ktor.client.plugins.api.ClientPluginBuilder
import kotlin.math.roundToInt

// The HTTP client plugin set-up steps that R8 merged into DatabaseQueryLambda (ids 18 to 26): the
// HTTP client library's own plugin bodies (response validation, charsets, request bodies). Nothing
// in the app builds them, so this class stays out of the build.
class HttpClientPluginSetup(@JvmField val id: Int) : Function1<Any?, Any?> {

  constructor(config: mj.g_2?) : this(19)

  override fun invoke(p1: Any?): Any? {
    when (id) {
      18 -> {
        val pluginBuilder = p1 as ClientPluginBuilder<*>
        pluginBuilder.on(sj.a_2.Y, mr.x0_2(3, 6, null))
        pluginBuilder.on(sj.a_2.X, gk.h_2(2, 25, null))
        return Unit
      }
      19 -> {
        // Here p1 is the config itself, not a builder.
        val config = p1 as sj.o_2
        config.c = false
        config.a.add(ResponseValidatorLambda(2, null))
        return Unit
      }
      20 -> {
        val pluginBuilder = p1 as ClientPluginBuilder<*>
        pluginBuilder.client.K1.f(yj.a_2.g, mj.b_2(3, null))
        return Unit
      }
      21 -> {
        val pluginBuilder = p1 as ClientPluginBuilder<*>
        // The cast result is discarded, so it only makes a config of another type fail with
        // ClassCastException.
        pluginBuilder.pluginConfig as sj.u0_2
        sj.n_2.a()
            .warn("The SaveBodyPlugin plugin is deprecated and can be safely removed. Request bodies are now saved in memory by default for all non-streaming responses.")
        return Unit
      }
      22 -> {
        val pluginBuilder = p1 as ClientPluginBuilder<*>
        val config = pluginBuilder.pluginConfig as sj.o_2
        val validators = vk.n_2.T(config.a)
        val handlers = vk.n_2.T(config.b)
        // expectSuccess is copied once, so a later change to config.c reaches no handler built
        // here.
        val expectSuccess = config.c
        pluginBuilder.on(tj.g_2.Y, s8.l(expectSuccess, null))
        pluginBuilder.on(tj.g_2.X, sj.r_2(validators, null, 0))
        pluginBuilder.on(sj.a_2.I1, sj.s_2(handlers, null, 0))
        pluginBuilder.on(sj.a_2.Z, sj.s_2(handlers, null, 1))
        return Unit
      }
      23 -> return setupCharsetPlugin(p1)
      24 -> {
        val pluginBuilder = p1 as ClientPluginBuilder<*>
        pluginBuilder.pluginConfig as sj.f0_2
        pluginBuilder.on(tj.g_2.X, mj.b_2(pluginBuilder, null, 7))
        return Unit
      }
      25 -> {
        val pluginBuilder = p1 as ClientPluginBuilder<*>
        pluginBuilder.on(sj.a_2.J1, sj.r_2(pluginBuilder, null, 1))
        return Unit
      }
      26 -> {
        val pluginBuilder = p1 as ClientPluginBuilder<*>
        val config = pluginBuilder.pluginConfig as sj.q0_2
        pluginBuilder.on(tj.g_2.X, pj.b_2(config.a, config.b, config.c, null))
        return Unit
      }
      else -> throw IllegalArgumentException("HttpClientPluginSetup has no step $id")
    }
  }

  // Joins the charsets without a quality, then those with one as ";q=" entries, and registers the charset handlers.
  private fun setupCharsetPlugin(p1: Any?): Any {
    val pluginBuilder = p1 as ClientPluginBuilder<*>
    val config = pluginBuilder.pluginConfig as sj.z_2
    val withQuality = config.b.toList().sortedWith(sj.d0_2(1))
    val fallbackCharset = config.c
    // A charset that also has a quality is dropped from the plain list, so none appears twice.
    val withoutQuality = config.a.filter { !config.b.containsKey(it) }.sortedWith(sj.d0_2(0))
    val builder = StringBuilder()
    for (charset in withoutQuality) {
      if (builder.length > 0) {
        builder.append(",")
      }
      builder.append(n1_2.d(charset))
    }
    for ((charset, quality) in withQuality) {
      if (builder.length > 0) {
        builder.append(",")
      }
      // check throws IllegalStateException outside 0 to 1. The weight is rounded to two places:
      // 0.8567 becomes 86 / 100.0 = 0.86, written as ;q=0.86.
      val d = quality.toDouble()
      check(0.0 <= d && d <= 1.0)
      val rounded = (100 * quality).roundToInt() / 100.0
      builder.append(n1_2.d(charset) + ";q=" + rounded)
    }
    // With both lists empty, the list is the fallback charset alone.
    if (builder.length == 0) {
      builder.append(n1_2.d(fallbackCharset))
    }
    val charsets = builder.toString()
    // The pick from the plain list comes first, then the charset (the pair's first) from the
    // weighted list, then fo.a_2.a.
    val requestCharset = vk.n_2.B(withoutQuality) ?: vk.n_2.B(withQuality)?.first ?: fo.a_2.a
    pluginBuilder.on(sj.a_2.a1, sj.b0_2(charsets, requestCharset, null))
    pluginBuilder.on(tj.g_2.a1, sj.c0_2(fallbackCharset, null))
    return Unit
  }
}
