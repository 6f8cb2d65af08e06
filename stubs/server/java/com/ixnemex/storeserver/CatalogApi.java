package com.ixnemex.storeserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/** Start-up, regions, home page, categories, search, product pages, evaluations, seckill and groupons. */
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
                "Description", v.getString("description"), "ForceUpdate", 0,
                "CompanyName", v.getString("companyName"), "Pictures", new JSONArray()));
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

    /** The store district of the user's default address, else the one nearest the position, else the first. */
    public Reply AddressUserDefault(Map<String, String> p) {
        Store.Address a = store.defaultAddress(i(p, "userId"));
        Store.Company c = a == null ? null : store.companyFor(a.districtId);
        if (c == null && d(p, "lat") != 0 && d(p, "lng") != 0) {
            c = store.nearest(d(p, "lat"), d(p, "lng"));
        }
        c = c == null ? store.companies.get(0) : c;
        return Reply.ok(o("DistrictId", c.districtId, "Name", c.name));
    }

    public Reply AddressCompany(Map<String, String> p) {
        JSONArray list = new JSONArray();
        store.companies.forEach(c -> list.add(o("DistrictId", c.districtId, "Name", c.name)));
        return Reply.ok(list);
    }

    public Reply AddressDefaultUpdate(Map<String, String> p) {
        int district = (int) toLong(obj(p, "district").get("districtid"));
        if (!store.places.containsKey(district)) {
            return Reply.fail("该地区不存在");
        }
        Store.Company c = store.companyFor(district);
        return Reply.ok(c == null
                ? o("DistrictId", district, "Name", store.places.get(district)[2], "ExistsCompany", false)
                : o("DistrictId", c.districtId, "Name", c.name, "ExistsCompany", true));
    }

    // ---------------------------------------------------------------- home
    public Reply AppIndexGetAll_News(Map<String, String> p) {
        JSONObject h = store.home;
        long now = store.now();
        JSONArray ads = new JSONArray(), seckill = new JSONArray(), favourable = new JSONArray();
        JSONArray brands = new JSONArray(), floors = new JSONArray();
        for (JSONObject a : h.getJSONArray("ads").toJavaList(JSONObject.class)) {
            ads.add(o("Id", a.getLongValue("id"), "Name", a.getString("name"), "Photo", url(a.getString("photo")),
                    "URL", pageUrl(a.getString("page")), "Location", a.getIntValue("location")));
        }
        for (Store.Seckill s : store.seckills) {
            Store.Product pr = store.product(s.product);
            if (s.begin <= now && now < s.end) {
                seckill.add(o("ProductId", String.valueOf(s.product), "Name", pr.name, "Price", s.price,
                        "MarketPrice", pr.marketPrice, "Photo", photo(pr), "EndTime", time(s.end),
                        "ServerTime", time(now)));
            }
        }
        for (JSONObject f : h.getJSONArray("favourable").toJavaList(JSONObject.class)) {
            favourable.add(o("Id", f.getIntValue("id"), "Name", f.getString("name"), "Photo", url(f.getString("photo")),
                    "URL", url("page/" + f.getString("page") + "?id=")));
        }
        for (Store.Brand b : store.brands.values()) {
            if (brands.size() == 6) {
                break; // the home page lays out brand blocks of 3, 4 or 6
            }
            brands.add(o("Id", b.id, "Name", b.name, "Photo", url("img/brand" + b.id + ".png"),
                    "URL", pageUrl("brands") + "&brand=" + b.id));
        }
        for (Store.Category top : children(0)) {
            JSONArray cats = new JSONArray();
            children(top.id).forEach(sub -> children(sub.id).forEach(leaf ->
                    cats.add(o("CategoryId", leaf.id, "Alias", leaf.name))));
            if (floors.size() < 9) {
                floors.add(o("Id", top.id, "Name", top.name, "ImagePath", url("img/floor" + top.id + ".png"),
                        "URL", url("page/floor?cat="), "Categories", cats));
            }
        }
        return Reply.ok(o("AD", ads, "SecKill", seckill, "SalesPromotion", tile(h.getJSONObject("salesPromotion")),
                "Purchase", tile(h.getJSONObject("purchase")), "Choiceness", tile(h.getJSONObject("choiceness")),
                "Favourable", favourable, "BrandList", brands, "BrandUrl", url("page/brands"), "Floor", floors,
                "GrouponPhoto", url("img/groupon.png"), "Module", new JSONArray()));
    }

    private JSONObject tile(JSONObject t) {
        return o("Photo", url(t.getString("photo")), "Url", url("page/" + t.getString("page")));
    }

    /**
     * A page URL that already has a query, so the app can append "&districtId=N". Favourable and
     * floor URLs end in "key=" (the app appends the item's id), tile and brand-list URLs have no
     * query (the app appends "?districtId=N").
     */
    private String pageUrl(String key) {
        return url("page/" + key + "?v=1");
    }

    public Reply AppIndexGetRecommendProducts_new(Map<String, String> p) {
        List<Store.Product> all = sorted(listed(), 2);
        JSONArray list = new JSONArray();
        for (Store.Product pr : page(all, p, 10)) {
            list.add(o("Id", pr.id, "Photo", photo(pr), "Price", store.price(pr), "SaleCount", pr.saleCount,
                    "ProductsName", pr.name));
        }
        return Reply.ok(o("Count", all.size(), "Porudcts", list));
    }

    // ---------------------------------------------------------------- categories, lists, search
    private List<Store.Category> children(int parent) {
        return Store.all(store.categories.values(), c -> c.parent == parent);
    }

    /** The categories below parent; from the top (0) as 3 levels: SubCategory, then MinCategory. */
    public Reply CategoryGetByParentId_News(Map<String, String> p) {
        int parent = i(p, "parentId");
        JSONArray list = categories(parent, parent == 0 ? 3 : 2);
        return Reply.ok(list);
    }

    private JSONArray categories(int parent, int levels) {
        JSONArray list = new JSONArray();
        for (Store.Category c : children(parent)) {
            JSONObject node = o("Id", c.id, "Name", c.name, "Icon", url("img/cat" + c.id + ".png"),
                    "ParentId", c.parent, "SortId", list.size() + 1);
            if (levels > 1) {
                node.put(levels == 3 ? "SubCategory" : "MinCategory", categories(c.id, levels - 1));
            }
            list.add(node);
        }
        return list;
    }

    private List<Store.Product> listed() {
        return Store.all(store.products.values(), store::listed);
    }

    /** 0 price up, 1 price down, 2 sales, 3 newest, 4 good rate. */
    private List<Store.Product> sorted(List<Store.Product> list, int sortIndex) {
        Comparator<Store.Product> c = sortIndex == 0 || sortIndex == 1 ? Comparator.comparingDouble(store::price)
                : sortIndex == 3 ? Comparator.comparingLong(pr -> pr.id)
                : sortIndex == 4 ? Comparator.comparingDouble(store::goodRate)
                : Comparator.comparingInt(pr -> pr.saleCount);
        list.sort(sortIndex == 0 ? c : c.reversed());
        return list;
    }

    private Reply goodsPage(List<Store.Product> list, Map<String, String> p) {
        JSONArray out = new JSONArray();
        for (Store.Product pr : page(sorted(list, p.containsKey("sortindex") ? i(p, "sortIndex") : 2), p, 16)) {
            out.add(goods(pr));
        }
        return Reply.ok(out);
    }

    /** filter: "" or a JSON list of {valueId}; a product must have every value (in one of its SKUs). */
    public Reply ProductsGetByCategoryId_new(Map<String, String> p) {
        Set<Long> wanted = new HashSet<Long>();
        for (Object f : arr(p, "filter")) {
            wanted.add(toLong(f instanceof JSONObject ? ((JSONObject) f).get("valueid") : f));
        }
        return goodsPage(Store.all(listed(), pr -> store.inCategory(pr, i(p, "categoryId"))
                && store.skus(pr).stream().flatMap(sku -> sku.sv.stream()).collect(java.util.stream.Collectors.toSet())
                .containsAll(wanted)), p);
    }

    /** The specifications with the values some product of the category has. */
    public Reply ProductSpecificationsetByCategoryId(Map<String, String> p) {
        Set<Long> used = new HashSet<Long>();
        store.products.values().stream().filter(pr -> pr.status == 1 && store.inCategory(pr, i(p, "categoryId")))
                .forEach(pr -> used.addAll(pr.sv));
        JSONArray list = new JSONArray();
        for (Store.Spec s : store.specs) {
            JSONArray values = new JSONArray();
            s.values.stream().filter(v -> used.contains(v.id))
                    .forEach(v -> values.add(o("ValueId", v.id, "SpecificationValue", v.value)));
            if (!values.isEmpty()) {
                list.add(o("SpecificationId", s.id, "SpecificationName", s.name, "Vaules", values));
            }
        }
        return Reply.ok(list);
    }

    /** Every word of keyWord must occur in the name, category names, brand or barcode; groupId = brand id. */
    public Reply Search_new(Map<String, String> p) {
        String[] words = s(p, "keyWord").toLowerCase(Locale.ROOT).split("\\s+");
        String group = s(p, "groupId");
        List<Store.Product> list = new ArrayList<Store.Product>();
        for (Store.Product pr : listed()) {
            Store.Brand brand = store.brands.get(pr.brand);
            String text = (pr.name + ' ' + store.categoryPath(pr) + ' ' + (brand == null ? "" : brand.name) + ' '
                    + pr.barcode).toLowerCase(Locale.ROOT);
            boolean match = group.isEmpty() || group.equals(String.valueOf(pr.brand));
            for (String w : words) {
                match &= text.contains(w);
            }
            if (match) {
                list.add(pr);
            }
        }
        return goodsPage(list, p);
    }

    /** Hot words and product names containing the typed text. */
    public Reply SearchPormotion(Map<String, String> p) {
        String key = s(p, "keyWord");
        String lower = key.toLowerCase(Locale.ROOT);
        Set<String> words = new LinkedHashSet<String>(
                Store.all(store.hotWords, w -> w.toLowerCase(Locale.ROOT).contains(lower)));
        for (Store.Product pr : listed()) {
            if (!key.isEmpty() && pr.name.toLowerCase(Locale.ROOT).contains(lower) && words.size() < 10) {
                words.add(pr.name);
            }
        }
        return Reply.ok(o("KeyWord", key, "SearchPromotion", words));
    }

    // ---------------------------------------------------------------- product pages
    /** The rules of p's group with every value some SKU has; p's own values are the defaults. */
    private JSONArray rules(Store.Product pr) {
        Map<Long, JSONArray> byRule = new LinkedHashMap<Long, JSONArray>();
        Set<Long> ids = new LinkedHashSet<Long>(pr.rv);
        store.skus(pr).forEach(sku -> ids.addAll(sku.rv));
        for (Long id : ids) {
            Store.RuleValue v = store.ruleValues.get(id);
            byRule.computeIfAbsent(v.rule, k -> new JSONArray())
                    .add(o("Id", v.id, "RuleId", v.rule, "Value", v.value, "IsDefault", pr.rv.contains(id)));
        }
        JSONArray list = new JSONArray();
        byRule.forEach((rule, values) ->
                list.add(o("RuleId", rule, "Name", store.ruleNames.get(rule), "RuleValue", values)));
        return list;
    }

    private JSONObject productBase(Store.Product pr) {
        JSONObject product = o("Id", pr.id, "ProductsName", pr.name, "Price", store.price(pr),
                "MarketPrice", pr.marketPrice, "Inventory", pr.stock, "TotalInventory", store.totalStock(pr),
                "Units", pr.units, "ProductPictures", pictures(pr), "SaleCount", pr.saleCount,
                "TotalScore", store.averageScore(pr), "SalePromotions", salePromotions(pr));
        JSONArray packages = new JSONArray();
        for (Store.Pack pk : Store.all(store.packs, pk -> pk.products.contains(pr.id))) {
            JSONArray members = new JSONArray();
            for (Long id : pk.products) {
                if (id == pr.id) {
                    continue; // the page adds its own product to the package's others
                }
                Store.Product m = store.product(id);
                members.add(o("ProductId", m.id, "PackageId", pk.id, "ProductsName", m.name, "Price", store.price(m),
                        "MarketPrice", m.marketPrice, "Inventory", m.stock, "Pictures", pictures(m),
                        "RuleName", rules(m)));
            }
            packages.add(o("PackageId", pk.id, "Description", pk.desc, "Discount", pk.discount, "Products", members));
        }
        // up to 6 others, those of the same top category first
        String top = store.categoryPath(pr).replaceAll(".* ", "");
        List<Store.Product> others = Store.all(listed(), q -> !store.skus(pr).contains(q));
        others.sort(Comparator.comparing(q -> !store.categoryPath(q).endsWith(top)));
        JSONArray like = new JSONArray();
        for (Store.Product q : others.subList(0, Math.min(6, others.size()))) {
            like.add(o("Id", q.id, "ProductsName", q.name, "Photo", photo(q), "Price", store.price(q),
                    "MarketPrice", q.marketPrice, "Inventory", q.stock, "SalePromotionId", 0,
                    "Evaluations", money(store.goodRate(q) * 100)));
        }
        return o("Product", product, "RuleName", rules(pr), "Packages", packages, "YouWillLike", like);
    }

    public Reply ProductsGetByProductId_new(Map<String, String> p) {
        Store.Product pr = store.product(l(p, "productId"));
        return pr == null || pr.status != 1 ? Reply.ok().message("该商品不存在") : Reply.ok(productBase(pr));
    }

    /** The SKU of the product's group with exactly (else at least) the rule value ids in "rule". */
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
        List<Store.Product> skus = Store.all(store.skus(pr), sku -> sku.status == 1);
        Store.Product match = Store.first(skus, sku -> new HashSet<Long>(sku.rv).equals(wanted));
        match = match != null ? match : Store.first(skus, sku -> sku.rv.containsAll(wanted));
        return match == null ? Reply.fail("没有该属性的商品") : Reply.ok(productBase(match));
    }

    public Reply ProductsIsProductHaveMultRules(Map<String, String> p) {
        Store.Product pr = store.product(l(p, "productId"));
        return pr == null ? Reply.fail("该商品不存在") : Reply.ok(String.valueOf(store.skus(pr).size() > 1));
    }

    public Reply ProductsGetDescriptionByProductId_new(Map<String, String> p) {
        Store.Product pr = store.product(l(p, "productId"));
        if (pr == null) {
            return Reply.fail("该商品不存在");
        }
        Store.Brand brand = store.brands.get(pr.brand);
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"/></head><body><h3>").append(pr.name)
                .append("</h3>").append(pr.desc).append("<table><tr><td>品牌</td><td>")
                .append(brand == null ? "" : brand.name).append("</td></tr><tr><td>规格</td><td>")
                .append(store.rulesText(pr)).append("</td></tr><tr><td>单位</td><td>").append(pr.units)
                .append("</td></tr><tr><td>条码</td><td>").append(pr.barcode).append("</td></tr></table>");
        pictures(pr).forEach(pic -> html.append("<img src=\"").append(pic).append("\"/>"));
        return Reply.ok(html.append("</body></html>").toString());
    }

    /** productId = [{"id":N}, ...] (browsing history). */
    public Reply ProductsGetByProductIds(Map<String, String> p) {
        JSONArray list = new JSONArray();
        for (Object x : arr(p, "productId")) {
            Store.Product pr = store.product(toLong(x instanceof JSONObject ? ((JSONObject) x).get("id") : x));
            if (pr != null) {
                list.add(goods(pr));
            }
        }
        return Reply.ok(list);
    }

    public Reply ProductsGetByBarcode(Map<String, String> p) {
        Store.Product pr = Store.first(new ArrayList<Store.Product>(store.products.values()),
                q -> q.status == 1 && !q.barcode.isEmpty() && q.barcode.equals(s(p, "barcode")));
        return Reply.ok(pr == null ? "-1" : String.valueOf(pr.id));
    }

    /** A back-in-stock request (only for products out of stock). */
    public Reply AOGInform(Map<String, String> p) {
        JSONObject j = obj(p, "aogInformJson");
        Store.Product pr = store.product(toLong(j.get("productid")));
        String mobile = j.getString("mobile") == null ? "" : j.getString("mobile").trim();
        String email = j.getString("email") == null ? "" : j.getString("email").trim();
        String error = pr == null ? "该商品不存在" : mobile.isEmpty() && email.isEmpty() ? "请填写手机号码或邮箱"
                : !mobile.isEmpty() && !mobile.matches(MOBILE) ? "手机号码格式不正确"
                : !email.isEmpty() && !email.matches(EMAIL) ? "邮箱格式不正确"
                : store.totalStock(pr) > 0 ? "该商品有货，可直接购买" : null;
        if (error != null) {
            return Reply.fail(error);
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
        store.evaluationsOf(pr).forEach(e -> n[Store.scoreType(e.score)]++);
        int total = n[1] + n[2] + n[3];
        return Reply.ok(o("Good", n[3], "Mid", n[2], "Bad", n[1],
                "GoodPercent", total == 0 ? 1.0 : Math.round(n[3] * 1000.0 / total) / 1000.0));
    }

    /** scoreType 3 good, 2 mid, 1 bad. */
    public Reply ProductsGetEvaluations(Map<String, String> p) {
        Store.Product pr = store.product(l(p, "productId"));
        if (pr == null) {
            return Reply.fail("该商品不存在");
        }
        int type = p.containsKey("scoretype") ? i(p, "scoreType") : 3;
        JSONArray out = new JSONArray();
        List<Store.Evaluation> list = Store.all(store.evaluationsOf(pr), e -> Store.scoreType(e.score) == type);
        for (Store.Evaluation e : page(list, p, 15)) {
            int level = Store.level(store.users.get(e.user));
            out.add(o("Id", e.id, "Message", e.msg, "Score", e.score, "ScoreType", type, "Tag", e.tag,
                    "CreateTime", time(e.time), "UserID", e.user, "User", o("UserName", e.userName,
                    "LevelLogo", url("img/level" + level + ".png"), "LevelId", level)));
        }
        return Reply.ok(out);
    }

    // ---------------------------------------------------------------- seckill and groupons
    /** type 1 reads "begined" (running), type 0 "unBegined" (coming); both are paged. */
    public Reply SecKillGetAll_new(Map<String, String> p) {
        long now = store.now();
        List<Store.Seckill> list = new ArrayList<Store.Seckill>(store.seckills);
        list.sort(Comparator.comparingLong(s -> s.begin));
        return Reply.ok(o("begined", seckills(page(Store.all(list, s -> s.begin <= now && now < s.end), p, 16)),
                "unBegined", seckills(page(Store.all(list, s -> s.begin > now), p, 16)), "ServerTime", time(now)));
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

    /** Running groupons of the category (0 = all); sort 0/1 price up/down, 2 most joined, 3 ending first. */
    public Reply GrouponsGetAll_new(Map<String, String> p) {
        int cat = i(p, "categoryId");
        int sort = p.containsKey("sortindex") ? i(p, "sortIndex") : 2;
        long now = store.now();
        List<Store.Groupon> list = Store.all(store.groupons,
                g -> (cat == 0 || g.cat == cat) && g.begin <= now && now < g.end);
        Comparator<Store.Groupon> c = sort <= 1 ? Comparator.comparingDouble(g -> g.price)
                : sort == 3 ? Comparator.comparingLong(g -> g.end) : Comparator.comparingInt(g -> -g.currentOrder);
        list.sort(sort == 1 ? c.reversed() : c);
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
        Store.Groupon g = Store.first(store.groupons, x -> x.id == l(p, "grouponId"));
        if (g == null) {
            return Reply.fail("该团购不存在");
        }
        Store.Product pr = store.product(g.product);
        long now = store.now();
        return Reply.ok(o("Id", g.id, "Name", pr.name, "Photo", photo(pr), "Price", g.price,
                "MarketPrice", pr.marketPrice, "Descriptions", g.desc, "BeginTime", time(g.begin),
                "EndTime", time(g.end), "MinOrder", g.minOrder, "MaxOrder", g.maxOrder, "CurrentOrder", g.currentOrder,
                "Evaluations", store.averageScore(pr), "ProductId", pr.id, "GrouponCategoryId", g.cat,
                "State", now < g.begin ? "未开始" : now < g.end ? "进行中" : "已结束"));
    }

    // ---------------------------------------------------------------- web pages (not remote methods)
    /** The HTML of a promotion page: its products (or brands) with the app's jsdapp: links; null if none. */
    String page(String key, Map<String, String> query) {
        Store.Page pg = store.pages.get(key);
        if (pg == null) {
            return null;
        }
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"/><title>").append(pg.title)
                .append("</title></head><body><h2>").append(pg.title).append("</h2><ul>");
        List<Store.Product> items = new ArrayList<Store.Product>();
        if (pg.brands && s(query, "brand").isEmpty()) {
            store.brands.values().forEach(b -> html.append("<li><a href=\"jsdapp://js.showGroup?groupid=").append(b.id)
                    .append("\">").append(b.name).append("</a></li>"));
        } else if (pg.brands || "floor".equals(key)) {
            items = Store.all(listed(), pr -> pg.brands ? String.valueOf(pr.brand).equals(s(query, "brand"))
                    : store.inCategory(pr, i(query, "cat")));
        } else {
            items = Store.all(store.products.values(), pr -> pg.products.contains(pr.id));
        }
        for (Store.Product pr : items) {
            String price = fmt(store.price(pr));
            html.append("<li><a href=\"jsdapp://js.showProduct?productId=").append(pr.id).append("\"><img src=\"")
                    .append(photo(pr)).append("\"/>").append(pr.name).append("</a> ￥").append(price)
                    .append(store.totalStock(pr) > 0 ? " <a href=\"jsdapp://js.shoppingCar?productId=" + pr.id
                            + "&price=" + price + "\">加入购物车</a>" : " 已售完").append("</li>");
        }
        return html.append("</ul></body></html>").toString();
    }
}
