/*
 * Runs a video conversion on an Android AsyncTask and reports its lifecycle to a CompressListener.
 * compress builds a CompressTask with quality 3 and starts it with the source and output paths.
 * onPreExecute calls onStart. doInBackground hands both paths to VideoController and turns its
 * progress callbacks into publishProgress. onProgressUpdate then forwards the first value, and
 * onPostExecute maps the boolean result to onSuccess or onFailure. These three callbacks run on
 * the main thread, and each is skipped when the listener is null.
 */
package com.ralvebex.jiandubao.common.video;

import android.os.AsyncTask;

import com.ralvebex.jiandubao.utils.silicompressorr.videocompression.VideoController;

public class VideoCompressor {

    /**
     * Returns the already started task so the caller can keep or cancel it; doInBackground relies
     * on the source path coming first in the array.
     */
    public static CompressTask compress(String srcPath, String outPath, CompressListener callback) {
        CompressTask task = new CompressTask(callback, 3);
        task.execute(new String[] { srcPath, outPath });
        return task;
    }

    /**
     * 视频压缩监听类
     */
    public interface CompressListener {

        /**
         * 压缩前调用
         */
        void onStart();

        /**
         * 压缩过程通知
         */
        void onProgress(float progress);

        /**
         * 压缩成功后回调
         */
        void onSuccess();

        /**
         * 压缩失败后回调
         */
        void onFailure();
    }

    public static class CompressTask extends AsyncTask<String, Float, Boolean> {

        private CompressListener listener;
        private int quality;

        public CompressTask(CompressListener listener, int quality) {
            this.listener = listener;
            this.quality = quality;
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            // The call blocks this background thread until conversion ends, and its boolean
            // becomes the argument of onPostExecute; publishProgress hands each progress value
            // over to onProgressUpdate on the main thread.
            return VideoController.getInstance().convertVideo(strings[0], strings[1], quality,
                    new VideoController.ProgressListener() {
                        @Override
                        public void onProgress(float progressValue) {
                            publishProgress(progressValue);
                        }
                    });
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            if (listener != null) {
                if (aBoolean) {
                    listener.onSuccess();
                } else {
                    listener.onFailure();
                }
            }
        }

        @Override
        protected void onProgressUpdate(Float... values) {
            super.onProgressUpdate(values);
            if (listener != null) {
                listener.onProgress(values[0]);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (listener != null) {
                listener.onStart();
            }
        }
    }
}
