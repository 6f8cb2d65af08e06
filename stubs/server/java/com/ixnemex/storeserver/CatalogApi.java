package com.ixnemex.storeserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/** Start-up, regions, home page, categories, search, product pages, seckill and groupons. */
final class CatalogApi extends Api {
    private final long startTime;

    CatalogApi(Store store, StoreServer server) {
        super(store, server);
        startTime = store.now();
    }

    // ---------------------------------------------------------------- start-up and misc
    public Reply AppVersionGetNew(Map<String, String> p) {
        JSONObject v = store.config.getJSONObject("appVersion");
        return Reply.ok(o("Id", v.getIntValue("id"), "Version", v.getString("version"),
                "InternalVersion", v.getIntValue("internalVersion"), "UpdateTime", time(startTime),
                "URL", url("download/" + v.getString("file")), "MD5", Passwords.hex(Passwords.digest(server.apk)),
                "Size", Math.round(server.apk.length / 1024.0 / 1024.0 * 10000) / 10000.0,
                "Description", v.getString("description"),
                "ForceUpdate", 0, "CompanyName", v.getString("companyName"), "Pictures", new JSONArray()));
    }

    public Reply AppSalePromotionPage(Map<String, String> p) {
        return Reply.ok(url("page/" + store.config.getString("promotionPage")));
    }

    public Reply GetCompanyInfoByDistrictId(Map<String, String> p) {
        Store.Company c = store.companyFor(i(p, "districtId"));
        return Reply.ok(o("ServicePhone", c != null ? c.phone : store.servicePhone));
    }

    // ---------------------------------------------------------------- regions and served districts
    public Reply AddressAreas(Map<String, String> p) {
        return Reply.ok(store.areas);
    }

    public Reply AddressSyncFlag(Map<String, String> p) {
        Store.User u = user(p);
        return Reply.ok(String.valueOf(u != null && u.areaSeen < store.areaVersion));
    }

    public Reply AddressUpdateFlag(Map<String, String> p) {
        Store.User u = user(p);
        if (u == null) {
            return Reply.fail(NO_USER);
        }
        u.areaSeen = store.areaVersion;
        return Reply.ok();
    }

    /** The store district for the user's default address, else for the position, else the first. */
    public Reply AddressUserDefault(Map<String, String> p) {
        Store.Company c = null;
        Store.Address a = i(p, "userId") > 0 ? store.defaultAddress(i(p, "userId")) : null;
        if (a != null) {
            c = store.companyFor(a.districtId);
        }
        if (c == null && d(p, "lat") != 0 && d(p, "lng") != 0) {
            c = store.nearest(d(p, "lat"), d(p, "lng"));
        }
        if (c == null) {
            c = store.companies.get(0);
        }
        return Reply.ok(o("DistrictId", c.districtId, "Name", c.name));
    }

    public Reply AddressCompany(Map<String, String> p) {
        JSONArray list = new JSONArray();
        for (Store.Company c : store.companies) {
            list.add(o("DistrictId", c.districtId, "Name", c.name));
        }
        return Reply.ok(list);
    }

    public Reply AddressDefaultUpdate(Map<String, String> p) {
        int district = (int) toLong(obj(p, "district").get("districtid"));
        if (!store.places.containsKey(district)) {
            return Reply.fail("该地区不存在");
        }
        Store.Company c = store.companyFor(district);
        if (c == null) {
            return Reply.ok(o("DistrictId", district, "Name", store.places.get(district)[2], "ExistsCompany", false));
        }
        return Reply.ok(o("DistrictId", c.districtId, "Name", c.name, "ExistsCompany", true));
    }

