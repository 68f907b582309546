/*
 * A vertical feedback form built from an inflated layout: a content box, three category
 * checkboxes, a contact field, a problem-type row and four image slots. Images given to setImages
 * are compressed on a worker thread and then uploaded from the UI thread. Each upload callback
 * finds its image by timestamp, records the result and schedules a delayed slot refresh.
 * updateCommitState enables the commit button when there is text or an image, and also a contact
 * when the ad box is checked. submit waits until no image is idle or uploading, then builds a
 * parameter bundle and passes it to the EditCallback. The view observes its host's lifecycle so it
 * can pick up, on resume, a problem type chosen in ProblemTypeActivity.
 */
package com.drarorix.lyb.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.drarorix.feedback.R;
import com.drarorix.lyb.activity.ProblemTypeActivity;
import com.drarorix.lyb.callback.EditCallback;
import com.drarorix.lyb.callback.IPermissionCallback;
import com.drarorix.lyb.callback.ImageSelectView;
import com.drarorix.lyb.entity.ImageEntity;
import com.drarorix.lyb.entity.UploadImageEntity;

import core.feedback.lib.util.ImageCompressor;
import com.drarorix.feedback.image.ImageLoader;
import com.bumptech.glide.request.RequestOptions;
import com.drarorix.feedback.FeedbackConfig;
import app.backup.ClickUtils;
import lib.base.extra.extra.data.common.EditResult;
import app.backup.FeedbackSdk;
import lib.feedback.core.util.DeviceUtils;
import lib.feedback.core.permission.PermissionHelper;
import app.backup.ResourceUtils;
import app.backup.ToastUtils;
import lib.base.extra.extra.data.common.UploadCallback;
import app.backup.FeedbackApi;

import java.io.File;
import java.util.ArrayList;
import androidx.annotation.Nullable;
import androidx.lifecycle.OnLifecycleEvent;

public class EditTStyleView extends LinearLayout implements LifecycleObserver, ImageSelectView {

    private EditText contentEdit;
    private EditCallback editCallback;
    private TextView commitView;
    private TextView imageCountView;
    private ViewGroup questionGroup;
    private TextView questionSelectView;

    /**
     * Shown only while the weather box is the checked one; the contact view below is shown only
     * while the ad box is.
     */
    private View weatherTipsView;
    private View userContactView;
    private EditText contactEdit;
    private CheckBox weatherCheckBox;
    private CheckBox adCheckBox;
    private CheckBox funcCheckBox;

    /**
     * The four slot views in display order: slot i shows images[i], the slot at index
     * images.size() becomes the add button, and later slots are hidden.
     */
    private final ArrayList<View> imageViews = new ArrayList<>();

    /**
     * Replaced wholesale by setImages; upload callbacks and the remove buttons find entries in it
     * by timestamp.
     */
    private ArrayList<ImageEntity> images = new ArrayList<>();
    /**
     * Null until setActivity is called; it is used for the storage-permission check and for
     * unregistering the lifecycle observer.
     */
    private Activity activity;

