package app.network

import net.lorsavia.zw.wiiva.data.remote.SecureFiscalGatewayService
import retrofit2.Retrofit

/**
 * Builds the fiscal gateway service on demand from the Retrofit instance that [retrofitFactory]
 * gives. A device that is not activated has no secure client, so the factory gives null and so
 * does this: callers report "not activated" then. The graph binds it twice, over the normal and
 * the alternative secure Retrofit (as the API factory and the health-check service factory).
 */
class SecureGatewayServiceFactory(
    private val retrofitFactory: () -> Any?
) : () -> SecureFiscalGatewayService? {

    override fun invoke(): SecureFiscalGatewayService? =
        (retrofitFactory() as Retrofit?)?.create(SecureFiscalGatewayService::class.java)
}
