package com.taltato.token;

public final class R {
    private R() {
    }

    public static final class styleable {
        public static final int NtAvatarView_avatar_size = 0;
        public static final int NtAvatarView_avatar_style = 1;
        public static final int NtAvatarView_imageRes = 2;
        public static final int NtAvatarView_imageUri = 3;
        public static final int NtAvatarView_nt_dot = 4;
        public static final int NtAvatarView_text = 5;
        public static final int NtButton_android_enabled = 0;
        public static final int NtButton_ntDrawable = 1;
        public static final int NtButton_ntSize = 2;
        public static final int NtButton_ntStyle = 3;
        public static final int NtButton_ntText = 4;
        public static final int NtCheckBox_backgroundColor = 0;
        public static final int NtCheckBox_circleStyle = 1;
        public static final int NtCheckBox_outlineColor = 2;
        public static final int NtImageSelection_imageRes = 0;
        public static final int NtImageSelection_imageUri = 1;
        public static final int NtRadioButton_backgroundColor = 0;
        public static final int NtRadioButton_outlineColor = 1;
        public static final int NtTopNavigationBar_isOnTop = 0;
        public static final int NtTopNavigationBar_leadingIcon = 1;
        public static final int NtTopNavigationBar_title = 2;
        public static final int NtTopNavigationBar_trail_icon_1 = 3;
        public static final int NtTopNavigationBar_trail_icon_2 = 4;
        public static final int NtTopNavigationBar_trail_icon_3 = 5;
        public static final int NtTopNavigationBar_type = 6;
        public static final int[] NtAvatarView = {R.attr.avatar_size, R.attr.avatar_style, R.attr.imageRes, R.attr.imageUri, R.attr.nt_dot, R.attr.text};
        public static final int[] NtButton = {16842766, R.attr.ntDrawable, R.attr.ntSize, R.attr.ntStyle, R.attr.ntText};
        public static final int[] NtCheckBox = {R.attr.backgroundColor, R.attr.circleStyle, R.attr.outlineColor};
        public static final int[] NtImageSelection = {R.attr.imageRes, R.attr.imageUri};
        public static final int[] NtRadioButton = {R.attr.backgroundColor, R.attr.outlineColor};
        public static final int[] NtTopNavigationBar = {R.attr.isOnTop, R.attr.leadingIcon, R.attr.title, R.attr.trail_icon_1, R.attr.trail_icon_2, R.attr.trail_icon_3, R.attr.type};

        private styleable() {
        }
    }

