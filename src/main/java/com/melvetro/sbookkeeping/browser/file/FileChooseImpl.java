package com.melvetro.sbookkeeping.browser.file;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;

import androidx.fragment.app.Fragment;

/**
 * File picking for a WebView's &lt;input type="file"&gt;, through the system's content picker.
 */
public class FileChooseImpl implements IChoose<ValueCallback<Uri[]>> {
    private static final int REQUEST_CHOOSE_FILE = 0x0F11;
    private final Fragment fragment;
    private ValueCallback<Uri[]> callback;

    public FileChooseImpl(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public IChoose<ValueCallback<Uri[]>> use(ValueCallback<Uri[]> callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public void choose() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        fragment.startActivityForResult(Intent.createChooser(intent, null), REQUEST_CHOOSE_FILE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CHOOSE_FILE || callback == null) {
            return;
        }
        Uri uri = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
        callback.onReceiveValue(uri == null ? null : new Uri[]{uri});
        callback = null;
    }
}
