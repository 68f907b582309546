package com.evtaza.func.module.calorie.search.bean;

import android.view.View;
import androidx.annotation.NonNull;


/**
 * Reports clicks by adapter position only; the receiver maps the position back to its own data.
 */
public interface OnItemClickListener {
    /**
     * item click
     *
     * @param view    view
     * @param position position
     */
    void onItemClick(@NonNull View view, int position);
}
