package com.lorberia.commons;

public final class R {
  private R() {
  }

  public static final class anim {
    public static int fragment_fast_out_extra_slow_in = 2130772010;

    private anim() {
    }
  }

  public static final class animator {
    public static int fragment_close_enter = 2130837507;

    public static int fragment_close_exit = 2130837508;

    public static int fragment_fade_enter = 2130837509;

    public static int fragment_fade_exit = 2130837510;

    public static int fragment_open_enter = 2130837511;

    public static int fragment_open_exit = 2130837512;

    private animator() {
    }
  }

  public static final class attr {
    public static int alpha = 2130968632;

    public static int coordinatorLayoutStyle = 2130968973;

    public static int font = 2130969191;

    public static int fontProviderAuthority = 2130969193;

    public static int fontProviderCerts = 2130969194;

    public static int fontProviderFetchStrategy = 2130969195;

    public static int fontProviderFetchTimeout = 2130969196;

    public static int fontProviderPackage = 2130969197;

    public static int fontProviderQuery = 2130969198;

    public static int fontProviderSystemFontFamily = 2130969199;

    public static int fontStyle = 2130969200;

    public static int fontVariationSettings = 2130969201;

    public static int fontWeight = 2130969202;

    public static int keylines = 2130969318;

    public static int lStar = 2130969319;

    public static int layout_anchor = 2130969330;

    public static int layout_anchorGravity = 2130969331;

    public static int layout_behavior = 2130969332;

    public static int layout_dodgeInsetEdges = 2130969381;

    public static int layout_insetEdge = 2130969394;

    public static int layout_keyline = 2130969395;

    public static int nestedScrollViewStyle = 2130969599;

    public static int queryPatterns = 2130969682;

    public static int shortcutMatchRequired = 2130969763;

    public static int statusBarBackground = 2130969838;

    public static int ttcIndex = 2130970050;

    private attr() {
    }
  }

  public static final class color {
    public static int androidx_core_ripple_material_light = 2131099675;

    public static int androidx_core_secondary_text_default_material_light = 2131099676;

    public static int notification_action_color_filter = 2131100569;

    public static int notification_icon_bg_color = 2131100570;

    public static int ripple_material_light = 2131100600;

    public static int secondary_text_default_material_light = 2131100603;

    private color() {
    }
  }

  public static final class dimen {
    public static int compat_button_inset_horizontal_material = 2131165339;

    public static int compat_button_inset_vertical_material = 2131165340;

    public static int compat_button_padding_horizontal_material = 2131165341;

    public static int compat_button_padding_vertical_material = 2131165342;

    public static int compat_control_corner_material = 2131165343;

    public static int compat_notification_large_icon_max_height = 2131165344;

    public static int compat_notification_large_icon_max_width = 2131165345;

    public static int notification_action_icon_size = 2131166231;

    public static int notification_action_text_size = 2131166232;

    public static int notification_big_circle_margin = 2131166233;

    public static int notification_content_margin_start = 2131166234;

    public static int notification_large_icon_height = 2131166235;

    public static int notification_large_icon_width = 2131166236;

    public static int notification_main_column_padding_top = 2131166237;

    public static int notification_media_narrow_margin = 2131166238;

    public static int notification_right_icon_size = 2131166239;

    public static int notification_right_side_padding_top = 2131166240;

    public static int notification_small_icon_background_padding = 2131166241;

    public static int notification_small_icon_size_as_large = 2131166242;

    public static int notification_subtext_size = 2131166243;

    public static int notification_top_pad = 2131166244;

    public static int notification_top_pad_large_text = 2131166245;

    private dimen() {
    }
  }

  public static final class drawable {
    public static int notification_action_background = 2131231774;

    public static int notification_bg = 2131231775;

    public static int notification_bg_low = 2131231776;

    public static int notification_bg_low_normal = 2131231777;

    public static int notification_bg_low_pressed = 2131231778;

    public static int notification_bg_normal = 2131231779;

    public static int notification_bg_normal_pressed = 2131231780;

    public static int notification_icon_background = 2131231781;

    public static int notification_template_icon_bg = 2131231782;

    public static int notification_template_icon_low_bg = 2131231783;

    public static int notification_tile_bg = 2131231784;

    public static int notify_panel_notification_icon_bg = 2131231785;

    private drawable() {
    }
  }

  public static final class id {
    public static int accessibility_action_clickable_span = 2131361808;

    public static int accessibility_custom_action_0 = 2131361809;

    public static int accessibility_custom_action_1 = 2131361810;

    public static int accessibility_custom_action_10 = 2131361811;

