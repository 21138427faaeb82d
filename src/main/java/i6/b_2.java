package i6;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.listener.StateUpdatedListener;

/**
 * Adds no members of its own; everything comes from StateUpdatedListener.
 */
public interface b_2 extends StateUpdatedListener<InstallState> {
}
