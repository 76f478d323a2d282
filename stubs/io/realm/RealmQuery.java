package io.realm;

import java.lang.reflect.Field;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

/** Stand-in for Realm's query: each condition filters the objects at once, by field name. */
public class RealmQuery<T> {
    private final List<T> objects;

    RealmQuery(List<T> objects) {
        this.objects = objects;
    }

    private static String valueOf(Object object, String fieldName) {
        try {
            Field field = object.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            Object value = field.get(object);
            return value == null ? null : String.valueOf(value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(fieldName, e);
        }
    }

    private RealmQuery<T> keep(Predicate<T> condition) {
        objects.removeIf(condition.negate());
        return this;
    }

    public RealmQuery<T> equalTo(String fieldName, Object value) {
        // Matches on string forms, so an Integer 7 equals a field holding "7"; Realm compares
        // typed values.
        return keep(o -> String.valueOf(value).equals(valueOf(o, fieldName)));
    }

    public RealmQuery<T> in(String fieldName, List<String> values) {
        return keep(o -> values.contains(valueOf(o, fieldName)));
    }

    public RealmQuery<T> contains(String fieldName, String value) {
        // Ignores case, unlike Realm's two-argument contains, which is case-sensitive.
        String lower = value.toLowerCase(Locale.ROOT);
        return keep(o -> {
            String fieldValue = valueOf(o, fieldName);
            return fieldValue != null && fieldValue.toLowerCase(Locale.ROOT).contains(lower);
        });
    }

    public RealmQuery<T> sort(String fieldName, boolean ascending) {
        Comparator<T> order = Comparator.comparing(o -> String.valueOf(valueOf(o, fieldName)), String.CASE_INSENSITIVE_ORDER);
        objects.sort(ascending ? order : order.reversed());
        return this;
    }

    public long count() {
        return objects.size();
    }

    public RealmResults<T> findAll() {
        return new RealmResults<>(objects);
    }
}
