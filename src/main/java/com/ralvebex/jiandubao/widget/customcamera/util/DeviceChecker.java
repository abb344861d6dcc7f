/*
 * Checks whether the device can really record audio and open a camera by trying to use each one
 * and then releasing it. checkAudioPermission starts a mono 16-bit recorder at 44100 Hz and reads
 * one buffer. It returns 1 on success, -1 when the recorder is not in the recording state after
 * start, and -2 when start throws or the read gives nothing. isCameraAvailable opens the camera
 * with the given id and reads back and reapplies its parameters. It releases the camera in a
 * finally block, so any failure only yields false.
 */
package com.ralvebex.jiandubao.widget.customcamera.util;

import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

public class DeviceChecker {

    /**
     * 检查录音权限
     *
     * @return 录音结果
     */
    public static int checkAudioPermission() {
        int bufferSize = AudioRecord.getMinBufferSize(44100,
                AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        // The recorder's internal buffer is 100 times the minimum size, while the read array below
        // holds bufferSize shorts.
        AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.DEFAULT, 44100,
                AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize * 100);
        short[] audioData = new short[bufferSize];

        try {
            audioRecord.startRecording();
        } catch (Exception e) {
            // Start failed, so the recorder is only released, not stopped.
            audioRecord.release();
            return -2;
        }
        // Start can return without throwing yet leave the recorder idle; the code treats that case
        // as the recorder being busy.
        if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            audioRecord.stop();
            audioRecord.release();
            Log.d("CheckAudioPermission", "录音机被占用");
            return -1;
        } else {
            int readSize = audioRecord.read(audioData, 0, audioData.length);
            // AudioRecord.read returns negative error codes, so a zero or negative count means no
            // audio arrived and maps to -2.
            if (readSize <= 0) {
                audioRecord.stop();
                audioRecord.release();
                Log.d("CheckAudioPermission", "录音的结果为空");
                return -2;
            } else {
                audioRecord.stop();
                audioRecord.release();
                return 1;
            }
        }
    }

    /**
     * 是否能够使用摄像头
     *
     * @param id 前后摄像头的id
     * @return 是否可以用摄像头
     */
    public synchronized static boolean isCameraAvailable(int id) {
        boolean available = false;
        Camera camera = null;
        try {
            camera = Camera.open(id);

            // Opening alone may succeed, so getting and setting the parameters must also work
            // before the camera counts as usable.
            Camera.Parameters mParameters = camera.getParameters();
            camera.setParameters(mParameters);
            available = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (camera != null) {
                camera.release();
            }
        }
        return available;
    }
}
