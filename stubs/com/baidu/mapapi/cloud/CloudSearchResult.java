/** Stand-in for Baidu's map SDK (com.baidu.mapapi.cloud), which no registry serves: the answer of a cloud (POI) search, read from its JSON. */
package com.baidu.mapapi.cloud;

import org.json.JSONException;
import org.json.JSONObject;

public class CloudSearchResult {
    public int status;

    public void parseFromJSON(JSONObject json) throws JSONException {
        status = json.getInt("status");
    }
}
