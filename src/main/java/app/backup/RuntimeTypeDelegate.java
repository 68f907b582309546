/*
 * A Gson TypeAdapter that reads through the wrapped delegate. When writing, it may switch to
 * Gson's adapter for the value's runtime class. The Gson instance, the delegate and the declared
 * type are fixed at construction. write resolves the runtime type, asks Gson for an adapter for
 * it, and then picks between that adapter and the delegate.
 */
package app.backup;

import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import com.google.gson.TypeAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public final class RuntimeTypeDelegate<T> extends TypeAdapter<T> {

    private final Gson gson;
    private final TypeAdapter<T> delegate;
    private final Type declaredType;

    public RuntimeTypeDelegate(Gson gson,
                              TypeAdapter<T> delegate,
                              Type declaredType) {
        this.gson = gson;
        this.delegate = delegate;
        this.declaredType = declaredType;
    }

    @Override
    public T read(JsonReader in) throws IOException {
        return delegate.read(in);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    @Override
    public void write(JsonWriter out, T value) throws IOException {
        TypeAdapter chosen = delegate;
        Type runtimeType = resolveRuntimeType(declaredType, value);
        // Class objects are compared by identity, which works because a class has one Class object
        // per loader. Parameterized declared types are never replaced.
        if (runtimeType != declaredType) {
            TypeAdapter runtimeAdapter = gson.getAdapter(TypeToken.get(runtimeType));
            // a reflective adapter for the runtime type loses to a custom adapter for the declared type
            if (!(runtimeAdapter instanceof ReflectiveTypeAdapterFactory.Adapter)
                    || delegate instanceof ReflectiveTypeAdapterFactory.Adapter) {
                chosen = runtimeAdapter;
            }
        }
        chosen.write(out, value);
    }

    private Type resolveRuntimeType(Type declaredType, Object value) {
        // A null value keeps the declared type, so the delegate writes the null.
        if (value == null) {
            return declaredType;
        }
        // Object, type variables and plain classes give way to value.getClass(), so a declared
        // Number with an Integer value resolves to Integer.
        if (declaredType == Object.class
                || declaredType instanceof TypeVariable
                || declaredType instanceof Class) {
            return value.getClass();
        }
        return declaredType;
    }
}
