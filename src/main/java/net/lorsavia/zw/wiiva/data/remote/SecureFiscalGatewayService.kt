package net.lorsavia.zw.wiiva.data.remote

import net.lorsavia.zw.wiiva.data.dto.request.CloseDayRequestDto
import net.lorsavia.zw.wiiva.data.dto.request.IssueCertificateRequestDto
import net.lorsavia.zw.wiiva.data.dto.request.OpenDayRequestDto
import net.lorsavia.zw.wiiva.data.dto.request.SubmitReceiptRequestDto
import net.lorsavia.zw.wiiva.data.dto.response.CloseDayResponseDto
import net.lorsavia.zw.wiiva.data.dto.response.GetConfigResponseDto
import net.lorsavia.zw.wiiva.data.dto.response.GetStatusResponseDto
import net.lorsavia.zw.wiiva.data.dto.response.IssueCertificateResponseDto
import net.lorsavia.zw.wiiva.data.dto.response.OpenDayResponseDto
import net.lorsavia.zw.wiiva.data.dto.response.PingResponseDto
import net.lorsavia.zw.wiiva.data.dto.response.SubmitFileResponseDto
import net.lorsavia.zw.wiiva.data.dto.response.SubmitReceiptResponseDto
import net.lorsavia.zw.wiiva.data.dto.response.SubmittedFileHeaderDtoListResponse
import http.body.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Secure Fiscal Gateway API - Device/ endpoints
 * 
 * NOTE: RegisterDevice and VerifyTaxpayerInformation are on PublicFiscalGatewayService
 */
interface SecureFiscalGatewayService {

    /**
     * IssueCertificate
     * Issues a certificate for the device.
     */
    @POST("Device/v1/{deviceID}/IssueCertificate")
    suspend fun issueCertificate(
        @Path("deviceID") deviceId: Int,
        @Body request: IssueCertificateRequestDto,
        @Header("DeviceModelName") deviceModelName: String,
        @Header("DeviceModelVersion") deviceModelVersion: String
    ): Response<IssueCertificateResponseDto>

    /**
     * OpenDay
     * Opens a new fiscal day.
     */
    @POST("Device/v1/{deviceID}/OpenDay")
    suspend fun openDay(
        @Path("deviceID") deviceId: Int,
        @Body request: OpenDayRequestDto,
        @Header("DeviceModelName") deviceModelName: String,
        @Header("DeviceModelVersion") deviceModelVersion: String
    ): Response<OpenDayResponseDto>

    /**
     * SubmitReceipt
     * Submits a fiscal receipt.
     */
    @POST("Device/v1/{deviceID}/SubmitReceipt")
    suspend fun submitReceipt(
        @Path("deviceID") deviceId: Int,
        @Body request: SubmitReceiptRequestDto,
        @Header("DeviceModelName") deviceModelName: String,
        @Header("DeviceModelVersion") deviceModelVersion: String
    ): Response<SubmitReceiptResponseDto>

    /**
     * Ping
     */
    @POST("Device/v1/{deviceID}/Ping")
    suspend fun ping(
        @Path("deviceID") deviceId: Int,
        @Header("DeviceModelName") deviceModelName: String,
        @Header("DeviceModelVersion") deviceModelVersion: String
    ): Response<PingResponseDto>

    /**
     * GetConfig
     * Retrieves the device configuration.
     */
    @GET("Device/v1/{deviceID}/GetConfig")
    suspend fun getConfig(
        @Path("deviceID") deviceId: Int,
        @Header("DeviceModelName") deviceModelName: String,
        @Header("DeviceModelVersion") deviceModelVersion: String
    ): Response<GetConfigResponseDto>

    /**
     * GetStatus
     * Retrieves the device status.
     */
    @GET("Device/v1/{deviceID}/GetStatus")
    suspend fun getStatus(
        @Path("deviceID") deviceId: Int,
        @Header("DeviceModelName") deviceModelName: String,
        @Header("DeviceModelVersion") deviceModelVersion: String
    ): Response<GetStatusResponseDto>

    /**
     * SubmittedFileList
     * Retrieves list of submitted files
     */
    @GET("Device/v1/{deviceID}/SubmittedFileList")
    suspend fun getSubmittedFileList(
        @Path("deviceID") deviceId: Int,
        @Query("FileUploadedFrom") fileUploadedFrom: String,
        @Query("FileUploadedTill") fileUploadedTill: String,
        @Query("Offset") offset: Int,
        @Query("Limit") limit: Int,
        @Header("DeviceModelName") deviceModelName: String,
        @Header("DeviceModelVersion") deviceModelVersion: String
    ): Response<SubmittedFileHeaderDtoListResponse>

    /**
     * SubmitFile
     * Uploads a file
     */
    @POST("Device/v1/{deviceID}/SubmitFile")
    suspend fun submitFile(
        @Path("deviceID") deviceId: Int,
        @Body file: RequestBody,
        @Header("DeviceModelName") deviceModelName: String,
        @Header("DeviceModelVersion") deviceModelVersion: String
    ): Response<SubmitFileResponseDto>

    /**
     * CloseDay
     * Closes the fiscal day.
     */
    @POST("Device/v1/{deviceID}/CloseDay")
    suspend fun closeDay(
        @Path("deviceID") deviceId: Int,
        @Body request: CloseDayRequestDto,
        @Header("DeviceModelName") deviceModelName: String,
        @Header("DeviceModelVersion") deviceModelVersion: String
    ): Response<CloseDayResponseDto>
}
