/*
 * Adds AppCompat-style image tinting to a plain ImageView. loadFromAttributes runs first: it reads
 * a srcCompat drawable and the tint and tintMode values from the AppCompatImageView styleable.
 * After that, the setters store tint state in TintInfo objects and then call applyImageTint to
 * re-tint whatever drawable the view currently shows. applyImageTint tries three sources in order:
 * the tint read back from the view, then imageTint, then internalTint.
 */
package app.backup;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.RestrictTo;
import androidx.appcompat.R;
import androidx.core.view.ViewCompat;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.TintInfo;
import androidx.appcompat.content.res.AppCompatResources;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class AppCompatImageHelper {
    /**
     * Scratch holder that applyTmpTint reuses on every call so no new object is allocated; it is
     * cleared before each use, so no old values carry over.
     */
    private TintInfo tmpInfo;
    /**
     * Created lazily by the support setters and never set back to null, so once any support tint
     * is set it is chosen ahead of internalTint.
     */
    private TintInfo imageTint;
    /**
     * Null means no internal tint; setInternalImageTint(null) drops it entirely.
     */
    private TintInfo internalTint;

    @NonNull
    private final ImageView view;

    public AppCompatImageHelper(@NonNull ImageView view) {
        this.view = view;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArrayWrapper a = TypedArrayWrapper.obtainStyledAttributes(view.getContext(), attrs,
                R.styleable.AppCompatImageView, defStyleAttr, 0);
        ViewCompat.saveAttributeDataForStyleable(view, view.getContext(), R.styleable.AppCompatImageView,
                attrs, a.getWrappedTypedArray(), defStyleAttr, 0);
        // The TypedArray wrapper must be recycled even if a drawable load or tint call throws,
        // hence the try/finally.
        try {
            Drawable imageDrawable = view.getDrawable();
            // srcCompat is read only when the view has no drawable yet, so a drawable that is
            // already set wins; -1 marks the attribute as absent.
            if (imageDrawable == null) {
                final int id = a.getResourceId(
                        R.styleable.AppCompatImageView_srcCompat, -1);
                if (id != -1) {
                    imageDrawable = AppCompatResources.getDrawable(view.getContext(), id);
                    if (imageDrawable != null) {
                        view.setImageDrawable(imageDrawable);
                    }
                }
            }
            if (imageDrawable != null) {
                TintModeUtils.fixDrawable(imageDrawable);
            }
            // Attribute tints go to the view through ViewTintCompat rather than into imageTint, so
            // applyTmpTint later reads them back from the view.
            if (a.hasValue(R.styleable.AppCompatImageView_tint)) {
                ViewTintCompat.setImageTintList(view,
                        a.getColorStateList(R.styleable.AppCompatImageView_tint));
            }
            if (a.hasValue(R.styleable.AppCompatImageView_tintMode)) {
                ViewTintCompat.setImageTintMode(view, TintModeUtils.parseTintMode(
                        a.getInt(R.styleable.AppCompatImageView_tintMode, -1), null));
            }
        } finally {
            a.recycle();
        }
    }

    public void setInternalImageTint(ColorStateList tintList) {
        if (tintList != null) {
            if (internalTint == null) {
                internalTint = new TintInfo();
            }
            internalTint.tintList = tintList;
            internalTint.hasTintList = true;
        } else {
            internalTint = null;
        }
        applyImageTint();
    }

    public boolean hasOverlappingRendering() {
        final Drawable background = view.getBackground();
        // False only on API 21 or later with a RippleDrawable background; otherwise true.
        return Build.VERSION.SDK_INT < 21 || !(background instanceof RippleDrawable);
    }

    public void setSupportImageTintList(ColorStateList tintList) {
        // The list and the mode are tracked separately by their has flags, so setting one keeps
        // the other.
        if (imageTint == null) {
            imageTint = new TintInfo();
        }
        imageTint.tintList = tintList;
        imageTint.hasTintList = true;
        applyImageTint();
    }

    public ColorStateList getSupportImageTintList() {
        return imageTint != null ? imageTint.tintList : null;
    }

    public void setSupportImageTintMode(PorterDuff.Mode tintMode) {
        if (imageTint == null) {
            imageTint = new TintInfo();
        }
        imageTint.tintMode = tintMode;
        imageTint.hasTintMode = true;
        applyImageTint();
    }

    public PorterDuff.Mode getSupportImageTintMode() {
        return imageTint != null ? imageTint.tintMode : null;
    }

    public void applyImageTint() {
        Drawable drawable = view.getDrawable();
        if (drawable != null) {
            TintModeUtils.fixDrawable(drawable);
        }
        if (drawable != null) {
            // When applyTmpTint finds a list or mode on the view, it tints and the method stops
            // here; otherwise the stored TintInfo fallbacks apply.
            if (shouldUseInternalTint() && applyTmpTint(drawable)) {
                // tint applied
                return;
            }
            if (imageTint != null) {
                DrawableTintUtils.tintDrawable(drawable, imageTint, view.getDrawableState());
            } else if (internalTint != null) {
                DrawableTintUtils.tintDrawable(drawable, internalTint, view.getDrawableState());
            }
        }
    }

    private boolean shouldUseInternalTint() {
        int sdk = Build.VERSION.SDK_INT;
        // On API 21 this is true whatever internalTint is; on API 22 and above it is true only
        // when internalTint is set; below 21 it is false.
        return (sdk > 21) ? (internalTint != null) : (sdk == 21);
    }

    private boolean applyTmpTint(@NonNull Drawable drawable) {
        if (tmpInfo == null) {
            tmpInfo = new TintInfo();
        }
        final TintInfo info = tmpInfo;
        info.clear();
        final ColorStateList tintList = ViewTintCompat.getImageTintList(view);
        if (tintList != null) {
            info.hasTintList = true;
            info.tintList = tintList;
        }
        final PorterDuff.Mode mode = ViewTintCompat.getImageTintMode(view);
        if (mode != null) {
            info.hasTintMode = true;
            info.tintMode = mode;
        }
        // Returns false when the view reports neither a list nor a mode, which lets the caller
        // fall back.
        if (info.hasTintList || info.hasTintMode) {
            DrawableTintUtils.tintDrawable(drawable, info, view.getDrawableState());
            return true;
        }
        return false;
    }

    public void setImageResource(int resId) {
        // resId 0 clears the image; a resource that loads as null is also set, which clears it
        // too.
        if (resId != 0) {
            Drawable d = AppCompatResources.getDrawable(view.getContext(), resId);
            if (d != null) {
                TintModeUtils.fixDrawable(d);
            }
            view.setImageDrawable(d);
        } else {
            view.setImageDrawable(null);
        }
        // Re-applies the stored tint to the drawable that was just set.
        applyImageTint();
    }
}
