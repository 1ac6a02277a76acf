/**
 * Stand-in for Realm (io.realm), which no registry serves: an in-memory store of objects per class, shared by every
 * Realm instance of the process. Writes happen inside a transaction (one writer at a time); objects are copied into the
 * store, matched by their @PrimaryKey field; results stay live and tell their listeners after each commit.
 */
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmException;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

public class Realm implements Closeable {

    /**
     * All data lives only in this map for the life of the process; unlike Realm, nothing is
     * written to a file, so every run of the app starts empty.
     */
    static final Map<Class<?>, List<RealmModel>> store = new HashMap<>();
    private static final ReentrantLock writeLock = new ReentrantLock();
    private static final Set<Class<?>> touched = new HashSet<>();
    private static Map<Class<?>, List<RealmModel>> snapshot;
    private static final List<WeakReference<RealmResults<?>>> liveResults = new ArrayList<>();
    private static final ThreadLocal<Realm> threadRealm = new ThreadLocal<>();

    private int refCount;
    private boolean closed;

    /**
     * Does nothing here, and no call to init is needed first, unlike Realm, whose
     * getDefaultInstance throws until init has set up a default configuration.
     */
    public static void init(Context context) {
    }

    public static Realm getDefaultInstance() {
        Realm realm = threadRealm.get();
        if (realm == null) {
            realm = new Realm();
            threadRealm.set(realm);
        }
        realm.refCount++;
        return realm;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(clazz);
    }

    public void beginTransaction() {
        checkOpen();
        writeLock.lock();
        synchronized (store) {
            snapshot = new HashMap<>();
            for (Map.Entry<Class<?>, List<RealmModel>> e : store.entrySet()) {
                snapshot.put(e.getKey(), new ArrayList<>(e.getValue()));
            }
        }
        touched.clear();
    }

    public void commitTransaction() {
        checkInTransaction();
        Set<Class<?>> changed = new HashSet<>(touched);
        touched.clear();
        snapshot = null;
        writeLock.unlock();
        List<RealmResults<?>> toNotify = new ArrayList<>();
        synchronized (liveResults) {
            for (Iterator<WeakReference<RealmResults<?>>> it = liveResults.iterator(); it.hasNext(); ) {
                RealmResults<?> results = it.next().get();
                if (results == null) {
                    it.remove();
                } else if (changed.contains(results.query.clazz)) {
                    toNotify.add(results);
                }
            }
        }
        // Listeners run synchronously on the committing thread, after the write lock is released;
        // Realm instead delivers change notifications later, through the looper of each listening
        // thread.
        for (RealmResults<?> results : toNotify) {
            results.changed();
        }
    }

    public <E extends RealmModel> E copyToRealm(E object) {
        checkOpen();
        return put(object, false);
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkOpen();
        if (primaryKey(object.getClass()) == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        }
        return put(object, true);
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> managed = new ArrayList<>();
        for (E object : objects) {
            managed.add(copyToRealmOrUpdate(object));
        }
        return managed;
    }

    public void delete(Class<? extends RealmModel> clazz) {
        checkOpen();
        checkInTransaction();
        synchronized (store) {
            List<RealmModel> table = store.remove(clazz);
            if (table != null) {
                for (RealmModel m : table) {
                    if (m instanceof RealmObject) {
                        ((RealmObject) m).deleted = true;
                    }
                }
            }
        }
        touched.add(clazz);
    }

    @Override
    public void close() {
        if (closed) {
            return;
        }
        if (--refCount <= 0) {
            closed = true;
            if (threadRealm.get() == this) {
                threadRealm.remove();
            }
        }
    }

    public boolean isClosed() {
        return closed;
    }

    /**
     * Only closing is checked here; Realm also throws when an instance is used from a thread other
     * than the one that opened it, which this stub allows.
     */
    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    static void checkInTransaction() {
        if (!writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    static void register(RealmResults<?> results) {
        synchronized (liveResults) {
            liveResults.add(new WeakReference<RealmResults<?>>(results));
        }
    }

    @SuppressWarnings("unchecked")
    private static <E extends RealmModel> E put(E object, boolean update) {
        checkInTransaction();
        Class<?> clazz = object.getClass();
        Field pk = primaryKey(clazz);
        synchronized (store) {
            List<RealmModel> table = store.get(clazz);
            if (table == null) {
                table = new ArrayList<>();
                store.put(clazz, table);
            }
            touched.add(clazz);
            if (pk != null) {
                Object key = fieldValue(object, pk);
                for (RealmModel m : table) {
                    Object k = fieldValue(m, pk);
                    if (key == null ? k == null : key.equals(k)) {
                        if (!update) {
                            throw new RealmException("Primary key value already exists: " + key);
                        }
                        copyFields(object, m);
                        return (E) m;
                    }
                }
            }
            E copy = (E) newInstance(clazz);
            copyFields(object, copy);
            if (copy instanceof RealmObject) {
                ((RealmObject) copy).managed = true;
            }
            table.add(copy);
            return copy;
        }
    }

    static void deleteObject(RealmObject object) {
        if (!object.managed) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        checkInTransaction();
        synchronized (store) {
            List<RealmModel> table = store.get(object.getClass());
            if (table != null) {
                for (Iterator<RealmModel> it = table.iterator(); it.hasNext(); ) {
                    if (it.next() == object) {
                        it.remove();
                    }
                }
            }
        }
        object.deleted = true;
        touched.add(object.getClass());
    }

    private static Object newInstance(Class<?> clazz) {
        try {
            Constructor<?> c = clazz.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (Exception e) {
            throw new RealmException("Could not create an instance of " + clazz.getName(), e);
        }
    }

    /**
     * A shallow copy: referenced objects and lists stay shared with the caller's object instead of
     * being copied and managed one by one, as Realm does for the whole object graph.
     */
    private static void copyFields(Object from, Object to) {
        for (Class<?> c = from.getClass(); c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers())) {
                    continue;
                }
                f.setAccessible(true);
                try {
                    f.set(to, f.get(from));
                } catch (IllegalAccessException e) {
                    throw new RealmException("Could not copy " + f.getName(), e);
                }
            }
        }
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Class<?> c = clazz; c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(PrimaryKey.class)) {
                    return f;
                }
            }
        }
        return null;
    }

    static Field field(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in " + clazz.getSimpleName());
    }

    static Object fieldValue(Object object, Field f) {
        f.setAccessible(true);
        try {
            return f.get(object);
        } catch (IllegalAccessException e) {
            throw new RealmException("Could not read " + f.getName(), e);
        }
    }
}
