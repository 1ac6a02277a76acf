/**
 * Stand-in for Realm (io.realm), which no registry serves: the live answer of a query. After a commit that touches its
 * class it reads the store again (on its own thread's looper) and tells its listeners.
 */
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RealmResults<E extends RealmModel> extends AbstractList<E> {

    final RealmQuery<E> query;
    private volatile List<E> items = new ArrayList<>();
    private boolean loaded;
    private final Thread thread = Thread.currentThread();
    private final Handler handler;
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new CopyOnWriteArrayList<>();

    RealmResults(RealmQuery<E> query) {
        this.query = query;
        Looper looper = Looper.myLooper();
        handler = looper == null ? null : new Handler(looper);
    }

    void load() {
        items = query.run();
        loaded = true;
    }

    void loadAsync() {
        // Realm throws IllegalStateException for an async query on a thread with no looper; this
        // stub loads at once instead.
        if (handler == null) {
            load();
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                load();
                notifyListeners();
            }
        });
    }

    void changed() {
        if (Thread.currentThread() == thread) {
            load();
            if (handler != null && !listeners.isEmpty()) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyListeners();
                    }
                });
            }
        } else if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    load();
                    notifyListeners();
                }
            });
        } else {
            load();
        }
    }

    private void notifyListeners() {
        for (RealmChangeListener<RealmResults<E>> listener : listeners) {
            listener.onChange(this);
        }
    }

    @Override
    public E get(int location) {
        return items.get(location);
    }

    @Override
    public int size() {
        return items.size();
    }

    public E first() {
        if (items.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return items.get(0);
    }

    public boolean deleteAllFromRealm() {
        Realm.checkInTransaction();
        if (items.isEmpty()) {
            return false;
        }
        for (E item : new ArrayList<>(items)) {
            Realm.deleteObject((RealmObject) item);
        }
        items = new ArrayList<>();
        return true;
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        // Realm refuses a listener on a thread without a looper; this stub keeps it but, with no
        // handler, never calls it.
        listeners.add(listener);
    }

    public void removeAllChangeListeners() {
        listeners.clear();
    }
}
