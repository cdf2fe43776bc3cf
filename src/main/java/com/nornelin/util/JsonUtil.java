/*
 * Reads single values from JSON text with org.json and maps JSON to objects and back with Gson.
 * Every method except toJson and fromJsonStringArray catches its exceptions and returns "", null
 * or a partial result.
 */
package com.nornelin.util;

import java.util.ArrayList;
import java.util.List;

public class JsonUtil{

    //get from json string
    public static String getJsonValue(String jsonStr, String key){
        // Returns "" when the text does not parse, the key is null or the value is JSON null
        // (JSONObject.NULL equals null). It returns null when the key is absent, and otherwise the
        // value's toString, so nested objects come back as JSON text.
        org.json.JSONObject jsonObject = null;
        try {
            jsonObject = new org.json.JSONObject(jsonStr);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }

        if (jsonObject == null || key == null) {
            return "";
        }
        try {
            Object value = jsonObject.get(key);
            if (value != null && !value.equals(null)) {
                return value.toString();
            }
            return "";
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /*
     *@return 返回 object对象
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        // Only fields carrying Gson's @Expose are filled, and any exception yields null.
        T temp = null;
        try {
            com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();
            builder.excludeFieldsWithoutExposeAnnotation();
            com.google.gson.Gson gson = builder.create();
            temp = gson.fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return temp;
    }


    public static <T> List<T> fromJsonList(String json, Class<T> clazz){
        List<T> list = new ArrayList<T>();
        try {
            // Text that is not a JSON array gives an empty list; each element is re-serialized and
            // handed to fromJson, so one that fails becomes a null entry.
            org.json.JSONArray jsonArray = new org.json.JSONArray(json);
            for (int i=0, length=jsonArray.length(); i<length; ++i) {
                T object = fromJson(jsonArray.get(i).toString(), clazz);
                list.add(object);
            }
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /*
     * @return 返回 json字符串
     */
    public static <T> String toJson(T object) {
        // Plain Gson writes all fields, not only the @Expose fields that fromJson reads.
        com.google.gson.Gson gson = new com.google.gson.Gson();
        return gson.toJson(object);
    }

    public static String[] fromJsonStringArray(String json){
        return new com.google.gson.Gson().fromJson(json, String[].class);
    }




}
