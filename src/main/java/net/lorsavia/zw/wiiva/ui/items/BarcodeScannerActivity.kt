/*
 * Opens a camera preview screen and makes sure the camera permission is held. If it is already
 * granted, or once the request is granted, it obtains a camera provider asynchronously and keeps
 * it in cameraProvider. A denied request, the cancel button and the back button all end the
 * activity with RESULT_CANCELED.
 */
package net.lorsavia.zw.wiiva.ui.items

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.Button
import android.widget.Toast
import androidx.camera.view.PreviewView
import d0.h0_2
import h.a_2
import j.g_2
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import net.lorsavia.zw.wiiva.staging.R
import o5.b_2
import app.printsync.g8_2
import app.printsync.a
import u6.a
import x0.f_2

class BarcodeScannerActivity : g_2() {

    private lateinit var previewView: PreviewView
    private lateinit var cameraExecutor: ExecutorService
    /**
     * Stays null until the provider future's listener runs.
     */
    private var cameraProvider: h0_2? = null

    /**
     * Comparing with true also treats a null answer as a refusal.
     */
    private val permissionLauncher = o({ isGranted ->
        if (isGranted == true) {
            val cameraProviderFuture = g8_2.a(this)
            cameraProviderFuture.a({
                // The cast throws ClassCastException if the future's value is not an h0_2.
                cameraProvider = cameraProviderFuture.get() as h0_2
            }, b_2.d(this))
        } else {
            Toast.makeText(
                this,
                "Camera permission is required for barcode scanning",
                Toast.LENGTH_LONG
            ).show()
            setResult(RESULT_CANCELED)
            finish()
        }
    }, a_2(4))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_barcode_scanner)
        
        previewView = findViewById<PreviewView>(R.id.preview_view)!!
        // One worker thread for camera work, released by shutdown in onDestroy.
        cameraExecutor = Executors.newSingleThreadExecutor()

        // Set up cancel button click listener
        findViewById<Button>(R.id.btn_cancel)!!.setOnClickListener {
            setResult(RESULT_CANCELED)
            finish()
        }

        // Check camera permission
        if (b_2.a(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            // Static field read kept for its class-initialization side effect
            f_2.b
            val cameraProviderFuture = g8_2.a(this)
            cameraProviderFuture.a({
                cameraProvider = cameraProviderFuture.get() as h0_2
            }, b_2.d(this))
        } else {
            // Continues in permissionLauncher's callback, which either loads the provider or
            // finishes.
            permissionLauncher.a(Manifest.permission.CAMERA)
        }
    }

    override fun onBackPressed() {
        // Set before the superclass handles back, so the caller sees cancellation.
        setResult(RESULT_CANCELED)
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        cameraExecutor.shutdown()
    }
}
