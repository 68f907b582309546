/*
 * Static helpers that read styled attributes from a TypedArray, TintTypedArray or theme. The
 * color, drawable and text appearance readers first look for a resource id and load it through
 * AppCompatResources or TextAppearance, falling back to the array's own getter. Dimensions follow
 * one level of theme-attribute reference, and two helpers compare the configured font scale with
 * fixed thresholds.
 */
package app.backup;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;

import androidx.annotation.RestrictTo;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.AttrRes;
import com.google.android.material.resources.TextAppearance;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.TintTypedArray;

/**
 * 获取属性值的一些工具方法
 *
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class AttrUtils {

  /**
   * Private, so the class is used only through its static methods.
   */
  private AttrUtils() {
    // no instance
  }

  /**
   * A fontScale of 1.5 counts as large but not largest; 2.0 counts as both.
   */
  private static final float LARGE_FONT_SCALE = 1.3f;
  private static final float LARGEST_FONT_SCALE = 2.0f;

  /**
   * 获取 ColorStateList，优先按资源 id 解析
   *
   * @see TypedArray#getColorStateList(int)
   */
  @Nullable
  public static ColorStateList resolveColorStateList(
      @NonNull Context context, @NonNull TypedArray a, @AttrRes int attr) {
    // A resource id is tried first so AppCompatResources can load the color list; a zero id or a
    // null result moves on to the fallbacks.
    if (a.hasValue(attr)) {
      int resId = a.getResourceId(attr, 0);
      if (resId != 0) {
        ColorStateList value = AppCompatResources.getColorStateList(context, resId);
        if (value != null) {
          return value;
        }
      }
    }
    // 默认失败时 API 15 及以下返回无状态色值
    if (android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
      // The value -1 marks "no color", so an attribute holding exactly -1 (opaque white) also
      // falls through to getColorStateList, which still returns it.
      int value = a.getColor(attr, -1);
      if (value != -1) {
        return ColorStateList.valueOf(value);
      }
    }
    // Final fallback; the result is null when the attribute has no usable value.
    return a.getColorStateList(attr);
  }

  /**
   * @see #resolveColorStateList(Context, TypedArray, int)
   */
  @Nullable
  public static ColorStateList resolveColorStateListFromWrapper(
          @NonNull Context context, @NonNull TintTypedArray a, @AttrRes int attr) {
    // Same lookup order as resolveColorStateList, but reading through TintTypedArray.
    if (a.hasValue(attr)) {
      // A zero id means the attribute is a plain color, not a reference.
      int resId = a.getResourceId(attr, 0);
      if (resId != 0) {
        ColorStateList value = AppCompatResources.getColorStateList(context, resId);
        if (value != null) {
          return value;
        }
      }
    }
    // 默认失败时 API 15 及以下返回无状态色值
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
      // Same -1 marker as in resolveColorStateList.
      int value = a.getColor(attr, -1);
      if (value != -1) {
        return ColorStateList.valueOf(value);
      }
    }
    return a.getColorStateList(attr);
  }

  /**
   * 获取尺寸，兼容属性值为引用 ?
   *
   * @see TypedArray#getDimensionPixelSize(int, int)
   */
  public static int resolveDimensionPixelSize(
          @NonNull Context context, @NonNull TypedArray a, @AttrRes int attr, int defaultValue) {
    TypedValue typedValue = new TypedValue();
    int result;
    // TYPE_ATTRIBUTE means the value is a ?attr reference, and data then holds the referenced
    // attribute id, which is looked up in the context's theme; a value of ?attr/foo is read as the
    // theme's foo.
    if (a.getValue(attr, typedValue) && typedValue.type == TypedValue.TYPE_ATTRIBUTE) {
      TypedArray subA =
              context.getTheme().obtainStyledAttributes(new int[]{typedValue.data});
      // Index 0 because the sub-array was built from a one-element attribute list.
      result = subA.getDimensionPixelSize(0, defaultValue);
      // Recycled right after the read; it must not be used afterwards.
      subA.recycle();
    } else {
      result = a.getDimensionPixelSize(attr, defaultValue);
    }
    return result;
  }

  /**
   * 获取 Drawable 兼容 ResourceColorCache
   *
   * @param context   Context
   * @param a         TypedArray
   * @param attrResId int
   * @return nullable drawable
   * @see TypedArray#getDrawable(int)
   */
  @Nullable
  public static Drawable resolveDrawable(
      @NonNull Context context, @NonNull TypedArray a, @AttrRes int attrResId) {
    if (a.hasValue(attrResId)) {
      // As with color lists, a referenced drawable is loaded by id through AppCompatResources
      // before falling back.
      int resId = a.getResourceId(attrResId, 0);
      if (resId != 0) {
        Drawable value = AppCompatResources.getDrawable(context, resId);
        if (value != null) {
          return value;
        }
      }
    }
    return a.getDrawable(attrResId);
  }

  /**
   * 属性有值时返回该属性，否则返回备用属性
   */
  @AttrRes
  public static int resolveResourceId(
      @NonNull TypedArray a,
      @AttrRes int attrResId,
      @AttrRes int attrResIdRes) {
    // Returns an attribute id, not a value; the caller reads whichever attribute this picks.
    if (a.hasValue(attrResId)) {
      return attrResId;
    }
    return attrResIdRes;
  }

  /**
   * 获取 TextAppearance，属性无值或资源 id 为 0 时返回 null
   */
  @Nullable
  public static TextAppearance resolveTextAppearance(
          @NonNull Context context, @NonNull TypedArray a, @AttrRes int attrResId) {
    if (a.hasValue(attrResId)) {
      int apId = a.getResourceId(attrResId, 0);
      // A zero id gives null rather than a TextAppearance.
      if (apId != 0) {
        return new TextAppearance(context, apId);
      }
    }
    return null;
  }

  public static boolean isFontScaleLarge(@NonNull Context context) {
    return context.getResources().getConfiguration().fontScale >= LARGE_FONT_SCALE;
  }

  public static boolean isFontScaleLargest(@NonNull Context context) {
    return context.getResources().getConfiguration().fontScale >= LARGEST_FONT_SCALE;
  }
}
