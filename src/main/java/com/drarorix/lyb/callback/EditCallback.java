/*
 * Callback contract for restoring state from a Bundle and receiving EditResult values.
 */
package com.drarorix.lyb.callback;

import android.os.Bundle;

import lib.base.extra.extra.data.common.EditResult;

public interface EditCallback {

    void restoreState(Bundle bundle);

    void onEdit(EditResult entity);
}
