/*
 * Maps readable names to fixed int values. Each is a compile-time constant, so code that reads one
 * takes its value in when that code is built, and a changed value only reaches classes that are
 * rebuilt. Values rise strictly as the names go in alphabetical order, so no two are equal, but
 * they are not contiguous.
 */
package app.duplicate.ui;

/**
 * Declared final and holding only static final fields, so it carries no per-instance state and
 * cannot be subclassed.
 */
public final class StringIds {
    /**
     * Java names cannot start with a digit, hence the leading underscore on this and the next
     * entry; the value order still follows the names, 2131820550 then 2131820551.
     */
    public static final int _30_kb = 2131820550;
    public static final int _3gp = 2131820551;
    public static final int aac = 2131820552;
    /**
     * The abc_ entries run without a gap from 2131820553 to 2131820579, one apart each.
     */
    public static final int abc_action_bar_home_description = 2131820553;
    public static final int abc_action_bar_up_description = 2131820554;
    public static final int abc_action_menu_overflow_description = 2131820555;
    public static final int abc_action_mode_done = 2131820556;
    public static final int abc_activity_chooser_view_see_all = 2131820557;
    public static final int abc_activitychooserview_choose_application = 2131820558;
    public static final int abc_capital_off = 2131820559;
    public static final int abc_capital_on = 2131820560;
    public static final int abc_menu_alt_shortcut_label = 2131820561;
    public static final int abc_menu_ctrl_shortcut_label = 2131820562;
    public static final int abc_menu_delete_shortcut_label = 2131820563;
    public static final int abc_menu_enter_shortcut_label = 2131820564;
    public static final int abc_menu_function_shortcut_label = 2131820565;
    public static final int abc_menu_meta_shortcut_label = 2131820566;
    public static final int abc_menu_shift_shortcut_label = 2131820567;
    public static final int abc_menu_space_shortcut_label = 2131820568;
    public static final int abc_menu_sym_shortcut_label = 2131820569;
    public static final int abc_prepend_shortcut_label = 2131820570;
    public static final int abc_search_hint = 2131820571;
    public static final int abc_searchview_description_clear = 2131820572;
    public static final int abc_searchview_description_query = 2131820573;
    public static final int abc_searchview_description_search = 2131820574;
    public static final int abc_searchview_description_submit = 2131820575;
    public static final int abc_searchview_description_voice = 2131820576;
    public static final int abc_shareactionprovider_share_with = 2131820577;
    public static final int abc_shareactionprovider_share_with_application = 2131820578;
    public static final int abc_toolbar_collapse_description = 2131820579;
    /**
     * The entry before this is 2131820579 and this one is 2131820587, a gap of eight, so a new
     * entry's value has to be checked against the whole table to stay unique.
     */
    public static final int amr = 2131820587;
    public static final int analyzing = 2131820588;
    public static final int apk = 2131820598;
    public static final int app_name = 2131820608;
    public static final int appbar_scrolling_view_behavior = 2131820617;
    public static final int bmp = 2131820626;
    public static final int bottom_sheet_behavior = 2131820629;
    public static final int cache = 2131820631;
    public static final int character_counter_content_description = 2131820634;
    public static final int character_counter_pattern = 2131820635;
    public static final int css = 2131820677;
    public static final int dat = 2131820679;
    public static final int deep_clean = 2131820687;
    public static final int delete_content = 2131820693;
    public static final int delete_now = 2131820694;
    public static final int delete_title = 2131820697;
    public static final int deleted_number_format = 2131820698;
    public static final int doc = 2131820702;
    public static final int docx = 2131820703;
    public static final int emptyshow = 2131820708;
    public static final int fab_transformation_scrim_behavior = 2131820715;
    public static final int fab_transformation_sheet_behavior = 2131820716;
    public static final int feedback = 2131820719;
    public static final int file_removed = 2131820722;
    public static final int flac = 2131820726;
    public static final int gif = 2131820736;
    public static final int grant_permission = 2131820744;
    public static final int hello_blank_fragment = 2131820748;
    public static final int hide_bottom_view_on_scroll_behavior = 2131820750;
    public static final int html = 2131820753;
    /**
     * jpeg comes before jpg because 'e' sorts before 'g', and its value is lower by one.
     */
    public static final int jpeg = 2131820761;
    public static final int jpg = 2131820762;
    public static final int js = 2131820763;
    public static final int language_setting = 2131820769;
    public static final int m4a = 2131820801;
    public static final int mkv = 2131820809;
    public static final int more_app = 2131820810;
    public static final int mp3 = 2131820811;
    public static final int mp4 = 2131820812;
    public static final int mtrl_chip_close_icon_content_description = 2131820813;
    public static final int no_file_found = 2131820817;
    public static final int nomedia = 2131820819;
    public static final int ogg = 2131820834;
    public static final int password_toggle_content_description = 2131820855;
    public static final int path = 2131820856;
    /**
     * path and the four path_password_ names form one unbroken run, 2131820856 to 2131820860.
     */
    public static final int path_password_eye = 2131820857;
    public static final int path_password_eye_mask_strike_through = 2131820858;
    public static final int path_password_eye_mask_visible = 2131820859;
    public static final int path_password_strike_through = 2131820860;
    public static final int pdf = 2131820863;
    public static final int png = 2131820887;
    public static final int policy = 2131820888;
    public static final int rating = 2131820898;
    /**
     * The scan_ names occupy 2131820922 to 2131820942 with holes, such as 2131820931, 2131820932,
     * 2131820934 and 2131820940, that no name here uses.
     */
    public static final int scan = 2131820922;
    public static final int scan_all_file = 2131820923;
    /**
     * Each _2 name takes the value right after its base name, e.g. scan_all_file 2131820923 and
     * scan_all_file_2 2131820924.
     */
    public static final int scan_all_file_2 = 2131820924;
    public static final int scan_apk_file = 2131820925;
    public static final int scan_audio_file = 2131820926;
    public static final int scan_audio_file_2 = 2131820927;
    public static final int scan_doc_file = 2131820928;
    public static final int scan_doc_file_2 = 2131820929;
    public static final int scan_docx_file = 2131820930;
    public static final int scan_exel_file = 2131820933;
    public static final int scan_image_file = 2131820935;
    public static final int scan_image_file_2 = 2131820936;
    public static final int scan_pdf_file = 2131820937;
    public static final int scan_video_file = 2131820938;
    public static final int scan_video_file_2 = 2131820939;
    public static final int scan_wait = 2131820941;
    public static final int scan_zip_file = 2131820942;
    public static final int sd_content_1 = 2131820945;
    public static final int sd_content_2 = 2131820946;
    public static final int sd_title = 2131820947;
    public static final int search_menu_title = 2131820951;
    public static final int setting = 2131820960;
    public static final int share = 2131820962;
    public static final int status_bar_notification_info_overflow = 2131820982;
    public static final int txt = 2131820996;
    public static final int vcf = 2131821005;
    public static final int wav = 2131821009;
    public static final int webm = 2131821010;
    public static final int xlsx = 2131821016;
    public static final int xml = 2131821017;
    /**
     * The last and largest value; an entry placed after it in name order would need a larger value
     * to keep the ordering.
     */
    public static final int zip = 2131821019;
}