    // ---------------------------------------------------------------- home
    public Reply AppIndexGetAll_News(Map<String, String> p) {
        JSONObject h = store.home;
        JSONArray ads = new JSONArray();
        for (Object x : h.getJSONArray("ads")) {
            JSONObject a = (JSONObject) x;
            ads.add(o("Id", a.getLongValue("id"), "Name", a.getString("name"), "Photo", url(a.getString("photo")),
                    "URL", pageUrl(a.getString("page")), "Location", a.getIntValue("location")));
        }
        JSONArray seckill = new JSONArray();
        long now = store.now();
        for (Store.Seckill s : store.seckills) {
            Store.Product pr = store.product(s.product);
            if (s.begin <= now && now < s.end) {
                seckill.add(o("ProductId", String.valueOf(s.product), "Name", pr.name, "Price", s.price,
                        "MarketPrice", pr.marketPrice, "Photo", photo(pr), "EndTime", time(s.end),
                        "ServerTime", time(now)));
            }
        }
        JSONArray favourable = new JSONArray();
        for (Object x : h.getJSONArray("favourable")) {
            JSONObject f = (JSONObject) x;
            favourable.add(o("Id", f.getIntValue("id"), "Name", f.getString("name"), "Photo", url(f.getString("photo")),
                    "URL", pageUrl(f.getString("page"))));
        }
        JSONArray brands = new JSONArray();
        for (Store.Brand b : store.brands.values()) {
            brands.add(o("Id", b.id, "Name", b.name, "Photo", url("img/brand" + b.id + ".png"),
                    "URL", pageUrl("brands") + "&brand=" + b.id));
        }
        JSONArray floors = new JSONArray();
        for (Store.Category top : children(0)) {
            JSONArray cats = new JSONArray();
            for (Store.Category sub : children(top.id)) {
                for (Store.Category leaf : children(sub.id)) {
                    cats.add(o("CategoryId", leaf.id, "Alias", leaf.name));
                }
            }
            floors.add(o("Id", top.id, "Name", top.name, "ImagePath", url("img/floor" + top.id + ".png"),
                    "URL", pageUrl("floor") + "&cat=" + top.id, "Categories", cats));
        }
        return Reply.ok(o("AD", ads, "SecKill", seckill, "SalesPromotion", tile(h.getJSONObject("salesPromotion")),
                "Purchase", tile(h.getJSONObject("purchase")), "Choiceness", tile(h.getJSONObject("choiceness")),
                "Favourable", favourable, "BrandList", brands, "BrandUrl", pageUrl("brands"),
                "Floor", floors.size() > 9 ? new JSONArray(floors.subList(0, 9)) : floors,
                "GrouponPhoto", url("img/groupon.png"), "Module", new JSONArray()));
    }

    private JSONObject tile(JSONObject t) {
        return o("Photo", url(t.getString("photo")), "Url", pageUrl(t.getString("page")));
    }

    /** A page URL that already has a query, so the app can append "&districtId=N". */
    private String pageUrl(String key) {
        return url("page/" + key + "?v=1");
    }

    public Reply AppIndexGetRecommendProducts_new(Map<String, String> p) {
        List<Store.Product> all = listed();
        sort(all, 2);
        JSONArray list = new JSONArray();
        for (Store.Product pr : page(all, p, 10)) {
            list.add(o("Id", pr.id, "Photo", photo(pr), "Price", store.price(pr), "SaleCount", pr.saleCount,
                    "ProductsName", pr.name));
        }
        return Reply.ok(o("Count", all.size(), "Porudcts", list));
    }

    // ---------------------------------------------------------------- categories, lists, search
    List<Store.Category> children(int parent) {
        List<Store.Category> list = new ArrayList<Store.Category>();
        for (Store.Category c : store.categories.values()) {
            if (c.parent == parent) {
                list.add(c);
            }
        }
        return list;
    }

    private JSONObject category(Store.Category c, int sort) {
        return o("Id", c.id, "Name", c.name, "Icon", url("img/cat" + c.id + ".png"), "ParentId", c.parent,
                "SortId", sort);
    }

