package com.melvetro.login.main.widget.imagepicker.loader;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.melvetro.login.main.widget.imagepicker.MimeType;
import com.melvetro.login.main.widget.imagepicker.entity.LoginImageItem;
import com.melvetro.login.main.widget.imagepicker.entity.LoginImageSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 一个文件夹里的媒体数据源：先回调前 preloadSize 条，再回调全部
 */
public class LoginMediaItemsDataSource {

    public interface MediaItemPreloadProvider {
        void providerMediaItems(ArrayList<LoginImageItem> loginImageItems);
    }

    public interface MediaItemProvider {
        void providerMediaItems(ArrayList<LoginImageItem> loginImageItems, LoginImageSet loadedSet);
    }

    private static final Map<String, String[]> BUCKETS = new HashMap<>();

    public static void loadMediaItems(Context context, LoginImageSet set, Set<MimeType> mimeTypes, int preloadSize,
                                      MediaItemPreloadProvider preloadProvider, MediaItemProvider provider) {
        Context app = context.getApplicationContext();
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<LoginImageItem> items = query(app, mimeTypes, set == null || set.isAllMedia() ? null : set.id);
                if (preloadProvider != null && preloadSize > 0 && items.size() > preloadSize) {
                    ArrayList<LoginImageItem> preload = new ArrayList<>(items.subList(0, preloadSize));
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            preloadProvider.providerMediaItems(preload);
                        }
                    });
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (provider != null) {
                            provider.providerMediaItems(items, set);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 按修改时间倒序查询媒体库；bucketId 为空时查询全部
     */
    static ArrayList<LoginImageItem> query(Context context, Set<MimeType> mimeTypes, String bucketId) {
        ArrayList<LoginImageItem> items = new ArrayList<>();
        List<String> types = MimeType.getMimeTypeList(mimeTypes);
        StringBuilder selection = new StringBuilder(MediaStore.MediaColumns.MIME_TYPE + " IN (");
        for (int i = 0; i < types.size(); i++) {
            selection.append(i == 0 ? "?" : ",?");
        }
        selection.append(")");
        List<String> args = new ArrayList<>(types);
        if (bucketId != null) {
            selection.append(" AND bucket_id=?");
            args.add(bucketId);
        }
        try (Cursor cursor = context.getContentResolver().query(LoginMediaStoreConstants.QUERY_URI,
                LoginMediaSetsDataSource.projection(), selection.toString(), args.toArray(new String[0]),
                MediaStore.MediaColumns.DATE_MODIFIED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                LoginImageItem item = new LoginImageItem();
                item.id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID));
                item.path = LoginMediaSetsDataSource.stringAt(cursor, MediaStore.MediaColumns.DATA);
                item.mimeType = LoginMediaSetsDataSource.stringAt(cursor, MediaStore.MediaColumns.MIME_TYPE);
                item.uriPath = ContentUris.withAppendedId(LoginMediaStoreConstants.QUERY_URI, item.id).toString();
                synchronized (BUCKETS) {
                    BUCKETS.put(item.uriPath, new String[]{
                            String.valueOf(LoginMediaSetsDataSource.stringAt(cursor, "bucket_id")),
                            LoginMediaSetsDataSource.stringAt(cursor, "bucket_display_name")});
                }
                items.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return items;
    }

    static String bucketOf(LoginImageItem item) {
        synchronized (BUCKETS) {
            String[] bucket = BUCKETS.get(item.uriPath);
            return bucket != null ? bucket[0] : "";
        }
    }

    static String bucketNameOf(LoginImageItem item) {
        synchronized (BUCKETS) {
            String[] bucket = BUCKETS.get(item.uriPath);
            return bucket != null ? bucket[1] : "";
        }
    }
}