    /**
     * Kept as one instance so scheduleRefresh can cancel a pending refresh before posting it
     * again.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            refreshImageViews(false);
        }
    };

    public EditTStyleView(Context context) {
        this(context, null, 0);
    }

    public EditTStyleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditTStyleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 提前获取配置实例
        FeedbackConfig.getInstance();
        initViews(context);
    }

    private void initViews(Context context) {
        // Only a LifecycleOwner context is observed; with any other context onResume never runs,
        // so a chosen problem type is not shown.
        if (context instanceof LifecycleOwner) {
            LifecycleOwner lifecycleOwner = (LifecycleOwner) context;
            lifecycleOwner.getLifecycle().addObserver(this);
        }
        setOrientation(VERTICAL);
        inflate(context, R.layout.lyb_edit_view_t_style, this);
        contentEdit = findViewById(R.id.et_content);
        imageCountView = findViewById(R.id.tv_show_image_count);
        questionGroup = findViewById(R.id.vg_q);
        questionSelectView = findViewById(R.id.tv_q_select);

        weatherTipsView = findViewById(R.id.weather_tips_view);
        userContactView = findViewById(R.id.user_contact_view);
        contactEdit = findViewById(R.id.edt_contact);
        // Contact text changes re-evaluate the commit button, because a checked ad box makes a
        // non-empty contact required.
        contactEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateCommitState();
            }
        });

        weatherCheckBox = findViewById(R.id.cb_weather);
        weatherCheckBox.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (weatherCheckBox == null) {
                            return;
                        }
                        // Only a click that leaves this box checked clears the other two boxes and
                        // switches the tips and contact views; a click that unchecks it changes
                        // nothing else, so all three boxes can end up unchecked.
                        if (weatherCheckBox.isChecked()) {
                            if (weatherCheckBox != null) {
                                weatherCheckBox.setChecked(true);
                            }
                            if (adCheckBox != null) {
                                adCheckBox.setChecked(false);
                            }
                            if (funcCheckBox != null) {
                                funcCheckBox.setChecked(false);
                            }
                            if (weatherTipsView != null) {
                                weatherTipsView.setVisibility(VISIBLE);
                            }
                            if (userContactView != null) {
                                userContactView.setVisibility(GONE);
                            }
                        }
                    }
                }
        );

        adCheckBox = findViewById(R.id.cb_ad);
        adCheckBox.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (adCheckBox == null) {
                            return;
                        }
                        if (adCheckBox.isChecked()) {
                            if (adCheckBox != null) {
                                adCheckBox.setChecked(true);
                            }
                            if (weatherCheckBox != null) {
                                weatherCheckBox.setChecked(false);
                            }
                            if (funcCheckBox != null) {
                                funcCheckBox.setChecked(false);
                            }
                            if (weatherTipsView != null) {
                                weatherTipsView.setVisibility(GONE);
                            }
                            if (userContactView != null) {
                                userContactView.setVisibility(VISIBLE);
                            }
                        }
                    }
                }
        );

        funcCheckBox = findViewById(R.id.cb_func);
        if (funcCheckBox != null) {
            // The form opens with this box checked, without running its click handler.
            funcCheckBox.setChecked(true);
            funcCheckBox.setOnClickListener(
                    new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (funcCheckBox == null) {
                                return;
                            }
                            if (funcCheckBox.isChecked()) {
                                if (funcCheckBox != null) {
                                    funcCheckBox.setChecked(true);
                                }
                                if (weatherCheckBox != null) {
                                    weatherCheckBox.setChecked(false);
                                }
                                if (adCheckBox != null) {
                                    adCheckBox.setChecked(false);
                                }
                                if (weatherTipsView != null) {
                                    weatherTipsView.setVisibility(GONE);
                                }if (userContactView != null) {
                                userContactView.setVisibility(GONE);
                            }
                            }
                        }
                    }
            );
        }

        TextView textView = findViewById(R.id.tv_commit);
        setCommitView(textView);

        ViewGroup vgImg1 = findViewById(R.id.vg_img1);
        ViewGroup vgImg2 = findViewById(R.id.vg_img2);
        boolean imageUploadEnabled = FeedbackConfig.getInstance().isImageUploadEnabled();
        // When image upload is disabled in the config, both image rows are hidden and the slots
        // cannot be reached.
        int show = imageUploadEnabled ? VISIBLE : GONE;
        vgImg1.setVisibility(show);
        vgImg2.setVisibility(show);

        contentEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateCommitState();
            }
        });

        questionGroup.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The choice made in ProblemTypeActivity comes back through its static
                        // selectedType, which onResume reads; FLAG_ACTIVITY_NEW_TASK lets the
                        // launch work from a context that is not an Activity.
                        Intent intent = new Intent(getContext(), ProblemTypeActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getContext().startActivity(intent);
                    }
                }
        );

        // The order of these adds fixes which slot shows which image index.
        imageViews.clear();
        imageViews.add(findViewById(R.id.lyb_show_image_item_1));
        imageViews.add(findViewById(R.id.lyb_show_image_item_2));
        imageViews.add(findViewById(R.id.lyb_show_image_item_3));
        imageViews.add(findViewById(R.id.lyb_show_image_item_4));
        updateImageCount();
        refreshImageViews(false);
    }

    /**
     * Debounces refreshes: cancelling any pending run first means several upload results within
     * 250 ms cause a single refresh, 250 ms after the last one.
     */
    private void scheduleRefresh() {
        removeCallbacks(refreshRunnable);
        postDelayed(refreshRunnable, 250);
    }

