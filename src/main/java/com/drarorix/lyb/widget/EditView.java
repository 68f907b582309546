/*
 * A vertical form that collects a feedback text, a problem-type tag, an optional weather tag,
 * contact text and up to four images, and passes them to an EditCallback. The text and contact
 * watchers and both TagSelector listeners call updateCommitButton, which enables a commit TextView
 * supplied from outside through setCommitView. Images arrive through setImages. They are
 * compressed on a background thread, then uploaded from the UI thread, and each upload result
 * updates the image's state and schedules a delayed redraw of the four image slots. submit builds
 * the result Bundle only when no image is idle or uploading and the trimmed text meets the minimum
 * length. setActivity should be called before the add-image slot is tapped, because the permission
 * check is passed that field.
 */
package com.drarorix.lyb.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.drarorix.feedback.R;
import com.drarorix.lyb.callback.IPermissionCallback;
import com.drarorix.lyb.callback.EditCallback;
import com.drarorix.lyb.callback.ImageSelectView;
import com.drarorix.lyb.callback.ViewClickCallback;
import com.drarorix.lyb.entity.ImageEntity;
import com.drarorix.lyb.entity.UploadImageEntity;

import com.drarorix.feedback.FeedbackConfig;
import app.backup.ClickUtils;
import lib.base.extra.extra.data.common.EditResult;
import app.backup.FeedbackSdk;
import lib.feedback.core.util.DeviceUtils;
import core.feedback.lib.util.ImageCompressor;
import com.drarorix.feedback.image.ImageLoader;
import com.bumptech.glide.request.RequestOptions;
import lib.feedback.core.permission.PermissionHelper;
import app.backup.FeedbackApi;
import app.backup.ResourceUtils;
import lib.base.extra.extra.data.common.TagSelector;
import app.backup.ToastUtils;
import lib.base.extra.extra.data.common.UploadCallback;

import java.io.File;
import java.util.ArrayList;
import androidx.annotation.Nullable;

/**
 * 编辑内容框
 */
public class EditView extends LinearLayout implements ImageSelectView {

    private EditText contentView; // 用户输入内容
    private EditText contactView; // 用户联系方式
    private TextView imageCountView; // 显示已添加图片数量
    /**
     * Not part of the inflated layout: it stays null until setCommitView, and every use checks for
     * null.
     */
    private TextView commitView; // 发布，提交

    /**
     * 天气布局
     */
    private View weatherView;

    /**
     * 天气分割线
     */
    private View weatherDividerView;

    /**
     * 天气提示
     */
    private View weatherTipsView;

    /**
     * 包含用户联系方式布局
     */
    private View userContactView;

    private TextView remainInputView; // 剩余可输入字数
    private TagSelector weatherSelector; // 天气标签选择器
    private TagSelector problemSelector; // 问题类型标签选择器
    private TextView weatherProblemView; // 天气问题
    private TextView locationProblemView; // 定位问题
    private TextView adProblemView; // 广告问题
    private TextView fixView; // 修复问题
    private TextView otherView; // 其它问题

    /**
     * Assigned only by setActivity; it is passed to the storage-permission check and to the
     * permission request.
     */
    private Activity activity; // 调用的activity

    /**
     * Receives the pick-images result and the submit Bundle; both calls are skipped while it is
     * null.
     */
    private EditCallback editCallback;
    /**
     * Slot views in display order. Slot i shows images[i], the slot whose index equals the image
     * count shows the add button, and any later slot is hidden.
     */
    private final ArrayList<View> imageViews = new ArrayList(); // 待显示的图片

    /**
     * Captured once at construction, though several methods read FeedbackConfig.getInstance()
     * again directly.
     */
    private FeedbackConfig settings;

    public EditView(Context context) {
        this(context, null);
    }

    public EditView(Context context, @Nullable AttributeSet attr) {
        this(context, attr, 0);
    }

