/*
 * Holds the int identifiers of six plural message entries, 0x7f0f0000 through 0x7f0f0005 in name
 * order, each followed by its _camera variant on the next value.
 */
package com.ralvebex.jiandubao;

public final class R$plurals {
  public static final int album_check_album_limit = 0x7f0f0000;

  public static final int album_check_album_limit_camera = 0x7f0f0001;

  public static final int album_check_image_limit = 0x7f0f0002;

  public static final int album_check_image_limit_camera = 0x7f0f0003;

  public static final int album_check_video_limit = 0x7f0f0004;

  public static final int album_check_video_limit_camera = 0x7f0f0005;
}
