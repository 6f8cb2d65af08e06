package com.ixnemex.storeserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Base of the handler classes. Every public method {@code Reply Name(Map<String, String>)} of a
 * handler answers the remote method of that name. The map's keys are the form keys in lower case,
 * plus the top-level keys (lower case) of the JSON object sent in the "json" form field; nested
 * JSON values are kept as JSON text and read with {@link #arr} / {@link #obj}, which lower-case
 * their keys too (the app's fastjson writes camelCase keys, its maps PascalCase ones).
 */
abstract class Api {
    final Store store;
    final StoreServer server;

    Api(Store store, StoreServer server) {
        this.store = store;
        this.server = server;
    }

    // ---------------------------------------------------------------- request values
    static String s(Map<String, String> p, String key) {
        String v = p.get(key.toLowerCase(Locale.ROOT));
        return v == null ? "" : v.trim();
    }

    static long l(Map<String, String> p, String key) {
        return toLong(s(p, key));
    }

    static int i(Map<String, String> p, String key) {
        return (int) l(p, key);
    }

    static double d(Map<String, String> p, String key) {
        try {
            return Double.parseDouble(s(p, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean b(Map<String, String> p, String key) {
        String v = s(p, key);
        return "true".equalsIgnoreCase(v) || "1".equals(v);
    }

    static long toLong(Object o) {
        if (o == null) {
            return 0;
        }
        try {
            return new BigDecimal(o.toString().trim()).longValue();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The JSON array held in the value (keys lower-cased); empty if absent or not an array. */
    static JSONArray arr(Map<String, String> p, String key) {
        Object o = parse(s(p, key));
        return o instanceof JSONArray ? (JSONArray) o : new JSONArray();
    }

    /** The JSON object held in the value (keys lower-cased); empty if absent or not an object. */
    static JSONObject obj(Map<String, String> p, String key) {
        Object o = parse(s(p, key));
        return o instanceof JSONObject ? (JSONObject) o : new JSONObject();
    }

    static Object parse(String text) {
        if (text.isEmpty()) {
            return null;
        }
        try {
            return lower(JSON.parse(text));
        } catch (RuntimeException e) {
            return null;
        }
    }

    static Object lower(Object o) {
        if (o instanceof JSONObject) {
            JSONObject out = new JSONObject(true);
            for (Map.Entry<String, Object> e : ((JSONObject) o).entrySet()) {
                out.put(e.getKey().toLowerCase(Locale.ROOT), lower(e.getValue()));
            }
            return out;
        }
        if (o instanceof JSONArray) {
            JSONArray out = new JSONArray();
            for (Object e : (JSONArray) o) {
                out.add(lower(e));
            }
            return out;
        }
        return o;
    }

    // ---------------------------------------------------------------- reply values
    /** An ordered JSON object from key, value, key, value, ... */
    static JSONObject o(Object... kv) {
        JSONObject out = new JSONObject(true);
        for (int k = 0; k < kv.length; k += 2) {
            out.put((String) kv[k], kv[k + 1]);
        }
        return out;
    }

    static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT).format(new Date(ms));
    }

    static String date(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(ms));
    }

    static double money(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    static String fmt(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** The page pageIndex (1-based) of size pageSize (or def) of the list. */
    static <T> List<T> page(List<T> all, Map<String, String> p, int def) {
        int size = i(p, "pageSize") > 0 ? i(p, "pageSize") : def;
        int index = Math.max(1, i(p, "pageIndex"));
        int from = Math.min(all.size(), (index - 1) * size);
        return new ArrayList<T>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** An absolute URL on this server for a relative path such as "img/p101-1.png". */
    String url(String path) {
        return path == null || path.isEmpty() || path.startsWith("http") ? path : server.baseUrl() + "/" + path;
    }

    String photo(Store.Product p) {
        return url("img/p" + p.id + "-1.png");
    }

    List<String> pictures(Store.Product p) {
        List<String> list = new ArrayList<String>();
        for (int k = 1; k <= p.photos; k++) {
            list.add(url("img/p" + p.id + "-" + k + ".png"));
        }
        return list;
    }

    /** The user named by userId, or null. */
    Store.User user(Map<String, String> p) {
        return store.users.get(i(p, "userId"));
    }

    static final String MOBILE = "1\\d{10}", EMAIL = "[^@\\s]+@[^@\\s]+\\.[^@\\s]+";
    static final String NO_USER = "用户不存在，请重新登录";
    static final String BAD_PASSWORD = "密码验证失败，请重新登录";

    /** True if the request's password/validateCode pair carries the user's password. */
    static boolean passwordOk(Store.User u, Map<String, String> p) {
        return Passwords.matches(u.md5, s(p, "password"), s(p, "validateCode"));
    }

    /** The sale promotions shown with a product (TypeId + Descriptions as JSON text). */
    JSONArray salePromotions(Store.Product p) {
        JSONArray list = new JSONArray();
        Store.Seckill s = store.seckill(p.id);
        if (s != null) {
            list.add(o("TypeId", 0, "Descriptions", JSON.toJSONString(
                    o("BeginDateTime", time(s.begin), "EndDateTime", time(s.end)))));
        }
        long now = store.now();
        for (Store.Groupon g : store.groupons) {
            if (g.product == p.id && g.begin <= now && now < g.end) {
                list.add(o("TypeId", 1, "Descriptions", g.desc));
            }
        }
        for (Store.Promotion pr : store.promotions) {
            if (pr.product != p.id) {
                continue;
            }
            if (pr.type == 6) {
                Store.Product gift = store.product(pr.gift);
                JSONArray gifts = new JSONArray();
                gifts.add(o("Name", gift.name, "Photo", photo(gift), "ProductId", gift.id));
                list.add(o("TypeId", 6, "Descriptions", gifts.toJSONString()));
            } else if (pr.type == 4) {
                Store.Coupon c = store.coupons.get(pr.coupon);
                list.add(o("TypeId", 4, "Descriptions", JSON.toJSONString(o("BeginDateTime", time(now),
                        "EndDateTime", time(now + Store.hours(24 * c.days)), "UseCount", 1))));
            } else {
                list.add(o("TypeId", pr.type, "Descriptions", pr.text));
            }
        }
        return list;
    }

    /** A product as GoodsBean (list rows). */
    JSONObject goods(Store.Product p) {
        return o("Id", p.id, "ProductsName", p.name, "Photo", photo(p), "Price", store.price(p),
                "MarketPrice", p.marketPrice, "Evaluations", money(store.goodRate(p) * 100),
                "Inventory", p.stock, "TotalInventory", store.totalStock(p), "SalePromotions", salePromotions(p));
    }
}