    public EditView(Context context, @Nullable AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        // Assigned before initView because initView reads the enabled problem types and the
        // minimum length from it.
        settings = FeedbackConfig.getInstance();
        initView(context);
    }

    /**
     * Picks the exceed colour from the theme, or red if the attribute is missing, then switches to
     * the remain colour when remain is above zero. For example, 50 is coloured blue and -30 red.
     * Only the first place the number appears in the formatted tip is coloured.
     */
    private void updateRemainText(int remain) {
        if (remainInputView != null) {
            TypedValue overTextColor = resolveThemeAttr(R.attr.LybContentExceedTextColor);
            int color = overTextColor != null ? overTextColor.data : ResourceUtils.getColor(getContext(),
                    R.color.lyb_red_color);

            // 剩余字数文字颜色
            TypedValue remainTextColor = resolveThemeAttr(R.attr.LybContentRemainTextColor);
            int typedValue = remainTextColor != null ? remainTextColor.data : ResourceUtils.getColor(
                    getContext(), R.color.lyb_blue_color);

            if (remain > 0) {
                color = typedValue;
            }
            String text = String.valueOf(remain);
            String format = ResourceUtils.getString(getContext(),
                    R.string.lyb_remain_input_text_tip, text);
            int pos = format.indexOf(text);
            SpannableStringBuilder builder = new SpannableStringBuilder(format);
            if (color != -1) {
                builder.setSpan(new ForegroundColorSpan(color), pos, pos + text.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            remainInputView.setText(builder);
        }
    }

    /**
     * With two images the four slots become image, image, add button and hidden. With four images
     * there is no add slot.
     */
    private void bindImageItem(View view, int position, int imagesSize, boolean isUpdate) {
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup viewGroup = (ViewGroup) view;
        ImageView imageView = viewGroup.findViewById(R.id.iv_show_image);
        ProgressBar progressBar = viewGroup.findViewById(R.id.pb_image_upload_progress);
        View imageClose = viewGroup.findViewById(R.id.iv_image_close);
        if (position < imagesSize) { // 显示图片
            viewGroup.setVisibility(View.VISIBLE);
            // Only the close button reacts on a filled slot, so the add listener left from an
            // earlier binding is cleared.
            imageView.setOnClickListener(null);
            // 绑定图片和点击事件
            ImageEntity imageEntity = images.get(position);
            // 显示删除图片按钮
            imageClose.setOnClickListener(new RemoveImageListener(imageEntity.getTimestamp()));

            // Reloads the bitmap only when isUpdate is false. Scheduled refreshes pass false, and
            // commit passes true.
            if (!isUpdate) { // 加载图片
                int resId = R.drawable.lyb_icon_empty_image;
                RequestOptions options = RequestOptions.placeholderOf(resId).error(resId);
                ImageLoader.load(getContext(), imageEntity.getPath(), options, imageView);
            }

            // An idle or uploading image shows progress and cannot be deleted until its upload has
            // a result.
            if (imageEntity.isIdle() || imageEntity.isUploading()) { // 等待上传或上传中
                // 显示进度条
                progressBar.setVisibility(View.VISIBLE);
                // 隐藏删除图片按钮
                imageClose.setVisibility(View.INVISIBLE);
                // 更新进度
                progressBar.setProgress(imageEntity.getProgress());
            } else if (imageEntity.isFinished()) { // 上传成功
                // 隐藏进度条
                progressBar.setVisibility(View.INVISIBLE);
                // 显示删除图片按钮
                imageClose.setVisibility(View.VISIBLE);
            } else { // 上传失败
                // 隐藏进度条
                progressBar.setVisibility(View.INVISIBLE);
                // 显示删除图片按钮
                imageClose.setVisibility(View.VISIBLE);
                // 设置默认图片
                imageView.setImageResource(R.drawable.lyb_icon_empty_image);
            }
        } else if (position == imagesSize) { // 显示添加图片
            // Add slot: the close button is hidden and unbound, so tapping it does nothing.
            viewGroup.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.lyb_icon_add_image);
            progressBar.setVisibility(View.INVISIBLE);
            imageClose.setVisibility(View.INVISIBLE);
            imageView.setOnClickListener(addImageClickListener);
            imageClose.setOnClickListener(null);
        } else { // 隐藏
            viewGroup.setVisibility(View.INVISIBLE);
            imageView.setOnClickListener(null);
            imageClose.setOnClickListener(null);
        }
    }

    /**
     * Full redraw of the slots with image reload, posted only through scheduleRefresh.
     */
    private final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            refreshImages(EditView.this, false);
        }
    };

    private final View.OnClickListener addImageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // When storage permission is already held, pickImages sends a type-4 result to the
            // callback, which starts image selection. Without permission, the callback is never
            // asked.
            if (PermissionHelper.hasPermissions(activity, PermissionHelper.PERMISSIONS)) {
                pickImages();
                return;
            }
            // A permission request is made only when the config allows it and the context is a
            // FragmentActivity. After a grant, onGrant requests the system permissions with code
            // 100 but does not call pickImages itself.
            if (FeedbackConfig.getInstance().canRequestPermission() && ((getContext() instanceof FragmentActivity))) {
                FragmentActivity fragmentActivity = (FragmentActivity) getContext();
                FeedbackSdk.requestPermission(fragmentActivity, new IPermissionCallback() {
                    @Override
                    public void onGrant() {
                        PermissionHelper.requestPermissions(getActivity(EditView.this), 100, PermissionHelper.PERMISSIONS);
                    }

                    @Override
                    public void onDied() {
                        ToastUtils.show(getContext(), R.string.lyb_no_storage_permission_tip);
                    }
                });
            } else {
                ToastUtils.show(getContext(), R.string.lyb_no_storage_permission_tip);
            }
        }
    };

    /**
     * Copies the list on the UI thread, then compresses each idle image to 600x600 on a new
     * thread. If that file exceeds 204800 bytes (200 KiB), the original is compressed again at
     * 300x300 and the first file is deleted. For example, a 250,000-byte result leads to the
     * 300x300 file, while a 150,000-byte result is kept. When compression returns null,
     * compressPath is not set and the upload falls back to the original path.
     */
    private void compressImages() {
        final ArrayList<ImageEntity> snapshot = new ArrayList<ImageEntity>(images);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Walks the copy taken on the UI thread, so a removal, commit or new selection
                // there meanwhile does not disturb the loop.
                synchronized (EditView.getImages(EditView.this)) {
                    for (ImageEntity imageEntity : snapshot) {
                        if (imageEntity.isIdle()) {
                            File file = ImageCompressor.compress(EditView.this.getContext(),
                                    imageEntity.getPath(), 600, 600);
                            if (file != null) {
                                if (file.length() > 204800) {
                                    File smallFile = ImageCompressor.compress(EditView.this.getContext(),
                                            imageEntity.getPath(),
                                            300, 300);
                                    if (smallFile != null) {
                                        imageEntity.setCompressPath(smallFile.getAbsolutePath());
                                    }
                                    DeviceUtils.deleteFile(file.getAbsolutePath());
                                } else {
                                    imageEntity.setCompressPath(file.getAbsolutePath());
                                }
                            }
                        }
                    }
                }
                // Upload and redraw run back on the UI thread. Every image still idle is uploaded,
                // including those whose compression failed.
                post(new Runnable() {
                    @Override
                    public void run() {
                        uploadImages(EditView.this);
                        refreshImages(EditView.this, false);
                    }
                });
            }
        }).start();
    }

    /**
     * Static accessors like this one let the anonymous and inner classes reach private state.
     */
    public static ArrayList getImages(EditView feedbackLayout) {
        return feedbackLayout.images;
    }

    public static void uploadImages(EditView feedbackLayout) {
        feedbackLayout.uploadPendingImages();
    }

    public static Activity getActivity(EditView feedbackLayout) {
        return feedbackLayout.activity;
    }

    /**
     * Shows the current count against a fixed maximum of 4, matching the four slots.
     */
    private void updateImageCount() {
        if (imageCountView != null) {
            int size = images == null ? 0 : images.size();
            String format = ResourceUtils.getString(getContext(),
                    R.string.lyb_main_show_image_count,
                    size, 4);
            imageCountView.setText(format);
        }
    }

    /**
     * Order matters: the layout is inflated before any findViewById, the selectors exist before
     * tags are bound, and the four slots are collected before the first refresh.
     */
    private void initView(Context context) {
        // 设置垂直排列
        this.setOrientation(VERTICAL);
        // 加载布局
        inflate(context, R.layout.lyb_edit_view, this);

        weatherSelector = new TagSelector();
        // Any weather tag click recomputes whether commit is allowed, since a weather tag is
        // required only under the weather problem.
        weatherSelector.setListener(new ViewClickCallback() {
            @Override
            public void onClick(View selectView) {
                updateCommitButton();
            }
        });
        problemSelector = new TagSelector();
        problemSelector.setListener(new ViewClickCallback() {
            @Override
            public void onClick(View view) {
                if (view == null) {
                    return;
                }
                // The weather views are shown only for the weather problem, and the contact block
                // only for the ad problem. Choosing the location problem opens the location
                // settings on every click.
                final int id = view.getId();
                if (getWeatherView(EditView.this) != null) {
                    getWeatherView(EditView.this).setVisibility(id == R.id.lyb_tv_weather_problem ? View.VISIBLE : View.GONE);
                }
                if (getWeatherDividerView(EditView.this) != null) {
                    getWeatherDividerView(EditView.this).setVisibility(id == R.id.lyb_tv_weather_problem ? View.VISIBLE : View.GONE);
                }
                if (getWeatherTipsView(EditView.this) != null) {
                    getWeatherTipsView(EditView.this).setVisibility(id == R.id.lyb_tv_weather_problem ? View.VISIBLE : View.GONE);
                }
                if (id == R.id.lyb_tv_location_problem) {
                    FeedbackSdk.openLocationSettings(getContext());
                }
                if (getUserContactView(EditView.this) != null) {
                    getUserContactView(EditView.this).setVisibility(id == R.id.lyb_tv_ad_problem ? View.VISIBLE : View.GONE);
                }
                updateCommitButton();
            }
        });

        // 查找剩余字数
        remainInputView = this.findViewById(R.id.tv_remain_input);
        // 查找输入框
        this.contentView = this.findViewById(R.id.et_content);
        //已添加的图片数量
        this.imageCountView = this.findViewById(R.id.tv_show_image_count);

        //天气布局
        this.weatherView = this.findViewById(R.id.vg_current_weather);
        this.weatherDividerView = this.findViewById(R.id.view_weather_divider);
        this.weatherTipsView = this.findViewById(R.id.weather_tips_view);
        this.userContactView = this.findViewById(R.id.user_contact_view);
        //获取用户联系方式
        this.contactView = this.findViewById(R.id.edt_contact);

        // Contact text affects the commit state only while the ad problem is selected.
        contactView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateCommitButton();
            }
        });

        // 绑定天气标签
        weatherSelector.bind(findViewById(R.id.lyb_view_sunny), "\u6674");
        weatherSelector.bind(findViewById(R.id.lyb_view_cloudy), "\u591a\u4e91");
        weatherSelector.bind(findViewById(R.id.lyb_view_rain), "\u96e8");
        weatherSelector.bind(findViewById(R.id.lyb_view_overcast), "\u9634");
        weatherSelector.bind(findViewById(R.id.lyb_view_snow), "\u96ea");
        weatherSelector.bind(findViewById(R.id.lyb_view_haze), "\u96fe\u973e");
        weatherSelector.bind(findViewById(R.id.lyb_view_rain_snow), "\u51b0\u96f9");
        weatherSelector.bind(findViewById(R.id.lyb_view_sand), "\u626c\u6c99");
        // 绑定问题类型标签
        problemSelector.bind(findViewById(R.id.lyb_tv_func_exc), "func_exc");

        weatherProblemView = this.findViewById(R.id.lyb_tv_weather_problem);
        if (settings.isWeatherProblemEnabled() && weatherProblemView != null) {
            weatherProblemView.setVisibility(View.VISIBLE);
            problemSelector.bind(weatherProblemView, "weather_problem");
        }
        locationProblemView = this.findViewById(R.id.lyb_tv_location_problem);
        if (settings.isLocationProblemEnabled() && locationProblemView != null) {
            locationProblemView.setVisibility(View.VISIBLE);
            problemSelector.bind(locationProblemView, "location_problem");
        }
        adProblemView = this.findViewById(R.id.lyb_tv_ad_problem);
        if (settings.isAdProblemEnabled()) {
            adProblemView.setVisibility(View.VISIBLE);
            problemSelector.bind(adProblemView, "ad_problem");
        }
        fixView = this.findViewById(R.id.lyb_tv_fix);
        if (settings.isFixEnabled()) {
            fixView.setVisibility(View.VISIBLE);
            problemSelector.bind(fixView, "fixed");
        }
        otherView = this.findViewById(R.id.lyb_tv_other);
        if (settings.isOtherEnabled()) {
            otherView.setVisibility(View.VISIBLE);
            problemSelector.bind(otherView, "other");
        }

        // Hides both image rows when uploads are disabled, but the slots are still bound below.
        ViewGroup imageView1 = this.findViewById(R.id.vg_img1);
        ViewGroup imageView2 = this.findViewById(R.id.vg_img2);
        imageView1.setVisibility(FeedbackConfig.getInstance().isImageUploadEnabled() ? VISIBLE : GONE);
        imageView2.setVisibility(FeedbackConfig.getInstance().isImageUploadEnabled() ? VISIBLE : GONE);

        // 设置输入提示文案
        int minWordCount = settings.getMinContentLength();
        String hint = ResourceUtils.getString(getContext(),
                R.string.lyb_edit_content_hint,
                minWordCount);
        contentView.setHint(hint);

        // 200 is the length limit shared with the content watcher and the cap in submit.
        updateRemainText(200);

        this.contentView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int remainText = 0;
                if (!TextUtils.isEmpty(s)) {
                    // A length of 150 leaves 50; a length of 230 gives -30, which updateRemainText
                    // shows in the exceed colour.
                    remainText = 200 - s.length();
                } else {
                    remainText = 200;
                }
                updateRemainCount(EditView.this, remainText);
                updateCommitButton();
            }
        }); // 绑定输入框监听器

        // Cleared first so that the list order matches slot positions 0 to 3.
        this.imageViews.clear();
        this.imageViews.add(this.findViewById(R.id.lyb_show_image_item_1));
        this.imageViews.add(this.findViewById(R.id.lyb_show_image_item_2));
        this.imageViews.add(this.findViewById(R.id.lyb_show_image_item_3));
        this.imageViews.add(this.findViewById(R.id.lyb_show_image_item_4));

        updateImageCount();
        // The list is empty at this point, so slot 0 shows the add button and the rest are hidden.
        refreshImageViews(false);
    }

    static public View getWeatherView(EditView feedbackLayout) {
        return feedbackLayout.weatherView;
    }

    static public View getWeatherDividerView(EditView feedbackLayout) {
        return feedbackLayout.weatherDividerView;
    }

    static public View getWeatherTipsView(EditView feedbackLayout) {
        return feedbackLayout.weatherTipsView;
    }

    static public View getUserContactView(EditView feedbackLayout) {
        return feedbackLayout.userContactView;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Sets the initial enabled state at once and guards clicks with ClickUtils.isFastClick before
     * submitting.
     */
    @Override
    public void setCommitView(TextView commitView) {
        this.commitView = commitView;
        if (null != this.commitView) {
            // 刷新回复按钮可用状态
            updateCommitButton();
            this.commitView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    // 提交反馈
                    submit();
                }
            });
        }
    }

    @Override
    public void setEditCallback(EditCallback callback) {
        this.editCallback = callback;
    }

    /**
     * Returns "" rather than null when there is no view or no text.
     */
    private String getContactInfo() {
        if (contactView != null) {
            Editable editable = contactView.getText();
            if (editable != null) {
                return editable.toString();
            }
        }
        return "";
    }

    /**
     * Checks run in order: pending uploads, untrimmed emptiness, then trimmed length against the
     * configured minimum capped at 200. For example, with a minimum of 10, "  abc  " trims to
     * "abc" (length 3) and is rejected. The problem-type tag is not checked here; only the commit
     * button's enabled state depends on it.
     */
    public void submit() {
        if (hasUploadingImage()) {
            ToastUtils.show(getContext(), R.string.lyb_uploading_image_tip);
            return;
        }

        String content = contentView.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(getContext(), R.string.lyb_no_content_commit_tip);
            return;
        }
        content = content.trim();
        int min_word_count = FeedbackConfig.getInstance().getMinContentLength();
        if (min_word_count > 200) {
            min_word_count = 200;
        }
        if (content.length() < min_word_count) {
            ToastUtils.showLong(getContext(), ResourceUtils.getString(getContext(), R.string.lyb_commit_few_words_tip, min_word_count));
            return;
        }

        // 将已选的天气标签和图片地址传回
        Bundle bundle = FeedbackApi.buildParamsBundle(content, null, getUploadImageList(), weatherSelector.getSelectedTag(), getContactInfo());
        if (editCallback != null) {
            editCallback.restoreState(bundle);
        }
    }

    /**
     * Commit is enabled only when a problem tag is selected, a weather tag is also selected under
     * the weather problem, contact text is set under the ad problem, and the content is not empty.
     */
    public void updateCommitButton() {
        //当前选中的标签
        String selectedTag = "";
        if (problemSelector != null) {
            selectedTag = problemSelector.getSelectedTag();
        }

        //问题类型是否选中
        boolean weatherEnable = !TextUtils.isEmpty(selectedTag);

        //选中天气问题：需要根据天气标签是否选中来判断
        if (FeedbackConfig.getInstance().isWeatherProblemEnabled() && TextUtils.equals(selectedTag, "weather_problem")) {
            weatherEnable = weatherEnable && weatherSelector != null &&
                    !TextUtils.isEmpty(weatherSelector.getSelectedTag());
        }

        //联系方式是否填写
        boolean contactEnable = true;
        //选中了广告问题：需要根据联系方式是否有值判断
        if (FeedbackConfig.getInstance().isAdProblemEnabled() && TextUtils.equals(selectedTag, "ad_problem")) {
            String contact = getContactInfo();
            contactEnable = TextUtils.isEmpty(contact) ? false : true;
        }
        //输入框是否有数据
        boolean contentEnable = contentView != null && contentView.getText() != null && !TextUtils.isEmpty(contentView.getText().toString());
        boolean enabled = weatherEnable && contactEnable && contentEnable;
        if (commitView != null) {
            commitView.setEnabled(enabled);
            // Inserts 66 after the '#' of the current text colour, which for a six-digit hex
            // colour adds alpha 0x66 when disabled.
            String typeColor = ResourceUtils.colorToHex(commitView.getCurrentTextColor());
            String disableColor = typeColor.replace("#", "#66");
            commitView.setTextColor(Color.parseColor(enabled ? typeColor : disableColor));
        }
    }

    /**
     * Only toggles the label between the commit and in-progress strings; it does not re-run the
     * checks in updateCommitButton.
     */
    @Override
    public void setCommitEnabled(boolean enabled) {
        if (null != this.commitView) {
            this.commitView.setEnabled(enabled);
            // 防止重复点击回复
            if (enabled) {
                this.commitView.setText(R.string.lyb_commit_lm);
            } else {
                this.commitView.setText(R.string.lyb_commit_ing);
            }
        }
    }

    /**
     * Field initializers run before the constructor body, so initView already sees an empty list.
     * setImages replaces the list and commit clears it.
     */
    private ArrayList<ImageEntity> images = new ArrayList<>(); // 已添加的图片

    /**
     * A null or empty list is ignored and the previous images stay. Any incoming item equal to an
     * existing one takes that entry's data through copyFrom, so state already reached is carried
     * into the new list before compression starts.
     */
    @Override
    public void setImages(ArrayList<ImageEntity> images) {
        if (images != null && images.size() > 0) {
            if (this.images != null && this.images.size() > 0) {
                for (ImageEntity item : images) {
                    int pos = this.images.indexOf(item);
                    if (pos >= 0) {
                        ImageEntity entity = this.images.get(pos);
                        item.copyFrom(entity);
                    }
                }
                this.images = images;
            } else {
                this.images = images;
            }
            updateImageCount();
            compressImages();
        }
    }

    /**
     * Clearing the text fires the content watcher, which resets the counter to 200 and recomputes
     * the commit state. The slots are redrawn without reloading bitmaps.
     */
    @Override
    public void commit() {
        if (images != null) {
            images.clear();
        }
        contentView.setText("");
        updateImageCount();
        refreshImageViews(true);
    }

    /**
     * Sends a type-4 result to the callback, attaching the current images when there are any.
     */
    @Override
    public void pickImages() {
        EditResult result = EditResult.create();
        result.setType(4);
        result.finish();
        if (images != null && images.size() > 0) {
            result.setImages(images);
        }
        if (this.editCallback != null) {
            editCallback.onEdit(result);
        }
    }

    /**
     * Only finished images count. For example, finished ids 11 and 12 plus one failed image give
     * "11,12"; with none the result is "".
     */
    private String getUploadImageList() {
        String result = "";
        if (images != null && images.size() > 0) {
            for (ImageEntity imageEntity : images) {
                if (!imageEntity.isFinished()) {
                    continue;
                }
                if (!TextUtils.isEmpty(result)) {
                    result += "," + imageEntity.getUrl();
                } else {
                    result += imageEntity.getUrl();
                }
            }
        }
        return result;
    }

    public class RemoveImageListener implements OnClickListener {
        private long imageId;

        public RemoveImageListener(long id) {
            this.imageId = id;
        }

        @Override
        public void onClick(View view) {
            deleteImage(EditView.this, imageId);
        }
    }

    static public void deleteImage(EditView feedbackLayout, long imageId) {
        feedbackLayout.removeImageById(imageId);
    }

    /**
     * Removes the first entry with a matching timestamp and breaks at once, because continuing the
     * for-each loop after remove would fail with a ConcurrentModificationException.
     */
    private void removeImageById(long id) {
        if (images != null && images.size() > 0) {
            for (ImageEntity entity : images) {
                if (entity.getTimestamp() == id) {
                    images.remove(entity);
                    scheduleRefresh();
                    break;
                }
            }
            updateImageCount();
        }
    }

    static public void updateRemainCount(EditView feedbackLayout, int remain) {
        feedbackLayout.updateRemainText(remain);
    }

    /**
     * 正在上传图片
     */
    private boolean hasUploadingImage() {
        // Finished and failed images do not count as pending.
        if (images != null && images.size() > 0) {
            for (ImageEntity entity : images) {
                if (entity.isIdle() || entity.isUploading()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 刷新图片的显示状态和上传进度
     */
    private void refreshImageViews(boolean isUpdate) {
        if (imageViews != null && imageViews.size() > 0) {
            int size = images != null ? images.size() : 0;
            for (int i = 0; i < imageViews.size(); i++) {
                View view = imageViews.get(i);
                bindImageItem(view, i, size, isUpdate);
            }
        }
    }

    /**
     * Cancels a pending refresh before posting, so results arriving within 250 ms collapse into
     * one redraw. For example, three uploads finishing 100 ms apart give a single refresh.
     */
    private void scheduleRefresh() {
        removeCallbacks(refreshRunnable);
        postDelayed(refreshRunnable, 250);
    }

    /**
     * State 1 with progress 15 marks an upload as started, which keeps this image out of later
     * passes and blocks submit until a result arrives. Upload uses the compressed file when there
     * is one, otherwise the original path.
     */
    private void uploadPendingImages() {
        if (images != null && images.size() > 0) {
            for (ImageEntity imageInfo : images) {
                if (imageInfo.isIdle()) {
                    imageInfo.setState(1);
                    imageInfo.setProgress(15);
                    String filePath = imageInfo.getCompressPath();
                    if (TextUtils.isEmpty(filePath)) {
                        filePath = imageInfo.getPath();
                    }
                    // The callback carries the image timestamp. A response that parses to a valid
                    // entity stores its image id as the url; anything else is recorded as a
                    // failure.
                    FeedbackApi.uploadImageSimple(getContext(), filePath, new UploadCallback(imageInfo.getTimestamp()) {
                        @Override
                        public void onSuccess(long timestamp, String url) {
                            UploadImageEntity entity = UploadImageEntity.parse(url);
                            if (entity != null && entity.isValid()) {
                                applyUploadResult(EditView.this, timestamp, String.valueOf(entity.getImageId()));
                            } else {
                                applyUploadResult(EditView.this, timestamp, null);
                            }
                        }

                        @Override
                        public void onFailure(long timestamp, Throwable error) {
                            applyUploadResult(EditView.this, timestamp, null);
                        }
                    });
                }
            }
        }
    }

    static public void applyUploadResult(EditView feedbackLayout, long imageId, String url) {
        feedbackLayout.setUploadResult(imageId, url);
    }

    /**
     * Matches the image by timestamp. An empty url marks it failed with progress 0; otherwise it
     * is finished with progress 100. In both cases the compressed copy is deleted and its path
     * cleared.
     */
    private void setUploadResult(long id, String url) {
        if (this.images != null && this.images.size() > 0) {
            for (ImageEntity info : this.images) {
                if (info.getTimestamp() == id) {
                    // 上传结果
                    if (TextUtils.isEmpty(url)) { // 上传失败
                        info.setProgress(0);
                        // State 3 marks a failed upload. hasUploadingImage no longer counts it, so
                        // submit is allowed while its URL is still empty.
                        info.setState(3);
                    } else { // 上传成功
                        info.setUrl(url);
                        info.setProgress(100);
                        info.setState(2);
                    }
                    DeviceUtils.deleteFile(info.getCompressPath());
                    info.setCompressPath(null);
                    scheduleRefresh();
                    break;
                }
            }
        }
    }

    static public void refreshImages(EditView feedbackLayout, boolean refreshAll) {
        feedbackLayout.refreshImageViews(refreshAll);
    }

    /**
     * 获取主题属性
     */
    private TypedValue resolveThemeAttr(int attrId) {
        // Returns null when the attribute does not resolve, so callers fall back to their resource
        // colours.
        TypedValue typedValue = new TypedValue();
        if (getContext() != null && getContext().getTheme() != null) {
            boolean resolved = getContext().getTheme().resolveAttribute(attrId, typedValue, true);
            return resolved ? typedValue : null;
        }
        return null;
    }
}
