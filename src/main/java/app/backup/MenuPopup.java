/*
 * Minimal popup contract: dismiss it or attach a presenter callback.
 */
package app.backup;

import androidx.appcompat.view.menu.MenuPresenter;

public interface MenuPopup {
    void dismiss();

    void setCallback(MenuPresenter.Callback callback);
}
