package com.ixnemex.storeserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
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

    // ---------------------------------------------------------------- log in and register
    public Reply Login(Map<String, String> p) {
        Store.User u = store.userByName(s(p, "name"));
        return u == null ? Reply.fail("用户名不存在") : !passwordOk(u, p) ? Reply.fail("密码错误")
                : Reply.ok(userBean(u)).message("登录成功");
    }

    /** Finds or creates the user of a QQ (3) / Weibo (1) / WeChat (2, by UnionID) account. */
    public Reply ThirdPartyLogin_V1(Map<String, String> p) {
        JSONObject j = obj(p, "thirdPartyLoginModel");
        int type = (int) toLong(j.get("typeid"));
        String uid = type == 2 && j.getString("unionid") != null ? j.getString("unionid") : j.getString("uid");
        if (uid == null || uid.isEmpty() || type < 1 || type > 3) {
            return Reply.fail("第三方登录信息不完整");
        }
        Store.User u = Store.first(new ArrayList<Store.User>(store.users.values()),
                x -> x.thirdType == type && uid.equals(x.thirdUid));
        if (u == null) {
            String md5 = Passwords.recover(j.getString("newpassword"), j.getString("verifycode"));
            if (md5 == null) {
                return Reply.fail("参数错误");
            }
            u = new Store.User();
            u.id = store.nextId();
            u.thirdType = type;
            u.thirdUid = uid;
            u.userName = "tp" + type + "_" + uid;
            u.nickName = j.getString("nikename") == null ? u.userName : j.getString("nikename");
            u.gender = (int) toLong(j.get("sex"));
            u.avatar = j.getString("avatar") == null ? "" : j.getString("avatar");
            u.md5 = md5;
            store.users.put(u.id, u);
        }
        return Reply.ok(userBean(u)).message("登录成功");
    }

    /** Successed = the user exists. */
    public Reply UserIsRegisted(Map<String, String> p) {
        Store.User u = store.userByName(s(p, "name"));
        return u == null ? Reply.fail("该用户不存在") : Reply.ok(o("Mobile", u.mobile, "Email", u.email)).message("该用户已注册");
    }

    /**
     * Sends a 6-digit SMS code (kept in the store). After smsFreeSends codes to one phone the next
     * request must answer an image captcha: the reply then has IsCode=true and ValidateCode = the
     * base64 PNG of 4 digits, which the client sends back as "code". The reply is read whole.
     */
    public Reply RegistgerVerifyCode(Map<String, String> p) {
        String mobile = s(p, "mobile");
        boolean referees = store.config.getBooleanValue("showReferees") && store.userByName(mobile) == null;
        if (!mobile.matches(MOBILE)) {
            return codeReply(Reply.fail("手机号码格式不正确"), null, referees);
        }
        Store.Sms sms = store.sms.computeIfAbsent(mobile, k -> new Store.Sms());
        String answer = s(p, "code");
        if (sms.captcha != null && answer.equals(sms.captcha)) {
            sms.captcha = null;
            sms.sends = 0;
        } else if (sms.captcha != null || sms.sends >= store.config.getIntValue("smsFreeSends")) {
            sms.captcha = String.valueOf(1000 + store.random.nextInt(9000));
            String image = Base64.getEncoder().encodeToString(Png.captcha(sms.captcha));
            return codeReply(Reply.fail(answer.isEmpty() ? "请输入图形验证码" : "图形验证码错误"), image, referees);
        }
        // No SMS is sent in this stub: the code is only stored in the phone's Sms record for
        // codeOk to check, whereas a real verification service texts it to the phone.
        sms.code = String.valueOf(100000 + store.random.nextInt(900000));
        sms.time = store.now();
        sms.sends++;
        return codeReply(Reply.ok().message("验证码已发送"), null, referees);
    }

    private Reply codeReply(Reply r, String captcha, boolean referees) {
        return r.with("IsCode", captcha != null).with("ValidateCode", captcha == null ? "" : captcha)
                .with("SleepTime", store.config.getString("smsSleepSeconds")).with("IsViewReferees", referees);
    }

    /** True if code is the phone's last SMS code and not older than smsValidMinutes. */
    private boolean codeOk(String mobile, String code) {
        Store.Sms sms = store.sms.get(mobile);
        return sms != null && sms.code != null && sms.code.equals(code)
                && store.now() - sms.time < Store.hours(store.config.getDoubleValue("smsValidMinutes") / 60);
    }

    public Reply CheckVerifyCode(Map<String, String> p) {
        return codeOk(s(p, "mobile"), s(p, "verifyCode")) ? Reply.ok("true").message("验证成功") : Reply.fail("验证码错误或已过期");
    }

    public Reply Register_new(Map<String, String> p) {
        String mobile = s(p, "mobile");
        String md5 = Passwords.recover(s(p, "password"), s(p, "validateCode"));
        Store.User referee = store.userByName(s(p, "refereesMobile"));
        String error = !mobile.matches(MOBILE) ? "手机号码格式不正确" : store.userByName(mobile) != null ? "该手机号已注册"
                : !codeOk(mobile, s(p, "verifyCode")) ? "验证码错误或已过期" : md5 == null ? "密码格式不正确"
                : !s(p, "refereesMobile").isEmpty() && referee == null ? "推荐人不存在" : null;
        if (error != null) {
            return Reply.fail(error);
        }
        store.sms.get(mobile).code = null;
        Store.User u = new Store.User();
        u.id = store.nextId();
        u.mobile = mobile;
        u.userName = mobile;
        u.nickName = "用户" + mobile.substring(7);
        u.md5 = md5;
        store.users.put(u.id, u);
        int gift = store.config.getIntValue("registerScore");
        store.addScore(u, gift, "注册赠送");
        store.message(u.id, "欢迎注册", "欢迎您成为我们的会员，已赠送您" + gift + "积分", 1, 0);
        if (referee != null) {
            store.addScore(referee, store.config.getIntValue("refereeScore"), "推荐好友" + mobile + "注册赠送");
        }
        return Reply.ok(userBean(u)).message("注册成功");
    }

    /** Success is Result "true". */
    public Reply PasswordForget(Map<String, String> p) {
        Store.User u = store.userByName(s(p, "mobile"));
        String md5 = Passwords.recover(s(p, "newPassword"), s(p, "validateCode"));
        String error = u == null ? "该用户不存在" : !codeOk(u.mobile, s(p, "verifyCode")) ? "验证码错误或已过期"
                : md5 == null ? "密码格式不正确" : null;
        if (error != null) {
            return Reply.fail(error);
        }
        store.sms.get(u.mobile).code = null;
        u.md5 = md5;
        return Reply.ok("true").message("密码重置成功");
    }

    public Reply PasswordChange(Map<String, String> p) {
        Store.User u = user(p);
        String md5 = Passwords.recover(s(p, "newPassword"), s(p, "validateCode"));
        String error = u == null ? NO_USER : !Passwords.matches(u.md5, s(p, "oldPassword"), s(p, "validateCode"))
                ? "原密码错误" : md5 == null ? "密码格式不正确" : null;
        if (error != null) {
            return Reply.fail(error);
        }
        u.md5 = md5;
        return Reply.ok().message("密码修改成功");
    }

    // ---------------------------------------------------------------- profile and account
    /** [order, item] of received orders' items (gifts excepted), newest order first. */
    private List<Object[]> evaluable(int user) {
        List<Object[]> list = new ArrayList<Object[]>();
        for (Store.Order o : store.orders(user)) {
            if (o.status == 5 || o.status == 9 || o.status >= 12) {
                o.items.stream().filter(it -> !it.gift).forEach(it -> list.add(new Object[] {o, it}));
            }
        }
        return list;
    }

    public Reply UserInfo(Map<String, String> p) {
        Store.User u = user(p);
        if (u == null) {
            return Reply.fail(NO_USER);
        }
        List<Store.Order> orders = store.orders(u.id);
        int unpay = Store.all(orders, o -> o.status == 0).size();
        int undelivered = Store.all(orders, o -> o.status == 4).size();
        int unevaluated = Store.all(evaluable(u.id), x -> !((Store.OrderItem) x[1]).evaluated).size();
        int unread = Store.all(store.messages, m -> m.user == u.id && !m.read).size();
        return Reply.ok(o("Id", u.id, "NickName", u.nickName, "Email", u.email, "Mobile", u.mobile, "Phone", u.phone,
                "Gender", u.gender, "Birthday", u.birthday, "Avatar", url(u.avatar), "Unpay", unpay,
                "UnDelivery", undelivered, "UnRejected", unevaluated, "UserNoEvaluationCount", unevaluated,
                "UserNoReadMessageCount", unread, "UserNoReadTotalCount", unread + unpay + unevaluated));
    }

    public Reply UserInfoUpdate(Map<String, String> p) {
        Store.User u = user(p);
        String email = s(p, "email");
        String mobile = s(p, "mobile");
        Store.User other = store.userByName(mobile);
        String error = u == null ? NO_USER : s(p, "nickName").isEmpty() ? "昵称不能为空"
                : !email.isEmpty() && !email.matches(EMAIL) ? "邮箱格式不正确"
                : !mobile.isEmpty() && !mobile.matches(MOBILE) ? "手机号码格式不正确"
                : other != null && other != u ? "该手机号已被其他用户使用" : null;
        if (error != null) {
            return Reply.fail(error);
        }
        u.nickName = s(p, "nickName");
        u.email = email;
        u.mobile = mobile.isEmpty() ? u.mobile : mobile;
        u.phone = s(p, "phone");
        u.gender = i(p, "gender") >= 0 && i(p, "gender") <= 2 ? i(p, "gender") : 0;
        u.birthday = s(p, "birthday");
        return Reply.ok().message("修改成功");
    }

    /** img = base64 picture (newlines allowed); served back at /avatar/<name>. */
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
        int level = Store.level(u);
        return Reply.ok(o("Score", u.score, "Balance", u.balance,
                "CouponCount", Store.all(store.userCoupons, uc -> uc.user == u.id && store.usable(uc)).size(),
                "LevelId", level, "LevelLogo", url("img/level" + level + ".png"),
                "IsSingIned", u.signedDay == store.day(store.now())));
    }

    public Reply UserSignIn(Map<String, String> p) {
        Store.User u = user(p);
        if (u == null || u.signedDay == store.day(store.now())) {
            return Reply.fail(u == null ? NO_USER : "今天已经签到过了");
        }
        u.signedDay = store.day(store.now());
        int score = store.config.getIntValue("signInScore");
        store.addScore(u, score, "每日签到");
        return Reply.ok(o("Scores", score, "TotalScores", u.score)).message("签到成功");
    }

    // ---------------------------------------------------------------- messages
    public Reply UserMessagesGetByUserId(Map<String, String> p) {
        List<Store.Message> list = Store.all(store.messages, m -> m.user == i(p, "userId"));
        list.sort(Comparator.comparingLong((Store.Message m) -> m.time).reversed());
        JSONArray out = new JSONArray();
        for (Store.Message m : page(list, p, 15)) {
            out.add(o("Id", m.id, "Title", m.title, "Message", m.text, "CreateTime", time(m.time), "IsRead", m.read,
                    "Type", m.type, "ProductID", m.product, "UserId", m.user));
        }
        return Reply.ok(out);
    }

    public Reply UserMessagesUpdateIsRead(Map<String, String> p) {
        Store.Message m = Store.first(store.messages, x -> x.id == l(p, "id"));
        if (m == null) {
            return Reply.fail("消息不存在");
        }
        m.read = true;
        return Reply.ok();
    }

    // ---------------------------------------------------------------- coupons, scores, balance
    public Reply UserCouponsGetByUserId(Map<String, String> p) {
        JSONArray unused = new JSONArray(), used = new JSONArray(), expired = new JSONArray();
        long now = store.now();
        for (Store.UserCoupon uc : Store.all(store.userCoupons, uc -> uc.user == i(p, "userId"))) {
            Store.Coupon c = store.coupons.get(uc.coupon);
            (uc.used ? used : uc.end <= now ? expired : unused).add(o("Name", c.name, "CouponCode", uc.code,
                    "Description", c.desc, "Discount", c.discount, "Limit", c.limit, "BeginTime", time(uc.begin),
                    "EndTime", time(uc.end), "IsUsed", uc.used));
        }
        return Reply.ok(o("UnUsed", unused, "Used", used, "Expired", expired));
    }

    private List<Store.Entry> entries(List<Store.Entry> log, Map<String, String> p) {
        List<Store.Entry> list = Store.all(log, e -> e.user == i(p, "userId"));
        list.sort(Comparator.comparingLong((Store.Entry e) -> e.time).reversed());
        return page(list, p, 15);
    }

    public Reply UserScoresGetRecentlyByUserId(Map<String, String> p) {
        JSONArray out = new JSONArray();
        for (Store.Entry e : entries(store.scoreLog, p)) {
            out.add(o("Id", e.id, "Score", (int) e.amount, "Description", e.desc, "CreateTime", time(e.time),
                    "UserId", e.user));
        }
        return Reply.ok(out);
    }

    public Reply UserBalanceGetByUserId(Map<String, String> p) {
        JSONArray out = new JSONArray();
        for (Store.Entry e : entries(store.balanceLog, p)) {
            out.add(o("Amount", e.amount, "Description", e.desc, "CreateTime", time(e.time)));
        }
        return Reply.ok(out);
    }

    // ---------------------------------------------------------------- favourites
    private Store.Favorite favorite(int user, long product) {
        return Store.first(store.favorites, f -> f.user == user && f.product == product);
    }

    public Reply UserFavoritesGetByUserId(Map<String, String> p) {
        JSONArray out = new JSONArray();
        for (Store.Favorite f : Store.all(store.favorites, f -> f.user == i(p, "userId"))) {
            Store.Product pr = store.product(f.product);
            out.add(0, o("Id", f.id, "ProductId", pr.id, "ProductsName", pr.name, "Photo", photo(pr),
                    "Price", store.price(pr), "RuleValueName", store.rulesText(pr)));
        }
        return Reply.ok(out);
    }

    public Reply UserFavoritesInsert(Map<String, String> p) {
        Store.User u = user(p);
        Store.Product pr = store.product(l(p, "productId"));
        String error = u == null ? NO_USER : pr == null ? "该商品不存在" : favorite(u.id, pr.id) != null ? "您已收藏过该商品" : null;
        if (error != null) {
            return Reply.fail(error);
        }
        Store.Favorite f = new Store.Favorite();
        f.id = store.nextId();
        f.user = u.id;
        f.product = pr.id;
        f.time = store.now();
        store.favorites.add(f);
        return Reply.ok(String.valueOf(f.id)).message("收藏成功");
    }

    /** Successed = it is a favourite. */
    public Reply UserFavoritesIsExists(Map<String, String> p) {
        return favorite(i(p, "userId"), l(p, "productId")) != null ? Reply.ok("true") : Reply.fail("未收藏该商品");
    }

    public Reply UserFavoritesDeleteByUserId(Map<String, String> p) {
        return store.favorites.remove(favorite(i(p, "userId"), l(p, "productId"))) ? Reply.ok().message("已取消收藏")
                : Reply.fail("未收藏该商品");
    }

    public Reply UserFavoritesDeleteById(Map<String, String> p) {
        return store.favorites.removeIf(f -> f.id == l(p, "favoritesId")) ? Reply.ok().message("已取消收藏")
                : Reply.fail("收藏不存在");
    }

    // ---------------------------------------------------------------- feedback and evaluations
    public Reply UserFeedBackInsert(Map<String, String> p) {
        String content = s(p, "content");
        if (content.isEmpty() || content.length() > 500) {
            return Reply.fail(content.isEmpty() ? "反馈内容不能为空" : "反馈内容不能超过500字");
        }
        store.feedback.add(o("UserId", i(p, "userId"), "Content", content, "PlatformType", i(p, "platformType"),
                "Version", s(p, "version"), "CreateTime", time(store.now())));
        return Reply.ok().message("感谢您的反馈，我们会尽快处理");
    }

    public Reply UserEvaluationProductsGetByUserId(Map<String, String> p) {
        JSONArray out = new JSONArray();
        for (Object[] x : page(evaluable(i(p, "userId")), p, 10)) {
            Store.OrderItem it = (Store.OrderItem) x[1];
            out.add(o("OrderItemId", it.id, "ProductId", it.product, "ProductName", it.name, "Photo", url(it.photo),
                    "orderNumber", ((Store.Order) x[0]).number, "IsEvaluation", String.valueOf(it.evaluated)));
        }
        return Reply.ok(out);
    }

    public Reply UserEvaluationInsert(Map<String, String> p) {
        Store.User u = user(p);
        Store.OrderItem item = null;
        for (Object[] x : u == null ? new ArrayList<Object[]>() : evaluable(u.id)) {
            Store.OrderItem it = (Store.OrderItem) x[1];
            item = it.id == l(p, "orderItemId") && it.product == l(p, "productId") ? it : item;
        }
        String error = u == null ? NO_USER : item == null ? "订单商品不存在或尚未收货" : item.evaluated ? "该商品已评价"
                : i(p, "score") < 1 || i(p, "score") > 5 ? "请选择评分" : s(p, "message").isEmpty() ? "请填写评价内容" : null;
        if (error != null) {
            return Reply.fail(error);
        }
        Store.Evaluation e = new Store.Evaluation();
        e.id = store.nextId();
        e.product = item.product;
        e.orderItem = item.id;
        e.user = u.id;
        String nick = u.nickName;
        e.userName = nick.length() < 2 ? nick + "***" : nick.charAt(0) + "***" + nick.charAt(nick.length() - 1);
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
    public Reply AddressGetByUserId(Map<String, String> p) {
        JSONArray out = new JSONArray();
        for (Store.Address a : Store.all(store.addresses, a -> a.user == i(p, "userId"))) {
            out.add(o("Id", a.id, "ReciverName", a.reciverName, "Mobile", a.mobile, "Province", a.province,
                    "City", a.city, "District", a.district, "Address", a.address, "DistrictId", a.districtId,
                    "IsDefault", a.isDefault, "Lat", a.lat, "Lng", a.lng, "Email", "", "Phone", "", "UserId", a.user,
                    "CreateTime", time(a.created), "UpdateTime", time(a.updated)));
        }
        return Reply.ok(out);
    }

    public Reply AddressInsert(Map<String, String> p) {
        return saveAddress(p, null);
    }

    public Reply AddressUpdate(Map<String, String> p) {
        Store.Address a = Store.first(store.addresses, x -> x.id == i(p, "addressId") && x.user == i(p, "userId"));
        return a == null ? Reply.fail("地址不存在") : saveAddress(p, a);
    }

    /** Province/city/district come as names and are mapped to the district id. */
    private Reply saveAddress(Map<String, String> p, Store.Address a) {
        Store.User u = user(p);
        int district = store.districtByNames(s(p, "province"), s(p, "city"), s(p, "district"));
        String error = u == null ? NO_USER : !passwordOk(u, p) ? BAD_PASSWORD
                : s(p, "reciverName").isEmpty() ? "请填写收货人姓名" : !s(p, "mobile").matches(MOBILE) ? "手机号码格式不正确"
                : s(p, "address").isEmpty() ? "请填写详细地址" : district == 0 ? "所选地区不存在" : null;
        if (error != null) {
            return Reply.fail(error);
        }
        boolean isNew = a == null;
        if (isNew) {
            a = new Store.Address();
            a.id = store.nextId();
            a.user = u.id;
            a.created = store.now();
            store.addresses.add(a);
        }
        Store.Address def = store.defaultAddress(u.id);
        if (b(p, "isDefault") || def == a || def == null) {
            store.addresses.stream().filter(x -> x.user == u.id).forEach(x -> x.isDefault = false);
            a.isDefault = true;
        }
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
        return Reply.ok(String.valueOf(a.id)).message(isNew ? "地址添加成功" : "地址修改成功");
    }

    public Reply AddressDelete(Map<String, String> p) {
        Store.User u = user(p);
        Store.Address a = u == null ? null
                : Store.first(store.addresses, x -> x.id == i(p, "addressId") && x.user == u.id);
        String error = u == null ? NO_USER : !passwordOk(u, p) ? BAD_PASSWORD : a == null ? "地址不存在" : null;
        if (error != null) {
            return Reply.fail(error);
        }
        store.addresses.remove(a);
        Store.Address next = store.defaultAddress(u.id);
        if (a.isDefault && next != null) {
            next.isDefault = true;
        }
        return Reply.ok().message("地址删除成功");
    }
}
