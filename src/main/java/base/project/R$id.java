/*
 * Maps 805 names to int constants numbered 0x7f0a0000 through 0x7f0a0324, one value per name. The
 * values use the Android resource identifier layout: the top byte is the package, the next byte is
 * the resource type, and the low two bytes are the entry index. Nothing here runs: there are no
 * methods, no mutable state and no required call order, only static final fields that other code
 * reads. Each value is the one above it plus one, so a name's number comes from its position in
 * the list, not from the name itself. Every initializer is a literal, so each field is a
 * compile-time constant that the Java compiler copies into the classes that read it.
 */
package base.project;

/**
 * The class is final and has only static fields, so an instance would carry no data. All values
 * are distinct because they form an unbroken run: 805 declarations cover exactly the numbers from
 * entry 0 to entry 0x324 (804). Constant fields are inlined, so a class compiled against this one
 * keeps the numbers it saw then, and a changed value here has no effect on that class until it is
 * rebuilt. The same inlining lets these names serve as case labels in a switch on an int id.
 */
public final class R$id {

    /**
     * Entry index 0 of the run. In decimal this is 2131361792 (127 × 16777216 + 10 × 65536), which
     * is what a log shows when an id is printed as a plain int. Any other entry prints as
     * 2131361792 plus its low 16 bits, so btnBack (0xc3, 195) prints as 2131361987. The top byte
     * 0x7f keeps the sign bit clear, so every value here is positive and none can equal -1, the
     * platform's value for a view without an id.
     */
    public static final int ALT = 0x7f0a0000;

    /**
     * The capitalised names come first because the declarations follow character-code order, in
     * which 'A' to 'Z' (0x41 to 0x5a) sort before every lowercase letter. Declaration order is
     * what sets the numbers: the fourteen capitalised names, ALT through TOP_START, take entries 0
     * to 13 (0x0 to 0xd), and the first lowercase name, accelerate, gets entry 14 (0xe).
     */
    public static final int BOTTOM_END = 0x7f0a0001;

    public static final int BOTTOM_START = 0x7f0a0002;

    public static final int CTRL = 0x7f0a0003;

    public static final int FUNCTION = 0x7f0a0004;

    public static final int META = 0x7f0a0005;

    public static final int NO_DEBUG = 0x7f0a0006;

    public static final int SHIFT = 0x7f0a0007;

    public static final int SHOW_ALL = 0x7f0a0008;

    public static final int SHOW_PATH = 0x7f0a0009;

    public static final int SHOW_PROGRESS = 0x7f0a000a;

    public static final int SYM = 0x7f0a000b;

    public static final int TOP_END = 0x7f0a000c;

    public static final int TOP_START = 0x7f0a000d;

    public static final int accelerate = 0x7f0a000e;

    public static final int accessibility_action_clickable_span = 0x7f0a000f;

    /**
     * The 32 names with suffixes 0 to 31 take 0x7f0a0010 through 0x7f0a002f, but in string order
     * of the suffix: 0, 1, 10 to 19, 2, 20 to 29, 3, 30, 31, 4 and so on. So a suffix number
     * cannot be turned into a value by adding it to this one. For example, 0x7f0a0010 + 2 gives
     * 0x7f0a0012, which is accessibility_custom_action_10, not accessibility_custom_action_2.
     */
    public static final int accessibility_custom_action_0 = 0x7f0a0010;

    public static final int accessibility_custom_action_1 = 0x7f0a0011;

    public static final int accessibility_custom_action_10 = 0x7f0a0012;

    public static final int accessibility_custom_action_11 = 0x7f0a0013;

    public static final int accessibility_custom_action_12 = 0x7f0a0014;

    public static final int accessibility_custom_action_13 = 0x7f0a0015;

    public static final int accessibility_custom_action_14 = 0x7f0a0016;

    public static final int accessibility_custom_action_15 = 0x7f0a0017;

    public static final int accessibility_custom_action_16 = 0x7f0a0018;

    public static final int accessibility_custom_action_17 = 0x7f0a0019;

    public static final int accessibility_custom_action_18 = 0x7f0a001a;

    public static final int accessibility_custom_action_19 = 0x7f0a001b;

    /**
     * Suffix 2 sits 12 entries past suffix 0 (0x1c − 0x10), because the twelve names _0, _1 and
     * _10 to _19 sort ahead of it.
     */
    public static final int accessibility_custom_action_2 = 0x7f0a001c;

    public static final int accessibility_custom_action_20 = 0x7f0a001d;

    public static final int accessibility_custom_action_21 = 0x7f0a001e;

    public static final int accessibility_custom_action_22 = 0x7f0a001f;

    public static final int accessibility_custom_action_23 = 0x7f0a0020;

    public static final int accessibility_custom_action_24 = 0x7f0a0021;

    public static final int accessibility_custom_action_25 = 0x7f0a0022;

    public static final int accessibility_custom_action_26 = 0x7f0a0023;

    public static final int accessibility_custom_action_27 = 0x7f0a0024;

    public static final int accessibility_custom_action_28 = 0x7f0a0025;

    public static final int accessibility_custom_action_29 = 0x7f0a0026;

    /**
     * Suffix 3 is suffix 0 plus 23: before it come _0, _1, the ten names _10 to _19, _2, and the
     * ten names _20 to _29. Suffix 4 then lands three entries further on, at 0x2a, after _30 and
     * _31.
     */
    public static final int accessibility_custom_action_3 = 0x7f0a0027;

    public static final int accessibility_custom_action_30 = 0x7f0a0028;

    public static final int accessibility_custom_action_31 = 0x7f0a0029;

    public static final int accessibility_custom_action_4 = 0x7f0a002a;

    public static final int accessibility_custom_action_5 = 0x7f0a002b;

    public static final int accessibility_custom_action_6 = 0x7f0a002c;

    public static final int accessibility_custom_action_7 = 0x7f0a002d;

    public static final int accessibility_custom_action_8 = 0x7f0a002e;

    /**
     * The last of the 32 custom action names. The next entry, 0x7f0a0030, goes to actionDown.
     */
    public static final int accessibility_custom_action_9 = 0x7f0a002f;

    /**
     * actionDown (0x30), actionDownUp (0x31) and actionUp (0x32) come before every action_ name
     * because 'D' and 'U' (0x44, 0x55) sort below '_' (0x5f). The camelCase and underscore
     * spellings therefore get separate numbers, with no link between them.
     */
    public static final int actionDown = 0x7f0a0030;

    public static final int actionDownUp = 0x7f0a0031;

    public static final int actionUp = 0x7f0a0032;

    public static final int action_bar = 0x7f0a0033;

    public static final int action_bar_activity_content = 0x7f0a0034;

    public static final int action_bar_container = 0x7f0a0035;

    public static final int action_bar_root = 0x7f0a0036;

    public static final int action_bar_spinner = 0x7f0a0037;

    public static final int action_bar_subtitle = 0x7f0a0038;

    public static final int action_bar_title = 0x7f0a0039;

    public static final int action_container = 0x7f0a003a;

    public static final int action_context_bar = 0x7f0a003b;

    public static final int action_discover = 0x7f0a003c;

    public static final int action_divider = 0x7f0a003d;

    public static final int action_download = 0x7f0a003e;

    public static final int action_how_to = 0x7f0a003f;

    public static final int action_image = 0x7f0a0040;

    public static final int action_menu_divider = 0x7f0a0041;

