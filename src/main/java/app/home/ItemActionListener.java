package app.home;

public interface ItemActionListener {

    boolean hasMore();

    void onItemClick(int position);

    void onPageSelected(int position);

}
