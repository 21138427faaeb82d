/*
 * Callback by which the scan options sheet reports the user's choice.
 */
package app.scanner;

public interface ScanOptionListener {
    int FIRST_OPTION = 1, SECOND_OPTION = 2, THIRD_OPTION = 3;

    void onOptionSelected(int selectedOption);
}
