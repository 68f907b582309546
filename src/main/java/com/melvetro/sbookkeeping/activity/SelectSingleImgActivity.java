package com.melvetro.sbookkeeping.activity;

import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.base.BaseActivity;
import com.melvetro.sbookkeeping.event.SingleSelectImageEvent;
import com.melvetro.sbookkeeping.imagepicker.ImagePickerConfig;
import com.melvetro.login.main.widget.imagepicker.MimeType;
import com.melvetro.login.main.widget.imagepicker.entity.LoginImageItem;
import com.melvetro.sbookkeeping.imagepicker.ui.PickerFragment;


import java.util.List;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;
import org.greenrobot.eventbus.EventBus;

@Metadata(
        mv = {1, 5, 1},
        k = 1,
        xi = 48,
        d1 = {"\u0000\u001a\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\u0000\u0018\u00002\u00020\u0001B\u0005¢\u0006\u0002\u0010\u0002J\b\u0010\u0003\u001a\u00020\u0004H\u0014J\b\u0010\u0005\u001a\u00020\u0004H\u0014J\b\u0010\u0006\u001a\u00020\u0007H\u0014¨\u0006\b"},
        d2 = {"Lcom/melvetro/sbookkeeping/activity/SelectSingleImgActivity;", "Lcom/melvetro/sbookkeeping/base/BaseActivity;", "()V", "onViewInitialized", "", "performDataRequest", "provideContentView", "", "app_mainRelease"}
)
public final class SelectSingleImgActivity extends BaseActivity {

    @Override
    public int provideContentView() {
        return R.layout.activity_diary_select_media;
    }

    @Override
    public void performDataRequest() {
    }

    @Override
    public void onViewInitialized() {
        ImagePickerConfig config = (new ImagePickerConfig.Builder()).setMimeTypes(MimeType.ofImage()).setSingleMode(true).showCamera(true).setTotalCnt(1).build();
        PickerFragment pickerFragment = PickerFragment.newInstance(config);
        pickerFragment.setCallback(new PickerFragment.IPickCallback() {
            @Override
            public void onFinish(@Nullable List<String> paths) {
            }

            @Override
            public void select(@Nullable LoginImageItem imageItem) {
                if (imageItem != null) {
                    String taregtPath = imageItem.getUri() != null ? imageItem.getUri().toString() : imageItem.path;
                    EventBus.getDefault().post(new SingleSelectImageEvent(taregtPath));
                }

                SelectSingleImgActivity.this.finish();
            }

            @Override
            public void add(@NotNull LoginImageItem imageItem) {
            }

            @Override
            public void close() {
                SelectSingleImgActivity.this.finish();
            }
        });
        this.loadRootFragment(R.id.media_container, pickerFragment);
    }

    public void ignore() {
    }
}
