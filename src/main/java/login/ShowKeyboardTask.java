/*
 * Focuses the fragment's phone field and forces the soft keyboard open; onPhoneTouch posts it with
 * a 100 ms delay, and it needs the fragment still attached.
 */
package login;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

public class ShowKeyboardTask implements Runnable {
    private final LoginFragment fragment;

    public ShowKeyboardTask(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        LoginFragment.getPhoneField(fragment).requestFocus();
        InputMethodManager mgr = (InputMethodManager) fragment.getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        mgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }
}
