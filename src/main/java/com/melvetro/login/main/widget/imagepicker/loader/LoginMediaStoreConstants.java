package com.melvetro.login.main.widget.imagepicker.loader;

import android.net.Uri;
import android.provider.MediaStore;

/**
 * 媒体库查询用到的常量
 */
public class LoginMediaStoreConstants {

    public static final Uri QUERY_URI = MediaStore.Files.getContentUri("external");
}
