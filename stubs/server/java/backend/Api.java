// Stand-in for the app's own API server: the dispatcher and one small handler per endpoint of ApiService.
// Answers use the field names of the app's beans; values come from the request, the State and the seed.
package backend;

import backend.BackendServer.Fail;
import backend.State.TaskRecord;
import backend.State.User;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

final class Api {

    static final class Result {
        Object data;
        String setSession;
        Integer userId;
    }

    /** One request: its params, its user (null when not logged in) and what the handler sets on the answer. */
    final class C {
        final Map<String, String> params;
        final User u;
        final Result r = new Result();

        C(Map<String, String> params, User u) { this.params = params; this.u = u; }

        String p(String key) { String v = params.get(key); return v == null ? "" : v; }

        int i(String key, int def) { try { return Integer.parseInt(p(key)); } catch (NumberFormatException e) { return def; } }
    }

    private final State st;
    private final JsonObject seed;
    private final BackendServer server;
    private final Map<String, Function<C, Object>> routes = new HashMap<>();
    /** Paths answered without a session. */
    private final Set<String> open = new HashSet<>(Arrays.asList("v1/user/login/new-login", "v1/user/login/wechat",
            "api/v1/advert/dispense", "api/v1/advert/notes", "common/version/index", "common/notice/index",
            "v1/index/index/hot-start", "common/advert/distribute", "common/advert/record"));

    Api(State st, JsonObject seed, BackendServer server) {
        this.st = st;
        this.server = server;
        this.seed = JsonParser.parseString(seed.toString().replace("{base}", server.baseUrl())).getAsJsonObject();
        // login / account
        on(this::login, "v1/user/login/new-login");
        on(this::wxMsgAuth, "v1/user/login/wechat");
        on(this::fillCode, "v1/invite/index/bind");
        on(c -> { st.sessions.values().removeIf(id -> id == c.u.id); c.u.loggedOut = true; return null; }, "v1/user/user/logout");
        on(this::logOff, "v1/user/user/logoff");
        on(this::userHome, "v1/user/user/main");
        on(this::userInfo, "v1/user/user/personal-info");
        on(this::userEdit, "v1/user/user/edit");
        on(c -> m("bindWechatInfo", m("headimgUrl", c.u.headimgUrl, "nickname", c.u.nickname), "isBindMobile", flag(!c.u.mobile.isEmpty()),
                "isRealText", c.u.realName.isEmpty() ? "未认证" : "已认证", "mobile", mask(c.u.mobile)), "v1/user/user/account-security");
        on(c -> seed.get("service"), "v1/user/login/service");
        on(this::phoneCode, "v1/user/user/code");
        on(this::bindByCode, "v1/user/user/bind");
        on(this::bindOneKey, "v1/user/user/mobile");
        on(this::verifyPhone, "v1/user/user/mobile-verify");
        on(this::bindAli, "v1/user/wallet-encash/bind-ali");
        on(this::verifyCard, "v1/user/user/verify-card");
        on(this::checkEncash, "v1/user/wallet-encash/check-encash");
        on(this::cpaDevice, "v1/user/device/index");
        on(this::uploadToken, "v1/task/index/tencent-token", "common/qiniu/uptoken");
        // app start
        on(this::mainPage, "v1/index/index/main");
        on(this::hotPatch, "v1/index/index/hot-start");
        on(this::checkVersion, "common/version/index");
        on(c -> st.maintenance == null ? m("title", "", "content", "") : m("title", st.maintenance[0], "content", st.maintenance[1]), "common/notice/index");
        // ads
        on(this::getAd, "v1/advert/union-ad/one", "v1/task/video/one", "common/advert/distribute", "api/v1/advert/dispense");
        on(this::recordAd, "v1/advert/union-ad/record", "common/advert/record", "api/v1/advert/notes");
        // wallet
        on(this::withdrawInfo, "v1/user/wallet-encash/main");
        on(this::withdraw, "v1/user/wallet-encash/encash");
        on(this::walletList, "v1/user/wallet/wallet-list");
        on(this::encashList, "v1/user/wallet/encash-list");
        // sign-in
        on(this::signMain, "v1/sign/daily-sign-in/main", "v1/sign/sign/index", "v1/sign/sign/recommend");
        on(this::signIn, "v1/sign/daily-sign-in/receive", "v1/sign/sign/receive");
        on(c -> m("title", c.u.signedToday() ? "今日已签到" : "今日未签到", "rewardMoney", fmt(signReward(c.u, 1)),
                "signInCanReceive", flag(!c.u.signedToday())), "v1/sign/daily-sign-in/check-expand");
        on(c -> m("popType", c.u.signedToday() ? "" : "sign", "jumpType", "2", "extendData", m("title", "每日签到",
                "rewardMoney", fmt(signReward(c.u, 0)), "status", flag(c.u.signedToday()))), "v1/sign/daily-sign-in/popup", "v1/index/index/popup");
        on(c -> m("isFinishedFirstSignIn", flag(!c.u.signDays.isEmpty())), "v1/sign/daily-sign-in/check-force");
        on(c -> { c.u.remindTomorrow = true; return m("title", "已开启明日签到提醒", "rewardMoney", fmt(signReward(c.u, 1))); }, "v1/sign/daily-sign-in/start-tomorrow-sign-in");
        on(this::checkForce, "v1/task/index/check-force");
        // task lists
        on(c -> m("taskList", cpaList(c.u, "cpa")), "v1/task/index/easy-list", "v1/task/index/cpa-list");
        on(c -> m("taskList", cpaList(c.u, "dpa")), "v1/task/index/quick-list");
        on(c -> cplLabels(c.u), "v1/task/index/cpl-list");
        on(c -> cplLabel(c.u, c.p("labelId")), "v1/task/index/game");
        on(c -> cplLabel(c.u, c.p("labelId")).get("taskList"), "v1/task/cpl/list");
        on(c -> labels(), "v1/task/cpl/label-list");
        on(this::ongoing, "v1/task/index/ongoing");
        on(this::history, "v1/index/index/task-records");
        on(this::recommend, "v1/index/index/recommend");
        on(this::distribute, "v1/dispense/dispense/task");
        // cpa / remain / dpa steps
        on(c -> start(c, "cpa", task("provideId", c.p("provideId"))), "v1/task/cpa/start");
        on(c -> start(c, "remain", task("taskId", c.p("taskId"))), "v1/task/remain/start");
        on(c -> start(c, "dpa", c.p("taskId").isEmpty() ? task("packageName", c.p("packageName")) : task("taskId", c.p("taskId"))), "v1/task/third-task/start");
        on(c -> step(c, "download", 2), "v1/task/cpa/download", "v1/task/remain/download", "v1/task/third-task/download", "v1/task/third-task/download-finish");
        on(c -> step(c, "install", 3), "v1/task/cpa/install", "v1/task/remain/install", "v1/task/third-task/install");
        on(c -> step(c, "open", 4), "v1/task/cpa/open", "v1/task/remain/open", "v1/task/third-task/open");
        on(this::trySubmit, "v1/task/trial/submit", "v1/task/remain/submit", "v1/task/third-task/submit");
        on(this::shotSubmit, "v1/task/screenshot/submit");
        on(c -> finish(c, own(c, true), "审核通过"), "v1/task/cpa/receive");
        on(this::question, "v1/task/question/submit");
        on(c -> end(c, "3", "giveup:" + c.p("giveUpReason")), "v1/task/cpa/giveup", "v1/task/third-task/giveup", "v1/task/cpl/giveup");
        on(c -> end(c, "4", "timeout"), "v1/task/cpa/overtime", "v1/task/third-task/overtime");
        on(c -> end(c, "5", "fail"), "v1/task/cpa/fail", "v1/task/third-task/fail");
        on(this::repeat, "v1/task/cpa/repeat", "v1/task/third-task/repeat");
        on(c -> m("giveUpReason", seed.get("giveUpReasons"), "remark", "请选择放弃原因"),
                "v1/task/cpa/giveuppage", "v1/task/third-task/giveuppage", "v1/task/cpl/giveuppage");
        on(c -> detail(c, "cpa", c.p("provideId").isEmpty() ? null : task("provideId", c.p("provideId"))), "v1/task/cpa/details");
        on(c -> detail(c, "dpa", c.p("packageName").isEmpty() ? null : task("packageName", c.p("packageName"))), "v1/task/third-task/details");
        // cpl
        on(this::cplDetail, "v1/task/cpl/detail");
        on(c -> start(c, "cpl", task("provideId", c.p("provideId"))), "v1/task/cpl/start");
        on(c -> step(c, "download", 2), "v1/task/cpl/download");
        on(c -> step(c, "install", 3), "v1/task/cpl/install");
        on(c -> step(c, "open", 4), "v1/task/cpl/open");
        on(c -> rules(c.u, task("taskId", c.p("taskId"))), "v1/task/cpl/get-reward-rule");
        on(this::cplReceive, "v1/task/cpl/receive-one");
        on(c -> { own(c, true).steps.add("sync:" + c.p("syncMobile")); return null; }, "v1/task/cpl/bind-sync-mobile");
        // games
        on(this::gameHall, "api/v1/game/hall");
        on(this::gameDetail, "api/v1/game/details");
        on(this::receiveGold, "api/v1/game/receive");
        on(c -> { st.gameScores.merge(c.u.id + ":" + c.p("gameId"), c.i("score", 0), Math::max); return m("score", c.p("score")); }, "api/v1/game/score");
        on(c -> m("gameId", c.p("gameId"), "received", flag(gameReceivedToday(c.u, c.p("gameId")))), "api/v1/game/record");
        on(c -> webGames(c.u, false), "v1/task/index/web-cpl-list");
        on(c -> webGames(c.u, true), "v1/task/index/web-cpl-play-record");
        on(c -> { TaskRecord r = new TaskRecord(st.newRecordId(), c.u.id, c.p("itemId"), "web"); st.records.add(r); return m("playRecordId", "" + r.recordId); }, "v1/index/index/open-web-cpl");
        on(c -> end(c, "2", "close"), "v1/index/index/close-web-cpl");
        // lottery tickets
        on(this::useTicket, "v1/activity/carve-up/use-lottery-ticket");
        on(c -> m("records", m("list", new ArrayList<>(), "total", "0"), "tasks", m("finishNum", finished(c.u), "taskNum", 3,
                "status", flag(finished(c.u) >= 3), "list", new ArrayList<>())), "v1/coupon/coupon/lottery");
        on(this::ticketList, "v1/activity/carve-up/lottery-ticket-list");
        on(c -> m("receiveLotteryNum", c.u.lotteryTickets, "isNewUser", flag(c.u.newUser), "carveUpMoney", seedStr("carveUpMoney")), "v1/activity/carve-up/main", "v1/activity/carve-up/popup");
        // invite
        on(this::inviteHome, "v1/invite/index/main");
        on(this::rewardInvite, "v1/invite/index/receive-reg-reward");
        on(this::applyDaren, "api/v1/invite/apply");
        on(this::challenge, "v1/invite/index/activity");
        // the rest: pages whose beans all have defaults; answered from the user where a field exists
        // (home)
        on(c -> m("balance", fmt(c.u.balance)), "v1/main/index/hall", "v1/main/index/rank", "v1/index/index/rank");
        // (sign-in and welfare pages)
        on(c -> m("balance", fmt(c.u.balance)), "v1/index/index/pop-close", "v1/task/third/receive-one", "v1/sign/sign/popup",
                "v1/sign/redpacket/index", "v1/sign/redpacket/reward", "v1/activity/interact/main", "v1/coupon/coupon/index",
                "v1/activity/carve-up/receive-lottery", "v1/coupon/coupon/reward", "v1/activity/carve-up/receive",
                "v1/vip/vip/index", "v1/vip/vip/receive");
        on(c -> new ArrayList<>(), "v1/third/third/hall");
    }

