/*
 * Adapts a support-library SupportSubMenu to the framework SubMenu interface by forwarding each
 * call to the wrapped object held in mSubMenu, and the base class w4 receives the same object.
 * Setters return this wrapper instead of the inner menu's own return value, so chained calls keep
 * going through the adapter.
 */
package app.backup;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

import androidx.annotation.RestrictTo;
import androidx.core.internal.view.SupportSubMenu;

import app.backup.w4;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class SubMenuWrapper extends w4 implements SubMenu {
    private final SupportSubMenu mSubMenu;

    public SubMenuWrapper(Context context, SupportSubMenu object) {
        super(context, object);
        this.mSubMenu = object;
    }

    @Override
    public void clearHeader() {
        this.mSubMenu.clearHeader();
    }

    @Override
    public MenuItem getItem() {
        // The inner item is passed through the inherited method a before it is returned, so the
        // inner support item is not handed out directly.
        return this.a(this.mSubMenu.getItem());
    }

    @Override
    public SubMenu setHeaderIcon(int n) {
        this.mSubMenu.setHeaderIcon(n);
        return this;
    }

    @Override
    public SubMenu setHeaderIcon(Drawable drawable) {
        this.mSubMenu.setHeaderIcon(drawable);
        return this;
    }

    @Override
    public SubMenu setHeaderTitle(int n) {
        this.mSubMenu.setHeaderTitle(n);
        return this;
    }

    @Override
    public SubMenu setHeaderTitle(CharSequence charSequence) {
        this.mSubMenu.setHeaderTitle(charSequence);
        return this;
    }

    @Override
    public SubMenu setHeaderView(View view) {
        this.mSubMenu.setHeaderView(view);
        return this;
    }

    @Override
    public SubMenu setIcon(int n) {
        this.mSubMenu.setIcon(n);
        return this;
    }

    @Override
    public SubMenu setIcon(Drawable drawable) {
        this.mSubMenu.setIcon(drawable);
        return this;
    }
}
