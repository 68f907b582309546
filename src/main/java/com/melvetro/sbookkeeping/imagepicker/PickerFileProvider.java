package com.melvetro.sbookkeeping.imagepicker;

import android.app.Activity;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;


import java.io.File;
import androidx.annotation.NonNull;

/**
 * if sdk >= 24
 * 使用 {@link PickerFileProvider} uri来访问
 * else
 * 使用 {@link Uri#fromFile(File)} file:///来访问
 * 注意：在7.0上fileprovider的authorities为包名 + ".picker.fileprovider"
 *
 * @see PickerFileProvider#getUriForFile (Context, String, File) 获取文件访问uri
 */
public class PickerFileProvider extends androidx.core.content.FileProvider {

    public static Uri getUriForFile(@NonNull Activity activity, @NonNull File file) {
        Uri fileUri;
        if (Build.VERSION.SDK_INT < 24) {
            fileUri = Uri.fromFile(file);
        } else {
            // The authority must match the provider declared in the manifest, or FileProvider
            // throws IllegalArgumentException.
            fileUri = FileProvider.getUriForFile(
                    activity,
                    activity.getApplication()
                            .getPackageName() + ".picker.fileprovider",
                    file);
        }
        return fileUri;
    }
}