    public Reply CategoryGetByParentId_News(Map<String, String> p) {
        int parent = i(p, "parentId");
        JSONArray list = new JSONArray();
        int n = 0;
        for (Store.Category c : children(parent)) {
            JSONObject node = category(c, ++n);
            JSONArray subs = new JSONArray();
            int m = 0;
            for (Store.Category sub : children(c.id)) {
                JSONObject s = category(sub, ++m);
                JSONArray mins = new JSONArray();
                int k = 0;
                for (Store.Category leaf : children(sub.id)) {
                    mins.add(category(leaf, ++k));
                }
                s.put("MinCategory", mins);
                subs.add(s);
            }
            node.put(parent == 0 ? "SubCategory" : "MinCategory", parent == 0 ? subs : childrenOf(c));
            list.add(node);
        }
        return Reply.ok(list);
    }

    private JSONArray childrenOf(Store.Category c) {
        JSONArray list = new JSONArray();
        int k = 0;
        for (Store.Category leaf : children(c.id)) {
            list.add(category(leaf, ++k));
        }
        return list;
    }

    private List<Store.Product> listed() {
        List<Store.Product> list = new ArrayList<Store.Product>();
        for (Store.Product pr : store.products.values()) {
            if (store.listed(pr)) {
                list.add(pr);
            }
        }
        return list;
    }

    /** 0 price up, 1 price down, 2 sales, 3 newest, 4 good rate. */
    private void sort(List<Store.Product> list, final int sortIndex) {
        Collections.sort(list, new Comparator<Store.Product>() {
            public int compare(Store.Product a, Store.Product b) {
                switch (sortIndex) {
                    case 0:
                        return Double.compare(store.price(a), store.price(b));
                    case 1:
                        return Double.compare(store.price(b), store.price(a));
                    case 3:
                        return Long.compare(b.id, a.id);
                    case 4:
                        return Double.compare(store.goodRate(b), store.goodRate(a));
                    default:
                        return b.saleCount - a.saleCount;
                }
            }
        });
    }

    private Reply goodsPage(List<Store.Product> list, Map<String, String> p) {
        sort(list, p.containsKey("sortindex") ? i(p, "sortIndex") : 2);
        JSONArray out = new JSONArray();
        for (Store.Product pr : page(list, p, 16)) {
            out.add(goods(pr));
        }
        return Reply.ok(out);
    }

    public Reply ProductsGetByCategoryId_new(Map<String, String> p) {
        int cat = i(p, "categoryId");
        Set<Long> wanted = new HashSet<Long>();
        for (Object f : arr(p, "filter")) {
            if (f instanceof JSONObject) {
                for (Object v : ((JSONObject) f).values()) {
                    wanted.add(toLong(v));
                }
            } else {
                wanted.add(toLong(f));
            }
        }
        List<Store.Product> list = new ArrayList<Store.Product>();
        for (Store.Product pr : listed()) {
            Set<Long> values = new HashSet<Long>();
            for (Store.Product sku : store.skus(pr)) {
                values.addAll(sku.sv);
            }
            if (store.inCategory(pr, cat) && values.containsAll(wanted)) {
                list.add(pr);
            }
        }
        return goodsPage(list, p);
    }

    public Reply ProductSpecificationsetByCategoryId(Map<String, String> p) {
        int cat = i(p, "categoryId");
        Set<Long> used = new HashSet<Long>();
        for (Store.Product pr : store.products.values()) {
            if (pr.status == 1 && store.inCategory(pr, cat)) {
                used.addAll(pr.sv);
            }
        }
        JSONArray list = new JSONArray();
        for (Store.Spec s : store.specs) {
            JSONArray values = new JSONArray();
            for (Store.RuleValue v : s.values) {
                if (used.contains(v.id)) {
                    values.add(o("ValueId", v.id, "SpecificationValue", v.value));
                }
            }
            if (!values.isEmpty()) {
                list.add(o("SpecificationId", s.id, "SpecificationName", s.name, "Vaules", values));
            }
        }
        return Reply.ok(list);
    }

    public Reply Search_new(Map<String, String> p) {
        String[] terms = s(p, "keyWord").toLowerCase(Locale.ROOT).split("\\s+");
        String group = s(p, "groupId");
        List<Store.Product> list = new ArrayList<Store.Product>();
        for (Store.Product pr : listed()) {
            Store.Brand brand = store.brands.get(pr.brand);
            String text = (pr.name + ' ' + store.categoryPath(pr) + ' ' + (brand == null ? "" : brand.name) + ' '
                    + pr.barcode).toLowerCase(Locale.ROOT);
            boolean match = group.isEmpty() || group.equals(String.valueOf(pr.brand));
            for (String t : terms) {
                match &= text.contains(t);
            }
            if (match) {
                list.add(pr);
            }
        }
        return goodsPage(list, p);
    }

