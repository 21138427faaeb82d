// Stand-in for the barcode scanner library's builder (not served by any registry), under the name the code uses:
// keeps the scan settings.
package barcode;

import android.app.Activity;

public class BarcodeScannerBuilder {
    public Activity activity;
    public boolean autoFocus;
    public boolean bleep;
    public boolean backFacing;
    public boolean centerTracker;
    public String text;
    public int barcodeFormats;
    public BarcodeScanner.OnResultListener resultListener;

    public BarcodeScannerBuilder withActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public BarcodeScannerBuilder withEnableAutoFocus(boolean autoFocus) {
        this.autoFocus = autoFocus;
        return this;
    }

    public BarcodeScannerBuilder withBleepEnabled(boolean bleep) {
        this.bleep = bleep;
        return this;
    }

    public BarcodeScannerBuilder withBackfacingCamera() {
        this.backFacing = true;
        return this;
    }

    public BarcodeScannerBuilder withCenterTracker() {
        this.centerTracker = true;
        return this;
    }

    public BarcodeScannerBuilder withText(String text) {
        this.text = text;
        return this;
    }

    public BarcodeScannerBuilder withBarcodeFormats(int barcodeFormats) {
        this.barcodeFormats = barcodeFormats;
        return this;
    }

    public BarcodeScannerBuilder withResultListener(BarcodeScanner.OnResultListener resultListener) {
        this.resultListener = resultListener;
        return this;
    }

    public BarcodeScanner build() {
        return new BarcodeScanner(this);
    }
}
