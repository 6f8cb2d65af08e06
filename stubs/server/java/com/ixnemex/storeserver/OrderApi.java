/*
 * Serves order requests by reading and changing the shared in-memory Store collections and
 * returning a Reply, whose failure text is a user-facing message. Placing an order first runs
 * every check and returns at the first failure; only after all checks pass does it build the Order
 * and change stock, promotion counters, the cart, the coupon, score and balance. The status-change
 * and return calls go through own(), which gives back either the Order or a failure String, and
 * refund(), which gives back either a Refund or a failure String. A refund is the returned goods'
 * share of the order total, with discounts, score and gift score scaled by that same share. The
 * payment call issues a transaction number for an unpaid recharge or an unpaid order, and a
 * recharge is credited at the configured multiple.
 */
package com.ixnemex.storeserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

/** Placing orders, the order lists and detail, status changes, returns, payment and recharge. */
final class OrderApi extends Api {
    OrderApi(Store store, StoreServer server) {
        super(store, server);
    }

    // ---------------------------------------------------------------- placing an order
    public Reply OrderCreatePackage(Map<String, String> p) {
        Store.User u = user(p);
        if (u == null) {
            return Reply.fail(NO_USER);
        }
        if (!passwordOk(u, p)) {
            return Reply.fail(BAD_PASSWORD);
        }
        Store.Address address = Store.first(store.addresses, a -> a.id == i(p, "addressId") && a.user == u.id);
        Store.Company company = address == null ? null : store.companyFor(address.districtId);
        if (company == null) {
            return Reply.fail(address == null ? "请选择收货地址" : "收货地址不在配送范围内");
        }
        List<Store.CartGroup> groups = new ArrayList<Store.CartGroup>();
        for (Object x : arr(p, "packages")) {
            Store.CartGroup g = store.group(u.id, String.valueOf(((JSONObject) x).get("shoppingcartgroupid")));
            if (g == null) {
                return Reply.fail("购物车商品已失效，请刷新购物车");
            }
            groups.add(g);
        }
        if (groups.isEmpty()) {
            return Reply.fail("请选择要购买的商品");
        }
        Map<Long, Integer> need = new HashMap<Long, Integer>();
        for (Store.CartGroup g : groups) {
            for (Store.CartItem it : g.items) {
                Store.Product pr = store.product(it.product);
                if (pr.status != 1) {
                    return Reply.fail("商品" + pr.name + "已下架");
                }
                if (!it.gift && Math.abs(store.linePrice(pr, it.price) - it.price) > 0.005) {
                    return Reply.fail("商品价格已经发生变化，请返回购物车确认");
                }
                need.merge(pr.id, g.count, Integer::sum);
            }
        }
        double goods = store.goods(groups);
        for (Map.Entry<Long, Integer> e : need.entrySet()) {
            Store.Product pr = store.product(e.getKey());
            Store.Seckill s = store.seckill(pr.id);
            if (pr.stock < e.getValue() || (s != null && s.maxOrder - s.currentOrder < e.getValue())) {
                return Reply.fail("商品" + pr.name + "库存不足");
            }
        }
        double total = goods;
        Store.UserCoupon coupon = Store.first(store.userCoupons, uc -> uc.id == l(p, "couponsId") && uc.user == u.id
                && store.usable(uc) && store.coupons.get(uc.coupon).limit <= total + 0.005);
        int score = i(p, "score");
        double balance = money(d(p, "balance"));
        double freight = Store.freight(company, goods);
        int payMethod = i(p, "paymentMethodId");
        String error = l(p, "couponsId") > 0 && coupon == null ? "优惠券不可用"
                : score < 0 || score > u.score || score > (int) (goods * store.config.getDoubleValue("scoreLimit"))
                ? "积分使用超出限制" : balance < 0 || balance > u.balance + 0.005 ? "账户余额不足"
                : Math.abs(freight - d(p, "freightFee")) > 0.005 ? "运费已发生变化，请重新确认订单"
                : payMethod < 0 || payMethod > 2 ? "请选择支付方式" : null;
        if (error != null) {
            return Reply.fail(error);
        }
        Store.Order o = new Store.Order();
        o.goods = goods;
        o.couponDiscount = coupon == null ? 0 : store.coupons.get(coupon.coupon).discount;
        o.score = score;
        o.scoreDiscount = money(score / 100.0);
        o.freight = freight;
        o.balance = balance;
        if (o.payable() < 0.01 && (o.payable() < 0 || payMethod != 0)) {
            return Reply.fail(o.payable() < 0 ? "抵扣金额超过订单金额" : "订单金额小于0.01元，请选择货到付款");
        }
        o.id = store.nextId();
        o.number = store.newOrderNumber();
        o.user = u.id;
        o.time = store.now();
        o.payMethod = payMethod;
        o.userCoupon = coupon == null ? 0 : coupon.id;
        o.giftScore = (int) (goods * store.config.getDoubleValue("scorePerYuan"));
        store.shipTo(o, address);
        o.deliveryDate = s(p, "deliveryDate");
        o.deliveryConfirm = b(p, "deliveryConfirm");
        o.remark = s(p, "remark");
        JSONObject invoice = obj(p, "invoice");
        o.invoiceTitle = invoice.getString("title") == null || invoice.getString("title").isEmpty() ? "个人"
                : invoice.getString("title");
        o.invoiceType = invoice.getIntValue("type");
        o.invoiceContent = invoice.getIntValue("invoicecontent");
        for (Store.CartGroup g : groups) {
            for (Store.CartItem it : g.items) {
                Store.Product pr = store.product(it.product);
                o.items.add(store.orderItem(pr, it.price, g.count, it.gift));
                Store.Seckill s = store.seckill(pr.id);
                if (s != null && Math.abs(s.price - it.price) < 0.005) {
                    s.currentOrder += g.count;
                }
                Store.Groupon gr = store.runningGroupon(pr.id, it.price);
                if (gr != null && !it.gift) {
                    gr.currentOrder += g.count;
                }
                pr.stock -= g.count;
                pr.saleCount += g.count;
                store.promotions.stream().filter(pm -> pm.product == pr.id && pm.type == 4 && !it.gift)
                        .forEach(pm -> o.giftCoupons.add(pm.coupon));
            }
            store.carts.remove(g);
        }
        if (coupon != null) {
            coupon.used = true;
        }
        store.addScore(u, -score, "订单" + o.number + "抵扣");
        store.addBalance(u, -balance, "订单" + o.number + "支付");
        store.orders.add(o);
        o.paid = o.payable() < 0.01;
        o.status = payMethod == 0 || o.paid ? 1 : 0;
        store.track(o, o.time, Store.trackText(o, o.status));
        store.message(u.id, "订单提交成功", "您的订单" + o.number + "已提交，应付金额" + fmt(o.payable()) + "元", 2, 0);
        String body = o.items.stream().map(it -> it.name).collect(Collectors.joining(","));
        String name = o.items.get(0).name + (o.items.size() > 1 ? "等" + o.items.size() + "件商品" : "");
        JSONArray out = new JSONArray();
        out.add(o("OrderId", o.id, "OrderNumber", o.number, "OrderPrice", o.goods, "PayPrice", o.payable(),
                "PaymentMethodId", o.payMethod, "ProductName", name, "body", body,
                "CallBackURL", url("pay/notify")));
        return Reply.ok(out).message("订单提交成功");
    }