    public static final int action_menu_presenter = 0x7f0a0042;

    public static final int action_mode_bar = 0x7f0a0043;

    public static final int action_mode_bar_stub = 0x7f0a0044;

    public static final int action_mode_close_button = 0x7f0a0045;

    public static final int action_share = 0x7f0a0046;

    public static final int action_text = 0x7f0a0047;

    public static final int action_trend = 0x7f0a0048;

    /**
     * actions comes after action_trend (0x48) because 's' (0x73) sorts above '_' (0x5f). Its
     * entry, 0x49, is one past the end of the whole action_ run.
     */
    public static final int actions = 0x7f0a0049;

    public static final int activity_chooser_view_content = 0x7f0a004a;

    public static final int ad_container = 0x7f0a004b;

    public static final int ad_control_button = 0x7f0a004c;

    public static final int ad_controls_view = 0x7f0a004d;

    public static final int ad_notification_view = 0x7f0a004e;

    public static final int ad_presenter_view = 0x7f0a004f;

    public static final int ad_view_container = 0x7f0a0050;

    public static final int add = 0x7f0a0051;

    public static final int adjust_height = 0x7f0a0052;

    public static final int adjust_width = 0x7f0a0053;

    /**
     * The nine admob_ names hold the consecutive values 0x7f0a0054 to 0x7f0a005c. Membership in
     * the group can be read off that range only while no declaration is added or removed between
     * them; any such change shifts every later value by one.
     */
    public static final int admob_adaptive = 0x7f0a0054;

    public static final int admob_banner = 0x7f0a0055;

    public static final int admob_custom_banner = 0x7f0a0056;

    public static final int admob_full_banner = 0x7f0a0057;

    public static final int admob_large_banner = 0x7f0a0058;

    public static final int admob_leaderboard = 0x7f0a0059;

    public static final int admob_medium_rectangle = 0x7f0a005a;

    public static final int admob_native_medium = 0x7f0a005b;

    public static final int admob_native_small = 0x7f0a005c;

    /**
     * The al_exo_ names form a run of 42 entries, 0x7f0a005d through 0x7f0a0086, ending at
     * al_exo_vr. Their numbers are unrelated to the seven exo_ names further down, so a lookup
     * with one prefix never returns a view registered under the other.
     */
    public static final int al_exo_ad_overlay = 0x7f0a005d;

    public static final int al_exo_artwork = 0x7f0a005e;

    public static final int al_exo_audio_track = 0x7f0a005f;

    public static final int al_exo_basic_controls = 0x7f0a0060;

    public static final int al_exo_bottom_bar = 0x7f0a0061;

    public static final int al_exo_buffering = 0x7f0a0062;

    public static final int al_exo_center_controls = 0x7f0a0063;

    public static final int al_exo_content_frame = 0x7f0a0064;

    public static final int al_exo_controller = 0x7f0a0065;

    public static final int al_exo_controller_placeholder = 0x7f0a0066;

    public static final int al_exo_controls_background = 0x7f0a0067;

    public static final int al_exo_duration = 0x7f0a0068;

    public static final int al_exo_error_message = 0x7f0a0069;

    public static final int al_exo_extra_controls = 0x7f0a006a;

    public static final int al_exo_extra_controls_scroll_view = 0x7f0a006b;

    public static final int al_exo_ffwd = 0x7f0a006c;

    public static final int al_exo_ffwd_with_amount = 0x7f0a006d;

    public static final int al_exo_fullscreen = 0x7f0a006e;

    public static final int al_exo_minimal_controls = 0x7f0a006f;

    public static final int al_exo_minimal_fullscreen = 0x7f0a0070;

    public static final int al_exo_next = 0x7f0a0071;

    public static final int al_exo_overflow_hide = 0x7f0a0072;

    public static final int al_exo_overflow_show = 0x7f0a0073;

    public static final int al_exo_overlay = 0x7f0a0074;

    public static final int al_exo_pause = 0x7f0a0075;

    public static final int al_exo_play = 0x7f0a0076;

    public static final int al_exo_play_pause = 0x7f0a0077;

    public static final int al_exo_playback_speed = 0x7f0a0078;

    public static final int al_exo_position = 0x7f0a0079;

    public static final int al_exo_prev = 0x7f0a007a;

    public static final int al_exo_progress = 0x7f0a007b;

    public static final int al_exo_progress_placeholder = 0x7f0a007c;

    public static final int al_exo_repeat_toggle = 0x7f0a007d;

    public static final int al_exo_rew = 0x7f0a007e;

    public static final int al_exo_rew_with_amount = 0x7f0a007f;

    public static final int al_exo_settings = 0x7f0a0080;

    public static final int al_exo_shuffle = 0x7f0a0081;

    public static final int al_exo_shutter = 0x7f0a0082;

    public static final int al_exo_subtitle = 0x7f0a0083;

    public static final int al_exo_subtitles = 0x7f0a0084;

    public static final int al_exo_time = 0x7f0a0085;

    public static final int al_exo_vr = 0x7f0a0086;

    public static final int alertTitle = 0x7f0a0087;

    public static final int aligned = 0x7f0a0088;

    public static final int all = 0x7f0a0089;

    public static final int allStates = 0x7f0a008a;

    public static final int always = 0x7f0a008b;

    public static final int animateToEnd = 0x7f0a008c;

    public static final int animateToStart = 0x7f0a008d;

    public static final int antiClockwise = 0x7f0a008e;

    public static final int anticipate = 0x7f0a008f;

    public static final int app_open_ad_control_button = 0x7f0a0090;

    public static final int app_open_ad_control_view = 0x7f0a0091;

    /**
     * The eighteen applovin_native_ names take 0x7f0a0092 through 0x7f0a00a3. The run sits after
     * app_open_ad_control_view because "applovin" sorts after "app_" ('l' 0x6c is above '_' 0x5f).
     */
    public static final int applovin_native_ad_badge_and_title_text_view = 0x7f0a0092;

    public static final int applovin_native_ad_content_linear_layout = 0x7f0a0093;

    public static final int applovin_native_ad_view_container = 0x7f0a0094;

    public static final int applovin_native_advertiser_text_view = 0x7f0a0095;

    public static final int applovin_native_badge_text_view = 0x7f0a0096;

    public static final int applovin_native_body_text_view = 0x7f0a0097;

    public static final int applovin_native_cta_button = 0x7f0a0098;

    public static final int applovin_native_guideline = 0x7f0a0099;

    public static final int applovin_native_icon_and_text_layout = 0x7f0a009a;

    public static final int applovin_native_icon_image_view = 0x7f0a009b;

    public static final int applovin_native_icon_view = 0x7f0a009c;

    public static final int applovin_native_inner_linear_layout = 0x7f0a009d;

    public static final int applovin_native_inner_parent_layout = 0x7f0a009e;

    public static final int applovin_native_leader_icon_and_text_layout = 0x7f0a009f;

    public static final int applovin_native_media_content_view = 0x7f0a00a0;

    public static final int applovin_native_options_view = 0x7f0a00a1;

    public static final int applovin_native_star_rating_view = 0x7f0a00a2;

    public static final int applovin_native_title_text_view = 0x7f0a00a3;

    public static final int arc = 0x7f0a00a4;

    public static final int asConfigured = 0x7f0a00a5;

    public static final int async = 0x7f0a00a6;

    public static final int auto = 0x7f0a00a7;

    public static final int autoComplete = 0x7f0a00a8;

