package com.ixnemex.storeserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** The cart (package groups and the legacy per-product calls) and the checkout figures. */
final class CartApi extends Api {
    CartApi(Store store, StoreServer server) {
        super(store, server);
    }

    private Reply count(int user) {
        return Reply.ok(String.valueOf(store.cartCount(user)));
    }

    /**
     * Puts count x the products (one, or a package's members) in the user's cart, merging with an
     * equal group; null if done, else the failure message. A running groupon price asked for is
     * kept, any other asked price is replaced by the current one.
     */
    private String add(Store.User u, long packageId, List<Store.Product> products, List<Double> asked, int count) {
        if (count < 1) {
            return "购买数量不正确";
        }
        if (products.isEmpty()) {
            return "请选择要购买的商品";
        }
        if (packageId != 0) {
            Store.Pack pack = store.pack(packageId);
            if (pack == null || pack.products.size() != products.size()) {
                return "套餐不存在";
            }
            for (Long member : pack.products) {
                boolean found = false;
                for (Store.Product pr : products) {
                    found |= store.skus(store.product(member)).contains(pr);
                }
                if (!found) {
                    return "套餐商品不正确";
                }
            }
        }
        List<Double> prices = new ArrayList<Double>();
        for (int k = 0; k < products.size(); k++) {
            Store.Product pr = products.get(k);
            if (pr.status != 1) {
                return "商品" + pr.name + "已下架";
            }
            if (pr.stock <= 0) {
                return "商品" + pr.name + "库存不足";
            }
            double want = k < asked.size() ? asked.get(k) : 0;
            prices.add(store.runningGroupon(pr.id, want) != null ? want : store.price(pr));
        }
        for (Store.CartGroup g : store.cart(u.id)) {
            List<Long> ids = new ArrayList<Long>();
            List<Double> had = new ArrayList<Double>();
            for (Store.CartItem it : g.items) {
                if (!it.gift) {
                    ids.add(it.product);
                    had.add(it.price);
                }
            }
            List<Long> want = new ArrayList<Long>();
            for (Store.Product pr : products) {
                want.add(pr.id);
            }
            if (g.packageId == packageId && ids.equals(want) && had.equals(prices)) {
                g.count = Math.min(99, g.count + count);
                return null;
            }
        }
        Store.CartGroup g = store.newGroup(u.id, packageId, Math.min(99, count));
        for (int k = 0; k < products.size(); k++) {
            store.addItem(g, products.get(k), prices.get(k));
        }
        return null;
    }

    private JSONObject groupBean(Store.CartGroup g) {
        JSONArray items = new JSONArray();
        for (Store.CartItem it : g.items) {
            Store.Product pr = store.product(it.product);
            items.add(o("ProductId", pr.id, "ProductName", pr.name, "Photo", photo(pr),
                    "ProductPrice", it.gift ? 0.0 : store.linePrice(pr, it.price), "ShoppingCartPrice", it.price,
                    "Inventory", pr.stock, "Status", pr.status, "RuleValueName", store.rulesText(pr),
                    "IsGift", it.gift, "ParentId", it.parent, "GroupId", g.id));
        }
        return o("ShoppingCartGroupId", g.id, "PackageId", g.packageId, "PackagePrice", store.packagePrice(g),
                "Discount", store.discount(g), "ShoppingCount", g.count, "Products", items);
    }

    // ---------------------------------------------------------------- package cart
    public Reply ShoppingCartGetCountByUserId(Map<String, String> p) {
        return count(i(p, "userId"));
    }

    public Reply ShoppingCartPackageGetByUserId_new(Map<String, String> p) {
        if (user(p) == null) {
            return Reply.fail(NO_USER);
        }
        JSONArray out = new JSONArray();
        for (Store.CartGroup g : store.cart(i(p, "userId"))) {
            out.add(groupBean(g));
        }
        return Reply.ok(out);
    }

