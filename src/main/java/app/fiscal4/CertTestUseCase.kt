/*
 * Runs two separate suspend flows for a POS app: a certificate-store self-test and an order
 * submit-and-print sequence. The self-test builds one certificate store and reports every step
 * through the caller's emitState callback as Loading, InfoState, SuccessResult or ErrorState
 * values. Most failing checks are reported and the run goes on, and only an escaping exception
 * ends it early. The order flow reads repositories and the view model from the given POSFragment,
 * writes results into the two Compose states, and stops quietly at the first missing value. The
 * companion object wraps the order flow as a coroutine body.
 */
package app.fiscal4

import androidx.compose.runtime.MutableState
import app.certificates.CertificateManager as CertificateStore
import app.fiscal4.MigrationState as TestState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull
import kotlin.coroutines.Continuation
import net.lorsavia.zw.wiiva.domain.model.Order
import net.lorsavia.zw.wiiva.ui.pos.POSFragment
import app.pos.ui.toOrder
import app.pos.ui.AutoPrintOrder

/**
 * Holds no state, so a new instance can be created for each call.
 */
class CertTestUseCase {

    /**
     * Run the full certificate-manager test sequence, emitting state transitions.
     */
    suspend fun runCertTest(
        generator: CertificateGenerator,
        emitState: suspend (TestState) -> Unit
    ) {
        // States reach the caller in exactly this order because each emitState call is awaited
        // before the next step starts.
        emitState(Loading("Starting certificate manager test..."))
        try {
            // Every later step uses this one store instance, built from the generator's context.
            val certificateStore = CertificateStore(generator.context)
            emitState(Loading("Generating CSR..."))
            // The second argument differs on each run because it appends the current millisecond
            // count to "TEST".
            val csr = certificateStore.generateCsr(
                12345,
                "TEST" + System.currentTimeMillis()
            )
            emitState(InfoState("CSR Generated: \n$csr"))

            // Test key pair
            emitState(Loading("Testing key pair storage and retrieval..."))
            // A null key pair is reported as an error, but the run continues to the certificate
            // steps.
            val keyPair = certificateStore.loadKeyPair()
            if (keyPair == null) {
                emitState(ErrorState("Failed to retrieve key pair from secure storage"))
            } else {
                emitState(SuccessResult("Key pair successfully retrieved from secure storage"))

                val publicKeyFormat = keyPair.public.format
                val publicKeyAlgorithm = keyPair.public.algorithm
                val privateKeyFormat = keyPair.private.format
                val privateKeyAlgorithm = keyPair.private.algorithm
                emitState(InfoState("Public key - Format: $publicKeyFormat, Algorithm: $publicKeyAlgorithm"))
                emitState(InfoState("Private key - Format: $privateKeyFormat, Algorithm: $privateKeyAlgorithm"))

                // Verify key pair can be used for signing
                try {
                    val testData = "Test data for signature".toByteArray()
                    // One Signature object both signs and verifies; initVerify resets it, so the
                    // same bytes must be fed again. A true result shows that the private and
                    // public keys form a working pair.
                    val signature = java.security.Signature.getInstance("SHA256withECDSA")
                    signature.initSign(keyPair.private)
                    signature.update(testData)
                    val signedData = signature.sign()
                    signature.initVerify(keyPair.public)
                    signature.update(testData)
                    val isVerified = signature.verify(signedData)
                    if (isVerified) {
                        emitState(SuccessResult("Key pair signature test passed"))
                    } else {
                        emitState(ErrorState("Key pair signature verification failed"))
                    }
                } catch (e: Exception) {
                    emitState(ErrorState("Key pair signature test failed: ${e.message}"))
                }
            }

            // Test device certificate
            emitState(Loading("Testing certificate storage and retrieval..."))
            // If loadKeyPair returned null, the !! throws here, and the outer catch then emits one
            // final ErrorState in place of CompleteState.
            val testCertificateBytes = generator.buildProductionCertificate(keyPair!!)
            emitState(InfoState("Generated test certificate"))

            certificateStore.storeDeviceCertificate(testCertificateBytes)
            emitState(InfoState("Certificate stored in device storage"))

            val storedCertBytes = certificateStore.readDeviceCertificate()
            if (storedCertBytes == null) {
                emitState(ErrorState("Failed to retrieve certificate from storage"))
            } else {
                emitState(SuccessResult("Certificate successfully retrieved from storage"))

                if (storedCertBytes == testCertificateBytes) {
                    emitState(SuccessResult("Certificate verification passed"))
                } else {
                    emitState(ErrorState("Certificate verification failed - certificates don't match"))
                }
            }

            // Test cert/key match
            emitState(Loading("Verifying certificate and key pair match..."))
            // A false result is only reported and does not stop the run.
            val certKeyMatches = certificateStore.verifyCertKeyPair()
            if (certKeyMatches) {
                emitState(SuccessResult("Certificate and key pair match test passed"))
            } else {
                emitState(ErrorState("Certificate and key pair match test failed"))
            }

            // Test server certificate
            emitState(Loading("Testing server certificate storage and retrieval..."))
            // The server certificate is built from the same key pair and stored apart from the
            // device certificate.
            val testServerCertBytes = generator.buildTestCertificate(keyPair)
            certificateStore.storeServerCertificate(testServerCertBytes)
            emitState(InfoState("Server certificate stored"))

            val storedServerCertBytes = certificateStore.readServerCertificate()
            if (storedServerCertBytes == null) {
                emitState(ErrorState("Failed to retrieve server certificate"))
            } else {
                emitState(SuccessResult("Server certificate successfully retrieved"))

                if (storedServerCertBytes == testServerCertBytes) {
                    emitState(SuccessResult("Server certificate verification passed"))
                } else {
                    emitState(ErrorState("Server certificate verification failed - certificates don't match"))
                }
            }

            // Test HTTP client
            emitState(Loading("Creating secure HTTP client..."))
            try {
                // The returned client is discarded; the step only checks whether creating it
                // throws.
                certificateStore.createSecureHttpClient()
                emitState(SuccessResult("Secure HTTP client created successfully"))
            } catch (e: Exception) {
                emitState(ErrorState("Failed to create secure HTTP client: ${e.message}"))
            }

            // Reached whenever nothing escaped, even if earlier steps emitted ErrorState.
            emitState(CompleteState())
        } catch (e: Exception) {
            android.util.Log.e("CertTestUseCase", "Error during test", e)
            emitState(ErrorState("Test failed with exception: ${e.message}"))
        }
    }

