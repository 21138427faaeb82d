// Stand-in for the barcode scanner library's scanner (not served by any registry), under the name the code uses.
// There is no camera here: a scan finds nothing and the result listener is not called.
package barcode;

import vision.Barcode;

public class BarcodeScanner {

    public interface OnResultListener {
        void onResult(Barcode barcode);
    }

    public final BarcodeScannerBuilder builder;
    private boolean scanning;

    BarcodeScanner(BarcodeScannerBuilder builder) {
        this.builder = builder;
    }

    public void startScan(boolean flashOn, int requestCode) {
        scanning = true;
    }

    public boolean isScanning() {
        return scanning;
    }
}
