package com.peldelia;

@SuppressWarnings("unused")
public final class R
{
    private R() {
    }

    public final static class attr
    {
        public static int overlayMode = 2130969220;

        private attr() {
        }
    }

    public final static class color
    {

        public static int mz_border_gray = 2131100096;

        public static int mz_find_me = 2131100097;

        public static int mz_gray = 2131100098;

        public static int mz_white = 2131100099;

        public static int transparent = 2131100204;

        private color() {
        }
    }

    public final static class dimen
    {
        public static int mz_attribution_font_size = 2131166332;

        public static int mz_attribution_margin_bottom = 2131166333;

        public static int mz_attribution_margin_left = 2131166334;

        public static int mz_compass_button_height = 2131166335;

        public static int mz_compass_button_margin_left = 2131166336;

        public static int mz_compass_button_margin_top = 2131166337;

        public static int mz_compass_button_width = 2131166338;

        public static int mz_find_me_button_height = 2131166339;

        public static int mz_find_me_button_margin_right = 2131166340;

        public static int mz_find_me_button_margin_top = 2131166341;

        public static int mz_find_me_button_width = 2131166342;

        public static int mz_zoom_in_button_height = 2131166343;

        public static int mz_zoom_in_button_margin_bottom = 2131166344;

        public static int mz_zoom_in_button_margin_left = 2131166345;

        public static int mz_zoom_in_button_margin_right = 2131166346;

        public static int mz_zoom_in_button_margin_top = 2131166347;

        public static int mz_zoom_in_button_width = 2131166348;

        public static int mz_zoom_out_button_height = 2131166349;

        public static int mz_zoom_out_button_margin_bottom = 2131166350;

        public static int mz_zoom_out_button_margin_left = 2131166351;

        public static int mz_zoom_out_button_margin_right = 2131166352;

        public static int mz_zoom_out_button_margin_top = 2131166353;

        public static int mz_zoom_out_button_width = 2131166354;

        public static int number_52 = 2131166371;

        private dimen() {
        }
    }

    public final static class drawable
    {
        public static int ar_back = 2131230823;

        public static int ic_locate_icn = 2131231226;

        public static int ic_locate_icn_unpressed = 2131231227;

        public static int ic_maps_go = 2131231252;

        public static int peldelia = 2131231507;

        public static int mz_bg_ripple = 2131231523;

        public static int mz_bg_white_gray_border = 2131231524;

        public static int mz_compass = 2131231525;

        public static int mz_find_me = 2131231526;

        public static int mz_find_me_normal = 2131231527;

        public static int mz_find_me_pressed = 2131231528;

        public static int mz_zoom_in = 2131231529;

        public static int mz_zoom_out = 2131231530;

        private drawable() {
        }
    }

    public final static class id
    {
        public static int area_text = com.selraren.android.R.id.area_text;

        public static int back = com.selraren.android.R.id.back;

        public static int bottomnavigation = com.selraren.android.R.id.bottomnavigation;

        public static int com_here_logo = com.selraren.android.R.id.com_here_logo;

        public static int compassView = com.selraren.android.R.id.compassView;

        public static int fedbackcountmap = com.selraren.android.R.id.fedbackcountmap;

        public static int footerlayout = com.selraren.android.R.id.footerlayout;

        public static int headerView = com.selraren.android.R.id.headerView;

        public static int leg_indicator_icon = com.selraren.android.R.id.leg_indicator_icon;

        public static int leg_text = com.selraren.android.R.id.leg_text;

        public static int mapListView = com.selraren.android.R.id.mapListView;

        public static int map_banner_card = com.selraren.android.R.id.map_banner_card;

        public static int map_info = com.selraren.android.R.id.map_info;

        public static int map_sliding_panel = com.selraren.android.R.id.map_sliding_panel;

        public static int markupPickup = com.selraren.android.R.id.markupPickup;

        public static int nav_primary = com.selraren.android.R.id.nav_primary;

        public static int nav_secondary = com.selraren.android.R.id.nav_secondary;

        public static int nav_ternary = com.selraren.android.R.id.nav_ternary;

        public static int newMapdetailsholder = com.selraren.android.R.id.newMapdetailsholder;

        public static int new_map_slidingup = com.selraren.android.R.id.new_map_slidingup;

        public static int route_layout = com.selraren.android.R.id.route_layout;

        public static int search_cancel = com.selraren.android.R.id.search_cancel;

        public static int search_container = com.selraren.android.R.id.search_container;

        public static int timeView = com.selraren.android.R.id.timeView;

        public static int title_text = com.selraren.android.R.id.title_text;

        public static int toAddressMarkup = com.selraren.android.R.id.toAddressMarkup;

        public static int ar = 2131361944;

        public static int classic = 2131362183;

        public static int mz_attribution = 2131363042;

        public static int mz_compass = 2131363043;

        public static int mz_compass_background = 2131363044;

        public static int mz_compass_image = 2131363045;

        public static int mz_find_me = 2131363046;

        public static int mz_map_view = 2131363047;

        public static int mz_tangram_map = 2131363048;

        public static int mz_zoom_in = 2131363049;

        public static int mz_zoom_out = 2131363050;

        public static int sdk = 2131363553;

        private id() {
        }
    }

    public final static class layout
    {
        public static int mz_fragment_map = 2131558737;

        public static int mz_fragment_map_classic = 2131558738;

        public static int mz_view_compass = 2131558739;

        public static int mz_view_map = 2131558740;

        public static int mz_view_map_classic = 2131558741;

        public static int mz_view_map_classic_ar = 2131558742;

        private layout() {
        }
    }

    public final static class string
    {
        public static int app_name = 2131951718;

        public static int mz_attribution = 2131952103;

        public static int mz_compass = 2131952104;

        public static int mz_find_me = 2131952105;

        public static int mz_zoom_in = 2131952106;

        public static int mz_zoom_out = 2131952107;

        public static int tangram_version = 2131952282;

        private string() {
        }
    }

    public final static class styleable
    {

        public static int[] MapFragment = {2130969220};

        public static int MapFragment_overlayMode;

        public static int[] MapView = {2130969220};

        public static int MapView_overlayMode;

        private styleable() {
        }
    }

}