    public static int accessibility_custom_action_11 = 2131361812;

    public static int accessibility_custom_action_12 = 2131361813;

    public static int accessibility_custom_action_13 = 2131361814;

    public static int accessibility_custom_action_14 = 2131361815;

    public static int accessibility_custom_action_15 = 2131361816;

    public static int accessibility_custom_action_16 = 2131361817;

    public static int accessibility_custom_action_17 = 2131361818;

    public static int accessibility_custom_action_18 = 2131361819;

    public static int accessibility_custom_action_19 = 2131361820;

    public static int accessibility_custom_action_2 = 2131361821;

    public static int accessibility_custom_action_20 = 2131361822;

    public static int accessibility_custom_action_21 = 2131361823;

    public static int accessibility_custom_action_22 = 2131361824;

    public static int accessibility_custom_action_23 = 2131361825;

    public static int accessibility_custom_action_24 = 2131361826;

    public static int accessibility_custom_action_25 = 2131361827;

    public static int accessibility_custom_action_26 = 2131361828;

    public static int accessibility_custom_action_27 = 2131361829;

    public static int accessibility_custom_action_28 = 2131361830;

    public static int accessibility_custom_action_29 = 2131361831;

    public static int accessibility_custom_action_3 = 2131361832;

    public static int accessibility_custom_action_30 = 2131361833;

    public static int accessibility_custom_action_31 = 2131361834;

    public static int accessibility_custom_action_4 = 2131361835;

    public static int accessibility_custom_action_5 = 2131361836;

    public static int accessibility_custom_action_6 = 2131361837;

    public static int accessibility_custom_action_7 = 2131361838;

    public static int accessibility_custom_action_8 = 2131361839;

    public static int accessibility_custom_action_9 = 2131361840;

    public static int action_container = 2131361854;

    public static int action_divider = 2131361856;

    public static int action_image = 2131361860;

    public static int action_text = 2131361867;

    public static int actions = 2131361868;

    public static int async = 2131361912;

    public static int blocking = 2131361937;

    public static int bottom = 2131361940;

    public static int chronometer = 2131362062;

    public static int dialog_button = 2131362180;

    public static int end = 2131362222;

    public static int forever = 2131362321;

    public static int fragment_container_view_tag = 2131362324;

    public static int icon = 2131362392;

    public static int icon_group = 2131362395;

    public static int info = 2131362410;

    public static int italic = 2131362515;

    public static int left = 2131362599;

    public static int line1 = 2131362611;

    public static int line3 = 2131362612;

    public static int none = 2131362836;

    public static int normal = 2131362837;

    public static int notification_background = 2131362843;

    public static int notification_main_column = 2131362844;

    public static int notification_main_column_container = 2131362845;

    public static int right = 2131362944;

    public static int right_icon = 2131362947;

    public static int right_side = 2131362950;

    public static int special_effects_controller_view_tag = 2131363074;

    public static int start = 2131363088;

    public static int tag_accessibility_actions = 2131363115;

    public static int tag_accessibility_clickable_spans = 2131363116;

    public static int tag_accessibility_heading = 2131363117;

    public static int tag_accessibility_pane_title = 2131363118;

    public static int tag_on_apply_window_listener = 2131363119;

    public static int tag_on_receive_content_listener = 2131363120;

    public static int tag_on_receive_content_mime_types = 2131363121;

    public static int tag_screen_reader_focusable = 2131363122;

    public static int tag_state_description = 2131363123;

    public static int tag_transition_group = 2131363124;

    public static int tag_unhandled_key_event_manager = 2131363125;

    public static int tag_unhandled_key_listeners = 2131363126;

    public static int tag_window_insets_animation_callback = 2131363127;

    public static int text = 2131363133;

    public static int text2 = 2131363134;

    public static int time = 2131363161;

    public static int title = 2131363163;

    public static int top = 2131363178;

    public static int view_tree_lifecycle_owner = 2131363408;

    public static int view_tree_on_back_pressed_dispatcher_owner = 2131363409;

    public static int view_tree_saved_state_registry_owner = 2131363411;

    public static int view_tree_view_model_store_owner = 2131363413;

    public static int visible_removing_fragment_view_tag = 2131363416;

    private id() {
    }
  }

  public static final class integer {
    public static int google_play_services_version = 2131427341;

    public static int status_bar_notification_info_maxnum = 2131427410;

    private integer() {
    }
  }

  public static final class layout {
    public static int custom_dialog = 2131558486;

    public static int notification_action = 2131558825;

    public static int notification_action_tombstone = 2131558826;

    public static int notification_template_custom_big = 2131558833;

