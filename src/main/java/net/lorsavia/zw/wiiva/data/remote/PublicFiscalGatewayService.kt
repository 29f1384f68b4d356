package net.lorsavia.zw.wiiva.data.remote

import net.lorsavia.zw.wiiva.data.dto.request.RegisterDeviceRequestDto
import net.lorsavia.zw.wiiva.data.dto.response.GetServerCertificateResponseDto
import net.lorsavia.zw.wiiva.data.dto.response.RegisterDeviceResponseDto
import net.lorsavia.zw.wiiva.data.dto.response.VerifyTaxpayerInformationResponseDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Public Fiscal Gateway API - Public/ endpoints
 */
interface PublicFiscalGatewayService {
    
    /**
     * GetServerCertificate - Get the server certificate
     */
    @GET("Public/v1/GetServerCertificate")
    suspend fun getServerCertificate(
        @Query("thumbprint") thumbprint: String? = null,
        @Header("DeviceModelName") deviceModelName: String,
        @Header("DeviceModelVersion") deviceModelVersion: String
    ): Response<GetServerCertificateResponseDto>

    /**
     * VerifyTaxpayerInformation - Verify taxpayer details of a device
     */
    @GET("Public/v1/{deviceID}/VerifyTaxpayerInformation")
    suspend fun verifyTaxpayerInformation(
        @Path("deviceID") deviceId: Int,
        @Query("activationKey") activationKey: String,
        @Query("deviceSerialNo") deviceSerialNo: String,
        @Header("DeviceModelName") deviceModelName: String,
        @Header("DeviceModelVersion") deviceModelVersion: String
    ): Response<VerifyTaxpayerInformationResponseDto>

    /**
     * RegisterDevice - Register a device
     */
    @POST("Public/v1/{deviceID}/RegisterDevice")
    suspend fun registerDevice(
        @Path("deviceID") deviceId: Int,
        @Body registerDeviceRequest: RegisterDeviceRequestDto,
        @Header("DeviceModelName") deviceModelName: String,
        @Header("DeviceModelVersion") deviceModelVersion: String
    ): Response<RegisterDeviceResponseDto>
}
