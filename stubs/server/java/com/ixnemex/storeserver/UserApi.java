package com.ixnemex.storeserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** Accounts, SMS codes, profile, addresses, messages, favourites, coupons, scores, balance, feedback, evaluations. */
final class UserApi extends Api {
    UserApi(Store store, StoreServer server) {
        super(store, server);
    }

    private JSONObject userBean(Store.User u) {
        return o("Id", u.id, "NickName", u.nickName, "Mobile", u.mobile, "Avatar", url(u.avatar));
    }

    private static String mask(String name) {
        return name.length() < 2 ? name + "***" : name.charAt(0) + "***" + name.charAt(name.length() - 1);
    }

    // ---------------------------------------------------------------- log in and register
    public Reply Login(Map<String, String> p) {
        Store.User u = store.userByName(s(p, "name"));
        if (u == null) {
            return Reply.fail("用户名不存在");
        }
        if (!passwordOk(u, p)) {
            return Reply.fail("密码错误");
        }
        return Reply.ok(userBean(u)).message("登录成功");
    }

    public Reply ThirdPartyLogin_V1(Map<String, String> p) {
        JSONObject j = obj(p, "thirdPartyLoginModel");
        int type = (int) toLong(j.get("typeid"));
        String uid = type == 2 && j.getString("unionid") != null ? j.getString("unionid") : j.getString("uid");
        if (uid == null || uid.isEmpty() || type < 1 || type > 3) {
            return Reply.fail("第三方登录信息不完整");
        }
        for (Store.User u : store.users.values()) {
            if (u.thirdType == type && uid.equals(u.thirdUid)) {
                return Reply.ok(userBean(u)).message("登录成功");
            }
        }
        String md5 = Passwords.recover(j.getString("newpassword"), j.getString("verifycode"));
        if (md5 == null) {
            return Reply.fail("参数错误");
        }
        Store.User u = new Store.User();
        u.id = store.nextId();
        u.thirdType = type;
        u.thirdUid = uid;
        u.userName = "tp" + type + "_" + uid;
        u.nickName = j.getString("nikename") == null ? u.userName : j.getString("nikename");
        u.gender = (int) toLong(j.get("sex"));
        u.avatar = j.getString("avatar") == null ? "" : j.getString("avatar");
        u.md5 = md5;
        store.users.put(u.id, u);
        return Reply.ok(userBean(u)).message("登录成功");
    }

    public Reply UserIsRegisted(Map<String, String> p) {
        Store.User u = store.userByName(s(p, "name"));
        return u == null ? Reply.fail("该用户不存在")
                : Reply.ok(o("Mobile", u.mobile, "Email", u.email)).message("该用户已注册");
    }

    /**
     * Sends a 6-digit SMS code (kept in the store). After smsFreeSends codes to one phone the next
     * request must answer an image captcha: the reply then has IsCode=true and ValidateCode = the
     * base64 PNG of 4 digits, which the client sends back as "code".
     */
    public Reply RegistgerVerifyCode(Map<String, String> p) {
        String mobile = s(p, "mobile");
        boolean referees = store.config.getBooleanValue("showReferees") && store.userByName(mobile) == null;
        if (!mobile.matches("1\\d{10}")) {
            return codeReply(Reply.fail("手机号码格式不正确"), null, referees);
        }
        Store.Sms sms = store.sms.get(mobile);
        if (sms == null) {
            sms = new Store.Sms();
            sms.phone = mobile;
            store.sms.put(mobile, sms);
        }
        String answer = s(p, "code");
        if (sms.captcha != null && answer.equals(sms.captcha)) {
            sms.captcha = null;
            sms.sends = 0;
        } else if (sms.captcha != null || sms.sends >= store.config.getIntValue("smsFreeSends")) {
            sms.captcha = String.valueOf(1000 + store.random.nextInt(9000));
            String image = Base64.getEncoder().encodeToString(Png.captcha(sms.captcha));
            return codeReply(Reply.fail(answer.isEmpty() ? "请输入图形验证码" : "图形验证码错误"), image, referees);
        }
        sms.code = String.valueOf(100000 + store.random.nextInt(900000));
        sms.time = store.now();
        sms.sends++;
        return codeReply(Reply.ok().message("验证码已发送"), null, referees);
    }