    // ---------------------------------------------------------------- order lists and detail
    private JSONObject orderBean(Store.Order o) {
        JSONArray items = new JSONArray();
        for (Store.OrderItem it : o.items) {
            items.add(o("ProductId", String.valueOf(it.product), "ProductName", it.name, "Photo", url(it.photo)));
        }
        return o("OrderId", o.id, "OrderNumber", o.number, "CreateTime", time(o.time), "OrderPrice", o.goods,
                "FreightFee", o.freight, "Discount", (int) (o.couponDiscount + o.scoreDiscount),
                "OrderStatus", o.status, "StatusName", Store.STATUS_NAMES[o.status], "PaymentMethodId", o.payMethod,
                "Items", items);
    }

    /** recent: the last 30 days or before; status: -1 for all. */
    private Reply orders(Map<String, String> p, boolean recent, int status) {
        long since = store.now() - Store.hours(24 * 30);
        List<Store.Order> list = Store.all(store.orders(i(p, "userId")),
                o -> (o.time >= since) == recent && (status < 0 || o.status == status));
        JSONArray out = new JSONArray();
        for (Store.Order o : page(list, p, 8)) {
            out.add(orderBean(o));
        }
        return Reply.ok(out);
    }

    private static int sortType(Map<String, String> p) {
        int t = p.containsKey("sorttype") ? i(p, "sortType") : -1;
        return t == 0 || t == 4 ? t : -1;
    }

