package app.callbacks2

import api.ApiPayload
import content.EmptyBody
import content.RawContent
import http.Endpoint
import http.RequestMethod
import request.RequestBuilder
import support.RequestUrls
import typeinfo.BodyTypeInfo
import kotlin.reflect.typeOf

/**
 * The program's own request blocks (a POST of an ApiPayload, without the Authorization header in
 * kind 2 and with it in kind 11) that R8 merged into SwitchLambda. Nothing builds these kinds, and
 * ApiPayload is not in the tree; the class stays out of the build. The kinds are the ones
 * SwitchLambda held under the same numbers.
 */
class UnbuiltRequestBlocks(
    @JvmField val first: Any?,
    @JvmField val kind: Int,
    @JvmField val second: Any?
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        when (kind) {
            2 -> {
                val builder = arg as RequestBuilder
                // This branch sends POST and strips any Authorization header before applying the
                // endpoint, so the request goes out without it. Kind 11 keeps the header.
                builder.method = RequestMethod.POST
                (builder.headers.values as MutableMap<String, Any?>).remove("Authorization")
                RequestUrls.applyEndpoint(builder, first as Endpoint)
                builder.body = second as ApiPayload
                val bodyClass = ApiPayload::class
                // typeOf failures of any kind are caught. The body type then carries the class
                // with a null type.
                val bodyType = try {
                    typeOf<ApiPayload>()
                } catch (e: Throwable) {
                    null
                }
                builder.bodyType = BodyTypeInfo(bodyClass, bodyType)
                return Unit
            }
            11 -> {
                val builder = arg as RequestBuilder
                builder.method = RequestMethod.POST
                RequestUrls.applyEndpoint(builder, first as Endpoint)
                val body = second
                // A null body is sent as EmptyBody but still declares the ApiPayload type.
                // RawContent is passed through with no body type.
                if (body == null) {
                    builder.body = EmptyBody
                    val bodyClass = ApiPayload::class
                    val bodyType = try {
                        typeOf<ApiPayload>()
                    } catch (e: Throwable) {
                        null
                    }
                    builder.bodyType = BodyTypeInfo(bodyClass, bodyType)
                } else if (body is RawContent) {
                    builder.body = body
                    builder.bodyType = null
                } else {
                    builder.body = body
                    val bodyClass = ApiPayload::class
                    val bodyType = try {
                        typeOf<ApiPayload>()
                    } catch (e: Throwable) {
                        null
                    }
                    builder.bodyType = BodyTypeInfo(bodyClass, bodyType)
                }
                return Unit
            }
            else -> throw IllegalArgumentException("UnbuiltRequestBlocks kind $kind")
        }
    }
}
