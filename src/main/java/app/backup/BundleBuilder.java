/*
 * Wraps an Android Bundle so entries can be added through chained calls, each put method storing
 * one value and returning the same builder. create and builder both start from a new empty Bundle,
 * while the constructor wraps one the caller supplies. build and getBundle return that same
 * instance, so later puts still change a bundle already handed out.
 */
package app.backup;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

public class BundleBuilder {
    /**
     * Public and mutable, so callers can read or replace the wrapped bundle directly, bypassing
     * the put methods.
     */
    public Bundle bundle;


    public BundleBuilder(Bundle bundle) {
        this.bundle = bundle;
    }

    public static BundleBuilder create() {
        return new BundleBuilder(new Bundle());
    }

    public static BundleBuilder builder() {
        return create();
    }

    public Bundle getBundle() {
        return bundle;
    }

    public Bundle build() {
        return bundle;
    }

    /**
     * The put overloads are chosen by the static type of the argument; a String resolves here
     * rather than to the Serializable overload because String is the more specific type.
     */
    public BundleBuilder put(String key, String value) {
        return putString(key, value);
    }

    public BundleBuilder put(String key, boolean value) {
        return putBoolean(key, value);
    }

    public BundleBuilder put(String key, int value) {
        return putInt(key, value);
    }

    public BundleBuilder put(String key, Serializable value) {
        return putSerializable(key, value);
    }

    /**
     * Class implements Serializable, so the class object itself is stored as a serializable value
     * under the key.
     */
    public BundleBuilder putClass(String key, Class<?> value) {
        return putSerializable(key, value);
    }

    public BundleBuilder putInt(String key, int value) {
        bundle.putInt(key, value);
        return this;
    }

    public BundleBuilder putBundle(String key, Bundle value) {
        bundle.putBundle(key, value);
        return this;
    }

    public BundleBuilder putParcelable(String key, Parcelable value) {
        bundle.putParcelable(key, value);
        return this;
    }

    public BundleBuilder putSerializable(String key, Serializable value) {
        bundle.putSerializable(key, value);
        return this;
    }

    public BundleBuilder putString(String key, String value) {
        bundle.putString(key, value);
        return this;
    }

    public BundleBuilder putBoolean(String key, boolean value) {
        bundle.putBoolean(key, value);
        return this;
    }

    public BundleBuilder putByteArray(String key, byte[] value) {
        bundle.putByteArray(key, value);
        return this;
    }

    public BundleBuilder putIntArray(String key, int[] value) {
        bundle.putIntArray(key, value);
        return this;
    }

    public BundleBuilder putStringArray(String key, String[] value) {
        bundle.putStringArray(key, value);
        return this;
    }
}
