/*
 * Maps x and y accelerometer-style readings to a rotation of 0, 90, 180 or 270 degrees.
 */
package com.ralvebex.jiandubao.widget.customcamera.util;

/**
 * 工具类，用来判断拍摄时手机视角的
 *
 */

public class OrientationUtils {


    /**
     * 根据 x、y 方向的值计算旋转角度，其它情况返回0
     */
    public static int calculateOrientation(float x, float y) {
        int orientation = 0;
        // The larger axis decides, for example x=5, y=2 gives 270, while x=3, y=1 gives the
        // default 0 because 3 is within ±4.
        if (Math.abs(x) > Math.abs(y)) {
            if (x > 4.0f) {
                orientation = 270;
            } else if (x < -4.0f) {
                orientation = 90;
            }
        } else if (y > 7.0f) {
            orientation = 0;
        } else if (y < -7.0f) {
            orientation = 180;
        }
        return orientation;
    }

}
