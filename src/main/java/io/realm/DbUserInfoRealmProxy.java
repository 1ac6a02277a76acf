/*
 * Maps DbUserInfo objects to rows of a 23-column Realm table keyed by the int uid. Static methods
 * copy plain objects or JSON into managed rows, write batches straight into the table through
 * native calls, and detach rows back into plain objects. Instance getters and setters read and
 * write the bound row directly. Row positions come from uid lookups, and column positions come
 * from DbUserInfoColumnInfo, which is built from the schema this class also describes. Both places
 * here that construct a proxy first fill a thread-local object context, then construct, then clear
 * it; realm$injectObjectContext copies that context into proxyState.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.evmetro.znj.login.entity.DbUserInfo;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DbUserInfoRealmProxy extends DbUserInfo
  implements RealmObjectProxy, DbUserInfoRealmProxyInterface
{
  /**
   * Built once when the class loads. Static initializers run in text order, so this runs before
   * the static block below; that is safe because building the schema does not read FIELD_NAMES.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
  /**
   * Property names in schema order, filled and frozen by the static block. getFieldNames hands out
   * this one shared list.
   */
  private static final List<String> FIELD_NAMES;
  /**
   * Column positions in this proxy's table, taken from the object context when the proxy is bound
   * to its row. Every getter and setter finds its column through it.
   */
  private DbUserInfoColumnInfo columnInfo;
  /**
   * Links this proxy to its realm and row, and records whether construction has finished. The
   * setters check that flag to choose between default-value writes and checked writes on the row.
   */
  private ProxyState<DbUserInfo> proxyState;

  static
  {
    // The capacity of 23 matches the 23 properties. This order mirrors
    // createExpectedObjectSchemaInfo and the DbUserInfoColumnInfo constructor, and the three must
    // be kept in step when a property is added.
    ArrayList<String> fieldNames = new ArrayList<String>(23);
    fieldNames.add("uid");
    fieldNames.add("nickName");
    fieldNames.add("fullname");
    fieldNames.add("phone");
    fieldNames.add("email");
    fieldNames.add("headimg");
    fieldNames.add("gender");
    fieldNames.add("birthday");
    fieldNames.add("favourite");
    fieldNames.add("education");
    fieldNames.add("income");
    fieldNames.add("job");
    fieldNames.add("ismarried");
    fieldNames.add("forumIds");
    fieldNames.add("sqForumIds");
    fieldNames.add("isSystemAdmin");
    fieldNames.add("freeRefundTimes");
    fieldNames.add("freeRefundDateline");
    fieldNames.add("medalLevel");
    fieldNames.add("identityId");
    fieldNames.add("authenticationName");
    fieldNames.add("authenticationTime");
    fieldNames.add("hasSetPaypassword");
    // The list is wrapped as read-only so callers of getFieldNames cannot alter the shared copy.
    FIELD_NAMES = Collections.unmodifiableList(fieldNames);
  }

  /**
   * Expects proxyState to be already filled from the thread-local object context by the time this
   * body runs. Marking construction finished moves every setter off the default-value path and
   * onto checked writes to the row.
   */
  DbUserInfoRealmProxy()
  {
    this.proxyState.setConstructionFinished();
  }

  /**
   * Returns the schema built once at class load, so every call gets the same instance.
   */
  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo()
  {
    return expectedObjectSchemaInfo;
  }

  /**
   * Creates a new managed row for a plain source object, copies every field into it and returns
   * the managed proxy. A cache hit returns the proxy already made for the same source in the
   * current copy run, so a source reached twice still yields one row. The update flag is passed in
   * but not read here.
   */
  public static DbUserInfo copy(Realm realm, DbUserInfo newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache)
  {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null)
      return (DbUserInfo)cachedRealmObject;
    DbUserInfoRealmProxyInterface realmObjectSource = (DbUserInfoRealmProxyInterface)newObject;
    // The primary key is supplied when the row is created because realmSet$uid throws once
    // construction is finished. For example, a source with uid 42 gets a new row whose uid is
    // already 42, and uid is not copied again below.
    DbUserInfo realmObject = (DbUserInfo)realm.createObjectInternal(DbUserInfo.class, Integer.valueOf(realmObjectSource.realmGet$uid()), false, Collections.<String>emptyList());
    // Registered before the fields are copied, so any later lookup of the same source in this copy
    // run returns this proxy instead of creating a second row.
    cache.put(newObject, (RealmObjectProxy)realmObject);
    DbUserInfoRealmProxyInterface realmObjectCopy = (DbUserInfoRealmProxyInterface)realmObject;
    // The copy starts at nickName: uid was fixed at row creation, and its setter would refuse a
    // second assignment.
    realmObjectCopy.realmSet$nickName(realmObjectSource.realmGet$nickName());
    realmObjectCopy.realmSet$fullname(realmObjectSource.realmGet$fullname());
    realmObjectCopy.realmSet$phone(realmObjectSource.realmGet$phone());
    realmObjectCopy.realmSet$email(realmObjectSource.realmGet$email());
    realmObjectCopy.realmSet$headimg(realmObjectSource.realmGet$headimg());
    realmObjectCopy.realmSet$gender(realmObjectSource.realmGet$gender());
    realmObjectCopy.realmSet$birthday(realmObjectSource.realmGet$birthday());
    realmObjectCopy.realmSet$favourite(realmObjectSource.realmGet$favourite());
    realmObjectCopy.realmSet$education(realmObjectSource.realmGet$education());
    realmObjectCopy.realmSet$income(realmObjectSource.realmGet$income());
    realmObjectCopy.realmSet$job(realmObjectSource.realmGet$job());
    realmObjectCopy.realmSet$ismarried(realmObjectSource.realmGet$ismarried());
    realmObjectCopy.realmSet$forumIds(realmObjectSource.realmGet$forumIds());
    realmObjectCopy.realmSet$sqForumIds(realmObjectSource.realmGet$sqForumIds());
    realmObjectCopy.realmSet$isSystemAdmin(realmObjectSource.realmGet$isSystemAdmin());
    realmObjectCopy.realmSet$freeRefundTimes(realmObjectSource.realmGet$freeRefundTimes());
    realmObjectCopy.realmSet$freeRefundDateline(realmObjectSource.realmGet$freeRefundDateline());
    realmObjectCopy.realmSet$medalLevel(realmObjectSource.realmGet$medalLevel());
    realmObjectCopy.realmSet$identityId(realmObjectSource.realmGet$identityId());
    realmObjectCopy.realmSet$authenticationName(realmObjectSource.realmGet$authenticationName());
    realmObjectCopy.realmSet$authenticationTime(realmObjectSource.realmGet$authenticationTime());
    // Each managed setter writes straight to the new row, so the returned proxy reflects every
    // copied value.
    realmObjectCopy.realmSet$hasSetPaypassword(realmObjectSource.realmGet$hasSetPaypassword());
    return realmObject;
  }

  /**
   * Reads one JSON object into a fresh unmanaged DbUserInfo, then copies it into the realm. Keys
   * are matched by exact name, and unknown keys are skipped together with their values, so extra
   * input fields are accepted. A JSON null sets a nullable string to null but makes any int field
   * throw. A missing uid is only reported after the closing brace.
   */
  @TargetApi(11)
  public static DbUserInfo createUsingJsonStream(Realm realm, JsonReader reader)
    throws IOException
  {
    // A plain object, not a proxy, so nothing reaches the realm until copyToRealm at the end.
    DbUserInfo obj = new DbUserInfo();
    DbUserInfoRealmProxyInterface objProxy = (DbUserInfoRealmProxyInterface)obj;
    reader.beginObject();
    // Records whether uid appeared. Absent keys otherwise just leave the object's fields at their
    // initial values, which would hide a missing key.
    boolean jsonHasPrimaryKey = false;
    while (reader.hasNext())
    {
      String name = reader.nextName();
      if (name.equals("uid"))
      {
        // peek does not consume the token, so a null is skipped explicitly. This keeps the reader
        // positioned at the next name before the exception leaves.
        if (reader.peek() == JsonToken.NULL)
        {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'uid' to null.");
        }
        // nextInt also parses a numeric string. It throws when the value cannot be held exactly in
        // an int, for example 1.5 or a number above Integer.MAX_VALUE.
        objProxy.realmSet$uid(reader.nextInt());
        // Set only after a successful read, so a uid that fails to parse never counts as present.
        jsonHasPrimaryKey = true;
      }
      else if (name.equals("nickName"))
      {
        // Nullable string fields take null from a JSON null. nextString returns a number token in
        // its string form, so "income": 5000 stores the text 5000.
        if (reader.peek() != JsonToken.NULL)
          objProxy.realmSet$nickName(reader.nextString());
        else
        {
          reader.skipValue();
          objProxy.realmSet$nickName(null);
        }
      }
      else if (name.equals("fullname"))
      {
        if (reader.peek() != JsonToken.NULL)
          objProxy.realmSet$fullname(reader.nextString());
        else
        {
          reader.skipValue();
          objProxy.realmSet$fullname(null);
        }
      }
      else if (name.equals("phone"))
      {
        if (reader.peek() != JsonToken.NULL)
          objProxy.realmSet$phone(reader.nextString());
        else
        {
          reader.skipValue();
          objProxy.realmSet$phone(null);
        }
      }
      else if (name.equals("email"))
      {
        if (reader.peek() != JsonToken.NULL)
          objProxy.realmSet$email(reader.nextString());
        else
        {
          reader.skipValue();
          objProxy.realmSet$email(null);
        }
      }
      else if (name.equals("headimg"))
      {
        if (reader.peek() != JsonToken.NULL)
          objProxy.realmSet$headimg(reader.nextString());
        else
        {
          reader.skipValue();
          objProxy.realmSet$headimg(null);
        }
      }
      else if (name.equals("gender"))
      {
        // gender is a required int column, so a JSON null is rejected rather than turned into 0.
        if (reader.peek() == JsonToken.NULL)
        {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'gender' to null.");
        }
        objProxy.realmSet$gender(reader.nextInt());
      }
      else if (name.equals("birthday"))
      {
        // Same pattern as nickName: peek decides between reading the string and skipping a null.
        if (reader.peek() != JsonToken.NULL)
          objProxy.realmSet$birthday(reader.nextString());
        else
        {
          reader.skipValue();
          objProxy.realmSet$birthday(null);
        }
      }
      else if (name.equals("favourite"))
      {
        if (reader.peek() != JsonToken.NULL)
          objProxy.realmSet$favourite(reader.nextString());
        else
        {
          reader.skipValue();
          objProxy.realmSet$favourite(null);
        }
      }
      else if (name.equals("education"))
      {
        if (reader.peek() != JsonToken.NULL)
          objProxy.realmSet$education(reader.nextString());
        else
        {
          reader.skipValue();
          objProxy.realmSet$education(null);
        }
      }
      else if (name.equals("income"))
      {
        if (reader.peek() != JsonToken.NULL)
          objProxy.realmSet$income(reader.nextString());
        else
        {
          reader.skipValue();
          objProxy.realmSet$income(null);
        }
      }
      else if (name.equals("job"))
      {
        if (reader.peek() != JsonToken.NULL)
          objProxy.realmSet$job(reader.nextString());
        else
        {
          reader.skipValue();
          objProxy.realmSet$job(null);
        }
      }
      else if (name.equals("ismarried"))
      {
        if (reader.peek() != JsonToken.NULL)
          objProxy.realmSet$ismarried(reader.nextString());
        else
        {
          reader.skipValue();
          objProxy.realmSet$ismarried(null);
        }
      }
      else if (name.equals("forumIds"))
      {
        if (reader.peek() != JsonToken.NULL)
          objProxy.realmSet$forumIds(reader.nextString());
        else
        {
          reader.skipValue();
          objProxy.realmSet$forumIds(null);
        }
      }
      else if (name.equals("sqForumIds"))
      {
        if (reader.peek() != JsonToken.NULL)
          objProxy.realmSet$sqForumIds(reader.nextString());
        else
        {
          reader.skipValue();
          objProxy.realmSet$sqForumIds(null);
        }
      }
      else if (name.equals("isSystemAdmin"))
      {
        // isSystemAdmin and the int fields after it follow the gender rule: a null throws after
        // being skipped, and otherwise nextInt supplies the value.
        if (reader.peek() == JsonToken.NULL)
        {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'isSystemAdmin' to null.");
        }
        objProxy.realmSet$isSystemAdmin(reader.nextInt());
      }
      else if (name.equals("freeRefundTimes"))
      {
        if (reader.peek() == JsonToken.NULL)
        {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'freeRefundTimes' to null.");
        }
        objProxy.realmSet$freeRefundTimes(reader.nextInt());
      }
      else if (name.equals("freeRefundDateline"))
      {
        if (reader.peek() == JsonToken.NULL)
        {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'freeRefundDateline' to null.");
        }
        objProxy.realmSet$freeRefundDateline(reader.nextInt());
      }
      else if (name.equals("medalLevel"))
      {
        if (reader.peek() == JsonToken.NULL)
        {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'medalLevel' to null.");
        }
        objProxy.realmSet$medalLevel(reader.nextInt());
      }
      else if (name.equals("identityId"))
      {
        // identityId and authenticationName are nullable strings and take null like nickName.
        if (reader.peek() != JsonToken.NULL)
          objProxy.realmSet$identityId(reader.nextString());
        else
        {
          reader.skipValue();
          objProxy.realmSet$identityId(null);
        }
      }
      else if (name.equals("authenticationName"))
      {
        if (reader.peek() != JsonToken.NULL)
          objProxy.realmSet$authenticationName(reader.nextString());
        else
        {
          reader.skipValue();
          objProxy.realmSet$authenticationName(null);
        }
      }
      else if (name.equals("authenticationTime"))
      {
        if (reader.peek() == JsonToken.NULL)
        {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'authenticationTime' to null.");
        }
        objProxy.realmSet$authenticationTime(reader.nextInt());
      }
      else if (name.equals("hasSetPaypassword"))
      {
        if (reader.peek() == JsonToken.NULL)
        {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'hasSetPaypassword' to null.");
        }
        objProxy.realmSet$hasSetPaypassword(reader.nextInt());
      }
      else
        reader.skipValue();
    }
    // endObject needs every name's value to have been consumed. The skipValue calls for unknown
    // keys and null tokens make sure of that.
    reader.endObject();
    // Checked only after the whole object is read, so uid may appear anywhere among the keys.
    // Input without uid still has all its tokens consumed before this throws.
    if (!jsonHasPrimaryKey)
      throw new IllegalArgumentException("JSON object doesn't have the primary key field 'uid'.");
    // copyToRealm returns the managed copy keyed by the collected uid; the unmanaged obj is not
    // returned.
    return realm.copyToRealm(obj);
  }

  /**
   * Applies a JSONObject to a managed row. With update set, an existing row with the same uid is
   * reused; otherwise a new row is created. Only keys present in the JSON are written, so on
   * update any absent key keeps the stored value. Example: update true and {"uid":7,"phone":null}
   * against a stored uid 7 clears phone and leaves every other column as it was.
   */
  public static DbUserInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
    throws JSONException
  {
    // No fields are excluded when the new row is created.
    List<String> excludeFields = Collections.emptyList();
    DbUserInfoRealmProxy obj = null;
    if (update)
    {
      Table table = realm.getTable(DbUserInfo.class);
      long pkColumnIndex = ((DbUserInfoColumnInfo)realm.getSchema().getColumnInfo(DbUserInfo.class)).uidIndex;
      // -1 is the not-found value from findFirstLong. It is also kept when uid is null or missing,
      // which sends control to the creation branch.
      long rowIndex = -1L;
      // isNull is true both for a missing key and for an explicit null, so neither case runs a
      // lookup.
      if (!json.isNull("uid"))
        rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("uid"));
      if (rowIndex != -1L)
      {
        // The new proxy takes its realm, row and column info from this thread-local context. The
        // finally block clears it even if construction throws, so no later construction on this
        // thread inherits this row.
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try
        {
          // acceptDefaultValue is false because an existing row is being edited, not filled with
          // defaults.
          objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(DbUserInfo.class), false, Collections.<String>emptyList());
          obj = new DbUserInfoRealmProxy();
        }
        finally
        {
          objectContext.clear();
        }
      }
    }
    // Reached when update is false or when no stored row matched the uid.
    if (obj == null)
    {
      // A missing uid key is an error. An explicit null is allowed through and becomes a null
      // primary key.
      if (!json.has("uid"))
        throw new IllegalArgumentException("JSON object doesn't have the primary key field 'uid'.");
      if (json.isNull("uid"))
        obj = (DbUserInfoRealmProxy)realm.createObjectInternal(DbUserInfo.class, null, true, excludeFields);
      else
        obj = (DbUserInfoRealmProxy)realm.createObjectInternal(DbUserInfo.class, Integer.valueOf(json.getInt("uid")), true, excludeFields);
    }
    DbUserInfoRealmProxyInterface objProxy = (DbUserInfoRealmProxyInterface)obj;
    // Each nullable string is written only when its key is present, and an explicit null clears
    // the column. This is what keeps absent keys untouched on update.
    if (json.has("nickName"))
    {
      if (json.isNull("nickName"))
        objProxy.realmSet$nickName(null);
      else
        objProxy.realmSet$nickName(json.getString("nickName"));
    }
    if (json.has("fullname"))
    {
      if (json.isNull("fullname"))
        objProxy.realmSet$fullname(null);
      else
        objProxy.realmSet$fullname(json.getString("fullname"));
    }
    if (json.has("phone"))
    {
      if (json.isNull("phone"))
        objProxy.realmSet$phone(null);
      else
        objProxy.realmSet$phone(json.getString("phone"));
    }
    if (json.has("email"))
    {
      if (json.isNull("email"))
        objProxy.realmSet$email(null);
      else
        objProxy.realmSet$email(json.getString("email"));
    }
    if (json.has("headimg"))
    {
      if (json.isNull("headimg"))
        objProxy.realmSet$headimg(null);
      else
        objProxy.realmSet$headimg(json.getString("headimg"));
    }
    // Required int columns: a present-but-null value throws. By then the row exists and the
    // earlier keys in this method have already been written.
    if (json.has("gender"))
    {
      if (json.isNull("gender"))
        throw new IllegalArgumentException("Trying to set non-nullable field 'gender' to null.");
      // getInt converts a numeric string or a double, so "1" and 1.0 both store 1.
      objProxy.realmSet$gender(json.getInt("gender"));
    }
    // birthday through sqForumIds repeat the nickName pattern for nullable strings.
    if (json.has("birthday"))
    {
      if (json.isNull("birthday"))
        objProxy.realmSet$birthday(null);
      else
        objProxy.realmSet$birthday(json.getString("birthday"));
    }
    if (json.has("favourite"))
    {
      if (json.isNull("favourite"))
        objProxy.realmSet$favourite(null);
      else
        objProxy.realmSet$favourite(json.getString("favourite"));
    }
    if (json.has("education"))
    {
      if (json.isNull("education"))
        objProxy.realmSet$education(null);
      else
        objProxy.realmSet$education(json.getString("education"));
    }
    if (json.has("income"))
    {
      if (json.isNull("income"))
        objProxy.realmSet$income(null);
      else
        objProxy.realmSet$income(json.getString("income"));
    }
    if (json.has("job"))
    {
      if (json.isNull("job"))
        objProxy.realmSet$job(null);
      else
        objProxy.realmSet$job(json.getString("job"));
    }
    if (json.has("ismarried"))
    {
      if (json.isNull("ismarried"))
        objProxy.realmSet$ismarried(null);
      else
        objProxy.realmSet$ismarried(json.getString("ismarried"));
    }
    if (json.has("forumIds"))
    {
      if (json.isNull("forumIds"))
        objProxy.realmSet$forumIds(null);
      else
        objProxy.realmSet$forumIds(json.getString("forumIds"));
    }
    if (json.has("sqForumIds"))
    {
      if (json.isNull("sqForumIds"))
        objProxy.realmSet$sqForumIds(null);
      else
        objProxy.realmSet$sqForumIds(json.getString("sqForumIds"));
    }
    // isSystemAdmin, freeRefundTimes, freeRefundDateline and medalLevel repeat the gender rule for
    // required ints.
    if (json.has("isSystemAdmin"))
    {
      if (json.isNull("isSystemAdmin"))
        throw new IllegalArgumentException("Trying to set non-nullable field 'isSystemAdmin' to null.");
      objProxy.realmSet$isSystemAdmin(json.getInt("isSystemAdmin"));
    }
    if (json.has("freeRefundTimes"))
    {
      if (json.isNull("freeRefundTimes"))
        throw new IllegalArgumentException("Trying to set non-nullable field 'freeRefundTimes' to null.");
      objProxy.realmSet$freeRefundTimes(json.getInt("freeRefundTimes"));
    }
    if (json.has("freeRefundDateline"))
    {
      if (json.isNull("freeRefundDateline"))
        throw new IllegalArgumentException("Trying to set non-nullable field 'freeRefundDateline' to null.");
      objProxy.realmSet$freeRefundDateline(json.getInt("freeRefundDateline"));
    }
    if (json.has("medalLevel"))
    {
      if (json.isNull("medalLevel"))
        throw new IllegalArgumentException("Trying to set non-nullable field 'medalLevel' to null.");
      objProxy.realmSet$medalLevel(json.getInt("medalLevel"));
    }
    // identityId and authenticationName accept null like the other nullable strings.
    if (json.has("identityId"))
    {
      if (json.isNull("identityId"))
        objProxy.realmSet$identityId(null);
      else
        objProxy.realmSet$identityId(json.getString("identityId"));
    }
    if (json.has("authenticationName"))
    {
      if (json.isNull("authenticationName"))
        objProxy.realmSet$authenticationName(null);
      else
        objProxy.realmSet$authenticationName(json.getString("authenticationName"));
    }
    // authenticationTime and hasSetPaypassword are required ints and follow the gender rule.
    if (json.has("authenticationTime"))
    {
      if (json.isNull("authenticationTime"))
        throw new IllegalArgumentException("Trying to set non-nullable field 'authenticationTime' to null.");
      objProxy.realmSet$authenticationTime(json.getInt("authenticationTime"));
    }
    if (json.has("hasSetPaypassword"))
    {
      if (json.isNull("hasSetPaypassword"))
        throw new IllegalArgumentException("Trying to set non-nullable field 'hasSetPaypassword' to null.");
      objProxy.realmSet$hasSetPaypassword(json.getInt("hasSetPaypassword"));
    }
    // Returns the managed proxy, whether it wraps the found row or a newly created one.
    return obj;
  }

  /**
   * Writes a batch of objects straight into the table through native calls, without building
   * proxies. The table pointer and column info are fetched once for the whole batch. The cache
   * maps each source object to its row index, so repeats are skipped. An object already managed by
   * a realm at the same path contributes its existing row index and is not copied.
   */
  public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache)
  {
    Table table = realm.getTable(DbUserInfo.class);
    long tableNativePtr = table.getNativePtr();
    DbUserInfoColumnInfo columnInfo = (DbUserInfoColumnInfo)realm.getSchema().getColumnInfo(DbUserInfo.class);
    long pkColumnIndex = columnInfo.uidIndex;
    while (objects.hasNext())
    {
      DbUserInfo object = (DbUserInfo)objects.next();
      // The object was already written earlier in this batch, or by a caller sharing the same map.
      // Skipping it keeps one row per source object.
      if (cache.containsKey(object))
        continue;
      if ((object instanceof RealmObjectProxy))
      {
        RealmObjectProxy proxy = (RealmObjectProxy)object;
        // A realm at the same file path holds the same data, so the existing row is reused. A
        // managed object from a different path falls through and is copied like a plain one.
        if ((proxy.realmGet$proxyState().getRealm$realm() != null) && (proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())))
        {
          cache.put(object, Long.valueOf(proxy.realmGet$proxyState().getRow$realm().getIndex()));
          continue;
        }
      }
      DbUserInfoRealmProxyInterface objectProxy = (DbUserInfoRealmProxyInterface)object;
      // The uid is read first so an existing row with that key can be found before any write.
      Integer primaryKeyValue = objectProxy.realmGet$uid();
      long rowIndex;
      if (primaryKeyValue != null)
        rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, objectProxy.realmGet$uid());
      else
        rowIndex = -1L;
      // Plain insert refuses an existing uid: a match throws the duplicate-key exception before
      // any column is written, and a miss creates a row holding only the key. Example: two
      // different objects that both carry uid 5 throw on the second.
      if (rowIndex == -1L)
        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, objectProxy.realmGet$uid());
      else
        Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
      // Recorded before the columns are written, so the same instance met again later in the
      // iterator is skipped.
      cache.put(object, Long.valueOf(rowIndex));
      // Only non-null strings are written. The row was just created, so there is no old value to
      // clear, and a null source leaves the column as the new row holds it. The final false marks
      // each write as a normal value, not a default.
      String nickName = objectProxy.realmGet$nickName();
      if (nickName != null)
        Table.nativeSetString(tableNativePtr, columnInfo.nickNameIndex, rowIndex, nickName, false);
      String fullname = objectProxy.realmGet$fullname();
      if (fullname != null)
        Table.nativeSetString(tableNativePtr, columnInfo.fullnameIndex, rowIndex, fullname, false);
      String phone = objectProxy.realmGet$phone();
      if (phone != null)
        Table.nativeSetString(tableNativePtr, columnInfo.phoneIndex, rowIndex, phone, false);
      String email = objectProxy.realmGet$email();
      if (email != null)
        Table.nativeSetString(tableNativePtr, columnInfo.emailIndex, rowIndex, email, false);
      String headimg = objectProxy.realmGet$headimg();
      if (headimg != null)
        Table.nativeSetString(tableNativePtr, columnInfo.headimgIndex, rowIndex, headimg, false);
      // Required int columns are written in every case, since an int has no null state.
      Table.nativeSetLong(tableNativePtr, columnInfo.genderIndex, rowIndex, objectProxy.realmGet$gender(), false);
      String birthday = objectProxy.realmGet$birthday();
      if (birthday != null)
        Table.nativeSetString(tableNativePtr, columnInfo.birthdayIndex, rowIndex, birthday, false);
      String favourite = objectProxy.realmGet$favourite();
      if (favourite != null)
        Table.nativeSetString(tableNativePtr, columnInfo.favouriteIndex, rowIndex, favourite, false);
      String education = objectProxy.realmGet$education();
      if (education != null)
        Table.nativeSetString(tableNativePtr, columnInfo.educationIndex, rowIndex, education, false);
      String income = objectProxy.realmGet$income();
      if (income != null)
        Table.nativeSetString(tableNativePtr, columnInfo.incomeIndex, rowIndex, income, false);
      String job = objectProxy.realmGet$job();
      if (job != null)
        Table.nativeSetString(tableNativePtr, columnInfo.jobIndex, rowIndex, job, false);
      String ismarried = objectProxy.realmGet$ismarried();
      if (ismarried != null)
        Table.nativeSetString(tableNativePtr, columnInfo.ismarriedIndex, rowIndex, ismarried, false);
      String forumIds = objectProxy.realmGet$forumIds();
      if (forumIds != null)
        Table.nativeSetString(tableNativePtr, columnInfo.forumIdsIndex, rowIndex, forumIds, false);
      String sqForumIds = objectProxy.realmGet$sqForumIds();
      if (sqForumIds != null)
        Table.nativeSetString(tableNativePtr, columnInfo.sqForumIdsIndex, rowIndex, sqForumIds, false);
      // isSystemAdmin through medalLevel are required ints and are written in every case, like
      // gender.
      Table.nativeSetLong(tableNativePtr, columnInfo.isSystemAdminIndex, rowIndex, objectProxy.realmGet$isSystemAdmin(), false);
      Table.nativeSetLong(tableNativePtr, columnInfo.freeRefundTimesIndex, rowIndex, objectProxy.realmGet$freeRefundTimes(), false);
      Table.nativeSetLong(tableNativePtr, columnInfo.freeRefundDatelineIndex, rowIndex, objectProxy.realmGet$freeRefundDateline(), false);
      Table.nativeSetLong(tableNativePtr, columnInfo.medalLevelIndex, rowIndex, objectProxy.realmGet$medalLevel(), false);
      // identityId and authenticationName follow the same rule as the other strings: written only
      // when not null.
      String identityId = objectProxy.realmGet$identityId();
      if (identityId != null)
        Table.nativeSetString(tableNativePtr, columnInfo.identityIdIndex, rowIndex, identityId, false);
      String authenticationName = objectProxy.realmGet$authenticationName();
      if (authenticationName != null)
        Table.nativeSetString(tableNativePtr, columnInfo.authenticationNameIndex, rowIndex, authenticationName, false);
      // The last two ints are written in every case, which completes every column for this object.
      Table.nativeSetLong(tableNativePtr, columnInfo.authenticationTimeIndex, rowIndex, objectProxy.realmGet$authenticationTime(), false);
      Table.nativeSetLong(tableNativePtr, columnInfo.hasSetPaypasswordIndex, rowIndex, objectProxy.realmGet$hasSetPaypassword(), false);
    }
  }

  /**
   * Single-object form of insert, with the same duplicate-key rule, returning the row index. A
   * managed object from a realm at the same path returns its own row index and does not touch the
   * cache.
   */
  public static long insert(Realm realm, DbUserInfo object, Map<RealmModel, Long> cache)
  {
    if ((object instanceof RealmObjectProxy))
    {
      RealmObjectProxy proxy = (RealmObjectProxy)object;
      // Same file path means the object already lives in this realm, so its row index is the
      // answer.
      if ((proxy.realmGet$proxyState().getRealm$realm() != null) && (proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())))
        return proxy.realmGet$proxyState().getRow$realm().getIndex();
    }
    // The table and column info are fetched for each call here, unlike the batch form, which
    // fetches them once.
    Table table = realm.getTable(DbUserInfo.class);
    long tableNativePtr = table.getNativePtr();
    DbUserInfoColumnInfo columnInfo = (DbUserInfoColumnInfo)realm.getSchema().getColumnInfo(DbUserInfo.class);
    long pkColumnIndex = columnInfo.uidIndex;
    DbUserInfoRealmProxyInterface objectProxy = (DbUserInfoRealmProxyInterface)object;
    Integer primaryKeyValue = objectProxy.realmGet$uid();
    long rowIndex;
    if (primaryKeyValue != null)
      rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, objectProxy.realmGet$uid());
    else
      rowIndex = -1L;
    // A found uid throws. Otherwise a new row is created holding only the primary key, and the
    // columns below fill it.
    if (rowIndex == -1L)
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, objectProxy.realmGet$uid());
    else
      Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
    // Caching lets a caller that reuses the map skip this object on a later call.
    cache.put(object, Long.valueOf(rowIndex));
    // Null strings are not written because the row was just created and holds no older value to
    // clear.
    String nickName = objectProxy.realmGet$nickName();
    if (nickName != null)
      Table.nativeSetString(tableNativePtr, columnInfo.nickNameIndex, rowIndex, nickName, false);
    String fullname = objectProxy.realmGet$fullname();
    if (fullname != null)
      Table.nativeSetString(tableNativePtr, columnInfo.fullnameIndex, rowIndex, fullname, false);
    String phone = objectProxy.realmGet$phone();
    if (phone != null)
      Table.nativeSetString(tableNativePtr, columnInfo.phoneIndex, rowIndex, phone, false);
    String email = objectProxy.realmGet$email();
    if (email != null)
      Table.nativeSetString(tableNativePtr, columnInfo.emailIndex, rowIndex, email, false);
    String headimg = objectProxy.realmGet$headimg();
    if (headimg != null)
      Table.nativeSetString(tableNativePtr, columnInfo.headimgIndex, rowIndex, headimg, false);
    // Required ints are written in every case.
    Table.nativeSetLong(tableNativePtr, columnInfo.genderIndex, rowIndex, objectProxy.realmGet$gender(), false);
    String birthday = objectProxy.realmGet$birthday();
    if (birthday != null)
      Table.nativeSetString(tableNativePtr, columnInfo.birthdayIndex, rowIndex, birthday, false);
    String favourite = objectProxy.realmGet$favourite();
    if (favourite != null)
      Table.nativeSetString(tableNativePtr, columnInfo.favouriteIndex, rowIndex, favourite, false);
    String education = objectProxy.realmGet$education();
    if (education != null)
      Table.nativeSetString(tableNativePtr, columnInfo.educationIndex, rowIndex, education, false);
    String income = objectProxy.realmGet$income();
    if (income != null)
      Table.nativeSetString(tableNativePtr, columnInfo.incomeIndex, rowIndex, income, false);
    String job = objectProxy.realmGet$job();
    if (job != null)
      Table.nativeSetString(tableNativePtr, columnInfo.jobIndex, rowIndex, job, false);
    String ismarried = objectProxy.realmGet$ismarried();
    if (ismarried != null)
      Table.nativeSetString(tableNativePtr, columnInfo.ismarriedIndex, rowIndex, ismarried, false);
    String forumIds = objectProxy.realmGet$forumIds();
    if (forumIds != null)
      Table.nativeSetString(tableNativePtr, columnInfo.forumIdsIndex, rowIndex, forumIds, false);
    String sqForumIds = objectProxy.realmGet$sqForumIds();
    if (sqForumIds != null)
      Table.nativeSetString(tableNativePtr, columnInfo.sqForumIdsIndex, rowIndex, sqForumIds, false);
    Table.nativeSetLong(tableNativePtr, columnInfo.isSystemAdminIndex, rowIndex, objectProxy.realmGet$isSystemAdmin(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.freeRefundTimesIndex, rowIndex, objectProxy.realmGet$freeRefundTimes(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.freeRefundDatelineIndex, rowIndex, objectProxy.realmGet$freeRefundDateline(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.medalLevelIndex, rowIndex, objectProxy.realmGet$medalLevel(), false);
    String identityId = objectProxy.realmGet$identityId();
    if (identityId != null)
      Table.nativeSetString(tableNativePtr, columnInfo.identityIdIndex, rowIndex, identityId, false);
    String authenticationName = objectProxy.realmGet$authenticationName();
    if (authenticationName != null)
      Table.nativeSetString(tableNativePtr, columnInfo.authenticationNameIndex, rowIndex, authenticationName, false);
    Table.nativeSetLong(tableNativePtr, columnInfo.authenticationTimeIndex, rowIndex, objectProxy.realmGet$authenticationTime(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.hasSetPaypasswordIndex, rowIndex, objectProxy.realmGet$hasSetPaypassword(), false);
    // Index of the newly created row.
    return rowIndex;
  }

  /**
   * Batch upsert. It works like the batch insert, but a stored row with the same uid is
   * overwritten in place instead of rejected. Every column is written, including explicit nulls
   * for null strings, so the row ends up matching the source. The cache and same-realm shortcuts
   * behave as in insert.
   */
  public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache)
  {
    Table table = realm.getTable(DbUserInfo.class);
    long tableNativePtr = table.getNativePtr();
    DbUserInfoColumnInfo columnInfo = (DbUserInfoColumnInfo)realm.getSchema().getColumnInfo(DbUserInfo.class);
    long pkColumnIndex = columnInfo.uidIndex;
    while (objects.hasNext())
    {
      DbUserInfo object = (DbUserInfo)objects.next();
      // Already handled in this batch or by an earlier call sharing the map.
      if (cache.containsKey(object))
        continue;
      if ((object instanceof RealmObjectProxy))
      {
        RealmObjectProxy proxy = (RealmObjectProxy)object;
        // A managed object from this same file is recorded by its own row index and not rewritten.
        if ((proxy.realmGet$proxyState().getRealm$realm() != null) && (proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())))
        {
          cache.put(object, Long.valueOf(proxy.realmGet$proxyState().getRow$realm().getIndex()));
          continue;
        }
      }
      DbUserInfoRealmProxyInterface objectProxy = (DbUserInfoRealmProxyInterface)object;
      long rowIndex;
      // A found row is reused, and only a miss creates a new row with this key. Example: uid 9
      // stored with phone set, and a source with phone null, leaves phone null afterwards.
      if (Integer.valueOf(objectProxy.realmGet$uid()) != null)
        rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, objectProxy.realmGet$uid());
      else
        rowIndex = -1L;
      if (rowIndex == -1L)
        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, objectProxy.realmGet$uid());
      // Cached before the column writes, the same as in insert.
      cache.put(object, Long.valueOf(rowIndex));
      // Unlike insert, null strings are written as explicit nulls, because a reused row may still
      // hold an older value that must be cleared.
      String nickName = objectProxy.realmGet$nickName();
      if (nickName != null)
        Table.nativeSetString(tableNativePtr, columnInfo.nickNameIndex, rowIndex, nickName, false);
      else
        Table.nativeSetNull(tableNativePtr, columnInfo.nickNameIndex, rowIndex, false);
      String fullname = objectProxy.realmGet$fullname();
      if (fullname != null)
        Table.nativeSetString(tableNativePtr, columnInfo.fullnameIndex, rowIndex, fullname, false);
      else
        Table.nativeSetNull(tableNativePtr, columnInfo.fullnameIndex, rowIndex, false);
      String phone = objectProxy.realmGet$phone();
      if (phone != null)
        Table.nativeSetString(tableNativePtr, columnInfo.phoneIndex, rowIndex, phone, false);
      else
        Table.nativeSetNull(tableNativePtr, columnInfo.phoneIndex, rowIndex, false);
      String email = objectProxy.realmGet$email();
      if (email != null)
        Table.nativeSetString(tableNativePtr, columnInfo.emailIndex, rowIndex, email, false);
      else
        Table.nativeSetNull(tableNativePtr, columnInfo.emailIndex, rowIndex, false);
      String headimg = objectProxy.realmGet$headimg();
      if (headimg != null)
        Table.nativeSetString(tableNativePtr, columnInfo.headimgIndex, rowIndex, headimg, false);
      else
        Table.nativeSetNull(tableNativePtr, columnInfo.headimgIndex, rowIndex, false);
      // Ints overwrite the stored value in every case.
      Table.nativeSetLong(tableNativePtr, columnInfo.genderIndex, rowIndex, objectProxy.realmGet$gender(), false);
      String birthday = objectProxy.realmGet$birthday();
      if (birthday != null)
        Table.nativeSetString(tableNativePtr, columnInfo.birthdayIndex, rowIndex, birthday, false);
      else
        Table.nativeSetNull(tableNativePtr, columnInfo.birthdayIndex, rowIndex, false);
      String favourite = objectProxy.realmGet$favourite();
      if (favourite != null)
        Table.nativeSetString(tableNativePtr, columnInfo.favouriteIndex, rowIndex, favourite, false);
      else
        Table.nativeSetNull(tableNativePtr, columnInfo.favouriteIndex, rowIndex, false);
      String education = objectProxy.realmGet$education();
      if (education != null)
        Table.nativeSetString(tableNativePtr, columnInfo.educationIndex, rowIndex, education, false);
      else
        Table.nativeSetNull(tableNativePtr, columnInfo.educationIndex, rowIndex, false);
      String income = objectProxy.realmGet$income();
      if (income != null)
        Table.nativeSetString(tableNativePtr, columnInfo.incomeIndex, rowIndex, income, false);
      else
        Table.nativeSetNull(tableNativePtr, columnInfo.incomeIndex, rowIndex, false);
      String job = objectProxy.realmGet$job();
      if (job != null)
        Table.nativeSetString(tableNativePtr, columnInfo.jobIndex, rowIndex, job, false);
      else
        Table.nativeSetNull(tableNativePtr, columnInfo.jobIndex, rowIndex, false);
      String ismarried = objectProxy.realmGet$ismarried();
      if (ismarried != null)
        Table.nativeSetString(tableNativePtr, columnInfo.ismarriedIndex, rowIndex, ismarried, false);
      else
        Table.nativeSetNull(tableNativePtr, columnInfo.ismarriedIndex, rowIndex, false);
      String forumIds = objectProxy.realmGet$forumIds();
      if (forumIds != null)
        Table.nativeSetString(tableNativePtr, columnInfo.forumIdsIndex, rowIndex, forumIds, false);
      else
        Table.nativeSetNull(tableNativePtr, columnInfo.forumIdsIndex, rowIndex, false);
      String sqForumIds = objectProxy.realmGet$sqForumIds();
      if (sqForumIds != null)
        Table.nativeSetString(tableNativePtr, columnInfo.sqForumIdsIndex, rowIndex, sqForumIds, false);
      else
        Table.nativeSetNull(tableNativePtr, columnInfo.sqForumIdsIndex, rowIndex, false);
      // The required ints are overwritten whether the row was found or created.
      Table.nativeSetLong(tableNativePtr, columnInfo.isSystemAdminIndex, rowIndex, objectProxy.realmGet$isSystemAdmin(), false);
      Table.nativeSetLong(tableNativePtr, columnInfo.freeRefundTimesIndex, rowIndex, objectProxy.realmGet$freeRefundTimes(), false);
      Table.nativeSetLong(tableNativePtr, columnInfo.freeRefundDatelineIndex, rowIndex, objectProxy.realmGet$freeRefundDateline(), false);
      Table.nativeSetLong(tableNativePtr, columnInfo.medalLevelIndex, rowIndex, objectProxy.realmGet$medalLevel(), false);
      // identityId and authenticationName are cleared when null, like the other strings.
      String identityId = objectProxy.realmGet$identityId();
      if (identityId != null)
        Table.nativeSetString(tableNativePtr, columnInfo.identityIdIndex, rowIndex, identityId, false);
      else
        Table.nativeSetNull(tableNativePtr, columnInfo.identityIdIndex, rowIndex, false);
      String authenticationName = objectProxy.realmGet$authenticationName();
      if (authenticationName != null)
        Table.nativeSetString(tableNativePtr, columnInfo.authenticationNameIndex, rowIndex, authenticationName, false);
      else
        Table.nativeSetNull(tableNativePtr, columnInfo.authenticationNameIndex, rowIndex, false);
      // The last two ints finish the overwrite, so no column keeps a value from before this call.
      Table.nativeSetLong(tableNativePtr, columnInfo.authenticationTimeIndex, rowIndex, objectProxy.realmGet$authenticationTime(), false);
      Table.nativeSetLong(tableNativePtr, columnInfo.hasSetPaypasswordIndex, rowIndex, objectProxy.realmGet$hasSetPaypassword(), false);
    }
  }

  /**
   * Single-object upsert returning the row index. It reuses a row with the same uid and overwrites
   * every non-key column, including nulls.
   */
  public static long insertOrUpdate(Realm realm, DbUserInfo object, Map<RealmModel, Long> cache)
  {
    if ((object instanceof RealmObjectProxy))
    {
      RealmObjectProxy proxy = (RealmObjectProxy)object;
      // A managed object from the same file path already is the row, so nothing is written.
      if ((proxy.realmGet$proxyState().getRealm$realm() != null) && (proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())))
        return proxy.realmGet$proxyState().getRow$realm().getIndex();
    }
    Table table = realm.getTable(DbUserInfo.class);
    long tableNativePtr = table.getNativePtr();
    DbUserInfoColumnInfo columnInfo = (DbUserInfoColumnInfo)realm.getSchema().getColumnInfo(DbUserInfo.class);
    long pkColumnIndex = columnInfo.uidIndex;
    DbUserInfoRealmProxyInterface objectProxy = (DbUserInfoRealmProxyInterface)object;
    long rowIndex;
    // The search result decides between reusing a stored row and creating one.
    if (Integer.valueOf(objectProxy.realmGet$uid()) != null)
      rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, objectProxy.realmGet$uid());
    else
      rowIndex = -1L;
    // Only a miss creates a row; a found row is overwritten below.
    if (rowIndex == -1L)
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, objectProxy.realmGet$uid());
    // Cached so a caller reusing the map can skip this object later.
    cache.put(object, Long.valueOf(rowIndex));
    // Explicit nulls clear any value left in a reused row.
    String nickName = objectProxy.realmGet$nickName();
    if (nickName != null)
      Table.nativeSetString(tableNativePtr, columnInfo.nickNameIndex, rowIndex, nickName, false);
    else
      Table.nativeSetNull(tableNativePtr, columnInfo.nickNameIndex, rowIndex, false);
    String fullname = objectProxy.realmGet$fullname();
    if (fullname != null)
      Table.nativeSetString(tableNativePtr, columnInfo.fullnameIndex, rowIndex, fullname, false);
    else
      Table.nativeSetNull(tableNativePtr, columnInfo.fullnameIndex, rowIndex, false);
    String phone = objectProxy.realmGet$phone();
    if (phone != null)
      Table.nativeSetString(tableNativePtr, columnInfo.phoneIndex, rowIndex, phone, false);
    else
      Table.nativeSetNull(tableNativePtr, columnInfo.phoneIndex, rowIndex, false);
    String email = objectProxy.realmGet$email();
    if (email != null)
      Table.nativeSetString(tableNativePtr, columnInfo.emailIndex, rowIndex, email, false);
    else
      Table.nativeSetNull(tableNativePtr, columnInfo.emailIndex, rowIndex, false);
    String headimg = objectProxy.realmGet$headimg();
    if (headimg != null)
      Table.nativeSetString(tableNativePtr, columnInfo.headimgIndex, rowIndex, headimg, false);
    else
      Table.nativeSetNull(tableNativePtr, columnInfo.headimgIndex, rowIndex, false);
    // Required ints are overwritten in every case.
    Table.nativeSetLong(tableNativePtr, columnInfo.genderIndex, rowIndex, objectProxy.realmGet$gender(), false);
    String birthday = objectProxy.realmGet$birthday();
    if (birthday != null)
      Table.nativeSetString(tableNativePtr, columnInfo.birthdayIndex, rowIndex, birthday, false);
    else
      Table.nativeSetNull(tableNativePtr, columnInfo.birthdayIndex, rowIndex, false);
    String favourite = objectProxy.realmGet$favourite();
    if (favourite != null)
      Table.nativeSetString(tableNativePtr, columnInfo.favouriteIndex, rowIndex, favourite, false);
    else
      Table.nativeSetNull(tableNativePtr, columnInfo.favouriteIndex, rowIndex, false);
    String education = objectProxy.realmGet$education();
    if (education != null)
      Table.nativeSetString(tableNativePtr, columnInfo.educationIndex, rowIndex, education, false);
    else
      Table.nativeSetNull(tableNativePtr, columnInfo.educationIndex, rowIndex, false);
    String income = objectProxy.realmGet$income();
    if (income != null)
      Table.nativeSetString(tableNativePtr, columnInfo.incomeIndex, rowIndex, income, false);
    else
      Table.nativeSetNull(tableNativePtr, columnInfo.incomeIndex, rowIndex, false);
    String job = objectProxy.realmGet$job();
    if (job != null)
      Table.nativeSetString(tableNativePtr, columnInfo.jobIndex, rowIndex, job, false);
    else
      Table.nativeSetNull(tableNativePtr, columnInfo.jobIndex, rowIndex, false);
    String ismarried = objectProxy.realmGet$ismarried();
    if (ismarried != null)
      Table.nativeSetString(tableNativePtr, columnInfo.ismarriedIndex, rowIndex, ismarried, false);
    else
      Table.nativeSetNull(tableNativePtr, columnInfo.ismarriedIndex, rowIndex, false);
    String forumIds = objectProxy.realmGet$forumIds();
    if (forumIds != null)
      Table.nativeSetString(tableNativePtr, columnInfo.forumIdsIndex, rowIndex, forumIds, false);
    else
      Table.nativeSetNull(tableNativePtr, columnInfo.forumIdsIndex, rowIndex, false);
    String sqForumIds = objectProxy.realmGet$sqForumIds();
    if (sqForumIds != null)
      Table.nativeSetString(tableNativePtr, columnInfo.sqForumIdsIndex, rowIndex, sqForumIds, false);
    else
      Table.nativeSetNull(tableNativePtr, columnInfo.sqForumIdsIndex, rowIndex, false);
    // The four required ints in a row are written unconditionally.
    Table.nativeSetLong(tableNativePtr, columnInfo.isSystemAdminIndex, rowIndex, objectProxy.realmGet$isSystemAdmin(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.freeRefundTimesIndex, rowIndex, objectProxy.realmGet$freeRefundTimes(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.freeRefundDatelineIndex, rowIndex, objectProxy.realmGet$freeRefundDateline(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.medalLevelIndex, rowIndex, objectProxy.realmGet$medalLevel(), false);
    // The remaining strings follow the same clear-on-null rule.
    String identityId = objectProxy.realmGet$identityId();
    if (identityId != null)
      Table.nativeSetString(tableNativePtr, columnInfo.identityIdIndex, rowIndex, identityId, false);
    else
      Table.nativeSetNull(tableNativePtr, columnInfo.identityIdIndex, rowIndex, false);
    String authenticationName = objectProxy.realmGet$authenticationName();
    if (authenticationName != null)
      Table.nativeSetString(tableNativePtr, columnInfo.authenticationNameIndex, rowIndex, authenticationName, false);
    else
      Table.nativeSetNull(tableNativePtr, columnInfo.authenticationNameIndex, rowIndex, false);
    // The last two ints complete the overwrite.
    Table.nativeSetLong(tableNativePtr, columnInfo.authenticationTimeIndex, rowIndex, objectProxy.realmGet$authenticationTime(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.hasSetPaypasswordIndex, rowIndex, objectProxy.realmGet$hasSetPaypassword(), false);
    // Index of the reused or created row.
    return rowIndex;
  }

  /**
   * Entry point for copying an object into this realm. Objects already managed by this realm come
   * back unchanged, and objects managed on another thread are refused. Otherwise the object is
   * merged into the existing row when update is set and its uid is stored, or copied into a new
   * row. The cache ties each source object to its managed counterpart for the whole copy
   * operation.
   */
  public static DbUserInfo copyOrUpdate(Realm realm, DbUserInfo object, boolean update, Map<RealmModel, RealmObjectProxy> cache)
  {
    // Only managed objects carry a realm. A plain object, or a proxy with no realm, skips these
    // checks.
    if (((object instanceof RealmObjectProxy)) && (((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null))
    {
      BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
      // Checked before the path test, so an object from the same file opened on another thread is
      // still rejected.
      if (otherRealm.threadId != realm.threadId)
        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
      // Same file and same thread: the object is already managed here and is returned as is, with
      // no copy.
      if (otherRealm.getPath().equals(realm.getPath()))
        return object;
    }
    // Fetched before the cache lookup. It is only filled and used when an existing row is wrapped
    // below.
    BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    // A source already copied in this operation returns its earlier result.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null)
      return (DbUserInfo)cachedRealmObject;
    DbUserInfoRealmProxy realmObject = null;
    // Only update when a row with the same primary key already exists
    boolean canUpdate;
    if (update)
    {
      Table table = realm.getTable(DbUserInfo.class);
      long pkColumnIndex = ((DbUserInfoColumnInfo)realm.getSchema().getColumnInfo(DbUserInfo.class)).uidIndex;
      // Looks up the source's uid. A result of -1 means no such row, which leads to a plain copy
      // that creates it.
      long rowIndex = table.findFirstLong(pkColumnIndex, ((DbUserInfoRealmProxyInterface)object).realmGet$uid());
      if (rowIndex == -1L)
        canUpdate = false;
      else
      {
        try
        {
          // Fills the thread-local context so the constructor binds the proxy to the found row.
          // acceptDefaultValue is false because the row already exists.
          objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(DbUserInfo.class), false, Collections.<String>emptyList());
          realmObject = new DbUserInfoRealmProxy();
          // Cached before update runs, so this source maps to this row for the rest of the
          // operation.
          cache.put(object, (RealmObjectProxy)realmObject);
        }
        finally
        {
          // Cleared even when construction throws, so the context does not carry this row into a
          // later construction on this thread.
          objectContext.clear();
        }
        // Always true here, since this branch runs only when update is set.
        canUpdate = update;
      }
    }
    else
      canUpdate = update;
    // update overwrites the wrapped row's non-key fields, and copy creates a new row. Example:
    // update true with uid 3 stored goes to update; update true with uid 3 absent, or update
    // false, goes to copy, which creates the row for uid 3.
    if (canUpdate)
      return update(realm, realmObject, object, cache);
    return copy(realm, object, update, cache);
  }

  /**
   * Builds an unmanaged DbUserInfo holding the current value of every column, uid included, so it
   * no longer reads from the row. It returns null past maxDepth or for a null input. The cache
   * records each copy with the smallest depth it was reached at. A repeat visit at that depth or
   * deeper reuses the copy; a shallower visit refills the same instance and lowers the recorded
   * depth.
   */
  public static DbUserInfo createDetachedCopy(DbUserInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache)
  {
    // Example: maxDepth 0 copies the object reached at depth 0 but returns null when it is reached
    // at depth 1.
    if ((currentDepth > maxDepth) || (realmObject == null))
      return null;
    RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
    DbUserInfo unmanagedObject;
    if (cachedObject == null)
    {
      unmanagedObject = new DbUserInfo();
      // The depth is stored with the copy so later visits can compare against it.
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    }
    else
    {
      // Example: cached at minDepth 2 and now reached at depth 2 or 3, the existing copy is
      // returned; reached at depth 1, the same instance is refilled and 1 is recorded.
      if (currentDepth >= cachedObject.minDepth)
        return (DbUserInfo)cachedObject.object;
      unmanagedObject = (DbUserInfo)cachedObject.object;
      cachedObject.minDepth = currentDepth;
    }
    DbUserInfoRealmProxyInterface unmanagedCopy = (DbUserInfoRealmProxyInterface)unmanagedObject;
    DbUserInfoRealmProxyInterface realmSource = (DbUserInfoRealmProxyInterface)realmObject;
    // Unlike copy and update, uid is included, because the target is a new unmanaged object rather
    // than a row whose key is already fixed.
    unmanagedCopy.realmSet$uid(realmSource.realmGet$uid());
    unmanagedCopy.realmSet$nickName(realmSource.realmGet$nickName());
    unmanagedCopy.realmSet$fullname(realmSource.realmGet$fullname());
    unmanagedCopy.realmSet$phone(realmSource.realmGet$phone());
    unmanagedCopy.realmSet$email(realmSource.realmGet$email());
    unmanagedCopy.realmSet$headimg(realmSource.realmGet$headimg());
    unmanagedCopy.realmSet$gender(realmSource.realmGet$gender());
    unmanagedCopy.realmSet$birthday(realmSource.realmGet$birthday());
    unmanagedCopy.realmSet$favourite(realmSource.realmGet$favourite());
    unmanagedCopy.realmSet$education(realmSource.realmGet$education());
    unmanagedCopy.realmSet$income(realmSource.realmGet$income());
    unmanagedCopy.realmSet$job(realmSource.realmGet$job());
    unmanagedCopy.realmSet$ismarried(realmSource.realmGet$ismarried());
    unmanagedCopy.realmSet$forumIds(realmSource.realmGet$forumIds());
    unmanagedCopy.realmSet$sqForumIds(realmSource.realmGet$sqForumIds());
    unmanagedCopy.realmSet$isSystemAdmin(realmSource.realmGet$isSystemAdmin());
    unmanagedCopy.realmSet$freeRefundTimes(realmSource.realmGet$freeRefundTimes());
    unmanagedCopy.realmSet$freeRefundDateline(realmSource.realmGet$freeRefundDateline());
    unmanagedCopy.realmSet$medalLevel(realmSource.realmGet$medalLevel());
    unmanagedCopy.realmSet$identityId(realmSource.realmGet$identityId());
    unmanagedCopy.realmSet$authenticationName(realmSource.realmGet$authenticationName());
    unmanagedCopy.realmSet$authenticationTime(realmSource.realmGet$authenticationTime());
    unmanagedCopy.realmSet$hasSetPaypassword(realmSource.realmGet$hasSetPaypassword());
    // The caller gets the cached instance, so every path that reaches this object in one run
    // shares a single copy.
    return unmanagedObject;
  }

  /**
   * Overwrites every non-key field of an existing managed row with the source's values and returns
   * the same managed object. uid is left out: in copyOrUpdate the row was found by the source's
   * uid, and the managed setter rejects changes to the key. The cache parameter is not read or
   * written here.
   */
  static DbUserInfo update(Realm realm, DbUserInfo realmObject, DbUserInfo newObject, Map<RealmModel, RealmObjectProxy> cache)
  {
    DbUserInfoRealmProxyInterface realmObjectTarget = (DbUserInfoRealmProxyInterface)realmObject;
    DbUserInfoRealmProxyInterface realmObjectSource = (DbUserInfoRealmProxyInterface)newObject;
    // Values pass straight through, so null strings clear columns and ints replace whatever was
    // stored.
    realmObjectTarget.realmSet$nickName(realmObjectSource.realmGet$nickName());
    realmObjectTarget.realmSet$fullname(realmObjectSource.realmGet$fullname());
    realmObjectTarget.realmSet$phone(realmObjectSource.realmGet$phone());
    realmObjectTarget.realmSet$email(realmObjectSource.realmGet$email());
    realmObjectTarget.realmSet$headimg(realmObjectSource.realmGet$headimg());
    realmObjectTarget.realmSet$gender(realmObjectSource.realmGet$gender());
    realmObjectTarget.realmSet$birthday(realmObjectSource.realmGet$birthday());
    realmObjectTarget.realmSet$favourite(realmObjectSource.realmGet$favourite());
    realmObjectTarget.realmSet$education(realmObjectSource.realmGet$education());
    realmObjectTarget.realmSet$income(realmObjectSource.realmGet$income());
    realmObjectTarget.realmSet$job(realmObjectSource.realmGet$job());
    realmObjectTarget.realmSet$ismarried(realmObjectSource.realmGet$ismarried());
    realmObjectTarget.realmSet$forumIds(realmObjectSource.realmGet$forumIds());
    realmObjectTarget.realmSet$sqForumIds(realmObjectSource.realmGet$sqForumIds());
    realmObjectTarget.realmSet$isSystemAdmin(realmObjectSource.realmGet$isSystemAdmin());
    realmObjectTarget.realmSet$freeRefundTimes(realmObjectSource.realmGet$freeRefundTimes());
    realmObjectTarget.realmSet$freeRefundDateline(realmObjectSource.realmGet$freeRefundDateline());
    realmObjectTarget.realmSet$medalLevel(realmObjectSource.realmGet$medalLevel());
    realmObjectTarget.realmSet$identityId(realmObjectSource.realmGet$identityId());
    realmObjectTarget.realmSet$authenticationName(realmObjectSource.realmGet$authenticationName());
    realmObjectTarget.realmSet$authenticationTime(realmObjectSource.realmGet$authenticationTime());
    realmObjectTarget.realmSet$hasSetPaypassword(realmObjectSource.realmGet$hasSetPaypassword());
    // The target itself is returned, so the caller keeps a proxy bound to the reused row.
    return realmObject;
  }

  /**
   * Describes the table expected for DbUserInfo: 23 persisted properties and no computed ones, in
   * the same order as FIELD_NAMES. The three flags after each type mark primary key, indexed and
   * required. uid has all three. The strings have none, so they are nullable. The other ints are
   * required, which is why the JSON readers reject null for them.
   */
  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo()
  {
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("DbUserInfo", 23, 0);
    // The only primary key and the only indexed column. The findFirstLong and nativeFindFirstInt
    // lookups all search this column.
    builder.addPersistedProperty("uid", RealmFieldType.INTEGER, true, true, true);
    builder.addPersistedProperty("nickName", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("fullname", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("phone", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("email", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("headimg", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("gender", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("birthday", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("favourite", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("education", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("income", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("job", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("ismarried", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("forumIds", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("sqForumIds", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("isSystemAdmin", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("freeRefundTimes", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("freeRefundDateline", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("medalLevel", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("identityId", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("authenticationName", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("authenticationTime", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("hasSetPaypassword", RealmFieldType.INTEGER, false, false, true);
    return builder.build();
  }

  /**
   * Resolves column positions for this class from the schema of an opened realm; the proxies then
   * use them for every read and write.
   */
  public static DbUserInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo)
  {
    return new DbUserInfoColumnInfo(schemaInfo);
  }

  /**
   * Returns the shared read-only list, so callers cannot change the field order.
   */
  public static List<String> getFieldNames()
  {
    return FIELD_NAMES;
  }

  /**
   * The table name under which this class is stored. It must match the name given to the schema
   * builder and the one DbUserInfoColumnInfo looks up.
   */
  public static String getSimpleClassName()
  {
    return "DbUserInfo";
  }

  /**
   * Renders the bound row as a bracketed list of {name:value} pairs in schema order, reading each
   * column live. A deleted object, or one whose realm is closed, yields the text Invalid object
   * instead of throwing from the getters. Example: uid 5 with every string null and every int 0
   * gives DbUserInfo = proxy[{uid:5},{nickName:null},...,{hasSetPaypassword:0}].
   */
  public String toString()
  {
    if (!RealmObject.isValid(this))
      return "Invalid object";
    StringBuilder stringBuilder = new StringBuilder("DbUserInfo = proxy[");
    stringBuilder.append("{uid:");
    stringBuilder.append(realmGet$uid());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{nickName:");
    // A null string prints as the word null. Each string getter is called twice, once for the test
    // and once for the value.
    String nickName;
    if (realmGet$nickName() != null)
      nickName = realmGet$nickName();
    else
      nickName = "null";
    stringBuilder.append(nickName);
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{fullname:");
    String fullname;
    if (realmGet$fullname() != null)
      fullname = realmGet$fullname();
    else
      fullname = "null";
    stringBuilder.append(fullname);
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{phone:");
    String phone;
    if (realmGet$phone() != null)
      phone = realmGet$phone();
    else
      phone = "null";
    stringBuilder.append(phone);
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{email:");
    String email;
    if (realmGet$email() != null)
      email = realmGet$email();
    else
      email = "null";
    stringBuilder.append(email);
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{headimg:");
    String headimg;
    if (realmGet$headimg() != null)
      headimg = realmGet$headimg();
    else
      headimg = "null";
    stringBuilder.append(headimg);
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{gender:");
    // Int columns append their numeric value directly, as they cannot be null.
    stringBuilder.append(realmGet$gender());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{birthday:");
    String birthday;
    if (realmGet$birthday() != null)
      birthday = realmGet$birthday();
    else
      birthday = "null";
    stringBuilder.append(birthday);
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{favourite:");
    String favourite;
    if (realmGet$favourite() != null)
      favourite = realmGet$favourite();
    else
      favourite = "null";
    stringBuilder.append(favourite);
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{education:");
    String education;
    if (realmGet$education() != null)
      education = realmGet$education();
    else
      education = "null";
    stringBuilder.append(education);
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{income:");
    String income;
    if (realmGet$income() != null)
      income = realmGet$income();
    else
      income = "null";
    stringBuilder.append(income);
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{job:");
    String job;
    if (realmGet$job() != null)
      job = realmGet$job();
    else
      job = "null";
    stringBuilder.append(job);
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{ismarried:");
    String ismarried;
    if (realmGet$ismarried() != null)
      ismarried = realmGet$ismarried();
    else
      ismarried = "null";
    stringBuilder.append(ismarried);
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{forumIds:");
    String forumIds;
    if (realmGet$forumIds() != null)
      forumIds = realmGet$forumIds();
    else
      forumIds = "null";
    stringBuilder.append(forumIds);
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{sqForumIds:");
    String sqForumIds;
    if (realmGet$sqForumIds() != null)
      sqForumIds = realmGet$sqForumIds();
    else
      sqForumIds = "null";
    stringBuilder.append(sqForumIds);
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{isSystemAdmin:");
    stringBuilder.append(realmGet$isSystemAdmin());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{freeRefundTimes:");
    stringBuilder.append(realmGet$freeRefundTimes());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{freeRefundDateline:");
    stringBuilder.append(realmGet$freeRefundDateline());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{medalLevel:");
    stringBuilder.append(realmGet$medalLevel());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{identityId:");
    String identityId;
    if (realmGet$identityId() != null)
      identityId = realmGet$identityId();
    else
      identityId = "null";
    stringBuilder.append(identityId);
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{authenticationName:");
    String authenticationName;
    if (realmGet$authenticationName() != null)
      authenticationName = realmGet$authenticationName();
    else
      authenticationName = "null";
    stringBuilder.append(authenticationName);
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{authenticationTime:");
    stringBuilder.append(realmGet$authenticationTime());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{hasSetPaypassword:");
    stringBuilder.append(realmGet$hasSetPaypassword());
    stringBuilder.append("}");
    // Closes the bracket opened in the builder's initial text.
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  /**
   * Exposes the row binding. The same-realm checks in insert, insertOrUpdate and copyOrUpdate read
   * it from other proxies.
   */
  public ProxyState<?> realmGet$proxyState()
  {
    return this.proxyState;
  }

  /**
   * Pattern for every getter below: validate the realm first, then read the current value straight
   * from the row. The column holds a long that is narrowed to int; values stored through this
   * class come from ints.
   */
  public int realmGet$authenticationTime()
  {
    this.proxyState.getRealm$realm().checkIfValid();
    return (int)this.proxyState.getRow$realm().getLong(this.columnInfo.authenticationTimeIndex);
  }

  /**
   * String getters return null for a null column, since every string property is nullable in the
   * schema.
   */
  public String realmGet$authenticationName()
  {
    this.proxyState.getRealm$realm().checkIfValid();
    return this.proxyState.getRow$realm().getString(this.columnInfo.authenticationNameIndex);
  }

  public String realmGet$birthday()
  {
    this.proxyState.getRealm$realm().checkIfValid();
    return this.proxyState.getRow$realm().getString(this.columnInfo.birthdayIndex);
  }

  public String realmGet$education()
  {
    this.proxyState.getRealm$realm().checkIfValid();
    return this.proxyState.getRow$realm().getString(this.columnInfo.educationIndex);
  }

  public String realmGet$email()
  {
    this.proxyState.getRealm$realm().checkIfValid();
    return this.proxyState.getRow$realm().getString(this.columnInfo.emailIndex);
  }

  public String realmGet$fullname()
  {
    this.proxyState.getRealm$realm().checkIfValid();
    return this.proxyState.getRow$realm().getString(this.columnInfo.fullnameIndex);
  }

  public String realmGet$favourite()
  {
    this.proxyState.getRealm$realm().checkIfValid();
    return this.proxyState.getRow$realm().getString(this.columnInfo.favouriteIndex);
  }

  public int realmGet$freeRefundDateline()
  {
    this.proxyState.getRealm$realm().checkIfValid();
    return (int)this.proxyState.getRow$realm().getLong(this.columnInfo.freeRefundDatelineIndex);
  }

  public int realmGet$freeRefundTimes()
  {
    this.proxyState.getRealm$realm().checkIfValid();
    return (int)this.proxyState.getRow$realm().getLong(this.columnInfo.freeRefundTimesIndex);
  }

  public int realmGet$gender()
  {
    this.proxyState.getRealm$realm().checkIfValid();
    return (int)this.proxyState.getRow$realm().getLong(this.columnInfo.genderIndex);
  }

  public String realmGet$headimg()
  {
    this.proxyState.getRealm$realm().checkIfValid();
    return this.proxyState.getRow$realm().getString(this.columnInfo.headimgIndex);
  }

  public String realmGet$forumIds()
  {
    this.proxyState.getRealm$realm().checkIfValid();
    return this.proxyState.getRow$realm().getString(this.columnInfo.forumIdsIndex);
  }

  public String realmGet$sqForumIds()
  {
    this.proxyState.getRealm$realm().checkIfValid();
    return this.proxyState.getRow$realm().getString(this.columnInfo.sqForumIdsIndex);
  }

  public String realmGet$identityId()
  {
    this.proxyState.getRealm$realm().checkIfValid();
    return this.proxyState.getRow$realm().getString(this.columnInfo.identityIdIndex);
  }

  public String realmGet$income()
  {
    this.proxyState.getRealm$realm().checkIfValid();
    return this.proxyState.getRow$realm().getString(this.columnInfo.incomeIndex);
  }

  public int realmGet$isSystemAdmin()
  {
    this.proxyState.getRealm$realm().checkIfValid();
    return (int)this.proxyState.getRow$realm().getLong(this.columnInfo.isSystemAdminIndex);
  }

  public int realmGet$medalLevel()
  {
    this.proxyState.getRealm$realm().checkIfValid();
    return (int)this.proxyState.getRow$realm().getLong(this.columnInfo.medalLevelIndex);
  }

  public String realmGet$ismarried()
  {
    this.proxyState.getRealm$realm().checkIfValid();
    return this.proxyState.getRow$realm().getString(this.columnInfo.ismarriedIndex);
  }

  public String realmGet$job()
  {
    this.proxyState.getRealm$realm().checkIfValid();
    return this.proxyState.getRow$realm().getString(this.columnInfo.jobIndex);
  }

  public String realmGet$nickName()
  {
    this.proxyState.getRealm$realm().checkIfValid();
    return this.proxyState.getRow$realm().getString(this.columnInfo.nickNameIndex);
  }

  public String realmGet$phone()
  {
    this.proxyState.getRealm$realm().checkIfValid();
    return this.proxyState.getRow$realm().getString(this.columnInfo.phoneIndex);
  }

  /**
   * The primary key is read like any other int column. realmSet$uid refuses to change it once
   * construction is finished.
   */
  public int realmGet$uid()
  {
    this.proxyState.getRealm$realm().checkIfValid();
    return (int)this.proxyState.getRow$realm().getLong(this.columnInfo.uidIndex);
  }

  public int realmGet$hasSetPaypassword()
  {
    this.proxyState.getRealm$realm().checkIfValid();
    return (int)this.proxyState.getRow$realm().getLong(this.columnInfo.hasSetPaypasswordIndex);
  }

  /**
   * Pattern for every setter below. While the proxy is under construction, the value is written as
   * a default only if the context allowed default values, and otherwise dropped. After
   * construction, the realm is validated and the value written to the row. A null string maps to
   * setNull.
   */
  public void realmSet$authenticationName(String value)
  {
    if (this.proxyState.isUnderConstruction())
    {
      if (this.proxyState.getAcceptDefaultValue$realm())
      {
        Row row = this.proxyState.getRow$realm();
        if (value == null)
        {
          // The final true marks this write as a default value rather than a normal one.
          row.getTable().setNull(this.columnInfo.authenticationNameIndex, row.getIndex(), true);
          return;
        }
        row.getTable().setString(this.columnInfo.authenticationNameIndex, row.getIndex(), value, true);
      }
    }
    else
    {
      // Validation happens before the write, so a closed realm throws here rather than failing
      // inside the row call.
      this.proxyState.getRealm$realm().checkIfValid();
      if (value == null)
      {
        this.proxyState.getRow$realm().setNull(this.columnInfo.authenticationNameIndex);
        return;
      }
      this.proxyState.getRow$realm().setString(this.columnInfo.authenticationNameIndex, value);
      return;
    }
  }

  /**
   * Int setters follow the same two-phase rule without a null branch, since these columns are
   * required.
   */
  public void realmSet$authenticationTime(int value)
  {
    if (this.proxyState.isUnderConstruction())
    {
      if (this.proxyState.getAcceptDefaultValue$realm())
      {
        Row row = this.proxyState.getRow$realm();
        // A default write goes through the table by row index, the same as the string setters do
        // during construction.
        row.getTable().setLong(this.columnInfo.authenticationTimeIndex, row.getIndex(), value, true);
      }
    }
    else
    {
      this.proxyState.getRealm$realm().checkIfValid();
      // After construction the int is written through the row, which widens it to long.
      this.proxyState.getRow$realm().setLong(this.columnInfo.authenticationTimeIndex, value);
    }
  }

  public void realmSet$birthday(String value)
  {
    if (this.proxyState.isUnderConstruction())
    {
      if (this.proxyState.getAcceptDefaultValue$realm())
      {
        Row row = this.proxyState.getRow$realm();
        if (value == null)
        {
          row.getTable().setNull(this.columnInfo.birthdayIndex, row.getIndex(), true);
          return;
        }
        row.getTable().setString(this.columnInfo.birthdayIndex, row.getIndex(), value, true);
      }
    }
    else
    {
      this.proxyState.getRealm$realm().checkIfValid();
      if (value == null)
      {
        this.proxyState.getRow$realm().setNull(this.columnInfo.birthdayIndex);
        return;
      }
      this.proxyState.getRow$realm().setString(this.columnInfo.birthdayIndex, value);
      return;
    }
  }

  public void realmSet$education(String value)
  {
    if (this.proxyState.isUnderConstruction())
    {
      if (this.proxyState.getAcceptDefaultValue$realm())
      {
        Row row = this.proxyState.getRow$realm();
        if (value == null)
        {
          row.getTable().setNull(this.columnInfo.educationIndex, row.getIndex(), true);
          return;
        }
        row.getTable().setString(this.columnInfo.educationIndex, row.getIndex(), value, true);
      }
    }
    else
    {
      this.proxyState.getRealm$realm().checkIfValid();
      if (value == null)
      {
        this.proxyState.getRow$realm().setNull(this.columnInfo.educationIndex);
        return;
      }
      this.proxyState.getRow$realm().setString(this.columnInfo.educationIndex, value);
      return;
    }
  }

  public void realmSet$email(String value)
  {
    if (this.proxyState.isUnderConstruction())
    {
      if (this.proxyState.getAcceptDefaultValue$realm())
      {
        Row row = this.proxyState.getRow$realm();
        if (value == null)
        {
          row.getTable().setNull(this.columnInfo.emailIndex, row.getIndex(), true);
          return;
        }
        row.getTable().setString(this.columnInfo.emailIndex, row.getIndex(), value, true);
      }
    }
    else
    {
      this.proxyState.getRealm$realm().checkIfValid();
      if (value == null)
      {
        this.proxyState.getRow$realm().setNull(this.columnInfo.emailIndex);
        return;
      }
      this.proxyState.getRow$realm().setString(this.columnInfo.emailIndex, value);
      return;
    }
  }

  public void realmSet$favourite(String value)
  {
    if (this.proxyState.isUnderConstruction())
    {
      if (this.proxyState.getAcceptDefaultValue$realm())
      {
        Row row = this.proxyState.getRow$realm();
        if (value == null)
        {
          row.getTable().setNull(this.columnInfo.favouriteIndex, row.getIndex(), true);
          return;
        }
        row.getTable().setString(this.columnInfo.favouriteIndex, row.getIndex(), value, true);
      }
    }
    else
    {
      this.proxyState.getRealm$realm().checkIfValid();
      if (value == null)
      {
        this.proxyState.getRow$realm().setNull(this.columnInfo.favouriteIndex);
        return;
      }
      this.proxyState.getRow$realm().setString(this.columnInfo.favouriteIndex, value);
      return;
    }
  }

  public void realmSet$forumIds(String value)
  {
    if (this.proxyState.isUnderConstruction())
    {
      if (this.proxyState.getAcceptDefaultValue$realm())
      {
        Row row = this.proxyState.getRow$realm();
        if (value == null)
        {
          row.getTable().setNull(this.columnInfo.forumIdsIndex, row.getIndex(), true);
          return;
        }
        row.getTable().setString(this.columnInfo.forumIdsIndex, row.getIndex(), value, true);
      }
    }
    else
    {
      this.proxyState.getRealm$realm().checkIfValid();
      if (value == null)
      {
        this.proxyState.getRow$realm().setNull(this.columnInfo.forumIdsIndex);
        return;
      }
      this.proxyState.getRow$realm().setString(this.columnInfo.forumIdsIndex, value);
      return;
    }
  }

  public void realmSet$sqForumIds(String value)
  {
    if (this.proxyState.isUnderConstruction())
    {
      if (this.proxyState.getAcceptDefaultValue$realm())
      {
        Row row = this.proxyState.getRow$realm();
        if (value == null)
        {
          row.getTable().setNull(this.columnInfo.sqForumIdsIndex, row.getIndex(), true);
          return;
        }
        row.getTable().setString(this.columnInfo.sqForumIdsIndex, row.getIndex(), value, true);
      }
    }
    else
    {
      this.proxyState.getRealm$realm().checkIfValid();
      if (value == null)
      {
        this.proxyState.getRow$realm().setNull(this.columnInfo.sqForumIdsIndex);
        return;
      }
      this.proxyState.getRow$realm().setString(this.columnInfo.sqForumIdsIndex, value);
      return;
    }
  }

  public void realmSet$fullname(String value)
  {
    if (this.proxyState.isUnderConstruction())
    {
      if (this.proxyState.getAcceptDefaultValue$realm())
      {
        Row row = this.proxyState.getRow$realm();
        if (value == null)
        {
          row.getTable().setNull(this.columnInfo.fullnameIndex, row.getIndex(), true);
          return;
        }
        row.getTable().setString(this.columnInfo.fullnameIndex, row.getIndex(), value, true);
      }
    }
    else
    {
      this.proxyState.getRealm$realm().checkIfValid();
      if (value == null)
      {
        this.proxyState.getRow$realm().setNull(this.columnInfo.fullnameIndex);
        return;
      }
      this.proxyState.getRow$realm().setString(this.columnInfo.fullnameIndex, value);
      return;
    }
  }

  public void realmSet$freeRefundDateline(int value)
  {
    if (this.proxyState.isUnderConstruction())
    {
      if (this.proxyState.getAcceptDefaultValue$realm())
      {
        Row row = this.proxyState.getRow$realm();
        row.getTable().setLong(this.columnInfo.freeRefundDatelineIndex, row.getIndex(), value, true);
      }
    }
    else
    {
      this.proxyState.getRealm$realm().checkIfValid();
      this.proxyState.getRow$realm().setLong(this.columnInfo.freeRefundDatelineIndex, value);
    }
  }

  public void realmSet$freeRefundTimes(int value)
  {
    if (this.proxyState.isUnderConstruction())
    {
      if (this.proxyState.getAcceptDefaultValue$realm())
      {
        Row row = this.proxyState.getRow$realm();
        row.getTable().setLong(this.columnInfo.freeRefundTimesIndex, row.getIndex(), value, true);
      }
    }
    else
    {
      this.proxyState.getRealm$realm().checkIfValid();
      this.proxyState.getRow$realm().setLong(this.columnInfo.freeRefundTimesIndex, value);
    }
  }

  /**
   * gender, like every required int, has no null form, so the caller's value is stored as given.
   */
  public void realmSet$gender(int value)
  {
    if (this.proxyState.isUnderConstruction())
    {
      if (this.proxyState.getAcceptDefaultValue$realm())
      {
        Row row = this.proxyState.getRow$realm();
        row.getTable().setLong(this.columnInfo.genderIndex, row.getIndex(), value, true);
      }
    }
    else
    {
      this.proxyState.getRealm$realm().checkIfValid();
      this.proxyState.getRow$realm().setLong(this.columnInfo.genderIndex, value);
    }
  }

  public void realmSet$hasSetPaypassword(int value)
  {
    if (this.proxyState.isUnderConstruction())
    {
      if (this.proxyState.getAcceptDefaultValue$realm())
      {
        Row row = this.proxyState.getRow$realm();
        row.getTable().setLong(this.columnInfo.hasSetPaypasswordIndex, row.getIndex(), value, true);
      }
    }
    else
    {
      this.proxyState.getRealm$realm().checkIfValid();
      this.proxyState.getRow$realm().setLong(this.columnInfo.hasSetPaypasswordIndex, value);
    }
  }

  public void realmSet$headimg(String value)
  {
    if (this.proxyState.isUnderConstruction())
    {
      if (this.proxyState.getAcceptDefaultValue$realm())
      {
        Row row = this.proxyState.getRow$realm();
        if (value == null)
        {
          row.getTable().setNull(this.columnInfo.headimgIndex, row.getIndex(), true);
          return;
        }
        row.getTable().setString(this.columnInfo.headimgIndex, row.getIndex(), value, true);
      }
    }
    else
    {
      this.proxyState.getRealm$realm().checkIfValid();
      if (value == null)
      {
        this.proxyState.getRow$realm().setNull(this.columnInfo.headimgIndex);
        return;
      }
      this.proxyState.getRow$realm().setString(this.columnInfo.headimgIndex, value);
      return;
    }
  }

  public void realmSet$identityId(String value)
  {
    if (this.proxyState.isUnderConstruction())
    {
      if (this.proxyState.getAcceptDefaultValue$realm())
      {
        Row row = this.proxyState.getRow$realm();
        if (value == null)
        {
          row.getTable().setNull(this.columnInfo.identityIdIndex, row.getIndex(), true);
          return;
        }
        row.getTable().setString(this.columnInfo.identityIdIndex, row.getIndex(), value, true);
      }
    }
    else
    {
      this.proxyState.getRealm$realm().checkIfValid();
      if (value == null)
      {
        this.proxyState.getRow$realm().setNull(this.columnInfo.identityIdIndex);
        return;
      }
      this.proxyState.getRow$realm().setString(this.columnInfo.identityIdIndex, value);
      return;
    }
  }

  public void realmSet$income(String value)
  {
    if (this.proxyState.isUnderConstruction())
    {
      if (this.proxyState.getAcceptDefaultValue$realm())
      {
        Row row = this.proxyState.getRow$realm();
        if (value == null)
        {
          row.getTable().setNull(this.columnInfo.incomeIndex, row.getIndex(), true);
          return;
        }
        row.getTable().setString(this.columnInfo.incomeIndex, row.getIndex(), value, true);
      }
    }
    else
    {
      this.proxyState.getRealm$realm().checkIfValid();
      if (value == null)
      {
        this.proxyState.getRow$realm().setNull(this.columnInfo.incomeIndex);
        return;
      }
      this.proxyState.getRow$realm().setString(this.columnInfo.incomeIndex, value);
      return;
    }
  }

  public void realmSet$isSystemAdmin(int value)
  {
    if (this.proxyState.isUnderConstruction())
    {
      if (this.proxyState.getAcceptDefaultValue$realm())
      {
        Row row = this.proxyState.getRow$realm();
        row.getTable().setLong(this.columnInfo.isSystemAdminIndex, row.getIndex(), value, true);
      }
    }
    else
    {
      this.proxyState.getRealm$realm().checkIfValid();
      this.proxyState.getRow$realm().setLong(this.columnInfo.isSystemAdminIndex, value);
    }
  }

  public void realmSet$ismarried(String value)
  {
    if (this.proxyState.isUnderConstruction())
    {
      if (this.proxyState.getAcceptDefaultValue$realm())
      {
        Row row = this.proxyState.getRow$realm();
        if (value == null)
        {
          row.getTable().setNull(this.columnInfo.ismarriedIndex, row.getIndex(), true);
          return;
        }
        row.getTable().setString(this.columnInfo.ismarriedIndex, row.getIndex(), value, true);
      }
    }
    else
    {
      this.proxyState.getRealm$realm().checkIfValid();
      if (value == null)
      {
        this.proxyState.getRow$realm().setNull(this.columnInfo.ismarriedIndex);
        return;
      }
      this.proxyState.getRow$realm().setString(this.columnInfo.ismarriedIndex, value);
      return;
    }
  }

  public void realmSet$job(String value)
  {
    if (this.proxyState.isUnderConstruction())
    {
      if (this.proxyState.getAcceptDefaultValue$realm())
      {
        Row row = this.proxyState.getRow$realm();
        if (value == null)
        {
          row.getTable().setNull(this.columnInfo.jobIndex, row.getIndex(), true);
          return;
        }
        row.getTable().setString(this.columnInfo.jobIndex, row.getIndex(), value, true);
      }
    }
    else
    {
      this.proxyState.getRealm$realm().checkIfValid();
      if (value == null)
      {
        this.proxyState.getRow$realm().setNull(this.columnInfo.jobIndex);
        return;
      }
      this.proxyState.getRow$realm().setString(this.columnInfo.jobIndex, value);
      return;
    }
  }

  public void realmSet$medalLevel(int value)
  {
    if (this.proxyState.isUnderConstruction())
    {
      if (this.proxyState.getAcceptDefaultValue$realm())
      {
        Row row = this.proxyState.getRow$realm();
        row.getTable().setLong(this.columnInfo.medalLevelIndex, row.getIndex(), value, true);
      }
    }
    else
    {
      this.proxyState.getRealm$realm().checkIfValid();
      this.proxyState.getRow$realm().setLong(this.columnInfo.medalLevelIndex, value);
    }
  }

  public void realmSet$nickName(String value)
  {
    if (this.proxyState.isUnderConstruction())
    {
      if (this.proxyState.getAcceptDefaultValue$realm())
      {
        Row row = this.proxyState.getRow$realm();
        if (value == null)
        {
          row.getTable().setNull(this.columnInfo.nickNameIndex, row.getIndex(), true);
          return;
        }
        row.getTable().setString(this.columnInfo.nickNameIndex, row.getIndex(), value, true);
      }
    }
    else
    {
      this.proxyState.getRealm$realm().checkIfValid();
      if (value == null)
      {
        this.proxyState.getRow$realm().setNull(this.columnInfo.nickNameIndex);
        return;
      }
      this.proxyState.getRow$realm().setString(this.columnInfo.nickNameIndex, value);
      return;
    }
  }

  public void realmSet$phone(String value)
  {
    if (this.proxyState.isUnderConstruction())
    {
      if (this.proxyState.getAcceptDefaultValue$realm())
      {
        Row row = this.proxyState.getRow$realm();
        if (value == null)
        {
          row.getTable().setNull(this.columnInfo.phoneIndex, row.getIndex(), true);
          return;
        }
        row.getTable().setString(this.columnInfo.phoneIndex, row.getIndex(), value, true);
      }
    }
    else
    {
      this.proxyState.getRealm$realm().checkIfValid();
      if (value == null)
      {
        this.proxyState.getRow$realm().setNull(this.columnInfo.phoneIndex);
        return;
      }
      this.proxyState.getRow$realm().setString(this.columnInfo.phoneIndex, value);
      return;
    }
  }

  /**
   * Ignored during construction, because the key is fixed when the row is created. Afterwards any
   * call throws, even with the current value: realmSet$uid(5) on a managed object whose uid is
   * already 5 still raises the exception, after the realm is validated.
   */
  public void realmSet$uid(int value)
  {
    if (this.proxyState.isUnderConstruction())
      return;
    this.proxyState.getRealm$realm().checkIfValid();
    throw new RealmException("Primary key field 'uid' cannot be changed after object was created.");
  }

  /**
   * Binds this proxy to the realm, row, column info, default-value flag and excluded fields held
   * in the thread-local object context. It runs at most once: a proxyState already set means
   * binding is done, and later calls return at once. The caller must fill the context first, as
   * copyOrUpdate and createOrUpdateUsingJsonObject do.
   */
  public void realm$injectObjectContext()
  {
    if (this.proxyState != null)
      return;
    BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    // Column info is taken from the context, not looked up again, so the proxy uses the same
    // positions as the code that found its row.
    this.columnInfo = ((DbUserInfoColumnInfo)context.getColumnInfo());
    this.proxyState = new ProxyState<DbUserInfo>(this);
    this.proxyState.setRealm$realm(context.getRealm());
    this.proxyState.setRow$realm(context.getRow());
    // This flag and the excluded fields decide how the setters behave until construction is marked
    // finished.
    this.proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
    this.proxyState.setExcludeFields$realm(context.getExcludeFields());
  }

  /**
   * Holds the column position of each of the 23 properties in one realm's table. Positions are
   * looked up by property name, so they follow the schema actually opened rather than the field
   * order here. Copies, mutable or not, are made through the base class, and copy keeps all 23
   * positions in step.
   */
  static final class DbUserInfoColumnInfo extends ColumnInfo
  {
    long authenticationNameIndex;
    long authenticationTimeIndex;
    long birthdayIndex;
    long educationIndex;
    long emailIndex;
    long favouriteIndex;
    long forumIdsIndex;
    long freeRefundDatelineIndex;
    long freeRefundTimesIndex;
    long fullnameIndex;
    long genderIndex;
    long hasSetPaypasswordIndex;
    long headimgIndex;
    long identityIdIndex;
    long incomeIndex;
    long isSystemAdminIndex;
    long ismarriedIndex;
    long jobIndex;
    long medalLevelIndex;
    long nickNameIndex;
    long phoneIndex;
    long sqForumIdsIndex;
    long uidIndex;

    DbUserInfoColumnInfo(OsSchemaInfo schemaInfo)
    {
      // 23 tells the base class how many columns to expect.
      super(23);
      // Looked up by the same name that getSimpleClassName returns and the schema builder uses.
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DbUserInfo");
      this.uidIndex = addColumnDetails("uid", objectSchemaInfo);
      this.nickNameIndex = addColumnDetails("nickName", objectSchemaInfo);
      this.fullnameIndex = addColumnDetails("fullname", objectSchemaInfo);
      this.phoneIndex = addColumnDetails("phone", objectSchemaInfo);
      this.emailIndex = addColumnDetails("email", objectSchemaInfo);
      this.headimgIndex = addColumnDetails("headimg", objectSchemaInfo);
      this.genderIndex = addColumnDetails("gender", objectSchemaInfo);
      this.birthdayIndex = addColumnDetails("birthday", objectSchemaInfo);
      this.favouriteIndex = addColumnDetails("favourite", objectSchemaInfo);
      this.educationIndex = addColumnDetails("education", objectSchemaInfo);
      this.incomeIndex = addColumnDetails("income", objectSchemaInfo);
      this.jobIndex = addColumnDetails("job", objectSchemaInfo);
      this.ismarriedIndex = addColumnDetails("ismarried", objectSchemaInfo);
      this.forumIdsIndex = addColumnDetails("forumIds", objectSchemaInfo);
      this.sqForumIdsIndex = addColumnDetails("sqForumIds", objectSchemaInfo);
      this.isSystemAdminIndex = addColumnDetails("isSystemAdmin", objectSchemaInfo);
      this.freeRefundTimesIndex = addColumnDetails("freeRefundTimes", objectSchemaInfo);
      this.freeRefundDatelineIndex = addColumnDetails("freeRefundDateline", objectSchemaInfo);
      this.medalLevelIndex = addColumnDetails("medalLevel", objectSchemaInfo);
      this.identityIdIndex = addColumnDetails("identityId", objectSchemaInfo);
      this.authenticationNameIndex = addColumnDetails("authenticationName", objectSchemaInfo);
      this.authenticationTimeIndex = addColumnDetails("authenticationTime", objectSchemaInfo);
      this.hasSetPaypasswordIndex = addColumnDetails("hasSetPaypassword", objectSchemaInfo);
    }

    /**
     * Copy constructor: the base class copies its own state, then copy moves all 23 positions
     * across.
     */
    DbUserInfoColumnInfo(ColumnInfo src, boolean mutable)
    {
      super(src, mutable);
      copy(src, this);
    }

    /**
     * Lets the base class ask for a copy with the chosen mutability, while the concrete type stays
     * DbUserInfoColumnInfo.
     */
    protected final ColumnInfo copy(boolean mutable)
    {
      return new DbUserInfoColumnInfo(this, mutable);
    }

    /**
     * Both sides are cast to DbUserInfoColumnInfo, so only two instances of this class can be
     * passed. A new property needs a line here as well as in the schema builder, FIELD_NAMES and
     * the constructor.
     */
    protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst)
    {
      DbUserInfoColumnInfo src = (DbUserInfoColumnInfo)rawSrc;
      DbUserInfoColumnInfo dst = (DbUserInfoColumnInfo)rawDst;
      dst.uidIndex = src.uidIndex;
      dst.nickNameIndex = src.nickNameIndex;
      dst.fullnameIndex = src.fullnameIndex;
      dst.phoneIndex = src.phoneIndex;
      dst.emailIndex = src.emailIndex;
      dst.headimgIndex = src.headimgIndex;
      dst.genderIndex = src.genderIndex;
      dst.birthdayIndex = src.birthdayIndex;
      dst.favouriteIndex = src.favouriteIndex;
      dst.educationIndex = src.educationIndex;
      dst.incomeIndex = src.incomeIndex;
      dst.jobIndex = src.jobIndex;
      dst.ismarriedIndex = src.ismarriedIndex;
      dst.forumIdsIndex = src.forumIdsIndex;
      dst.sqForumIdsIndex = src.sqForumIdsIndex;
      dst.isSystemAdminIndex = src.isSystemAdminIndex;
      dst.freeRefundTimesIndex = src.freeRefundTimesIndex;
      dst.freeRefundDatelineIndex = src.freeRefundDatelineIndex;
      dst.medalLevelIndex = src.medalLevelIndex;
      dst.identityIdIndex = src.identityIdIndex;
      dst.authenticationNameIndex = src.authenticationNameIndex;
      dst.authenticationTimeIndex = src.authenticationTimeIndex;
      dst.hasSetPaypasswordIndex = src.hasSetPaypasswordIndex;
    }
  }
}
