/*
 * Gives each mipmap image entry a fixed int identifier so other code can name an image by
 * constant. No code runs here: every member is a static final int whose high half is 0x7f0e and
 * whose low half counts up by one, from 0x0000 to 0x0054, in name order. As compile-time
 * constants, these values are copied by the Java compiler into each class that reads them, so a
 * changed value reaches only callers compiled again against it.
 */
package com.ralvebex.jiandubao;

public final class R$mipmap {
  /**
   * Only an id to pass to a resource lookup; the int itself carries no image data, size or
   * density.
   */
  public static final int bg_chart_empty = 0x7f0e0000;

  public static final int bg_choose_company_img = 0x7f0e0001;

  public static final int bg_member_data = 0x7f0e0002;

  public static final int bg_profile_header = 0x7f0e0003;

  public static final int bg_splash_head = 0x7f0e0004;

  public static final int btn_add_resource = 0x7f0e0005;

  /**
   * 01 to 06 take 0x0006 to 0x000b, so here 06 is 01 plus 5; that holds only because no other name
   * sorts between them, not by any rule in this class.
   */
  public static final int community_record_volume_01 = 0x7f0e0006;

  public static final int community_record_volume_02 = 0x7f0e0007;

  public static final int community_record_volume_03 = 0x7f0e0008;

  public static final int community_record_volume_04 = 0x7f0e0009;

  public static final int community_record_volume_05 = 0x7f0e000a;

  public static final int community_record_volume_06 = 0x7f0e000b;

  /**
   * cancel, microphone and warning continue at 0x000c to 0x000e, so the value one past
   * community_record_volume_06 is the cancel image, not a seventh level.
   */
  public static final int community_record_volume_cancel = 0x7f0e000c;

  public static final int community_record_volume_microphone = 0x7f0e000d;

  public static final int community_record_volume_warning = 0x7f0e000e;

  public static final int home_empty = 0x7f0e000f;

  /**
   * ic_launcher and its two variants sort before every icon_ name because the underscore is lower
   * than the letter o, which puts them at 0x0010 to 0x0012, between home_empty and icon_album.
   */
  public static final int ic_launcher = 0x7f0e0010;

  public static final int ic_launcher_logo = 0x7f0e0011;

  public static final int ic_launcher_round = 0x7f0e0012;

  public static final int icon_album = 0x7f0e0013;

  public static final int icon_back_white = 0x7f0e0014;

  public static final int icon_blue_message = 0x7f0e0015;

  public static final int icon_blue_phone = 0x7f0e0016;

  public static final int icon_blue_right_arrow = 0x7f0e0017;

  public static final int icon_cell_my_material = 0x7f0e0018;

  public static final int icon_cell_privacy = 0x7f0e0019;

  public static final int icon_cell_question = 0x7f0e001a;

  public static final int icon_cell_setting = 0x7f0e001b;

  public static final int icon_change = 0x7f0e001c;

  public static final int icon_chart_depart = 0x7f0e001d;

  /**
   * Each _normal and _selected pair gets two separate ids, here 0x001e and 0x001f; nothing in this
   * class ties the two together as states of one control.
   */
  public static final int icon_checkbox_normal = 0x7f0e001e;

  public static final int icon_checkbox_selected = 0x7f0e001f;

  public static final int icon_checked = 0x7f0e0020;

  public static final int icon_contact = 0x7f0e0021;

  public static final int icon_contact_normal = 0x7f0e0022;

  public static final int icon_contact_selected = 0x7f0e0023;

  public static final int icon_default_avatar = 0x7f0e0024;

  public static final int icon_default_avatar_radius = 0x7f0e0025;

  public static final int icon_delete_input = 0x7f0e0026;

  public static final int icon_delete_record = 0x7f0e0027;

  public static final int icon_department = 0x7f0e0028;

  public static final int icon_empty = 0x7f0e0029;

  public static final int icon_epidemic_notice = 0x7f0e002a;

  public static final int icon_error = 0x7f0e002b;

  public static final int icon_filter_normal = 0x7f0e002c;

  public static final int icon_filter_selected = 0x7f0e002d;

  public static final int icon_food = 0x7f0e002e;

  public static final int icon_gender_boy = 0x7f0e002f;

  public static final int icon_gender_girle = 0x7f0e0030;

  public static final int icon_home_normal = 0x7f0e0031;

  public static final int icon_home_selected = 0x7f0e0032;

  public static final int icon_login_top = 0x7f0e0033;

  public static final int icon_member_data = 0x7f0e0034;

  public static final int icon_member_data_record = 0x7f0e0035;

  public static final int icon_must_tip = 0x7f0e0036;

  public static final int icon_new_project = 0x7f0e0037;

  public static final int icon_no_img = 0x7f0e0038;

  public static final int icon_notify = 0x7f0e0039;

  public static final int icon_pause = 0x7f0e003a;

  public static final int icon_place = 0x7f0e003b;

  public static final int icon_profile_normal = 0x7f0e003c;

  public static final int icon_profile_selected = 0x7f0e003d;

  public static final int icon_publish_complaint = 0x7f0e003e;

  public static final int icon_question_complaint = 0x7f0e003f;

  public static final int icon_record = 0x7f0e0040;

  public static final int icon_record_pause = 0x7f0e0041;

  public static final int icon_record_playing = 0x7f0e0042;

  public static final int icon_reply_pass = 0x7f0e0043;

  public static final int icon_right_arrow = 0x7f0e0044;

  public static final int icon_safe = 0x7f0e0045;

  public static final int icon_safe_check = 0x7f0e0046;

  public static final int icon_safe_msg = 0x7f0e0047;

  public static final int icon_safe_statistics = 0x7f0e0048;

  public static final int icon_search = 0x7f0e0049;

  public static final int icon_search_empty = 0x7f0e004a;

  public static final int icon_single_checked = 0x7f0e004b;

  public static final int icon_single_nomal = 0x7f0e004c;

  public static final int icon_temp = 0x7f0e004d;

  public static final int icon_white_add = 0x7f0e004e;

  public static final int icon_white_camera = 0x7f0e004f;

  public static final int icon_work = 0x7f0e0050;

  public static final int switch_normal = 0x7f0e0051;

  public static final int switch_selected = 0x7f0e0052;

  public static final int tc_close = 0x7f0e0053;

  /**
   * Last entry at 0x0054, so the class holds 85 ids, 0x0000 through 0x0054, with no gaps.
   */
  public static final int tc_head = 0x7f0e0054;
}