    private Reply codeReply(Reply r, String captcha, boolean referees) {
        return r.with("IsCode", captcha != null).with("ValidateCode", captcha == null ? "" : captcha)
                .with("SleepTime", String.valueOf(store.config.getIntValue("smsSleepSeconds")))
                .with("IsViewReferees", referees);
    }

    private boolean codeOk(String mobile, String code) {
        Store.Sms sms = store.sms.get(mobile);
        return sms != null && sms.code != null && sms.code.equals(code)
                && store.now() - sms.time < Store.hours(store.config.getDoubleValue("smsValidMinutes") / 60);
    }

    public Reply CheckVerifyCode(Map<String, String> p) {
        return codeOk(s(p, "mobile"), s(p, "verifyCode")) ? Reply.ok("true").message("验证成功")
                : Reply.fail("验证码错误或已过期");
    }

    public Reply Register_new(Map<String, String> p) {
        String mobile = s(p, "mobile");
        if (!mobile.matches("1\\d{10}")) {
            return Reply.fail("手机号码格式不正确");
        }
        if (store.userByName(mobile) != null) {
            return Reply.fail("该手机号已注册");
        }
        if (!codeOk(mobile, s(p, "verifyCode"))) {
            return Reply.fail("验证码错误或已过期");
        }
        String md5 = Passwords.recover(s(p, "password"), s(p, "validateCode"));
        if (md5 == null) {
            return Reply.fail("密码格式不正确");
        }
        Store.User referee = null;
        if (!s(p, "refereesMobile").isEmpty()) {
            referee = store.userByName(s(p, "refereesMobile"));
            if (referee == null) {
                return Reply.fail("推荐人不存在");
            }
        }
        store.sms.get(mobile).code = null;
        Store.User u = new Store.User();
        u.id = store.nextId();
        u.mobile = mobile;
        u.userName = mobile;
        u.nickName = "用户" + mobile.substring(7);
        u.md5 = md5;
        store.users.put(u.id, u);
        store.addScore(u, store.config.getIntValue("registerScore"), "注册赠送");
        store.message(u.id, "欢迎注册", "欢迎您成为我们的会员，已赠送您" + store.config.getIntValue("registerScore") + "积分", 1, 0);
        if (referee != null) {
            store.addScore(referee, store.config.getIntValue("refereeScore"), "推荐好友" + mobile + "注册赠送");
        }
        return Reply.ok(userBean(u)).message("注册成功");
    }

    public Reply PasswordForget(Map<String, String> p) {
        Store.User u = store.userByName(s(p, "mobile"));
        if (u == null) {
            return Reply.fail("该用户不存在");
        }
        if (!codeOk(u.mobile, s(p, "verifyCode"))) {
            return Reply.fail("验证码错误或已过期");
        }
        String md5 = Passwords.recover(s(p, "newPassword"), s(p, "validateCode"));
        if (md5 == null) {
            return Reply.fail("密码格式不正确");
        }
        store.sms.get(u.mobile).code = null;
        u.md5 = md5;
        return Reply.ok("true").message("密码重置成功");
    }

    public Reply PasswordChange(Map<String, String> p) {
        Store.User u = user(p);
        if (u == null) {
            return Reply.fail(NO_USER);
        }
        if (!Passwords.matches(u.md5, s(p, "oldPassword"), s(p, "validateCode"))) {
            return Reply.fail("原密码错误");
        }
        String md5 = Passwords.recover(s(p, "newPassword"), s(p, "validateCode"));
        if (md5 == null) {
            return Reply.fail("密码格式不正确");
        }
        u.md5 = md5;
        return Reply.ok().message("密码修改成功");
    }

    // ---------------------------------------------------------------- profile and account
    private int unreadMessages(int user) {
        int n = 0;
        for (Store.Message m : store.messages) {
            if (m.user == user && !m.read) {
                n++;
            }
        }
        return n;
    }

