package app.resources;

/**
 * Resource ids read by name, by kind; each value is the id aapt gives the resource of that name.
 */
public final class R {
    private R() {
    }

    public final static class anim {
        public static int enter = com.selraren.android.R.anim.enter;
        public static int exit = com.selraren.android.R.anim.exit;
        public static int no_trans = com.selraren.android.R.anim.no_trans;
        public static int pop_in = com.selraren.android.R.anim.pop_in;

        private anim() {
        }
    }

    public final static class color {
        public static int blue_a68 = com.selraren.android.R.color.blue_a68;
        public static int grey_399 = com.selraren.android.R.color.grey_399;
        public static int muted_text_color = com.selraren.android.R.color.muted_text_color;
        public static int small_rating_txt = com.selraren.android.R.color.small_rating_txt;
        public static int transactional_text_color = com.selraren.android.R.color.transactional_text_color;

        private color() {
        }
    }

    public final static class drawable {
        public static int jd_noti = com.selraren.android.R.drawable.jd_noti;
        public static int logo_placeholder = com.selraren.android.R.drawable.logo_placeholder;

        private drawable() {
        }
    }

    public final static class id {
        public static int Name = com.selraren.android.R.id.Name;
        public static int abcdef = com.selraren.android.R.id.abcdef;
        public static int actionButtonLayout = com.selraren.android.R.id.actionButtonLayout;
        public static int actionLayout1 = com.selraren.android.R.id.actionLayout1;
        public static int back_btn = com.selraren.android.R.id.back_btn;
        public static int badgeImage = com.selraren.android.R.id.badgeImage;
        public static int badgeText1 = com.selraren.android.R.id.badgeText1;
        public static int badgeText2 = com.selraren.android.R.id.badgeText2;
        public static int banner_layout = com.selraren.android.R.id.banner_layout;
        public static int bestPriceLayoutle = com.selraren.android.R.id.bestPriceLayoutle;
        public static int btn_play = com.selraren.android.R.id.btn_play;
        public static int callStartLayout = com.selraren.android.R.id.callStartLayout;
        public static int cl_cta_one = com.selraren.android.R.id.cl_cta_one;
        public static int cl_cta_one_txt = com.selraren.android.R.id.cl_cta_one_txt;
        public static int distanceText = com.selraren.android.R.id.distanceText;
        public static int empty_text = com.selraren.android.R.id.empty_text;
        public static int extrasText = com.selraren.android.R.id.extrasText;
        public static int firstContractName = com.selraren.android.R.id.firstContractName;
        public static int firstSeparator = com.selraren.android.R.id.firstSeparator;
        public static int gcm_shimmer = com.selraren.android.R.id.gcm_shimmer;
        public static int hotel_header_layout = com.selraren.android.R.id.hotel_header_layout;
        public static int iconimage = com.selraren.android.R.id.iconimage;
        public static int infoText = com.selraren.android.R.id.infoText;
        public static int jd_rating = com.selraren.android.R.id.jd_rating;
        public static int logoImage = com.selraren.android.R.id.logoImage;
        public static int nameText = com.selraren.android.R.id.nameText;
        public static int numberListLayout = com.selraren.android.R.id.numberListLayout;
        public static int pdg_txt = com.selraren.android.R.id.pdg_txt;
        public static int price = com.selraren.android.R.id.price;
        public static int priceText = com.selraren.android.R.id.priceText;
        public static int product_image = com.selraren.android.R.id.product_image;
        public static int product_text_one = com.selraren.android.R.id.product_text_one;
        public static int product_text_two = com.selraren.android.R.id.product_text_two;
        public static int recyclerView = com.selraren.android.R.id.recyclerView;
        public static int rel_dial = com.selraren.android.R.id.rel_dial;
        public static int rel_info = com.selraren.android.R.id.rel_info;
        public static int rel_link = com.selraren.android.R.id.rel_link;
        public static int restaurant_name_textview = com.selraren.android.R.id.restaurant_name_textview;
        public static int secondContractName = com.selraren.android.R.id.secondContractName;
        public static int separator = com.selraren.android.R.id.separator;
        public static int statelayout = com.selraren.android.R.id.statelayout;
        public static int subTitleText = com.selraren.android.R.id.subTitleText;
        public static int tabListView = com.selraren.android.R.id.tabListView;
        public static int titleText = com.selraren.android.R.id.titleText;
        public static int trustedImage = com.selraren.android.R.id.trustedImage;
        public static int tv_catalog_pin = com.selraren.android.R.id.tv_catalog_pin;
        public static int tv_deals_v = com.selraren.android.R.id.tv_deals_v;
        public static int tv_fallback_button_text = com.selraren.android.R.id.tv_fallback_button_text;
        public static int txt_me = com.selraren.android.R.id.txt_me;
        public static int user_rating = com.selraren.android.R.id.user_rating;
        public static int verifiedImage = com.selraren.android.R.id.verifiedImage;
        public static int video_view = com.selraren.android.R.id.video_view;

        private id() {
        }
    }

    public final static class raw {
        public static int offer_tone = com.selraren.android.R.raw.offer_tone;

        private raw() {
        }
    }

    public final static class string {
        public static int defaultNotificationChannelId = com.selraren.android.R.string.defaultNotificationChannelId;
        public static int filter_loading_message = com.selraren.android.R.string.filter_loading_message;
        public static int ratings_text = com.selraren.android.R.string.ratings_text;
        public static int url_loading_message = com.selraren.android.R.string.url_loading_message;

        private string() {
        }
    }

    public final static class layout {
        public static int activity_all_review = com.selraren.android.R.layout.activity_all_review;

        private layout() {
        }
    }
}
