package com.ixnemex.storeserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * The server's whole state, in memory: the catalogue seeded from /storeserver/seed.json and what
 * the calls change (users, carts, orders, ...). Every request runs while holding this object's
 * lock; the public hooks below let tests look at or move the state.
 */
public final class Store {
    public static final String[] STATUS_NAMES = {"待支付", "待审核", "已审核", "备货中", "配送中", "已完成", "已取消",
            "已关闭", "已拒收", "已签收", "退货审核中", "退货处理中", "退货被拒绝", "已退货", "已退款"};

    // ---------------------------------------------------------------- catalogue types (seeded)
    public static final class Company {
        public int districtId;
        public String name;
        public String phone;
        public double lat, lng, freightFee, freeFreight;
        public List<Integer> covers = new ArrayList<Integer>();
    }

    public static final class Category {
        public int id, parent;
        public String name;
    }

    public static final class Brand {
        public int id;
        public String name;
    }

    public static final class RuleValue {
        public long id, rule;
        public String value;
    }

    public static final class Spec {
        public long id;
        public int cat;
        public String name;
        public List<RuleValue> values = new ArrayList<RuleValue>();
    }

    public static final class Product {
        public long id;
        public int cat, brand, photos = 1, status = 1, stock, saleCount;
        public String name, units = "件", barcode = "", desc = "", group = "";
        public double price, marketPrice;
        public List<Long> rv = new ArrayList<Long>();
        public List<Long> sv = new ArrayList<Long>();
    }

    public static final class Pack {
        public long id;
        public String desc;
        public double discount;
        public List<Long> products = new ArrayList<Long>();
    }

    /** type 3 (折扣, text only), 4 (返券: coupon given on receipt), 6 (赠品: gift product). */
    public static final class Promotion {
        public long product, gift, coupon;
        public int type;
        public String text = "";
    }

    public static final class Seckill {
        public int id, maxOrder, currentOrder;
        public long product, begin, end;
        public double price, beginH, endH;
    }

    public static final class Groupon {
        public long id, product, begin, end;
        public int cat, minOrder, maxOrder, currentOrder;
        public double price, beginH, endH;
        public String desc = "";
    }

    public static final class Coupon {
        public long id;
        public String name, desc = "";
        public double discount, limit;
        public int days = 30;
    }

    public static final class Evaluation {
        public long id, product, orderItem, time;
        public int user, score;
        public double daysAgo;
        public String userName, msg, tag = "";
    }

    public static final class Page {
        public String key, title;
        public List<Long> products = new ArrayList<Long>();
        public boolean brands;
    }

    // ---------------------------------------------------------------- state types
    public static final class User {
        public int id, gender, score, areaSeen, thirdType;
        public String mobile = "", userName = "", nickName = "", email = "", phone = "", avatar = "", birthday = "";
        public String md5, thirdUid, password;
        public double balance;
        public long signedDay = -1;
    }

    public static final class Address {
        public int id, user, districtId;
        public String reciverName, mobile, province, city, district, address, email = "", phone = "";
        public boolean isDefault;
        public double lat, lng;
        public long created, updated;
    }

    public static final class CartItem {
        public long product, parent;
        public double price;
        public boolean gift;
    }

    public static final class CartGroup {
        public String id;
        public int user, count;
        public long packageId;
        public List<CartItem> items = new ArrayList<CartItem>();
    }

    public static final class OrderItem {
        public long id, product;
        public String name, photo, rules = "";
        public double price;
        public int count, returned;
        public boolean gift, evaluated;
    }

    public static final class Refund {
        public String reason, address;
        public Map<Long, Integer> products = new LinkedHashMap<Long, Integer>();
        public double cash;
        public int scoreBack, scoreTaken;
        public long time;
    }

