/*
 * Wraps a JSON object for string entries and key listing.
 */
package com.mux.stats.sdk.util;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonBundle {

    public JSONObject json = new JSONObject();

    /**
     * Copies the key names, in the iterator's order, into a new list.
     */
    public SpreadList keys() {
        Iterator<String> iterator = json.keys();
        SpreadList l = new SpreadList();
        while (iterator.hasNext()) {
            String item = iterator.next();
            l.items.add(item);
        }
        return l;
    }

    public void put(String key, String value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
