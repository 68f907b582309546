/*
 * Queries the media store for image and video rows whose MIME type is in a given set, newest
 * modified first, and turns them into a cursor of folders. create builds the selection and its
 * arguments. loadInBackground counts rows per bucket, makes one row per bucket plus a leading
 * all-media row, and returns them merged. The two flags only choose the title of the all-media
 * row.
 */
package com.melvetro.login.main.widget.imagepicker.loader;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.LongSparseArray;

import androidx.loader.content.CursorLoader;

import com.melvetro.login.R;
import com.melvetro.login.main.widget.imagepicker.MimeType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * 图片/视频 文件夹数据源
 */
public class LoginMediaSetsLoader extends CursorLoader {

    /**
     * Column layout of every row built in loadInBackground; all values are stored as strings,
     * including the ids and the count.
     */
    private static final String[] COLUMNS = {
            "_id",
            "bucket_id",
            "bucket_display_name",
            "uri",
            "count"
    };

    //查询内容
    private static final String[] PROJECTION = {
            "_id",
            "bucket_id",
            "bucket_display_name",
            "mime_type",
    };
    /**
     * Read only when titling the all-media row; the query itself is filtered by the MIME
     * selection, not by these flags.
     */
    private boolean isLoadVideo;
    private boolean isLoadImage;

    private LoginMediaSetsLoader(Context context, String selection, String[] selectionArgs, boolean isLoadVideo, boolean isLoadImage) {
        super(context, LoginMediaStoreConstants.QUERY_URI, PROJECTION, selection, selectionArgs, "date_modified DESC");
        this.isLoadVideo = isLoadVideo;
        this.isLoadImage = isLoadImage;
    }

    /**
     * Each MIME type adds one "mime_type =?" clause and one argument in the same order, so
     * placeholders and arguments line up. With two types the loop yields "mime_type =? OR
     * mime_type =? OR ". The trailing four-character " OR " is then cut, and the result is ANDed
     * after the media-type and non-empty-size filter.
     */
    public static CursorLoader create(Context context, Set<MimeType> mimeTypes, boolean isLoadVideo, boolean isLoadImage) {
        String selection = "";
        ArrayList<String> mimeTypeList = MimeType.getMimeTypeList(mimeTypes);
        String[] selectionArgs = new String[mimeTypeList.size()];
        int index = 0;
        for (String mimeType : mimeTypeList) {
            selectionArgs[index] = mimeType;
            //对选择字符串进行拼装
            selection = String.format("%s =? OR %s", "mime_type", selection);
            index++;
        }
        //开头：是(图片/视频 + 多种Mime类型)
        selection = "(media_type=3 OR media_type=1) AND _size>0" + " AND (" +
                (selection.endsWith(" OR ") ? selection.substring(0, selection.length() - 4) : selection) +
                ")";
        return new LoginMediaSetsLoader(context, selection, selectionArgs, isLoadVideo, isLoadImage);
    }

    /**
     * Builds a content URI for the cursor's current row. It uses the image or video collection
     * when the MIME type says so, otherwise the generic query URI, and appends the row id.
     */
    private static Uri getUri(Cursor cursor) {
        long id = cursor.getLong(cursor.getColumnIndex("_id"));
        String mimeType = cursor.getString(cursor.getColumnIndex("mime_type"));
        Uri contentUri;
        if (MimeType.isImage(mimeType)) {
            contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        } else if (MimeType.isVideo(mimeType)) {
            contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        } else {
            contentUri = LoginMediaStoreConstants.QUERY_URI;
        }
        return ContentUris.withAppendedId(contentUri, id);
    }

    //读取内容
    @Override
    public Cursor loadInBackground() {
        // Rows arrive ordered by date_modified descending, so the first row met for each bucket is
        // its newest item.
        Cursor result = super.loadInBackground();

        final MatrixCursor allAlbum = new MatrixCursor(COLUMNS);
        LongSparseArray<Long> countMap = new LongSparseArray<>();
        //遍历数据，统计每一个 桶 中图片/视频的数量
        if (result != null) {
            // First pass counts rows per bucket id; buckets A, A, B give A=2 and B=1.
            while (result.moveToNext()) {
                long bucketId = result.getLong(result.getColumnIndex("bucket_id"));
                Long count = countMap.get(bucketId);
                if (count == null) {
                    count = 1L;
                } else {
                    count += 1;
                }
                countMap.put(bucketId, count);
            }
        }

        final MatrixCursor others = new MatrixCursor(COLUMNS);

        Uri allAlbumCoverUri = null;
        int totalCount = 0;
        // Second pass restarts at the first row, whose URI becomes the all-media cover. Each
        // bucket is written once, at its first and newest row, with its count from the first pass.
        if (result != null && result.moveToFirst()) {
            allAlbumCoverUri = getUri(result);
            Set<Long> done = new HashSet<>();
            do {
                long bucketId = result.getLong(result.getColumnIndex("bucket_id"));

                if (done.contains(bucketId)) {
                    // Inside a do-while, continue still runs moveToNext in the condition, so
                    // repeated buckets are skipped rather than looped on.
                    continue;
                }
                long id = result.getLong(result.getColumnIndex("_id"));
                String name = result.getString(result.getColumnIndex("bucket_display_name"));
                Uri uri = getUri(result);
                long count = countMap.get(bucketId);

                others.addRow(new String[]{Long.toString(id), Long.toString(bucketId), name, uri.toString(), String.valueOf(count)});

                done.add(bucketId);

                // Each bucket is added exactly once, so the total equals the number of rows; for
                // the example above, 2+1=3.
                totalCount += count;
            } while (result.moveToNext());
        }

        if (result != null) {
            // The query cursor is closed here; callers only see the copied MatrixCursor rows.
            result.close();
        }

        String allSetTitle;

        if (isLoadImage && isLoadVideo) {
            allSetTitle = getContext().getString(R.string.picker_str_folder_item_all);
        } else if (isLoadImage) {
            allSetTitle = getContext().getString(R.string.picker_str_folder_item_image);
        } else if (isLoadVideo) {
            allSetTitle = getContext().getString(R.string.picker_str_folder_item_video);
        } else {
            allSetTitle = "";
        }
        // The all-media row uses -1 for its id and bucket id. When the query returned no rows, its
        // cover is null and its count is 0.
        allAlbum.addRow(new String[]{"-1", "-1", allSetTitle, allAlbumCoverUri == null ? null : allAlbumCoverUri.toString(), String.valueOf(totalCount)});

        // The all-media row comes first, followed by one row per bucket in the order the buckets
        // were first met.
        return new MergeCursor(new Cursor[]{allAlbum, others});
    }

    /**
     * Replaces Loader's default reaction to content changes with nothing, so change notifications
     * do not start a new load.
     */
    @Override
    public void onContentChanged() {
    }
}