    public Reply OrdersGetRecentlyByUserId(Map<String, String> p) {
        return orders(p, true, -1);
    }

    public Reply OrdersGetHistoryOrdersByUserId(Map<String, String> p) {
        return orders(p, false, -1);
    }

    public Reply OrdersGetRecentlyByUserId_New(Map<String, String> p) {
        return orders(p, true, sortType(p));
    }

    public Reply OrdersGetHistoryOrdersByUserId_New(Map<String, String> p) {
        return orders(p, false, sortType(p));
    }

    public Reply OrderGetById(Map<String, String> p) {
        Store.Order o = store.order(l(p, "orderId"));
        if (o == null) {
            return Reply.fail("订单不存在");
        }
        JSONObject order = o("OrderNumber", o.number, "CreateTime", time(o.time), "StatusId", o.status,
                "StatusName", Store.STATUS_NAMES[o.status], "PaymentMethodId", o.payMethod, "OrderPrice", o.goods,
                "FreightFee", o.freight, "Balance", o.balance, "CouponDiscount", o.couponDiscount,
                "ScoreDiscount", o.scoreDiscount, "ReciverName", o.reciverName, "Mobile", o.mobile,
                "Province", o.province, "City", o.city, "District", o.district, "Address", o.address,
                "DeliveryType", o.deliveryType, "DeliveryDate", o.deliveryDate, "DeliveryConfirm", o.deliveryConfirm,
                "Remark", o.remark, "CallBackURL", url("pay/notify"));
        JSONArray items = new JSONArray();
        for (Store.OrderItem it : o.items) {
            items.add(o("ProductId", it.product, "ProductName", it.name, "Photo", url(it.photo),
                    "ProductPrice", it.price, "Count", it.count, "RuleValueName", it.rules, "IsGift", it.gift));
        }
        JSONObject invoice = o("Title", o.invoiceTitle, "Type", o.invoiceType, "InvoiceContent", o.invoiceContent,
                "Price", money(o.payable() + o.balance));
        return Reply.ok(o("Order", order, "OrderItem", items, "Invoice", invoice,
                "RefundmentRejectReson", o.rejectReason, "orderId", o.id));
    }

    public Reply OrdersTrackingGetByOrdersId(Map<String, String> p) {
        Store.Order o = store.orderByNumber(s(p, "orderNumber"));
        if (o == null) {
            return Reply.fail("订单不存在");
        }
        JSONArray lines = new JSONArray();
        for (int k = o.tracking.size() - 1; k >= 0; k--) {
            lines.add(o("DateTime", o.tracking.get(k)[0], "Message", o.tracking.get(k)[1]));
        }
        JSONObject man = o("Id", 0, "HeadUrl", "", "RealName", "", "Mobile", "");
        String manText = "";
        for (Object x : store.deliveryMen) {
            JSONObject m = (JSONObject) x;
            if (o.deliveryMan != 0 && m.getIntValue("Id") == o.deliveryMan) {
                man = o("Id", m.getIntValue("Id"), "HeadUrl", url(m.getString("HeadUrl")),
                        "RealName", m.getString("RealName"), "Mobile", m.getString("Mobile"));
                manText = "配送员：" + m.getString("RealName") + " " + m.getString("Mobile");
            }
        }
        return Reply.ok(o("OrderNumber", o.number, "PaymentTerms", Store.PAY_NAMES[o.payMethod],
                "PaymentTermsMan", manText, "DeliveryMan", man, "OrderTrackingses", lines));
    }

    // ---------------------------------------------------------------- status changes
    /** The user's order if the password pair is right: an Order, or a String failure message. */
    private Object own(Map<String, String> p) {
        Store.Order o = store.order(l(p, "orderId"));
        return o == null || o.user != i(p, "userId") ? "订单不存在"
                : !passwordOk(store.users.get(o.user), p) ? BAD_PASSWORD : o;
    }

    public Reply OrderConfirm(Map<String, String> p) {
        Object o = own(p);
        if (o instanceof String || ((Store.Order) o).status != 4) {
            return Reply.fail(o instanceof String ? (String) o : "当前订单状态不能确认收货");
        }
        store.confirm((Store.Order) o);
        return Reply.ok().message("确认收货成功");
    }

    public Reply OrdersUserVoid(Map<String, String> p) {
        Object o = own(p);
        if (o instanceof String || ((Store.Order) o).status > 3) {
            return Reply.fail(o instanceof String ? (String) o : "当前订单状态不能取消");
        }
        store.cancel((Store.Order) o);
        return Reply.ok().message("订单已取消");
    }

