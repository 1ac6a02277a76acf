/*
 * Maps the HotWordBean model onto a Realm table whose only column, name, is an indexed primary key
 * that may be null. Schema setup builds the expected table layout and resolves the column index
 * into HotWordBeanColumnInfo, which each proxy then uses to read its row through proxyState. The
 * static helpers turn JSON objects, JSON streams, standalone objects or iterators into managed
 * rows. Each helper looks up an existing row by name first. An identity map records the result for
 * each source object, so an object met twice in one operation is handled once.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.evmetro.znj.search.model.HotWordBean;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The proxy of the HotWordBean model.
 */
@SuppressWarnings("all")
public class HotWordBeanRealmProxy extends HotWordBean implements RealmObjectProxy, HotWordBeanRealmProxyInterface {
    /**
     * Built once when the class loads, so every Realm that asks for the expected schema gets the
     * same description.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Unmodifiable, so callers cannot change the field list shared by all Realms.
     */
    private static final List<String> FIELD_NAMES = Collections.unmodifiableList(new ArrayList(1) {
        {
            add("name");
        }
    });
    private HotWordBeanColumnInfo columnInfo;
    private ProxyState<HotWordBean> proxyState;

    /**
     * Holds the native column index of name, looked up once per schema, so that getters and
     * lookups avoid resolving the column by its string name on each access.
     */
    static final class HotWordBeanColumnInfo extends ColumnInfo {
        long nameIndex;

        HotWordBeanColumnInfo(OsSchemaInfo osSchemaInfo) {
            // One column to track, matching the single persisted property.
            super(1);
            OsObjectSchemaInfo objectSchemaInfo = osSchemaInfo.getObjectSchemaInfo("HotWordBean");
            this.nameIndex = addColumnDetails("name", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean); the second copy call transfers nameIndex, which
         * the superclass constructor does not know about.
         */
        HotWordBeanColumnInfo(ColumnInfo columnInfo, boolean mutable) {
            super(columnInfo, mutable);
            copy(columnInfo, this);
        }

        @Override // io.realm.internal.ColumnInfo
        protected final ColumnInfo copy(boolean mutable) {
            return new HotWordBeanColumnInfo(this, mutable);
        }

        @Override // io.realm.internal.ColumnInfo
        protected final void copy(ColumnInfo columnInfo, ColumnInfo columnInfo2) {
            HotWordBeanColumnInfo hotWordBeanColumnInfo = (HotWordBeanColumnInfo) columnInfo;
            HotWordBeanColumnInfo hotWordBeanColumnInfo2 = (HotWordBeanColumnInfo) columnInfo2;
            hotWordBeanColumnInfo2.nameIndex = hotWordBeanColumnInfo.nameIndex;
        }
    }

    HotWordBeanRealmProxy() {
        // After this, realmSet$name no longer ignores calls and throws instead, because the
        // primary key is fixed once the object exists.
        this.proxyState.setConstructionFinished();
    }

    @Override // io.realm.internal.RealmObjectProxy
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        BaseRealm.RealmObjectContext realmObjectContext = BaseRealm.objectContext.get();
        this.columnInfo = (HotWordBeanColumnInfo) realmObjectContext.getColumnInfo();
        this.proxyState = new ProxyState<>(this);
        this.proxyState.setRealm$realm(realmObjectContext.getRealm());
        this.proxyState.setRow$realm(realmObjectContext.getRow());
        this.proxyState.setAcceptDefaultValue$realm(realmObjectContext.getAcceptDefaultValue());
        this.proxyState.setExcludeFields$realm(realmObjectContext.getExcludeFields());
    }

