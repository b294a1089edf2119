/*
 * Base for workers that build BaseDataObject instances from JSON. It turns an array into a list
 * through the subclass's loadFromJson and offers a string reader that maps the literal "null" to
 * null.
 */
package com.evvavo.sdk.android.datasource.jsonworkers;

import com.evvavo.sdk.android.datasource.dataobjects.BaseDataObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class BaseJsonWorker implements IJsonWorker {

    /**
     * Produces one entry per index, in array order. A non-object element reaches loadFromJson as
     * null.
     */
    public final List<BaseDataObject> loadListFromJson(JSONArray jsonArray) {
        List<BaseDataObject> list = new ArrayList<BaseDataObject>();

        final int arrayLength = jsonArray.length();
        for(int k = 0; k < arrayLength; k++) {
            list.add(loadFromJson(jsonArray.optJSONObject(k)));
        }
        return list;
    }

    //String.equals("null") == true if jsonObjects field from server is null
    protected static String optStringWithNull(JSONObject obj, String name) {
        // A missing key gives "", not null. Only the literal text "null" becomes null.
        String str = obj.optString(name);
        str = str.equals("null") ? null : str;
        return str;
    }
}