    public Reply ShoppingCartPackageInsert(Map<String, String> p) {
        int user = 0;
        for (Object x : arr(p, "shoppingCartInsertPackage")) {
            JSONObject ins = (JSONObject) x;
            user = (int) toLong(ins.get("userid"));
            Store.User u = store.users.get(user);
            if (u == null) {
                return Reply.fail(NO_USER);
            }
            List<Store.Product> products = new ArrayList<Store.Product>();
            List<Double> prices = new ArrayList<Double>();
            JSONArray list = ins.getJSONArray("products");
            for (Object y : list == null ? new JSONArray() : list) {
                Store.Product pr = store.product(toLong(((JSONObject) y).get("id")));
                if (pr == null) {
                    return Reply.fail("商品不存在");
                }
                products.add(pr);
                prices.add(((JSONObject) y).getDoubleValue("price"));
            }
            String error = add(u, toLong(ins.get("packageid")), products, prices, (int) toLong(ins.get("shoppingcount")));
            if (error != null) {
                return Reply.fail(error);
            }
        }
        return user == 0 ? Reply.fail("请选择要购买的商品") : count(user).message("加入购物车成功");
    }

    public Reply ShoppingCartPackageUpdate(Map<String, String> p) {
        Store.CartGroup g = store.group(i(p, "userId"), s(p, "shoppingCartGroupId"));
        if (g == null) {
            return Reply.fail("购物车商品不存在");
        }
        if (i(p, "shoppingCount") < 1 || i(p, "shoppingCount") > 99) {
            return Reply.fail("购买数量不正确");
        }
        g.count = i(p, "shoppingCount");
        return count(g.user);
    }

    public Reply ShoppingCartPackageDelete(Map<String, String> p) {
        int removed = 0;
        for (Object id : arr(p, "shoppingCartGroupIds")) {
            Store.CartGroup g = store.group(i(p, "userId"), String.valueOf(id));
            if (g != null && store.carts.remove(g)) {
                removed++;
            }
        }
        return removed == 0 ? Reply.fail("购物车商品不存在") : count(i(p, "userId"));
    }

    public Reply ShoppingCartPackageRefresh(Map<String, String> p) {
        for (Store.CartGroup g : store.carts) {
            if (g.id.equals(s(p, "shoppingCartGroupId"))) {
                JSONArray items = new JSONArray();
                for (Store.CartItem it : g.items) {
                    if (!it.gift) {
                        it.price = store.linePrice(store.product(it.product), it.price);
                    }
                    items.add(o("ProductId", it.product, "Price", it.price));
                }
                return Reply.ok(o("ShoppingCartGroupId", g.id, "PackagePrice", store.packagePrice(g), "Products", items));
            }
        }
        return Reply.fail("购物车商品不存在");
    }

    // ---------------------------------------------------------------- legacy per-product cart
    private Store.CartGroup single(int user, long product) {
        for (Store.CartGroup g : store.cart(user)) {
            if (g.packageId == 0 && g.items.get(0).product == product) {
                return g;
            }
        }
        return null;
    }

    public Reply ShoppingCartGetByUserId(Map<String, String> p) {
        JSONArray out = new JSONArray();
        for (Store.CartGroup g : store.cart(i(p, "userId"))) {
            if (g.packageId == 0) {
                Store.CartItem it = g.items.get(0);
                Store.Product pr = store.product(it.product);
                out.add(o("Id", g.id, "ProductId", pr.id, "ProductName", pr.name,
                        "ProductPrice", store.linePrice(pr, it.price), "ShoppingCartPrice", it.price,
                        "Inventory", pr.stock, "RuleValueName", store.rulesText(pr), "ShoppingCount", g.count,
                        "Photo", photo(pr), "Status", pr.status, "IsGift", false));
            }
        }
        return Reply.ok(out);
    }

    public Reply ShoppingCartInsert(Map<String, String> p) {
        Store.User u = user(p);
        Store.Product pr = store.product(l(p, "productId"));
        if (u == null || pr == null) {
            return Reply.fail(u == null ? NO_USER : "商品不存在");
        }
        List<Store.Product> products = new ArrayList<Store.Product>();
        products.add(pr);
        List<Double> prices = new ArrayList<Double>();
        prices.add(d(p, "price"));
        String error = add(u, 0, products, prices, i(p, "shoppingCount"));
        return error == null ? count(u.id) : Reply.fail(error);
    }

    public Reply ShoppingCartUpdate(Map<String, String> p) {
        Store.CartGroup g = single(i(p, "userId"), l(p, "productId"));
        if (g == null || i(p, "count") < 1) {
            return Reply.fail(g == null ? "购物车商品不存在" : "购买数量不正确");
        }
        g.count = Math.min(99, i(p, "count"));
        return count(g.user);
    }

    public Reply ShoppingCartDelete(Map<String, String> p) {
        for (Object x : arr(p, "productId")) {
            Store.CartGroup g = single(i(p, "userId"),
                    x instanceof JSONObject ? toLong(((JSONObject) x).get("id")) : toLong(x));
            if (g != null) {
                store.carts.remove(g);
            }
        }
        return count(i(p, "userId"));
    }

