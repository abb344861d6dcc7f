/*
 * Maps each string resource name to a fixed int identifier, from 0x7f110000 for
 * abc_action_bar_home_description up to 0x7f11008b for unbind_alias_unknown_exception, 140 entries
 * in all. Values count up by one in name order, so each prefix group (abc_, album_, bind_alias_,
 * pickerview_, srl_, unbind_alias_ and others) forms one contiguous block. Every member is a
 * compile-time constant that the compiler copies into reading classes. The text itself is fetched
 * by id at run time, so the words shown can change without any value here changing.
 */
package com.ralvebex.jiandubao;

public final class R$string {
  /**
   * The abc_ entries run from 0x0000 to 0x0026, thirty-nine ids, before action_settings takes
   * 0x0027.
   */
  public static final int abc_action_bar_home_description = 0x7f110000;

  public static final int abc_action_bar_up_description = 0x7f110001;

  public static final int abc_action_menu_overflow_description = 0x7f110002;

  public static final int abc_action_mode_done = 0x7f110003;

  public static final int abc_activity_chooser_view_see_all = 0x7f110004;

  public static final int abc_activitychooserview_choose_application = 0x7f110005;

  public static final int abc_capital_off = 0x7f110006;

  public static final int abc_capital_on = 0x7f110007;

  /**
   * These are string ids like the rest of the class, so looking one up yields text, not a typeface
   * object.
   */
  public static final int abc_font_family_body_1_material = 0x7f110008;

  public static final int abc_font_family_body_2_material = 0x7f110009;

  public static final int abc_font_family_button_material = 0x7f11000a;

  public static final int abc_font_family_caption_material = 0x7f11000b;

  public static final int abc_font_family_display_1_material = 0x7f11000c;

  public static final int abc_font_family_display_2_material = 0x7f11000d;

  public static final int abc_font_family_display_3_material = 0x7f11000e;

  public static final int abc_font_family_display_4_material = 0x7f11000f;

  public static final int abc_font_family_headline_material = 0x7f110010;

  public static final int abc_font_family_menu_material = 0x7f110011;

  public static final int abc_font_family_subhead_material = 0x7f110012;

  public static final int abc_font_family_title_material = 0x7f110013;

  public static final int abc_menu_alt_shortcut_label = 0x7f110014;

  public static final int abc_menu_ctrl_shortcut_label = 0x7f110015;

  public static final int abc_menu_delete_shortcut_label = 0x7f110016;

  public static final int abc_menu_enter_shortcut_label = 0x7f110017;

  public static final int abc_menu_function_shortcut_label = 0x7f110018;

  public static final int abc_menu_meta_shortcut_label = 0x7f110019;

  public static final int abc_menu_shift_shortcut_label = 0x7f11001a;

  public static final int abc_menu_space_shortcut_label = 0x7f11001b;

  public static final int abc_menu_sym_shortcut_label = 0x7f11001c;

  public static final int abc_prepend_shortcut_label = 0x7f11001d;

  public static final int abc_search_hint = 0x7f11001e;

  public static final int abc_searchview_description_clear = 0x7f11001f;

  public static final int abc_searchview_description_query = 0x7f110020;

  public static final int abc_searchview_description_search = 0x7f110021;

  public static final int abc_searchview_description_submit = 0x7f110022;

  public static final int abc_searchview_description_voice = 0x7f110023;

  public static final int abc_shareactionprovider_share_with = 0x7f110024;

  public static final int abc_shareactionprovider_share_with_application = 0x7f110025;

  public static final int abc_toolbar_collapse_description = 0x7f110026;

  public static final int action_settings = 0x7f110027;

  /**
   * The add_tag_ results take 0x0028 to 0x0031: eight error_ strings, then success, then
   * unknown_exception, because in name order error_ comes before success and success before
   * unknown.
   */
  public static final int add_tag_error_black_list = 0x7f110028;