    public Reply DeleteOrders(Map<String, String> p) {
        Store.Order o = store.order(l(p, "orderId"));
        if (o == null || o.deleted || o.status < 5 || o.status == 10 || o.status == 11) {
            return Reply.fail(o == null || o.deleted ? "订单不存在" : "当前订单状态不能删除");
        }
        o.deleted = true;
        return Reply.ok().message("订单已删除");
    }

    public Reply ChangePayMethod(Map<String, String> p) {
        Store.Order o = store.orderByNumber(s(p, "orderNumber"));
        int method = i(p, "paymentMethodId");
        String error = o == null ? "订单不存在" : o.status != 0 ? "订单已支付或已取消，不能修改支付方式"
                : method < 0 || method > 2 ? "请选择支付方式" : null;
        if (error != null) {
            return Reply.fail(error);
        }
        o.payMethod = method;
        if (method == 0) {
            store.status(o, 1, "已改为货到付款，等待审核");
        }
        return Reply.ok().message("支付方式修改成功");
    }

    // ---------------------------------------------------------------- returns
    /** A ReFundmentCouponBean; Id 0 (none) if the user coupon is not found. */
    private JSONObject couponBean(long userCoupon, long begin) {
        Store.UserCoupon uc = Store.first(store.userCoupons, x -> x.id == userCoupon);
        Store.Coupon c = store.coupons.get(uc == null ? -1 : uc.coupon);
        return c == null ? o("Id", 0, "Name", "", "Description", "", "Discount", 0, "Limit", "0",
                "BeginTime", time(begin), "EndTime", time(begin))
                : o("Id", uc.id, "Name", c.name, "Description", c.desc, "Discount", (int) c.discount,
                "Limit", fmt(c.limit), "BeginTime", time(uc.begin), "EndTime", time(uc.end), "MaxCount", 1,
                "UsedCount", uc.used ? 1 : 0);
    }

    /** The refund for returning the given products: a Refund, or a String failure message. */
    private Object refund(Store.Order o, Map<String, String> p) {
        if (o.status != 9) {
            return "当前订单状态不能退货";
        }
        Store.Refund r = new Store.Refund();
        for (Object x : arr(p, "products")) {
            JSONObject j = (JSONObject) x;
            long id = toLong(j.get("id"));
            int n = (int) toLong(j.get("shoppingcount"));
            Store.OrderItem item = Store.first(o.items, it -> !it.gift && it.product == id);
            Store.OrderItem gift = item != null ? null : Store.first(o.items, it -> it.gift && it.product == id);
            if (gift != null && n >= 1 && n <= gift.count) {
                continue; // a gift goes back with its product and refunds nothing
            }
            if (item == null || n < 1 || n > item.count - item.returned) {
                return "退货数量不正确";
            }
            r.products.put(id, n);
            r.goods += item.price * n;
        }
        if (r.products.isEmpty()) {
            return "请选择退货商品";
        }
        double ratio = r.goods / o.goods;
        r.cash = money(ratio * (o.goods - o.couponDiscount - o.scoreDiscount));
        r.scoreBack = (int) Math.round(ratio * o.score);
        r.scoreTaken = (int) Math.round(ratio * o.giftScore);
        return r;
    }

    public Reply RefundmentCalculate(Map<String, String> p) {
        Store.Order o = store.order(l(p, "orderId"));
        if (o == null) {
            return Reply.fail("订单不存在");
        }
        Object r = refund(o, p);
        if (r instanceof String) {
            return Reply.fail((String) r);
        }
        Store.Refund refund = (Store.Refund) r;
        // returning everything left also gives back the used coupon and takes back the coupons the order gave
        boolean whole = o.items.stream().allMatch(it -> it.gift
                || it.count - it.returned == refund.products.getOrDefault(it.product, 0));
        JSONArray gifts = new JSONArray();
        Map<Long, Long> counts = (whole ? o.giftCoupons : new ArrayList<Long>()).stream()
                .collect(Collectors.groupingBy(c -> c, LinkedHashMap::new, Collectors.counting()));
        counts.forEach((id, n) -> {
            Store.Coupon c = store.coupons.get(id);
            gifts.add(o("Count", n, "UsedCount", 0, "Coupon", o("Id", c.id, "Name", c.name, "Description", c.desc,
                    "Discount", (int) c.discount, "Limit", fmt(c.limit), "BeginTime", time(o.time),
                    "EndTime", time(o.time + Store.hours(24 * c.days)))));
        });
        return Reply.ok(o("Cash", refund.cash, "RefundCash", money(refund.goods - refund.cash),
                "GiftScore", refund.scoreTaken, "UsedScore", refund.scoreBack, "GiftCoupons", gifts,
                "androidUsedCoupon", couponBean(whole ? o.userCoupon : 0, o.time)));
    }