    public static final int autoCompleteToEnd = 0x7f0a00a9;

    public static final int autoCompleteToStart = 0x7f0a00aa;

    public static final int automatic = 0x7f0a00ab;

    public static final int avNoFiles = 0x7f0a00ac;

    public static final int background = 0x7f0a00ad;

    public static final int banner_ad_view_container = 0x7f0a00ae;

    public static final int banner_control_button = 0x7f0a00af;

    public static final int banner_control_view = 0x7f0a00b0;

    public static final int banner_label = 0x7f0a00b1;

    public static final int barrier = 0x7f0a00b2;

    public static final int baseline = 0x7f0a00b3;

    public static final int beginOnFirstDraw = 0x7f0a00b4;

    public static final int beginning = 0x7f0a00b5;

    public static final int bestChoice = 0x7f0a00b6;

    public static final int blocking = 0x7f0a00b7;

    public static final int body = 0x7f0a00b8;

    public static final int bottom = 0x7f0a00b9;

    public static final int bounce = 0x7f0a00ba;

    public static final int bounceBoth = 0x7f0a00bb;

    public static final int bounceEnd = 0x7f0a00bc;

    public static final int bounceStart = 0x7f0a00bd;

    public static final int browser_actions_header_text = 0x7f0a00be;

    public static final int browser_actions_menu_item_icon = 0x7f0a00bf;

    public static final int browser_actions_menu_item_text = 0x7f0a00c0;

    public static final int browser_actions_menu_items = 0x7f0a00c1;

    public static final int browser_actions_menu_view = 0x7f0a00c2;

    /**
     * The seven camelCase btn names take 0x7f0a00c3 to 0x7f0a00c9, ahead of the three btn_ names
     * at 0xca to 0xcc, since capital letters sort below '_'. btnPlay (0xc8) and btn_play (0xcc)
     * are therefore separate ids: a view declared with one is not found by looking it up with the
     * other.
     */
    public static final int btnBack = 0x7f0a00c3;

    public static final int btnCheck = 0x7f0a00c4;

    public static final int btnClear = 0x7f0a00c5;

    public static final int btnClose = 0x7f0a00c6;

    public static final int btnDownload = 0x7f0a00c7;

    public static final int btnPlay = 0x7f0a00c8;

    public static final int btnShare = 0x7f0a00c9;

    public static final int btn_got_it = 0x7f0a00ca;

    public static final int btn_pause = 0x7f0a00cb;

    public static final int btn_play = 0x7f0a00cc;

    public static final int buttonPanel = 0x7f0a00cd;

    public static final int cache_measures = 0x7f0a00ce;

    public static final int callMeasure = 0x7f0a00cf;

    public static final int cancel_button = 0x7f0a00d0;

    public static final int cardCover = 0x7f0a00d1;

    public static final int carryVelocity = 0x7f0a00d2;

    public static final int center = 0x7f0a00d3;

    public static final int centerCrop = 0x7f0a00d4;

    public static final int centerInside = 0x7f0a00d5;

    public static final int center_horizontal = 0x7f0a00d6;

    public static final int center_vertical = 0x7f0a00d7;

    public static final int chain = 0x7f0a00d8;

    /**
     * chain2 (0xd9) comes right after chain (0xd8) and before chains (0xda), because '2' (0x32)
     * sorts below 's' (0x73). A numeric suffix on a name says nothing about the size of its value.
     */
    public static final int chain2 = 0x7f0a00d9;

    public static final int chains = 0x7f0a00da;

    public static final int checkbox = 0x7f0a00db;

    public static final int checked = 0x7f0a00dc;

    public static final int chronometer = 0x7f0a00dd;

    public static final int circle_center = 0x7f0a00de;

    public static final int circularProgress = 0x7f0a00df;

    public static final int clear_text = 0x7f0a00e0;

    public static final int clip_horizontal = 0x7f0a00e1;

    public static final int clip_vertical = 0x7f0a00e2;

    public static final int clockwise = 0x7f0a00e3;

    public static final int closest = 0x7f0a00e4;

    public static final int collapseActionView = 0x7f0a00e5;

    public static final int compress = 0x7f0a00e6;

    public static final int confirm_button = 0x7f0a00e7;

    public static final int constraint = 0x7f0a00e8;

    public static final int container = 0x7f0a00e9;

    public static final int content = 0x7f0a00ea;

    public static final int contentPanel = 0x7f0a00eb;

    public static final int contiguous = 0x7f0a00ec;

    public static final int continuousVelocity = 0x7f0a00ed;

    public static final int coordinator = 0x7f0a00ee;

    public static final int cos = 0x7f0a00ef;

    public static final int counterclockwise = 0x7f0a00f0;

    public static final int cradle = 0x7f0a00f1;

    public static final int cta = 0x7f0a00f2;

    public static final int currentState = 0x7f0a00f3;

    public static final int custom = 0x7f0a00f4;

    public static final int customPanel = 0x7f0a00f5;

    public static final int cut = 0x7f0a00f6;

    public static final int dark = 0x7f0a00f7;

    public static final int dataBinding = 0x7f0a00f8;

    public static final int date_picker_actions = 0x7f0a00f9;

    public static final int decelerate = 0x7f0a00fa;

    public static final int decelerateAndComplete = 0x7f0a00fb;

    public static final int decor_content_parent = 0x7f0a00fc;

    public static final int default_activity_button = 0x7f0a00fd;

    public static final int deltaRelative = 0x7f0a00fe;

    public static final int dependency_ordering = 0x7f0a00ff;

    public static final int design_bottom_sheet = 0x7f0a0100;

    public static final int design_menu_item_action_area = 0x7f0a0101;

    public static final int design_menu_item_action_area_stub = 0x7f0a0102;

    public static final int design_menu_item_text = 0x7f0a0103;

    public static final int design_navigation_view = 0x7f0a0104;

    public static final int detailImageView = 0x7f0a0105;

    public static final int detail_frame = 0x7f0a0106;

    public static final int dialog_button = 0x7f0a0107;

    public static final int dimensions = 0x7f0a0108;

    public static final int direct = 0x7f0a0109;

    public static final int disableHome = 0x7f0a010a;

    public static final int disableIntraAutoTransition = 0x7f0a010b;

    public static final int disablePostScroll = 0x7f0a010c;

    public static final int disableScroll = 0x7f0a010d;

    public static final int disabled = 0x7f0a010e;

    public static final int disjoint = 0x7f0a010f;

    public static final int dragAnticlockwise = 0x7f0a0110;

    public static final int dragClockwise = 0x7f0a0111;

    public static final int dragDown = 0x7f0a0112;

    public static final int dragEnd = 0x7f0a0113;

    public static final int dragLeft = 0x7f0a0114;

    public static final int dragRight = 0x7f0a0115;

    public static final int dragStart = 0x7f0a0116;

    public static final int dragUp = 0x7f0a0117;

    public static final int drawer_layout = 0x7f0a0118;

    public static final int dropdown_menu = 0x7f0a0119;

    public static final int easeIn = 0x7f0a011a;

    public static final int easeInOut = 0x7f0a011b;

    public static final int easeOut = 0x7f0a011c;

    public static final int east = 0x7f0a011d;

    public static final int edge = 0x7f0a011e;

    public static final int edit_query = 0x7f0a011f;

    public static final int elastic = 0x7f0a0120;

    public static final int email_report_tv = 0x7f0a0121;

