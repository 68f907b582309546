package com.melvetro.sbookkeeping.base;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.backup.FragmentBase;
import io.reactivex.subjects.PublishSubject;

/**
 * Root of the app's activities: an AppCompatActivity that can show one root fragment.
 */
public class SupportActivity extends AppCompatActivity {
    private final PublishSubject<Object> destroyed = PublishSubject.create();

    /** For compose(): ends the stream when this activity is destroyed. */
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        return new LifecycleTransformer<>(destroyed);
    }

    @Override
    protected void onDestroy() {
        destroyed.onNext(this);
        super.onDestroy();
    }

    /**
     * Back: ignored while interceptBackPress() says so; else a shown fragment that wants it
     * (shouldDealCustomBack) gets it; else dealCustomBack() (closes the page).
     */
    @Override
    public void onBackPressed() {
        if (interceptBackPress()) {
            return;
        }
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FragmentBase && fragment.isVisible()
                    && ((FragmentBase) fragment).shouldDealCustomBack()) {
                ((FragmentBase) fragment).dealCustomBack();
                return;
            }
        }
        dealCustomBack();
    }

    public boolean interceptBackPress() {
        return false;
    }

    public void dealCustomBack() {
        super.onBackPressed();
    }

    /** Shows the fragment in the container, replacing the one shown there before. */
    public void loadRootFragment(int containerId, Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment)
                .commitAllowingStateLoss();
    }
}
