/*
 * Declares no methods, so it serves only as a marker type.
 */
package com.ralvebex.jiandubao.view;

public interface ResetView {//重置
}