    public static final int embed = 0x7f0a0122;

    public static final int enabled = 0x7f0a0123;

    public static final int end = 0x7f0a0124;

    public static final int endToStart = 0x7f0a0125;

    public static final int enterAlways = 0x7f0a0126;

    public static final int enterAlwaysCollapsed = 0x7f0a0127;

    public static final int exitUntilCollapsed = 0x7f0a0128;

    public static final int exit_dialog_ad_unit = 0x7f0a0129;

    /**
     * The exo_ names take seven entries, 0x7f0a012a to 0x7f0a0130. They are kept apart from the
     * al_exo_ run at 0x5d to 0x86, so exo_text and the al_exo_ ids never share a number.
     */
    public static final int exo_check = 0x7f0a012a;

    public static final int exo_icon = 0x7f0a012b;

    public static final int exo_main_text = 0x7f0a012c;

    public static final int exo_settings_listview = 0x7f0a012d;

    public static final int exo_sub_text = 0x7f0a012e;

    public static final int exo_text = 0x7f0a012f;

    public static final int exo_track_selection_view = 0x7f0a0130;

    public static final int expand_activities_button = 0x7f0a0131;

    public static final int expanded_menu = 0x7f0a0132;

    public static final int fade = 0x7f0a0133;

    public static final int fill = 0x7f0a0134;

    public static final int fill_horizontal = 0x7f0a0135;

    public static final int fill_vertical = 0x7f0a0136;

    public static final int filled = 0x7f0a0137;

    public static final int fit = 0x7f0a0138;

    public static final int fitCenter = 0x7f0a0139;

    public static final int fitEnd = 0x7f0a013a;

    public static final int fitStart = 0x7f0a013b;

    public static final int fitToContents = 0x7f0a013c;

    public static final int fitXY = 0x7f0a013d;

    public static final int fixed = 0x7f0a013e;

    public static final int fixed_height = 0x7f0a013f;

    public static final int fixed_width = 0x7f0a0140;

    public static final int flip = 0x7f0a0141;

    public static final int floating = 0x7f0a0142;

    public static final int forever = 0x7f0a0143;

    public static final int fragment_container_view_tag = 0x7f0a0144;

    public static final int frost = 0x7f0a0145;

    public static final int fullscreen_header = 0x7f0a0146;

    public static final int ghost_view = 0x7f0a0147;

    public static final int ghost_view_holder = 0x7f0a0148;

    public static final int glide_custom_view_target_tag = 0x7f0a0149;

    /**
     * This is the id 2131362122 (low bits 0x14a, 330), not the platform visibility value
     * View.GONE, which is 8. The two are unrelated ints and cannot stand in for each other in
     * calls that take a visibility.
     */
    public static final int gone = 0x7f0a014a;

    public static final int graph = 0x7f0a014b;

    public static final int graph_wrap = 0x7f0a014c;

    public static final int group_divider = 0x7f0a014d;

    public static final int grouping = 0x7f0a014e;

    public static final int groups = 0x7f0a014f;

    public static final int guideline = 0x7f0a0150;

    public static final int guideline_end = 0x7f0a0151;

    public static final int guideline_start = 0x7f0a0152;

    public static final int hardware = 0x7f0a0153;

    public static final int header_title = 0x7f0a0154;

    public static final int headline = 0x7f0a0155;

    public static final int hideable = 0x7f0a0156;

    public static final int home = 0x7f0a0157;

    public static final int homeAsUp = 0x7f0a0158;

    public static final int honorRequest = 0x7f0a0159;

    public static final int horizontal_only = 0x7f0a015a;

    public static final int icon = 0x7f0a015b;

    public static final int icon_group = 0x7f0a015c;

    public static final int icon_only = 0x7f0a015d;

    public static final int ifRoom = 0x7f0a015e;

    public static final int ignore = 0x7f0a015f;

    public static final int ignoreRequest = 0x7f0a0160;

    public static final int image = 0x7f0a0161;

    /**
     * image (0x161), imageView (0x162), image_view (0x163) and img (0x164) are four separate ids.
     * imageView sorts before image_view because 'V' (0x56) is below '_' (0x5f).
     */
    public static final int imageView = 0x7f0a0162;

    public static final int image_view = 0x7f0a0163;

    public static final int img = 0x7f0a0164;

    /**
     * img1 (0x165) follows img directly, and imgCover (0x166) follows img1 because '1' (0x31)
     * sorts below 'C' (0x43). The underscore names img_arrow to img_video_cover come last, after
     * imgVideoCover.
     */
    public static final int img1 = 0x7f0a0165;

    public static final int imgCover = 0x7f0a0166;

    public static final int imgUser = 0x7f0a0167;

    public static final int imgVideoCover = 0x7f0a0168;

    public static final int img_arrow = 0x7f0a0169;

    public static final int img_logo = 0x7f0a016a;

    public static final int img_video_cover = 0x7f0a016b;

    public static final int immediateStop = 0x7f0a016c;

    public static final int included = 0x7f0a016d;

    public static final int indeterminate = 0x7f0a016e;

    public static final int info = 0x7f0a016f;

    public static final int inputUrl = 0x7f0a0170;

    public static final int interstitial_control_button = 0x7f0a0171;

    public static final int interstitial_control_view = 0x7f0a0172;

    /**
     * This is the id 2131362163 (low bits 0x173, 371), unrelated to the platform value
     * View.INVISIBLE, which is 4.
     */
    public static final int invisible = 0x7f0a0173;

    public static final int inward = 0x7f0a0174;

    public static final int italic = 0x7f0a0175;

    public static final int item_touch_helper_previous_elevation = 0x7f0a0176;

    /**
     * The eight jedy_apps_sdk_ names hold 0x7f0a0177 through 0x7f0a017e, with the progress bar
     * entry first and the rate_us entries after it in name order.
     */
    public static final int jedy_apps_sdk_progress_bar_view = 0x7f0a0177;

    public static final int jedy_apps_sdk_rate_us_dismiss_btn = 0x7f0a0178;

    public static final int jedy_apps_sdk_rate_us_filter_header_bg = 0x7f0a0179;

    public static final int jedy_apps_sdk_rate_us_filter_header_icon = 0x7f0a017a;

    public static final int jedy_apps_sdk_rate_us_filter_subtitle_text = 0x7f0a017b;

    public static final int jedy_apps_sdk_rate_us_filter_title_text = 0x7f0a017c;

    public static final int jedy_apps_sdk_rate_us_negative_btn = 0x7f0a017d;

    public static final int jedy_apps_sdk_rate_us_positive_btn = 0x7f0a017e;

    /**
     * The nine zendavia_ names take 0x7f0a017f to 0x7f0a0187 and are declared here, between the
     * jedy_apps_sdk_ block and jumpToEnd, although character order would put them after x_right.
     * Values follow the position of the declaration, not the sort order of the name. As a result,
     * every name from jumpToEnd to zoom sits nine entries higher than name order alone would give.
     */
    public static final int zendavia_dialog_exit_banner = 0x7f0a017f;

    public static final int zendavia_dialog_exit_close_btn = 0x7f0a0180;

    public static final int zendavia_rate_us_btn = 0x7f0a0181;

    public static final int zendavia_rate_us_close_btn = 0x7f0a0182;

    public static final int zendavia_rate_us_exit_btn = 0x7f0a0183;

    public static final int zendavia_rate_us_rating_bar = 0x7f0a0184;

