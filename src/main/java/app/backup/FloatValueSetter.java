/*
 * Adapts android.util.Property to Float values: set unboxes the boxed Float and forwards it to the
 * subclass's primitive applyFloat.
 */
package app.backup;
import android.util.Property;

public abstract class FloatValueSetter<T> extends Property<T, Float> {
    public FloatValueSetter(String propertyName) {
        super(Float.class, propertyName);
    }

    @Override
    public final void set(T object, Float value) {
        applyFloat(object, value);
    }

    public abstract void applyFloat(T object, float value);
}
