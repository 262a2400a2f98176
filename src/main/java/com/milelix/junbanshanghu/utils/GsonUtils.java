/*
 * Wraps one shared Gson instance for turning JSON into beans and beans back into JSON.
 */
package com.milelix.junbanshanghu.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class GsonUtils {

    private static final Gson gson = new Gson();

    /**
     * Parses a JSON array into a list of beans; an empty or null string gives an empty list.
     */
    public static <T> List<T> parserJsonToArrayBeans(String json, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        if (json == null || json.trim().isEmpty()) {
            return list;
        }
        // Valid JSON that is not an array makes getAsJsonArray throw, and malformed JSON throws
        // from parseString. Neither is caught here.
        JsonArray array = JsonParser.parseString(json).getAsJsonArray();
        for (JsonElement element : array) {
            list.add(gson.fromJson(element, clazz));
        }
        return list;
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        // A null json string gives null back.
        return gson.fromJson(json, clazz);
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