    public static final int zendavia_rate_us_separator = 0x7f0a0185;

    public static final int zendavia_rate_us_subtitle_text = 0x7f0a0186;

    public static final int zendavia_rate_us_title_text = 0x7f0a0187;

    /**
     * Name order picks up again here. jumpToEnd gets 0x7f0a0188, the entry right after the last
     * zendavia_ name.
     */
    public static final int jumpToEnd = 0x7f0a0188;

    public static final int jumpToStart = 0x7f0a0189;

    public static final int labeled = 0x7f0a018a;

    public static final int layout = 0x7f0a018b;

    public static final int left = 0x7f0a018c;

    public static final int leftToRight = 0x7f0a018d;

    public static final int legacy = 0x7f0a018e;

    public static final int light = 0x7f0a018f;

    /**
     * line1 (0x190) and line3 (0x191) are adjacent. There is no line2 name, and the gap in the
     * suffixes leaves no gap in the values.
     */
    public static final int line1 = 0x7f0a0190;

    public static final int line3 = 0x7f0a0191;

    public static final int linear = 0x7f0a0192;

    public static final int linearHowToUse = 0x7f0a0193;

    public static final int linearInfo = 0x7f0a0194;

    public static final int linearLanguageChance = 0x7f0a0195;

    public static final int linearRateGooglePlay = 0x7f0a0196;

    public static final int linearShare = 0x7f0a0197;

    public static final int linearSuccess = 0x7f0a0198;

    public static final int linear_ads_container = 0x7f0a0199;

    public static final int linear_btn = 0x7f0a019a;

    public static final int linear_img = 0x7f0a019b;

    public static final int listMode = 0x7f0a019c;

    public static final int listView = 0x7f0a019d;

    public static final int list_item = 0x7f0a019e;

    public static final int lnProgress = 0x7f0a019f;

    public static final int lottie_layer_name = 0x7f0a01a0;

    /**
     * m3_side_sheet (0x1a1) comes before mainTabs because '3' (0x33) sorts below 'a' (0x61).
     */
    public static final int m3_side_sheet = 0x7f0a01a1;

    public static final int mainTabs = 0x7f0a01a2;

    public static final int mainViewPager = 0x7f0a01a3;

    public static final int main_ad_unit = 0x7f0a01a4;

    public static final int main_container = 0x7f0a01a5;

    public static final int marquee = 0x7f0a01a6;

    public static final int masked = 0x7f0a01a7;

    public static final int match_constraint = 0x7f0a01a8;

    /**
     * This is the id 2131362217 (low bits 0x1a9, 425). It is not the layout size
     * ViewGroup.LayoutParams.MATCH_PARENT, which is -1, even though the name is the same. The same
     * holds for wrap_content further down against WRAP_CONTENT (-2).
     */
    public static final int match_parent = 0x7f0a01a9;

    /**
     * The twenty material_ names take 0x7f0a01aa through 0x7f0a01bd. The clock entries come first,
     * then hour, label, minute, the timepicker entries and value_index, in name order.
     */
    public static final int material_clock_display = 0x7f0a01aa;

    public static final int material_clock_display_and_toggle = 0x7f0a01ab;

    public static final int material_clock_face = 0x7f0a01ac;

    public static final int material_clock_hand = 0x7f0a01ad;

    public static final int material_clock_level = 0x7f0a01ae;

    public static final int material_clock_period_am_button = 0x7f0a01af;

    public static final int material_clock_period_pm_button = 0x7f0a01b0;

    public static final int material_clock_period_toggle = 0x7f0a01b1;

    public static final int material_hour_text_input = 0x7f0a01b2;

    public static final int material_hour_tv = 0x7f0a01b3;

    public static final int material_label = 0x7f0a01b4;

    public static final int material_minute_text_input = 0x7f0a01b5;

    public static final int material_minute_tv = 0x7f0a01b6;

    public static final int material_textinput_timepicker = 0x7f0a01b7;

    public static final int material_timepicker_cancel_button = 0x7f0a01b8;

    public static final int material_timepicker_container = 0x7f0a01b9;

    public static final int material_timepicker_mode_button = 0x7f0a01ba;

    public static final int material_timepicker_ok_button = 0x7f0a01bb;

    public static final int material_timepicker_view = 0x7f0a01bc;

    public static final int material_value_index = 0x7f0a01bd;

    public static final int matrix = 0x7f0a01be;

    public static final int media_view = 0x7f0a01bf;

    public static final int message = 0x7f0a01c0;

    public static final int middle = 0x7f0a01c1;

    public static final int mini = 0x7f0a01c2;

    public static final int month_grid = 0x7f0a01c3;

    public static final int month_navigation_bar = 0x7f0a01c4;

    public static final int month_navigation_fragment_toggle = 0x7f0a01c5;

    public static final int month_navigation_next = 0x7f0a01c6;

    public static final int month_navigation_previous = 0x7f0a01c7;

    public static final int month_title = 0x7f0a01c8;

    public static final int motion_base = 0x7f0a01c9;

    public static final int mrec_ad_view_container = 0x7f0a01ca;

    public static final int mrec_control_button = 0x7f0a01cb;

    public static final int mrec_control_view = 0x7f0a01cc;

    /**
     * The 23 mtrl_ names run from 0x7f0a01cd to 0x7f0a01e3: anchor, the calendar entries, card,
     * child, internal, motion, the picker entries, and the view tag.
     */
    public static final int mtrl_anchor_parent = 0x7f0a01cd;

    public static final int mtrl_calendar_day_selector_frame = 0x7f0a01ce;

    public static final int mtrl_calendar_days_of_week = 0x7f0a01cf;

    public static final int mtrl_calendar_frame = 0x7f0a01d0;

    public static final int mtrl_calendar_main_pane = 0x7f0a01d1;

    public static final int mtrl_calendar_months = 0x7f0a01d2;

    public static final int mtrl_calendar_selection_frame = 0x7f0a01d3;

    public static final int mtrl_calendar_text_input_frame = 0x7f0a01d4;

    public static final int mtrl_calendar_year_selector_frame = 0x7f0a01d5;

    public static final int mtrl_card_checked_layer_id = 0x7f0a01d6;

    public static final int mtrl_child_content_container = 0x7f0a01d7;

    public static final int mtrl_internal_children_alpha_tag = 0x7f0a01d8;

    public static final int mtrl_motion_snapshot_view = 0x7f0a01d9;

    public static final int mtrl_picker_fullscreen = 0x7f0a01da;

    public static final int mtrl_picker_header = 0x7f0a01db;

    public static final int mtrl_picker_header_selection_text = 0x7f0a01dc;

    public static final int mtrl_picker_header_title_and_selection = 0x7f0a01dd;

    public static final int mtrl_picker_header_toggle = 0x7f0a01de;

    public static final int mtrl_picker_text_input_date = 0x7f0a01df;

    public static final int mtrl_picker_text_input_range_end = 0x7f0a01e0;

    public static final int mtrl_picker_text_input_range_start = 0x7f0a01e1;

    public static final int mtrl_picker_title_text = 0x7f0a01e2;

    public static final int mtrl_view_tag_bottom_padding = 0x7f0a01e3;

    public static final int multiply = 0x7f0a01e4;

    public static final int musicAnimationView = 0x7f0a01e5;

    public static final int native_ad_view = 0x7f0a01e6;

    public static final int native_ad_view_container = 0x7f0a01e7;

