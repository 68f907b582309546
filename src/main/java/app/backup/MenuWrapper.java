/*
 * Wraps support menu items and submenus, caching one wrapper per source object so repeated wraps
 * of the same item return the same wrapper. Objects that are not support types pass through
 * unchanged. Both caches are created lazily on first use. The remove and clear methods drop
 * entries so that later wraps build fresh wrappers.
 */
package app.backup;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

import androidx.core.internal.view.SupportMenuItem;
import androidx.core.internal.view.SupportSubMenu;

public abstract class MenuWrapper {
  public final Context context;
  private ObjectMap<SupportMenuItem, MenuItem> menuItemCache;
  private ObjectMap<SupportSubMenu, SubMenu> subMenuCache;

  public MenuWrapper(Context context) {
    this.context = context;
  }

  public final MenuItem wrapMenuItem(MenuItem menuItem) {
    if (menuItem instanceof SupportMenuItem) {
      SupportMenuItem supportMenuItem = (SupportMenuItem) menuItem;
      if (menuItemCache == null) {
        menuItemCache = new ObjectMap<>();
      }
      // menuItem and supportMenuItem are the same object, so the lookup and the put use the same
      // key.
      MenuItem wrappedMenuItem = menuItemCache.get(menuItem);
      if (wrappedMenuItem == null) {
        // The first wrap creates and stores the wrapper, and later calls for the same item return
        // that instance.
        wrappedMenuItem = new MenuItemWrapper(context, supportMenuItem);
        menuItemCache.put(supportMenuItem, wrappedMenuItem);
      }
      return wrappedMenuItem;
    }
    return menuItem;
  }

  public final SubMenu wrapSubMenu(SubMenu subMenu) {
    if (subMenu instanceof SupportSubMenu) {
      SupportSubMenu supportSubMenu = (SupportSubMenu) subMenu;
      if (subMenuCache == null) {
        subMenuCache = new ObjectMap<>();
      }
      SubMenu wrappedSubMenu = subMenuCache.get(supportSubMenu);
      if (wrappedSubMenu == null) {
        wrappedSubMenu = new SubMenuWrapper(context, supportSubMenu);
        subMenuCache.put(supportSubMenu, wrappedSubMenu);
      }
      return wrappedSubMenu;
    }
    return subMenu;
  }

  public final void clearCache() {
    // Either cache may still be null if nothing of that kind was wrapped.
    if (menuItemCache != null) {
      menuItemCache.clear();
    }
    if (subMenuCache != null) {
      subMenuCache.clear();
    }
  }

  public final void removeByGroupId(int groupId) {
    // Nothing has been wrapped yet, so there is nothing to remove.
    if (menuItemCache == null) {
      return;
    }
    for (int i = 0; i < menuItemCache.size(); i++) {
      if (menuItemCache.keyAt(i).getGroupId() == groupId) {
        menuItemCache.removeAt(i);
        // removeAt shifts the next entry into slot i, so i is stepped back to check it. Matches at
        // 0 and 1 are then both removed.
        i--;
      }
    }
  }

  public final void removeByItemId(int itemId) {
    if (menuItemCache == null) {
      return;
    }
    for (int i = 0; i < menuItemCache.size(); i++) {
      if (menuItemCache.keyAt(i).getItemId() == itemId) {
        menuItemCache.removeAt(i);
        // Only the first matching item is removed
        break;
      }
    }
  }
}
