package com.drarorix.about.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/** Base of the about module's pages: sets the page's layout, then lets it set up its views. */
public abstract class BaseAboutActivity extends AppCompatActivity {
    protected Context context;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(getLayoutId());
        setupViews(savedInstanceState);
    }

    public abstract int getLayoutId();

    public abstract void setupViews(@Nullable Bundle savedInstanceState);
}
