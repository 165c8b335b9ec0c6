/*
 * Upload listener that also receives progress as a current value and a maximum.
 */
package com.ralrozo.coach.interfaces;

public interface UploadVedioListener extends UploadListener{

    void onProgress(long progress, long maxLength);
}
