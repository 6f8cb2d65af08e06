package com.ixnemex.storeserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * The server's whole state, in memory: the catalogue seeded from /storeserver/seed.json and what
 * the calls change (users, carts, orders, ...). Every request runs while holding this object's
 * lock; the public hooks at the end let tests look at or move the state.
 */
public final class Store {
    public static final String[] STATUS_NAMES = {"待支付", "待审核", "已审核", "备货中", "配送中", "已完成", "已取消",
            "已关闭", "已拒收", "已签收", "退货审核中", "退货处理中", "退货被拒绝", "已退货", "已退款"};
    /** The pay methods by id, named as the app's PayMethod names them. */
    public static final String[] PAY_NAMES = {"货到付款", "支付宝付款", "银联支付"};
    private static final String[] TRACK_TEXTS = {"您的订单已提交，等待付款", "您的订单已提交，等待审核", "您的订单已审核通过",
            "商品正在出库备货", "商品已出库，配送员正在为您配送", "订单已完成", "订单已取消", "订单已关闭", "订单已拒收",
            "您已确认收货，感谢您的购买", "退货申请已提交，等待审核", "退货正在处理", "退货申请被拒绝", "退货已完成，退款已退回账户余额",
            "退款已完成"};

    // ---------------------------------------------------------------- catalogue types (seeded)
    public static final class Company {
        public int districtId;
        public String name, phone;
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

    /** A rule value (rule = its rule id) or a specification value (filters). */
    public static final class RuleValue {
        public long id, rule;
        public String value;
    }

    public static final class Spec {
        public long id;
        public String name;
        public List<RuleValue> values = new ArrayList<RuleValue>();
    }

    /** SKUs of one product share a group; rv = rule value ids, sv = specification value ids. */
    public static final class Product {
        public long id;
        public int cat, brand, photos = 1, status = 1, stock, saleCount;
        public String name, units = "件", barcode = "", desc = "", group = "";
        public double price, marketPrice;
        public List<Long> rv = new ArrayList<Long>(), sv = new ArrayList<Long>();
    }

    public static final class Pack {
        public long id;
        public String desc;
        public double discount;
        public List<Long> products = new ArrayList<Long>();
    }

    /** type 6 赠品 (gift product), 4 返券 (coupon given on receipt), others text only. */
    public static final class Promotion {
        public long product, gift, coupon;
        public int type;
        public String text = "";
    }

    /** begin/end come from beginH/endH, hours relative to the start. */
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
        public String md5, thirdUid;
        public double balance;
        public long signedDay = -1;
    }

    public static final class Address {
        public int id, user, districtId;
        public String reciverName, mobile, province, city, district, address;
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

    /** A return: products id -> count, goods = their value, cash = what is refunded to the balance. */
    public static final class Refund {
        public String reason, address;
        public Map<Long, Integer> products = new LinkedHashMap<Long, Integer>();
        public double goods, cash;
        public int scoreBack, scoreTaken;
        public long time;
    }

    public static final class Order {
        public long id, userCoupon, time;
        public String number;
        public int user, status, payMethod, score, giftScore, districtId, deliveryMan;
        public boolean paid, deleted, deliveryConfirm;
        public double goods, freight, balance, couponDiscount, scoreDiscount;
        public String reciverName, mobile, province, city, district, address, tn;
        public String deliveryType = "送货上门", deliveryDate = "", remark = "", rejectReason = "", invoiceTitle = "个人";
        public int invoiceType, invoiceContent;
        public List<OrderItem> items = new ArrayList<OrderItem>();
        public List<String[]> tracking = new ArrayList<String[]>();
        public List<Long> giftCoupons = new ArrayList<Long>();
        public Refund refund;

        /** goods - coupon - score + freight - balance, as the app computes it. */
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
        public String code, captcha;
        public long time;
        public int sends;
    }

    public static final class Recharge {
        public String number, tn;
        public int user, payMethod;
        public double money, credit;
        public boolean paid;
    }