    public static final class Order {
        public long id, userCoupon, time;
        public String number;
        public int user, status, payMethod, score, giftScore, districtId, deliveryMan;
        public boolean paid, deleted, deliveryConfirm;
        public double goods, freight, balance, couponDiscount, scoreDiscount;
        public String reciverName, mobile, province, city, district, address;
        public String deliveryType = "送货上门", deliveryDate = "", remark = "", rejectReason = "", tn;
        public String invoiceTitle = "个人";
        public int invoiceType, invoiceContent;
        public List<OrderItem> items = new ArrayList<OrderItem>();
        public List<String[]> tracking = new ArrayList<String[]>();
        public List<Long> giftCoupons = new ArrayList<Long>();
        public Refund refund;

        public double payable() {
            return Api.money(goods - couponDiscount - scoreDiscount + freight - balance);
        }
    }

    public static final class UserCoupon {
        public long id, coupon, begin, end;
        public int user;
        public String code;
        public boolean used;
    }

    public static final class Message {
        public long id, product, time;
        public int user, type;
        public String title, text;
        public boolean read;
    }

    /** A line of the score ledger (amount = points) or of the balance ledger (amount = yuan). */
    public static final class Entry {
        public long id, time;
        public int user;
        public double amount;
        public String desc;
    }

    public static final class Favorite {
        public long id, product, time;
        public int user;
    }

    public static final class Sms {
        public String phone, code, captcha;
        public long time;
        public int sends;
    }

    public static final class Recharge {
        public String number;
        public int user, payMethod;
        public double money, credit;
        public boolean paid;
        public String tn;
    }

    // ---------------------------------------------------------------- data
    public final JSONObject config;
    public final JSONObject home;
    public final JSONArray areas;
    public final JSONArray grouponCategories;
    public final JSONArray deliveryMen;
    public final List<String> hotWords;
    public final String servicePhone;
    public final List<Company> companies;
    public final Map<Integer, Category> categories = new LinkedHashMap<Integer, Category>();
    public final Map<Integer, Brand> brands = new LinkedHashMap<Integer, Brand>();
    public final Map<Long, String> ruleNames = new LinkedHashMap<Long, String>();
    public final Map<Long, RuleValue> ruleValues = new LinkedHashMap<Long, RuleValue>();
    public final List<Spec> specs;
    public final Map<Long, Product> products = new LinkedHashMap<Long, Product>();
    public final List<Pack> packs;
    public final List<Promotion> promotions;
    public final List<Seckill> seckills;
    public final List<Groupon> groupons;
    public final Map<Long, Coupon> coupons = new LinkedHashMap<Long, Coupon>();
    public final List<Evaluation> evaluations;
    public final Map<String, Page> pages = new LinkedHashMap<String, Page>();
    /** districtId -> {province, city, district} names. */
    public final Map<Integer, String[]> places = new LinkedHashMap<Integer, String[]>();

    public final Map<Integer, User> users = new LinkedHashMap<Integer, User>();
    public final List<Address> addresses = new ArrayList<Address>();
    public final List<CartGroup> carts = new ArrayList<CartGroup>();
    public final List<Order> orders = new ArrayList<Order>();
    public final List<UserCoupon> userCoupons = new ArrayList<UserCoupon>();
    public final List<Message> messages = new ArrayList<Message>();
    public final List<Entry> scoreLog = new ArrayList<Entry>();
    public final List<Entry> balanceLog = new ArrayList<Entry>();
    public final List<Favorite> favorites = new ArrayList<Favorite>();
    public final Map<String, Sms> sms = new HashMap<String, Sms>();
    public final Map<String, Recharge> recharges = new LinkedHashMap<String, Recharge>();
    public final List<JSONObject> feedback = new ArrayList<JSONObject>();
    public final List<JSONObject> aogInforms = new ArrayList<JSONObject>();
    public final Map<String, byte[]> avatars = new HashMap<String, byte[]>();
    public int areaVersion = 1;

    final Random random = new Random();
    private int seq = 10000;

