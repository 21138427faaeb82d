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
	public static int itemLead = R.layout.item_lead;
	public static int itemLoadMore = R.layout.item_load_more_footer;
	public static int about_fragment = R.layout.about_fragment;
	public static int help_menu_item = R.layout.help_menu_item;
	public static int privacyFragment = R.layout.privacy_fragment;
	public static int support_fragment = R.layout.support_fragment;
	public static int preference_user_name = R.layout.preference_user_name;
	public static int actionSheet = R.layout.action_sheet;
	public static int leadDetailFragment = R.layout.lead_detail_fragment;
	public static int folderFragment = R.layout.folder_fragment;
	public static int help_menu_fragment = R.layout.help_menu_fragment;
	public static int lineitem3Layout = R.layout.lineitem3_layout;
	public static int lineitem4Layout = R.layout.lineitem4_layout;
	public static int fragmentFolderDetails = R.layout.fragment_folder_details;
	public static int albumItem = R.layout.album_item;
	public static int galleryImageItem = R.layout.gallery_image_item;
	public static int loadingFooter = R.layout.loading_footer;
	public static int item_lead_banner = R.layout.item_lead_banner;
	public static int item_lead_qa = R.layout.item_lead_qa;
	public static int item_lead_text = R.layout.item_lead_text;
	public static int item_empty = R.layout.item_empty;
	public static int trackingEventItem = R.layout.tracking_event_item;
	public static int attachmentItem = R.layout.attachment_item;
	public static int confirmDeliveryDialog = R.layout.confirm_delivery_dialog;
	public static int orderActionDialog = R.layout.order_action_dialog;
	public static int purchaseOrderDialog = R.layout.purchase_order_dialog;
	public static int paymentDetailItem = R.layout.payment_detail_item;
	public static int paymentPopupDialog = R.layout.payment_popup_dialog;
	public static int selectedFileItem = R.layout.selected_file_item;
	public static int refundDetailDialog = R.layout.refund_detail_dialog;
	public static int orderDetailFragment = R.layout.order_detail_fragment;
	public static int fragment_manage_order = R.layout.fragment_manage_order;
	public static int loadMoreItem = R.layout.load_more_item;
	public static int manageOrderItem = R.layout.manage_order_item;
	public static int fragmentWebPayment = R.layout.fragment_web_payment;
	public static int activity_pdf_view = R.layout.activity_pdf_view;
}