    public Reply SearchPormotion(Map<String, String> p) {
        String key = s(p, "keyWord");
        String lower = key.toLowerCase(Locale.ROOT);
        List<String> words = new ArrayList<String>();
        for (String w : store.hotWords) {
            if (w.toLowerCase(Locale.ROOT).contains(lower)) {
                words.add(w);
            }
        }
        for (Store.Product pr : listed()) {
            if (!key.isEmpty() && pr.name.toLowerCase(Locale.ROOT).contains(lower) && words.size() < 10) {
                words.add(pr.name);
            }
        }
        return Reply.ok(o("KeyWord", key, "SearchPromotion", words));
    }

    // ---------------------------------------------------------------- product pages
    private JSONArray rules(Store.Product pr) {
        Map<Long, JSONArray> byRule = new LinkedHashMap<Long, JSONArray>();
        Set<Long> seen = new HashSet<Long>();
        List<Long> order = new ArrayList<Long>(pr.rv);
        for (Store.Product sku : store.skus(pr)) {
            order.addAll(sku.rv);
        }
        for (Long id : order) {
            Store.RuleValue v = store.ruleValues.get(id);
            if (!seen.add(id)) {
                continue;
            }
            if (!byRule.containsKey(v.rule)) {
                byRule.put(v.rule, new JSONArray());
            }
            byRule.get(v.rule).add(o("Id", v.id, "RuleId", v.rule, "Value", v.value, "IsDefault", pr.rv.contains(id)));
        }
        JSONArray list = new JSONArray();
        for (Map.Entry<Long, JSONArray> e : byRule.entrySet()) {
            list.add(o("RuleId", e.getKey(), "Name", store.ruleNames.get(e.getKey()), "RuleValue", e.getValue()));
        }
        return list;
    }

    private JSONObject productBase(Store.Product pr) {
        JSONObject product = o("Id", pr.id, "ProductsName", pr.name, "Price", store.price(pr),
                "MarketPrice", pr.marketPrice, "Inventory", pr.stock, "TotalInventory", store.totalStock(pr),
                "Units", pr.units, "ProductPictures", pictures(pr), "SaleCount", pr.saleCount,
                "TotalScore", store.averageScore(pr), "SalePromotions", salePromotions(pr));
        JSONArray packages = new JSONArray();
        for (Store.Pack pk : store.packs) {
            if (!pk.products.contains(pr.id)) {
                continue;
            }
            JSONArray members = new JSONArray();
            for (Long id : pk.products) {
                Store.Product m = store.product(id);
                members.add(o("ProductId", m.id, "PackageId", pk.id, "ProductsName", m.name, "Price", store.price(m),
                        "MarketPrice", m.marketPrice, "Inventory", m.stock, "Pictures", pictures(m),
                        "RuleName", rules(m)));
            }
            packages.add(o("PackageId", pk.id, "Description", pk.desc, "Discount", pk.discount, "Products", members));
        }
        List<Store.Product> like = new ArrayList<Store.Product>();
        String top = store.categoryPath(pr).trim();
        top = top.substring(top.lastIndexOf(' ') + 1);
        for (Store.Product q : listed()) {
            if (store.skus(pr).contains(q) || like.size() >= 6) {
                continue;
            }
            if (store.categoryPath(q).trim().endsWith(top)) {
                like.add(q);
            }
        }
        for (Store.Product q : listed()) {
            if (!store.skus(pr).contains(q) && like.size() < 6 && !like.contains(q)) {
                like.add(q);
            }
        }
        JSONArray youWillLike = new JSONArray();
        for (Store.Product q : like) {
            youWillLike.add(o("Id", q.id, "ProductsName", q.name, "Photo", photo(q), "Price", store.price(q),
                    "MarketPrice", q.marketPrice, "Inventory", q.stock, "SalePromotionId", 0,
                    "Evaluations", money(store.goodRate(q) * 100)));
        }
        return o("Product", product, "RuleName", rules(pr), "Packages", packages, "YouWillLike", youWillLike);
    }

