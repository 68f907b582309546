package com.melvetro.sbookkeeping.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Waits.waitFor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.widget.ImageView;

import com.melvetro.sbookkeeping.BookKeepingApp;
import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.entity.CropConfig;
import com.melvetro.sbookkeeping.event.CropFinishEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import app.backup.AppContext;

/** The crop page: a picked wide picture, cropped square, comes back as a file through its event. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SingleCropTest {
    private CropFinishEvent finished;

    @Subscribe
    public void onCropFinish(CropFinishEvent event) {
        finished = event;
    }

    @Test
    public void cropsThePickedPictureAndPostsTheFile() throws Exception {
        BookKeepingApp.appContext = RuntimeEnvironment.getApplication();
        AppContext.init(RuntimeEnvironment.getApplication());
        // a picked picture: red left half, blue right half
        Bitmap wide = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(wide);
        canvas.drawColor(Color.RED);
        canvas.clipRect(200, 0, 400, 200);
        canvas.drawColor(Color.BLUE);
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            wide.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CropConfig config = new CropConfig();
        config.imgPath = picked.getAbsolutePath();
        config.fromType = 3;
        config.cropRatioX = 1;
        config.cropRatioY = 1;
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        SingleCropActivity.start2(host, config);
        SingleCropActivity page = Robolectric.buildActivity(SingleCropActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        ImageView cropView = page.findViewById(R.id.crop_image);
        waitFor(() -> cropView.getDrawable() != null);

        EventBus.getDefault().register(this);
        try {
            page.findViewById(R.id.iv_confirm).performClick();
            waitFor(() -> finished != null);
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(3, finished.fromType);
        byte[] saved = java.nio.file.Files.readAllBytes(new File(finished.cropPath).toPath());
        Bitmap cropped = BitmapFactory.decodeByteArray(saved, 0, saved.length);
        assertEquals(cropped.getWidth(), cropped.getHeight());
        // the square comes from the middle: red on its left, blue on its right
        int left = cropped.getPixel(2, cropped.getHeight() / 2);
        int right = cropped.getPixel(cropped.getWidth() - 3, cropped.getHeight() / 2);
        assertTrue(Color.red(left) > 200 && Color.blue(left) < 60);
        assertTrue(Color.blue(right) > 200 && Color.red(right) < 60);
        assertTrue(page.isFinishing());
    }
}