    /**
     * Execute the multi-step order submit flow: check open order, submit if needed, fetch, print.
     */
    suspend fun submitOrderFlow(
        fragment: POSFragment,
        tableName: String,
        currentOrderState: MutableState<Order?>,
        hasSubmittedState: MutableState<Boolean>
    ) {
        try {
            // Without a current user id the flow ends with no state change.
            val userId = fragment.userRepository.getCurrentUserId() ?: return
            val deviceId = fragment.preferencesRepository.loadLogs()

            // firstOrNull takes only the first value the flow emits. If an open order already
            // exists, it is shown and marked as submitted, and nothing new is submitted or
            // printed.
            val order = fragment.posViewModel.findOpenOrder(tableName, deviceId).firstOrNull()
            if (order != null) {
                currentOrderState.value = order
                POSFragment.setBoolStateCopy(hasSubmittedState, true)
                return
            }

            val result = fragment.posViewModel.submitOrder(
                tableName,
                userId,
                null,
                false
            )
            // A failed submit is logged and the flow stops before fetching or printing.
            if (result.isFailure) {
                android.util.Log.e("POSFragment", "Error submitting order: ${result.exceptionOrNull()?.message}")
                return
            }
            // When this returns false, the order stays submitted but no receipt is printed.
            if (!fragment.preferencesRepository.loadTemplates()) return

            // A null deviceId falls back to "local". A null fetch result or a null toOrder
            // conversion ends the flow without printing.
            val fetchedOrder = fragment.orderRepository.fetchOrder(tableName, deviceId ?: "local")?.toOrder() ?: return
            val receipt = POSFragment.buildReceipt(fragment, fetchedOrder)
            // The print flow is collected by an AutoPrintOrder built from the fetched order, the
            // user id and 1.
            fragment.printReceiptUseCase.printReceipt(receipt, fragment.requireActivity())
                .collect(AutoPrintOrder(fragment, fetchedOrder, userId, 1))
        } catch (e: Exception) {
            // Errors from every step are logged here, so none reach the launching coroutine.
            android.util.Log.e("POSFragment", "Error in submit order flow", e)
        }
    }

    companion object {
        /** The order submit flow as the coroutine body that the POS screen launches (PosActionLambda 0). */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun submitOrderTask(
            fragment: POSFragment,
            tableName: String,
            currentOrderState: MutableState<Order?>,
            hasSubmittedState: MutableState<Boolean>
        ): Function2<CoroutineScope, Continuation<Unit>, Any?> {
            val block: suspend CoroutineScope.() -> Unit =
                { CertTestUseCase().submitOrderFlow(fragment, tableName, currentOrderState, hasSubmittedState) }
            // On the JVM a suspend lambda with a receiver is also a Function2 of that receiver and
            // a Continuation, so this unchecked cast lets callers that expect that shape launch
            // it. Each launch creates a fresh CertTestUseCase.
            return block as Function2<CoroutineScope, Continuation<Unit>, Any?>
        }
    }
}