    public static final class color {
        public static final int color_base = 2131034156;
        public static final int color_border_alert = 2131034157;
        public static final int color_border_darker;
        public static final int color_border_default;
        public static final int color_border_focused = 2131034160;
        public static final int color_border_lighter = 2131034161;
        public static final int color_border_universal;
        public static final int color_icon_alert = 2131034163;
        public static final int color_icon_disable = 2131034164;
        public static final int color_icon_primary;
        public static final int color_icon_primary_inverted;
        public static final int color_icon_secondary = 2131034167;
        public static final int color_icon_secondary_inverted = 2131034168;
        public static final int color_icon_tertiary = 2131034169;
        public static final int color_status_bar_ai_usage = 2131034170;
        public static final int color_status_bar_permission = 2131034171;
        public static final int color_surface_accent = 2131034172;
        public static final int color_surface_on_primary = 2131034173;
        public static final int color_surface_on_secondary = 2131034174;
        public static final int color_surface_overlay = 2131034175;
        public static final int color_surface_overlay_subtle = 2131034176;
        public static final int color_surface_primary;
        public static final int color_surface_secondary;
        public static final int color_surface_tertiary;
        public static final int color_text_alert = 2131034180;
        public static final int color_text_primary;
        public static final int color_text_primary_inverted;
        public static final int color_text_primary_primary = 2131034181;
        public static final int color_text_secondary;
        public static final int color_text_secondary_inverted = 2131034184;
        public static final int color_text_tertiary = 2131034185;
        public static final int color_text_tertiary_inverted = 2131034186;
        public static final int comp_button_surface_filled_primary_default;
        public static final int comp_button_surface_filled_primary_overlay;
        public static final int comp_button_surface_non_filled_overlay;
        public static final int nt_avatar_background_primary;
        public static final int nt_avatar_background_secondary;
        public static final int nt_avatar_icon_tint;
        public static final int nt_avatar_text;
        public static final int nt_checkbox_border_unchecked = 2131034228;
        public static final int nt_checkbox_box_checked = 2131034229;
        public static final int nt_checkbox_checkmark_checked = 2131034230;
        public static final int nt_list_description;
        public static final int nt_list_header;
        public static final int nt_list_item_background;
        public static final int nt_list_item_description;
        public static final int nt_list_item_headline;
        public static final int nt_list_item_ripple = 2131034236;
        public static final int nt_list_item_trailing_alert;
        public static final int nt_list_item_trailing_chevron;
        public static final int nt_list_item_trailing_details;
        public static final int nt_radiobutton_icon = 2131034240;
        public static final int nt_radiobutton_ring_selected;
        public static final int nt_radiobutton_ring_unselected;
        public static final int nt_snackbar_action = 2131034243;
        public static final int nt_snackbar_background = 2131034244;
        public static final int nt_snackbar_message = 2131034245;
        public static final int nt_switch_bg_checked;
        public static final int nt_switch_bg_unchecked;
        public static final int nt_switch_thumb_checked;
        public static final int nt_switch_thumb_unchecked;
        public static final int ref_color_brand_black = 2131034260;
        public static final int ref_color_brand_blue = 2131034261;
        public static final int ref_color_brand_green = 2131034262;
        public static final int ref_color_brand_grey = 2131034263;
        public static final int ref_color_brand_orange = 2131034264;
        public static final int ref_color_brand_red = 2131034265;
        public static final int ref_color_brand_white = 2131034266;
        public static final int ref_color_brand_yellow = 2131034267;
        public static final int ref_color_green_450 = 2131034268;
        public static final int ref_color_green_500 = 2131034269;
        public static final int ref_color_neutral_0 = 2131034270;
        public static final int ref_color_neutral_100 = 2131034271;
        public static final int ref_color_neutral_1000 = 2131034272;
        public static final int ref_color_neutral_1000_alpha_16 = 2131034273;
        public static final int ref_color_neutral_1000_alpha_40 = 2131034274;
        public static final int ref_color_neutral_1000_alpha_60 = 2131034275;
        public static final int ref_color_neutral_200 = 2131034276;
        public static final int ref_color_neutral_300 = 2131034277;
        public static final int ref_color_neutral_400 = 2131034278;
        public static final int ref_color_neutral_50 = 2131034279;
        public static final int ref_color_neutral_500 = 2131034280;
        public static final int ref_color_neutral_600 = 2131034281;
        public static final int ref_color_neutral_700 = 2131034282;
        public static final int ref_color_neutral_800 = 2131034283;
        public static final int ref_color_neutral_850 = 2131034284;
        public static final int ref_color_neutral_900 = 2131034285;
        public static final int ref_color_red_300 = 2131034286;
        public static final int ref_color_red_400 = 2131034287;
        public static final int ref_color_red_450 = 2131034288;
        public static final int ref_color_red_500 = 2131034289;
        public static final int ref_color_red_550 = 2131034290;
        public static final int ref_color_red_600 = 2131034291;

        private color() {
        }

        static {
            color_surface_primary = 2131034177;
            color_surface_secondary = 2131034178;
            color_surface_tertiary = 2131034179;
            color_border_default = 2131034159;
            color_border_darker = 2131034158;
            color_border_universal = 2131034162;
            color_text_primary = 2131034181;
            color_text_primary_inverted = 2131034182;
            color_text_secondary = 2131034183;
            color_icon_primary = 2131034165;
            color_icon_primary_inverted = 2131034166;
            comp_button_surface_filled_primary_default = 2131034187;
            comp_button_surface_non_filled_overlay = 2131034189;
            comp_button_surface_filled_primary_overlay = 2131034188;
            nt_list_item_background = 2131034233;
            nt_list_item_headline = 2131034235;
            nt_list_item_description = 2131034234;
            nt_list_item_trailing_details = 2131034239;
            nt_list_item_trailing_chevron = 2131034238;
            nt_list_item_trailing_alert = 2131034237;
            nt_list_header = 2131034232;
            nt_list_description = 2131034231;
            nt_switch_bg_checked = 2131034246;
            nt_switch_bg_unchecked = 2131034247;
            nt_switch_thumb_checked = 2131034248;
            nt_switch_thumb_unchecked = 2131034249;
            nt_radiobutton_ring_selected = 2131034241;
            nt_radiobutton_ring_unselected = 2131034242;
            nt_avatar_background_primary = 2131034224;
            nt_avatar_background_secondary = 2131034225;
            nt_avatar_icon_tint = 2131034226;
            nt_avatar_text = 2131034227;
        }
    }

