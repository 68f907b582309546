/*
 * Lets the user crop one image to a fixed ratio and reports the saved file through EventBus. The
 * CropConfig read from the intent supplies the image path, the ratio, the rounded-rectangle choice
 * and a fromType passed back with the result. Confirming crops and saves a JPEG on a background
 * thread. cropComplete then either posts a CropFinishEvent and closes, or shows an error and
 * reapplies the ratio.
 */
package com.melvetro.sbookkeeping.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.base.BaseActivity;
import com.melvetro.sbookkeeping.entity.CropConfig;
import com.melvetro.sbookkeeping.event.CropFinishEvent;
import com.melvetro.sbookkeeping.widget.crop.CropImageView;
import com.bumptech.glide.Glide;

import app.backup.ActivityUtils;
import app.backup.ImageFileUtils;
import app.backup.ScreenUtils;
import app.backup.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import androidx.annotation.NonNull;

public class SingleCropActivity extends BaseActivity {
    public CropConfig cropConfig;
    private CropImageView cropView;

    @Override
    public int provideContentView() {
        return R.layout.activity_single_crop_image;
    }

    @Override
    public void performDataRequest() {

    }

    @Override
    public void onConfigWindowFeatureAndStatusBar() {
        ScreenUtils.setLightStatusBar(SingleCropActivity.this, false);
    }

    @Override
    public void onHandleArguments(@NonNull Bundle bundle) {
        super.onHandleArguments(bundle);
        // The config is read from the launching intent under the 'config' key that start2 writes,
        // not from the bundle argument. onViewInitialized needs it to be non-null.
        cropConfig = (CropConfig) getIntent().getSerializableExtra("config");
    }

    @Override
    public void onViewInitialized() {
        cropView = findViewById(R.id.crop_image);
        // The crop view allows zoom up to 7x, no rotation, and a non-circular frame whose ratio
        // comes from the config.
        cropView.setMaxScale(7.0f);
        cropView.setRotateEnable(false);
        cropView.prepareCrop();
        cropView.setCircle(false);


        cropView.setCropRatio(cropConfig.cropRatioX, cropConfig.cropRatioY);
        // Glide first shows a thumbnail at 35% of full size, then the full image.
        Glide.with(SingleCropActivity.this).load(cropConfig.imgPath).thumbnail(0.35f).into(cropView);

        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.iv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current time in milliseconds keeps file names from repeated confirms
                // distinct.
                String fileName = "crop_" + System.currentTimeMillis();
                generateCropFile(fileName);
            }
        });
    }

    public void generateCropFile(final String fileName) {
        showLoadingDialog("裁剪中...");
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                // isRoundRect selects the rounded-rectangle crop. Otherwise a plain crop is taken.
                if (cropConfig.isRoundRect){
                    bitmap = cropView.getRoundRectCroppedBitmap();
                }else{
                    bitmap = cropView.getCroppedBitmap();
                }
                final String path = saveBitmapToFile(bitmap, fileName);
                // The result is posted to the UI thread only while the activity is alive, so a
                // screen closed mid-crop gets no callback.
                if (ActivityUtils.isAlive(SingleCropActivity.this)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoadingDialog();
                            cropComplete(path);
                        }
                    });
                }
            }
        }).start();
    }

    private void cropComplete(String cropPath) {
        // Returns without acting while the crop view is still processing.
        if (cropView.isProcessing()) {
            return;
        }
        // A null, empty or 'Exception:'-prefixed path means saving failed. The ratio is reapplied
        // so the user can try again.
        if (cropPath == null || cropPath.length() == 0 || cropPath.startsWith("Exception:")) {
            ToastUtils.show("裁剪异常，请重试");
            cropView.setCropRatio(cropConfig.cropRatioX, cropConfig.cropRatioY);
            return;
        }
        EventBus.getDefault().post(new CropFinishEvent(cropPath, cropConfig.fromType));
        finish();
    }

    private String saveBitmapToFile(Bitmap bitmap, String prefix) {
        return ImageFileUtils.saveBitmap(SingleCropActivity.this, bitmap, prefix, Bitmap.CompressFormat.JPEG);
    }

    public static void start2(Context context, CropConfig cropConfig) {
        Intent intent = new Intent(context, SingleCropActivity.class);
        intent.putExtra("config", cropConfig);
        context.startActivity(intent);
    }
}
