/** Stand-in for Realm (io.realm), which no registry serves: a query over one class of the in-memory store. */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E extends RealmModel> {

    private interface Condition {
        boolean matches(Object object);
    }

    final Class<E> clazz;
    private final List<Condition> conditions = new ArrayList<>();

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equal(fieldName, value, true);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return equal(fieldName, value, true);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return equal(fieldName, value, true);
    }

    public RealmQuery<E> lessThan(String fieldName, int value) {
        final Field f = Realm.field(clazz, fieldName);
        final long limit = value;
        conditions.add(new Condition() {
            @Override
            public boolean matches(Object object) {
                return ((Number) Realm.fieldValue(object, f)).longValue() < limit;
            }
        });
        return this;
    }

    private RealmQuery<E> equal(String fieldName, final Object value, final boolean equal) {
        final Field f = Realm.field(clazz, fieldName);
        conditions.add(new Condition() {
            @Override
            public boolean matches(Object object) {
                Object v = Realm.fieldValue(object, f);
                boolean same;
                if (v instanceof Number && value instanceof Number) {
                    same = ((Number) v).longValue() == ((Number) value).longValue();
                } else {
                    same = value == null ? v == null : value.equals(v);
                }
                return same == equal;
            }
        });
        return this;
    }

    public RealmResults<E> findAll() {
        RealmResults<E> results = new RealmResults<>(this);
        results.load();
        Realm.register(results);
        return results;
    }

    public RealmResults<E> findAllAsync() {
        RealmResults<E> results = new RealmResults<>(this);
        Realm.register(results);
        results.loadAsync();
        return results;
    }

    /**
     * Unlike Realm, which hands back a managed proxy, this stub returns the very object held in
     * the store, so changes to it skip any transaction.
     */
    public E findFirst() {
        List<E> found = run();
        return found.isEmpty() ? null : found.get(0);
    }

    public long count() {
        return run().size();
    }

    @SuppressWarnings("unchecked")
    List<E> run() {
        List<E> found = new ArrayList<>();
        // Realm ties a query to the thread that opened its Realm and throws on any other thread;
        // this stub runs on any thread, under the store's lock.
        synchronized (Realm.store) {
            List<RealmModel> table = Realm.store.get(clazz);
            if (table != null) {
                for (RealmModel m : table) {
                    boolean ok = true;
                    for (Condition c : conditions) {
                        if (!c.matches(m)) {
                            ok = false;
                            break;
                        }
                    }
                    if (ok) {
                        found.add((E) m);
                    }
                }
            }
        }
        return found;
    }
}