    private void updateImageCount() {
        if (imageCountView != null) {
            int count = 0;
            if (images != null) {
                count = images.size();
            }
            // Formats the count of selected images together with 4, the number of slots.
            String text = ResourceUtils.getString(
                    getContext(),
                    R.string.lyb_main_show_image_count,
                    count,
                    4
            );
            imageCountView.setText(text);
        }
    }

    /**
     * For each idle image in the snapshot it writes a 600x600 compressed copy; when that copy is
     * over 204800 bytes it compresses again at 300x300 from the original path and keeps the
     * smaller file. For example, a 600x600 copy of 250000 bytes is replaced by its 300x300
     * version. When it finishes it hands control back to the UI thread to upload and redraw.
     */
    private void compressImages() {
        final ArrayList<ImageEntity> snapshot = new ArrayList<>(images);
        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        // Walks the copy taken on the UI thread, so a removal, commit or new
                        // selection there meanwhile does not disturb the loop.
                        synchronized (images) {
                            for (ImageEntity entity : snapshot) {
                                if (entity.isIdle()) {
                                    File file = ImageCompressor.compress(
                                            getContext(),
                                            entity.getPath(),
                                            600,
                                            600
                                    );
                                    // A null result leaves no compressed path, so uploadImages
                                    // falls back to the original file.
                                    if (file != null) {
                                        if (file.length() > 204800L) {
                                            File smallFile = ImageCompressor.compress(
                                                    getContext(),
                                                    entity.getPath(),
                                                    300,
                                                    300
                                            );
                                            if (smallFile != null) {
                                                entity.setCompressPath(smallFile.getAbsolutePath());
                                            }
                                            // The 600x600 copy is deleted in this branch whether
                                            // or not the 300x300 pass gave a file; if it gave
                                            // none, the original is uploaded.
                                            DeviceUtils.deleteFile(file.getAbsolutePath());
                                        } else {
                                            entity.setCompressPath(file.getAbsolutePath());
                                        }
                                    }
                                }
                            }
                        }
                        // The uploads and slot redraws run on the UI thread via post, after every
                        // snapshot entry has been handled.
                        post(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        uploadImages();
                                        refreshImageViews(false);
                                    }
                                }
                        );
                    }
                }
        ).start();
    }

    private void uploadImages() {
        if (images != null && images.size() > 0) {
            for (ImageEntity entity : images) {
                if (entity.isIdle()) {
                    // The state and progress change before the request starts, so that a later
                    // call skips this entity (it is no longer idle) and its slot shows progress at
                    // 15.
                    entity.setState(1);
                    entity.setProgress(15);
                    String path = entity.getCompressPath();
                    if (TextUtils.isEmpty(path)) {
                        path = entity.getPath();
                    }
                    FeedbackApi.uploadImageSimple(
                            getContext(),
                            path,
                            new UploadCallback(entity.getTimestamp()) {
                                @Override
                                public void onSuccess(long id, String result) {
                                    String imageId = null;
                                    UploadImageEntity data = UploadImageEntity.parse(result);
                                    // A response that fails to parse or is not valid leaves
                                    // imageId null, which updateUploadState treats the same as a
                                    // failure.
                                    if (data != null && data.isValid()) {
                                        imageId = String.valueOf(data.getImageId());
                                    }
                                    updateUploadState(id, imageId);
                                }

                                @Override
                                public void onFailure(long id, Throwable e) {
                                    updateUploadState(id, null);
                                }
                            }
                    );
                }
            }
        }
    }

    /**
     * Only the first entity with the matching timestamp is updated; if it was removed meanwhile
     * nothing matches and nothing changes. An empty imageId sets progress 0 and state 3; otherwise
     * the id is stored as the url, with progress 100 and state 2.
     */
    private void updateUploadState(long timestamp, String imageId) {
        if (images != null && images.size() > 0) {
            for (ImageEntity entity : images) {
                if (entity.getTimestamp() == timestamp) {
                    if (TextUtils.isEmpty(imageId)) {
                        entity.setProgress(0);
                        entity.setState(3);
                    } else {
                        entity.setUrl(imageId);
                        entity.setProgress(100);
                        entity.setState(2);
                    }
                    // On success and on failure alike the compressed copy is deleted and its path
                    // cleared, so it is not reused.
                    DeviceUtils.deleteFile(entity.getCompressPath());
                    entity.setCompressPath(null);
                    // 触发刷新
                    scheduleRefresh();
                    break;
                }
            }
        }
    }

    /**
     * Joins the urls of the uploaded entities with commas, e.g. "12,15"; failed ones are left out.
     * The separator test uses the text built so far, so an empty first url means the next one gets
     * no leading comma.
     */
    private String getUploadImageList() {
        String list = "";
        if (images != null && images.size() > 0) {
            for (ImageEntity entity : images) {
                if (!entity.isFinished()) {
                    continue;
                }
                if (!TextUtils.isEmpty(list)) {
                    list += "," + entity.getUrl();
                } else {
                    list += entity.getUrl();
                }
            }
        }
        return list;
    }

    /**
     * Counts every selected image, including ones whose upload failed.
     */
    private boolean hasImages() {
        return images != null && !images.isEmpty();
    }

    private boolean hasContent() {
        return contentEdit != null
                && contentEdit.getText() != null
                && !TextUtils.isEmpty(contentEdit.getText().toString());
    }

    /**
     * submit is blocked while this returns true; images that are finished or in any other state do
     * not block it.
     */
    private boolean hasUploadingImages() {
        if (images != null && images.size() > 0) {
            for (ImageEntity entity : images) {
                if (entity.isIdle() || entity.isUploading()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void setCommitEnabled(boolean enabled) {
        if (commitView != null) {
            commitView.setEnabled(enabled);
            if (enabled) {
                commitView.setText(R.string.lyb_commit_lm);
            } else {
                commitView.setText(R.string.lyb_commit_ing);
            }
        }
    }

    /**
     * Sends a type-4 EditResult carrying the current images to the callback, which presumably
     * opens the picker.
     */
    @Override
    public void pickImages() {
        EditResult result = EditResult.create();
        result.setType(4);
        result.finish();
        // An empty or null list is left off the result.
        if (images != null && images.size() > 0) {
            result.setImages(images);
        }
        if (editCallback != null) {
            editCallback.onEdit(result);
        }
    }

    @Override
    public void setImages(ArrayList<ImageEntity> data) {
        if (data != null && data.size() > 0) {
            if (images != null && images.size() > 0) {
                for (ImageEntity entity : data) {
                    int index = images.indexOf(entity);
                    if (index >= 0) {
                        entity.copyFrom(images.get(index));
                    }
                }
                images = data;
            } else {
                images = data;
            }
            updateImageCount();
            compressImages();
            updateCommitState();
        }
    }

    @Override
    public void commit() {
        // Clearing the text fields fires their watchers, which re-run updateCommitState;
        // refreshImageViews(true) then redraws the slots without loading any pictures.
        if (images != null) {
            images.clear();
        }
        if (contactEdit != null) {
            contactEdit.setText("");
        }
        contentEdit.setText("");
        updateImageCount();
        refreshImageViews(true);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Unregisters only when setActivity supplied a LifecycleOwner.
        if (activity != null && activity instanceof LifecycleOwner) {
            LifecycleOwner lifecycleOwner = (LifecycleOwner) activity;
            lifecycleOwner.getLifecycle().removeObserver(this);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        // The static selection is cleared once shown, so a later resume does not apply it again;
        // null or empty leaves the current label.
        if (!TextUtils.isEmpty(ProblemTypeActivity.selectedType)) {
            questionSelectView.setText(ProblemTypeActivity.selectedType);
            ProblemTypeActivity.selectedType = null;
        }
    }

    public void submit() {
        if (hasUploadingImages()) {
            ToastUtils.showShort(getContext(), R.string.lyb_uploading_image_tip);
            return;
        }
        // The content is trimmed, but the commit button enables on the untrimmed text, so text of
        // only spaces can be submitted as empty content.
        String content = contentEdit.getText().toString().trim();
        String contactInfo = "";
        if (adCheckBox != null) {
            if (adCheckBox.isChecked()) {
                contactInfo = getContactInfo();
                // Returns without any message; updateCommitState normally keeps the button
                // disabled in this case.
                if (TextUtils.isEmpty(contactInfo)) {
                    return;
                }
            }
        }
        // The label text is sent as it stands, so if no type was picked it is whatever the layout
        // shows.
        String typeStr = questionSelectView.getText().toString();
        String uploadImagesList = getUploadImageList();
        // The chosen problem type (empty when none was picked) goes in the memo field.
        Bundle args = FeedbackApi.buildParamsBundle(content, typeStr, uploadImagesList, "", contactInfo);
        if (editCallback != null) {
            editCallback.restoreState(args);
        }
    }

    /**
     * Must be called before an image slot is tapped, since the permission check and the system
     * request both use this activity.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void setCommitView(TextView view) {
        commitView = view;
        if (commitView != null) {
            commitView.setOnClickListener(
                    new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Taps that ClickUtils reports as too close together are dropped, so a
                            // double tap submits only once.
                            if (ClickUtils.isFastClick()) {
                                return;
                            }
                            submit();
                        }
                    }
            );
        }
    }

    @Override
    public void setEditCallback(EditCallback callback) {
        editCallback = callback;
    }

    /**
     * Enabled when there is content or at least one image, and, when the ad box is checked, also a
     * non-empty contact. For example, an empty text box with one image, the ad box checked and an
     * empty contact gives false.
     */
    public void updateCommitState() {
        boolean enabled = hasContent() || hasImages();
        if (adCheckBox != null) {
            if (adCheckBox.isChecked()) {
                enabled &= !TextUtils.isEmpty(getContactInfo());
            }
        }

        if (commitView != null) {
            commitView.setEnabled(enabled);
            int color = commitView.getCurrentTextColor();
            String colorStr = ResourceUtils.colorToHex(color);
            // When colorToHex gives #RRGGBB, the dimmed form #66RRGGBB is the same colour with
            // alpha 0x66. Because the current text colour is read each time, the result depends on
            // the colour already set.
            String dimColorStr = colorStr.replace("#", "#66");
            commitView.setTextColor(Color.parseColor(enabled ? colorStr : dimColorStr));
        }
    }

    /**
     * 移除图片
     *
     * @param id 添加图片时的id
     */
    private void removeImage(long id) {
        if (images != null && images.size() > 0) {
            for (ImageEntity entity : images) {
                if (entity.getTimestamp() == id) {
                    // Breaking right after the remove matters: carrying on with the for-each loop
                    // over a list that has just changed would throw
                    // ConcurrentModificationException.
                    images.remove(entity);
                    // 触发刷新
                    scheduleRefresh();
                    break;
                }
            }
            updateImageCount();
            updateCommitState();
        }
    }

    /**
     * With clearImages true, slots are laid out and their listeners reset but no pictures are
     * loaded; commit uses this after emptying the list.
     */
    private void refreshImageViews(boolean clearImages) {
        if (imageViews != null && imageViews.size() > 0) {
            int count = 0;
            if (images != null) {
                count = images.size();
            }
            for (int i = 0; i < imageViews.size(); i++) {
                View view = imageViews.get(i);
                bindImageItem(view, i, count, clearImages);
            }
        }
    }

    private final OnClickListener imageClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            // pickImages only asks the callback to start selection, and only
            // once storage permission is granted. Otherwise it asks for permission through the SDK
            // dialog (when config needs it) or shows a toast.
            if (PermissionHelper.hasPermissions(activity, PermissionHelper.PERMISSIONS)) {
                pickImages();
            } else {
                if (FeedbackConfig.getInstance().canRequestPermission()) {
                    if (getContext() instanceof FragmentActivity) {
                        FragmentActivity activity = (FragmentActivity) getContext();
                        FeedbackSdk.requestPermission(
                                activity,
                                new IPermissionCallback() {
                                    @Override
                                    public void onDied() {
                                        ToastUtils.showShort(getContext(), R.string.lyb_no_storage_permission_tip);
                                    }

                                    @Override
                                    public void onGrant() {
                                        // Runs only after the SDK dialog reports a grant; this
                                        // then asks the system for the permissions with request
                                        // code 100 on the activity from setActivity.
                                        PermissionHelper.requestPermissions(
                                                EditTStyleView.this.activity,
                                                100,
                                                PermissionHelper.PERMISSIONS
                                        );
                                    }
                                }
                        );
                    } else {
                        ToastUtils.showShort(getContext(), R.string.lyb_no_storage_permission_tip);
                    }
                } else {
                    ToastUtils.showShort(getContext(), R.string.lyb_no_storage_permission_tip);
                }
            }
        }
    };

    /**
     * For example, with count 2, slots 0 and 1 show images, slot 2 becomes the add button and slot
     * 3 is hidden; with count 4 no add button is shown. Slots that are not ViewGroups are skipped.
     */
    private void bindImageItem(View itemView, int index, int count, boolean clearImages) {
        if (!(itemView instanceof ViewGroup)) {
            return;
        }
        ViewGroup viewGroup = (ViewGroup) itemView;
        ImageView imageView = viewGroup.findViewById(R.id.iv_show_image);
        ProgressBar progressBar = viewGroup.findViewById(R.id.pb_image_upload_progress);
        View closeView = viewGroup.findViewById(R.id.iv_image_close);
        if (index < count) {
            viewGroup.setVisibility(VISIBLE);
            // Clears any add-button listener left from an earlier binding, so tapping a filled
            // slot opens nothing.
            imageView.setOnClickListener(null);
            ImageEntity entity = images.get(index);
            closeView.setOnClickListener(new ImageRemoveListener(entity.getTimestamp()));
            if (!clearImages) {
                RequestOptions options = RequestOptions.placeholderOf(R.drawable.lyb_icon_empty_image)
                        .error(R.drawable.lyb_icon_empty_image);
                ImageLoader.load(getContext(), entity.getPath(), options, imageView);
            }
            // The close button is hidden while an image is idle or uploading, so it cannot be
            // removed before its upload ends.
            if (entity.isIdle() || entity.isUploading()) {
                progressBar.setVisibility(VISIBLE);
                closeView.setVisibility(INVISIBLE);
                progressBar.setProgress(entity.getProgress());
            } else if (entity.isFinished()) {
                progressBar.setVisibility(INVISIBLE);
                closeView.setVisibility(VISIBLE);
            } else {
                progressBar.setVisibility(INVISIBLE);
                closeView.setVisibility(VISIBLE);

                // In any other state the placeholder replaces the loaded picture, while the close
                // button stays so the image can be removed.
                imageView.setImageResource(R.drawable.lyb_icon_empty_image);
            }
        } else if (index == count) {
            viewGroup.setVisibility(VISIBLE);
            imageView.setImageResource(R.drawable.lyb_icon_add_image);
            progressBar.setVisibility(INVISIBLE);
            closeView.setVisibility(INVISIBLE);
            imageView.setOnClickListener(imageClickListener);
            closeView.setOnClickListener(null);
        } else {
            viewGroup.setVisibility(INVISIBLE);
            imageView.setOnClickListener(null);
            closeView.setOnClickListener(null);
        }
    }

    /**
     * Holds the image's timestamp rather than its index, so it still removes the right entity
     * after the list has shifted.
     */
    public class ImageRemoveListener implements OnClickListener {

        private long imageId;

        public ImageRemoveListener(long id) {
            imageId = id;
        }

        @Override
        public void onClick(View v) {
            removeImage(imageId);
        }
    }


    /**
     * Returns the raw text, not trimmed, so a contact of only spaces counts as present.
     */
    private String getContactInfo() {
        String contactInfo = "";
        if (this.contactEdit != null && contactEdit.getText() != null) {
            contactInfo = contactEdit.getText().toString();
        }
        return contactInfo;
    }
}
