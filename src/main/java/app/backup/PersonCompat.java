/*
 * Mutable value holder for a person's name, icon, uri, key and bot and important flags. It is
 * created through PersonCompatBuilder and converts to and from the platform Person on API 28+, a
 * Bundle, and a PersistableBundle on API 22+. The constructor and the builder's copy constructor
 * move all six fields across. toBuilder followed by build2 therefore gives a separate object that
 * shares the same icon and name references.
 */
package app.backup;

import android.app.Person;
import android.os.Bundle;
import android.os.PersistableBundle;

import androidx.annotation.RestrictTo;
import androidx.core.graphics.drawable.IconCompat;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

public class PersonCompat {

    /**
     * These keys are shared by the to and from methods; renaming one stops older bundles from
     * reading back that field.
     */
    private static final String KEY_NAME = "name";

    private static final String KEY_ICON = "icon";

    private static final String KEY_URI = "uri";

    private static final String KEY_KEY = "key";

    private static final String KEY_IS_BOT = "isBot";

    private static final String KEY_IS_IMPORTANT = "isImportant";
    /**
     * Public and writable, so callers may change it after construction; each getter and converter
     * reads the current value.
     */
    @Nullable
    public CharSequence name;
    @Nullable
    public IconCompat icon;
    @Nullable
    public String uri;
    @Nullable
    public String key;
    public boolean isBot;
    public boolean isImportant;

    /**
     * Copies the builder's fields by reference, so later setter calls on the builder don't reach
     * this object.
     */
    public PersonCompat(PersonCompatBuilder b) {
        name = b.name;
        icon = b.icon;
        uri = b.uri;
        key = b.key;
        isBot = b.isBot;
        isImportant = b.isImportant;
    }

    @RestrictTo({RestrictTo.Scope.LIBRARY_GROUP_PREFIX})
    @RequiresApi(28)
    @NonNull
    public static PersonCompat fromPerson(@NonNull Person person) {
        // The icon is converted only when the Person has one; otherwise it stays null.
        return new PersonCompatBuilder().setName2(person.getName()).setIcon2(person.getIcon() != null ? IconCompat.createFromIcon(person.getIcon()) : null).setUri2(person.getUri()).setKey2(person.getKey()).setBot2(person.isBot()).setImportant2(person.isImportant()).build2();
    }

    @NonNull
    public static PersonCompat fromBundle(@NonNull Bundle bundle) {
        // Missing keys read as null for the text fields and the icon and as false for both flags,
        // so an empty Bundle gives a blank, non-bot, unimportant person.
        Bundle iconBundle = bundle.getBundle(KEY_ICON);
        return new PersonCompatBuilder().setName2(bundle.getCharSequence(KEY_NAME)).setIcon2(iconBundle != null ? IconCompat.createFromBundle(iconBundle) : null).setUri2(bundle.getString(KEY_URI)).setKey2(bundle.getString(KEY_KEY)).setBot2(bundle.getBoolean(KEY_IS_BOT)).setImportant2(bundle.getBoolean(KEY_IS_IMPORTANT)).build2();
    }

    @RestrictTo({RestrictTo.Scope.LIBRARY_GROUP_PREFIX})
    @RequiresApi(22)
    @NonNull
    public static PersonCompat fromPersistableBundle(@NonNull PersistableBundle persistableBundle) {
        // No icon is read, because toPersistableBundle never writes one.
        return new PersonCompatBuilder().setName2(persistableBundle.getString(KEY_NAME)).setUri2(persistableBundle.getString(KEY_URI)).setKey2(persistableBundle.getString(KEY_KEY)).setBot2(persistableBundle.getBoolean(KEY_IS_BOT)).setImportant2(persistableBundle.getBoolean(KEY_IS_IMPORTANT)).build2();
    }

    @Nullable
    public IconCompat getIcon() {
        return this.icon;
    }

    @Nullable
    public String getKey() {
        return this.key;
    }

    @Nullable
    public CharSequence getName() {
        return this.name;
    }

    @Nullable
    public String getUri() {
        return this.uri;
    }

    public boolean isBot() {
        return this.isBot;
    }

    public boolean isImportant() {
        return this.isImportant;
    }