    private void on(Function<C, Object> h, String... paths) { for (String p : paths) routes.put(p, h); }

    synchronized Result dispatch(String path, Map<String, String> params, User u) {
        Function<C, Object> h = routes.get(path);
        if (h == null) throw new Fail(404, "接口不存在: " + path);
        if (st.maintenance != null && !path.equals("common/notice/index") && !path.equals("common/version/index"))
            throw new Fail(8200, "系统维护中");
        int minCode = seed.getAsJsonObject("version").get("minVersionCode").getAsInt();
        if (!params.getOrDefault("appVersionCode", "").isEmpty() && !path.startsWith("common/")
                && Integer.parseInt(params.get("appVersionCode").replaceAll("\\D", "0")) < minCode)
            throw new Fail(8100, "请升级到最新版本");
        if (u == null && !open.contains(path)) throw new Fail(2001, "登录已过期，请重新登录");
        C c = new C(params, u);
        c.r.data = h.apply(c);
        return c.r;
    }

    // ---------------------------------------------------------------- helpers
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    static String flag(boolean b) { return b ? "1" : "0"; }

    static String fmt(BigDecimal b) { return b.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString(); }

    static BigDecimal money(String s) { try { return new BigDecimal(s); } catch (RuntimeException e) { return BigDecimal.ZERO; } }

    static String mask(String mobile) { return mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile; }

