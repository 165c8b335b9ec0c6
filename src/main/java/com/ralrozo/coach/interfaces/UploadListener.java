/*
 * Listener receiving an upload's result map and a list of error strings.
 */
package com.ralrozo.coach.interfaces;

import java.util.List;
import java.util.Map;

public interface UploadListener {

    void onUploadComplete(Map<String, Object> json, List<String> error);

}