    public static int notification_template_icon_group = 2131558834;

    public static int notification_template_part_chronometer = 2131558838;

    public static int notification_template_part_time = 2131558839;

    private layout() {
    }
  }

  public static final class string {
    public static int common_google_play_services_unknown_issue = 2131951831;

    public static int status_bar_notification_info_overflow = 2131952558;

    private string() {
    }
  }

  public static final class style {
    public static int TextAppearance_Compat_Notification = 2132017978;

    public static int TextAppearance_Compat_Notification_Info = 2132017979;

    public static int TextAppearance_Compat_Notification_Line2 = 2132017981;

    public static int TextAppearance_Compat_Notification_Time = 2132017984;

    public static int TextAppearance_Compat_Notification_Title = 2132017986;

    public static int Widget_Compat_NotificationActionContainer = 2132018438;

    public static int Widget_Compat_NotificationActionText = 2132018439;

    public static int Widget_Support_CoordinatorLayout = 2132018738;

    private style() {
    }
  }

  public static final class styleable {
    public static int[] Capability = {2130969682, 2130969763};

    public static int Capability_queryPatterns;

    public static int Capability_shortcutMatchRequired = 1;

    public static int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130968632, 2130969319};

    public static int ColorStateListItem_alpha = 3;

    public static int ColorStateListItem_android_alpha = 1;

    public static int ColorStateListItem_android_color;

    public static int ColorStateListItem_android_lStar = 2;

    public static int ColorStateListItem_lStar = 4;

    public static int[] CoordinatorLayout = {2130969318, 2130969838};

    public static int[] CoordinatorLayout_Layout = {16842931, 2130969330, 2130969331, 2130969332, 2130969381, 2130969394, 2130969395};

    public static int CoordinatorLayout_Layout_android_layout_gravity;

    public static int CoordinatorLayout_Layout_layout_anchor = 1;

    public static int CoordinatorLayout_Layout_layout_anchorGravity = 2;

    public static int CoordinatorLayout_Layout_layout_behavior = 3;

    public static int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;

    public static int CoordinatorLayout_Layout_layout_insetEdge = 5;

    public static int CoordinatorLayout_Layout_layout_keyline = 6;

    public static int CoordinatorLayout_keylines;

    public static int CoordinatorLayout_statusBarBackground = 1;

    public static int[] FontFamily = {2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199};

    public static int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969191, 2130969200, 2130969201, 2130969202, 2130970050};

    public static int FontFamilyFont_android_font;

    public static int FontFamilyFont_android_fontStyle = 2;

    public static int FontFamilyFont_android_fontVariationSettings = 4;

    public static int FontFamilyFont_android_fontWeight = 1;

    public static int FontFamilyFont_android_ttcIndex = 3;

    public static int FontFamilyFont_font = 5;

    public static int FontFamilyFont_fontStyle = 6;

    public static int FontFamilyFont_fontVariationSettings = 7;

    public static int FontFamilyFont_fontWeight = 8;

    public static int FontFamilyFont_ttcIndex = 9;

    public static int FontFamily_fontProviderAuthority;

    public static int FontFamily_fontProviderCerts = 1;

    public static int FontFamily_fontProviderFetchStrategy = 2;

    public static int FontFamily_fontProviderFetchTimeout = 3;

    public static int FontFamily_fontProviderPackage = 4;

    public static int FontFamily_fontProviderQuery = 5;

    public static int FontFamily_fontProviderSystemFontFamily = 6;

    public static int[] Fragment = {16842755, 16842960, 16842961};

    public static int[] FragmentContainerView = {16842755, 16842961};

    public static int FragmentContainerView_android_name;

    public static int FragmentContainerView_android_tag = 1;

    public static int Fragment_android_id = 1;

    public static int Fragment_android_name;

    public static int Fragment_android_tag = 2;

    public static int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};

    public static int[] GradientColorItem = {16843173, 16844052};

    public static int GradientColorItem_android_color;

    public static int GradientColorItem_android_offset = 1;

    public static int GradientColor_android_centerColor = 7;

    public static int GradientColor_android_centerX = 3;

    public static int GradientColor_android_centerY = 4;

    public static int GradientColor_android_endColor = 1;

    public static int GradientColor_android_endX = 10;

    public static int GradientColor_android_endY = 11;

    public static int GradientColor_android_gradientRadius = 5;

    public static int GradientColor_android_startColor;

    public static int GradientColor_android_startX = 8;

    public static int GradientColor_android_startY = 9;

    public static int GradientColor_android_tileMode = 6;

    public static int GradientColor_android_type = 2;

    private styleable() {
    }
  }
}