    public static final class dimen {
        public static final int border_radius_2xs;
        public static final int border_radius_full = 2131099730;
        public static final int border_radius_l = 2131099731;
        public static final int border_radius_m = 2131099732;
        public static final int border_radius_none = 2131099733;
        public static final int border_radius_s = 2131099734;
        public static final int border_radius_xl = 2131099735;
        public static final int border_radius_xs = 2131099736;
        public static final int border_width_0 = 2131099737;
        public static final int border_width_100;
        public static final int border_width_150 = 2131099739;
        public static final int border_width_200 = 2131099740;
        public static final int comp_button_size_l = 2131099741;
        public static final int comp_button_size_m = 2131099742;
        public static final int comp_button_size_s = 2131099743;
        public static final int layout_margin_default = 2131099761;
        public static final int layout_margin_dense = 2131099762;
        public static final int layout_padding_2xl;
        public static final int layout_padding_2xs;
        public static final int layout_padding_3xl = 2131099765;
        public static final int layout_padding_3xs = 2131099766;
        public static final int layout_padding_4xs;
        public static final int layout_padding_l = 2131099768;
        public static final int layout_padding_m;
        public static final int layout_padding_none = 2131099770;
        public static final int layout_padding_s;
        public static final int layout_padding_xl;
        public static final int layout_padding_xs;
        public static final int layout_spacing_xs = 2131099773;
        public static final int nt_avatar_icon_padding_large;
        public static final int nt_avatar_icon_padding_medium;
        public static final int nt_avatar_icon_padding_small;
        public static final int nt_avatar_size_large;
        public static final int nt_avatar_size_medium;
        public static final int nt_avatar_size_small;
        public static final int nt_avatar_text_size_large;
        public static final int nt_avatar_text_size_medium;
        public static final int nt_avatar_text_size_small;
        public static final int nt_button_icon_height_and_width = 2131099798;
        public static final int nt_button_icon_text_inter_padding_l;
        public static final int nt_button_icon_text_inter_padding_m;
        public static final int nt_button_icon_text_inter_padding_s;
        public static final int nt_button_icon_text_padding_start_l;
        public static final int nt_button_icon_text_padding_start_m;
        public static final int nt_button_icon_text_padding_start_s;
        public static final int nt_button_padding_end_l;
        public static final int nt_button_padding_end_m;
        public static final int nt_button_padding_end_s;
        public static final int nt_button_padding_top_bottom_l = 2131099808;
        public static final int nt_button_padding_top_bottom_m = 2131099809;
        public static final int nt_button_padding_top_bottom_s = 2131099810;
        public static final int nt_button_padding_vertical_l;
        public static final int nt_button_padding_vertical_m;
        public static final int nt_button_padding_vertical_s;
        public static final int nt_button_text_padding_start_l;
        public static final int nt_button_text_padding_start_m;
        public static final int nt_button_text_padding_start_s;
        public static final int nt_list_background_icon_padding_end = 2131099817;
        public static final int nt_list_description_padding_bottom;
        public static final int nt_list_description_padding_horizontal;
        public static final int nt_list_description_padding_top;
        public static final int nt_list_header_padding_bottom;
        public static final int nt_list_header_padding_horizontal;
        public static final int nt_list_header_padding_top;
        public static final int nt_list_horizontal_padding;
        public static final int nt_list_inter_list_padding = 2131099825;
        public static final int nt_list_item_avatar_padding_end;
        public static final int nt_list_item_border_corner;
        public static final int nt_list_item_border_corner_none;
        public static final int nt_list_item_horizontal_padding;
        public static final int nt_list_item_icon_padding_end;
        public static final int nt_list_item_inter_padding = 2131099831;
        public static final int nt_list_item_margin = 2131099832;
        public static final int nt_list_item_padding_start_and_end = 2131099833;
        public static final int nt_list_item_padding_top_and_bottom = 2131099834;
        public static final int nt_list_item_text_container_margin_end = 2131099835;
        public static final int nt_list_item_trailing_padding_start;
        public static final int nt_list_item_vertical_padding;
        public static final int nt_list_padding_top_with_header = 2131099838;
        public static final int nt_list_padding_top_without_header = 2131099839;
        public static final int nt_snackbar_action_margin_start = 2131099840;
        public static final int nt_snackbar_action_padding = 2131099841;
        public static final int nt_snackbar_action_padding_end = 2131099842;
        public static final int nt_snackbar_action_size = 2131099843;
        public static final int nt_snackbar_close_padding = 2131099844;
        public static final int nt_snackbar_max_width = 2131099845;
        public static final int nt_snackbar_message_minWidth_no_action = 2131099846;
        public static final int nt_snackbar_message_minWidth_one_action = 2131099847;
        public static final int nt_snackbar_padding = 2131099848;
        public static final int nt_snackbar_text_padding_top_bottom = 2131099849;
        public static final int nt_snackbar_y_offset = 2131099850;
        public static final int nt_switch_thumb_anim_width = 2131099851;
        public static final int nt_switch_thumb_padding = 2131099852;
        public static final int nt_switch_thumb_size = 2131099853;
        public static final int nt_switch_track_height = 2131099854;
        public static final int nt_switch_track_width = 2131099855;
        public static final int nt_top_navigation_bar_headline_row_large_height = 2131099856;
        public static final int nt_top_navigation_bar_headline_row_medium_height = 2131099857;
        public static final int nt_top_navigation_bar_leading_icon_size = 2131099858;
        public static final int nt_top_navigation_bar_leading_row_height = 2131099859;
        public static final int nt_top_navigation_bar_trail_icon_size = 2131099860;
        public static final int ref_font_size_primary_body_large = 2131099861;
        public static final int ref_font_size_primary_body_medium;
        public static final int ref_font_size_primary_body_small = 2131099863;
        public static final int ref_font_size_primary_body_xlarge = 2131099864;
        public static final int ref_font_size_primary_display_large = 2131099865;
        public static final int ref_font_size_primary_display_medium = 2131099866;
        public static final int ref_font_size_primary_display_small = 2131099867;
        public static final int ref_font_size_primary_headline_large = 2131099868;
        public static final int ref_font_size_primary_headline_medium = 2131099869;
        public static final int ref_font_size_primary_headline_small = 2131099870;
        public static final int ref_font_size_primary_headline_xsmall = 2131099871;
        public static final int ref_font_size_primary_label_large;
        public static final int ref_font_size_primary_label_medium = 2131099873;
        public static final int ref_font_size_primary_label_small = 2131099874;
        public static final int ref_font_size_primary_title_large;
        public static final int ref_font_size_primary_title_medium;
        public static final int ref_font_size_primary_title_small;
        public static final int ref_font_size_body_sec_regular_xsmall = 2131099921;
        public static final int ref_font_size_secondary_display_large = 2131099878;
        public static final int ref_font_size_secondary_headline_large = 2131099879;
        public static final int ref_font_size_secondary_headline_medium;
        public static final int ref_font_size_secondary_headline_small;
        public static final int ref_font_size_secondary_headline_xsmall = 2131099882;
        public static final int ref_line_height_100 = 2131099883;
        public static final int ref_line_height_120 = 2131099884;
        public static final int ref_line_height_130 = 2131099885;
        public static final int ref_line_height_140 = 2131099886;
        public static final int ref_line_height_150 = 2131099887;
        public static final int ref_spacer_0 = 2131099888;
        public static final int ref_spacer_12 = 2131099889;
        public static final int ref_spacer_16 = 2131099890;
        public static final int ref_spacer_2 = 2131099891;
        public static final int ref_spacer_20 = 2131099892;
        public static final int ref_spacer_24 = 2131099893;
        public static final int ref_spacer_28 = 2131099894;
        public static final int ref_spacer_32 = 2131099895;
        public static final int ref_spacer_36 = 2131099896;
        public static final int ref_spacer_4 = 2131099897;
        public static final int ref_spacer_40 = 2131099898;
        public static final int ref_spacer_44 = 2131099899;
        public static final int ref_spacer_48 = 2131099900;
        public static final int ref_spacer_52 = 2131099901;
        public static final int ref_spacer_56 = 2131099902;
        public static final int ref_spacer_60 = 2131099903;
        public static final int ref_spacer_64 = 2131099904;
        public static final int ref_spacer_8 = 2131099905;
        public static final int ref_tracking_dense_10 = 2131099906;
        public static final int ref_tracking_dense_15 = 2131099907;
        public static final int ref_tracking_dense_5 = 2131099908;
        public static final int ref_tracking_loose_100 = 2131099909;
        public static final int ref_tracking_normal = 2131099910;
        public static final int size_2xl = 2131099911;
        public static final int size_2xs = 2131099912;
        public static final int size_3xl = 2131099913;
        public static final int size_4xl = 2131099914;
        public static final int size_5xl = 2131099915;
        public static final int size_l = 2131099916;
        public static final int size_m;
        public static final int size_s = 2131099918;
        public static final int size_xl = 2131099919;
        public static final int size_xs = 2131099920;

