/*
 * Wraps one shared Gson instance behind null-returning serialization and deserialization helpers.
 * The Gson is built once, serializes null fields, pretty-prints its output and writes maps with
 * object keys as arrays of key-value pairs. Both fromJson overloads handle strings, booleans and
 * numeric types by direct parsing and give everything else to Gson; every failure is printed and
 * turned into null.
 */
package com.solnorix.json;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

/**
 * 线程安全
 *
 */
public class JsonHelper {
    private final Gson gson;

    private JsonHelper() {
        // Because of pretty printing, toJson output spans several lines with indentation.
        gson = new GsonBuilder()
                .enableComplexMapKeySerialization() // 支持Map的key为复杂对象的形式
                .serializeNulls()
                .setPrettyPrinting()
                .create();
    }

    public static JsonHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 序列化，失败时返回null
     */
    public String toJson(Object obj){
        // Stays null if Gson throws anything, including errors, so callers must check the result.
        String json = null;
        try {
            json = gson.toJson(obj);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return json;
    }

    /**
     * 反序列化，json为空或解析失败时返回null
     * @param classOfT Gson支持任何CLASS、JAVA源生类型
     */
    public <T> T fromJson(String json, Class<T> classOfT){
        Object obj = null;
        // Null and empty input both return null before any parsing.
        if(TextUtils.isEmpty(json)) return null;
        try {
            // The text is returned untouched, so JSON input like "abc" keeps its quotes.
            if(String.class.equals(classOfT)){
                obj = json;
            }else if(Void.class.equals(classOfT)){
                obj = null;
            }else if(Boolean.class.equals(classOfT) || boolean.class.equals(classOfT)){
                // Boolean.valueOf never throws: anything other than true, in any letter case,
                // yields false.
                obj = Boolean.valueOf(json);
            }else if(Integer.class.equals(classOfT) || int.class.equals(classOfT)){
                // Non-integer text such as 1.5 throws NumberFormatException, which is caught below
                // and yields null.
                obj = Integer.valueOf(json);
            }else if(Long.class.equals(classOfT) || long.class.equals(classOfT)){
                obj = Long.valueOf(json);
            }else if(Float.class.equals(classOfT) || float.class.equals(classOfT)){
                obj = Float.valueOf(json);
            }else if(Double.class.equals(classOfT) || double.class.equals(classOfT)){
                obj = Double.valueOf(json);
            }else{
                obj = gson.fromJson(json, classOfT);
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        return (T) obj;
    }

    /**
     * 反序列化，json为空或解析失败时返回null
     * @param typeOfT Gson支持一些复杂类型：TypeToken、ParameterizedType、GenericArrayType
     */
    public <T> T fromJson(String json, Type typeOfT){
        Object obj = null;
        if(TextUtils.isEmpty(json)) return null;
        try {
            // Only raw Class objects can match these checks; a ParameterizedType always falls
            // through to Gson.
            if(String.class.equals(typeOfT)){
                obj = json;
            }else if(Void.class.equals(typeOfT)){
                obj = null;
            }else if(Boolean.class.equals(typeOfT) || boolean.class.equals(typeOfT)){
                obj = Boolean.valueOf(json);
            }else if(Integer.class.equals(typeOfT) || int.class.equals(typeOfT)){
                obj = Integer.valueOf(json);
            }else if(Long.class.equals(typeOfT) || long.class.equals(typeOfT)){
                obj = Long.valueOf(json);
            }else if(Float.class.equals(typeOfT) || float.class.equals(typeOfT)){
                obj = Float.valueOf(json);
            }else if(Double.class.equals(typeOfT) || double.class.equals(typeOfT)){
                obj = Double.valueOf(json);
            }else{
                obj = gson.fromJson(json, typeOfT);
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        return (T) obj;
    }

    // 单例对象，线程安全
    private static final class InstanceHolder {
        /**
         * Created on the first getInstance call; class initialization makes that creation happen
         * exactly once across threads.
         */
        private static final JsonHelper INSTANCE = new JsonHelper();
    }
}
