package com.renmefen.rental.presentation.util;

import android.content.SharedPreferences;

import java.util.Set;

/**
 * Typed access to the app's SharedPreferences. Values are read as the stored type, converted
 * between number types where needed; a missing key, or a value of another kind, gives the
 * default. Writing null removes the key. From Kotlin, prefs[key] reads and prefs[key] = v writes.
 */
public class PreferencesManager {

    private final SharedPreferences preferences;

    public PreferencesManager(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /** The stored value as the given type (boxed or primitive class), or the default. */
    @SuppressWarnings("unchecked")
    public <T> T get(String key, Class<T> type, T defaultValue) {
        // Reads through getAll() because the typed getters throw ClassCastException when the
        // stored type differs.
        Object value = preferences.getAll().get(key);
        if (value == null) {
            return defaultValue;
        }
        // A primitive class such as int.class never passes isInstance, so it is boxed first.
        Class<?> boxed = box(type);
        if (boxed.isInstance(value)) {
            return (T) value;
        }
        if (value instanceof Number) {
            Number number = (Number) value;
            if (boxed == Long.class) return (T) Long.valueOf(number.longValue());
            // Narrowing truncates. A stored long 5000000000 read as Integer gives 705032704, and a
            // float loses its fraction when read as Long.
            if (boxed == Integer.class) return (T) Integer.valueOf(number.intValue());
            if (boxed == Float.class) return (T) Float.valueOf(number.floatValue());
            if (boxed == Double.class) return (T) Double.valueOf(number.doubleValue());
        }
        // Any other stored kind reads as its string form, so a stored boolean true reads as
        // "true".
        if (boxed == String.class) {
            return (T) String.valueOf(value);
        }
        // This is reached when, for example, a stored string is read as a number. Nothing is
        // parsed, and the default comes back.
        return defaultValue;
    }

    /** The same as get(key, type, default). */
    public <T> T getPref(String key, Class<T> type, T defaultValue) {
        return get(key, type, defaultValue);
    }

    /** The stored value of the default's type, or the default; a null default reads a string. */
    @SuppressWarnings("unchecked")
    public <T> T get(String key, T defaultValue) {
        // The default's runtime class picks the type: get(key, 0L) reads a Long, while get(key, 0)
        // reads an Integer and truncates a stored long.
        Class<T> type = defaultValue != null ? (Class<T>) defaultValue.getClass() : (Class<T>) String.class;
        return get(key, type, defaultValue);
    }

    /** The stored string, or null. */
    public String get(String key) {
        return get(key, String.class, null);
    }

    /** Stores a boolean, number, string or string set; null removes the key. */
    @SuppressWarnings("unchecked")
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Double) {
            // SharedPreferences has no double type, so precision is lost: 0.1 reads back as
            // 0.10000000149011612.
            editor.putFloat(key, ((Double) value).floatValue());
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Set) {
            // The cast is unchecked, so the elements are not verified to be strings here.
            editor.putStringSet(key, (Set<String>) value);
        } else {
            throw new IllegalArgumentException("Cannot store a " + value.getClass().getName() + " under " + key);
        }
        // apply() writes to disk in the background, but the new value is visible to get at once.
        editor.apply();
    }

    /** The same as put(key, value). */
    public void set(String key, Object value) {
        put(key, value);
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) return type;
        if (type == boolean.class) return Boolean.class;
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == float.class) return Float.class;
        if (type == double.class) return Double.class;
        // Other primitives such as char, byte or short stay primitive, so they never match
        // isInstance and read as the default.
        return type;
    }
}