    public static final int native_banner_switch = 0x7f0a01e8;

    public static final int native_control_button = 0x7f0a01e9;

    public static final int native_control_view = 0x7f0a01ea;

    public static final int native_mrec_switch = 0x7f0a01eb;

    /**
     * The five nav_ names from nav_discover to nav_trend take 0x1ec to 0x1f0. nav_view (0x1f1)
     * comes after them because 'v' sorts above 't'. The seven longer navigation_ names follow at
     * 0x1f2 to 0x1f8, since "nav_" ends in '_' (0x5f), which sorts below 'i'.
     */
    public static final int nav_discover = 0x7f0a01ec;

    public static final int nav_download = 0x7f0a01ed;

    public static final int nav_how_to_use = 0x7f0a01ee;

    public static final int nav_settings = 0x7f0a01ef;

    public static final int nav_trend = 0x7f0a01f0;

    public static final int nav_view = 0x7f0a01f1;

    public static final int navigation_bar_item_active_indicator_view = 0x7f0a01f2;

    public static final int navigation_bar_item_icon_container = 0x7f0a01f3;

    public static final int navigation_bar_item_icon_view = 0x7f0a01f4;

    public static final int navigation_bar_item_labels_group = 0x7f0a01f5;

    public static final int navigation_bar_item_large_label_view = 0x7f0a01f6;

    public static final int navigation_bar_item_small_label_view = 0x7f0a01f7;

    public static final int navigation_header_container = 0x7f0a01f8;

    public static final int never = 0x7f0a01f9;

    public static final int neverCompleteToEnd = 0x7f0a01fa;

    public static final int neverCompleteToStart = 0x7f0a01fb;

    public static final int noScroll = 0x7f0a01fc;

    public static final int noState = 0x7f0a01fd;

    public static final int none = 0x7f0a01fe;

    public static final int normal = 0x7f0a01ff;

    public static final int north = 0x7f0a0200;

    public static final int notification_background = 0x7f0a0201;

    public static final int notification_main_column = 0x7f0a0202;

    public static final int notification_main_column_container = 0x7f0a0203;

    /**
     * off (0x204) and on (0x22e) are ordinary nonzero ids. Neither one acts as a boolean, and
     * their numbers come only from where the names fall in the list.
     */
    public static final int off = 0x7f0a0204;

    /**
     * The offer_ names fall into three runs. offer_feature_ has eight entries (0x205 to 0x20c),
     * offer_one_time_page_ has fifteen (0x20d to 0x21b) and offer_page_ has fifteen (0x21c to
     * 0x22a). Matching names in the last two runs differ by 15: offer_page_close_btn is 0x21c and
     * offer_one_time_page_close_btn is 0x20d.
     */
    public static final int offer_feature_background = 0x7f0a0205;

    public static final int offer_feature_basic_icon_image_free = 0x7f0a0206;

    public static final int offer_feature_basic_icon_image_premium = 0x7f0a0207;

    public static final int offer_feature_basic_text = 0x7f0a0208;

    public static final int offer_feature_icon_image = 0x7f0a0209;

    public static final int offer_feature_premium_icon_image = 0x7f0a020a;

    public static final int offer_feature_premium_text = 0x7f0a020b;

    public static final int offer_feature_title_text = 0x7f0a020c;

    public static final int offer_one_time_page_close_btn = 0x7f0a020d;

    public static final int offer_one_time_page_feature_basic_text = 0x7f0a020e;

    public static final int offer_one_time_page_feature_premium_text = 0x7f0a020f;

    public static final int offer_one_time_page_features_list = 0x7f0a0210;

    public static final int offer_one_time_page_header_background_image = 0x7f0a0211;

    public static final int offer_one_time_page_header_icon_image = 0x7f0a0212;

    public static final int offer_one_time_page_header_subtitle_text = 0x7f0a0213;

    public static final int offer_one_time_page_header_title_text = 0x7f0a0214;

    public static final int offer_one_time_page_purchase_amount_one_time_text = 0x7f0a0215;

    public static final int offer_one_time_page_purchase_amount_text = 0x7f0a0216;

    public static final int offer_one_time_page_purchase_btn = 0x7f0a0217;

    public static final int offer_one_time_page_purchase_btn_pb = 0x7f0a0218;

    public static final int offer_one_time_page_purchase_description_second_text = 0x7f0a0219;

    public static final int offer_one_time_page_purchase_description_text = 0x7f0a021a;

    public static final int offer_one_time_page_swipe_to_refresh = 0x7f0a021b;

    public static final int offer_page_close_btn = 0x7f0a021c;

    public static final int offer_page_feature_basic_text = 0x7f0a021d;

    public static final int offer_page_feature_premium_text = 0x7f0a021e;

    public static final int offer_page_features_list = 0x7f0a021f;

    public static final int offer_page_header_background_image = 0x7f0a0220;

    public static final int offer_page_header_icon_image = 0x7f0a0221;

    public static final int offer_page_header_subtitle_text = 0x7f0a0222;

    public static final int offer_page_header_title_text = 0x7f0a0223;

    public static final int offer_page_purchase_btn = 0x7f0a0224;

    public static final int offer_page_purchase_btn_pb = 0x7f0a0225;

    public static final int offer_page_purchase_description_text = 0x7f0a0226;

    public static final int offer_page_subscription_auto_renew_text = 0x7f0a0227;

    public static final int offer_page_swipe_to_refresh = 0x7f0a0228;

    public static final int offer_page_terms_privacy_agree_text = 0x7f0a0229;

    public static final int offer_page_try_limited_version_btn = 0x7f0a022a;

    public static final int offline_dialog_advertiser_name = 0x7f0a022b;

    public static final int offline_dialog_image = 0x7f0a022c;

    public static final int offline_dialog_text = 0x7f0a022d;

    public static final int on = 0x7f0a022e;

    public static final int onAttachStateChangeListener = 0x7f0a022f;

    public static final int onDateChanged = 0x7f0a0230;

    public static final int onInterceptTouchReturnSwipe = 0x7f0a0231;

    /**
     * The name one carries 2131362354 (low bits 0x232, 562), not the number 1.
     */
    public static final int one = 0x7f0a0232;

    public static final int outline = 0x7f0a0233;

    public static final int outward = 0x7f0a0234;

    public static final int overshoot = 0x7f0a0235;

    public static final int packed = 0x7f0a0236;

    public static final int parallax = 0x7f0a0237;

    public static final int parent = 0x7f0a0238;

    public static final int parentPanel = 0x7f0a0239;

    public static final int parentRelative = 0x7f0a023a;

    public static final int parent_matrix = 0x7f0a023b;

    public static final int password_toggle = 0x7f0a023c;

    public static final int path = 0x7f0a023d;

    public static final int pathRelative = 0x7f0a023e;

    public static final int peekHeight = 0x7f0a023f;

    public static final int percent = 0x7f0a0240;

    public static final int pin = 0x7f0a0241;

    public static final int position = 0x7f0a0242;

    public static final int postLayout = 0x7f0a0243;

    public static final int pressed = 0x7f0a0244;

    public static final int primary = 0x7f0a0245;

    public static final int progress_circular = 0x7f0a0246;

    public static final int progress_horizontal = 0x7f0a0247;

    public static final int radio = 0x7f0a0248;

    public static final int rating_bar = 0x7f0a0249;

    public static final int ratio = 0x7f0a024a;

