/*
 * Declares an empty package-private class with no members.
 */
package com.ralvebex.jiandubao.widget.customcamera.util;

class CameraConstants {
}
