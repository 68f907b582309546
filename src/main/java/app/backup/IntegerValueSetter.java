package app.backup;
import android.util.Property;

/**
 * 使用整数类型操作数值型的整型属性
 *
 * @param <T> 数值型目标实体类型
 */
public abstract class IntegerValueSetter<T> extends Property<T, Integer> {

    /**
     * 创建操作数值型整型属性的类实例
     *
     * @param methodName name of the property
     */
    public IntegerValueSetter(String methodName) {
        // 属性类型
        super(Integer.class, methodName);
    }

    @Override
    public final void set(T instance, Integer field) {
        this.setValue(instance, field);
    }

    /**
     * set value into target instance
     *
     * @param instance target instance
     * @param value    data to set into instance
     * @see #set(Object, Integer)
     */
    public abstract void setValue(T instance, int value);

}