        private dimen() {
        }

        static {
            border_radius_2xs = 2131099729;
            border_width_100 = 2131099738;
            layout_padding_2xl = 2131099763;
            layout_padding_2xs = 2131099764;
            layout_padding_4xs = 2131099767;
            layout_padding_m = 2131099769;
            layout_padding_s = 2131099771;
            layout_padding_xl = 2131099772;
            layout_padding_xs = 2131099773;
            size_m = 2131099917;
            ref_font_size_primary_body_medium = 2131099862;
            ref_font_size_primary_label_large = 2131099872;
            ref_font_size_primary_title_large = 2131099875;
            ref_font_size_primary_title_medium = 2131099876;
            ref_font_size_primary_title_small = 2131099877;
            ref_font_size_secondary_headline_medium = 2131099880;
            ref_font_size_secondary_headline_small = 2131099881;
            nt_avatar_icon_padding_large = 2131099789;
            nt_avatar_icon_padding_medium = 2131099790;
            nt_avatar_icon_padding_small = 2131099791;
            nt_avatar_size_large = 2131099792;
            nt_avatar_size_medium = 2131099793;
            nt_avatar_size_small = 2131099794;
            nt_avatar_text_size_large = 2131099795;
            nt_avatar_text_size_medium = 2131099796;
            nt_avatar_text_size_small = 2131099797;
            nt_button_icon_text_inter_padding_l = 2131099799;
            nt_button_icon_text_inter_padding_m = 2131099800;
            nt_button_icon_text_inter_padding_s = 2131099801;
            nt_button_icon_text_padding_start_l = 2131099802;
            nt_button_icon_text_padding_start_m = 2131099803;
            nt_button_icon_text_padding_start_s = 2131099804;
            nt_button_padding_end_l = 2131099805;
            nt_button_padding_end_m = 2131099806;
            nt_button_padding_end_s = 2131099807;
            nt_button_padding_vertical_l = 2131099811;
            nt_button_padding_vertical_m = 2131099812;
            nt_button_padding_vertical_s = 2131099813;
            nt_button_text_padding_start_l = 2131099814;
            nt_button_text_padding_start_m = 2131099815;
            nt_button_text_padding_start_s = 2131099816;
            nt_list_description_padding_bottom = 2131099818;
            nt_list_description_padding_horizontal = 2131099819;
            nt_list_description_padding_top = 2131099820;
            nt_list_header_padding_bottom = 2131099821;
            nt_list_header_padding_horizontal = 2131099822;
            nt_list_header_padding_top = 2131099823;
            nt_list_horizontal_padding = 2131099824;
            nt_list_item_avatar_padding_end = 2131099826;
            nt_list_item_border_corner = 2131099827;
            nt_list_item_border_corner_none = 2131099828;
            nt_list_item_horizontal_padding = 2131099829;
            nt_list_item_icon_padding_end = 2131099830;
            nt_list_item_trailing_padding_start = 2131099836;
            nt_list_item_vertical_padding = 2131099837;
        }
    }