    public Reply Refundment(Map<String, String> p) {
        Object own = own(p);
        Object r = own instanceof String ? own : refund((Store.Order) own, p);
        JSONObject address = obj(p, "address");
        String error = r instanceof String ? (String) r : s(p, "reason").isEmpty() ? "请填写退货原因"
                : address.getString("recivername") == null || address.getString("address") == null ? "请选择退货地址" : null;
        if (error != null) {
            return Reply.fail(error);
        }
        Store.Order o = (Store.Order) own;
        Store.Refund refund = (Store.Refund) r;
        refund.reason = s(p, "reason");
        refund.address = address.toJSONString();
        refund.time = store.now();
        o.refund = refund;
        store.status(o, 10, Store.trackText(o, 10));
        return Reply.ok().message("退货申请已提交，请等待审核");
    }

    public Reply IsReturnGoods(Map<String, String> p) {
        Store.Order o = store.orderByNumber(s(p, "orderNumber"));
        if (o == null) {
            return Reply.fail("订单不存在");
        }
        Store.Company c = store.companyFor(i(p, "districtId"));
        boolean ok = o.status == 9 && c != null && c == store.companyFor(o.districtId);
        return ok ? Reply.ok("true") : Reply.fail(o.status != 9 ? "当前订单状态不能退货" : "该地址不在订单配送范围内，无法退货");
    }

    // ---------------------------------------------------------------- payment and recharge
    public Reply UnionPayGetTN(Map<String, String> p) {
        String number = s(p, "orderNumber");
        Store.Recharge r = store.recharges.get(number);
        Store.Order o = store.orderByNumber(number);
        double amount;
        if (r != null && !r.paid) {
            amount = r.money;
        } else if (o != null && o.status == 0) {
            amount = o.payable();
        } else {
            return Reply.fail(r == null && o == null ? "订单不存在" : "订单状态不正确，无法支付");
        }
        if (Math.abs(amount - d(p, "orderPrice")) > 0.005) {
            return Reply.fail("支付金额与订单金额不符");
        }
        String tn = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date(store.now()))
                + (1000000 + store.random.nextInt(9000000));
        if (r != null) {
            r.tn = tn;
        } else {
            o.tn = tn;
        }
        return Reply.ok(tn);
    }

    private JSONObject rechargeConfig() {
        JSONObject c = store.config.getJSONObject("recharge");
        long now = store.now();
        long begin = now + Store.hours(24 * c.getDoubleValue("beginDays"));
        long end = now + Store.hours(24 * c.getDoubleValue("endDays"));
        boolean active = c.getBooleanValue("hasActivity") && begin <= now && now < end;
        return o("HasActivity", active, "RechargeMulriple", active ? c.getDoubleValue("mulriple") : 1.0,
                "RechargeName", c.getString("name"), "BeginTime", date(begin), "EndTime", date(end));
    }

    public Reply ComapnyRechargeConfig(Map<String, String> p) {
        if (store.companyFor(i(p, "districtId")) == null) {
            return Reply.fail("该地区暂不支持充值");
        }
        return Reply.ok(rechargeConfig());
    }

    public Reply GetOrderNumberRechargeConfig(Map<String, String> p) {
        Store.User u = user(p);
        double money = money(d(p, "money"));
        int method = i(p, "paymentMethod");
        String error = u == null ? NO_USER : money < 0.01 || money > 50000 ? "充值金额不正确"
                : method != 1 && method != 2 ? "请选择支付方式" : null;
        if (error != null) {
            return Reply.fail(error);
        }
        Store.Recharge r = new Store.Recharge();
        r.number = "R" + store.newOrderNumber();
        r.user = u.id;
        r.payMethod = method;
        r.money = money;
        r.credit = money(money * rechargeConfig().getDoubleValue("RechargeMulriple"));
        store.recharges.put(r.number, r);
        return Reply.ok(o("OrderNumber", r.number, "CallBackURL", url("pay/notify"), "Money", r.money,
                "Credit", r.credit));
    }
}
