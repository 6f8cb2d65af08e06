package com.ixnemex.storeserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

/** The cart (groups of one product or of a package's members) and the checkout figures. */
final class CartApi extends Api {
    CartApi(Store store, StoreServer server) {
        super(store, server);
    }

    /** The reply of the cart changes: the cart's item count. */
    private Reply count(int user) {
        return Reply.ok(String.valueOf(store.cartCount(user)));
    }

    /**
     * Puts count x the products (one, or a package's members) in the user's cart, merging with an
     * equal group; null if done, else the failure message. A running groupon price asked for is
     * kept, any other asked price is replaced by the current one.
     */
    private String add(Store.User u, long packageId, List<Store.Product> products, List<Double> asked, int count) {
        Store.Pack pack = store.pack(packageId);
        if (count < 1 || products.isEmpty()) {
            return count < 1 ? "购买数量不正确" : "请选择要购买的商品";
        }
        if (packageId != 0 && (pack == null || pack.products.size() != products.size() || !pack.products.stream()
                .allMatch(m -> products.stream().anyMatch(pr -> store.skus(store.product(m)).contains(pr))))) {
            return "套餐不存在";
        }
        List<Double> prices = new ArrayList<Double>();
        for (int k = 0; k < products.size(); k++) {
            Store.Product pr = products.get(k);
            if (pr.status != 1 || pr.stock <= 0) {
                return "商品" + pr.name + (pr.status != 1 ? "已下架" : "库存不足");
            }
            double want = k < asked.size() ? asked.get(k) : 0;
            prices.add(store.runningGroupon(pr.id, want) != null ? want : store.price(pr));
        }
        List<Long> ids = products.stream().map(pr -> pr.id).collect(Collectors.toList());
        for (Store.CartGroup g : store.cart(u.id)) {
            List<Store.CartItem> own = Store.all(g.items, it -> !it.gift);
            if (g.packageId == packageId && own.stream().map(it -> it.product).collect(Collectors.toList()).equals(ids)
                    && own.stream().map(it -> it.price).collect(Collectors.toList()).equals(prices)) {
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

    // ---------------------------------------------------------------- cart
    public Reply ShoppingCartGetCountByUserId(Map<String, String> p) {
        return count(i(p, "userId"));
    }

    /** The cart as ShoppingItemBean groups; ProductPrice is the current price, ShoppingCartPrice the one added at. */
    public Reply ShoppingCartPackageGetByUserId_new(Map<String, String> p) {
        if (user(p) == null) {
            return Reply.fail(NO_USER);
        }
        JSONArray out = new JSONArray();
        for (Store.CartGroup g : store.cart(i(p, "userId"))) {
            JSONArray items = new JSONArray();
            for (Store.CartItem it : g.items) {
                Store.Product pr = store.product(it.product);
                items.add(o("ProductId", pr.id, "ProductName", pr.name, "Photo", photo(pr),
                        "ProductPrice", it.gift ? 0.0 : store.linePrice(pr, it.price), "ShoppingCartPrice", it.price,
                        "Inventory", pr.stock, "Status", pr.status, "RuleValueName", store.rulesText(pr),
                        "IsGift", it.gift, "ParentId", it.parent, "GroupId", g.id));
            }
            out.add(o("ShoppingCartGroupId", g.id, "PackageId", g.packageId, "PackagePrice", store.packagePrice(g),
                    "Discount", store.discount(g), "ShoppingCount", g.count, "Products", items));
        }
        return Reply.ok(out);
    }

    /** json = {districtId, shoppingCartInsertPackage: [{packageId, products: [{id, price}], shoppingCount, userId}]} */
    public Reply ShoppingCartPackageInsert(Map<String, String> p) {
        int user = 0;
        for (Object x : arr(p, "shoppingCartInsertPackage")) {
            JSONObject ins = (JSONObject) x;
            user = (int) toLong(ins.get("userid"));
            List<Store.Product> products = new ArrayList<Store.Product>();
            List<Double> prices = new ArrayList<Double>();
            JSONArray list = ins.getJSONArray("products");
            for (Object y : list == null ? new JSONArray() : list) {
                products.add(store.product(toLong(((JSONObject) y).get("id"))));
                prices.add(((JSONObject) y).getDoubleValue("price"));
            }
            Store.User u = store.users.get(user);
            String error = u == null ? NO_USER : products.contains(null) ? "商品不存在"
                    : add(u, toLong(ins.get("packageid")), products, prices, (int) toLong(ins.get("shoppingcount")));
            if (error != null) {
                return Reply.fail(error);
            }
        }
        return user == 0 ? Reply.fail("请选择要购买的商品") : count(user).message("加入购物车成功");
    }

    public Reply ShoppingCartPackageUpdate(Map<String, String> p) {
        Store.CartGroup g = store.group(i(p, "userId"), s(p, "shoppingCartGroupId"));
        int n = i(p, "shoppingCount");
        if (g == null || n < 1 || n > 99) {
            return Reply.fail(g == null ? "购物车商品不存在" : "购买数量不正确");
        }
        g.count = n;
        return count(g.user);
    }

    public Reply ShoppingCartPackageDelete(Map<String, String> p) {
        List<String> ids = arr(p, "shoppingCartGroupIds").stream().map(String::valueOf).collect(Collectors.toList());
        boolean removed = store.carts.removeIf(g -> g.user == i(p, "userId") && ids.contains(g.id));
        return removed ? count(i(p, "userId")) : Reply.fail("购物车商品不存在");
    }

    /** Sets the group's prices to the current ones. */
    public Reply ShoppingCartPackageRefresh(Map<String, String> p) {
        Store.CartGroup g = Store.first(store.carts, x -> x.id.equals(s(p, "shoppingCartGroupId")));
        if (g == null) {
            return Reply.fail("购物车商品不存在");
        }
        JSONArray items = new JSONArray();
        for (Store.CartItem it : g.items) {
            it.price = it.gift ? 0 : store.linePrice(store.product(it.product), it.price);
            items.add(o("ProductId", it.product, "Price", it.price));
        }
        return Reply.ok(o("ShoppingCartGroupId", g.id, "PackagePrice", store.packagePrice(g), "Products", items));
    }

    /** Buy again: the order's products that can still be bought go back into the cart. */
    public Reply AgainCreateShoppingCart(Map<String, String> p) {
        Store.Order o = store.orderByNumber(s(p, "orderNumber"));
        if (o == null) {
            return Reply.fail("订单不存在");
        }
        Store.User u = store.users.get(o.user);
        int added = 0;
        for (Store.OrderItem it : Store.all(o.items, it -> !it.gift)) {
            added += add(u, 0, List.of(store.product(it.product)), List.of(), it.count) == null ? 1 : 0;
        }
        return added == 0 ? Reply.fail("订单中的商品均已下架或无货") : count(u.id).message("已加入购物车");
    }

    // ---------------------------------------------------------------- checkout figures
    /** Balance, score and the coupons usable for the chosen groups' goods total. */
    public Reply CouponsGetByUserId_new(Map<String, String> p) {
        Store.User u = user(p);
        if (u == null) {
            return Reply.fail(NO_USER);
        }
        List<Store.CartGroup> groups = new ArrayList<Store.CartGroup>();
        for (Object x : arr(p, "products")) {
            Store.CartGroup g = store.group(u.id, String.valueOf(((JSONObject) x).get("shoppingcartgroupid")));
            if (g != null) {
                groups.add(g);
            }
        }
        double goods = store.goods(groups);
        JSONArray list = new JSONArray();
        for (Store.UserCoupon uc : store.userCoupons) {
            Store.Coupon c = store.coupons.get(uc.coupon);
            if (uc.user == u.id && store.usable(uc) && c.limit <= goods + 0.005) {
                list.add(o("Id", uc.id, "Name", c.name, "Discount", c.discount, "Limit", c.limit));
            }
        }
        return Reply.ok(o("Balance", u.balance, "Score", u.score, "Coupons", list));
    }

    /** Two slots a day for the next 3 days (from the day after tomorrow if something is out of stock). */
    public Reply DeliveryDateGetByProductIds(Map<String, String> p) {
        if (store.companyFor(i(p, "districtId")) == null) {
            return Reply.fail("该地区暂不支持配送");
        }
        boolean lacking = false;
        for (Object x : arr(p, "productIds")) {
            Store.Product pr = store.product(toLong(x instanceof JSONObject ? ((JSONObject) x).get("id") : x));
            if (pr == null) {
                return Reply.fail("商品不存在");
            }
            lacking |= pr.stock <= 0;
        }
        JSONArray list = new JSONArray();
        for (int k = lacking ? 2 : 1; k < (lacking ? 5 : 4); k++) {
            String date = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT)
                    .format(new Date(store.now() + Store.hours(24 * k)));
            String[] slots = {"上午 09:00-12:00", "下午 14:00-18:00"};
            for (int s = 0; s < slots.length; s++) {
                list.add(o("Id", Long.parseLong(date.replace("-", "")) * 10 + s, "Date", date + " " + slots[s],
                        "FreightFee", 0.0,
                        "Message", (lacking ? "部分商品需调货，" : "") + "预计" + date + " " + slots[s] + "送达"));
            }
        }
        return Reply.ok(list);
    }

    /** The freight of the district's store for the goods total; read whole (top-level FreightFee). */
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

    /** Points usable per yuan of goods (100 points = 1 yuan). */
    public Reply ConfigurationScoreLimit(Map<String, String> p) {
        return Reply.ok(store.config.getString("scoreLimit"));
    }
}
