/*
 * Shows a bill's image full-screen in a zoomable PhotoView, opened for a result with an
 * ImagePreviewEntity extra. The right title action asks for confirmation before deleting. For an
 * http or https path it deletes the image on the server, clears it on the local bill, posts a
 * BillChangeEvent, returns RESULT_OK and closes. For any other path it only returns RESULT_OK and
 * closes, without touching the database. The caller gets RESULT_OK only after a confirmed
 * deletion.
 */
package com.melvetro.sbookkeeping.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.base.BaseActivity;
import com.melvetro.sbookkeeping.base.BaseEntityNoData;
import com.melvetro.sbookkeeping.dialog.TwoButtonDialog;
import com.melvetro.sbookkeeping.entity.ImagePreviewEntity;
import com.melvetro.sbookkeeping.event.BillChangeEvent;
import com.melvetro.sbookkeeping.helper.UserHelper;
import com.github.chrisbanes.photoview.PhotoView;

import app.backup.AppConfig;
import app.backup.CloudApi;
import app.backup.DbManager;
import app.backup.ChartColors;
import app.backup.ScreenUtils;
import app.backup.ToastUtils;

import io.reactivex.functions.Consumer;
import androidx.annotation.NonNull;
import org.greenrobot.eventbus.EventBus;

public class ImagePreviewActivity extends BaseActivity {

    private static final String EXTRA_PARAMS_DATA = "params_data";

    private ImagePreviewEntity entity;

    /**
     * Started for a result, so the caller learns through requestCode and RESULT_OK that the image
     * was removed.
     */
    public static void start(Activity activity, ImagePreviewEntity entity, int requestCode) {
        Intent intent = new Intent(activity, ImagePreviewActivity.class);
        intent.putExtra(EXTRA_PARAMS_DATA, entity);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onConfigWindowFeatureAndStatusBar() {
        ScreenUtils.setStatusBarStyle(this, false);
    }

    @Override
    public int provideContentView() {
        return R.layout.activity_image_preview;
    }

    @Override
    public void onHandleArguments(@NonNull Bundle arguments) {
        super.onHandleArguments(arguments);

        // The entity can be null if the extra is missing; both the image load and the delete
        // action check it first.
        entity = (ImagePreviewEntity) arguments.getSerializable(EXTRA_PARAMS_DATA);
    }

    @Override
    public void performDataRequest() {

    }

    @Override
    public void onViewInitialized() {

        PhotoView photoView = findViewById(R.id.photo_view);

        if (entity != null) {
            // The same call loads both local and remote paths.
            ChartColors.loadBillImage(photoView, entity.imgPath);
        }
    }

    @Override
    public void rightClick() {
        super.rightClick();
        if (entity != null) {
            // The delete dialog is only offered when there is an entity to delete.
            TwoButtonDialog.create(this)
                    .setConfirmText("\u786e\u5b9a")
                    .setCancelText("\u53d6\u6d88")
                    .setContent("\u786e\u8ba4\u5220\u9664\u6b64\u7167\u7247\uff1f")
                    .setClickListener(new TwoButtonDialog.ClickListener() {
                        @Override
                        public void onConfirm(TwoButtonDialog dialog) {
                            // remote images are deleted on the server first, local ones only close the preview
                            if (entity.imgPath.startsWith("http")) {
                                showLoadingDialog("\u5220\u9664\u4e2d");
                                // The request is identified by the current user id and the bill
                                // id. bindToLifecycle ends the stream with the activity's
                                // lifecycle, so a late response does not reach a finished screen.
                                CloudApi.Companion.deleteBillImage2(UserHelper.getUserId(), entity.billId)
                                        .compose(bindToLifecycle())
                                        .subscribe(new Consumer<BaseEntityNoData>() {
                                            @Override
                                            public void accept(BaseEntityNoData baseEntityNoData) throws Exception {
                                                dismissLoadingDialog();
                                                // Only the success code clears local state. Any
                                                // other code shows an error toast and keeps the
                                                // preview open so the user can try again.
                                                if (baseEntityNoData.code == AppConfig.Http.SUCCESS) {
                                                    // The local image is cleared first, then the event
                                                    // is posted, then the result is set and the screen
                                                    // closes. The event carries no bill, so the
                                                    // clearImage flag alone marks what changed.
                                                    DbManager.getInstance().clearBillImage(entity.billId);
                                                    BillChangeEvent event = new BillChangeEvent(null);
                                                    event.clearImage = true;
                                                    EventBus.getDefault().post(event);
                                                    setResult(Activity.RESULT_OK);
                                                    finish();
                                                } else {
                                                    ToastUtils.show("\u53d1\u751f\u9519\u8bef\uff0c\u8bf7\u91cd\u8bd5");
                                                }
                                            }
                                        }, new Consumer<Throwable>() {
                                            @Override
                                            public void accept(Throwable throwable) throws Exception {
                                                // On a network failure the dialog is dismissed and
                                                // the preview stays open, with the local bill
                                                // unchanged.
                                                dismissLoadingDialog();
                                                ToastUtils.show("\u53d1\u751f\u9519\u8bef\uff0c\u8bf7\u91cd\u8bd5");
                                            }
                                        });
                            } else {
                                // A local image posts no event and changes no database row; only
                                // the result tells the caller it was removed.
                                ToastUtils.show("\u5df2\u5220\u9664");
                                setResult(Activity.RESULT_OK);
                                finish();
                            }
                        }

                        @Override
                        public void onCancel(TwoButtonDialog dialog) {
                        }
                    })
                    .show();
        }


    }
}
