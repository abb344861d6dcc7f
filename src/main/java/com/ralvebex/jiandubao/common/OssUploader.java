/*
 * Uploads a local file to an Alibaba Cloud OSS bucket asynchronously, naming each object by media
 * folder, user id and current time in milliseconds. init must run before upload, because upload
 * uses the client and bucket name that init sets. upload picks the folder from the file extension.
 * MP4 files over 10 MB are first handed to VideoCompressor together with a CompressUploadListener,
 * and uploadFile sends a file under the video folder. Progress and completion callbacks, and the
 * handler, are each built with this instance.
 */
package com.ralvebex.jiandubao.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.ralvebex.jiandubao.app.StoragePaths;
import com.ralvebex.jiandubao.common.video.VideoCompressor;

import com.socks.library.KLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件上传类
 * 上传到OSS服务器
 */
public class OssUploader  {

    private ClientConfiguration clientConfig = null;
    OSS ossClient = null;
    private OSSAsyncTask uploadTask = null;
    @SuppressLint("HandlerLeak")
    Handler handler = new UploadHandler(this);
    String bucketName;
    private List<String> pendingKeys;
    private long userId;
    private static OssUploader instance;
    private Context context;
    public OssUploader(Context context)
    {
        this.context = context;
    }


   /**
    * Only the first call's context is kept; every later call returns that instance and ignores its
    * argument. The constructor is public, so separately built instances each get their own client.
    */
   public static OssUploader getInstance(Context context)
    {
        if(instance == null)
        {
            synchronized (OssUploader.class){
                if(instance == null)
                {
                    instance = new OssUploader(context);

                }
            }
        }
        return instance;
    }


    /**
     * First path segment of every object name built here.
     */
    static class MediaFolders{
        private static String soundDir = "sound";
        private static String videoDir = "video";
        public static String imageDir = "imgs";
    }
    public  class UploadResult
    {
        public String objectName;
        public String url;
    }

    /**
     * Always stores the object as .mp4 under the video folder, whatever the file's own extension.
     * upload calls it with the original file when starting compression throws.
     */
    void uploadFile(File file) {

        String ext = ".mp4";
        String objectName =MediaFolders.videoDir+"/"+userId+"_"+System.currentTimeMillis()+ext;
        PutObjectRequest request = new PutObjectRequest(bucketName,objectName,file.getPath());
        request.setProgressCallback(new UploadProgressNotifier(this));
        // Only the latest task is kept; another upload replaces the reference.
        uploadTask = ossClient.asyncPutObject(request,new UploadResultCallback(this,objectName,ext));
    }

    public interface  UploadListener{
        void onSuccess(String url, String key);
        void onProgress(long progress, long total);
        void onFailure(String message);
    }

    public interface CompressCallback{
        void onCompressStart();
        void onError(int total);
        void onComplete();
    }

    CompressCallback compressCallback;
    UploadListener uploadListener;

    public void setCompressCallback(CompressCallback compressCallback) {
        this.compressCallback = compressCallback;
    }

    public void setUploadListener(UploadListener uploadListener) {
        this.uploadListener = uploadListener;
    }

    public UploadListener getUploadListener() {
        return uploadListener;
    }

    /**
     * Returns silently on an empty path or a missing file. The extension is taken from the last
     * dot of the name, dot included, and only for regular files. A directory therefore ends up
     * treated as an image.
     */
    public void upload(String filePath) {

        if(TextUtils.isEmpty(filePath))
            return;

        File file = new File(filePath);
        if(!file.exists())
            return;


        String extStr = "";
        if(file.isFile()){
            int dotIndex = file.getName().lastIndexOf(".");
            if(dotIndex >= 0){
                extStr =file.getName().substring(dotIndex);
            }
        }
        String subFolder = MediaFolders.imageDir;
        // The extension match is case-sensitive, so "clip.MP4" goes to the image folder as .png.
        // The size limit is 10,485,760 bytes.
        if(extStr.endsWith("mp4")){
            subFolder = MediaFolders.videoDir;
            /*
                 处理视频压缩
             */
            if(file.length()> 10 * 1024 * 1024){
                // The compressed copy keeps the source file name inside the compression directory.
                // mkdir creates only that last directory level.
                File fileDir =new File(StoragePaths.compressDir);
                if(!fileDir.exists()){
                    fileDir.mkdir();
                }
                KLog.i("******compress1====="+file.length());
                try
                {
                    // upload returns right after this call. Whatever happens once compression ends
                    // is left to CompressUploadListener, which receives this uploader, the output
                    // directory and the source file.
                    VideoCompressor.compress(file.getPath(),
                            fileDir.getPath()+"/"+file.getName(),
                            new CompressUploadListener(this,fileDir,file));
                }catch (Exception x){
                    // 压缩出错时直接上传原文件
                    handler.sendEmptyMessage(10003);
                    uploadFile(file);
                }
                return;

            }
        }else if(extStr.endsWith("mp3")){
            subFolder = MediaFolders.soundDir;
        }else{
            // Every other extension, or none, is renamed, e.g. "a.jpg" is stored as
            // imgs/<userId>_<millis>.png with its bytes unchanged.
            extStr = ".png";//其他格式按图片处理
        }


        // E.g. user 42 uploading "a.mp3" gives "sound/42_<millis>.mp3"; a small mp4 keeps ".mp4"
        // under "video".
        String objectName = subFolder+"/"+userId+"_"+System.currentTimeMillis()+extStr;
        PutObjectRequest request = new PutObjectRequest(bucketName,objectName,filePath);
        request.setProgressCallback(new UploadProgressListener(this));
        this.uploadTask  = ossClient.asyncPutObject(request,new UploadCompletedCallback(this,objectName,extStr));
    }




    /**
     * Each timeout is 5 × 60 × 1000 = 300,000 ms. Calling init again replaces the client, bucket
     * and user id, and starts a new empty key list.
     */
    public void init(String accessKeyId, String accessKeySecret, String endpoint, String bucketName, long userId)
    {

        this.userId = userId;
        this.bucketName = bucketName;
        clientConfig = new ClientConfiguration();
        clientConfig.setConnectionTimeout(5 * 60 * 1000); // 连接超时
        clientConfig.setSocketTimeout(5 * 60 * 1000); // socket超时
        clientConfig.setMaxConcurrentRequest(6); // 最大并发请求数
        clientConfig.setMaxErrorRetry(2); // 失败后最大重试次数
        OSSLog.enableLog();
        OSSPlainTextAKSKCredentialProvider credentialProvider =  new OSSPlainTextAKSKCredentialProvider(accessKeyId,accessKeySecret);
        // Uses the context stored when the instance was built.
        ossClient = new OSSClient(context,endpoint,credentialProvider);
        pendingKeys = new ArrayList<>();

    }



}