    Store() {
        JSONObject seed = JSON.parseObject(read("/storeserver/seed.json"), Feature.OrderedField);
        config = seed.getJSONObject("config");
        home = seed.getJSONObject("home");
        areas = seed.getJSONArray("areas");
        grouponCategories = seed.getJSONArray("grouponCategories");
        deliveryMen = seed.getJSONArray("deliveryMen");
        hotWords = seed.getJSONArray("hotWords").toJavaList(String.class);
        servicePhone = seed.getString("servicePhone");
        companies = seed.getJSONArray("companies").toJavaList(Company.class);
        for (Category c : seed.getJSONArray("categories").toJavaList(Category.class)) {
            categories.put(c.id, c);
        }
        for (Brand b : seed.getJSONArray("brands").toJavaList(Brand.class)) {
            brands.put(b.id, b);
        }
        for (Object o : seed.getJSONArray("rules")) {
            ruleNames.put(((JSONObject) o).getLong("id"), ((JSONObject) o).getString("name"));
        }
        for (RuleValue v : seed.getJSONArray("ruleValues").toJavaList(RuleValue.class)) {
            ruleValues.put(v.id, v);
        }
        specs = seed.getJSONArray("specs").toJavaList(Spec.class);
        for (Product p : seed.getJSONArray("products").toJavaList(Product.class)) {
            products.put(p.id, p);
        }
        packs = seed.getJSONArray("packages").toJavaList(Pack.class);
        promotions = seed.getJSONArray("promotions").toJavaList(Promotion.class);
        long now = now();
        seckills = seed.getJSONArray("seckills").toJavaList(Seckill.class);
        for (Seckill s : seckills) {
            s.begin = now + hours(s.beginH);
            s.end = now + hours(s.endH);
        }
        groupons = seed.getJSONArray("groupons").toJavaList(Groupon.class);
        for (Groupon g : groupons) {
            g.begin = now + hours(g.beginH);
            g.end = now + hours(g.endH);
        }
        for (Coupon c : seed.getJSONArray("coupons").toJavaList(Coupon.class)) {
            coupons.put(c.id, c);
        }
        evaluations = seed.getJSONArray("evaluations").toJavaList(Evaluation.class);
        for (Evaluation e : evaluations) {
            e.id = nextId();
            e.time = now - hours(24 * e.daysAgo);
        }
        for (Page p : seed.getJSONArray("pages").toJavaList(Page.class)) {
            pages.put(p.key, p);
        }
        for (Object po : areas) {
            JSONObject p = (JSONObject) po;
            for (Object co : p.getJSONArray("Citys")) {
                JSONObject c = (JSONObject) co;
                for (Object d : c.getJSONArray("Districts")) {
                    places.put(((JSONObject) d).getIntValue("Id"), new String[] {p.getString("Name"),
                            c.getString("Name"), ((JSONObject) d).getString("Name")});
                }
            }
        }
        for (Object uo : seed.getJSONArray("users")) {
            seedUser((JSONObject) uo, now);
        }
    }

