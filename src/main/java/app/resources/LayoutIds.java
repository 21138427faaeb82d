package app.resources;

import com.selraren.android.R;

// Layout resource ids.
public abstract class LayoutIds {
	public static int item_load_more = R.layout.item_load_more;
	public static int item_notification = R.layout.item_notification;
	public static int fragment_notifications = R.layout.fragment_notifications;
	public static int fragment_notification_list = R.layout.fragment_notification_list;
	public static int fragment_notification_holder = R.layout.fragment_notification_holder;
	public static int custom_tab = R.layout.custom_tab;
}