  public static final int add_tag_error_count = 0x7f110029;

  public static final int add_tag_error_exceed = 0x7f11002a;

  public static final int add_tag_error_frequency = 0x7f11002b;

  public static final int add_tag_error_not_online = 0x7f11002c;

  public static final int add_tag_error_null = 0x7f11002d;

  public static final int add_tag_error_repeat = 0x7f11002e;

  public static final int add_tag_error_unbind = 0x7f11002f;

  public static final int add_tag_success = 0x7f110030;

  public static final int add_tag_unknown_exception = 0x7f110031;

  /**
   * The album_ strings fill 0x0032 to 0x004b; the counted check-limit messages live in the plurals
   * class instead, so album_check_album_little here and album_check_album_limit there are
   * different ids in different ranges.
   */
  public static final int album_all_images = 0x7f110032;

  public static final int album_all_images_videos = 0x7f110033;

  public static final int album_all_videos = 0x7f110034;

  public static final int album_camera_image_capture = 0x7f110035;

  public static final int album_camera_video_capture = 0x7f110036;

  public static final int album_cancel = 0x7f110037;

  public static final int album_check = 0x7f110038;

  public static final int album_check_album_little = 0x7f110039;

  public static final int album_check_image_little = 0x7f11003a;

  public static final int album_check_video_little = 0x7f11003b;

  public static final int album_confirm = 0x7f11003c;

  public static final int album_converting = 0x7f11003d;

  public static final int album_item_unavailable = 0x7f11003e;

  public static final int album_loading = 0x7f11003f;

  public static final int album_menu_finish = 0x7f110040;

  public static final int album_not_found_album = 0x7f110041;

  public static final int album_not_found_image = 0x7f110042;

  public static final int album_not_found_video = 0x7f110043;

  public static final int album_ok = 0x7f110044;

  public static final int album_permission_camera_image_failed_hint = 0x7f110045;

  public static final int album_permission_camera_video_failed_hint = 0x7f110046;

  public static final int album_permission_storage_failed_hint = 0x7f110047;

  public static final int album_take_file_unavailable = 0x7f110048;

  public static final int album_thumbnail = 0x7f110049;

  public static final int album_title = 0x7f11004a;

  public static final int album_title_permission_failed = 0x7f11004b;

  /**
   * app_name sorts before appbar_ because the underscore is lower than the letter b, giving
   * app_name 0x004c and appbar_scrolling_view_behavior 0x004d.
   */
  public static final int app_name = 0x7f11004c;

  public static final int appbar_scrolling_view_behavior = 0x7f11004d;

  /**
   * bind_alias_ (0x004e to 0x0056) and unbind_alias_ (0x0083 to 0x008b) carry the same nine
   * suffixes in the same order, so in this list each unbind id is its bind id plus 0x35, for
   * example 0x0055 success to 0x008a; that offset comes from sorting, not from any rule the class
   * enforces.
   */
  public static final int bind_alias_error_alias_invalid = 0x7f11004e;

  public static final int bind_alias_error_cid_lost = 0x7f11004f;

  public static final int bind_alias_error_connect_lost = 0x7f110050;

  public static final int bind_alias_error_frequency = 0x7f110051;

  public static final int bind_alias_error_param_error = 0x7f110052;

  public static final int bind_alias_error_request_filter = 0x7f110053;

  public static final int bind_alias_error_sn_invalid = 0x7f110054;

  public static final int bind_alias_success = 0x7f110055;

  public static final int bind_alias_unknown_exception = 0x7f110056;

  public static final int bottom_sheet_behavior = 0x7f110057;

  public static final int character_counter_content_description = 0x7f110058;

  public static final int character_counter_pattern = 0x7f110059;

  public static final int fab_transformation_scrim_behavior = 0x7f11005a;

  public static final int fab_transformation_sheet_behavior = 0x7f11005b;

  public static final int hide_bottom_view_on_scroll_behavior = 0x7f11005c;

