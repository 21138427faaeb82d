package resources;

/**
 * Resource ids read by name, by kind; each value is the id aapt gives the resource of that name.
 */
public final class R {
    private R() {
    }

    public final static class id {
        public static int btn_camera = com.selraren.android.R.id.btn_camera;
        public static int btn_remove = com.selraren.android.R.id.btn_remove;
        public static int businessName = com.selraren.android.R.id.businessName;
        public static int businessTitle = com.selraren.android.R.id.businessTitle;
        public static int iv_upload_image = com.selraren.android.R.id.iv_upload_image;
        public static int ll_rating_carousel = com.selraren.android.R.id.ll_rating_carousel;
        public static int loading_image = com.selraren.android.R.id.loading_image;
        public static int photo_scrollview = com.selraren.android.R.id.photo_scrollview;
        public static int photos_container = com.selraren.android.R.id.photos_container;
        public static int ratingLabel = com.selraren.android.R.id.ratingLabel;
        public static int rating_container = com.selraren.android.R.id.rating_container;
        public static int ratingsView = com.selraren.android.R.id.ratingsView;
        public static int rl_back = com.selraren.android.R.id.rl_back;
        public static int rl_rating_loading = com.selraren.android.R.id.rl_rating_loading;
        public static int rl_review = com.selraren.android.R.id.rl_review;
        public static int rl_submit = com.selraren.android.R.id.rl_submit;
        public static int rl_top_layout = com.selraren.android.R.id.rl_top_layout;
        public static int tv_header = com.selraren.android.R.id.tv_header;
        public static int tv_product_title = com.selraren.android.R.id.tv_product_title;
        public static int tv_submit = com.selraren.android.R.id.tv_submit;
        public static int view_bn = com.selraren.android.R.id.view_bn;
        public static int write_review_text = com.selraren.android.R.id.write_review_text;

        private id() {
        }
    }

    public final static class string {
        public static int item_upload_error = com.selraren.android.R.string.item_upload_error;
        public static int network_error_message = com.selraren.android.R.string.network_error_message;
        public static int no_network_message = com.selraren.android.R.string.no_network_message;
        public static int overall_rating = com.selraren.android.R.string.overall_rating;
        public static int ratingsaved = com.selraren.android.R.string.ratingsaved;
        public static int review_photos = com.selraren.android.R.string.review_photos;
        public static int select_rating = com.selraren.android.R.string.select_rating;
        public static int successfully = com.selraren.android.R.string.successfully;

        private string() {
        }
    }

    public final static class layout {
        public static int rating_layout = com.selraren.android.R.layout.rating_layout;
        public static int submit_layout_image = com.selraren.android.R.layout.submit_layout_image;
        public static int popup_ratingbar = com.selraren.android.R.layout.popup_ratingbar;

        private layout() {
        }
    }
}
