package com.melvetro.login.main.widget.imagepicker.loader;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.melvetro.login.R;
import com.melvetro.login.main.widget.imagepicker.MimeType;
import com.melvetro.login.main.widget.imagepicker.entity.LoginImageItem;
import com.melvetro.login.main.widget.imagepicker.entity.LoginImageSet;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * 媒体文件夹数据源：查询媒体库，按文件夹分组，第一个是"全部"
 */
public class LoginMediaSetsDataSource {

    public interface MediaSetProvider {
        void providerMediaSets(ArrayList<LoginImageSet> loginImageSets);
    }

    public static void loadMediaSets(Context context, Set<MimeType> mimeTypes, MediaSetProvider provider) {
        Context app = context.getApplicationContext();
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<LoginImageItem> items = LoginMediaItemsDataSource.query(app, mimeTypes, null);
                Map<String, LoginImageSet> sets = new LinkedHashMap<>();
                LoginImageSet all = LoginImageSet.allImageSet(app.getString(MimeType.ofVideo().equals(mimeTypes)
                        ? R.string.picker_str_folder_item_video : R.string.picker_str_folder_item_image));
                all.count = items.size();
                if (!items.isEmpty()) {
                    all.cover = items.get(0);
                    all.coverPath = items.get(0).path;
                }
                sets.put(all.id, all);
                for (LoginImageItem item : items) {
                    String bucket = LoginMediaItemsDataSource.bucketOf(item);
                    LoginImageSet set = sets.get(bucket);
                    if (set == null) {
                        set = new LoginImageSet();
                        set.id = bucket;
                        set.name = LoginMediaItemsDataSource.bucketNameOf(item);
                        set.cover = item;
                        set.coverPath = item.path;
                        sets.put(bucket, set);
                    }
                    set.count++;
                }
                ArrayList<LoginImageSet> result = new ArrayList<>(sets.values());
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (provider != null) {
                            provider.providerMediaSets(result);
                        }
                    }
                });
            }
        }).start();
    }

    static String[] projection() {
        return new String[]{MediaStore.Files.FileColumns._ID, MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.MIME_TYPE, "bucket_id", "bucket_display_name"};
    }

    static String stringAt(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index >= 0 ? cursor.getString(index) : null;
    }
}