    public Reply ProductsGetByProductId_new(Map<String, String> p) {
        Store.Product pr = store.product(l(p, "productId"));
        if (pr == null || pr.status != 1) {
            return Reply.ok().message("该商品不存在");
        }
        return Reply.ok(productBase(pr));
    }

    public Reply ProductsGetByRule_new(Map<String, String> p) {
        Store.Product pr = store.product(l(p, "productId"));
        if (pr == null) {
            return Reply.fail("该商品不存在");
        }
        Set<Long> wanted = new HashSet<Long>();
        for (String id : s(p, "rule").split(",")) {
            if (!id.trim().isEmpty()) {
                wanted.add(toLong(id));
            }
        }
        Store.Product match = null;
        for (Store.Product sku : store.skus(pr)) {
            if (sku.status == 1 && new HashSet<Long>(sku.rv).equals(wanted)) {
                match = sku;
            }
        }
        for (Store.Product sku : store.skus(pr)) {
            if (match == null && sku.status == 1 && sku.rv.containsAll(wanted)) {
                match = sku;
            }
        }
        return match == null ? Reply.fail("没有该属性的商品") : Reply.ok(productBase(match));
    }

    public Reply ProductsIsProductHaveMultRules(Map<String, String> p) {
        Store.Product pr = store.product(l(p, "productId"));
        if (pr == null) {
            return Reply.fail("该商品不存在");
        }
        return Reply.ok(String.valueOf(store.skus(pr).size() > 1));
    }

