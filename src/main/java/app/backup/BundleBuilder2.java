package app.backup;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Fluent wrapper: each put writes into the held Bundle and returns this, so calls chain. A Bundle
 * passed to the constructor is changed in place, and getBundle returns that same instance.
 */
public class BundleBuilder2 {
    public Bundle bundle;


    public BundleBuilder2(Bundle bundle) {
        this.bundle = bundle;
    }

    /**
     * Starts from a new, empty Bundle.
     */
    public static BundleBuilder2 create() {
        return new BundleBuilder2(new Bundle());
    }

    public static BundleBuilder2 builder() {
        return create();
    }

    public Bundle getBundle() {
        return bundle;
    }

    public Bundle build() {
        return bundle;
    }

    public BundleBuilder2 put(String key, String value) {
        return putString(key, value);
    }

    public BundleBuilder2 put(String key, boolean value) {
        return putBoolean(key, value);
    }

    public BundleBuilder2 put(String key, int value) {
        return putInt(key, value);
    }

    public BundleBuilder2 put(String key, Serializable value) {
        return putSerializable(key, value);
    }

    public BundleBuilder2 putClass(String key, Class<?> value) {
        return putSerializable(key, value);
    }

    public BundleBuilder2 putInt(String key, int value) {
        bundle.putInt(key, value);
        return this;
    }

    public BundleBuilder2 putBundle(String key, Bundle value) {
        bundle.putBundle(key, value);
        return this;
    }

    public BundleBuilder2 putParcelable(String key, Parcelable value) {
        bundle.putParcelable(key, value);
        return this;
    }

    public BundleBuilder2 putSerializable(String key, Serializable value) {
        bundle.putSerializable(key, value);
        return this;
    }

    public BundleBuilder2 putString(String key, String value) {
        bundle.putString(key, value);
        return this;
    }

    public BundleBuilder2 putBoolean(String key, boolean value) {
        bundle.putBoolean(key, value);
        return this;
    }

    public BundleBuilder2 putByteArray(String key, byte[] value) {
        bundle.putByteArray(key, value);
        return this;
    }

    public BundleBuilder2 putIntArray(String key, int[] value) {
        bundle.putIntArray(key, value);
        return this;
    }

    public BundleBuilder2 putStringArray(String key, String[] value) {
        bundle.putStringArray(key, value);
        return this;
    }
}
