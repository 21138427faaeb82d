package scanner;

/**
 * The map configuration the application holds (Justdialb2bApplication.setMapConfig/getMapConfig).
 */
public class ScannerConfig {
}
