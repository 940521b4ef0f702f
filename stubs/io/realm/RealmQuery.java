// Stand-in for Realm's io.realm.RealmQuery (Realm Java 10): conditions on the named fields of one model class, an
// optional sort, and the finders. Realm's Android library needs its own native library, which does not load on the
// JVM; this runs the query over the in-memory table that io.realm.Realm keeps, and offers only the members called.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Predicate<Object>> conditions = new ArrayList<>();
    private Comparator<Object> order;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        Field field = Realm.field(clazz, fieldName);
        conditions.add(row -> Objects.equals(read(field, row), value));
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        Field field = Realm.field(clazz, fieldName);
        conditions.add(row -> Objects.equals(read(field, row), value));
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        Field field = Realm.field(clazz, fieldName);
        conditions.add(row -> {
            Object stored = read(field, row);
            return stored instanceof Number && value != null
                    ? ((Number) stored).longValue() == value.longValue() : stored == value;
        });
        return this;
    }

    public RealmQuery<E> contains(String fieldName, String value, Case casing) {
        if (value == null) {
            throw new IllegalArgumentException("Non-null 'value' required.");
        }
        Field field = Realm.field(clazz, fieldName);
        // Unlike Realm, which allows contains only on string fields and folds case only for
        // Latin-1 letters, this stub matches the text of any field and folds the case of every
        // letter.
        conditions.add(row -> {
            Object stored = read(field, row);
            if (stored == null) {
                return false;
            }
            return casing == Case.INSENSITIVE
                    ? stored.toString().toLowerCase(Locale.ROOT).contains(value.toLowerCase(Locale.ROOT))
                    : stored.toString().contains(value);
        });
        return this;
    }

    /** Nulls come first in ascending order; strings compare without regard to case first. */
    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        Field field = Realm.field(clazz, fieldName);
        Comparator<Object> ascending = (a, b) -> compare(read(field, a), read(field, b));
        order = sortOrder == Sort.DESCENDING ? ascending.reversed() : ascending;
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(this);
    }

    public E findFirst() {
        List<E> rows = evaluate();
        return rows.isEmpty() ? null : rows.get(0);
    }

    Realm getRealm() {
        return realm;
    }

    /** The matching rows, in table order unless a sort was given; the sort keeps ties in table order. */
    @SuppressWarnings("unchecked")
    List<E> evaluate() {
        List<E> rows = new ArrayList<>();
        synchronized (Realm.lock) {
            for (RealmModel row : Realm.table(clazz)) {
                boolean matches = true;
                for (Predicate<Object> condition : conditions) {
                    if (!condition.test(row)) {
                        matches = false;
                        break;
                    }
                }
                if (matches) {
                    rows.add((E) row);
                }
            }
            if (order != null) {
                Collections.sort(rows, order);
            }
        }
        return rows;
    }

    private static Object read(Field field, Object row) {
        try {
            return field.get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof String && b instanceof String) {
            int result = ((String) a).compareToIgnoreCase((String) b);
            return result != 0 ? result : ((String) a).compareTo((String) b);
        }
        return ((Comparable) a).compareTo(b);
    }
}
