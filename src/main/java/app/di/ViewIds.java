/*
 * Declares a fixed table of named int constants for other code to read by name; it holds no logic
 * and no run-time state. The values run from 2131361792 to 2131362085, each one greater than the
 * one before it, so the 294 names map to 294 distinct numbers with no gaps. Every field is a
 * static final int with a literal initializer, which makes it a compile-time constant that javac
 * copies into each class that reads it.
 */
package app.di;

/**
 * Being final, the class cannot be subclassed, but with no explicit constructor Java supplies a
 * public no-argument one, so `new ViewIds()` compiles and yields an object with no instance state.
 * Code that uses these values sees only the inlined numbers, so editing a value here has no effect
 * on an already compiled caller until that caller is recompiled too.
 */
public final class ViewIds {
    /**
     * ALT holds the lowest value in the table, 2131361792, and every later constant is this base
     * plus its position: SYM at position 5 is 2131361797. Keep that one-step rule when inserting a
     * name, or two names can end up sharing a number and any lookup by number can no longer tell
     * them apart.
     */
    public static final int ALT = 2131361792;
    public static final int CTRL = 2131361793;
    public static final int FUNCTION = 2131361794;
    public static final int META = 2131361795;
    public static final int SHIFT = 2131361796;
    public static final int SYM = 2131361797;
    /**
     * The run goes straight on from SYM without a gap: 2131361797 + 1 = 2131361798. A maintainer
     * adding a field between these two must renumber every later constant to keep both uniqueness
     * and the unbroken sequence.
     */
    public static final int aboutAppTitle = 2131361798;
    public static final int aboutAppVersion = 2131361799;
    public static final int aboutAppWebView = 2131361800;
    public static final int about_item = 2131361801;
    public static final int action_bar = 2131361802;
    public static final int action_bar_activity_content = 2131361803;
    public static final int action_bar_container = 2131361804;
    public static final int action_bar_root = 2131361805;
    public static final int action_bar_spinner = 2131361806;
    public static final int action_bar_subtitle = 2131361807;
    public static final int action_bar_title = 2131361808;
    public static final int action_container = 2131361809;
    public static final int action_context_bar = 2131361810;
    public static final int action_divider = 2131361811;
    public static final int action_image = 2131361812;
    public static final int action_menu_divider = 2131361813;
    public static final int action_menu_presenter = 2131361814;
    public static final int action_mode_bar = 2131361815;
    public static final int action_mode_bar_stub = 2131361816;
    public static final int action_mode_close_button = 2131361817;
    public static final int action_text = 2131361818;
    public static final int actions = 2131361819;
    public static final int activity_chooser_view_content = 2131361820;
    public static final int add = 2131361821;
    public static final int adjust_height = 2131361822;
    public static final int adjust_width = 2131361823;
    public static final int alertTitle = 2131361824;
    public static final int all = 2131361825;
    public static final int always = 2131361826;
    public static final int app_bar_layout = 2131361827;
    public static final int app_bar_tab_layout = 2131361828;
    public static final int app_bar_toolbar = 2131361829;
    public static final int async = 2131361830;
    public static final int auto = 2131361831;
    /**
     * bag_emtpy_button keeps its spelling exactly as written; any code reading it must use this
     * same identifier, and renaming it here breaks those callers at compile time.
     */
    public static final int bag_empty_state = 2131361832;
    public static final int bag_emtpy_button = 2131361833;
    public static final int bag_loading_modal = 2131361834;
    public static final int bag_operation_action_button = 2131361835;
    public static final int bag_operation_client_name = 2131361836;
    public static final int bag_operation_code = 2131361837;
    public static final int bag_operation_slot_indicator = 2131361838;
    public static final int bag_recycler_view = 2131361839;
    public static final int barcode = 2131361840;
    public static final int barcode_camera_not_available = 2131361841;
    public static final int barcode_camera_preview = 2131361842;
    public static final int barcode_detector_fragment = 2131361843;
    public static final int barcode_graphic_overlay = 2131361844;
    public static final int barcode_read_card = 2131361845;
    public static final int barcode_read_card_icon = 2131361846;
    public static final int barcode_read_card_message = 2131361847;
    public static final int barcode_read_card_title = 2131361848;
    public static final int barcode_text_input = 2131361849;
    public static final int barcode_text_input_layout = 2131361850;
    public static final int barrier = 2131361851;
    public static final int beginning = 2131361852;
    public static final int blocking = 2131361853;
    public static final int bottom = 2131361854;
    public static final int buttonPanel = 2131361855;
    public static final int button_negative = 2131361856;
    public static final int button_neutral = 2131361857;
    public static final int button_positive = 2131361858;
    public static final int center = 2131361859;
    public static final int center_horizontal = 2131361860;
    public static final int center_vertical = 2131361861;
    public static final int chains = 2131361862;
    public static final int change_hub_item = 2131361863;
    public static final int checkbox = 2131361864;
    public static final int chronometer = 2131361865;
    public static final int clip_horizontal = 2131361866;
    public static final int clip_vertical = 2131361867;
    public static final int collapseActionView = 2131361868;
    public static final int confirm_password_button = 2131361869;
    public static final int container = 2131361870;
    public static final int content = 2131361871;
    public static final int contentPanel = 2131361872;
    public static final int coordinator = 2131361873;
    public static final int custom = 2131361874;
    public static final int customPanel = 2131361875;

