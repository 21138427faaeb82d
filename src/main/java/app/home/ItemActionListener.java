package app.home;

public interface ItemActionListener {

    boolean hasMore();

    void onItemClick(int position);

    void onPageSelected(int position);


    /** Whether the host's playback is paused (a host that pauses overrides this). */
    default boolean isPaused() {
        return false;
    }

}
