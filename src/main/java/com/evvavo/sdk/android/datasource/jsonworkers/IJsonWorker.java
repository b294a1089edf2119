/*
 * Contract for converting one JSON object, or an array of them, into BaseDataObject instances.
 */
package com.evvavo.sdk.android.datasource.jsonworkers;

import com.evvavo.sdk.android.datasource.dataobjects.BaseDataObject;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public interface IJsonWorker {

    BaseDataObject loadFromJson(JSONObject jsonObject);


    List<BaseDataObject> loadListFromJson(JSONArray jsonArray);

}