    /**
     * The blank line above is layout only; numbering does not restart. The 84 constants from ALT
     * through customPanel take offsets 0 to 83, so dark sits at offset 84, which gives 2131361792
     * + 84 = 2131361876.
     */
    public static final int dark = 2131361876;
    public static final int decor_content_parent = 2131361877;
    public static final int default_activity_button = 2131361878;
    public static final int define_password_message = 2131361879;
    /**
     * milero takes 2131361880, one above define_password_message at 2131361879 and one below
     * depot_action_button at 2131361881, so the run stays gapless around it.
     */
    public static final int milero = 2131361880;
    public static final int depot_action_button = 2131361881;
    public static final int depot_active_operations = 2131361882;
    public static final int depot_name = 2131361883;
    public static final int depot_operation_client_name = 2131361884;
    public static final int depot_operation_code = 2131361885;
    public static final int depot_operation_pickup_switch = 2131361886;
    public static final int design_bottom_sheet = 2131361887;
    public static final int design_menu_item_action_area = 2131361888;
    public static final int design_menu_item_action_area_stub = 2131361889;
    public static final int design_menu_item_text = 2131361890;
    public static final int design_navigation_view = 2131361891;
    public static final int dimensions = 2131361892;
    public static final int direct = 2131361893;
    public static final int disableHome = 2131361894;

    /**
     * Again the break is visual only: 19 constants from dark through disableHome cover offsets 84
     * to 102, so edit_query continues at offset 103, which is 2131361895.
     */
    public static final int edit_query = 2131361895;
    public static final int edit_text_confirm_password = 2131361896;
    public static final int edit_text_email = 2131361897;
    public static final int edit_text_new_password = 2131361898;
    public static final int edit_text_password = 2131361899;
    public static final int edit_text_username = 2131361900;
    public static final int end = 2131361901;
    public static final int end_journey_item = 2131361902;
    public static final int enterAlways = 2131361903;
    public static final int enterAlwaysCollapsed = 2131361904;
    public static final int exclude_background = 2131361905;
    public static final int exitUntilCollapsed = 2131361906;
    public static final int expand_activities_button = 2131361907;
    public static final int expanded_menu = 2131361908;
    public static final int fill = 2131361909;
    public static final int fill_horizontal = 2131361910;
    public static final int fill_vertical = 2131361911;
    public static final int filled = 2131361912;
    public static final int fixed = 2131361913;
    public static final int forever = 2131361914;

    /**
     * After 20 constants from edit_query through forever (offsets 103 to 122), gdpr_accept_button
     * lands at offset 123, which is 2131361915. The four names in this group take 2131361915 to
     * 2131361918.
     */
    public static final int gdpr_accept_button = 2131361915;
    public static final int gdpr_decline_button = 2131361916;
    public static final int gdpr_user_license = 2131361917;
    public static final int gdpr_user_license_title = 2131361918;

