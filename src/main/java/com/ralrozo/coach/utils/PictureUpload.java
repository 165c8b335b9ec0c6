/*
 * Uploads local files to a fixed object storage bucket through the app-wide OSS client and reports
 * the resulting public URLs to a listener. Each of the three upload methods first resets the
 * shared result fields. For every path it then prepares the file, builds an object key, starts an
 * asynchronous put and waits for it before moving on. Both completion callbacks bump the shared
 * counter, and once it reaches the number of paths the listener receives the success map and the
 * failure list. The instance is a lazily created singleton, so starting a new batch clears the
 * results of the previous one.
 */
package com.ralrozo.coach.utils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.coach.interfaces.UploadListener;
import com.ralrozo.coach.interfaces.UploadVedioListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PictureUpload {

    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static PictureUpload pictureUpload;
    /**
     * Listener of the current batch; each upload call replaces it, and the callbacks read it when
     * the batch ends.
     */
    UploadListener uploadListener;
    /**
     * Successful uploads keyed by sanitized file name, each valued with the URL from formAliPath;
     * a later file with the same name replaces the earlier entry.
     */
    Map<String, Object> success = new HashMap<>();
    /**
     * Holds one empty string per failed upload, so only its size carries meaning.
     */
    List<String> failure = new ArrayList<>();
    /**
     * Count of finished uploads in the current batch, success or failure, compared with
     * paths.size() to detect the end.
     */
    int number;
    /**
     * Tasks of the current batch, kept so cancleTasks can cancel the unfinished ones.
     */
    List<OSSAsyncTask> ossAsyncTasks = new ArrayList<>();

    public static PictureUpload getInstance() {
        if (pictureUpload == null)
            pictureUpload = new PictureUpload();
        return pictureUpload;
    }

    /**
     * Compresses and uploads each image under a folder chosen by uploadType: 1 for head images, 2
     * for coach images (compressed with the extra true flag), anything else for comments. A null
     * list returns right after the reset, and an empty list starts no upload, so in both cases the
     * listener is never called.
     */
    public void setDatas(final List<String> paths, UploadListener uploadListener, String phoneNumber, int uploadType) {
        this.uploadListener = uploadListener;

        // The reset comes before the null check, so a previous batch's results never leak into
        // this one.
        ossAsyncTasks.clear();
        number = 0;
        success.clear();
        failure.clear();
        if (paths == null) return;
        for (String path : paths) {
            String outputPath;
            if (uploadType == 2) {
                outputPath = BitmapUtil.compressImage(path, true);
            } else {
                outputPath = BitmapUtil.compressImage(path);
            }

            // The upload reads the compressed copy, not the original path.
            final File file = new File(outputPath);

            // Chinese characters in the file name are replaced by a timestamp
            Pattern pattern = Pattern.compile("[\u4e00-\u9fa5]");
            Matcher matcher = pattern.matcher(file.getName());
            // The timestamp is taken once per file, so every matched character becomes the same
            // digits: "ab" followed by two such characters and ".jpg" becomes "ab" + T + T +
            // ".jpg".
            final String fileName = matcher.replaceAll(System.currentTimeMillis() + "");

            // With phoneNumber P and fileName a.jpg, type 1 gives APP/headImg/P/a.jpg and type 2
            // gives APP/coachimage/P/a.jpg. Other types add a millisecond folder, as in
            // APP/comment/P/T/a.jpg.
            final String objectKey;
            if (uploadType == 1) {
                objectKey = "APP/headImg/" + phoneNumber + "/" + fileName;
            } else if (uploadType == 2) {
                objectKey = "APP/coachimage/" + phoneNumber + "/" + fileName;
            } else {
                objectKey = "APP/comment/" + phoneNumber + "/" + System.currentTimeMillis() + "/" + fileName;
            }

            ObjectMetadata metadata = new ObjectMetadata();
            // The name is stored as user metadata so that onSuccess can read it back from the
            // request and key the success map with it.
            metadata.addUserMetadata("fileName", fileName);
            metadata.addUserMetadata("objectKey", objectKey);
            final PutObjectRequest put = new PutObjectRequest("ralrozo", objectKey, file.getPath());
            put.setMetadata(metadata);

            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                }
            });

            OSSAsyncTask asyncTask = MyApplication.getInstance().oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    // Each finished upload counts once, and the one that brings number up to
                    // paths.size() delivers the whole batch.
                    number++;
                    final String aliPath = formAliPath(request);
                    success.put(request.getMetadata().getUserMetadata().get("fileName"), aliPath);
                    if (number >= paths.size())
                        PictureUpload.this.uploadListener.onUploadComplete(success, failure);
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    number++;
                    // Only an empty placeholder is added; the failing path is not recorded.
                    failure.add("");
                    if (number == paths.size())
                        PictureUpload.this.uploadListener.onUploadComplete(success, failure);
                }

            });
            ossAsyncTasks.add(asyncTask);
            // Blocks until this upload's task finishes, so files go up one after another and the
            // method returns only after every task has finished.
            asyncTask.waitUntilFinished();
        }
    }

    /**
     * Follows the same batch flow as setDatas for course record images. Each image is compressed
     * and stored under APP/classrecord/<phone>/<date>/<courseinfoId>/<fileName>, with the date
     * taken from TimeUtil.
     */
    public void uploadVideoImage(final List<String> paths, UploadListener uploadListener, String phoneNumber, String courseinfoId) {
        this.uploadListener = uploadListener;

        ossAsyncTasks.clear();
        number = 0;
        success.clear();
        failure.clear();
        if (paths == null) return;
        for (String path : paths) {
            final File file = new File(BitmapUtil.compressImage(path));

            Pattern pattern = Pattern.compile("[\u4e00-\u9fa5]");
            Matcher matcher = pattern.matcher(file.getName());
            final String fileName = matcher.replaceAll(System.currentTimeMillis() + "");

            // The date has no separators, so files of the same course uploaded on the same day
            // share one folder.
            final String objectKey = "APP/classrecord/" + phoneNumber + "/" + TimeUtil.getInstance().getCurrentDateNoSymbol() + "/" + courseinfoId + "/" + fileName;

            ObjectMetadata metadata = new ObjectMetadata();
            metadata.addUserMetadata("fileName", fileName);
            metadata.addUserMetadata("objectKey", objectKey);
            final PutObjectRequest put = new PutObjectRequest("ralrozo", objectKey, file.getPath());
            put.setMetadata(metadata);

            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                }
            });

            OSSAsyncTask asyncTask = MyApplication.getInstance().oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    number++;
                    final String aliPath = formAliPath(request);
                    success.put(request.getMetadata().getUserMetadata().get("fileName"), aliPath);
                    if (number >= paths.size())
                        PictureUpload.this.uploadListener.onUploadComplete(success, failure);
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    number++;
                    failure.add("");
                    if (number == paths.size())
                        PictureUpload.this.uploadListener.onUploadComplete(success, failure);
                }

            });
            ossAsyncTasks.add(asyncTask);
            asyncTask.waitUntilFinished();
        }
    }

    /**
     * Uploads video files as they are, without compression, under the same class record folder
     * layout as uploadVideoImage. It also forwards byte progress to the listener.
     */
    public void uploadVideo(final List<String> paths, final UploadVedioListener listener, String phoneNumber, String courseinfoId) {
        // This assignment compiles only because UploadVedioListener is an UploadListener, so the
        // same completion callbacks serve video batches too.
        this.uploadListener = listener;
        ossAsyncTasks.clear();
        number = 0;
        success.clear();
        failure.clear();
        if (paths == null) return;
        for (String path : paths) {
            final File file = new File(path);

            Pattern pattern = Pattern.compile("[\u4e00-\u9fa5]");
            Matcher matcher = pattern.matcher(file.getName());
            final String fileName = matcher.replaceAll(System.currentTimeMillis() + "");

            final String objectKey = "APP/classrecord/" + phoneNumber + "/" + TimeUtil.getInstance().getCurrentDateNoSymbol() + "/" + courseinfoId + "/" + fileName;

            ObjectMetadata metadata = new ObjectMetadata();
            metadata.addUserMetadata("fileName", fileName);
            metadata.addUserMetadata("objectKey", objectKey);
            final PutObjectRequest put = new PutObjectRequest("ralrozo", objectKey, file.getPath());
            put.setMetadata(metadata);

            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                    // Each request has its own progress callback, so with several paths the byte
                    // counts restart for each file.
                    listener.onProgress(currentSize, totalSize);
                }
            });

            OSSAsyncTask asyncTask = MyApplication.getInstance().oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    number++;
                    final String aliPath = formAliPath(request);
                    success.put(request.getMetadata().getUserMetadata().get("fileName"), aliPath);
                    if (number >= paths.size())
                        PictureUpload.this.uploadListener.onUploadComplete(success, failure);
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    number++;
                    failure.add("");
                    if (number == paths.size())
                        PictureUpload.this.uploadListener.onUploadComplete(success, failure);
                }

            });
            ossAsyncTasks.add(asyncTask);
            asyncTask.waitUntilFinished();
        }
    }

    /**
     * Cancels every task of the latest batch that has not completed and skips the finished ones.
     */
    public void cancleTasks() {
        for (OSSAsyncTask task : ossAsyncTasks) {
            if (task.isCompleted()) continue;
            task.cancel();
        }
    }

    private String formAliPath(PutObjectRequest request) {
        return "http://" + request.getBucketName() + ".oss-cn-hangzhou.aliyuncs.com/" + request.getObjectKey();
    }
}
