/*
 * Shows a full-screen, swipeable pager of images whose URLs arrive in the intent, with a "position
 * of total" indicator. start() packs the URL list and the start index into the intent. onCreate
 * reads them into fields before initViews builds the pager, so the adapter's count and the
 * start-position check see the loaded list. Each page is a NetworkImageView with its own loading
 * and error views, and a tap anywhere on a page closes the activity. Page changes update the
 * indicator through onPageSelected.
 */
package com.drarorix.feedback.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.drarorix.feedback.R;
import com.drarorix.feedback.base.BaseActivity;
import com.drarorix.feedback.widget.NetworkImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 图片预览
 */
public class ImageShowActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    private TextView indicator;

    private int initialPosition;
    private List<String> imageUrls;

    private void readIntent() {
        Intent it = getIntent();
        if (it != null) {
            // If there is no intent, imageUrls stays null and initialPosition stays 0, giving an
            // empty pager.
            setImageUrls(it.getStringArrayListExtra("extra_image_urls"));
            setInitialPosition(it.getIntExtra("extra_show_position", 0));
        }
    }

    private List<String> getImageUrls() {
        return imageUrls;
    }

    /**
     * A null or empty list is ignored and the previous value is kept.
     */
    public void setImageUrls(List<String> imageUrls) {
        if (imageUrls != null && imageUrls.size() > 0) {
            this.imageUrls = imageUrls;
        }
    }

    private void updateIndicator(int position) {
        if (indicator != null) {
            int size = 0;
            if (imageUrls != null) {
                size = imageUrls.size();
            }
            // Turns the 0-based page index into a 1-based display number; page 0 of 5 URLs fills
            // the format with 1 and 5.
            position++; //从一开始显示;
            String countText = getString(R.string.feedback_image_view_count_text);
            indicator.setText(String.format(Locale.getDefault(), countText, position, size));
        }
    }

    public static void start(Context context, ArrayList<String> urls, int position) {
        // A null or empty list starts nothing.
        if (urls != null && urls.size() > 0) {
            Intent it = new Intent(context, ImageShowActivity.class);
            it.putStringArrayListExtra("extra_image_urls", urls);
            it.putExtra("extra_show_position", position);
            context.startActivity(it);
        }
    }

    /**
     * 设置初始展示位置
     */
    private void setInitialPosition(int position) {
        this.initialPosition = position;
    }

    private void initViews(Bundle savedInstanceState) {
        viewPager = findViewById(R.id.feedback_image_view_view_pager);
        indicator = findViewById(R.id.feedback_image_view_indicator);
        // The listener is registered before the adapter and start position are set. Later page
        // selections then refresh this initial "1 of n" text.
        updateIndicator(0);
        viewPager.setOnPageChangeListener(this);
        ImagePagerAdapter pagerAdapter = new ImagePagerAdapter(this, this);
        viewPager.setAdapter(pagerAdapter);
        // An out-of-range start position is ignored and the pager stays on page 0. This check runs
        // on the adapter's page count.
        if (initialPosition >= 0 && initialPosition < pagerAdapter.getCount()) {
            viewPager.setCurrentItem(initialPosition);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_image_view_layout);
        setFullScreen();
        readIntent();
        initViews(savedInstanceState);
    }

    private void setFullScreen() {
        Window window = getWindow();
        if (window != null) {
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
            );
        }
    }

    /**
     * Pager 适配器
     */
    public class ImagePagerAdapter extends PagerAdapter {

        /**
         * Held weakly. The page click handler finishes the activity only while the reference still
         * resolves.
         */
        private WeakReference<ImageShowActivity> activityRef;
        private Context context;

        public ImagePagerAdapter(Context context, ImageShowActivity activity) {
            this.context = context;
            this.activityRef = new WeakReference<>(activity);
        }

        public WeakReference<ImageShowActivity> getActivityRef() {
            return activityRef;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages are plain views added in instantiateItem, so removing the view is the whole
            // teardown.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // The count comes from the activity's URL list, which is read live on each call. A
            // null list gives zero pages.
            return getImageUrls() == null ? 0 : getImageUrls().size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page is inflated without attaching, then added to the container. The view itself
            // is returned as the page key, which isViewFromObject compares with equals.
            View view = LayoutInflater.from(context).inflate(R.layout.feedback_image_view_page_item, container, false);
            NetworkImageView imageView = view.findViewById(R.id.feedback_image_view_page_image_view);
            View progress = view.findViewById(R.id.feedback_image_view_page_loading_bar);
            View error = view.findViewById(R.id.feedback_image_view_page_failed_view);
            // Progress and failure views are handed to the image view for its loading and error
            // states.
            imageView.setStatusViews(progress, error);
            imageView.setImageUrl(getImageUrls().get(position));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) { //点击任意位置取消显示页面
                    if (getActivityRef() != null) {
                        ImageShowActivity imageShowActivity = getActivityRef().get();
                        if (imageShowActivity != null) {
                            imageShowActivity.finish();
                        }
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the indicator in step with the visible page.
        updateIndicator(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
