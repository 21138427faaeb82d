/*
 * Runs prompts in the order they were added. Each prompt's onDismissed is set to showNext, so
 * closing one, by timeout or touch, opens the next. complete checks done, so the listener fires
 * once per show() run.
 */
package tooltip;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows tips one after another, each for its own time, and tells the listener when the last is
 * gone or the tour was ended with finish().
 */
public class ToolkitTour {

    public interface Listener {
        void onComplete();
    }

    private final List<ToolkitPopup> prompts = new ArrayList<>();
    /**
     * Parallel to prompts: index i holds the duration for prompt i.
     */
    private final List<Long> durations = new ArrayList<>();
    private Listener listener;
    private int current = -1;
    private boolean done;

    public ToolkitTour addPrompt(ToolkitPopup prompt, long millis) {
        if (prompt != null) {
            prompts.add(prompt);
            durations.add(millis);
        }
        return this;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void show() {
        current = -1;
        done = false;
        showNext();
    }

    private void showNext() {
        // current is advanced before the checks: with two prompts, dismissing prompt 1 moves
        // current to 2, which equals the size, so the tour completes.
        current++;
        if (done) {
            return;
        }
        if (current >= prompts.size()) {
            complete();
            return;
        }
        ToolkitPopup prompt = prompts.get(current);
        prompt.onDismissed = this::showNext;
        prompt.showFor(durations.get(current));
    }

    public void finish() {
        if (current >= 0 && current < prompts.size()) {
            // The prompt is unhooked first so this dismissal does not start the next prompt.
            prompts.get(current).onDismissed = null;
            prompts.get(current).dismiss();
        }
        complete();
    }

    private void complete() {
        if (!done) {
            done = true;
            if (listener != null) {
                listener.onComplete();
            }
        }
    }
}
