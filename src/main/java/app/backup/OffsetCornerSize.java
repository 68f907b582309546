/*
 * A corner size equal to another CornerSize plus a fixed offset, never below zero.
 */
package app.backup;

import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.google.android.material.shape.CornerSize;

import java.util.Arrays;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class OffsetCornerSize implements CornerSize {
    private final CornerSize wrapped;
    private final float offset;

    public OffsetCornerSize(float offset, @NonNull CornerSize wrapped) {
        // Nested offsets are flattened here: offset 2 around offset 3 around X becomes one offset
        // of 5 around X, so wrapped is never itself an OffsetCornerSize.
        while (wrapped instanceof OffsetCornerSize) {
            offset += ((OffsetCornerSize) wrapped).offset;
            wrapped = ((OffsetCornerSize) wrapped).wrapped;
        }

        this.wrapped = wrapped;
        this.offset = offset;
    }


    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof OffsetCornerSize)) {
            return false;
        }
        OffsetCornerSize other = (OffsetCornerSize) object;
        // Because chains are flattened, two offsets summing to the same value around equal bases
        // compare equal; the float offsets are compared exactly.
        return wrapped.equals(other.wrapped) && offset == other.offset;
    }
    /**
     * @param bounds 绘制时候的矩形区域
     * @return 根据传入的bounds判断，实际组件真实的corner角用的值
     */
    @Override
    public float getCornerSize(@NonNull RectF bounds) {
        // Clamped at zero: a wrapped size of 4 with offset -6 yields 0, not -2.
        return Math.max(0, wrapped.getCornerSize(bounds) + offset);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[] {wrapped, offset});
    }
}
