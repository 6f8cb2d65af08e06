package com.ixnemex.storeserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One answer of a remote method: the envelope {Successed, Message, Result, IsViewReferees}, where
 * Result is the payload as JSON text, plus (for the few methods whose reply is read whole) extra
 * top-level fields.
 */
public final class Reply {
    final boolean successed;
    String message = "";
    final String result;
    final Map<String, Object> extra = new LinkedHashMap<String, Object>();

    private Reply(boolean successed, String message, String result) {
        this.successed = successed;
        this.message = message;
        this.result = result;
    }

    public static Reply ok(Object payload) {
        return new Reply(true, "", text(payload));
    }

    public static Reply ok() {
        return new Reply(true, "", "");
    }

    public static Reply fail(String message) {
        return new Reply(false, message, "");
    }

    public Reply message(String text) {
        this.message = text;
        return this;
    }

    public Reply with(String key, Object value) {
        extra.put(key, value);
        return this;
    }

    String toJson() {
        JSONObject o = new JSONObject(true);
        o.put("Successed", successed);
        o.put("Message", message);
        o.put("Result", result);
        o.put("IsViewReferees", false);
        o.putAll(extra);
        return JSON.toJSONString(o, SerializerFeature.DisableCircularReferenceDetect);
    }

    static String text(Object payload) {
        if (payload == null) {
            return "";
        }
        if (payload instanceof String || payload instanceof Number || payload instanceof Boolean) {
            return payload.toString();
        }
        return JSON.toJSONString(payload, SerializerFeature.DisableCircularReferenceDetect);
    }
}
