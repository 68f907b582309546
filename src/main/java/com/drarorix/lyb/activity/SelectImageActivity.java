/*
 * Image picker that queries the device's external image store for JPEG and PNG files and shows
 * them in a grid, in either multi-select mode (1) or pick-one mode (0). The mode, the limit and
 * any preselected images arrive as intent extras. The current selection is kept in selectedImages,
 * while the adapter renders the grid and delivers listener callbacks for item clicks and for the
 * limit. The result goes back through setResult under "select_image_result" as a list of
 * ImageEntity. onCreate parses the intent before building views and starts the loader last,
 * because both later steps use the adapter and the mode.
 */
package com.drarorix.lyb.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.drarorix.feedback.R;
import com.drarorix.lyb.base.BaseThemeActivity;
import com.drarorix.lyb.entity.ImageEntity;

import app.backup.ToastUtils;

import lyb.gallery.SelectImageAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SelectImageActivity extends BaseThemeActivity implements SelectImageAdapter.OnItemActionListener {
    /**
     * Starts with the preselected images; this is the list the finish button returns.
     */
    private ArrayList<ImageEntity> selectedImages = new ArrayList<>();
    private GridView gridView;
    private TextView finishButton;
    private SelectImageAdapter adapter;

    // 1: 多选，0: 单选后直接返回
    private int selectMode = 1;
    /**
     * Passed to the adapter and shown in the finish button text and in the limit toast.
     */
    private int maxCount = 4;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseIntent();
        initViews();
        initLoader();
    }

    private void parseIntent() {
        ArrayList<ImageEntity> defaultSelections = null;
        Intent intent = getIntent();
        if (intent != null) {
            // Missing extras fall back to multi-select with a limit of 4.
            selectMode = intent.getIntExtra("select_image_mode", 1);
            maxCount = intent.getIntExtra("select_image_max_count", 4);
            defaultSelections = intent.getParcelableArrayListExtra("select_image_def_select");
        }
        adapter = new SelectImageAdapter(this);
        adapter.setListener(this);
        adapter.setMaxCount(maxCount);
        adapter.setSelectable(selectMode == 1);
        // An absent or empty preselection leaves selectedImages empty; otherwise it is copied here
        // and also given to the adapter, so both start with the same items.
        if (defaultSelections != null && defaultSelections.size() > 0) {
            selectedImages.clear();
            selectedImages.addAll(defaultSelections);
            adapter.setSelected(defaultSelections);
        }
    }

    private void initViews() {
        finishButton = findViewById(R.id.tv_select_finish);
        gridView = findViewById(R.id.gv_image);
        gridView.setAdapter(adapter);
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only mode 1 shows the finish button; mode 0 returns on the first tap instead, and any
        // other value hides the button and ignores taps.
        if (selectMode == 1) {
            updateFinishButton();
            finishButton.setVisibility(View.VISIBLE);
            finishButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With nothing selected, the screen finishes as cancelled and returns no list.
                    if (selectedImages != null && selectedImages.size() > 0) {
                        Intent intent = new Intent();
                        intent.putParcelableArrayListExtra("select_image_result", selectedImages);
                        setResult(RESULT_OK, intent);
                    } else {
                        setResult(RESULT_CANCELED);
                    }
                    finish();
                }
            });
        } else {
            finishButton.setVisibility(View.GONE);
        }
    }

    private void initLoader() {
        // Id 0 is the only id onCreateLoader answers; initLoader reuses an existing loader with
        // that id instead of querying again.
        getSupportLoaderManager().initLoader(0, null,
                loaderCallbacks);
    }


    @Override
    public void onItemClick(int position, ImageEntity image) {
        // The selection is updated first, so the button text shows the new count.
        toggleImage(image);
        updateFinishButton();
    }

    private void updateFinishButton() {
        if (selectMode == 0) {
            return;
        }
        // The string receives the count and the limit, e.g. two chosen with the default limit
        // formats 2 and 4; the button is disabled at zero.
        String format = getString(R.string.lyb_select_image_count);
        if (selectedImages != null) {
            int selectCount = selectedImages.size();
            finishButton.setText(String.format(Locale.getDefault(), format, selectCount, maxCount));
            finishButton.setEnabled(!(selectCount == 0));
        } else {
            finishButton.setText(String.format(Locale.getDefault(), format, 0, maxCount));
            finishButton.setEnabled(false);
        }
    }

    private void toggleImage(ImageEntity image) {
        if (image == null) {
            return;
        }
        // Mode 0 appends the tapped image to selectedImages, so any preselected images are
        // returned with it, and finishes with RESULT_OK at once.
        if (selectMode == 0) {
            selectedImages.add(image);
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("select_image_result", selectedImages);
            setResult(RESULT_OK, intent);
            finish();
        } else if (selectMode == 1) {
            // Toggling relies on ImageEntity equality through contains and remove, so an item must
            // compare equal to the stored one to be deselected.
            if (selectedImages.contains(image)) {
                selectedImages.remove(image);
            } else {
                selectedImages.add(image);
            }
        }
    }

    private LoaderManager.LoaderCallbacks<Cursor> loaderCallbacks =
            new LoaderManager.LoaderCallbacks<Cursor>() {
                // Query columns; the loader callbacks refer to them by index, so reordering this
                // array changes the query and the columns read.
                private final String[] IMAGE_PROJECTION = {
                        MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media.DISPLAY_NAME,
                        MediaStore.Images.Media.DATE_ADDED,
                        MediaStore.Images.Media.MIME_TYPE,
                        MediaStore.Images.Media.SIZE,
                        MediaStore.Images.Media._ID
                };

                @Override
                public Loader<Cursor> onCreateLoader(int id, Bundle args) {
                    if (id == 0) {
                        try {
                            // Selects rows whose size is above 0 and whose MIME type is image/jpeg
                            // or image/png, ordered by date added with the newest first.
                            CursorLoader cursorLoader = new CursorLoader(
                                    SelectImageActivity.this,
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                    IMAGE_PROJECTION,
                                    IMAGE_PROJECTION[4] + ">0 AND (" + IMAGE_PROJECTION[3] + "=? OR "
                                            + IMAGE_PROJECTION[3] + "=?) ",
                                    new String[]{"image/jpeg", "image/png"},
                                    IMAGE_PROJECTION[2] + " DESC");
                            return cursorLoader;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    // Any other id, or a failure while building the loader, yields null.
                    return null;

                }

                @Override
                public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
                    // A null or empty cursor leaves the grid's current items unchanged.
                    if (data != null && data.getCount() > 0) {
                        List<ImageEntity> result = new ArrayList<>();
                        data.moveToFirst();
                        do {
                            String path = data.getString(data.getColumnIndexOrThrow(IMAGE_PROJECTION[0]));
                            String name = data.getString(data.getColumnIndexOrThrow(IMAGE_PROJECTION[1]));
                            // A row is kept only when its path is non-empty, the file exists on
                            // disk, and the display name is non-empty.
                            if (isValidFile(path) && !TextUtils.isEmpty(name)) {
                                ImageEntity item = new ImageEntity(path, name, null);
                                result.add(item);
                            }
                        } while (data.moveToNext());
                        adapter.setItems(result);
                    }
                }

                @Override
                public void onLoaderReset(Loader<Cursor> loader) {

                }

                private boolean isValidFile(String path) {
                    if (TextUtils.isEmpty(path)) {
                        return false;
                    }
                    File file = new File(path);
                    return file.exists();
                }
            };

    @Override
    public void onLimitReached() {
        // Formats maxCount into the limit message, e.g. 4 with the default limit.
        ToastUtils.show(this, String.format(Locale.getDefault(),getString(R.string.lyb_select_image_reach_max_tip), maxCount));
    }

    @Override
    public View getStatusBarView() {
        return findViewById(R.id.title_layout);
    }

    /**
     * 返回布局文件
     */
    @Override
    public int getLayoutId() {
        return R.layout.lyb_activity_select_image;
    }
}
