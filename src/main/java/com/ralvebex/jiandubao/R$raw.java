/*
 * Holds a single raw-resource identifier, keep, at 0x7f100000.
 */
package com.ralvebex.jiandubao;

public final class R$raw {
  public static final int keep = 0x7f100000;
}
