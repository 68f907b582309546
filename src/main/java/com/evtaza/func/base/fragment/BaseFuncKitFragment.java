/*
 * A base fragment whose callbacks drive a fixed setup sequence for subclasses. onCreate passes any
 * arguments Bundle to onHandleArguments. onCreateView then inflates the layout id from
 * provideContentView without attaching it to the container, calls onInitializeView and then
 * performDataRequest. After that it adjusts the view with id func_kit_status_bar and, when
 * isChangeStatusBar returns true, sets the status bar's dark mode from isStatusDark.
 */
package com.evtaza.func.base.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.evtaza.func.R;

import app.backup.StatusBarUtils;
import androidx.annotation.NonNull;

/**
 * 基础fragment
 *
 */
public abstract class BaseFuncKitFragment extends Fragment {
    /**
     * Holds the construction time in milliseconds, so two fragments created within the same
     * millisecond share a tag.
     */
    public String uniqueTag = String.valueOf(System.currentTimeMillis());

    public void finish() {
        if (getActivity() != null)
            getActivity().finish();
    }

    public boolean isUIActive() {
        // True only while the fragment is added and neither detached nor being removed.
        return isAdded() && !isDetached() && !isRemoving();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Defaults to false; subclasses override it to report that they want to handle the back press.
     */
    public boolean canBackPressed() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Skipped when no arguments were set, so onHandleArguments always receives a non-null
            // Bundle.
            onHandleArguments(bundle);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(provideContentView(), container, false);
        onInitializeView(view);
        // Runs after onInitializeView, so a subclass's view fields are already set when the data
        // request starts.
        performDataRequest();
        if(view != null){
            StatusBarUtils.adjustStatusBarView(view.findViewById(R.id.func_kit_status_bar));
            // 设置沉浸式
            if(isChangeStatusBar()){
                StatusBarUtils.setStatusDark(getActivity(), isStatusDark());
            }
        }
        return view;
    }

    /** 设置状态栏颜色 */
    public boolean isChangeStatusBar(){return true;}

    public boolean isStatusDark(){return true;}

    public void onBackPressed() {
    }

    public abstract int provideContentView();

    public void performDataRequest() {
    }

    public void onHandleArguments(@NonNull Bundle bundle) {
    }

    public void onInitializeView(View rootView) {
    }
}