    public static final class attr {
        public static final int avatar_size = 2130903091;
        public static final int avatar_style = 2130903092;
        public static final int backgroundColor = 2130903094;
        public static final int circleStyle = 2130903119;
        public static final int imageRes = 2130903196;
        public static final int imageUri = 2130903197;
        public static final int isOnTop = 2130903201;
        public static final int leadingIcon = 2130903206;
        public static final int ntDrawable = 2130903233;
        public static final int ntSize = 2130903234;
        public static final int ntStyle = 2130903235;
        public static final int ntText = 2130903236;
        public static final int nt_dot = 2130903237;
        public static final int outlineColor = 2130903239;
        public static final int text = 2130903290;
        public static final int title = 2130903313;
        public static final int trail_icon_1 = 2130903331;
        public static final int trail_icon_2 = 2130903332;
        public static final int trail_icon_3 = 2130903333;
        public static final int type = 2130903335;

        private attr() {
        }
    }

    public static final class drawable {
        public static final int avatar_circle_background = 2131165263;
        public static final int circular_background = 2131165272;
        public static final int ic_back_arrow = 2131165274;
        public static final int ic_checkable_image_check;
        public static final int ic_close = 2131165282;
        public static final int ic_delete;
        public static final int ic_drag;
        public static final int ic_hamburger = 2131165285;
        public static final int ic_info = 2131165286;
        public static final int ic_menu_overflow;
        public static final int ic_more = 2131165289;
        public static final int ic_red_dot = 2131165290;
        public static final int ic_search = 2131165291;
        public static final int ic_snackbar_close;
        public static final int item_rounded_all_background = 2131165293;
        public static final int item_rounded_all_foreground = 2131165294;
        public static final int item_rounded_all_foreground_draggable = 2131165295;
        public static final int item_rounded_bottom_background = 2131165296;
        public static final int item_rounded_bottom_foreground = 2131165297;
        public static final int item_rounded_none_background = 2131165298;
        public static final int item_rounded_none_foreground = 2131165299;
        public static final int item_rounded_top_background = 2131165300;
        public static final int item_rounded_top_foreground = 2131165301;
        public static final int nt_checkmark;
        public static final int sncakbar_close = 2131165316;
        public static final int union;