    private void seedUser(JSONObject j, long now) {
        User u = new User();
        u.id = j.getIntValue("id");
        u.mobile = j.getString("mobile");
        u.userName = j.getString("userName");
        u.nickName = j.getString("nickName");
        u.email = j.getString("email");
        u.gender = j.getIntValue("gender");
        u.birthday = j.getString("birthday");
        u.md5 = Passwords.md5(j.getString("password"));
        users.put(u.id, u);
        for (Object o : j.getJSONArray("scores")) {
            JSONArray a = (JSONArray) o;
            ledger(scoreLog, u.id, a.getDoubleValue(0), a.getString(1), now - hours(24 * a.getDoubleValue(2)));
            u.score += a.getIntValue(0);
        }
        for (Object o : j.getJSONArray("balances")) {
            JSONArray a = (JSONArray) o;
            ledger(balanceLog, u.id, a.getDoubleValue(0), a.getString(1), now - hours(24 * a.getDoubleValue(2)));
            u.balance = Api.money(u.balance + a.getDoubleValue(0));
        }
        for (Object o : j.getJSONArray("addresses")) {
            JSONObject a = (JSONObject) o;
            Address ad = new Address();
            ad.id = nextId();
            ad.user = u.id;
            ad.reciverName = a.getString("name");
            ad.mobile = a.getString("mobile");
            ad.districtId = a.getIntValue("district");
            String[] place = places.get(ad.districtId);
            ad.province = place[0];
            ad.city = place[1];
            ad.district = place[2];
            ad.address = a.getString("address");
            ad.isDefault = a.getBooleanValue("isDefault");
            ad.lat = a.getDoubleValue("lat");
            ad.lng = a.getDoubleValue("lng");
            ad.created = ad.updated = now - hours(24 * 60);
            addresses.add(ad);
        }
        for (Object o : j.getJSONArray("coupons")) {
            JSONObject c = (JSONObject) o;
            UserCoupon uc = giveCoupon(u.id, c.getLongValue("coupon"), now + hours(24 * c.getDoubleValue("beginDays")));
            uc.end = now + hours(24 * c.getDoubleValue("endDays"));
            uc.used = c.getBooleanValue("used");
        }
        for (Object o : j.getJSONArray("favorites")) {
            Favorite f = new Favorite();
            f.id = nextId();
            f.user = u.id;
            f.product = ((Number) o).longValue();
            f.time = now - hours(24 * 5);
            favorites.add(f);
        }
        for (Object o : j.getJSONArray("messages")) {
            JSONObject m = (JSONObject) o;
            Message msg = message(u.id, m.getString("title"), m.getString("text"), m.getIntValue("type"),
                    m.getLongValue("product"));
            msg.time = now - hours(24 * m.getDoubleValue("daysAgo"));
            msg.read = m.getBooleanValue("read");
        }
        for (Object o : j.getJSONArray("orders")) {
            seedOrder(u, (JSONObject) o, now);
        }
        for (Object o : j.getJSONArray("cart")) {
            JSONArray a = (JSONArray) o;
            CartGroup g = newGroup(u.id, 0, a.getIntValue(1));
            addItem(g, product(a.getLongValue(0)), price(product(a.getLongValue(0))));
        }
    }