    // ---------------------------------------------------------------- data
    public final JSONObject config, home;
    public final JSONArray areas, grouponCategories, deliveryMen;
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
    public final List<Entry> scoreLog = new ArrayList<Entry>(), balanceLog = new ArrayList<Entry>();
    public final List<Favorite> favorites = new ArrayList<Favorite>();
    public final Map<String, Sms> sms = new HashMap<String, Sms>();
    public final Map<String, Recharge> recharges = new LinkedHashMap<String, Recharge>();
    public final List<JSONObject> feedback = new ArrayList<JSONObject>(), aogInforms = new ArrayList<JSONObject>();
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
        seed.getJSONArray("categories").toJavaList(Category.class).forEach(c -> categories.put(c.id, c));
        seed.getJSONArray("brands").toJavaList(Brand.class).forEach(b -> brands.put(b.id, b));
        seed.getJSONArray("rules").toJavaList(Brand.class).forEach(r -> ruleNames.put((long) r.id, r.name));
        seed.getJSONArray("ruleValues").toJavaList(RuleValue.class).forEach(v -> ruleValues.put(v.id, v));
        specs = seed.getJSONArray("specs").toJavaList(Spec.class);
        seed.getJSONArray("products").toJavaList(Product.class).forEach(p -> products.put(p.id, p));
        packs = seed.getJSONArray("packages").toJavaList(Pack.class);
        promotions = seed.getJSONArray("promotions").toJavaList(Promotion.class);
        seed.getJSONArray("coupons").toJavaList(Coupon.class).forEach(c -> coupons.put(c.id, c));
        seed.getJSONArray("pages").toJavaList(Page.class).forEach(p -> pages.put(p.key, p));
        long now = now();
        seckills = seed.getJSONArray("seckills").toJavaList(Seckill.class);
        seckills.forEach(s -> { s.begin = now + hours(s.beginH); s.end = now + hours(s.endH); });
        groupons = seed.getJSONArray("groupons").toJavaList(Groupon.class);
        groupons.forEach(g -> { g.begin = now + hours(g.beginH); g.end = now + hours(g.endH); });
        evaluations = seed.getJSONArray("evaluations").toJavaList(Evaluation.class);
        evaluations.forEach(e -> { e.id = nextId(); e.time = now - hours(24 * e.daysAgo); });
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

    /** A seed user: plain password, ledgers and dated things as [value, text, days ago] or offsets in days. */
    private void seedUser(JSONObject j, long now) {
        User u = j.toJavaObject(User.class);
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
        for (Address a : j.getJSONArray("addresses").toJavaList(Address.class)) {
            String[] place = places.get(a.districtId);
            a.id = nextId();
            a.user = u.id;
            a.province = place[0];
            a.city = place[1];
            a.district = place[2];
            a.created = a.updated = now - hours(24 * 60);
            addresses.add(a);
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
            Product p = product(((JSONArray) o).getLongValue(0));
            addItem(newGroup(u.id, 0, ((JSONArray) o).getIntValue(1)), p, price(p));
        }
    }

    /** A past order to the default address, walked through the normal statuses up to its status. */
    private void seedOrder(User u, JSONObject j, long now) {
        Order o = new Order();
        o.id = nextId();
        o.user = u.id;
        o.time = now - hours(24 * j.getDoubleValue("daysAgo"));
        o.number = new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date(o.time)) + o.id;
        o.payMethod = j.getIntValue("pay");
        shipTo(o, defaultAddress(u.id));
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
        int target = j.getIntValue("status");
        o.paid = o.payMethod != 0 && target != 0;
        orders.add(o);
        int last = target == 6 ? 1 : target == 12 ? 9 : target;
        for (int s : new int[] {0, 1, 2, 3, 4, 9, 5}) {
            if (s != 0 || o.payMethod != 0) {
                o.status = s;
                track(o, o.time + hours(s), TRACK_TEXTS[s]);
            }
            if (s == last) {
                break;
            }
        }
        if (target == 6 || target == 12) {
            o.status = target;
            o.rejectReason = target == 12 ? "商品已拆封，不支持退货" : "";
            track(o, o.time + hours(30), target == 6 ? TRACK_TEXTS[6] : "退货申请被拒绝：" + o.rejectReason);
        }
        o.deliveryMan = o.status >= 4 && o.status != 6 ? 1 : 0;
    }

