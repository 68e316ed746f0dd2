/*
 * Receives transfer progress as a written count against a total.
 */
package app.http;

/**
 * 上传下载进度
 */
public interface ProgressListener {
    void onProgress(int written, int total);
}