    @RestrictTo({RestrictTo.Scope.LIBRARY_GROUP_PREFIX})
    @NonNull
    public String getUriOrName() {
        // Prefers the uri, then "name:" plus the name, for example "name:Team", and returns ""
        // when both are null.
        String str = uri;
        if (str != null) {
            return str;
        }
        if (name == null) {
            return "";
        }
        return "name:" + name;
    }

    @RestrictTo({RestrictTo.Scope.LIBRARY_GROUP_PREFIX})
    @RequiresApi(28)
    @NonNull
    public Person toPerson() {
        // Null fields pass straight to the platform builder; the icon is converted back only when
        // present.
        return new Person.Builder().setName(getName()).setIcon(getIcon() != null ? getIcon().toIcon() : null).setUri(getUri()).setKey(getKey()).setBot(isBot()).setImportant(isImportant()).build();
    }

    /**
     * Lets a caller change some fields and build2 a new object without altering this one.
     */
    @NonNull
    public PersonCompatBuilder toBuilder() {
        return new PersonCompatBuilder(this);
    }

    @NonNull
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putCharSequence(KEY_NAME, name);
        IconCompat iconCompat = icon;
        // The icon is nested as its own Bundle, or null when there is none.
        bundle.putBundle(KEY_ICON, iconCompat != null ? iconCompat.toBundle() : null);
        bundle.putString(KEY_URI, uri);
        bundle.putString(KEY_KEY, key);
        bundle.putBoolean(KEY_IS_BOT, isBot);
        bundle.putBoolean(KEY_IS_IMPORTANT, isImportant);
        return bundle;
    }

    @RestrictTo({RestrictTo.Scope.LIBRARY_GROUP_PREFIX})
    @RequiresApi(22)
    @NonNull
    public PersistableBundle toPersistableBundle() {
        PersistableBundle persistableBundle = new PersistableBundle();
        CharSequence charSequence = name;
        // The name is stored via toString, so any styling spans on the CharSequence are lost and
        // fromPersistableBundle gets plain text back.
        persistableBundle.putString(KEY_NAME, charSequence != null ? charSequence.toString() : null);
        persistableBundle.putString(KEY_URI, uri);
        persistableBundle.putString(KEY_KEY, key);
        persistableBundle.putBoolean(KEY_IS_BOT, isBot);
        persistableBundle.putBoolean(KEY_IS_IMPORTANT, isImportant);
        return persistableBundle;
    }

    /**
     * Fluent builder: each setter stores one field and returns this, and build2 can be called
     * repeatedly, each time creating a separate PersonCompat from the current values.
     */
    public static class PersonCompatBuilder {
        @Nullable
        public CharSequence name;
        @Nullable
        public IconCompat icon;
        @Nullable
        public String uri;
        @Nullable
        public String key;
        public boolean isBot;
        public boolean isImportant;

        public PersonCompatBuilder() {
        }

        @NonNull
        public PersonCompat build2() {
            return new PersonCompat(this);
        }

        @NonNull
        public PersonCompatBuilder setBot2(boolean isBot) {
            this.isBot = isBot;
            return this;
        }

        @NonNull
        public PersonCompatBuilder setIcon2(@Nullable IconCompat icon) {
            this.icon = icon;
            return this;
        }

        @NonNull
        public PersonCompatBuilder setImportant2(boolean isImportant) {
            this.isImportant = isImportant;
            return this;
        }

        @NonNull
        public PersonCompatBuilder setKey2(@Nullable String key) {
            this.key = key;
            return this;
        }

        @NonNull
        public PersonCompatBuilder setName2(@Nullable CharSequence name) {
            this.name = name;
            return this;
        }

        @NonNull
        public PersonCompatBuilder setUri2(@Nullable String uri) {
            this.uri = uri;
            return this;
        }

        /**
         * Copy constructor used by toBuilder; the icon and name are shared with the source, not
         * cloned.
         */
        public PersonCompatBuilder(PersonCompat person) {
            this.name = person.name;
            this.icon = person.icon;
            this.uri = person.uri;
            this.key = person.key;
            this.isBot = person.isBot;
            this.isImportant = person.isImportant;
        }
    }
}
