package com.drarorix.lyb.callback;

import android.os.Bundle;

import app.backup.EditInfo;

/**
 * Used by image selection to save and restore edit state and to hand over an edit.
 */
public interface EditCallback {

    void restoreState(Bundle bundle);

    void onEdit(EditInfo entity);
}