    public Reply ProductsGetDescriptionByProductId_new(Map<String, String> p) {
        Store.Product pr = store.product(l(p, "productId"));
        if (pr == null) {
            return Reply.fail("该商品不存在");
        }
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"/></head><body>");
        html.append("<h3>").append(pr.name).append("</h3>").append(pr.desc).append("<table>");
        Store.Brand brand = store.brands.get(pr.brand);
        html.append("<tr><td>品牌</td><td>").append(brand == null ? "" : brand.name).append("</td></tr>");
        html.append("<tr><td>规格</td><td>").append(store.rulesText(pr)).append("</td></tr>");
        html.append("<tr><td>单位</td><td>").append(pr.units).append("</td></tr>");
        html.append("<tr><td>条码</td><td>").append(pr.barcode).append("</td></tr></table>");
        for (String pic : pictures(pr)) {
            html.append("<img src=\"").append(pic).append("\"/>");
        }
        return Reply.ok(html.append("</body></html>").toString());
    }

    public Reply ProductsGetByProductIds(Map<String, String> p) {
        JSONArray list = new JSONArray();
        for (Object x : arr(p, "productId")) {
            Store.Product pr = store.product(x instanceof JSONObject ? toLong(((JSONObject) x).get("id")) : toLong(x));
            if (pr != null) {
                list.add(goods(pr));
            }
        }
        return Reply.ok(list);
    }

    public Reply ProductsGetByBarcode(Map<String, String> p) {
        String code = s(p, "barcode");
        for (Store.Product pr : store.products.values()) {
            if (pr.status == 1 && !code.isEmpty() && code.equals(pr.barcode)) {
                return Reply.ok(String.valueOf(pr.id));
            }
        }
        return Reply.ok("-1");
    }

    public Reply AOGInform(Map<String, String> p) {
        JSONObject j = obj(p, "aogInformJson");
        Store.Product pr = store.product(toLong(j.get("productid")));
        String mobile = j.getString("mobile") == null ? "" : j.getString("mobile").trim();
        String email = j.getString("email") == null ? "" : j.getString("email").trim();
        if (pr == null) {
            return Reply.fail("该商品不存在");
        }
        if (mobile.isEmpty() && email.isEmpty()) {
            return Reply.fail("请填写手机号码或邮箱");
        }
        if (!mobile.isEmpty() && !mobile.matches("1\\d{10}")) {
            return Reply.fail("手机号码格式不正确");
        }
        if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return Reply.fail("邮箱格式不正确");
        }
        if (store.totalStock(pr) > 0) {
            return Reply.fail("该商品有货，可直接购买");
        }
        j.put("time", time(store.now()));
        store.aogInforms.add(j);
        return Reply.ok().message("预约成功，商品到货后我们会及时通知您");
    }

    // ---------------------------------------------------------------- evaluations (read)
    public Reply ProductsGetEvaluationsCount(Map<String, String> p) {
        Store.Product pr = store.product(l(p, "productId"));
        if (pr == null) {
            return Reply.fail("该商品不存在");
        }
        int[] n = new int[4];
        for (Store.Evaluation e : store.evaluationsOf(pr)) {
            n[Store.scoreType(e.score)]++;
        }
        int total = n[1] + n[2] + n[3];
        return Reply.ok(o("Good", n[3], "Mid", n[2], "Bad", n[1],
                "GoodPercent", total == 0 ? 1.0 : Math.round(n[3] * 1000.0 / total) / 1000.0));
    }

    public Reply ProductsGetEvaluations(Map<String, String> p) {
        Store.Product pr = store.product(l(p, "productId"));
        if (pr == null) {
            return Reply.fail("该商品不存在");
        }
        int type = p.containsKey("scoretype") ? i(p, "scoreType") : 3;
        List<Store.Evaluation> list = new ArrayList<Store.Evaluation>();
        for (Store.Evaluation e : store.evaluationsOf(pr)) {
            if (Store.scoreType(e.score) == type) {
                list.add(e);
            }
        }
        JSONArray out = new JSONArray();
        for (Store.Evaluation e : page(list, p, 15)) {
            int level = Store.level(store.users.get(e.user));
            out.add(o("Id", e.id, "Message", e.msg, "Score", e.score, "ScoreType", type, "Tag", e.tag,
                    "CreateTime", time(e.time), "UserID", e.user, "User", o("UserName", e.userName,
                    "LevelLogo", url("img/level" + level + ".png"), "LevelId", level)));
        }
        return Reply.ok(out);
    }

    // ---------------------------------------------------------------- seckill and groupons
    public Reply SecKillGetAll_new(Map<String, String> p) {
        long now = store.now();
        List<Store.Seckill> begun = new ArrayList<Store.Seckill>();
        List<Store.Seckill> coming = new ArrayList<Store.Seckill>();
        for (Store.Seckill s : store.seckills) {
            if (s.begin <= now && now < s.end) {
                begun.add(s);
            } else if (s.begin > now) {
                coming.add(s);
            }
        }
        Comparator<Store.Seckill> byBegin = new Comparator<Store.Seckill>() {
            public int compare(Store.Seckill a, Store.Seckill b) {
                return Long.compare(a.begin, b.begin);
            }
        };
        Collections.sort(begun, byBegin);
        Collections.sort(coming, byBegin);
        return Reply.ok(o("begined", seckills(page(begun, p, 16)), "unBegined", seckills(page(coming, p, 16)),
                "ServerTime", time(now)));
    }

    private JSONArray seckills(List<Store.Seckill> list) {
        JSONArray out = new JSONArray();
        for (Store.Seckill s : list) {
            Store.Product pr = store.product(s.product);
            out.add(o("Id", s.id, "ProductId", s.product, "ProductsName", pr.name, "Price", s.price,
                    "MarketPrice", pr.marketPrice, "Photo", photo(pr), "BeginTime", time(s.begin),
                    "EndTime", time(s.end), "MaxOrder", s.maxOrder, "CurrentOrder", s.currentOrder,
                    "TotalInventory", Math.min(pr.stock, s.maxOrder - s.currentOrder)));
        }
        return out;
    }

    public Reply GrouponCategoryGetAll(Map<String, String> p) {
        return Reply.ok(store.grouponCategories);
    }

    public Reply GrouponsGetAll_new(Map<String, String> p) {
        int cat = i(p, "categoryId");
        final int sort = p.containsKey("sortindex") ? i(p, "sortIndex") : 2;
        long now = store.now();
        List<Store.Groupon> list = new ArrayList<Store.Groupon>();
        for (Store.Groupon g : store.groupons) {
            if ((cat == 0 || g.cat == cat) && g.begin <= now && now < g.end) {
                list.add(g);
            }
        }
        Collections.sort(list, new Comparator<Store.Groupon>() {
            public int compare(Store.Groupon a, Store.Groupon b) {
                return sort == 0 ? Double.compare(a.price, b.price) : sort == 1 ? Double.compare(b.price, a.price)
                        : sort == 3 ? Long.compare(a.end, b.end) : b.currentOrder - a.currentOrder;
            }
        });
        JSONArray out = new JSONArray();
        for (Store.Groupon g : page(list, p, 14)) {
            Store.Product pr = store.product(g.product);
            out.add(o("Id", g.id, "ProductsName", pr.name, "Photo", photo(pr), "Price", g.price,
                    "MarketPrice", pr.marketPrice, "Descriptions", g.desc, "CurrentOrder", g.currentOrder,
                    "MaxOrder", g.maxOrder, "GrouponCategoryId", g.cat));
        }
        return Reply.ok(out);
    }

    public Reply GrouponsGetById(Map<String, String> p) {
        for (Store.Groupon g : store.groupons) {
            if (g.id == l(p, "grouponId")) {
                Store.Product pr = store.product(g.product);
                long now = store.now();
                return Reply.ok(o("Id", g.id, "Name", pr.name, "Photo", photo(pr), "Price", g.price,
                        "MarketPrice", pr.marketPrice, "Descriptions", g.desc, "BeginTime", time(g.begin),
                        "EndTime", time(g.end), "MinOrder", g.minOrder, "MaxOrder", g.maxOrder,
                        "CurrentOrder", g.currentOrder, "Evaluations", store.averageScore(pr), "ProductId", pr.id,
                        "GrouponCategoryId", g.cat, "State", now < g.begin ? "未开始" : now < g.end ? "进行中" : "已结束"));
            }
        }
        return Reply.fail("该团购不存在");
    }

    // ---------------------------------------------------------------- web pages (not remote methods)
    /** The HTML of a promotion page: its products (or the brands) with app links, or null. */
    String page(String key, Map<String, String> query) {
        Store.Page pg = store.pages.get(key);
        if (pg == null) {
            return null;
        }
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"/><title>").append(pg.title)
                .append("</title></head><body><h2>").append(pg.title).append("</h2><ul>");
        List<Store.Product> items = new ArrayList<Store.Product>();
        if (pg.brands && s(query, "brand").isEmpty()) {
            for (Store.Brand b : store.brands.values()) {
                html.append("<li><a href=\"jsdapp://js.showGroup?groupid=").append(b.id).append("\">").append(b.name)
                        .append("</a></li>");
            }
        } else if (pg.brands || "floor".equals(key)) {
            for (Store.Product pr : listed()) {
                if (pg.brands ? String.valueOf(pr.brand).equals(s(query, "brand")) : store.inCategory(pr, i(query, "cat"))) {
                    items.add(pr);
                }
            }
        } else {
            for (Long id : pg.products) {
                items.add(store.product(id));
            }
        }
        for (Store.Product pr : items) {
            html.append("<li><a href=\"jsdapp://js.showProduct?productId=").append(pr.id).append("\"><img src=\"")
                    .append(photo(pr)).append("\"/>").append(pr.name).append("</a> ￥").append(fmt(store.price(pr)))
                    .append(store.totalStock(pr) > 0 ? " <a href=\"jsdapp://js.shoppingCar?productId=" + pr.id
                            + "&price=" + fmt(store.price(pr)) + "\">加入购物车</a>" : " 已售完")
                    .append("</li>");
        }
        return html.append("</ul></body></html>").toString();
    }
}