    /** Items of received orders not yet evaluated, newest order first. */
    private List<Object[]> evaluable(int user) {
        List<Object[]> list = new ArrayList<Object[]>();
        for (Store.Order o : store.orders(user)) {
            if (o.status == 5 || o.status == 9 || o.status >= 12) {
                for (Store.OrderItem it : o.items) {
                    if (!it.gift) {
                        list.add(new Object[] {o, it});
                    }
                }
            }
        }
        return list;
    }

    public Reply UserInfo(Map<String, String> p) {
        Store.User u = user(p);
        if (u == null) {
            return Reply.fail(NO_USER);
        }
        int unpay = 0, undelivered = 0, unevaluated = 0;
        for (Store.Order o : store.orders(u.id)) {
            unpay += o.status == 0 ? 1 : 0;
            undelivered += o.status >= 1 && o.status <= 4 ? 1 : 0;
        }
        for (Object[] x : evaluable(u.id)) {
            unevaluated += ((Store.OrderItem) x[1]).evaluated ? 0 : 1;
        }
        int unread = unreadMessages(u.id);
        return Reply.ok(o("Id", u.id, "NickName", u.nickName, "Email", u.email, "Mobile", u.mobile, "Phone", u.phone,
                "Gender", u.gender, "Birthday", u.birthday, "Avatar", url(u.avatar), "Unpay", unpay,
                "UnDelivery", undelivered, "UnRejected", unevaluated, "UserNoEvaluationCount", unevaluated,
                "UserNoReadMessageCount", unread, "UserNoReadTotalCount", unread + unpay + unevaluated));
    }