    // ---------------------------------------------------------------- helpers
    static String read(String resource) {
        try (InputStream in = Store.class.getResourceAsStream(resource)) {
            if (in == null) {
                throw new IllegalStateException("missing class-path resource " + resource);
            }
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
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

    /** The local day number of the time. */
    long day(long time) {
        return (time + TimeZone.getDefault().getOffset(time)) / 86400000L;
    }

    static <T> T first(List<T> list, Predicate<T> test) {
        return list.stream().filter(test).findFirst().orElse(null);
    }

    static <T> List<T> all(java.util.Collection<T> list, Predicate<T> test) {
        return list.stream().filter(test).collect(Collectors.toList());
    }

    // ---------------------------------------------------------------- catalogue queries
    public Product product(long id) {
        return products.get(id);
    }

    /** All SKUs sharing p's group (p alone if it has none), by id. */
    List<Product> skus(Product p) {
        return p.group.isEmpty() ? new ArrayList<Product>(List.of(p))
                : all(products.values(), q -> p.group.equals(q.group));
    }

    /** One product per group (the first SKU) is shown in lists. */
    boolean listed(Product p) {
        return p.status == 1 && skus(p).get(0) == p;
    }

    int totalStock(Product p) {
        return skus(p).stream().mapToInt(q -> q.stock).sum();
    }

    /** The running, not sold-out seckill of the product, or null. */
    Seckill seckill(long productId) {
        long now = now();
        return first(seckills,
                s -> s.product == productId && s.begin <= now && now < s.end && s.currentOrder < s.maxOrder);
    }

    /** The running, not full groupon selling the product at that price, or null. */
    Groupon runningGroupon(long productId, double price) {
        long now = now();
        return first(groupons, g -> g.product == productId && g.begin <= now && now < g.end
                && g.currentOrder < g.maxOrder && Math.abs(g.price - price) < 0.005);
    }

    /** The product's current price: its seckill price while one runs, else its list price. */
    double price(Product p) {
        Seckill s = seckill(p.id);
        return s != null ? s.price : p.price;
    }

    /** The current price of a line bought at boughtAt: a running groupon price stays. */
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

    /** The names of p's category and its parents, leaf first, space-separated. */
    String categoryPath(Product p) {
        StringBuilder sb = new StringBuilder();
        for (Category c = categories.get(p.cat); c != null; c = categories.get(c.parent)) {
            sb.append(c.name).append(' ');
        }
        return sb.toString().trim();
    }

    /** E.g. "规格:500g 口味:原味". */
    String rulesText(Product p) {
        return p.rv.stream().map(ruleValues::get).map(v -> ruleNames.get(v.rule) + ":" + v.value)
                .collect(Collectors.joining(" "));
    }

    /** The evaluations of every SKU of p's group, newest first. */
    List<Evaluation> evaluationsOf(Product p) {
        List<Product> group = skus(p);
        List<Evaluation> list = all(evaluations, e -> group.contains(product(e.product)));
        list.sort(Comparator.comparingLong((Evaluation e) -> e.time).reversed());
        return list;
    }

    /** 3 good (4-5 stars), 2 mid (3), 1 bad (1-2). */
    static int scoreType(int score) {
        return score >= 4 ? 3 : score == 3 ? 2 : 1;
    }

    /** Share of good evaluations, 0..1 (1 with none). */
    double goodRate(Product p) {
        List<Evaluation> list = evaluationsOf(p);
        return list.isEmpty() ? 1 : (double) all(list, e -> scoreType(e.score) == 3).size() / list.size();
    }

    int averageScore(Product p) {
        return (int) Math.round(evaluationsOf(p).stream().mapToInt(e -> e.score).average().orElse(5));
    }

    // ---------------------------------------------------------------- districts and companies
    /** The company serving the district, or null. */
    Company companyFor(int districtId) {
        return first(companies, c -> c.districtId == districtId || c.covers.contains(districtId));
    }

    Company nearest(double lat, double lng) {
        return companies.stream().min(Comparator.comparingDouble(
                c -> (c.lat - lat) * (c.lat - lat) + (c.lng - lng) * (c.lng - lng))).get();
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
        return c == null || goods >= c.freeFreight ? 0 : c.freightFee;
    }

    // ---------------------------------------------------------------- users, ledgers, messages
    public synchronized User user(int id) {
        return users.get(id);
    }

    /** The user whose mobile, user name or e-mail is name. */
    public synchronized User userByName(String name) {
        String n = name == null ? "" : name.trim();
        return n.isEmpty() ? null : first(new ArrayList<User>(users.values()),
                u -> n.equals(u.mobile) || n.equalsIgnoreCase(u.userName) || n.equalsIgnoreCase(u.email));
    }

    /** The user's default address, else the first, else null. */
    Address defaultAddress(int user) {
        List<Address> list = all(addresses, a -> a.user == user);
        Address def = first(list, a -> a.isDefault);
        return def != null ? def : list.isEmpty() ? null : list.get(0);
    }

    void ledger(List<Entry> log, int user, double amount, String desc, long time) {
        Entry e = new Entry();
        e.id = nextId();
        e.user = user;
        e.amount = amount;
        e.desc = desc;
        e.time = time;
        log.add(e);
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
        UserCoupon uc = new UserCoupon();
        uc.id = nextId();
        uc.user = user;
        uc.coupon = couponId;
        uc.code = "C" + uc.id + (100 + random.nextInt(900));
        uc.begin = begin;
        uc.end = begin + hours(24 * coupons.get(couponId).days);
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
        return all(carts, g -> g.user == user);
    }

    /** Σ ShoppingCount × number of products, as the app counts it. */
    public synchronized int cartCount(int user) {
        return cart(user).stream().mapToInt(g -> g.count * g.items.size()).sum();
    }

    CartGroup group(int user, String id) {
        return first(carts, g -> g.user == user && g.id.equals(id));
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
            if (pr.product == p.id && pr.type == 6) {
                CartItem gift = new CartItem();
                gift.product = pr.gift;
                gift.gift = true;
                gift.parent = p.id;
                g.items.add(gift);
            }
        }
    }

    Pack pack(long id) {
        return first(packs, p -> p.id == id);
    }

    double packagePrice(CartGroup g) {
        return Api.money(g.items.stream().filter(it -> !it.gift).mapToDouble(it -> it.price).sum());
    }

    double discount(CartGroup g) {
        Pack p = pack(g.packageId);
        return g.packageId == 0 || p == null ? 0 : p.discount;
    }

    /** count x (package price - discount) over the groups. */
    double goods(List<CartGroup> groups) {
        return Api.money(groups.stream().mapToDouble(g -> g.count * (packagePrice(g) - discount(g))).sum());
    }

    // ---------------------------------------------------------------- orders
    public synchronized Order order(long id) {
        return first(orders, o -> o.id == id);
    }

    public synchronized Order orderByNumber(String number) {
        return first(orders, o -> o.number.equals(number));
    }

    /** The user's orders that are not deleted, newest first. */
    public synchronized List<Order> orders(int user) {
        List<Order> list = all(orders, o -> o.user == user && !o.deleted);
        list.sort(Comparator.comparingLong((Order o) -> o.time).reversed());
        return list;
    }

    public OrderItem orderItem(Product p, double price, int count, boolean gift) {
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

    /** The tracking text of a status (status 1 tells whether it was paid). */
    static String trackText(Order o, int status) {
        return status == 1 && o.paid && o.payMethod != 0 ? "您的订单已付款，等待审核" : TRACK_TEXTS[status];
    }

    /** Moves the order to status, with a tracking line and a message to its user. */
    void status(Order o, int status, String text) {
        o.status = status;
        o.deliveryMan = status == 4 ? 1 : o.deliveryMan;
        track(o, now(), text);
        message(o.user, "订单" + STATUS_NAMES[status], "您的订单" + o.number + "：" + text, 2, 0);
    }

    /** Cancels: gives back stock, balance, score, coupon and what was paid online. */
    void cancel(Order o) {
        User u = users.get(o.user);
        for (OrderItem it : o.items) {
            product(it.product).stock += it.count;
            product(it.product).saleCount -= it.count;
        }
        addBalance(u, o.balance + (o.paid && o.payMethod != 0 ? o.payable() : 0), "订单" + o.number + "取消，退款");
        addScore(u, o.score, "订单" + o.number + "取消，退回积分");
        userCoupons.stream().filter(uc -> uc.id == o.userCoupon).forEach(uc -> uc.used = false);
        status(o, 6, TRACK_TEXTS[6]);
    }

    /** Confirms receipt: awards the order's score and the coupons its promotions give. */
    void confirm(Order o) {
        o.paid = true;
        addScore(users.get(o.user), o.giftScore, "订单" + o.number + "确认收货赠送");
        o.giftCoupons.forEach(c -> giveCoupon(o.user, c, now()));
        status(o, 9, TRACK_TEXTS[9]);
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

    /** Moves an order as the back office would: 6 cancels, 9 confirms receipt, others just set the status. */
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

    /** Accepts a pending return: refunds to the balance, settles the scores and restocks. */
    public synchronized void approveRefund(long orderId) {
        Order o = order(orderId);
        User u = users.get(o.user);
        o.refund.products.forEach((id, n) -> {
            product(id).stock += n;
            o.items.stream().filter(it -> it.product == id && !it.gift).forEach(it -> it.returned += n);
        });
        addBalance(u, o.refund.cash, "订单" + o.number + "退货退款");
        addScore(u, o.refund.scoreBack - o.refund.scoreTaken, "订单" + o.number + "退货积分调整");
        status(o, 13, TRACK_TEXTS[13]);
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
