/*
 * Turns a dictation result JSON into plain text by joining, in order, the "w" of the first
 * candidate in each "ws" segment. Any parse error is caught and the text built so far is returned,
 * so a bad segment shortens the result instead of failing the call. Null input gives an empty
 * string.
 */
package com.milelix.junbanshanghu.im.utils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Reads the text out of an iFlytek dictation result: {"ws":[{"cw":[{"w":"..."}]}, ...]}, taking
 * the first candidate word of each segment.
 */
public class JsonParser {

    public static String parseIatResult(String json) {
        StringBuilder ret = new StringBuilder();
        if (json == null) {
            return "";
        }
        try {
            JSONTokener tokener = new JSONTokener(json);
            JSONObject joResult = new JSONObject(tokener);
            JSONArray words = joResult.getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                // Only the first candidate counts; an empty "cw" array throws here and ends the
                // loop, keeping the earlier segments.
                JSONObject obj = items.getJSONObject(0);
                ret.append(obj.getString("w"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret.toString();
    }
}