    public Reply UserInfoUpdate(Map<String, String> p) {
        Store.User u = user(p);
        if (u == null) {
            return Reply.fail(NO_USER);
        }
        String email = s(p, "email");
        String mobile = s(p, "mobile");
        if (s(p, "nickName").isEmpty()) {
            return Reply.fail("昵称不能为空");
        }
        if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return Reply.fail("邮箱格式不正确");
        }
        if (!mobile.isEmpty() && !mobile.matches("1\\d{10}")) {
            return Reply.fail("手机号码格式不正确");
        }
        Store.User other = store.userByName(mobile);
        if (!mobile.isEmpty() && other != null && other != u) {
            return Reply.fail("该手机号已被其他用户使用");
        }
        u.nickName = s(p, "nickName");
        u.email = email;
        u.mobile = mobile.isEmpty() ? u.mobile : mobile;
        u.phone = s(p, "phone");
        u.gender = i(p, "gender") >= 0 && i(p, "gender") <= 2 ? i(p, "gender") : 0;
        u.birthday = s(p, "birthday");
        return Reply.ok().message("修改成功");
    }

    public Reply UserAvatarSave(Map<String, String> p) {
        Store.User u = user(p);
        if (u == null) {
            return Reply.fail(NO_USER);
        }
        byte[] img;
        try {
            img = Base64.getMimeDecoder().decode(s(p, "img"));
        } catch (IllegalArgumentException e) {
            img = new byte[0];
        }
        if (img.length == 0) {
            return Reply.fail("图片格式不正确");
        }
        String name = u.id + "-" + store.nextId() + ".jpg";
        store.avatars.put(name, img);
        u.avatar = "avatar/" + name;
        return Reply.ok(o("AvatarUrl", url(u.avatar), "Id", u.id)).message("头像上传成功");
    }

    public Reply UserGetUserAccount(Map<String, String> p) {
        Store.User u = user(p);
        if (u == null) {
            return Reply.fail(NO_USER);
        }
        int coupons = 0;
        for (Store.UserCoupon uc : store.userCoupons) {
            coupons += uc.user == u.id && store.usable(uc) ? 1 : 0;
        }
        int level = Store.level(u);
        return Reply.ok(o("Score", u.score, "Balance", u.balance, "CouponCount", coupons, "LevelId", level,
                "LevelLogo", url("img/level" + level + ".png"), "IsSingIned", u.signedDay == store.day(store.now())));
    }

    public Reply UserSignIn(Map<String, String> p) {
        Store.User u = user(p);
        if (u == null) {
            return Reply.fail(NO_USER);
        }
        long today = store.day(store.now());
        if (u.signedDay == today) {
            return Reply.fail("今天已经签到过了");
        }
        u.signedDay = today;
        int score = store.config.getIntValue("signInScore");
        store.addScore(u, score, "每日签到");
        return Reply.ok(o("Scores", score, "TotalScores", u.score)).message("签到成功");
    }

    // ---------------------------------------------------------------- messages
    public Reply UserMessagesGetByUserId(Map<String, String> p) {
        List<Store.Message> list = new ArrayList<Store.Message>();
        for (Store.Message m : store.messages) {
            if (m.user == i(p, "userId")) {
                list.add(m);
            }
        }
        Collections.sort(list, new Comparator<Store.Message>() {
            public int compare(Store.Message a, Store.Message b) {
                return Long.compare(b.time, a.time);
            }
        });
        JSONArray out = new JSONArray();
        for (Store.Message m : page(list, p, 15)) {
            out.add(o("Id", m.id, "Title", m.title, "Message", m.text, "CreateTime", time(m.time), "IsRead", m.read,
                    "Type", m.type, "ProductID", m.product, "UserId", m.user));
        }
        return Reply.ok(out);
    }

    public Reply UserMessagesUpdateIsRead(Map<String, String> p) {
        for (Store.Message m : store.messages) {
            if (m.id == l(p, "id")) {
                m.read = true;
                return Reply.ok();
            }
        }
        return Reply.fail("消息不存在");
    }

    // ---------------------------------------------------------------- coupons, scores, balance
    public Reply UserCouponsGetByUserId(Map<String, String> p) {
        JSONArray unused = new JSONArray(), used = new JSONArray(), expired = new JSONArray();
        long now = store.now();
        for (Store.UserCoupon uc : store.userCoupons) {
            if (uc.user != i(p, "userId")) {
                continue;
            }
            Store.Coupon c = store.coupons.get(uc.coupon);
            JSONObject item = o("Name", c.name, "CouponCode", uc.code, "Description", c.desc, "Discount", c.discount,
                    "Limit", c.limit, "BeginTime", time(uc.begin), "EndTime", time(uc.end), "IsUsed", uc.used);
            (uc.used ? used : uc.end <= now ? expired : unused).add(item);
        }
        return Reply.ok(o("UnUsed", unused, "Used", used, "Expired", expired));
    }

    private List<Store.Entry> entries(List<Store.Entry> log, int user) {
        List<Store.Entry> list = new ArrayList<Store.Entry>();
        for (Store.Entry e : log) {
            if (e.user == user) {
                list.add(e);
            }
        }
        Collections.sort(list, new Comparator<Store.Entry>() {
            public int compare(Store.Entry a, Store.Entry b) {
                return Long.compare(b.time, a.time);
            }
        });
        return list;
    }

    public Reply UserScoresGetRecentlyByUserId(Map<String, String> p) {
        JSONArray out = new JSONArray();
        for (Store.Entry e : page(entries(store.scoreLog, i(p, "userId")), p, 15)) {
            out.add(o("Id", e.id, "Score", (int) e.amount, "Description", e.desc, "CreateTime", time(e.time),
                    "UserId", e.user));
        }
        return Reply.ok(out);
    }

    public Reply UserBalanceGetByUserId(Map<String, String> p) {
        JSONArray out = new JSONArray();
        for (Store.Entry e : page(entries(store.balanceLog, i(p, "userId")), p, 15)) {
            out.add(o("Amount", e.amount, "Description", e.desc, "CreateTime", time(e.time)));
        }
        return Reply.ok(out);
    }

    // ---------------------------------------------------------------- favourites
    private Store.Favorite favorite(int user, long product) {
        for (Store.Favorite f : store.favorites) {
            if (f.user == user && f.product == product) {
                return f;
            }
        }
        return null;
    }

    public Reply UserFavoritesGetByUserId(Map<String, String> p) {
        JSONArray out = new JSONArray();
        for (int k = store.favorites.size() - 1; k >= 0; k--) {
            Store.Favorite f = store.favorites.get(k);
            Store.Product pr = store.product(f.product);
            if (f.user == i(p, "userId")) {
                out.add(o("Id", f.id, "ProductId", pr.id, "ProductsName", pr.name, "Photo", photo(pr),
                        "Price", store.price(pr), "RuleValueName", store.rulesText(pr)));
            }
        }
        return Reply.ok(out);
    }

    public Reply UserFavoritesInsert(Map<String, String> p) {
        Store.User u = user(p);
        Store.Product pr = store.product(l(p, "productId"));
        if (u == null) {
            return Reply.fail(NO_USER);
        }
        if (pr == null) {
            return Reply.fail("该商品不存在");
        }
        if (favorite(u.id, pr.id) != null) {
            return Reply.fail("您已收藏过该商品");
        }
        Store.Favorite f = new Store.Favorite();
        f.id = store.nextId();
        f.user = u.id;
        f.product = pr.id;
        f.time = store.now();
        store.favorites.add(f);
        return Reply.ok(String.valueOf(f.id)).message("收藏成功");
    }

    public Reply UserFavoritesIsExists(Map<String, String> p) {
        return favorite(i(p, "userId"), l(p, "productId")) != null ? Reply.ok("true") : Reply.fail("未收藏该商品");
    }

    public Reply UserFavoritesDeleteByUserId(Map<String, String> p) {
        Store.Favorite f = favorite(i(p, "userId"), l(p, "productId"));
        if (f == null) {
            return Reply.fail("未收藏该商品");
        }
        store.favorites.remove(f);
        return Reply.ok().message("已取消收藏");
    }

    public Reply UserFavoritesDeleteById(Map<String, String> p) {
        for (Iterator<Store.Favorite> it = store.favorites.iterator(); it.hasNext(); ) {
            if (it.next().id == l(p, "favoritesId")) {
                it.remove();
                return Reply.ok().message("已取消收藏");
            }
        }
        return Reply.fail("收藏不存在");
    }

    // ---------------------------------------------------------------- feedback and evaluations
    public Reply UserFeedBackInsert(Map<String, String> p) {
        String content = s(p, "content");
        if (content.isEmpty()) {
            return Reply.fail("反馈内容不能为空");
        }
        if (content.length() > 500) {
            return Reply.fail("反馈内容不能超过500字");
        }
        store.feedback.add(o("UserId", i(p, "userId"), "Content", content, "PlatformType", i(p, "platformType"),
                "Version", s(p, "version"), "CreateTime", time(store.now())));
        return Reply.ok().message("感谢您的反馈，我们会尽快处理");
    }

    public Reply UserEvaluationProductsGetByUserId(Map<String, String> p) {
        JSONArray out = new JSONArray();
        for (Object[] x : page(evaluable(i(p, "userId")), p, 10)) {
            Store.Order o = (Store.Order) x[0];
            Store.OrderItem it = (Store.OrderItem) x[1];
            out.add(o("OrderItemId", it.id, "ProductId", it.product, "ProductName", it.name, "Photo", url(it.photo),
                    "orderNumber", o.number, "IsEvaluation", String.valueOf(it.evaluated)));
        }
        return Reply.ok(out);
    }

    public Reply UserEvaluationInsert(Map<String, String> p) {
        Store.User u = user(p);
        if (u == null) {
            return Reply.fail(NO_USER);
        }
        Store.OrderItem item = null;
        for (Object[] x : evaluable(u.id)) {
            Store.OrderItem it = (Store.OrderItem) x[1];
            if (it.id == l(p, "orderItemId") && it.product == l(p, "productId")) {
                item = it;
            }
        }
        if (item == null) {
            return Reply.fail("订单商品不存在或尚未收货");
        }
        if (item.evaluated) {
            return Reply.fail("该商品已评价");
        }
        if (i(p, "score") < 1 || i(p, "score") > 5) {
            return Reply.fail("请选择评分");
        }
        if (s(p, "message").isEmpty()) {
            return Reply.fail("请填写评价内容");
        }
        Store.Evaluation e = new Store.Evaluation();
        e.id = store.nextId();
        e.product = item.product;
        e.orderItem = item.id;
        e.user = u.id;
        e.userName = mask(u.nickName);
        e.score = i(p, "score");
        e.msg = s(p, "message");
        e.time = store.now();
        store.evaluations.add(e);
        item.evaluated = true;
        int bonus = store.config.getIntValue("evaluationScore");
        store.addScore(u, bonus, "评价商品赠送");
        return Reply.ok().message("评价成功，获得" + bonus + "积分");
    }

    // ---------------------------------------------------------------- addresses
    private JSONObject address(Store.Address a) {
        return o("Id", a.id, "ReciverName", a.reciverName, "Mobile", a.mobile, "Province", a.province,
                "City", a.city, "District", a.district, "Address", a.address, "DistrictId", a.districtId,
                "IsDefault", a.isDefault, "Lat", a.lat, "Lng", a.lng, "Email", a.email, "Phone", a.phone,
                "UserId", a.user, "CreateTime", time(a.created), "UpdateTime", time(a.updated));
    }

    public Reply AddressGetByUserId(Map<String, String> p) {
        JSONArray out = new JSONArray();
        for (Store.Address a : store.addresses) {
            if (a.user == i(p, "userId")) {
                out.add(address(a));
            }
        }
        return Reply.ok(out);
    }

    public Reply AddressInsert(Map<String, String> p) {
        return saveAddress(p, null);
    }

    public Reply AddressUpdate(Map<String, String> p) {
        for (Store.Address a : store.addresses) {
            if (a.id == i(p, "addressId") && a.user == i(p, "userId")) {
                return saveAddress(p, a);
            }
        }
        return Reply.fail("地址不存在");
    }

    private Reply saveAddress(Map<String, String> p, Store.Address a) {
        Store.User u = user(p);
        if (u == null) {
            return Reply.fail(NO_USER);
        }
        if (!passwordOk(u, p)) {
            return Reply.fail(BAD_PASSWORD);
        }
        if (s(p, "reciverName").isEmpty()) {
            return Reply.fail("请填写收货人姓名");
        }
        if (!s(p, "mobile").matches("1\\d{10}")) {
            return Reply.fail("手机号码格式不正确");
        }
        if (s(p, "address").isEmpty()) {
            return Reply.fail("请填写详细地址");
        }
        int district = store.districtByNames(s(p, "province"), s(p, "city"), s(p, "district"));
        if (district == 0) {
            return Reply.fail("所选地区不存在");
        }
        boolean isNew = a == null;
        if (isNew) {
            a = new Store.Address();
            a.id = store.nextId();
            a.user = u.id;
            a.created = store.now();
        }
        boolean makeDefault = b(p, "isDefault") || store.defaultAddress(u.id) == null
                || (a.isDefault && store.defaultAddress(u.id) == a);
        if (makeDefault) {
            for (Store.Address other : store.addresses) {
                if (other.user == u.id) {
                    other.isDefault = false;
                }
            }
        }
        a.isDefault = makeDefault;
        a.reciverName = s(p, "reciverName");
        a.mobile = s(p, "mobile");
        a.province = s(p, "province");
        a.city = s(p, "city");
        a.district = s(p, "district");
        a.districtId = district;
        a.address = s(p, "address");
        a.lat = d(p, "lat");
        a.lng = d(p, "lng");
        a.updated = store.now();
        if (isNew) {
            store.addresses.add(a);
        }
        return Reply.ok(String.valueOf(a.id)).message(isNew ? "地址添加成功" : "地址修改成功");
    }

    public Reply AddressDelete(Map<String, String> p) {
        Store.User u = user(p);
        if (u == null) {
            return Reply.fail(NO_USER);
        }
        if (!passwordOk(u, p)) {
            return Reply.fail(BAD_PASSWORD);
        }
        for (Iterator<Store.Address> it = store.addresses.iterator(); it.hasNext(); ) {
            Store.Address a = it.next();
            if (a.id == i(p, "addressId") && a.user == u.id) {
                it.remove();
                Store.Address next = store.defaultAddress(u.id);
                if (a.isDefault && next != null) {
                    next.isDefault = true;
                }
                return Reply.ok().message("地址删除成功");
            }
        }
        return Reply.fail("地址不存在");
    }
}