    /**
     * rcDownload (0x24b) and rcTrend (0x24c) precede rc_lang (0x24d) because 'D' and 'T' sort
     * below '_'.
     */
    public static final int rcDownload = 0x7f0a024b;

    public static final int rcTrend = 0x7f0a024c;

    public static final int rc_lang = 0x7f0a024d;

    public static final int rectangles = 0x7f0a024e;

    /**
     * relative2 (0x24f) is the first of the relative names because '2' sorts below 'A'.
     * relative_action (0x25a) is the last, after every camelCase relative name.
     */
    public static final int relative2 = 0x7f0a024f;

    public static final int relativeAdsArea = 0x7f0a0250;

    public static final int relativeDownload = 0x7f0a0251;

    public static final int relativeEmpty = 0x7f0a0252;

    public static final int relativeInput = 0x7f0a0253;

    public static final int relativeMusicArea = 0x7f0a0254;

    public static final int relativeMusicDownload = 0x7f0a0255;

    public static final int relativePasteLink = 0x7f0a0256;

    public static final int relativeProgress = 0x7f0a0257;

    public static final int relativeSuccessArea = 0x7f0a0258;

    public static final int relativeVideoDownload = 0x7f0a0259;

    public static final int relative_action = 0x7f0a025a;

    public static final int report_ad_button = 0x7f0a025b;

    public static final int report_drawn = 0x7f0a025c;

    public static final int restart = 0x7f0a025d;

    public static final int reverse = 0x7f0a025e;

    public static final int reverseSawtooth = 0x7f0a025f;

    public static final int rewarded_control_button = 0x7f0a0260;

    public static final int rewarded_control_view = 0x7f0a0261;

    public static final int rewarded_interstitial_control_button = 0x7f0a0262;

    public static final int rewarded_interstitial_control_view = 0x7f0a0263;

    public static final int right = 0x7f0a0264;

    public static final int rightToLeft = 0x7f0a0265;

    public static final int right_icon = 0x7f0a0266;

    public static final int right_side = 0x7f0a0267;

    public static final int rlDownloadArea = 0x7f0a0268;

    public static final int rlProgress = 0x7f0a0269;

    public static final int rootView = 0x7f0a026a;

    public static final int rounded = 0x7f0a026b;

    public static final int row_index_key = 0x7f0a026c;

    public static final int row_two = 0x7f0a026d;

    public static final int save_non_transition_alpha = 0x7f0a026e;

    public static final int save_overlay_view = 0x7f0a026f;

    public static final int sawtooth = 0x7f0a0270;

    public static final int scale = 0x7f0a0271;

    public static final int screen = 0x7f0a0272;

    public static final int scroll = 0x7f0a0273;

    public static final int scrollIndicatorDown = 0x7f0a0274;

    public static final int scrollIndicatorUp = 0x7f0a0275;

    public static final int scrollView = 0x7f0a0276;

    public static final int scrollable = 0x7f0a0277;

    /**
     * The 24 search_ names cover 0x7f0a0278 to 0x7f0a028f. The search_bar and search_view_ entries
     * sit among them in plain name order.
     */
    public static final int search_badge = 0x7f0a0278;

    public static final int search_bar = 0x7f0a0279;

    public static final int search_bar_text_view = 0x7f0a027a;

    public static final int search_button = 0x7f0a027b;

    public static final int search_close_btn = 0x7f0a027c;

    public static final int search_edit_frame = 0x7f0a027d;

    public static final int search_go_btn = 0x7f0a027e;

    public static final int search_mag_icon = 0x7f0a027f;

    public static final int search_plate = 0x7f0a0280;

    public static final int search_src_text = 0x7f0a0281;

    public static final int search_view_background = 0x7f0a0282;

    public static final int search_view_clear_button = 0x7f0a0283;

    public static final int search_view_content_container = 0x7f0a0284;

    public static final int search_view_divider = 0x7f0a0285;

    public static final int search_view_dummy_toolbar = 0x7f0a0286;

    public static final int search_view_edit_text = 0x7f0a0287;

    public static final int search_view_header_container = 0x7f0a0288;

    public static final int search_view_root = 0x7f0a0289;

    public static final int search_view_scrim = 0x7f0a028a;

    public static final int search_view_search_prefix = 0x7f0a028b;

    public static final int search_view_status_bar_spacer = 0x7f0a028c;

    public static final int search_view_toolbar = 0x7f0a028d;

    public static final int search_view_toolbar_container = 0x7f0a028e;

    public static final int search_voice_btn = 0x7f0a028f;

    public static final int secondary = 0x7f0a0290;

    public static final int select_dialog_listview = 0x7f0a0291;

    public static final int selected = 0x7f0a0292;

    public static final int selection_type = 0x7f0a0293;

    public static final int sharedValueSet = 0x7f0a0294;

    public static final int sharedValueUnset = 0x7f0a0295;

    public static final int shortcut = 0x7f0a0296;

    public static final int showCustom = 0x7f0a0297;

    public static final int showHome = 0x7f0a0298;

    public static final int showTitle = 0x7f0a0299;

    public static final int show_mrec_button = 0x7f0a029a;

    public static final int show_native_button = 0x7f0a029b;

    public static final int sin = 0x7f0a029c;

    public static final int skipCollapsed = 0x7f0a029d;

    public static final int skipped = 0x7f0a029e;

    public static final int slide = 0x7f0a029f;

    public static final int snackbar_action = 0x7f0a02a0;

    public static final int snackbar_text = 0x7f0a02a1;

    public static final int snap = 0x7f0a02a2;

    public static final int snapMargins = 0x7f0a02a3;

    public static final int software = 0x7f0a02a4;

    public static final int south = 0x7f0a02a5;

    public static final int spacer = 0x7f0a02a6;

    public static final int special_effects_controller_view_tag = 0x7f0a02a7;

    public static final int spherical_gl_surface_view = 0x7f0a02a8;

    public static final int spline = 0x7f0a02a9;

    public static final int split_action_bar = 0x7f0a02aa;

    public static final int spread = 0x7f0a02ab;

    public static final int spread_inside = 0x7f0a02ac;

    public static final int spring = 0x7f0a02ad;

    public static final int square = 0x7f0a02ae;

    public static final int src_atop = 0x7f0a02af;

    public static final int src_in = 0x7f0a02b0;

    public static final int src_over = 0x7f0a02b1;

    public static final int standard = 0x7f0a02b2;

    public static final int start = 0x7f0a02b3;

    public static final int startHorizontal = 0x7f0a02b4;

    public static final int startToEnd = 0x7f0a02b5;

    public static final int startVertical = 0x7f0a02b6;

    public static final int staticLayout = 0x7f0a02b7;

    public static final int staticPostLayout = 0x7f0a02b8;

    public static final int status_textview = 0x7f0a02b9;

    public static final int stop = 0x7f0a02ba;

    public static final int stretch = 0x7f0a02bb;

    public static final int submenuarrow = 0x7f0a02bc;

    public static final int submit_area = 0x7f0a02bd;

    public static final int supportScrollUp = 0x7f0a02be;

    public static final int surface_view = 0x7f0a02bf;

    public static final int tabMode = 0x7f0a02c0;

    public static final int tag = 0x7f0a02c1;

