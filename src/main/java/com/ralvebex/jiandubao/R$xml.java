/*
 * Holds three XML resource ids, 0x7f140000 to 0x7f140002, for album_camera_provider, file_path and
 * network_security_config in name order.
 */
package com.ralvebex.jiandubao;

public final class R$xml {
  public static final int album_camera_provider = 0x7f140000;

  public static final int file_path = 0x7f140001;

  public static final int network_security_config = 0x7f140002;
}
