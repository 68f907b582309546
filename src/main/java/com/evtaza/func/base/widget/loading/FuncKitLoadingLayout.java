/*
 * Wraps one content view in a FrameLayout that switches between the content, a loading screen and
 * an error screen with a retry button. The constructor reads the two background colors from XML
 * attributes. It then inflates the loading and error views and adds them as children 0 and 1, both
 * hidden, so the content view is expected at index 2. Each show method sets the visibility of all
 * three children together, and a retry tap is passed to the listener given to setClickListener.
 */
package com.evtaza.func.base.widget.loading;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evtaza.func.R;

import app.backup.ColorUtils;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FuncKitLoadingLayout extends FrameLayout {

    private View loadingView;
    private View errorView;
    /**
     * Background color for the loading view, white unless the func_kit_loading_background
     * attribute is set; it must be read before initView, which applies it to the newly inflated
     * view.
     */
    private int loadingBackground;
    private int errorBackground;
    private IClickListener clickListener;

    public FuncKitLoadingLayout(@NonNull Context context) {
        this(context, (AttributeSet) null);
    }

    public FuncKitLoadingLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FuncKitLoadingLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LoadingLayout);
        loadingBackground = typedArray.getColor(R.styleable.LoadingLayout_func_kit_loading_background, ColorUtils.getColor(R.color.func_kit_color_white));
        errorBackground = typedArray.getColor(R.styleable.LoadingLayout_func_kit_error_background, ColorUtils.getColor(R.color.func_kit_color_white));
        typedArray.recycle();
        initView(context);
    }

    private void initView(Context context) {
        // Inflated with attachToRoot false so the layout params come from this parent, while the
        // views are added explicitly below in the fixed order loading, then error.
        loadingView = LayoutInflater.from(context).inflate(R.layout.func_kit_layout_loading, this, false);
        errorView = LayoutInflater.from(context).inflate(R.layout.func_kit_layout_error, this, false);
        loadingView.setBackgroundColor(loadingBackground);
        errorView.setBackgroundColor(errorBackground);
        addView(loadingView);
        addView(errorView);
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        // The retry view is looked up inside the error layout, and a tap does nothing until a
        // listener has been set.
        errorView.findViewById(R.id.tv_retry).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onErrorBtnClick();
                }
            }
        });
    }

    // 除加载视图和错误视图外只允许一个内容子视图（索引 2）
    @Override
    public void addView(View child) {
        // Throws once three children exist, so through any of these addView overloads the layout
        // accepts at most the loading view, the error view and one content view.
        if (getChildCount() > 2) {
            throw new IllegalStateException("LoadingLayout can host only 3 direct child");
        }
        super.addView(child);
    }

    @Override
    public void addView(View child, int index) {
        if (getChildCount() > 2) {
            throw new IllegalStateException("LoadingLayout can host only 3 direct child");
        }
        super.addView(child, index);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        if (getChildCount() > 2) {
            throw new IllegalStateException("LoadingLayout can host only 3 direct child");
        }
        super.addView(child, params);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (getChildCount() > 2) {
            throw new IllegalStateException("LoadingLayout can host only 3 direct child");
        }
        super.addView(child, index, params);
    }

    public void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    public void showContent() {
        // Requires a content child at index 2, because getChildAt returns null when there is none.
        loadingView.setVisibility(View.GONE);
        // The content is set VISIBLE here, as it is in showCustomView.
        getChildAt(2).setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    public void showCustomView() {
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        getChildAt(2).setVisibility(View.VISIBLE);
    }

    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        // Set to INVISIBLE rather than GONE so the content keeps its size. It must be hidden
        // because, as the last child of the FrameLayout, it is drawn on top of the loading view.
        getChildAt(2).setVisibility(View.INVISIBLE);
        errorView.setVisibility(View.GONE);
    }

    public void showError() {
        loadingView.setVisibility(View.GONE);
        getChildAt(2).setVisibility(View.INVISIBLE);
        errorView.setVisibility(View.VISIBLE);
    }


    public void setClickListener(IClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface IClickListener {
        void onErrorBtnClick();
    }
}
