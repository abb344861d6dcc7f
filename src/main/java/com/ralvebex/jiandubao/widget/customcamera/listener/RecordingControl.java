package com.ralvebex.jiandubao.widget.customcamera.listener;

//录制控制接口
public interface RecordingControl {
    //开始录制
    void startRecording();

    //开始录制（指定时间）
    void startRecordingAt(long time);

    //停止录制
    void stopRecording();

    //停止录制（指定时间）
    void stopRecordingAt(long time);

    //取消录制
    void cancelRecording();
}
