package app.backup;

import android.os.Bundle;

import java.io.Serializable;

/**
 * Builds the argument bundle of a kit page.
 */
public class FragmentArgsBuilder {

    private final Bundle bundle = new Bundle();

    public static FragmentArgsBuilder create() {
        return new FragmentArgsBuilder();
    }

    public FragmentArgsBuilder putSerializable(String key, Serializable value) {
        bundle.putSerializable(key, value);
        return this;
    }

    public FragmentArgsBuilder putBundle(String key, Bundle value) {
        bundle.putBundle(key, value);
        return this;
    }

    public FragmentArgsBuilder putString(String key, String value) {
        bundle.putString(key, value);
        return this;
    }

    public FragmentArgsBuilder putInt(String key, int value) {
        bundle.putInt(key, value);
        return this;
    }

    public FragmentArgsBuilder putBoolean(String key, boolean value) {
        bundle.putBoolean(key, value);
        return this;
    }

    public Bundle build() {
        return bundle;
    }
}
