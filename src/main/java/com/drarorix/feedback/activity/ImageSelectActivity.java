/*
 * Lets the user pick JPEG or PNG images from the device's external media store and returns them to
 * the caller as a parcelable list under "select_result". onCreate reads the intent options into
 * fields and builds the grid adapter, then wires the views, then starts a cursor loader whose rows
 * fill the adapter. Each grid tap comes back through onItemSelected. In multi-select mode (1) that
 * tap toggles the image in selectedImages; in mode 0 the activity finishes at once with the
 * result. After each toggle the commit label and the preview button are refreshed from
 * selectedImages, and the preview reads a selectedUris list that is rebuilt in place.
 */
package com.drarorix.feedback.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.drarorix.feedback.FeedbackConfig;
import com.drarorix.feedback.R;
import com.drarorix.feedback.adapter.ImageGridAdapter;
import com.drarorix.feedback.base.BaseActivity;
import com.drarorix.feedback.widget.ImagePickerDialog;

import common.feedback.core.model.FeedbackImage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 图片选择
 */
public class ImageSelectActivity extends BaseActivity implements ImageGridAdapter.ImageSelectListener {

    private GridView gridView;
    private ImageGridAdapter adapter;

    /**
     * Current selection, seeded from the "origin_list" extra. This same list object is put into
     * the result intent on commit.
     */
    private ArrayList<FeedbackImage> selectedImages = new ArrayList<>();
    private ArrayList<String> selectedUris = new ArrayList<>();
    private TextView commitButton;
    private TextView previewText;

    private boolean showCamera = false;
    /**
     * 1 means multi-select, with the commit and preview buttons shown; 0 means single-select,
     * which returns on the first tap.
     */
    private int selectCountMode = 1;
    /**
     * Upper bound handed to the adapter and shown in both the commit label and the limit toast.
     */
    private int maxSelectCount = 4;

    private void loadImages() {
        // Loader id 0 is the only id onCreateLoader handles. initLoader reuses an existing loader
        // with that id instead of creating a new one.
        getSupportLoaderManager().initLoader(0, null, loaderCallbacks);
    }