    /**
     * ghost_view resumes at offset 127, which is 2131361919, directly after
     * gdpr_user_license_title at 2131361918, so no number is skipped across the blank line.
     */
    public static final int ghost_view = 2131361919;
    public static final int gone = 2131361920;
    public static final int group_divider = 2131361921;
    public static final int groups = 2131361922;
    public static final int home = 2131361923;
    public static final int homeAsUp = 2131361924;
    public static final int home_appbar_layout = 2131361925;
    public static final int home_available_switch = 2131361926;
    public static final int home_avatar = 2131361927;
    public static final int home_check_in_button = 2131361928;
    public static final int home_checked_in_views = 2131361929;
    public static final int home_collapsing_toolbar = 2131361930;
    public static final int home_operator_name = 2131361931;
    public static final int home_order_list_button = 2131361932;
    public static final int home_read_code_button = 2131361933;
    public static final int home_toolbar = 2131361934;
    public static final int icon = 2131361935;
    public static final int icon_group = 2131361936;
    public static final int icon_only = 2131361937;
    public static final int ifRoom = 2131361938;
    public static final int image = 2131361939;
    public static final int info = 2131361940;
    public static final int input_confirm_password = 2131361941;
    public static final int input_new_password = 2131361942;
    public static final int input_text_email = 2131361943;
    public static final int input_text_password = 2131361944;
    public static final int input_text_username = 2131361945;
    public static final int invisible = 2131361946;
    public static final int italic = 2131361947;
    public static final int item_touch_helper_previous_elevation = 2131361948;
    public static final int labeled = 2131361949;
    public static final int largeLabel = 2131361950;
    public static final int left = 2131361951;
    public static final int light = 2131361952;
    public static final int line1 = 2131361953;
    public static final int line3 = 2131361954;
    public static final int listMode = 2131361955;
    public static final int list_item = 2131361956;
    public static final int loading_message = 2131361957;
    /**
     * fenrilia takes 2131361958, one above loading_message at 2131361957 and one below
     * logging_out_loading_message at 2131361959, so it shares no value with any neighbour.
     */
    public static final int fenrilia = 2131361958;
    public static final int logging_out_loading_message = 2131361959;
    public static final int logging_out_progress_circular = 2131361960;
    public static final int login = 2131361961;
    public static final int login_recover_password_button = 2131361962;
    public static final int login_signin_button = 2131361963;
    public static final int logistic_domain_selection_progress = 2131361964;
    public static final int logistic_domain_selection_recycler_view = 2131361965;
    public static final int logistic_domain_selection_search = 2131361966;
    public static final int logistic_domain_text_view = 2131361967;
    public static final int logo = 2131361968;
    public static final int logout = 2131361969;
    public static final int logout_item = 2131361970;
    public static final int masked = 2131361971;
    public static final int message = 2131361972;
    public static final int middle = 2131361973;
    public static final int mini = 2131361974;
    public static final int mtrl_child_content_container = 2131361975;
    public static final int mtrl_internal_children_alpha_tag = 2131361976;
    public static final int multiply = 2131361977;
    public static final int navigation_header_container = 2131361978;
    public static final int never = 2131361979;
    public static final int none = 2131361980;
    public static final int normal = 2131361981;
    public static final int notification_background = 2131361982;
    public static final int notification_main_column = 2131361983;
    public static final int notification_main_column_container = 2131361984;
    public static final int orders_list_pickup_empty_state = 2131361985;
    public static final int orders_list_pickup_recycler_view = 2131361986;
    public static final int orderslist = 2131361987;
    public static final int outline = 2131361988;
    public static final int packed = 2131361989;
    public static final int parallax = 2131361990;
    public static final int parent = 2131361991;
    public static final int parentPanel = 2131361992;
    public static final int parent_matrix = 2131361993;
    public static final int percent = 2131361994;
    public static final int pin = 2131361995;
    public static final int progress_circular = 2131361996;
    public static final int progress_horizontal = 2131361997;
    public static final int radio = 2131361998;
    public static final int recover_password_button = 2131361999;
    public static final int recover_password_layout = 2131362000;
    public static final int recover_password_message = 2131362001;
    /**
     * At offset 210, this value shows the sequence still holds two thirds of the way through:
     * 2131361792 + 210 = 2131362002.
     */
    public static final int restaurant_vertical_barrier = 2131362002;
    public static final int right = 2131362003;
    public static final int right_icon = 2131362004;
    public static final int right_side = 2131362005;
    public static final int save_image_matrix = 2131362006;
    public static final int save_non_transition_alpha = 2131362007;
    public static final int save_scale_type = 2131362008;
    public static final int screen = 2131362009;
    public static final int scroll = 2131362010;
    public static final int scrollIndicatorDown = 2131362011;
    public static final int scrollIndicatorUp = 2131362012;
    public static final int scrollView = 2131362013;
    public static final int scrollable = 2131362014;
    public static final int search_badge = 2131362015;
    public static final int search_bar = 2131362016;
    public static final int search_button = 2131362017;
    public static final int search_close_btn = 2131362018;
    public static final int search_edit_frame = 2131362019;
    public static final int search_go_btn = 2131362020;
    public static final int search_mag_icon = 2131362021;
    public static final int search_plate = 2131362022;
    public static final int search_src_text = 2131362023;
    public static final int search_voice_btn = 2131362024;
    public static final int select_dialog_listview = 2131362025;
    public static final int selected = 2131362026;
    public static final int shortcut = 2131362027;
    public static final int showCustom = 2131362028;
    public static final int showHome = 2131362029;
    public static final int showTitle = 2131362030;
    public static final int smallLabel = 2131362031;
    public static final int snackbar_action = 2131362032;
    public static final int snackbar_text = 2131362033;
    public static final int snap = 2131362034;
    public static final int snapMargins = 2131362035;
    public static final int spacer = 2131362036;
    public static final int splashLogo = 2131362037;
    public static final int split_action_bar = 2131362038;
    public static final int spread = 2131362039;
    public static final int spread_inside = 2131362040;
    public static final int src_atop = 2131362041;
    public static final int src_in = 2131362042;
    public static final int src_over = 2131362043;
    public static final int standard = 2131362044;
    public static final int start = 2131362045;
    public static final int stretch = 2131362046;
    public static final int submenuarrow = 2131362047;
    public static final int submit_area = 2131362048;
    public static final int tabMode = 2131362049;
    public static final int tabs_app_bar_container = 2131362050;
    public static final int tabs_app_bar_view_pager = 2131362051;
    public static final int tag_transition_group = 2131362052;
    public static final int tag_unhandled_key_event_manager = 2131362053;
    public static final int tag_unhandled_key_listeners = 2131362054;
    public static final int text = 2131362055;
    public static final int text2 = 2131362056;
    public static final int textSpacerNoButtons = 2131362057;
    public static final int textSpacerNoTitle = 2131362058;
    public static final int textStart = 2131362059;
    public static final int text_input_password_toggle = 2131362060;
    public static final int textinput_counter = 2131362061;
    public static final int textinput_error = 2131362062;
    public static final int textinput_helper_text = 2131362063;
    public static final int time = 2131362064;
    public static final int title = 2131362065;
    public static final int titleDividerNoCustom = 2131362066;
    public static final int title_template = 2131362067;
    public static final int top = 2131362068;
    public static final int topPanel = 2131362069;
    public static final int touch_outside = 2131362070;
    public static final int transition_current_scene = 2131362071;
    public static final int transition_layout_save = 2131362072;
    public static final int transition_position = 2131362073;
    public static final int transition_scene_layoutid_cache = 2131362074;
    public static final int transition_transform = 2131362075;
    public static final int uniform = 2131362076;
    public static final int unlabeled = 2131362077;
    public static final int up = 2131362078;
    public static final int useLogo = 2131362079;
    public static final int view_offset_helper = 2131362080;
    public static final int visible = 2131362081;
    public static final int wide = 2131362082;
    public static final int withText = 2131362083;
    public static final int wrap = 2131362084;

    /**
     * wrap_content closes the table at offset 293, which is 2131361792 + 293 = 2131362085, the
     * highest value here. That leaves 2147483647 - 2131362085 = 16121562 before the int maximum,
     * so continuing the one-step numbering for new names cannot overflow for a long time. Adding a
     * constant after this one at 2131362086 keeps the sequence intact without touching earlier
     * values.
     */
    public static final int wrap_content = 2131362085;
}
