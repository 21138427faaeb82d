package app.home;

/**
 * The reload callback (LoadMoreListener) under the name the result lists and the category screen
 * use for it.
 */
public interface ActionCallback extends LoadMoreListener {
}