  public static final int mtrl_chip_close_icon_content_description = 0x7f11005d;

  public static final int password_toggle_content_description = 0x7f11005e;

  /**
   * The four path_ entries are string ids as well, so their lookup returns text rather than a
   * drawable.
   */
  public static final int path_password_eye = 0x7f11005f;

  public static final int path_password_eye_mask_strike_through = 0x7f110060;

  public static final int path_password_eye_mask_visible = 0x7f110061;

  public static final int path_password_strike_through = 0x7f110062;

  /**
   * The pickerview_ labels fill 0x0063 to 0x006a in name order (cancel, day, hours, minutes,
   * month, seconds, submit, year), so id order does not follow the order of date and time fields.
   */
  public static final int pickerview_cancel = 0x7f110063;

  public static final int pickerview_day = 0x7f110064;

  public static final int pickerview_hours = 0x7f110065;

  public static final int pickerview_minutes = 0x7f110066;

  public static final int pickerview_month = 0x7f110067;

  public static final int pickerview_seconds = 0x7f110068;

  public static final int pickerview_submit = 0x7f110069;

  public static final int pickerview_year = 0x7f11006a;

  /**
   * record_loosen_cancel_send and record_remove_above_cancel_send land at 0x006b and 0x006d, not
   * side by side, because record_rec_voice_short sorts between them.
   */
  public static final int record_loosen_cancel_send = 0x7f11006b;

  public static final int record_rec_voice_short = 0x7f11006c;

  public static final int record_remove_above_cancel_send = 0x7f11006d;

  public static final int search_menu_title = 0x7f11006e;

  /**
   * The srl_ strings span 0x006f to 0x007f: two component and content entries, seven footer_ then
   * eight header_ states. Shared suffixes sit at uneven distances: footer_failed to header_failed
   * is 7 apart but footer_pulling to header_pulling only 6, because footer_nothing sits among the
   * footer names.
   */
  public static final int srl_component_falsify = 0x7f11006f;

  public static final int srl_content_empty = 0x7f110070;

  public static final int srl_footer_failed = 0x7f110071;

  public static final int srl_footer_finish = 0x7f110072;

  public static final int srl_footer_loading = 0x7f110073;

  public static final int srl_footer_nothing = 0x7f110074;

  public static final int srl_footer_pulling = 0x7f110075;

  public static final int srl_footer_refreshing = 0x7f110076;

  public static final int srl_footer_release = 0x7f110077;

  public static final int srl_header_failed = 0x7f110078;

  public static final int srl_header_finish = 0x7f110079;

  public static final int srl_header_loading = 0x7f11007a;

  public static final int srl_header_pulling = 0x7f11007b;

  public static final int srl_header_refreshing = 0x7f11007c;

  public static final int srl_header_release = 0x7f11007d;

  public static final int srl_header_secondary = 0x7f11007e;

  public static final int srl_header_update = 0x7f11007f;

  public static final int status_bar_notification_info_overflow = 0x7f110080;

  /**
   * title_activity_pz_settings sorts ahead of title_activity_settings since p comes before s, so
   * the two take 0x0081 and 0x0082.
   */
  public static final int title_activity_pz_settings = 0x7f110081;

  public static final int title_activity_settings = 0x7f110082;

  public static final int unbind_alias_error_alias_invalid = 0x7f110083;

  public static final int unbind_alias_error_cid_lost = 0x7f110084;

  public static final int unbind_alias_error_connect_lost = 0x7f110085;

  public static final int unbind_alias_error_frequency = 0x7f110086;

  public static final int unbind_alias_error_param_error = 0x7f110087;

  public static final int unbind_alias_error_request_filter = 0x7f110088;

  public static final int unbind_alias_error_sn_invalid = 0x7f110089;

  public static final int unbind_alias_success = 0x7f11008a;

  public static final int unbind_alias_unknown_exception = 0x7f11008b;
}
