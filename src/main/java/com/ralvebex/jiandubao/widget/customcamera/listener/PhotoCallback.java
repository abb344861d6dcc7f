/*
 * Callback set for a photo's lifecycle: ready, captured as a Bitmap, saved with its file path,
 * cancelled, or failed.
 */
package com.ralvebex.jiandubao.widget.customcamera.listener;

import android.graphics.Bitmap;

public interface PhotoCallback {
    // 准备就绪，可以操作照片
    void onPhotoReady();
    
    // 照片已捕获但尚未保存
    void onPhotoCaptured(Bitmap bitmap);
    
    // 照片已保存
    void onPhotoSaved(String filePath, Bitmap bitmap);
    
    // 取消操作
    void onPhotoCancelled();
    
    // 捕获或保存失败
    void onPhotoError();
}
