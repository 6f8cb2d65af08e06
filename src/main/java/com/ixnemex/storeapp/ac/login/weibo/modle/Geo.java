/*
 * Builds a Geo from a JSON string or object by copying nine string fields by key. It returns null
 * when the input is null, empty or not valid JSON.
 */
package com.ixnemex.storeapp.ac.login.weibo.modle;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微博我的定位
 * 
 */
public class Geo {

    // 经度
    public String longitude;
    // 纬度
    public String latitude;
    // 所在城市
    public String city;
    // 所在省份
    public String province;
    // 所在城市的城市名称
    public String city_name;
    // 所在省份的省份名称
    public String province_name;
    // 所在的实际地址
    public String address;
    // 地址的汉语拼音
    public String pinyin;
    // 更多信息
    public String more;

    /**
     * Returns null for a null or empty string, and also when the text is not a valid JSON object.
     * The parse error is only printed, not rethrown, so callers must check the result for null.
     */
    public static Geo parse(String jsonString) {
        Geo geo = null;
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                geo = parse(new JSONObject(jsonString));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return geo;
    }

    public static Geo parse(JSONObject jsonObject) {
        if (null == jsonObject) {
            return null;
        }

        Geo geo = new Geo();
        // optString gives an empty string rather than null for a missing key, so every field of a
        // returned Geo holds a non-null string.
        geo.longitude = jsonObject.optString("longitude");
        geo.latitude = jsonObject.optString("latitude");
        geo.city = jsonObject.optString("city");
        geo.province = jsonObject.optString("province");
        geo.city_name = jsonObject.optString("city_name");
        geo.province_name = jsonObject.optString("province_name");
        geo.address = jsonObject.optString("address");
        geo.pinyin = jsonObject.optString("pinyin");
        geo.more = jsonObject.optString("more");

        return geo;
    }

}