    @Override // com.evmetro.znj.search.model.HotWordBean, io.realm.HotWordBeanRealmProxyInterface
    public String realmGet$name() {
        // Validates the Realm, such as not closed and on the right thread, before touching the
        // native row.
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.nameIndex);
    }

    @Override // com.evmetro.znj.search.model.HotWordBean, io.realm.HotWordBeanRealmProxyInterface
    public void realmSet$name(String str) {
        // While the object is still under construction the call returns without writing anything,
        // because the row was already created with its primary key.
        if (!this.proxyState.isUnderConstruction()) {
            this.proxyState.getRealm$realm().checkIfValid();
            throw new RealmException("Primary key field 'name' cannot be changed after object was created.");
        }
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Describes one persisted property and no computed ones.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("HotWordBean", 1, 0);
        // The flags mark name as primary key and indexed and not required, which is why null is an
        // accepted key value throughout this class.
        builder.addPersistedProperty("name", RealmFieldType.STRING, true, true, false);
        return builder.build();
    }

    public static HotWordBeanColumnInfo createColumnInfo(OsSchemaInfo osSchemaInfo) {
        return new HotWordBeanColumnInfo(osSchemaInfo);
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static String getSimpleClassName() {
        return "HotWordBean";
    }

    /**
     * With update true, an existing row with the same name is returned as a proxy; the model has
     * no other column, so there is nothing further to write. Otherwise a new row is created, and a
     * duplicate key is left to createObjectInternal. For example, {"name":"abc"} with update true
     * and a row "abc" already present returns a proxy for that row.
     */
    public static HotWordBean createOrUpdateUsingJsonObject(Realm realm, JSONObject jSONObject, boolean update) throws JSONException {
        if (update) {
            Table table = realm.getTable(HotWordBean.class);
            long nameIndex = ((HotWordBeanColumnInfo) realm.getSchema().getColumnInfo(HotWordBean.class)).nameIndex;
            // A JSON null key is matched with findFirstNull, because a string search cannot match
            // a null cell; -1 means no row was found.
            long findFirstNull = jSONObject.isNull("name") ? table.findFirstNull(nameIndex) : table.findFirstString(nameIndex, jSONObject.getString("name"));
            if (findFirstNull != -1) {
                BaseRealm.RealmObjectContext realmObjectContext = BaseRealm.objectContext.get();
                try {
                    // The context is set only for the constructor call and cleared in finally, so
                    // a later proxy on this thread never picks up a stale row.
                    realmObjectContext.set(realm, table.getUncheckedRow(findFirstNull), realm.getSchema().getColumnInfo(HotWordBean.class), false, Collections.emptyList());
                    return new HotWordBeanRealmProxy();
                } finally {
                    realmObjectContext.clear();
                }
            }
        }
        // has() is true even when the value is JSON null, so {"name":null} passes this check and
        // creates a row keyed by null.
        if (!jSONObject.has("name")) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'name'.");
        }
        return (HotWordBeanRealmProxy) realm.createObjectInternal(HotWordBean.class, jSONObject.isNull("name") ? null : jSONObject.getString("name"), true, Collections.emptyList());
    }

    @TargetApi(11)
    public static HotWordBean createUsingJsonStream(Realm realm, JsonReader jsonReader) throws IOException {
        HotWordBean hotWordBean = new HotWordBean();
        HotWordBeanRealmProxyInterface hotWordBeanRealmProxyInterface = (HotWordBeanRealmProxyInterface) hotWordBean;
        boolean jsonHasPrimaryKey = false;
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            if (jsonReader.nextName().equals("name")) {
                if (jsonReader.peek() != JsonToken.NULL) {
                    hotWordBeanRealmProxyInterface.realmSet$name(jsonReader.nextString());
                } else {
                    // The null token must still be consumed, or the reader would stay on it and
                    // the next nextName call would fail.
                    jsonReader.skipValue();
                    hotWordBeanRealmProxyInterface.realmSet$name(null);
                }
                // Set for a null value too, so an explicit null counts as a present key while a
                // missing key is rejected below.
                jsonHasPrimaryKey = true;
            } else {
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        if (jsonHasPrimaryKey) {
            return realm.copyToRealm(hotWordBean);
        }
        throw new IllegalArgumentException("JSON object doesn't have the primary key field 'name'.");
    }

    /**
     * A managed object on the same thread and same Realm file is returned unchanged. One from
     * another file on this thread is copied. One from another thread is rejected. With update true
     * and a row already holding the same name, that row's proxy is returned; with no such row, the
     * object is copied as new.
     */
    public static HotWordBean copyOrUpdate(Realm realm, HotWordBean hotWordBean, boolean update, Map<RealmModel, RealmObjectProxy> map) {
        if ((hotWordBean instanceof RealmObjectProxy) && ((RealmObjectProxy) hotWordBean).realmGet$proxyState().getRealm$realm() != null) {
            BaseRealm otherRealm = ((RealmObjectProxy) hotWordBean).realmGet$proxyState().getRealm$realm();
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.getPath().equals(realm.getPath())) {
                return hotWordBean;
            }
        }
        BaseRealm.RealmObjectContext realmObjectContext = BaseRealm.objectContext.get();
        // Reuses the result already produced for this source object in the same operation, which
        // keeps shared references from being copied twice.
        RealmObjectProxy realmObjectProxy = map.get(hotWordBean);
        if (realmObjectProxy != null) {
            return (HotWordBean) realmObjectProxy;
        }
        HotWordBeanRealmProxy hotWordBeanRealmProxy = null;
        if (update) {
            Table table = realm.getTable(HotWordBean.class);
            long nameIndex = ((HotWordBeanColumnInfo) realm.getSchema().getColumnInfo(HotWordBean.class)).nameIndex;
            String name = ((HotWordBeanRealmProxyInterface) hotWordBean).realmGet$name();
            long findFirstNull = name == null ? table.findFirstNull(nameIndex) : table.findFirstString(nameIndex, name);
            if (findFirstNull != -1) {
                try {
                    realmObjectContext.set(realm, table.getUncheckedRow(findFirstNull), realm.getSchema().getColumnInfo(HotWordBean.class), false, Collections.emptyList());
                    HotWordBeanRealmProxy hotWordBeanRealmProxy2 = new HotWordBeanRealmProxy();
                    map.put(hotWordBean, hotWordBeanRealmProxy2);
                    // Cleared on both the normal and the exception path, so the thread-local
                    // context never outlives this proxy construction.
                    realmObjectContext.clear();
                    hotWordBeanRealmProxy = hotWordBeanRealmProxy2;
                } catch (Throwable throwable) {
                    realmObjectContext.clear();
                    throw throwable;
                }
            } else {
                // No matching row exists, so the object falls through to a plain copy below.
                update = false;
            }
        }
        return update ? update(realm, hotWordBeanRealmProxy, hotWordBean, map) : copy(realm, hotWordBean, update, map);
    }

    /**
     * Creates the row with the source's name as primary key, passing false for accepting default
     * values, and records it in the map before returning, so later references to the same source
     * resolve to this row.
     */
    public static HotWordBean copy(Realm realm, HotWordBean hotWordBean, boolean update, Map<RealmModel, RealmObjectProxy> map) {
        RealmObjectProxy realmObjectProxy = map.get(hotWordBean);
        if (realmObjectProxy != null) {
            return (HotWordBean) realmObjectProxy;
        }
        HotWordBean hotWordBean2 = (HotWordBean) realm.createObjectInternal(HotWordBean.class, ((HotWordBeanRealmProxyInterface) hotWordBean).realmGet$name(), false, Collections.emptyList());
        map.put(hotWordBean, (RealmObjectProxy) hotWordBean2);
        HotWordBeanRealmProxyInterface hotWordBeanRealmProxyInterface2 = (HotWordBeanRealmProxyInterface) hotWordBean2;
        return hotWordBean2;
    }

    /**
     * Returns the native row index for the object. A managed object already in this Realm file
     * keeps its row. Otherwise a new row is created, and an existing row with the same name raises
     * a duplicate primary key error instead of being reused.
     */
    public static long insert(Realm realm, HotWordBean hotWordBean, Map<RealmModel, Long> map) {
        if ((hotWordBean instanceof RealmObjectProxy) && ((RealmObjectProxy) hotWordBean).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) hotWordBean).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) hotWordBean).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(HotWordBean.class);
        long nativePtr = table.getNativePtr();
        HotWordBeanColumnInfo hotWordBeanColumnInfo = (HotWordBeanColumnInfo) realm.getSchema().getColumnInfo(HotWordBean.class);
        long nameIndex = hotWordBeanColumnInfo.nameIndex;
        HotWordBeanRealmProxyInterface hotWordBeanRealmProxyInterface = (HotWordBeanRealmProxyInterface) hotWordBean;
        String name = hotWordBeanRealmProxyInterface.realmGet$name();
        long nativeFindFirstNull = name == null ? Table.nativeFindFirstNull(nativePtr, nameIndex) : Table.nativeFindFirstString(nativePtr, nameIndex, name);
        if (nativeFindFirstNull == -1) {
            nativeFindFirstNull = OsObject.createRowWithPrimaryKey(table, nameIndex, name);
        } else {
            Table.throwDuplicatePrimaryKeyException(name);
        }
        map.put(hotWordBean, Long.valueOf(nativeFindFirstNull));
        return nativeFindFirstNull;
    }

    /**
     * Resolves the table, native pointer and column index once for the whole batch. Objects
     * already in the map are skipped, so the same instance appearing twice is inserted once. Two
     * distinct objects with the same name still hit the duplicate-key error on the second.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> it, Map<RealmModel, Long> map) {
        Table table = realm.getTable(HotWordBean.class);
        long nativePtr = table.getNativePtr();
        HotWordBeanColumnInfo hotWordBeanColumnInfo = (HotWordBeanColumnInfo) realm.getSchema().getColumnInfo(HotWordBean.class);
        long nameIndex = hotWordBeanColumnInfo.nameIndex;
        while (it.hasNext()) {
            HotWordBean hotWordBean = (HotWordBean) it.next();
            if (!map.containsKey(hotWordBean)) {
                if ((hotWordBean instanceof RealmObjectProxy) && ((RealmObjectProxy) hotWordBean).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) hotWordBean).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    map.put(hotWordBean, Long.valueOf(((RealmObjectProxy) hotWordBean).realmGet$proxyState().getRow$realm().getIndex()));
                } else {
                    String name = ((HotWordBeanRealmProxyInterface) hotWordBean).realmGet$name();
                    long nativeFindFirstNull = name == null ? Table.nativeFindFirstNull(nativePtr, nameIndex) : Table.nativeFindFirstString(nativePtr, nameIndex, name);
                    if (nativeFindFirstNull == -1) {
                        nativeFindFirstNull = OsObject.createRowWithPrimaryKey(table, nameIndex, name);
                    } else {
                        Table.throwDuplicatePrimaryKeyException(name);
                    }
                    map.put(hotWordBean, Long.valueOf(nativeFindFirstNull));
                }
            }
        }
    }

    /**
     * Like insert, but an existing row with the same name is reused instead of raising an error.
     * Since name is the only column, reusing the row changes nothing in it.
     */
    public static long insertOrUpdate(Realm realm, HotWordBean hotWordBean, Map<RealmModel, Long> map) {
        if ((hotWordBean instanceof RealmObjectProxy) && ((RealmObjectProxy) hotWordBean).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) hotWordBean).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) hotWordBean).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(HotWordBean.class);
        long nativePtr = table.getNativePtr();
        HotWordBeanColumnInfo hotWordBeanColumnInfo = (HotWordBeanColumnInfo) realm.getSchema().getColumnInfo(HotWordBean.class);
        long nameIndex = hotWordBeanColumnInfo.nameIndex;
        HotWordBeanRealmProxyInterface hotWordBeanRealmProxyInterface = (HotWordBeanRealmProxyInterface) hotWordBean;
        String name = hotWordBeanRealmProxyInterface.realmGet$name();
        long nativeFindFirstNull = name == null ? Table.nativeFindFirstNull(nativePtr, nameIndex) : Table.nativeFindFirstString(nativePtr, nameIndex, name);
        if (nativeFindFirstNull == -1) {
            nativeFindFirstNull = OsObject.createRowWithPrimaryKey(table, nameIndex, name);
        }
        map.put(hotWordBean, Long.valueOf(nativeFindFirstNull));
        return nativeFindFirstNull;
    }

    /**
     * Batch form of insertOrUpdate: table details are resolved once, and each object not yet in
     * the map is either mapped to its own row or matched by name, creating a row only when none
     * matches.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> it, Map<RealmModel, Long> map) {
        Table table = realm.getTable(HotWordBean.class);
        long nativePtr = table.getNativePtr();
        HotWordBeanColumnInfo hotWordBeanColumnInfo = (HotWordBeanColumnInfo) realm.getSchema().getColumnInfo(HotWordBean.class);
        long nameIndex = hotWordBeanColumnInfo.nameIndex;
        while (it.hasNext()) {
            HotWordBean hotWordBean = (HotWordBean) it.next();
            if (!map.containsKey(hotWordBean)) {
                if ((hotWordBean instanceof RealmObjectProxy) && ((RealmObjectProxy) hotWordBean).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) hotWordBean).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    map.put(hotWordBean, Long.valueOf(((RealmObjectProxy) hotWordBean).realmGet$proxyState().getRow$realm().getIndex()));
                } else {
                    String name = ((HotWordBeanRealmProxyInterface) hotWordBean).realmGet$name();
                    long nativeFindFirstNull = name == null ? Table.nativeFindFirstNull(nativePtr, nameIndex) : Table.nativeFindFirstString(nativePtr, nameIndex, name);
                    if (nativeFindFirstNull == -1) {
                        nativeFindFirstNull = OsObject.createRowWithPrimaryKey(table, nameIndex, name);
                    }
                    map.put(hotWordBean, Long.valueOf(nativeFindFirstNull));
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy up to maxDepth, returning null past that depth or for a null input.
     * The cache keeps one copy per source object together with the shallowest depth at which it
     * was reached.
     */
    public static HotWordBean createDetachedCopy(HotWordBean hotWordBean, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> map) {
        HotWordBean hotWordBean2;
        if (currentDepth > maxDepth || hotWordBean == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cacheData = map.get(hotWordBean);
        if (cacheData == null) {
            hotWordBean2 = new HotWordBean();
            map.put(hotWordBean, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, hotWordBean2));
        } else if (currentDepth >= cacheData.minDepth) {
            return (HotWordBean) cacheData.object;
        } else {
            HotWordBean hotWordBean3 = (HotWordBean) cacheData.object;
            // Reached at a shallower depth, e.g. cached at 2 and now at 1, so the copy is reused
            // and refilled, and the shallower depth is recorded.
            cacheData.minDepth = currentDepth;
            hotWordBean2 = hotWordBean3;
        }
        ((HotWordBeanRealmProxyInterface) hotWordBean2).realmSet$name(((HotWordBeanRealmProxyInterface) hotWordBean).realmGet$name());
        return hotWordBean2;
    }

    /**
     * Receives the managed target first and the source second, and returns the target; the primary
     * key is the only field, so there is nothing to copy across.
     */
    static HotWordBean update(Realm realm, HotWordBean hotWordBean, HotWordBean hotWordBean2, Map<RealmModel, RealmObjectProxy> map) {
        HotWordBeanRealmProxyInterface hotWordBeanRealmProxyInterface = (HotWordBeanRealmProxyInterface) hotWordBean;
        HotWordBeanRealmProxyInterface hotWordBeanRealmProxyInterface2 = (HotWordBeanRealmProxyInterface) hotWordBean2;
        return hotWordBean;
    }

    @Override // io.realm.internal.RealmObjectProxy
    public ProxyState<?> realmGet$proxyState() {
        return this.proxyState;
    }

    public String toString() {
        // Checked first, because reading name from a deleted or closed object would throw.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // For a row named abc the result is "HotWordBean = proxy[{name:abc}]"; a null name prints
        // as null.
        StringBuilder sb = new StringBuilder("HotWordBean = proxy[");
        sb.append("{name:");
        sb.append(realmGet$name() != null ? realmGet$name() : "null");
        sb.append("}");
        sb.append("]");
        return sb.toString();
    }

    /**
     * Hashes the Realm file path, table name and row index, the same three values equals compares,
     * so equal proxies get equal hashes. The 64-bit index is folded to an int by XOR-ing its high
     * and low halves.
     */
    public int hashCode() {
        String path = this.proxyState.getRealm$realm().getPath();
        String name = this.proxyState.getRow$realm().getTable().getName();
        long index = this.proxyState.getRow$realm().getIndex();
        return ((((527 + (path != null ? path.hashCode() : 0)) * 31) + (name != null ? name.hashCode() : 0)) * 31) + ((int) (index ^ (index >>> 32)));
    }

    /**
     * Two proxies are equal when they point at the same row index of the same table in the same
     * Realm file, whatever their field values.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        HotWordBeanRealmProxy hotWordBeanRealmProxy = (HotWordBeanRealmProxy) obj;
        String path = this.proxyState.getRealm$realm().getPath();
        String path2 = hotWordBeanRealmProxy.proxyState.getRealm$realm().getPath();
        if (path == null ? path2 != null : !path.equals(path2)) {
            return false;
        }
        String name = this.proxyState.getRow$realm().getTable().getName();
        String name2 = hotWordBeanRealmProxy.proxyState.getRow$realm().getTable().getName();
        if (name == null ? name2 != null : !name.equals(name2)) {
            return false;
        }
        return this.proxyState.getRow$realm().getIndex() == hotWordBeanRealmProxy.proxyState.getRow$realm().getIndex();
    }
}