    static String time(long ms) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms)); }

    private String seedStr(String key) { return seed.has(key) ? seed.get(key).getAsString() : ""; }

    private static String s(JsonObject o, String key) { return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : ""; }

    private List<JsonObject> seedList(String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(name)) out.add(e.getAsJsonObject());
        return out;
    }

    private JsonObject task(String key, String value) {
        for (JsonObject t : seedList("tasks")) if (s(t, key).equals(value) && !value.isEmpty()) return t;
        throw new Fail(1300, "任务不存在");
    }

    private List<JsonObject> tasksOf(String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : seedList("tasks")) if (s(t, "kind").equals(kind)) out.add(t);
        return out;
    }

    private boolean done(User u, String taskId) {
        for (TaskRecord r : st.records) if (r.userId == u.id && r.taskId.equals(taskId) && r.status.equals("2")) return true;
        return false;
    }

    private int takers(String taskId) {
        int n = 0;
        for (TaskRecord r : st.records) if (r.taskId.equals(taskId)) n++;
        return n;
    }

    private int finished(User u) {
        int n = 0;
        for (TaskRecord r : st.records) if (r.userId == u.id && r.status.equals("2") && !r.kind.equals("web")) n++;
        return n;
    }

    private List<User> invitees(User u) {
        List<User> out = new ArrayList<>();
        for (User x : st.users.values()) if (x.inviterId != null && x.inviterId == u.id) out.add(x);
        return out;
    }

    private void bind(User u, User inviter) {
        u.inviterId = inviter.id;
        u.credit("填写邀请码奖励", "invite", money(seedStr("inviteeReward")));
    }

    // ---------------------------------------------------------------- login / account
    private Object login(C c) {
        String code = c.p("code");
        if (code.isEmpty()) throw new Fail(1002, "微信授权失败");
        User u = st.byOpenid(code);
        boolean created = u == null;
        if (created) {
            u = st.newUser(code);
            User inviter = c.p("clipboardContent").trim().isEmpty() ? null : st.byInviteCode(c.p("clipboardContent").trim());
            if (inviter != null && inviter != u) bind(u, inviter);
        } else {
            u.newUser = false;
        }
        u.loggedOut = false;
        u.token = BackendServer.md5(code + System.nanoTime());
        st.sessions.put(u.token, u.id);
        c.r.setSession = u.token;
        c.r.userId = u.id;
        return m("token", u.token, "userId", "" + u.id, "inviteCode", u.inviteCode, "invite", flag(created && u.inviterId == null));
    }

    private Object wxMsgAuth(C c) {
        if (c.p("openid").isEmpty()) throw new Fail(1002, "授权失败");
        User u = c.u != null ? c.u : st.byOpenid(c.p("openid"));
        if (u != null) u.msgAuths.add(m2(c, "openid", "template_id", "action", "scene"));
        return null;
    }

    private static Map<String, String> m2(C c, String... keys) {
        Map<String, String> out = new LinkedHashMap<>();
        for (String k : keys) out.put(k, c.p(k));
        return out;
    }

    private Object fillCode(C c) {
        String code = c.p("inviteCode").trim();
        if (code.isEmpty()) throw new Fail(1003, "请输入邀请码");
        User inviter = st.byInviteCode(code);
        if (inviter == null) throw new Fail(1004, "邀请码不存在");
        if (inviter == c.u) throw new Fail(1005, "不能填写自己的邀请码");
        if (c.u.inviterId != null) throw new Fail(1006, "您已绑定过邀请人");
        bind(c.u, inviter);
        return m("inviter", inviter.nickname, "buttonName", "去赚钱", "inviterId", "" + inviter.id);
    }

    private Object logOff(C c) {
        if (!c.u.mobile.isEmpty() && !c.u.mobile.equals(c.p("mobile"))) throw new Fail(1010, "手机号不一致");
        st.users.remove(c.u.id);
        st.sessions.values().removeIf(id -> id == c.u.id);
        return null;
    }

    private Object userHome(C c) {
        User u = c.u;
        long days = java.time.temporal.ChronoUnit.DAYS.between(u.registered, LocalDate.now()) + 1;
        return m("userInfo", m("userId", "" + u.id, "inviterId", u.inviterId == null ? "" : "" + u.inviterId, "nickname", u.nickname,
                        "headimgUrl", u.headimgUrl, "role", u.role, "vipName", "", "registerDays", "" + days),
                "userWallet", m("balance", fmt(u.balance), "income", fmt(u.income(false)), "todayIncome", fmt(u.income(true))),
                "bannerList", seed.get("banners"), "menus", seed.get("userMenus"), "spreadRemark", "邀请好友一起赚",
                "isShowBindInvite", flag(u.inviterId == null), "canUsedCardCount", "" + u.lotteryTickets);
    }

    private Object userInfo(C c) {
        User u = c.u;
        User inviter = u.inviterId == null ? null : st.users.get(u.inviterId);
        return m("userId", "" + u.id, "nickname", u.nickname, "inviteCode", u.inviteCode, "headimgUrl", u.headimgUrl, "sex", u.sex,
                "birthday", u.birthday, "mobile", mask(u.mobile), "realName", u.realName, "IDCardNo", u.idcard.isEmpty() ? "" : u.idcard.substring(0, 4) + "**********",
                "isReal", flag(!u.realName.isEmpty()), "mobileBind", flag(!u.mobile.isEmpty()), "inviter", inviter == null ? "" : inviter.nickname,
                "inviterId", inviter == null ? "" : "" + inviter.id, "alipay", u.alipay);
    }

    private Object userEdit(C c) {
        if (c.params.containsKey("nickname")) {
            if (c.p("nickname").trim().isEmpty()) throw new Fail(1011, "昵称不能为空");
            c.u.nickname = c.p("nickname").trim();
        }
        if (c.params.containsKey("headimgUrl")) c.u.headimgUrl = uploaded(c.p("headimgUrl"));
        if (c.params.containsKey("sex")) c.u.sex = c.p("sex");
        if (c.params.containsKey("birthday")) c.u.birthday = c.p("birthday");
        return null;
    }

    private Object phoneCode(C c) {
        String mobile = c.p("mobile");
        if (!mobile.matches("1\\d{10}")) throw new Fail(1020, "手机号格式错误");
        String code = String.format("%06d", (mobile.hashCode() & 0x7fffffff ^ System.nanoTime()) % 1000000);
        st.smsCodes.put(mobile, code);
        return null;
    }

    private void checkCode(C c) {
        if (!c.p("identCode").equals(st.smsCodes.get(c.p("mobile")))) throw new Fail(1021, "验证码错误");
        st.smsCodes.remove(c.p("mobile"));
    }

    private void setMobile(User u, String mobile) {
        for (User x : st.users.values()) if (x != u && x.mobile.equals(mobile)) throw new Fail(1022, "该手机号已绑定其他账号");
        u.mobile = mobile;
    }

    private Object bindByCode(C c) { checkCode(c); setMobile(c.u, c.p("mobile")); c.u.mobileVerified = true; return null; }

    /** One-key binding: the operator token stands for the phone number it was issued for. */
    private Object bindOneKey(C c) {
        if (c.p("token").isEmpty()) throw new Fail(1023, "一键绑定失败");
        String digits = BackendServer.md5(c.p("token")).replaceAll("\\D", "") + "0000000000";
        setMobile(c.u, "13" + digits.substring(0, 9));
        return null;
    }

    private Object verifyPhone(C c) {
        if (!c.p("mobile").equals(c.u.mobile)) throw new Fail(1024, "请输入已绑定的手机号");
        checkCode(c);
        c.u.mobileVerified = true;
        return null;
    }

    private Object bindAli(C c) {
        if (c.p("alipay").trim().isEmpty() || c.p("name").trim().isEmpty()) throw new Fail(1030, "请填写支付宝账号和姓名");
        if (!c.u.realName.isEmpty() && !c.u.realName.equals(c.p("name").trim())) throw new Fail(1031, "姓名与实名信息不一致");
        c.u.alipay = c.p("alipay").trim();
        c.u.alipayName = c.p("name").trim();
        return m("alipay", c.u.alipay, "name", c.u.alipayName);
    }

    private Object verifyCard(C c) {
        String name = c.p("name").trim(), id = c.p("idcard").trim();
        if (name.isEmpty() || !id.matches("\\d{17}[\\dXx]")) throw new Fail(1032, "请填写正确的姓名和身份证号");
        c.u.realName = name;
        c.u.idcard = id.toUpperCase();
        if (!c.p("alipay").trim().isEmpty()) { c.u.alipay = c.p("alipay").trim(); c.u.alipayName = name; }
        // a verification asked for by a claim (source) is checked next (pop type 6), one of its own ends here (2)
        return m("title", "认证成功", "buttonName", "知道了", "nickname", c.u.nickname, "headimgUrl", c.u.headimgUrl,
                "source", c.p("source"), "recordId", c.p("recordId"), "receivePopType", c.p("source").isEmpty() ? "2" : "6",
                "rewardWayText", "实名信息审核中");
    }

    private Object checkEncash(C c) {
        boolean ok = !c.u.realName.isEmpty();
        return m("title", ok ? "审核通过" : "审核未通过", "buttonName", ok ? "知道了" : "联系客服", "nickname", c.u.nickname,
                "headimgUrl", c.u.headimgUrl, "source", c.p("source"), "recordId", c.p("recordId"),
                "receivePopType", ok ? "2" : "8", "failMsg", ok ? "" : "请先完成实名认证");
    }

    private Object cpaDevice(C c) {
        for (String k : new String[]{"deviceBrand", "deviceType", "systemVersion", "appVersion", "imei", "oaid", "uuid", "isRoot",
                "isEmulator", "screenWidth", "screenHeight", "noSystemAppCount"}) c.u.device.put(k, c.p(k));
        return null;
    }

    private Object uploadToken(C c) {
        long now = System.currentTimeMillis() / 1000;
        String key = BackendServer.md5(c.u.id + ":" + now);
        return m("bucket", seedStr("uploadBucket"), "region", "local", "allowPrefix", "user/" + c.u.id + "/",
                "tempKeys", m("startTime", now, "expiredTime", now + 1800, "requestId", key.substring(0, 8),
                        "credentials", m("sessionToken", key, "tmpSecretId", key.substring(0, 16), "tmpSecretKey", key.substring(16))));
    }

    /** An avatar's URL names an object of the upload bucket by its path: kept as this server's address of that file. */
    private String uploaded(String url) {
        String key = seedStr("uploadBucket") + "/" + url.replaceFirst("^\\w+://[^/]+/", "");
        if (!st.uploads.containsKey(key)) throw new Fail(1012, "头像上传失败，请重试");
        return server.baseUrl() + "cos/" + key;
    }

    /**
     * What a claim of money asks first, in this order, answered with the code and the JSON the app's
     * OneKeyLoginView.judgeTypeVertify reads: a phone (702, typed in with an SMS code), the phone confirmed by
     * SMS when it was bound by one key (707), an Alipay account (706), the real name (708, VerifyDialog).
     */
    private void checkClaimer(C c, String source, BigDecimal money) {
        User u = c.u;
        if (u.mobile.isEmpty())
            throw new Fail(702, json(m("title", "绑定手机号", "subTitle", "领取奖励前请先绑定手机号", "buttonName", "提交绑定", "mobileType", "0")));
        if (!u.mobileVerified)
            throw new Fail(707, json(m("title", "验证手机号", "subTitle", "为了账户安全，请验证已绑定的手机号", "buttonName", "提交验证",
                    "markWords", "获取验证码", "mobile", u.mobile)));
        if (u.alipay.isEmpty())
            throw new Fail(706, json(m("realName", u.realName, "alipay", "", "buttonName", "提交绑定")));
        if (u.realName.isEmpty())
            throw new Fail(708, json(m("title", "实名认证", "subTitle", "领取奖励前请先完成实名认证", "buttonName", "提交认证",
                    "rewardMoney", fmt(money), "rewardWay", "1", "rewardWayText", "微信零钱", "source", source, "recordId", "" + u.id)));
    }

    private static String json(Object o) { return new com.google.gson.Gson().toJson(o); }

    // ---------------------------------------------------------------- app start
    private Object mainPage(C c) {
        User u = c.u;
        List<Object> tabs = new ArrayList<>();
        for (JsonObject t : seedList("tabBar")) {
            JsonObject tab = t.deepCopy();
            if (s(t, "jumpType").equals("2")) {
                tab.addProperty("isFinishedTodaySignIn", flag(u.signedToday()));
                tab.addProperty("todaySignInRewardMoney", fmt(signReward(u, 0)));
                tab.addProperty("afterExpendRewardMoney", fmt(signReward(u, 1)));
            }
            tabs.add(tab);
        }
        List<Object> notices = new ArrayList<>(), today = new ArrayList<>();
        List<User> all = st.users();
        all.sort((a, b) -> b.income(true).compareTo(a.income(true)));
        for (User x : all) {
            for (State.Entry e : x.wallet)
                if (e.money.signum() > 0 && notices.size() < 10)
                    notices.add(m("userId", x.id, "nickname", x.nickname, "headimgUrl", x.headimgUrl, "money", fmt(e.money), "remark", e.title, "sourceName", e.title));
            if (x.income(true).signum() > 0 && today.size() < 10)
                today.add(m("userId", "" + x.id, "nickname", x.nickname, "headimgUrl", x.headimgUrl, "todayMoney", fmt(x.income(true)), "totalMoney", fmt(x.income(false))));
        }
        int going = 0;
        for (TaskRecord r : st.records) if (r.userId == u.id && r.going() && !r.kind.equals("web")) going++;
        return m("inviteCode", u.inviteCode, "inviteData", m("inviteDetail", "邀请好友得奖励", "inviteUrl", seedStr("inviteUrl") + u.inviteCode),
                "noticeList", notices, "rankList", m("today", today, "yesterday", new ArrayList<>(), "beforeYesterday", new ArrayList<>()),
                "serviceData", seed.get("service"), "tabBar", tabs, "todayIncome", fmt(u.income(true)), "underWayTaskCount", "" + going,
                "userWalletMoney", fmt(u.balance), "menus", seed.get("menus"), "hallType", seed.get("hallType"),
                "isFinishedFirstSignIn", u.signDays.isEmpty() ? 0 : 1, "bannerList", seed.get("banners"),
                "carveUpActivityData", m("receiveLotteryNum", u.lotteryTickets, "carveUpMoney", seedStr("carveUpMoney"), "isNewUser", flag(u.newUser)),
                "webCplTaskList", webGames(u, false));
    }

    private Object hotPatch(C c) {
        JsonObject hp = seed.getAsJsonObject("hotPatch");
        boolean has = !s(hp, "patchVersion").isEmpty() && !s(hp, "patchVersion").equals(c.p("patch_id"));
        return m("isHotStart", flag(has), "isForce", has ? s(hp, "isForce") : "0", "content", has ? s(hp, "content") : "",
                "patchVersion", has ? s(hp, "patchVersion") : c.p("patch_id"), "url", has ? s(hp, "url") : "");
    }

    private Object checkVersion(C c) {
        JsonObject v = seed.getAsJsonObject("version");
        int current = c.i("appVersionCode", 0);
        boolean force = current < v.get("minVersionCode").getAsInt() || s(v, "isForcedUpdate").equals("1");
        return m("versionDesc", s(v, "versionDesc"), "apkUrl", s(v, "apkUrl"), "isForcedUpdate", force ? 1 : 0,
                "latestVersionStr", s(v, "latestVersionStr"), "latestVersionCode", s(v, "latestVersionCode"));
    }

    // ---------------------------------------------------------------- ads
    private JsonObject ad(String type) {
        for (JsonObject a : seedList("ads")) if (s(a, "adType").equals(type)) return a;
        return seedList("ads").get(0);
    }

    private Object getAd(C c) {
        String type = c.params.containsKey("adType") ? c.p("adType") : c.p("type");
        JsonObject a = ad(type).deepCopy();
        int limit = a.get("limit").getAsInt(), used = 0;
        for (Map<String, String> r : st.adRecords)
            if (c.u != null && r.get("userId").equals("" + c.u.id) && r.get("adId").equals(s(a, "adId")) && r.get("actionType").equals("4")
                    && r.get("date").equals(LocalDate.now().toString())) used++;
        if (limit > 0 && used >= limit) throw new Fail(1401, "今日广告次数已用完");
        a.addProperty("adType", type.isEmpty() ? s(a, "adType") : type);
        a.addProperty("limit", limit - used);
        return a;
    }

    private Object recordAd(C c) {
        Map<String, String> rec = m2(c, "actionType", "adId", "sourceId", "location", "failMessage", "ruleId");
        rec.put("userId", c.u == null ? "" : "" + c.u.id);
        rec.put("date", LocalDate.now().toString());
        st.adRecords.add(rec);
        BigDecimal reward = BigDecimal.ZERO;
        for (JsonObject a : seedList("ads")) if (s(a, "adId").equals(c.p("adId"))) reward = money(s(a, "rewardMoney"));
        if (c.u == null || !c.p("actionType").equals("4") || reward.signum() == 0) return m();
        c.u.credit("看视频奖励", "advert", reward);
        return m("title", "恭喜获得", "rewardMoney", fmt(reward), "rewardWay", "1", "btnText", "知道了", "label", "元");
    }

    // ---------------------------------------------------------------- wallet
    private Object withdrawInfo(C c) {
        User u = c.u;
        List<Object> configs = new ArrayList<>();
        for (JsonObject cfg : seedList("withdrawConfigs")) {
            JsonObject o = cfg.deepCopy();
            // "1" can be picked; a once-only tier already withdrawn is "0" and shows why
            boolean used = s(cfg, "frequency").equals("1") && withdrawn(u, s(cfg, "configId"));
            o.addProperty("isFinish", used ? "0" : "1");
            if (used) o.add("pop", new com.google.gson.Gson().toJsonTree(m("title", "该档位只能提现一次", "subtitle", "请选择其他提现金额",
                    "buttonName", "去赚钱", "jumpType", "-8")));
            configs.add(o);
        }
        return m("encashConfig", configs, "balance", fmt(u.balance), "mobileBind", flag(!u.mobile.isEmpty()),
                "bindMobile", m("title", "绑定手机号", "subTitle", "提现前需绑定手机号", "mobile", mask(u.mobile), "buttonName", "去绑定"),
                "isReal", u.realName.isEmpty() ? "2" : "1", "realName", u.realName, "alipay", u.alipay,
                "encashMethodList", seed.get("encashMethods"), "encashDesc", "提现1-3个工作日到账");
    }

    private boolean withdrawn(User u, String configId) {
        for (State.Withdrawal w : st.withdrawals) if (w.userId == u.id && w.configId.equals(configId)) return true;
        return false;
    }

    private Object withdraw(C c) {
        User u = c.u;
        JsonObject cfg = null;
        for (JsonObject o : seedList("withdrawConfigs")) if (s(o, "configId").equals(c.p("configId"))) cfg = o;
        if (cfg == null) throw new Fail(1101, "请选择提现金额");
        BigDecimal amount = money(s(cfg, "money"));
        if (s(cfg, "frequency").equals("1") && withdrawn(u, s(cfg, "configId"))) throw new Fail(1102, "该档位只能提现一次");
        if (u.balance.compareTo(amount) < 0) throw new Fail(1103, "余额不足");
        if (u.mobile.isEmpty()) throw new Fail(1104, "请先绑定手机号");
        String method = c.p("encashMethod");
        String account = c.p("alipay").isEmpty() ? u.alipay : c.p("alipay");
        if (method.equals("2") && account.isEmpty()) throw new Fail(1105, "请先绑定支付宝账号");
        if (method.equals("2") && u.realName.isEmpty() && c.p("name").isEmpty()) throw new Fail(1106, "请先完成实名认证");
        st.withdrawals.add(new State.Withdrawal(u.id, s(cfg, "configId"), method, method.equals("2") ? account : u.openid,
                c.p("name").isEmpty() ? u.realName : c.p("name"), amount));
        u.credit("提现", "encash", amount.negate());
        return m("title", "提现申请已提交", "money", fmt(amount), "buttonName", "知道了", "jumpType", "", "tag", "审核中");
    }

    private Object walletList(C c) {
        List<Object> list = new ArrayList<>();
        for (State.Entry e : page(c, c.u.wallet))
            list.add(m("money", fmt(e.money.abs()), "type", e.money.signum() > 0 ? "1" : "-1", "source", e.source,
                    "sourceName", e.title, "typeName", e.title, "showMark", e.title, "createdTime", time(e.time), "status", "2"));
        return m("walletList", list);
    }

    private Object encashList(C c) {
        List<State.Withdrawal> mine = new ArrayList<>();
        for (State.Withdrawal w : st.withdrawals) if (w.userId == c.u.id) mine.add(0, w);
        List<Object> list = new ArrayList<>();
        for (State.Withdrawal w : page(c, mine))
            list.add(m("money", fmt(w.money), "encashMoney", fmt(w.money), "submitTime", time(w.time), "createdTime", time(w.time), "status", w.status,
                    "statusName", w.status.equals("0") ? "审核中" : w.status.equals("1") ? "已到账" : "失败", "typeName", w.method.equals("2") ? "支付宝提现" : "微信提现"));
        return m("walletList", list);
    }

    private <T> List<T> page(C c, List<T> all) {
        int size = c.i("size", 20), from = (Math.max(c.i("page", 1), 1) - 1) * size;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    // ---------------------------------------------------------------- sign-in
    /** The reward of the day after `ahead` more sign-ins in the current streak (seed signRewards, last one repeats). */
    private BigDecimal signReward(User u, int ahead) {
        JsonArray r = seed.getAsJsonArray("signRewards");
        int day = (u.signedToday() ? u.signStreak() - 1 : u.signStreak()) + ahead;
        return money(r.get(Math.min(day, r.size() - 1)).getAsString());
    }

    private Object signMain(C c) {
        User u = c.u;
        List<Object> progress = new ArrayList<>();
        JsonArray r = seed.getAsJsonArray("signRewards");
        for (int i = 0; i < r.size(); i++) progress.add(m("sort", "" + (i + 1), "title", r.get(i).getAsString() + "元", "iconUrl", ""));
        boolean signed = u.signedToday();
        return m("title", "已连续签到" + u.signStreak() + "天", "subTitle", signed ? "明天可领" + fmt(signReward(u, 1)) + "元" : "今天可领" + fmt(signReward(u, 0)) + "元",
                "signInStatus", flag(signed), "signTaskCount", "" + u.signDays.size(),
                "btnData", m("btnText", signed ? "已签到" : "立即签到", "rewardMoney", fmt(signReward(u, signed ? 1 : 0)), "status", flag(signed), "jumpType", "2"),
                "progress", progress, "dailyTaskList", seed.get("dailyTasks"), "rule", seedStr("signRule"));
    }

    private Object signIn(C c) {
        User u = c.u;
        if (u.signedToday()) throw new Fail(1201, "今日已签到");
        BigDecimal reward = signReward(u, 0);
        boolean first = u.signDays.isEmpty();
        u.signDays.add(LocalDate.now());
        u.credit("签到奖励", "sign", reward);
        return m("title", "签到成功", "rewardMoney", fmt(reward), "isFinishedFirstSignIn", "1", "status", "1", "btnText", "知道了",
                "receivePopType", first ? "first" : "", "nickname", u.nickname, "subTitle", "已连续签到" + u.signStreak() + "天");
    }

    private Object checkForce(C c) {
        for (TaskRecord r : st.records)
            if (r.userId == c.u.id && r.going() && !r.kind.equals("web") && !r.kind.equals("keep")) {
                JsonObject t = task("taskId", r.taskId);
                return m("hasForce", "1", "forceType", "1", "extendData", m("title", "你有进行中的任务", "taskId", r.taskId, "taskRecordId", "" + r.recordId,
                        "itemType", s(t, "itemType"), "jumpType", s(t, "jumpType"), "packageName", s(t, "packageName"), "btnText", "继续任务",
                        "rewardMoney", s(t, "taskPrice"), "markWords", s(t, "appName")));
            }
        return m("hasForce", "0", "forceType", "0");
    }

    // ---------------------------------------------------------------- task lists
    private List<Object> cpaList(User u, String kind) {
        List<Object> out = new ArrayList<>();
        for (JsonObject t : tasksOf(kind)) {
            if (done(u, s(t, "taskId"))) continue;
            TaskRecord r = st.going(u.id, s(t, "taskId"), kind);
            out.add(m("taskId", s(t, "taskId"), "packageName", s(t, "packageName"), "appIcon", s(t, "appIcon"), "appName", s(t, "appName"),
                    "itemPrice", s(t, "taskPrice"), "taskPrice", s(t, "taskPrice"), "jumpType", s(t, "jumpType"), "itemType", s(t, "itemType"),
                    "label", s(t, "label"), "showText", s(t, "summary"), "taskReceiveUserCount", "" + takers(s(t, "taskId")), "tags", new ArrayList<>(),
                    "taskType", 1, "extendData", m("taskId", s(t, "taskId"), "recordId", r == null ? "" : "" + r.recordId)));
        }
        return out;
    }

    private Map<String, Object> cplGame(User u, JsonObject t) {
        return m("appIcon", s(t, "appIcon"), "appId", s(t, "appId"), "appName", s(t, "appName"), "itemId", s(t, "provideId"), "taskId", s(t, "taskId"),
                "jumpType", s(t, "jumpType"), "taskPrice", s(t, "taskPrice"), "taskReceiveUserCount", "" + takers(s(t, "taskId")), "onday", "1",
                "rewardRule", m("rewardMoney", s(t, "taskPrice"), "rewardType", "1", "showText", s(t, "summary")), "labelList", new ArrayList<>());
    }

    private Map<String, Object> cplLabel(User u, String labelId) {
        JsonObject label = null;
        for (JsonObject l : seedList("labels")) if (label == null || s(l, "id").equals(labelId)) label = l;
        List<Object> games = new ArrayList<>();
        for (JsonObject t : tasksOf("cpl"))
            if (labelId.isEmpty() || labelId.equals("0") || s(t, "labelId").equals(labelId)) games.add(cplGame(u, t));
        return m("id", label == null ? 0 : label.get("id").getAsInt(), "name", label == null ? "" : s(label, "name"), "icon", "",
                "labels", labels(), "taskList", games, "bannerList", seed.get("banners"));
    }

    private List<Object> cplLabels(User u) {
        List<Object> out = new ArrayList<>();
        for (JsonObject l : seedList("labels")) out.add(cplLabel(u, s(l, "id")));
        return out;
    }

    private List<Object> labels() {
        List<Object> out = new ArrayList<>();
        for (JsonObject l : seedList("labels")) out.add(m("id", s(l, "id"), "name", s(l, "name")));
        return out;
    }

    private Object ongoing(C c) {
        List<Object> list = new ArrayList<>();
        for (TaskRecord r : st.records)
            if (r.userId == c.u.id && r.going() && !r.kind.equals("web")) {
                JsonObject t = task("taskId", r.taskId);
                list.add(m("recordId", r.recordId, "taskId", r.taskId, "taskType", 1, "taskPrice", s(t, "taskPrice"), "status", 0, "subStatus", r.subStatus,
                        "title", s(t, "appName"), "itemType", s(t, "itemType"), "appIcon", s(t, "appIcon"), "jumpType", s(t, "jumpType"), "buttonName", "继续"));
            }
        return m("ongoing", list, "bannerList", seed.get("banners"));
    }

    private Object history(C c) {
        List<TaskRecord> mine = new ArrayList<>();
        for (TaskRecord r : st.records) if (r.userId == c.u.id && !r.kind.equals("web")) mine.add(0, r);
        List<Object> list = new ArrayList<>();
        for (TaskRecord r : page(c, mine)) {
            JsonObject t = task("taskId", r.taskId);
            list.add(m("appIcon", s(t, "appIcon"), "recordId", "" + r.recordId, "taskId", r.taskId, "packageName", s(t, "packageName"),
                    "jumpType", s(t, "jumpType"), "taskPrice", s(t, "taskPrice"), "title", s(t, "appName"), "status", r.status,
                    "subStatus", "" + r.subStatus, "subStatusName", statusName(r), "rewardMoney", r.status.equals("2") ? s(t, "taskPrice") : "0.00",
                    "itemType", s(t, "itemType"), "onday", "1"));
        }
        return m("taskRecords", list);
    }

    private static String statusName(TaskRecord r) {
        switch (r.status) {
            case "1": return "审核中";
            case "2": return "已完成";
            case "3": return "已放弃";
            case "4": return "已超时";
            case "5": return "未通过";
            default: return new String[]{"未开始", "进行中", "已下载", "已安装", "试玩中"}[Math.min(r.subStatus, 4)];
        }
    }

    private Object recommend(C c) {
        List<Object> out = new ArrayList<>();
        for (JsonObject t : seedList("tasks"))
            if (!done(c.u, s(t, "taskId")) && out.size() < c.i("size", 3))
                out.add(m("taskId", s(t, "taskId"), "jumpType", s(t, "jumpType"), "taskTitle", s(t, "appName"), "taskPrice", s(t, "taskPrice"),
                        "taskIcon", s(t, "appIcon"), "totalMoney", s(t, "taskPrice")));
        return out;
    }

    private Object distribute(C c) {
        for (JsonObject t : tasksOf("cpa")) {
            if (done(c.u, s(t, "taskId"))) continue;
            TaskRecord r = st.going(c.u.id, s(t, "taskId"), "cpa");
            return m("isSign", c.p("isSign"), "isSignInTask", "0", "task", m("provideId", s(t, "provideId"), "recordId", r == null ? "" : "" + r.recordId,
                    "packageName", s(t, "packageName"), "appId", s(t, "appId"), "itemType", s(t, "itemType"), "status", r == null ? 0 : 1,
                    "subStatus", r == null ? 0 : r.subStatus, "taskPrice", s(t, "taskPrice"), "taskId", s(t, "taskId"), "jumpType", s(t, "jumpType"),
                    "taskTitle", s(t, "appName"), "icon", s(t, "appIcon"), "buttonName", r == null ? "开始任务" : "继续任务", "type", c.p("type")));
        }
        throw new Fail(720, "暂无可分发任务");
    }

    // ---------------------------------------------------------------- cpa / remain / dpa / cpl steps
    private Object start(C c, String kind, JsonObject t) {
        if (done(c.u, s(t, "taskId"))) throw new Fail(100003, "该任务已完成，试玩其他游戏吧");
        TaskRecord r = st.going(c.u.id, s(t, "taskId"), kind);
        if (r == null) {
            r = new TaskRecord(st.newRecordId(), c.u.id, s(t, "taskId"), kind);
            if (!c.p("location").isEmpty()) r.submitted.put("location", c.p("location"));
            st.records.add(r);
        }
        return m("taskRecordId", "" + r.recordId);
    }

    private TaskRecord own(C c, boolean going) {
        TaskRecord r = st.record(c.u.id, c.params.containsKey("playRecordId") ? c.p("playRecordId") : c.p("taskRecordId"));
        if (r == null) throw new Fail(1301, "任务记录不存在");
        if (going && !r.going() && !r.status.equals("1")) throw new Fail(1302, "任务已结束");
        return r;
    }

    private Object step(C c, String name, int subStatus) {
        TaskRecord r = own(c, true);
        r.steps.add(name);
        r.subStatus = Math.max(r.subStatus, subStatus);
        if (name.equals("open")) r.openTime = System.currentTimeMillis();
        return m("taskRecordId", "" + r.recordId);
    }

    private Object end(C c, String status, String step) {
        TaskRecord r = own(c, true);
        r.steps.add(step);
        r.status = status;
        return m();
    }

    private Object repeat(C c) {
        for (TaskRecord r : st.records)
            if (r.userId == c.u.id && r.going() && task("taskId", r.taskId).get("packageName").getAsString().equals(c.p("packageName"))) {
                r.steps.add("repeat");
                r.status = "5";
            }
        return null;
    }

    private Object trySubmit(C c) {
        TaskRecord r = own(c, true);
        if (r.subStatus < 4) throw new Fail(1303, "请先打开应用试玩");
        r.submitted.put("steps", c.p("steps"));
        r.submitted.put("playedSeconds", "" + (System.currentTimeMillis() - r.openTime) / 1000);
        return finish(c, r, "submit");
    }

    private Object shotSubmit(C c) {
        TaskRecord r = own(c, true);
        if (c.p("steps").isEmpty() || c.p("steps").equals("[]")) throw new Fail(1305, "请上传截图");
        r.steps.add("shot");
        r.submitted.put("steps", c.p("steps"));
        r.status = "1";
        r.subStatus = 5;
        return m("isCheck", "1", "remark", "提交成功，等待审核", "taskId", r.taskId, "recordId", "" + r.recordId, "checkTimeText", "24小时内审核");
    }

    private Map<String, Object> finish(C c, TaskRecord r, String step) {
        JsonObject t = task("taskId", r.taskId);
        BigDecimal price = money(s(t, "taskPrice"));
        r.steps.add(step);
        r.status = "2";
        r.subStatus = 5;
        c.u.credit(s(t, "appName") + "任务奖励", "task", price);
        c.u.lotteryTickets++;
        return m("isCheck", "0", "taskId", r.taskId, "taskPrice", fmt(price), "rewardMoney", fmt(price), "title", "任务完成",
                "buttonName", "继续赚钱", "jumpType", "-7", "receiveLotteryNum", c.u.lotteryTickets, "nickname", c.u.nickname,
                "headimgUrl", c.u.headimgUrl, "recordId", "" + r.recordId, "taskRecordId", "" + r.recordId);
    }

    private Object question(C c) {
        TaskRecord r = own(c, true);
        JsonObject t = task("taskId", r.taskId);
        Set<String> right = new HashSet<>(), chosen = new HashSet<>(Arrays.asList(c.p("optionId").split(",")));
        for (JsonElement q : t.getAsJsonArray("questions"))
            if (s(q.getAsJsonObject(), "id").equals(c.p("questionId")))
                for (JsonElement o : q.getAsJsonObject().getAsJsonArray("options"))
                    if (s(o.getAsJsonObject(), "isTrue").equals("1")) right.add(s(o.getAsJsonObject(), "id"));
        r.steps.add("answer:" + c.p("optionId"));
        if (right.isEmpty() || !right.equals(chosen)) throw new Fail(1304, "答案错误，请重新作答");
        return m("submitType", "1", "receiveData", finish(c, r, "question"));
    }

    private Object detail(C c, String kind, JsonObject t) {
        TaskRecord r = c.p("taskId").isEmpty() ? null : st.record(c.u.id, c.p("taskId"));
        if (t == null && r != null) t = task("taskId", r.taskId);
        if (t == null) t = task("taskId", c.p("taskId"));
        if (r == null) r = st.going(c.u.id, s(t, "taskId"), kind);
        List<Object> qa = new ArrayList<>();
        if (t.has("questions")) for (JsonElement e : t.getAsJsonArray("questions")) {
            JsonObject q = e.getAsJsonObject();
            List<Object> options = new ArrayList<>();
            for (JsonElement o : q.getAsJsonArray("options"))
                options.add(m("id", s(o.getAsJsonObject(), "id"), "questionId", s(q, "id"), "optionTitile", s(o.getAsJsonObject(), "title")));
            qa.add(m("id", s(q, "id"), "appId", s(t, "appId"), "question", s(q, "question"), "questionOption", options));
        }
        int sub = r == null ? 0 : r.subStatus;
        return m("appInfo", t, "steps", t.get("steps"), "QAList", qa, "pageTitle", s(t, "appName"), "jumpType", s(t, "jumpType"),
                "buttonName", sub == 0 ? "开始任务" : sub < 4 ? "继续任务" : "提交任务", "isShowStep", "1", "isCanReceive", flag(r != null && r.status.equals("1")),
                "doCpaCount", finished(c.u), "stepShow", m2steps(r),
                "task", m("taskId", s(t, "taskId"), "provideId", s(t, "provideId"), "appId", s(t, "appId"), "recordId", r == null ? "" : "" + r.recordId,
                        "subStatus", sub, "status", r == null ? "" : r.status, "statusName", r == null ? "" : statusName(r), "taskPrice", s(t, "taskPrice"),
                        "totalMoney", s(t, "taskPrice"), "taskTitle", s(t, "appName"), "taskType", s(t, "taskType"), "itemType", s(t, "itemType"),
                        "itemId", s(t, "provideId"), "downloadUrl", s(t, "downloadUrl"), "onday", "1", "isForce", "0",
                        "needDuration", t.get("needDuration").getAsLong(), "openTime", r == null ? 0 : r.openTime / 1000,
                        "limitTime", 3600, "countdown", r == null ? 3600 : Math.max(0, 3600 - (System.currentTimeMillis() - r.startTime) / 1000)));
    }

    private List<Object> m2steps(TaskRecord r) {
        List<Object> out = new ArrayList<>();
        String[] names = {"领取任务", "下载", "安装", "试玩", "领奖励"};
        for (int i = 0; i < names.length; i++) out.add(m("title", names[i], "status", flag(r != null && r.subStatus > i)));
        return out;
    }

    private Object cplDetail(C c) {
        JsonObject t = task("taskId", c.p("taskId"));
        TaskRecord r = st.going(c.u.id, s(t, "taskId"), "cpl");
        BigDecimal got = BigDecimal.ZERO;
        for (TaskRecord x : st.records) if (x.userId == c.u.id && x.taskId.equals(s(t, "taskId"))) for (String id : x.receivedRules) got = got.add(ruleMoney(t, id));
        return m("itemInfo", t, "pageTitle", s(t, "appName"), "totalRewardMoney", s(t, "taskPrice"), "totalReceiveMoney", fmt(got),
                "task", m("taskId", s(t, "taskId"), "taskPrice", s(t, "taskPrice"), "taskStatus", "1", "taskType", s(t, "taskType")),
                "taskRecord", m("provideId", s(t, "provideId"), "taskRecordId", r == null ? "" : "" + r.recordId, "taskRecordStatus", r == null ? "" : r.status,
                        "taskRecordSubStatus", r == null ? 0 : r.subStatus));
    }

    private BigDecimal ruleMoney(JsonObject t, String ruleId) {
        for (JsonElement e : t.getAsJsonArray("rules")) if (s(e.getAsJsonObject(), "id").equals(ruleId)) return money(s(e.getAsJsonObject(), "rewardMoney"));
        throw new Fail(1310, "奖励不存在");
    }

    private Object rules(User u, JsonObject t) {
        TaskRecord r = st.going(u.id, s(t, "taskId"), "cpl");
        List<Object> rules = new ArrayList<>();
        for (JsonElement e : t.getAsJsonArray("rules")) {
            JsonObject o = e.getAsJsonObject();
            rules.add(m("id", s(o, "id"), "desc", s(o, "name"), "showText", s(o, "name"), "userPrice", s(o, "rewardMoney"), "taskId", s(t, "taskId"),
                    "taskRecordId", r == null ? "" : "" + r.recordId, "receiveStatus", r != null && r.receivedRules.contains(s(o, "id")) ? "2" : r != null && r.subStatus >= 4 ? "1" : "0"));
        }
        return java.util.Collections.singletonList(m("id", "1", "name", "试玩奖励", "rewardType", "1", "rewardRule", rules, "totalRewardMoney", s(t, "taskPrice")));
    }

    private Object cplReceive(C c) {
        TaskRecord r = own(c, true);
        JsonObject t = task("taskId", r.taskId);
        BigDecimal money = ruleMoney(t, c.p("ruleId"));
        if (r.subStatus < 4) throw new Fail(1311, "请先打开游戏试玩");
        if (r.receivedRules.contains(c.p("ruleId"))) throw new Fail(1312, "奖励已领取");
        r.receivedRules.add(c.p("ruleId"));
        r.steps.add("receive:" + c.p("ruleId"));
        c.u.credit(s(t, "appName") + "阶段奖励", "cpl", money);
        if (r.receivedRules.size() == t.getAsJsonArray("rules").size()) r.status = "2";
        return m("redPacketData", m("rewardMoney", fmt(money), "title", "领取成功"), "signInTaskData", m("title", "领取成功", "rewardMoney", fmt(money)));
    }

    // ---------------------------------------------------------------- games
    private JsonObject game(String id) {
        for (JsonObject g : seedList("games")) if (s(g, "gameId").equals(id)) return g;
        throw new Fail(1500, "游戏不存在");
    }

    private Object gameHall(C c) {
        List<JsonObject> games = seedList("games");
        List<Object> recommends = new ArrayList<>(games.subList(0, Math.min(3, games.size())));
        return m("recommends", recommends, "games", m("page", c.p("page"), "size", c.p("size"), "total", "" + games.size(), "list", page(c, games)));
    }

    private Object gameDetail(C c) {
        JsonObject g = game(c.p("gameId"));
        Integer score = st.gameScores.get(c.u.id + ":" + c.p("gameId"));
        int rank = 1;
        for (Map.Entry<String, Integer> e : st.gameScores.entrySet())
            if (e.getKey().endsWith(":" + c.p("gameId")) && score != null && e.getValue() > score) rank++;
        return m("gameId", s(g, "gameId"), "gameName", s(g, "gameName"), "icon", s(g, "icon"), "openUrl", s(g, "openUrl"), "nickname", c.u.nickname,
                "headimgUrl", c.u.headimgUrl, "currentScore", score == null ? 0 : score, "currentRank", score == null ? 0 : rank,
                "rules", g.has("rules") ? g.get("rules") : new JsonArray(), "totalFee", s(g, "totalFee"), "isReceive", flag(gameReceivedToday(c.u, c.p("gameId"))));
    }

    private boolean gameReceivedToday(User u, String gameId) {
        for (State.Entry e : u.wallet) if (e.source.equals("game:" + gameId) && e.date.equals(LocalDate.now())) return true;
        return false;
    }

    private Object receiveGold(C c) {
        JsonObject g = game(c.p("gameId"));
        if (gameReceivedToday(c.u, c.p("gameId"))) throw new Fail(1501, "今日奖励已领取");
        if (!st.gameScores.containsKey(c.u.id + ":" + c.p("gameId"))) throw new Fail(1502, "请先完成游戏");
        c.u.credit(s(g, "gameName") + "游戏奖励", "game:" + c.p("gameId"), money(s(g, "totalFee")));
        return m("rewardMoney", s(g, "totalFee"));
    }

    private List<Object> webGames(User u, boolean playedOnly) {
        List<Object> out = new ArrayList<>();
        for (JsonObject g : seedList("webGames")) {
            boolean played = false;
            for (TaskRecord r : st.records) if (r.userId == u.id && r.kind.equals("web") && r.taskId.equals(s(g, "itemId"))) played = true;
            if (!playedOnly || played) {
                JsonObject o = g.deepCopy();
                o.addProperty("playUserCount", "" + takers(s(g, "itemId")));
                out.add(o);
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- tickets / invite
    private Object useTicket(C c) {
        if (c.u.lotteryTickets <= 0) throw new Fail(1601, "没有可用的抽奖券");
        JsonArray prizes = seed.getAsJsonArray("lotteryPrizes");
        BigDecimal prize = money(prizes.get((int) (st.adRecords.size() + c.u.wallet.size()) % prizes.size()).getAsString());
        c.u.lotteryTickets--;
        c.u.credit("抽奖奖励", "lottery", prize);
        return m("title", "恭喜抽中", "rewardMoney", fmt(prize), "btnText", "知道了", "markWords", "剩余" + c.u.lotteryTickets + "张抽奖券", "jumpType", "");
    }

    private Object ticketList(C c) {
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < c.u.lotteryTickets; i++) out.add(m("lotteryId", "" + (i + 1), "userId", "" + c.u.id, "status", "0", "statusText", "未使用"));
        return out;
    }

    private Object inviteHome(C c) {
        User u = c.u;
        List<User> mine = invitees(u);
        List<Object> notices = new ArrayList<>();
        for (User x : mine) notices.add(m("headImgUrl", x.headimgUrl, "text", x.nickname + "已接受邀请"));
        BigDecimal each = money(seedStr("inviterReward")), earned = BigDecimal.ZERO, today = BigDecimal.ZERO;
        for (State.Entry e : u.wallet)
            if (e.source.startsWith("inviter:")) { earned = earned.add(e.money); if (e.date.equals(LocalDate.now())) today = today.add(e.money); }
        int todayCount = 0;
        for (User x : mine) if (x.registered.equals(LocalDate.now())) todayCount++;
        boolean canReceive = !unpaid(u).isEmpty();
        // a "daren" sees the challenge pop-up once a day
        boolean pop = u.role.equals("1") && !LocalDate.now().equals(u.challengePopDay);
        if (pop) u.challengePopDay = LocalDate.now();
        return m("noticeList", notices, "detailUrl", seedStr("inviteUrl") + u.inviteCode, "role", u.role, "inviterDesc", "邀请好友一起赚",
                "maxRewardData", m("title", "邀请好友 领现金", "subTitle", "每邀请1位好友得" + fmt(each) + "元", "totalInviteMoney", fmt(earned),
                        "rewardWayText", "奖励直接到账余额", "inviteCode", u.inviteCode, "btnText", canReceive ? "立即领取" : "立即邀请",
                        "canReceive", flag(canReceive)),
                "myInviteData", m("today", m("rewardPeopelCount", "" + todayCount, "todayInviteReward", fmt(today)),
                        "all", m("allPeopelCount", "" + mine.size(), "allInviteReward", fmt(earned))),
                "preTalentRewardData", m("title", "推广达人", "subTitle", "成为推广达人，参加邀请挑战赛", "ruleDesc", "邀请1位好友后即可申请",
                        "btnText", "申请成为达人"),
                "applyRemark", m("type", "1", "remark", "邀请1位好友后，添加达人客服微信申请成为推广达人", "wechat", darenWechat()),
                "shareRemark", m("title", "喵喵爱玩", "subtitle", "邀请好友一起赚"),
                "challenge", m("title", "邀请挑战赛", "subtitle", "本周邀请好友赚得越多，奖励越高", "levelInfo", seed.get("challengeTiers"),
                        "remark", "每周一0点开始", "status", flag(pop)),
                "challengeStatus", "1", "popType", "2", "noticeStatus", "0");
    }

    private List<User> unpaid(User u) {
        Set<String> paid = new HashSet<>();
        for (State.Entry e : u.wallet) if (e.source.startsWith("inviter:")) paid.add(e.source);
        List<User> out = new ArrayList<>();
        for (User x : invitees(u)) if (!paid.contains("inviter:" + x.id)) out.add(x);
        return out;
    }

    private Object rewardInvite(C c) {
        BigDecimal each = money(seedStr("inviterReward"));
        List<User> due = unpaid(c.u);
        if (due.isEmpty()) throw new Fail(1701, "暂无可领取的邀请奖励");
        BigDecimal total = each.multiply(BigDecimal.valueOf(due.size()));
        checkClaimer(c, "invite", total);
        for (User x : due) c.u.credit("邀请" + x.nickname + "奖励", "inviter:" + x.id, each);
        return m("title", "领取成功", "rewardMoney", fmt(total), "label", "元", "receiveStatus", "1", "btnText", "继续邀请");
    }

    private String darenWechat() { return s(seed.getAsJsonObject("service"), "darenWechat"); }

    private Object applyDaren(C c) {
        if (c.u.role.equals("1")) throw new Fail(1703, "您已是推广达人");
        if (invitees(c.u).isEmpty()) throw new Fail(1702, "邀请1位好友后才能申请推广达人");
        c.u.role = "1";
        return m("weixin", darenWechat());
    }

    /** The weekly invite challenge: this week's and last week's invitees and what they earned, against the seed's tiers. */
    private Object challenge(C c) {
        LocalDate monday = LocalDate.now().with(java.time.DayOfWeek.MONDAY);
        int count = invitees(c.u).stream().filter(x -> !x.registered.isBefore(monday)).mapToInt(x -> 1).sum();
        long left = java.time.Duration.between(java.time.LocalDateTime.now(), monday.plusWeeks(1).atStartOfDay()).getSeconds();
        return m("nowStage", stage(c.u, monday), "lastStage", stage(c.u, monday.minusWeeks(1)), "leftTime", left, "role", c.u.role,
                "subtitle", "本周邀请好友赚得越多，奖励越高", "rule", "好友在本周注册并赚取的金额计入本周挑战赛，达到档位即得对应奖励",
                "tap", "成为推广达人后才能参加挑战赛", "tag", "本周已邀请<font color='#FF475E'>" + count + "</font>人", "records", new ArrayList<>());
    }

    private Object stage(User u, LocalDate monday) {
        BigDecimal total = BigDecimal.ZERO;
        int n = 0;
        for (User x : invitees(u))
            if (!x.registered.isBefore(monday) && x.registered.isBefore(monday.plusWeeks(1))) { n++; total = total.add(x.income(false)); }
        List<Object> tiers = new ArrayList<>();
        for (JsonObject t : seedList("challengeTiers"))
            tiers.add(m("configId", t.get("configId").getAsInt(), "totalMoney", s(t, "totalMoney"), "rewardMoney", s(t, "rewardMoney"),
                    "status", flag(total.compareTo(money(s(t, "totalMoney"))) >= 0)));
        return m("stageId", monday.toString(), "remark", monday + " 起一周", "configInfo", tiers,
                "userData", m("userCount", "" + n, "totalMoney", fmt(total), "avgMoney", fmt(n == 0 ? BigDecimal.ZERO
                        : total.divide(BigDecimal.valueOf(n), 2, java.math.RoundingMode.HALF_UP)), "remark", "本期好友累计赚" + fmt(total) + "元"));
    }
}
