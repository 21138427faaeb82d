package app.scanner;

/**
 * Receives the option the user picked from the scan sheet.
 */
public interface ScanOptionListener {
    void onOptionSelected(int selectedOption);
}