    /**
     * The thirteen tag_ names take 0x7f0a02c2 to 0x7f0a02ce. If any value here is passed as the
     * key to View.setTag(int, Object), the platform checks that the key's top byte is at least 2
     * and throws IllegalArgumentException otherwise. Every value here has top byte 0x7f, so it
     * passes that check.
     */
    public static final int tag_accessibility_actions = 0x7f0a02c2;

    public static final int tag_accessibility_clickable_spans = 0x7f0a02c3;

    public static final int tag_accessibility_heading = 0x7f0a02c4;

    public static final int tag_accessibility_pane_title = 0x7f0a02c5;

    public static final int tag_on_apply_window_listener = 0x7f0a02c6;

    public static final int tag_on_receive_content_listener = 0x7f0a02c7;

    public static final int tag_on_receive_content_mime_types = 0x7f0a02c8;

    public static final int tag_screen_reader_focusable = 0x7f0a02c9;

    public static final int tag_state_description = 0x7f0a02ca;

    public static final int tag_transition_group = 0x7f0a02cb;

    public static final int tag_unhandled_key_event_manager = 0x7f0a02cc;

    public static final int tag_unhandled_key_listeners = 0x7f0a02cd;

    public static final int tag_window_insets_animation_callback = 0x7f0a02ce;

    /**
     * text (0x2cf) and text2 (0x2d0) are adjacent, and textEnd comes after text2 because '2'
     * (0x32) sorts below 'E' (0x45).
     */
    public static final int text = 0x7f0a02cf;

    public static final int text2 = 0x7f0a02d0;

    public static final int textEnd = 0x7f0a02d1;

    public static final int textSpacerNoButtons = 0x7f0a02d2;

    public static final int textSpacerNoTitle = 0x7f0a02d3;

    public static final int textStart = 0x7f0a02d4;

    public static final int textTop = 0x7f0a02d5;

    public static final int textView = 0x7f0a02d6;

    public static final int textWatcher = 0x7f0a02d7;

    public static final int text_input_end_icon = 0x7f0a02d8;

    public static final int text_input_error_icon = 0x7f0a02d9;

    public static final int text_input_start_icon = 0x7f0a02da;

    /**
     * textWatcher (0x2d7) comes before both text_input_ and textinput_ because 'W' (0x57) sorts
     * below '_'. The three text_input_ icons (0x2d8 to 0x2da) come before the six textinput_ names
     * (0x2db to 0x2e0) because '_' (0x5f) sorts below 'i' (0x69).
     */
    public static final int textinput_counter = 0x7f0a02db;

    public static final int textinput_error = 0x7f0a02dc;

    public static final int textinput_helper_text = 0x7f0a02dd;

    public static final int textinput_placeholder = 0x7f0a02de;

    public static final int textinput_prefix_text = 0x7f0a02df;

    public static final int textinput_suffix_text = 0x7f0a02e0;

    public static final int texture_view = 0x7f0a02e1;

    public static final int time = 0x7f0a02e2;

    public static final int title = 0x7f0a02e3;

    public static final int titleDividerNoCustom = 0x7f0a02e4;

    public static final int title_template = 0x7f0a02e5;

    public static final int toggle = 0x7f0a02e6;

    public static final int toolbar = 0x7f0a02e7;

    public static final int top = 0x7f0a02e8;

    public static final int topBar = 0x7f0a02e9;

    public static final int topPanel = 0x7f0a02ea;

    public static final int touch_outside = 0x7f0a02eb;

    public static final int transitionToEnd = 0x7f0a02ec;

    public static final int transitionToStart = 0x7f0a02ed;

    public static final int transition_current_scene = 0x7f0a02ee;

    public static final int transition_layout_save = 0x7f0a02ef;

    public static final int transition_position = 0x7f0a02f0;

    public static final int transition_scene_layoutid_cache = 0x7f0a02f1;

    public static final int transition_transform = 0x7f0a02f2;

    public static final int triangle = 0x7f0a02f3;

    /**
     * The fourteen camelCase tv names take 0x2f4 through 0x301, and the five tv_ names follow at
     * 0x302 to 0x306.
     */
    public static final int tvAuthor = 0x7f0a02f4;

    public static final int tvAuthorName = 0x7f0a02f5;

    public static final int tvCompletedText = 0x7f0a02f6;

    public static final int tvDesc = 0x7f0a02f7;

    public static final int tvFans = 0x7f0a02f8;

    public static final int tvInfo = 0x7f0a02f9;

    public static final int tvMusicName = 0x7f0a02fa;

    public static final int tvName = 0x7f0a02fb;

    public static final int tvProgress = 0x7f0a02fc;

    public static final int tvSubTitle = 0x7f0a02fd;

    public static final int tvTips = 0x7f0a02fe;

    public static final int tvTitle = 0x7f0a02ff;

    public static final int tvVideoDesc = 0x7f0a0300;

    public static final int tvVideoSize = 0x7f0a0301;

    public static final int tv_app_name = 0x7f0a0302;

    public static final int tv_name = 0x7f0a0303;

    public static final int tv_title = 0x7f0a0304;

    public static final int tv_version = 0x7f0a0305;

    /**
     * tv_videoSize (0x306) and tvVideoSize (0x301) are separate ids, five entries apart. A view
     * declared with one cannot be found with the other.
     */
    public static final int tv_videoSize = 0x7f0a0306;

    public static final int unchecked = 0x7f0a0307;

    public static final int uniform = 0x7f0a0308;

    public static final int unlabeled = 0x7f0a0309;

    public static final int up = 0x7f0a030a;

    public static final int useLogo = 0x7f0a030b;

    public static final int vertical_only = 0x7f0a030c;

    public static final int videoPlayerView = 0x7f0a030d;

    public static final int video_decoder_gl_surface_view = 0x7f0a030e;

    public static final int view = 0x7f0a030f;

    public static final int view_offset_helper = 0x7f0a0310;

    public static final int view_transition = 0x7f0a0311;

    public static final int view_tree_lifecycle_owner = 0x7f0a0312;

    public static final int view_tree_on_back_pressed_dispatcher_owner = 0x7f0a0313;

    public static final int view_tree_saved_state_registry_owner = 0x7f0a0314;

    public static final int view_tree_view_model_store_owner = 0x7f0a0315;

    /**
     * This is the id 2131362582 (low bits 0x316, 790), unrelated to the platform value
     * View.VISIBLE, which is 0.
     */
    public static final int visible = 0x7f0a0316;

    public static final int visible_removing_fragment_view_tag = 0x7f0a0317;

    public static final int webView = 0x7f0a0318;

    public static final int west = 0x7f0a0319;

    public static final int when_playing = 0x7f0a031a;

    public static final int wide = 0x7f0a031b;

    public static final int withText = 0x7f0a031c;

    public static final int with_icon = 0x7f0a031d;

    public static final int withinBounds = 0x7f0a031e;

    public static final int wrap = 0x7f0a031f;

    /**
     * This is the id 2131362592 (low bits 0x320, 800), not the layout size WRAP_CONTENT, which is
     * -2. wrap_content_constrained comes right after it at 0x321.
     */
    public static final int wrap_content = 0x7f0a0320;

    public static final int wrap_content_constrained = 0x7f0a0321;

    public static final int x_left = 0x7f0a0322;

    public static final int x_right = 0x7f0a0323;

    /**
     * This is the highest value in the class, entry 0x324 (804), which makes 805 entries counting
     * from 0. In decimal it is 2131362596. No name here carries 0x7f0a0325 or anything above it.
     */
    public static final int zoom = 0x7f0a0324;
}