    private void seedOrder(User u, JSONObject j, long now) {
        Order o = new Order();
        o.id = nextId();
        o.user = u.id;
        o.time = now - hours(24 * j.getDoubleValue("daysAgo"));
        o.number = new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date(o.time)) + o.id;
        o.payMethod = j.getIntValue("pay");
        Address a = defaultAddress(u.id);
        shipTo(o, a);
        for (Object io : j.getJSONArray("items")) {
            JSONArray ia = (JSONArray) io;
            Product p = product(ia.getLongValue(0));
            OrderItem it = orderItem(p, p.price, ia.getIntValue(1), false);
            it.evaluated = ia.size() > 2 && ia.getBooleanValue(2);
            o.items.add(it);
            o.goods = Api.money(o.goods + it.price * it.count);
        }
        o.freight = freight(companyFor(o.districtId), o.goods);
        o.giftScore = (int) o.goods;
        o.paid = o.payMethod != 0 && j.getIntValue("status") != 0;
        orders.add(o);
        int[] path = {0, 1, 2, 3, 4, 9, 5};
        int target = j.getIntValue("status");
        int last = target == 6 || target == 12 ? (target == 6 ? 1 : 9) : target;
        for (int s : path) {
            if (s == 0 && o.payMethod == 0) {
                continue;
            }
            o.status = s;
            track(o, o.time + hours(s), trackText(o, s));
            if (s == last) {
                break;
            }
        }
        if (target == 6) {
            o.status = 6;
            track(o, o.time + hours(2), trackText(o, 6));
        } else if (target == 12) {
            o.refund = new Refund();
            o.refund.reason = "商品与描述不符";
            o.refund.products.put(o.items.get(0).product, 1);
            o.rejectReason = "商品已拆封，不支持退货";
            o.status = 12;
            track(o, o.time + hours(30), "退货申请被拒绝：" + o.rejectReason);
        }
        if (o.status >= 4 && o.status != 6) {
            o.deliveryMan = 1;
        }
    }

    // ---------------------------------------------------------------- helpers
    static String read(String resource) {
        InputStream in = Store.class.getResourceAsStream(resource);
        if (in == null) {
            throw new IllegalStateException("missing class-path resource " + resource);
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            in.close();
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static long hours(double h) {
        return (long) (h * 3600000L);
    }

    long now() {
        return System.currentTimeMillis();
    }

    int nextId() {
        return ++seq;
    }

    long day(long time) {
        return (time + java.util.TimeZone.getDefault().getOffset(time)) / 86400000L;
    }

    // ---------------------------------------------------------------- catalogue queries
    public Product product(long id) {
        return products.get(id);
    }

    /** All SKUs sharing p's group (p alone if it has none), by id. */
    List<Product> skus(Product p) {
        List<Product> list = new ArrayList<Product>();
        if (p.group == null || p.group.isEmpty()) {
            list.add(p);
            return list;
        }
        for (Product q : products.values()) {
            if (p.group.equals(q.group)) {
                list.add(q);
            }
        }
        return list;
    }

    /** One product per group (the first SKU), shown in lists. */
    boolean listed(Product p) {
        return p.status == 1 && skus(p).get(0) == p;
    }

    int totalStock(Product p) {
        int n = 0;
        for (Product q : skus(p)) {
            n += q.stock;
        }
        return n;
    }

    /** The running, not sold-out seckill of the product, or null. */
    Seckill seckill(long productId) {
        long now = now();
        for (Seckill s : seckills) {
            if (s.product == productId && s.begin <= now && now < s.end && s.currentOrder < s.maxOrder) {
                return s;
            }
        }
        return null;
    }

    Groupon runningGroupon(long productId, double price) {
        long now = now();
        for (Groupon g : groupons) {
            if (g.product == productId && g.begin <= now && now < g.end && g.currentOrder < g.maxOrder
                    && Math.abs(g.price - price) < 0.005) {
                return g;
            }
        }
        return null;
    }

    /** The product's current price: its seckill price while one runs, else its list price. */
    double price(Product p) {
        Seckill s = seckill(p.id);
        return s != null ? s.price : p.price;
    }

    /** The current price of a cart or order line: a running groupon price it was bought at stays. */
    double linePrice(Product p, double boughtAt) {
        return runningGroupon(p.id, boughtAt) != null ? boughtAt : price(p);
    }

    boolean inCategory(Product p, int cat) {
        for (Category c = categories.get(p.cat); c != null; c = categories.get(c.parent)) {
            if (c.id == cat) {
                return true;
            }
        }
        return false;
    }

    String categoryPath(Product p) {
        StringBuilder sb = new StringBuilder();
        for (Category c = categories.get(p.cat); c != null; c = categories.get(c.parent)) {
            sb.append(c.name).append(' ');
        }
        return sb.toString();
    }

    String rulesText(Product p) {
        StringBuilder sb = new StringBuilder();
        for (Long v : p.rv) {
            RuleValue rv = ruleValues.get(v);
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(ruleNames.get(rv.rule)).append(':').append(rv.value);
        }
        return sb.toString();
    }

    /** The evaluations of every SKU of p's group, newest first. */
    List<Evaluation> evaluationsOf(Product p) {
        List<Product> group = skus(p);
        List<Evaluation> list = new ArrayList<Evaluation>();
        for (Evaluation e : evaluations) {
            if (group.contains(product(e.product))) {
                list.add(e);
            }
        }
        Collections.sort(list, new Comparator<Evaluation>() {
            public int compare(Evaluation a, Evaluation b) {
                return Long.compare(b.time, a.time);
            }
        });
        return list;
    }

    /** 3 good (4-5 stars), 2 mid (3), 1 bad (1-2). */
    static int scoreType(int score) {
        return score >= 4 ? 3 : score == 3 ? 2 : 1;
    }

    /** Share of good evaluations, 0..1 (1 with none). */
    double goodRate(Product p) {
        List<Evaluation> list = evaluationsOf(p);
        if (list.isEmpty()) {
            return 1;
        }
        int good = 0;
        for (Evaluation e : list) {
            if (scoreType(e.score) == 3) {
                good++;
            }
        }
        return (double) good / list.size();
    }

    int averageScore(Product p) {
        List<Evaluation> list = evaluationsOf(p);
        if (list.isEmpty()) {
            return 5;
        }
        int sum = 0;
        for (Evaluation e : list) {
            sum += e.score;
        }
        return Math.round((float) sum / list.size());
    }

    // ---------------------------------------------------------------- districts and companies
    /** The company serving the district, or null. */
    Company companyFor(int districtId) {
        for (Company c : companies) {
            if (c.districtId == districtId || c.covers.contains(districtId)) {
                return c;
            }
        }
        return null;
    }

    Company nearest(double lat, double lng) {
        Company best = companies.get(0);
        double bestD = Double.MAX_VALUE;
        for (Company c : companies) {
            double d = (c.lat - lat) * (c.lat - lat) + (c.lng - lng) * (c.lng - lng);
            if (d < bestD) {
                bestD = d;
                best = c;
            }
        }
        return best;
    }

    /** The district id with these names, or 0. */
    int districtByNames(String province, String city, String district) {
        for (Map.Entry<Integer, String[]> e : places.entrySet()) {
            String[] p = e.getValue();
            if (p[0].equals(province) && p[1].equals(city) && p[2].equals(district)) {
                return e.getKey();
            }
        }
        return 0;
    }

    static double freight(Company c, double goods) {
        if (c == null) {
            return 0;
        }
        return goods >= c.freeFreight ? 0 : c.freightFee;
    }

    // ---------------------------------------------------------------- users
    public synchronized User user(int id) {
        return users.get(id);
    }

    /** The user whose mobile, user name or e-mail is name. */
    public synchronized User userByName(String name) {
        if (name == null || name.trim().isEmpty()) {
            return null;
        }
        String n = name.trim();
        for (User u : users.values()) {
            if (n.equals(u.mobile) || n.equalsIgnoreCase(u.userName) || n.equalsIgnoreCase(u.email)) {
                return u;
            }
        }
        return null;
    }

    Address defaultAddress(int user) {
        Address first = null;
        for (Address a : addresses) {
            if (a.user == user) {
                if (a.isDefault) {
                    return a;
                }
                if (first == null) {
                    first = a;
                }
            }
        }
        return first;
    }

    Entry ledger(List<Entry> log, int user, double amount, String desc, long time) {
        Entry e = new Entry();
        e.id = nextId();
        e.user = user;
        e.amount = amount;
        e.desc = desc;
        e.time = time;
        log.add(e);
        return e;
    }

    void addScore(User u, int delta, String desc) {
        if (delta != 0) {
            u.score += delta;
            ledger(scoreLog, u.id, delta, desc, now());
        }
    }

    void addBalance(User u, double delta, String desc) {
        if (Math.abs(delta) >= 0.005) {
            u.balance = Api.money(u.balance + delta);
            ledger(balanceLog, u.id, Api.money(delta), desc, now());
        }
    }

    Message message(int user, String title, String text, int type, long product) {
        Message m = new Message();
        m.id = nextId();
        m.user = user;
        m.title = title;
        m.text = text;
        m.type = type;
        m.product = product;
        m.time = now();
        messages.add(m);
        return m;
    }

    UserCoupon giveCoupon(int user, long couponId, long begin) {
        Coupon c = coupons.get(couponId);
        UserCoupon uc = new UserCoupon();
        uc.id = nextId();
        uc.user = user;
        uc.coupon = couponId;
        uc.code = "C" + uc.id + (100 + random.nextInt(900));
        uc.begin = begin;
        uc.end = begin + hours(24 * c.days);
        userCoupons.add(uc);
        return uc;
    }

    boolean usable(UserCoupon uc) {
        long now = now();
        return !uc.used && uc.begin <= now && now < uc.end;
    }

    /** Member level 1-3 by score; its logo is img/level<n>.png. */
    static int level(User u) {
        return u == null ? 1 : u.score >= 5000 ? 3 : u.score >= 1000 ? 2 : 1;
    }

    // ---------------------------------------------------------------- cart
    public synchronized List<CartGroup> cart(int user) {
        List<CartGroup> list = new ArrayList<CartGroup>();
        for (CartGroup g : carts) {
            if (g.user == user) {
                list.add(g);
            }
        }
        return list;
    }

    /** Σ ShoppingCount × number of products, as the app counts it. */
    public synchronized int cartCount(int user) {
        int n = 0;
        for (CartGroup g : cart(user)) {
            n += g.count * g.items.size();
        }
        return n;
    }

    CartGroup group(int user, String id) {
        for (CartGroup g : carts) {
            if (g.user == user && g.id.equals(id)) {
                return g;
            }
        }
        return null;
    }

    CartGroup newGroup(int user, long packageId, int count) {
        CartGroup g = new CartGroup();
        g.id = String.valueOf(nextId());
        g.user = user;
        g.packageId = packageId;
        g.count = count;
        carts.add(g);
        return g;
    }

    /** Adds the product (and the gift its promotion gives) to the group. */
    void addItem(CartGroup g, Product p, double price) {
        CartItem it = new CartItem();
        it.product = p.id;
        it.price = price;
        g.items.add(it);
        for (Promotion pr : promotions) {
            if (pr.product == p.id && pr.type == 6 && product(pr.gift) != null) {
                CartItem gift = new CartItem();
                gift.product = pr.gift;
                gift.gift = true;
                gift.parent = p.id;
                g.items.add(gift);
            }
        }
    }

    Pack pack(long id) {
        for (Pack p : packs) {
            if (p.id == id) {
                return p;
            }
        }
        return null;
    }

    double packagePrice(CartGroup g) {
        double sum = 0;
        for (CartItem it : g.items) {
            if (!it.gift) {
                sum += it.price;
            }
        }
        return Api.money(sum);
    }

    double discount(CartGroup g) {
        Pack p = g.packageId == 0 ? null : pack(g.packageId);
        return p == null ? 0 : p.discount;
    }

    // ---------------------------------------------------------------- orders
    public synchronized Order order(long id) {
        for (Order o : orders) {
            if (o.id == id) {
                return o;
            }
        }
        return null;
    }

    public synchronized Order orderByNumber(String number) {
        for (Order o : orders) {
            if (o.number.equals(number)) {
                return o;
            }
        }
        return null;
    }

    /** The user's orders that are not deleted, newest first. */
    public synchronized List<Order> orders(int user) {
        List<Order> list = new ArrayList<Order>();
        for (Order o : orders) {
            if (o.user == user && !o.deleted) {
                list.add(o);
            }
        }
        Collections.sort(list, new Comparator<Order>() {
            public int compare(Order a, Order b) {
                return Long.compare(b.time, a.time);
            }
        });
        return list;
    }

    OrderItem orderItem(Product p, double price, int count, boolean gift) {
        OrderItem it = new OrderItem();
        it.id = nextId();
        it.product = p.id;
        it.name = p.name;
        it.photo = "img/p" + p.id + "-1.png";
        it.rules = rulesText(p);
        it.price = gift ? 0 : price;
        it.count = count;
        it.gift = gift;
        return it;
    }

    void shipTo(Order o, Address a) {
        o.reciverName = a.reciverName;
        o.mobile = a.mobile;
        o.province = a.province;
        o.city = a.city;
        o.district = a.district;
        o.address = a.address;
        o.districtId = a.districtId;
    }

    String newOrderNumber() {
        return new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date(now())) + nextId();
    }

    void track(Order o, long time, String text) {
        o.tracking.add(new String[] {Api.time(time), text});
    }

    String trackText(Order o, int status) {
        switch (status) {
            case 0:
                return "您的订单已提交，等待付款";
            case 1:
                return o.payMethod == 0 ? "您的订单已提交，等待审核" : "您的订单已付款，等待审核";
            case 2:
                return "您的订单已审核通过";
            case 3:
                return "商品正在出库备货";
            case 4:
                return "商品已出库，配送员" + deliveryMen.getJSONObject(0).getString("RealName") + "正在为您配送";
            case 9:
                return "您已确认收货，感谢您的购买";
            case 5:
                return "订单已完成";
            case 6:
                return "订单已取消";
            case 10:
                return "退货申请已提交，等待审核";
            case 13:
                return "退货已完成，退款已退回账户余额";
            default:
                return "订单状态：" + STATUS_NAMES[status];
        }
    }

    /** Moves the order to status, with a tracking line and a message to its user. */
    void status(Order o, int status, String text) {
        o.status = status;
        if (status == 4 && o.deliveryMan == 0) {
            o.deliveryMan = 1;
        }
        track(o, now(), text);
        message(o.user, "订单" + STATUS_NAMES[status], "您的订单" + o.number + "：" + text, 2, 0);
    }

    /** Cancels: gives back stock, balance, score and coupon. */
    void cancel(Order o) {
        User u = users.get(o.user);
        for (OrderItem it : o.items) {
            Product p = product(it.product);
            p.stock += it.count;
            p.saleCount -= it.count;
        }
        addBalance(u, o.balance, "订单" + o.number + "取消，退回余额");
        addScore(u, o.score, "订单" + o.number + "取消，退回积分");
        for (UserCoupon uc : userCoupons) {
            if (uc.id == o.userCoupon) {
                uc.used = false;
            }
        }
        if (o.paid && o.payMethod != 0) {
            addBalance(u, o.payable(), "订单" + o.number + "取消，退款");
        }
        status(o, 6, trackText(o, 6));
    }

    /** Confirms receipt: awards the order's score and the coupons its promotions give. */
    void confirm(Order o) {
        User u = users.get(o.user);
        o.paid = true;
        addScore(u, o.giftScore, "订单" + o.number + "确认收货赠送");
        for (Long c : o.giftCoupons) {
            giveCoupon(o.user, c, now());
        }
        status(o, 9, trackText(o, 9));
    }

    // ---------------------------------------------------------------- hooks for tests
    /** The SMS code last issued to the phone, or null. */
    public synchronized String lastSmsCode(String phone) {
        Sms s = sms.get(phone);
        return s == null ? null : s.code;
    }

    /** The digits of the image captcha the phone has to answer, or null. */
    public synchronized String lastCaptcha(String phone) {
        Sms s = sms.get(phone);
        return s == null ? null : s.captcha;
    }

    /** Moves an order as the back office would: 6 cancels, 9 confirms receipt, others just change the status. */
    public synchronized void setOrderStatus(long orderId, int status) {
        Order o = order(orderId);
        if (status == 6) {
            cancel(o);
        } else if (status == 9) {
            confirm(o);
        } else {
            status(o, status, trackText(o, status));
        }
    }

    /** Completes an online payment (as the payment callback does); true if an unpaid order or recharge matched. */
    public synchronized boolean markPaid(String number) {
        Recharge r = recharges.get(number);
        if (r != null && !r.paid) {
            r.paid = true;
            addBalance(users.get(r.user), r.credit, "在线充值");
            message(r.user, "充值成功", "您已成功充值" + Api.fmt(r.money) + "元，到账" + Api.fmt(r.credit) + "元", 1, 0);
            return true;
        }
        Order o = orderByNumber(number);
        if (o != null && o.status == 0) {
            o.paid = true;
            status(o, 1, trackText(o, 1));
            return true;
        }
        return false;
    }

    /** Accepts a pending return: refunds to the balance, settles scores and restocks. */
    public synchronized void approveRefund(long orderId) {
        Order o = order(orderId);
        User u = users.get(o.user);
        for (Map.Entry<Long, Integer> e : o.refund.products.entrySet()) {
            product(e.getKey()).stock += e.getValue();
            for (OrderItem it : o.items) {
                if (it.product == e.getKey() && !it.gift) {
                    it.returned += e.getValue();
                }
            }
        }
        addBalance(u, o.refund.cash, "订单" + o.number + "退货退款");
        addScore(u, o.refund.scoreBack - o.refund.scoreTaken, "订单" + o.number + "退货积分调整");
        status(o, 13, trackText(o, 13));
    }

    public synchronized void rejectRefund(long orderId, String reason) {
        Order o = order(orderId);
        o.rejectReason = reason;
        status(o, 12, "退货申请被拒绝：" + reason);
    }

    /** Makes AddressSyncFlag answer "true" for every user until they call AddressUpdateFlag. */
    public synchronized void bumpAreaVersion() {
        areaVersion++;
    }
}
