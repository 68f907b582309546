/*
 * Single-method callback that receives the finished text together with a list of image URL
 * strings.
 */
package com.drarorix.lyb.callback;

import java.util.List;

public interface ICommitMsgCallback {

    void onCompleted(String text, List<String> imageUrls);
}