    /**
     * 图片加载回调
     */
    private LoaderManager.LoaderCallbacks<Cursor> loaderCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {

        // Order matters here. onCreateLoader refers to these columns by index (2 DATE_ADDED, 3
        // MIME_TYPE, 4 SIZE), and onLoadFinished reads indexes 0 to 2.
        private final String[] columns = { MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DISPLAY_NAME,
                                           MediaStore.Images.ImageColumns.DATE_ADDED, MediaStore.Images.ImageColumns.MIME_TYPE,
                                           MediaStore.Images.ImageColumns.SIZE, MediaStore.Images.ImageColumns._ID };

        // A media store row can name a path that is not on disk. A null or empty path counts as
        // missing.
        private boolean isFileExisting(String path) {
            if (!TextUtils.isEmpty(path)) {
                final File file = new File(path);
                return file.exists();
            }
            return false;
        }

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            // Any id other than 0, or an exception while building the loader, makes this return
            // null.
            CursorLoader loader = null;
            if (id == 0) {
                try {
                    // The two MIME type strings bind to the two placeholders in the selection, and
                    // rows come back newest first by DATE_ADDED.
                    loader = new CursorLoader(
                            ImageSelectActivity.this,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            columns,
                            columns[4] + ">0 AND "
                                    + columns[3] + "=? OR " + columns[3] + "=? ",
                            new String[] { "image/jpeg", "image/png" }, columns[2]
                            + " DESC");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return loader;
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
            // A null or empty cursor leaves the adapter's current images untouched.
            if (cursor != null && cursor.getCount() > 0) {
                List<FeedbackImage> imageList = new ArrayList<FeedbackImage>();
                // The count check above means there is a first row, so the do-while visits each
                // row exactly once.
                cursor.moveToFirst();
                do {
                    String path = cursor.getString(cursor.getColumnIndexOrThrow(columns[0]));
                    String name = cursor.getString(cursor.getColumnIndexOrThrow(columns[1]));
                    long time = cursor.getLong(cursor.getColumnIndexOrThrow(columns[2]));
                    // Rows whose file is gone or that have no display name are dropped, so the
                    // grid can hold fewer images than the cursor has rows.
                    if (isFileExisting(path) && !TextUtils.isEmpty(name)) {
                        FeedbackImage feedbackImage = new FeedbackImage(path, name, time, null);
                        imageList.add(feedbackImage);
                    }
                } while (cursor.moveToNext());
                // Each finished load replaces the adapter's image list with the filtered set.
                adapter.setImages(imageList);
            }
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_activity_feedback_image_select);
        if (FeedbackConfig.getInstance().isImmersiveStatusBar()) {
            enableImmersiveStatusBar();
            setClipPaddingView(findViewById(R.id.feedback_title));
            applyStatusBarStyle(FeedbackConfig.getInstance().getStatusBarStyle());
        }
        // initData must run before initViews because initViews attaches the adapter that initData
        // creates. loadImages comes last so the loader callback finds the adapter in place.
        initData();
        initViews(savedInstanceState);
        loadImages();
    }

    private ArrayList<FeedbackImage> getSelectedImages() {
        return selectedImages;
    }

    private ImageGridAdapter getAdapter() {
        return adapter;
    }

    private void initData() {

        Intent intent = getIntent();
        ArrayList<FeedbackImage> images = null;
        if (intent != null) {
            // Missing extras give no camera cell, multi-select and a limit of 4.
            showCamera = intent.getBooleanExtra("show_camera", false);
            selectCountMode = intent.getIntExtra("select_count_mode", 1);
            maxSelectCount = intent.getIntExtra("max_select_count", 4);
            images = intent.getParcelableArrayListExtra("origin_list");
        }


        // The adapter calls back into this activity for item taps and for the limit toast.
        adapter = new ImageGridAdapter(ImageSelectActivity.this, showCamera, 3);
        adapter.setImageSelectListener(this);
        adapter.setMaxSelectCount(maxSelectCount);
        adapter.setMultiSelect(selectCountMode == 1 ? true : false);

        // Preselected images are copied into selectedImages, so later toggles edit this activity's
        // own list rather than the intent's.
        if (images != null && images.size() > 0) {
            selectedImages.clear();
            selectedImages.addAll(images);
            adapter.setSelectedImages(images);
        }
    }

    private void initViews(Bundle savedInstanceState) {

        commitButton = findViewById(R.id.feedback_select_image_commit);
        previewText = findViewById(R.id.feedback_preview_text);
        gridView = findViewById(R.id.feedback_select_image_grid_view);
        gridView.setAdapter(adapter);

        findViewById(R.id.feedback_select_image_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 多选时才显示提交和预览
        if (selectCountMode == 1) {
            // The label is filled in before the button is made visible, using any preselected
            // count.
            updateCommitButton();
            commitButton.setVisibility(View.VISIBLE);
            commitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty selection reports RESULT_CANCELED instead of returning an empty
                    // list.
                    if (getSelectedImages() != null && getSelectedImages().size() > 0) {
                        Intent data = new Intent();
                        data.putParcelableArrayListExtra("select_result", getSelectedImages());
                        setResult(RESULT_OK, data);
                    } else {
                        setResult(RESULT_CANCELED);
                    }
                    ImageSelectActivity.this.finish();
                }
            });
            previewText.setVisibility(View.VISIBLE);
            // This fills selectedUris from any preselected images. The listener below keeps a
            // reference to the same list, so later rebuilds are visible to it.
            updatePreviewState();
            if (selectedUris == null) {
                previewText.setEnabled(false);
            } else {
                previewText.setOnClickListener(new ImagePreviewClickListener(ImageSelectActivity.this, selectedUris, 0));
            }
        } else {
            // Single-select returns on the first tap, so neither button is needed.
            commitButton.setVisibility(View.GONE);
            previewText.setVisibility(View.GONE);
        }
    }

    /**
     * Opens an ImagePickerDialog over the given URI list at the given start position. A null or
     * empty list makes the click do nothing.
     */
    public class ImagePreviewClickListener implements View.OnClickListener {
        private List<String> paths;
        private int position;
        private Context context;

        public ImagePreviewClickListener(Context context, List<String> paths, int position) {
            this.paths = paths;
            this.position = position;
            this.context = context;
        }

        @Override
        public void onClick(View view) {
            if (paths != null && paths.size() > 0) {
                ImagePickerDialog imagePickerDialog = new ImagePickerDialog(context);
                imagePickerDialog.setImageUrls(paths);
                imagePickerDialog.setPosition(position);
                imagePickerDialog.showDialog();
            }
        }
    }

    private void buildSelectedUris() {
        if (selectedImages != null) {
            selectedUris.clear();
            for (FeedbackImage feedbackImage : selectedImages) {
                String path = feedbackImage.getPath();
                if (!TextUtils.isEmpty(path)) {
                    String localUri = Uri.fromFile(new File(path)).toString();
                    selectedUris.add(localUri);
                }
            }
        }
    }


    /**
     * 更新预览按钮状态
     */
    private void updatePreviewState() {
        // On an empty selection selectedUris keeps its old contents, but the disabled button does
        // not deliver clicks.
        if (selectedImages != null && selectedImages.size() > 0) {
            previewText.setEnabled(true);
            buildSelectedUris();
        } else {
            previewText.setEnabled(false);
        }
    }

    /**
     * 更新选择按钮状态
     */
    private void updateCommitButton() {
        // Mode 0 hides the commit button, so only the other modes update its label.
        if (selectCountMode != 0) {
            String commitTipsText = getString(R.string.feedback_select_image_commit_text);
            if (selectedImages != null) {
                int count = selectedImages.size();
                // The format string receives the count and then the limit. With 2 of 4 picked,
                // those two numbers fill its slots in that order.
                commitButton.setText(String.format(Locale.getDefault(), commitTipsText, count, maxSelectCount));
                if (count == 0) {
                    commitButton.setEnabled(false);
                } else {
                    commitButton.setEnabled(true);
                }
            } else {
                commitButton.setText(String.format(Locale.getDefault(), commitTipsText, 0, maxSelectCount));
                commitButton.setEnabled(false);
            }
        }
    }

    @Override
    public void onItemSelected(int position, FeedbackImage selectImage) {
        // When the camera cell is shown it takes position 0, so only positions above 0 are images.
        if (getAdapter().isShowCamera()) {
            if (position == 0) { //相机
                onCameraClick();
            } else { //选择图片
                selectImage(selectImage);
                updateCommitButton();
                updatePreviewState();
            }
        } else {
            selectImage(selectImage);
            updateCommitButton();
            updatePreviewState();
        }
    }

    private void onCameraClick() {
    }

    @Override
    public void showMaxCountTips() {
        showToast(String.format(Locale.getDefault(), getString(R.string.feedback_select_tips_text), maxSelectCount));
    }

    /**
     * In mode 1, a second tap on a selected image removes it. contains and remove rely on
     * FeedbackImage equality.
     */
    private void selectImage(FeedbackImage selectImage) {
        if (selectImage != null) {
            if (selectCountMode == 1) { //多选
                if (getSelectedImages().contains(selectImage)) {
                    getSelectedImages().remove(selectImage);
                } else {
                    getSelectedImages().add(selectImage);
                }
            } else if (selectCountMode == 0) { //单选
                // Mode 0 appends the tapped image and returns the whole list at once. If images
                // came in through origin_list, the result holds those plus the new one.
                getSelectedImages().add(selectImage);
                //选上就自动选择
                Intent data = new Intent();
                data.putParcelableArrayListExtra("select_result", getSelectedImages());
                setResult(RESULT_OK, data);
                ImageSelectActivity.this.finish();
            }

        }
    }
}
