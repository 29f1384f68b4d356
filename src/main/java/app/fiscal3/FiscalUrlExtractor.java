/*
 * Callback that completes a pending coroutine with the outcome of a barcode scan. Kind 0 receives
 * the barcodes found in a PDF, picks the first whose value is a URL on the fiscal receipt host,
 * and resumes with that URL, or with null when none match, including for an empty list. Kind 1
 * receives a failure and resumes with Unit, so the waiting code sees no exception. The
 * continuation is resumed exactly once per invoke.
 */
package app.fiscal3;

import android.net.Uri;
import android.util.Log;

import core.Unit;

import kotlinx.coroutines.CancellableContinuation;

import kotlin.jvm.functions.Function1;

import java.util.List;

import scan.ScanItem;

import scanner.ScanResult;

import text.IntegerParser;
import text.StringUtils;

import web.UrlValue;

public final class FiscalUrlExtractor implements Function1 {
    public final int kind;
    public final CancellableContinuation continuation;

    public FiscalUrlExtractor(PdfQrCodeExtractor extractor, CancellableContinuation cancellableContinuation) {
        this.kind = 0;
        this.continuation = cancellableContinuation;
    }

    public FiscalUrlExtractor(CancellableContinuation cancellableContinuation) {
        this.kind = 1;
        this.continuation = cancellableContinuation;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                List list = (List) obj;
                Log.d("PdfQrCodeExtractor", "Found " + list.size() + " barcodes in PDF");
                for (Object element : list) {
                    ScanResult scanResult = ((ScanItem) element).result;
                    int type = scanResult.getType();
                    String str = null;
                    // type 8 carries a URL value, type 7 is checked as raw text
                    if (type != 7) {
                        if (type == 8) {
                            UrlValue url = scanResult.getUrl();
                            if (url != null) {
                                str = url.value;
                            }
                        }
                    } else {
                        String text = scanResult.getText();
                        // Text barcodes count only when they start with http, which also lets
                        // https through because it shares that prefix.
                        if (text != null && IntegerParser.startsWith(text, "http", false)) {
                            str = text;
                        }
                    }
                    // The host parsed from the value must be the fiscal receipt host or one of its
                    // subdomains; other barcode types leave str null and are skipped.
                    String host = str != null ? Uri.parse(str).getHost() : null;
                    String webHost = app.certificates.ReceiptFetcher.Companion.getWebHost();
                    // With webHost H, a host equal to H in any letter case, or ending in .H,
                    // passes; a host such as xH without the dot fails.
                    if (host != null && (host.equalsIgnoreCase(webHost) || host.toLowerCase().endsWith("." + webHost))) {
                        Log.d("PdfQrCodeExtractor", "Found valid fiscal receipt URL: ".concat(str));
                        // Returning right after the resume stops the loop, so later barcodes
                        // cannot resume the continuation a second time.
                        this.continuation.resumeWith(str);
                        return Unit.INSTANCE;
                    }
                }
                Log.d("PdfQrCodeExtractor", "No valid fiscal receipt QR code found in PDF");
                this.continuation.resumeWith(null);
                return Unit.INSTANCE;
            default:
                Throwable th = (Throwable) obj;
                this.continuation.resumeWith(Unit.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
