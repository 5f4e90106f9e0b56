/*
 * Parses JSON with Gson and offers a map form in which whole numbers keep an integer type.
 * getJson2Map registers MapDeserializerDoubleAsIntFix for Map<String, Object>. Its read method
 * walks the JSON tree recursively into lists, insertion-ordered maps and boxed primitives.
 * getJson2Object is a plain Gson binding to a class.
 */
package com.tencent.qqlive.modules.vb.unicmd.impl;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * @describe json解析工具
 */
public class UniCmdGsonUtil {
    /**
     * 主要处理Map<String, Object>变成一个Map<String, Long Or Double>，而不是Map<String, Double>
     * 例如现在Gson中是{"key":4, "key2":[4,5]} --> Map{"key":4.0, "key2":[4.0, 5.0]}
     * 加上这层转换后，转换就能变成：{"key":4, "key2":[4,5]} --> Map{"key"：4, "key2":[4,5]}
     */
    public static Map<String, Object> getJson2Map(String json) throws Exception {
        // Any failure, including malformed JSON, is thrown again wrapped in a checked Exception.
        try {
            Type mapType = new TypeToken<Map<String, Object>>(){}.getType();
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(mapType, new MapDeserializerDoubleAsIntFix())
                    .create();
            return gson.fromJson(json, mapType);
        }
        catch(Exception e){
            throw new Exception(e);
        }
    }

    /**
     * Uses a default Gson, so numbers that land in Object-typed fields come back as Double, unlike
     * in getJson2Map.
     */
    public static <T> T getJson2Object(String json, Class<T> dataClass) {
        Gson gson = new Gson();
        return gson.fromJson(json, dataClass);
    }

    public static class MapDeserializerDoubleAsIntFix implements JsonDeserializer<Map<String, Object>> {

        @SuppressWarnings("unchecked")
        @Override
        public Map<String, Object> deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException
        {
            // read returns a Map only for a JSON object; for a top-level array it returns a List,
            // which this cast rejects.
            return (Map<String, Object>) read(json);
        }

        public Object read(JsonElement in) {
            if(in.isJsonArray()){
                List<Object> list = new ArrayList<Object>();
                JsonArray arr = in.getAsJsonArray();
                for (JsonElement anArr : arr) {
                    list.add(read(anArr));
                }
                return list;
            }else if(in.isJsonObject()){
                // LinkedTreeMap keeps keys in the order they appear in the JSON text.
                Map<String, Object> map = new LinkedTreeMap<String, Object>();
                JsonObject obj = in.getAsJsonObject();
                Set<Map.Entry<String, JsonElement>> entitySet = obj.entrySet();
                for(Map.Entry<String, JsonElement> entry: entitySet){
                    map.put(entry.getKey(), read(entry.getValue()));
                }
                return map;
            }else if( in.isJsonPrimitive()){
                JsonPrimitive prim = in.getAsJsonPrimitive();
                if(prim.isBoolean()){
                    return prim.getAsBoolean();
                }else if(prim.isString()){
                    return prim.getAsString();
                }else if(prim.isNumber()){
                    // Example: 4 gives 4.0 == 4, so the result is Long 4; 4.5 gives 4.5 != 4, so
                    // the result is Double 4.5.
                    Number num = prim.getAsNumber();
                    // whole-number values such as 3.0 become long 3
                    if (num.doubleValue() == num.longValue())
                        return num.longValue();
                    else{
                        return num.doubleValue();
                    }
                }
            }
            // Reached for a JSON null, which therefore becomes a null value in the enclosing map
            // or list.
            return null;
        }
    }
}