    public Reply ShoppingCartRefreshProduct(Map<String, String> p) {
        Store.CartGroup g = single(i(p, "userId"), l(p, "productId"));
        if (g == null) {
            return Reply.fail("购物车商品不存在");
        }
        Store.CartItem it = g.items.get(0);
        it.price = store.linePrice(store.product(it.product), it.price);
        return count(g.user);
    }

    public Reply AgainCreateShoppingCart(Map<String, String> p) {
        Store.Order o = store.orderByNumber(s(p, "orderNumber"));
        if (o == null) {
            return Reply.fail("订单不存在");
        }
        Store.User u = store.users.get(o.user);
        int added = 0;
        for (Store.OrderItem it : o.items) {
            Store.Product pr = store.product(it.product);
            if (!it.gift && pr.status == 1 && pr.stock > 0) {
                List<Store.Product> products = new ArrayList<Store.Product>();
                products.add(pr);
                added += add(u, 0, products, new ArrayList<Double>(), it.count) == null ? 1 : 0;
            }
        }
        return added == 0 ? Reply.fail("订单中的商品均已下架或无货") : count(u.id).message("已加入购物车");
    }

    // ---------------------------------------------------------------- checkout figures
    public Reply CouponsGetByUserId_new(Map<String, String> p) {
        Store.User u = user(p);
        if (u == null) {
            return Reply.fail(NO_USER);
        }
        double goods = 0;
        for (Object x : arr(p, "products")) {
            Store.CartGroup g = store.group(u.id, String.valueOf(((JSONObject) x).get("shoppingcartgroupid")));
            if (g != null) {
                goods += g.count * (store.packagePrice(g) - store.discount(g));
            }
        }
        JSONArray list = new JSONArray();
        for (Store.UserCoupon uc : store.userCoupons) {
            Store.Coupon c = store.coupons.get(uc.coupon);
            if (uc.user == u.id && store.usable(uc) && c.limit <= goods + 0.005) {
                list.add(o("Id", uc.id, "Name", c.name, "Discount", c.discount, "Limit", c.limit));
            }
        }
        return Reply.ok(o("Balance", u.balance, "Score", u.score, "Coupons", list));
    }

    public Reply DeliveryDateGetByProductIds(Map<String, String> p) {
        if (store.companyFor(i(p, "districtId")) == null) {
            return Reply.fail("该地区暂不支持配送");
        }
        boolean short_ = false;
        for (Object x : arr(p, "productIds")) {
            Store.Product pr = store.product(x instanceof JSONObject ? toLong(((JSONObject) x).get("id")) : toLong(x));
            if (pr == null) {
                return Reply.fail("商品不存在");
            }
            short_ |= pr.stock <= 0;
        }
        String[] slots = {"上午 09:00-12:00", "下午 14:00-18:00"};
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(store.now());
        JSONArray list = new JSONArray();
        for (int k = short_ ? 2 : 1; list.size() < 6; k++) {
            Calendar c = (Calendar) day.clone();
            c.add(Calendar.DAY_OF_MONTH, k);
            String date = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(c.getTime());
            for (int s = 0; s < slots.length; s++) {
                list.add(o("Id", Long.parseLong(date.replace("-", "")) * 10 + s, "Date", date + " " + slots[s],
                        "FreightFee", 0.0, "Message", (short_ ? "部分商品需调货，" : "") + "预计" + date + " " + slots[s]
                                + "送达"));
            }
        }
        return Reply.ok(list);
    }

    public Reply FreightFeeLimit(Map<String, String> p) {
        Store.Company c = store.companyFor(i(p, "districtId"));
        if (c == null) {
            return Reply.fail("该地区暂不支持配送").with("FreightFee", "0");
        }
        double goods = d(p, "orderPrice");
        double fee = Store.freight(c, goods);
        String note = fee == 0 ? "已满" + fmt(c.freeFreight) + "元，免运费"
                : "满" + fmt(c.freeFreight) + "元免运费，还差" + fmt(c.freeFreight - goods) + "元";
        return Reply.ok(fmt(fee)).message(note).with("FreightFee", fmt(fee));
    }

    public Reply ConfigurationScoreLimit(Map<String, String> p) {
        return Reply.ok(store.config.getString("scoreLimit"));
    }
}