        private drawable() {
        }

        static {
            ic_checkable_image_check = 2131165281;
            ic_delete = 2131165283;
            ic_drag = 2131165284;
            ic_menu_overflow = 2131165287;
            ic_snackbar_close = 2131165292;
            nt_checkmark = 2131165315;
            union = 2131165320;
        }
    }

    public static final class integer {
        public static final int ref_font_weight_medium = 2131361796;
        public static final int ref_font_weight_regular = 2131361797;

        private integer() {
        }
    }

    public static final class font {
        public static final int inter_variable = 2131230720;
        public static final int ref_font_family_inter_variable;
        public static final int ndot_57 = 2131230721;

        private font() {
        }

        static {
            ref_font_family_inter_variable = 2131230722;
        }
    }

    public static final class id {
        public static final int actionBtn = 2131296295;
        public static final int avatar = 2131296320;
        public static final int backArrow = 2131296321;
        public static final int close = 2131296335;
        public static final int filled = 2131296352;
        public static final int general = 2131296355;
        public static final int hamburger = 2131296357;
        public static final int info = 2131296367;
        public static final int large = 2131296371;
        public static final int medium = 2131296376;
        public static final int more = 2131296379;
        public static final int none = 2131296382;
        public static final int outlined = 2131296389;
        public static final int primary = 2131296392;
        public static final int search = 2131296404;
        public static final int secondary = 2131296415;
        public static final int small = 2131296421;
        public static final int text = 2131296445;

        private id() {
        }
    }
}
