/*
 * Four callbacks an action sheet fires, each passed an integer request code.
 */
package app.leads;

public interface ActionListener {

    void onPromptLogin(int requestCode);

    void onWhatsappNow(int requestCode);

    void onCallNow(int requestCode);

    void onSendEnquiry(int requestCode);
}
