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
        String setSession, message;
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
        on(this::signExpand, "v1/sign/daily-sign-in/check-expand");
        on(c -> m("popType", c.u.signedToday() ? "" : "sign", "jumpType", "2", "extendData", m("title", "每日签到", "isFinishedFirstSignIn", flag(!c.u.signDays.isEmpty()),
                "label", "今日可领", "rewardMoney", fmt(signReward(c.u, 0)), "markWords", "签到后才能做任务", "btnText", "立即签到", "status", flag(c.u.signedToday()))),
                "v1/sign/daily-sign-in/popup");
        on(this::homePopup, "v1/index/index/popup");
        on(c -> m("isFinishedFirstSignIn", flag(!c.u.signDays.isEmpty())), "v1/sign/daily-sign-in/check-force");
        on(this::startTomorrowSign, "v1/sign/daily-sign-in/start-tomorrow-sign-in");
        on(this::checkForce, "v1/task/index/check-force");
        // task lists
        on(c -> m("taskList", cpaList(c.u, "cpa")), "v1/task/index/cpa-list");
        on(c -> { List<Object> l = cpaList(c.u, "cpa"); l.addAll(cpaList(c.u, "dpa")); return m("taskList", l); }, "v1/task/index/easy-list");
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
        on(c -> step(c, "download", 2), "v1/task/cpa/download", "v1/task/remain/download");
        on(c -> step(c, "install", 3), "v1/task/cpa/install", "v1/task/remain/install");
        on(c -> step(c, "open", 4), "v1/task/cpa/open", "v1/task/remain/open");
        on(this::trySubmit, "v1/task/trial/submit");
        on(this::keepSubmit, "v1/task/remain/submit");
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
        on(this::dpaDetail, "v1/task/third-task/details");
        on(c -> dpaStep(c, "download", 13), "v1/task/third-task/download");
        on(c -> dpaStep(c, "download-finish", 2), "v1/task/third-task/download-finish");
        on(c -> dpaStep(c, "install", 3), "v1/task/third-task/install");
        on(c -> dpaStep(c, "open", 4), "v1/task/third-task/open");
        on(this::dpaSubmit, "v1/task/third-task/submit");
        // cpl
        on(this::cplDetail, "v1/task/cpl/detail");
        on(c -> start(c, "cpl", task("provideId", c.p("provideId"))), "v1/task/cpl/start");
        on(c -> step(c, "download", 2), "v1/task/cpl/download");
        on(c -> step(c, "install", 3), "v1/task/cpl/install");
        on(c -> step(c, "open", 4), "v1/task/cpl/open");
        on(c -> rules(c.u, task("taskId", c.p("taskId"))), "v1/task/cpl/get-reward-rule");
        on(this::cplReceive, "v1/task/cpl/receive-one");
        on(this::cplSync, "v1/task/cpl/bind-sync-mobile");
        // games
        on(this::gameHall, "api/v1/game/hall");
        on(this::gameDetail, "api/v1/game/details");
        on(this::receiveGold, "api/v1/game/receive");
        on(c -> { game(c.p("gameId")); st.addGameScore(c.u.id, c.p("gameId"), LocalDate.now(), c.i("score", 0)); return m("score", c.p("score")); }, "api/v1/game/score");
        on(c -> m("gameId", c.p("gameId"), "received", flag(gameReceivedToday(c.u, c.p("gameId")))), "api/v1/game/record");
        on(c -> webGames(c.u, false), "v1/task/index/web-cpl-list");
        on(c -> webGames(c.u, true), "v1/task/index/web-cpl-play-record");
        on(c -> { TaskRecord r = new TaskRecord(st.newRecordId(), c.u.id, c.p("itemId"), "web"); st.records.add(r); return m("playRecordId", "" + r.recordId); }, "v1/index/index/open-web-cpl");
        on(c -> end(c, "2", "close"), "v1/index/index/close-web-cpl");
        // lottery tickets
        on(this::useTicket, "v1/activity/carve-up/use-lottery-ticket");
        on(this::couponLottery, "v1/coupon/coupon/lottery");
        on(this::ticketList, "v1/activity/carve-up/lottery-ticket-list");
        on(this::carveUp, "v1/activity/carve-up/main");
        on(this::carveUpPop, "v1/activity/carve-up/popup");
        on(this::lotteryReceive, "v1/activity/carve-up/receive-lottery");
        on(this::carveReceive, "v1/activity/carve-up/receive");
        on(this::couponReward, "v1/coupon/coupon/reward");
        on(this::couponList, "v1/coupon/coupon/index");
        // invite
        on(this::inviteHome, "v1/invite/index/main");
        on(this::rewardInvite, "v1/invite/index/receive-reg-reward");
        on(this::applyDaren, "api/v1/invite/apply");
        on(this::challenge, "v1/invite/index/activity");
        // the rest: pages whose beans all have defaults; answered from the user where a field exists
        // (home)
        on(c -> m("menu", seed.get("homeMenus"), "ongoing", homeOngoing(c.u)), "v1/main/index/hall");
        on(c -> m("ongoing", homeOngoing(c.u), "userRanks", m("today", rank(0), "yesterday", rank(1), "beforeYes", rank(2))), "v1/main/index/rank");
        on(this::rankEntrance, "v1/index/index/rank");
        // (sign-in and welfare pages)
        on(c -> { c.u.claims.add("pop:" + c.p("popType") + ":" + LocalDate.now()); String k = popKey(c.u, c.p("popType")); if (k != null) c.u.claims.add(k);
            return m("popType", c.p("popType")); }, "v1/index/index/pop-close");
        on(this::thirdReceive, "v1/task/third/receive-one");
        on(this::signPop, "v1/sign/sign/popup");
        on(this::redPacket, "v1/sign/redpacket/index");
        on(this::redPacketReward, "v1/sign/redpacket/reward");
        on(this::interactMain, "v1/activity/interact/main");
        on(this::vipHome, "v1/vip/vip/index");
        on(this::vipReceive, "v1/vip/vip/receive");
        on(this::cplHall, "v1/third/third/hall");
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

    String bucket() { return seedStr("uploadBucket"); }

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

    /** The user finished the task, or submitted it for review ("1"): it is not started again. */
    private boolean done(User u, String taskId) {
        for (TaskRecord r : st.records) if (r.userId == u.id && r.taskId.equals(taskId) && (r.status.equals("2") || r.status.equals("1"))) return true;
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
        return m("userId", "" + c.u.id);
    }

    private Object userHome(C c) {
        User u = c.u;
        long days = java.time.temporal.ChronoUnit.DAYS.between(u.registered, LocalDate.now()) + 1;
        return m("userInfo", m("userId", "" + u.id, "inviterId", u.inviterId == null ? "" : "" + u.inviterId, "nickname", u.nickname,
                        "headimgUrl", u.headimgUrl, "role", u.role, "vipName", "", "registerDays", "" + days),
                "userWallet", m("balance", fmt(u.balance), "income", fmt(u.income(false)), "todayIncome", fmt(u.income(true))),
                "bannerList", seed.get("banners"), "menus", seed.get("userMenus"), "spreadRemark", "邀请好友一起赚",
                "isShowBindInvite", flag(u.inviterId == null), "canUsedCardCount", "" + u.lotteryTickets,
                "chapingAdvert", adSlot("4"), "isAdvert", adSlot("6"));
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

    /** Binding and verifying answer an empty object: the MVVM screens (parseState) skip a success that has no data. */
    private Object bindByCode(C c) { checkCode(c); setMobile(c.u, c.p("mobile")); c.u.mobileVerified = true; return m(); }

    /** One-key binding: the operator token stands for the phone number it was issued for. */
    private Object bindOneKey(C c) {
        if (c.p("token").isEmpty()) throw new Fail(1023, "一键绑定失败");
        String digits = BackendServer.md5(c.p("token")).replaceAll("\\D", "") + "0000000000";
        setMobile(c.u, "13" + digits.substring(0, 9));
        return m();
    }

    private Object verifyPhone(C c) {
        if (!c.p("mobile").equals(c.u.mobile)) throw new Fail(1024, "请输入已绑定的手机号");
        checkCode(c);
        c.u.mobileVerified = true;
        return m();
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

    /** Once the real name is checked, the claim it held up (source, see checkClaimer) is paid; its answer is the successData. */
    @SuppressWarnings("unchecked")
    private Object checkEncash(C c) {
        boolean ok = !c.u.realName.isEmpty();
        Map<String, Object> paid = ok && c.p("source").equals("invite") ? (Map<String, Object>) rewardInvite(c) : null;
        return m("title", ok ? "审核通过" : "审核未通过", "buttonName", ok ? "知道了" : "联系客服", "nickname", c.u.nickname,
                "headimgUrl", c.u.headimgUrl, "source", c.p("source"), "recordId", c.p("recordId"),
                "receivePopType", ok ? "2" : "8", "failMsg", ok ? "" : "请先完成实名认证",
                "rewardNum", paid == null ? "" : paid.get("rewardMoney"), "successData", paid == null ? "" : json(paid));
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
        List<Object> notices = new ArrayList<>();
        List<User> all = st.users();
        all.sort((a, b) -> b.income(true).compareTo(a.income(true)));
        for (User x : all) {
            for (State.Entry e : x.wallet)
                if (e.money.signum() > 0 && notices.size() < 10)
                    notices.add(m("userId", x.id, "nickname", x.nickname, "headimgUrl", x.headimgUrl, "money", fmt(e.money), "remark", e.title, "sourceName", e.title));
        }
        int going = 0;
        for (TaskRecord r : st.records) if (r.userId == u.id && r.going() && !r.kind.equals("web")) going++;
        return m("inviteCode", u.inviteCode, "inviteData", m("inviteDetail", "邀请好友得奖励", "inviteUrl", seedStr("inviteUrl") + u.inviteCode),
                "noticeList", notices, "rankList", m("today", rank(0), "yesterday", rank(1), "beforeYesterday", rank(2)),
                "serviceData", seed.get("service"), "tabBar", tabs, "todayIncome", fmt(u.income(true)), "underWayTaskCount", "" + going,
                "userWalletMoney", fmt(u.balance), "menus", hallMenus(), "hallType", hallType(),
                "isFinishedFirstSignIn", u.signDays.isEmpty() ? 0 : 1, "bannerList", seed.get("banners"),
                "carveUpActivityData", m("receiveLotteryNum", u.lotteryTickets, "carveUpMoney", seedStr("carveUpMoney"), "isNewUser", flag(u.newUser),
                        "taskLimit", 3, "baseTask", "" + Math.min(3, finished(u))),
                "redPacketList", homeRedPackets(u), "wechat", homeWechat(u),
                "webCplTaskList", webGames(u, false));
    }

    private Object hotPatch(C c) {
        JsonObject hp = seed.getAsJsonObject("hotPatch");
        // the patch the operator offers (State.offerPatch), else the seed's; one the app already has is not offered again
        String[] p = st.hotPatch != null ? st.hotPatch : new String[]{s(hp, "patchVersion"), s(hp, "isForce"), s(hp, "content")};
        boolean has = !p[0].isEmpty() && !p[0].equals(c.p("patch_id"));
        return m("isHotStart", flag(has), "isForce", has ? p[1] : "0", "content", has ? p[2] : "",
                "patchVersion", has ? p[0] : c.p("patch_id"), "url", has ? s(hp, "url") : "");
    }

    private Object checkVersion(C c) {
        JsonObject v = seed.getAsJsonObject("version");
        int current = c.i("appVersionCode", 0);
        boolean force = current < v.get("minVersionCode").getAsInt() || s(v, "isForcedUpdate").equals("1");
        return m("versionDesc", s(v, "versionDesc"), "apkUrl", s(v, "apkUrl"), "isForcedUpdate", force ? 1 : 0,
                "latestVersionStr", s(v, "latestVersionStr"), "latestVersionCode", s(v, "latestVersionCode"));
    }

    // ---------------------------------------------------------------- home
    /**
     * The home pop-up: first what is new until it is closed ("5" a task the operator refused, "3" the reward of a task the operator
     * passed, "4" a VIP level reached, "6" the operator's picture), then "1" the sign reminder while today is not signed, then
     * "2" the offer of tomorrow's reminder until it is set.
     */
    private Object homePopup(C c) {
        User u = c.u;
        for (TaskRecord r : st.records)
            if (r.userId == u.id && r.submitted.containsKey("review") && !u.claims.contains("pop:" + r.recordId)) {
                JsonObject t = task("taskId", r.taskId);
                boolean refused = r.status.equals("5");
                return m("popType", refused ? "5" : "3", "isForce", "0", "jumpType", refused ? "21" : "-7", "extendData", m("title", s(t, "appName") + (refused ? "审核未通过" : "审核通过"),
                        "refuseReason", r.submitted.get("review"), "subtitle", "任务奖励" + s(t, "taskPrice") + "元已到账", "rewardMoney", s(t, "taskPrice"),
                        "recordId", "" + r.recordId, "taskId", r.taskId, "btnText", refused ? "查看任务" : "继续赚钱"));
            }
        String vip = popKey(u, "4");
        if (vip != null && !u.claims.contains(vip)) {
            JsonObject l = seedList("vipLevels").get(u.vipLevel + 1);
            return m("popType", "4", "isForce", "0", "jumpType", "-1", "extendData", m("title", "恭喜达到" + s(l, "levelName"), "subtitle", "签到后可领取升级礼包",
                    "gifts", l.get("gifts"), "profits", l.get("profits"), "btnText", "去领取"));
        }
        String pic = popKey(u, "6");
        if (pic != null && !u.claims.contains(pic))
            return m("popType", "6", "isForce", "0", "jumpType", st.picture[1], "icon", st.picture[0], "link", st.picture[2], "extendData", m());
        if (!u.signedToday())
            return m("popType", "1", "isForce", "0", "jumpType", "2", "extendData", m("title", "每日签到", "isFinishedFirstSignIn", flag(!u.signDays.isEmpty()),
                    "label", "今日可领", "rewardMoney", fmt(signReward(u, 0)), "markWords", "已连续签到" + u.signStreak() + "天", "btnText", "立即签到", "status", "0"));
        if (!u.remindTomorrow)
            return m("popType", "2", "isForce", "0", "jumpType", "2", "extendData", m("title", "明日签到提醒", "label", "明天签到可领",
                    "rewardMoney", fmt(signReward(u, 1)), "baseRewardMoney", fmt(signReward(u, 0)), "markWords", "开启提醒，明天不错过", "btnText", "开启提醒", "status", "1"));
        return m("popType", "");
    }

    /** What closing home pop-up [type] marks as seen: the first reviewed record, the VIP level, the picture; null when none is up. */
    private String popKey(User u, String type) {
        if (type.equals("3") || type.equals("5"))
            for (TaskRecord r : st.records)
                if (r.userId == u.id && r.submitted.containsKey("review") && r.status.equals(type.equals("5") ? "5" : "2") && !u.claims.contains("pop:" + r.recordId))
                    return "pop:" + r.recordId;
        List<JsonObject> levels = seedList("vipLevels");
        if (type.equals("4") && u.vipLevel + 1 < levels.size() && doneTasks(u, false) >= levels.get(u.vipLevel + 1).get("needNum").getAsInt())
            return "pop:vip" + (u.vipLevel + 1);
        return type.equals("6") && st.picture != null ? "pop:pic:" + st.picture[0] : null;
    }

    private List<Object> homeOngoing(User u) {
        List<Object> out = new ArrayList<>();
        for (TaskRecord r : st.records)
            if (r.userId == u.id && r.going() && !r.kind.equals("web")) {
                JsonObject t = task("taskId", r.taskId);
                out.add(m("recordId", "" + r.recordId, "taskId", r.taskId, "title", s(t, "appName"), "icon", s(t, "appIcon"), "buttonName", "继续",
                        "jumpType", s(t, "jumpType"), "money", "+" + s(t, "taskPrice") + "元"));
            }
        return out;
    }

    /** Red packets on the home tab: one per task the user has not finished yet. */
    private Object homeRedPackets(User u) {
        List<Object> list = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject t : seedList("tasks"))
            if (!done(u, s(t, "taskId")) && list.size() < 4) {
                total = total.add(money(s(t, "taskPrice")));
                list.add(m("title", s(t, "appName"), "label", "+" + s(t, "taskPrice") + "元", "icon", s(t, "appIcon"), "rewardMoney", s(t, "taskPrice"),
                        "jumpType", s(t, "jumpType"), "extendData", m("taskId", s(t, "taskId"), "rewardType", "1")));
            }
        return m("list", list, "totalMoney", fmt(total));
    }

    /** WeChat red packets: today's (or, once signed, tomorrow's) sign reward and the invite reward. */
    private Object homeWechat(User u) {
        BigDecimal sign = signReward(u, u.signedToday() ? 1 : 0), invite = money(seedStr("inviterReward"));
        return m("title", "微信红包", "subtitle", "领取后可提现到微信", "totalMoney", fmt(sign.add(invite)), "wechat", Arrays.asList(
                m("title", "签到红包", "reward", fmt(sign), "wechatType", "1", "jumpType", "2", "button", u.signedToday() ? "明日再领" : "去领取"),
                m("title", "邀请红包", "reward", fmt(invite), "wechatType", "3", "jumpType", "-2", "button", "去邀请")));
    }

    /** The ranking of the day daysAgo back: users by that day's income with the tasks they finished that day, and for earlier days the seed's rows. */
    private List<Object> rank(int daysAgo) {
        LocalDate day = LocalDate.now().minusDays(daysAgo);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (User x : st.users()) {
            BigDecimal earned = BigDecimal.ZERO;
            for (State.Entry e : x.wallet) if (e.money.signum() > 0 && !"encash".equals(e.source) && e.date.equals(day)) earned = earned.add(e.money);
            List<Object> tasks = new ArrayList<>();
            for (TaskRecord r : st.records)
                if (r.userId == x.id && r.status.equals("2") && !r.kind.equals("web")
                        && java.time.Instant.ofEpochMilli(r.startTime).atZone(java.time.ZoneId.systemDefault()).toLocalDate().equals(day))
                    tasks.add(rankTask(task("taskId", r.taskId)));
            if (earned.signum() > 0)
                rows.add(m("userId", "" + x.id, "nickname", x.nickname, "headimgUrl", x.headimgUrl, "todayMoney", fmt(earned), "totalMoney", fmt(x.income(false)), "tasks", tasks));
        }
        if (daysAgo > 0) for (JsonElement e : seed.getAsJsonArray("pastRanks").get(daysAgo - 1).getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            BigDecimal earned = BigDecimal.ZERO;
            List<Object> tasks = new ArrayList<>();
            for (JsonElement id : o.getAsJsonArray("tasks")) {
                JsonObject t = task("taskId", id.getAsString());
                earned = earned.add(money(s(t, "taskPrice")));
                tasks.add(rankTask(t));
            }
            rows.add(m("userId", s(o, "userId"), "nickname", s(o, "nickname"), "headimgUrl", s(o, "headimgUrl"), "todayMoney", fmt(earned),
                    "totalMoney", s(o, "totalMoney"), "tasks", tasks));
        }
        rows.sort((a, b) -> money((String) b.get("todayMoney")).compareTo(money((String) a.get("todayMoney"))));
        return new ArrayList<>(rows.subList(0, Math.min(10, rows.size())));
    }

    private Map<String, Object> rankTask(JsonObject t) {
        return m("taskId", s(t, "taskId"), "name", s(t, "appName"), "icon", s(t, "appIcon"), "money", s(t, "taskPrice"), "jumpType", s(t, "jumpType"));
    }

    /** The ranking activity's float icon for a screen (activityType 1 invite, 2 game, 3 earn, 4 home) where the seed runs one. */
    private Object rankEntrance(C c) {
        for (JsonObject a : seedList("rankActivities"))
            if (s(a, "activityType").equals(c.p("activityType")))
                return m("isShow", "1", "icon", s(a, "icon"), "iconText", s(a, "iconText"),
                        "url", s(a, "url") + "?activityType=" + c.p("activityType") + "&gameId=" + c.p("gameId") + "&userId=" + c.u.id);
        return m("isShow", "0", "icon", "", "iconText", "", "url", "");
    }

    // ---------------------------------------------------------------- ads
    /** The ad of [type] for the user: one user's views of a type go round the platforms that serve it, in seed order. */
    private JsonObject ad(String type, User u) {
        List<JsonObject> of = new ArrayList<>();
        int served = 0;
        for (JsonObject a : seedList("ads")) if (s(a, "adType").equals(type)) {
            of.add(a);
            if (u != null) served += st.adServes.getOrDefault(u.id + ":" + s(a, "adId"), 0);
        }
        return of.isEmpty() ? seedList("ads").get(0) : of.get(served % of.size());
    }

    /** An ad slot of a page (interstitial 4, banner 5, feed 6): shown where the seed has an ad of the type. */
    private Map<String, Object> adSlot(String type) {
        boolean has = false;
        for (JsonObject a : seedList("ads")) has |= s(a, "adType").equals(type);
        return m("isAdvert", flag(has), "adType", type, "location", "0");
    }

    private Object getAd(C c) {
        String type = c.params.containsKey("adType") ? c.p("adType") : c.p("type");
        if (type.isEmpty()) type = "8"; // the interaction ad page's 换一个 asks for another one with no type
        JsonObject a = ad(type, c.u).deepCopy();
        int limit = a.get("limit").getAsInt(), used = 0;
        for (Map<String, String> r : st.adRecords)
            if (c.u != null && r.get("userId").equals("" + c.u.id) && r.get("adId").equals(s(a, "adId")) && r.get("actionType").equals("4")
                    && r.get("date").equals(LocalDate.now().toString())) used++;
        if (limit > 0 && used >= limit) throw new Fail(1401, "今日广告次数已用完");
        if (c.u != null) st.adServes.merge(c.u.id + ":" + s(a, "adId"), 1, Integer::sum);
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
        String name = "";
        for (JsonObject a : seedList("ads")) if (s(a, "adId").equals(c.p("adId"))) { reward = money(s(a, "rewardMoney")); name = s(a, "adName") + "奖励"; }
        if (c.u == null || !c.p("actionType").equals("4") || reward.signum() == 0) return m();
        // one reward per video the server handed out: a second reward report for the same view is refused
        int paid = 0;
        for (Map<String, String> r : st.adRecords)
            if (r.get("userId").equals("" + c.u.id) && r.get("adId").equals(c.p("adId")) && "1".equals(r.get("credited"))) paid++;
        if (paid >= st.adServes.getOrDefault(c.u.id + ":" + c.p("adId"), 0)) throw new Fail(1402, "该视频的奖励已发放");
        rec.put("credited", "1");
        c.u.credit("看视频奖励", "advert", reward);
        return m("title", name, "subTitle", "+" + fmt(reward) + "元", "rewardMoney", fmt(reward), "rewardWay", "1", "btnText", "知道了", "label", name,
                "baseRewardMoney", fmt(reward), "markWords", "今日已看" + videosToday(c.u, c.p("location"), c.p("sourceId")) + "个视频");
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
                "encashMethodList", seed.get("encashMethods"), "encashDesc", "提现1-3个工作日到账", "sdkType", "-7", "jumpType", "-7");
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
        return m("walletList", list, "isAdvert", adSlot("5"));
    }

    private Object encashList(C c) {
        List<State.Withdrawal> mine = new ArrayList<>();
        for (State.Withdrawal w : st.withdrawals) if (w.userId == c.u.id) mine.add(0, w);
        List<Object> list = new ArrayList<>();
        for (State.Withdrawal w : page(c, mine)) {
            String name = w.method.equals("2") ? "支付宝提现" : "微信提现";
            list.add(m("money", fmt(w.money), "encashMoney", fmt(w.money), "submitTime", time(w.time), "createdTime", time(w.time), "status", w.status,
                    "statusName", w.status.equals("0") ? "审核中" : w.status.equals("1") ? "已到账" : "失败", "typeName", name, "showMark", name));
        }
        return m("walletList", list, "isAdvert", adSlot("5"));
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
        // btnData.status: "1" sign now, "2" signed today (SignFragment: "0" would send to a task first)
        return m("title", "已连续签到" + u.signStreak() + "天", "subTitle", signed ? "明天可领" + fmt(signReward(u, 1)) + "元" : "今天可领" + fmt(signReward(u, 0)) + "元",
                "signInStatus", signed ? "4" : "0", "signTaskCount", "" + u.signDays.size(), "signSubtitle", "累计签到天数",
                "btnData", m("btnText", signed ? "已签到" : "立即签到", "rewardMoney", fmt(signReward(u, signed ? 1 : 0)), "label", signed ? "明日可领" : "今日可领",
                        "baseRewardMoney", r.get(0).getAsString(), "status", signed ? "2" : "1", "jumpType", "2"),
                "progress", progress, "dailyTaskList", seed.get("dailyTasks"), "rule", seedStr("signRule"), "ruleStatus", "1",
                "cpAdvert", m("isAdvert", flag(!interactDone(u, AD_SIGN)), "adType", "8", "location", AD_SIGN));
    }

    private Object signIn(C c) {
        User u = c.u;
        if (u.signedToday()) throw new Fail(1201, "今日已签到");
        BigDecimal reward = signReward(u, 0);
        boolean first = u.signDays.isEmpty();
        u.signDays.add(LocalDate.now());
        u.credit("签到奖励", "sign", reward);
        return m("title", "签到成功", "rewardMoney", fmt(reward), "isFinishedFirstSignIn", "1", "status", "1", "btnText", "知道了", "label", "元", "markWords", "已存入余额",
                "receivePopType", first ? "first" : "", "nickname", u.nickname, "subTitle", "已连续签到" + u.signStreak() + "天");
    }

    /** Tomorrow's sign-in reminder is set; the coupons the user can still use come with it. */
    private Object startTomorrowSign(C c) {
        c.u.remindTomorrow = true;
        List<Object> cards = new ArrayList<>();
        for (State.Coupon k : c.u.coupons)
            if (!done(c.u, k.taskId) && System.currentTimeMillis() <= k.useTime)
                cards.add(m("title", k.title, "subTitle", "完成任务额外得" + k.reward + "元", "rewardMoney", k.reward, "expireTime", time(k.useTime).substring(0, 10)));
        return m("title", "已开启明日签到提醒", "rewardMoney", fmt(signReward(c.u, 1)), "btnText", "知道了",
                "hasCanUseCard", flag(!cards.isEmpty()), "canUseCardNum", "" + cards.size(), "canUseCardList", cards);
    }

    private Object checkForce(C c) {
        TaskRecord web = c.p("clickType").equals("1") ? webReward(c.u) : null;
        if (web != null)
            return m("hasForce", "1", "forceType", "3", "extendData", m("title", "游戏奖励待领取", "subTitle", webGame(web.taskId).get("gameName").getAsString(),
                    "rewardMoney", s(webGame(web.taskId), "rewardMoney"), "markWords", "试玩奖励", "btnText", "立即领取"));
        for (TaskRecord r : st.records)
            if (r.userId == c.u.id && r.going() && !r.kind.equals("web") && !r.kind.equals("keep")) {
                JsonObject t = task("taskId", r.taskId);
                return m("hasForce", "1", "forceType", "1", "extendData", m("title", "你有进行中的任务", "taskId", r.taskId, "taskRecordId", "" + r.recordId,
                        "itemType", s(t, "itemType"), "jumpType", s(t, "jumpType"), "packageName", s(t, "packageName"), "btnText", "继续任务",
                        "rewardMoney", s(t, "taskPrice"), "markWords", s(t, "appName")));
            }
        // before another task: a carve-up chance (an unused ticket) is used first, then today's sign-in is done
        if (c.u.lotteryTickets > 0) return m("hasForce", "1", "forceType", "5", "extendData", m("title", "你有" + c.u.lotteryTickets + "次瓜分机会"));
        if (!c.u.signedToday()) return m("hasForce", "1", "forceType", "2", "extendData", m("title", "请先完成今日签到"));
        return m("hasForce", "0", "forceType", "0");
    }

    static final String AD_SIGN = "1"; // AdPosition.SIGN
    static final String AD_RED_BAG = "2"; // AdPosition.RED_BAG

    private static LocalDate day(long ms) { return java.time.Instant.ofEpochMilli(ms).atZone(java.time.ZoneId.systemDefault()).toLocalDate(); }

    /** Tasks the user finished, web games included: all, or those started today. */
    private int doneTasks(User u, boolean today) {
        int n = 0;
        for (TaskRecord r : st.records) if (r.userId == u.id && r.status.equals("2") && (!today || day(r.startTime).equals(LocalDate.now()))) n++;
        return n;
    }

    /** Reward videos the user finished today at location (and sourceId, when given). */
    private int videosToday(User u, String location, String sourceId) {
        int n = 0;
        if (u != null) for (Map<String, String> r : st.adRecords)
            if (r.get("userId").equals("" + u.id) && r.get("actionType").equals("4") && r.get("date").equals(LocalDate.now().toString())
                    && r.get("location").equals(location) && (sourceId.isEmpty() || sourceId.equals(r.get("sourceId")))) n++;
        return n;
    }

    /** After today's sign-in, a reward video expands it (jumpType 13): offered until a video was watched since. */
    private Object signExpand(C c) {
        boolean offer = c.u.signedToday() && videosToday(c.u, "", "") == 0;
        BigDecimal base = signReward(c.u, 0);
        return m("title", offer ? "签到奖励膨胀" : "", "label", "膨胀红包", "baseRewardMoney", fmt(base), "rewardMoney", fmt(base.add(money(ad("1", c.u).get("rewardMoney").getAsString()))),
                "markWords", "看视频膨胀今日签到奖励", "btnText", "看视频膨胀", "jumpType", "13");
    }

    /** The old sign pop-up (SignPopInfo): this week's sign-ins. */
    private Object signPop(C c) {
        User u = c.u;
        List<Object> records = new ArrayList<>();
        JsonArray r = seed.getAsJsonArray("signRewards");
        LocalDate first = LocalDate.now().minusDays(u.signedToday() ? u.signStreak() - 1 : u.signStreak());
        for (int i = 0; i < r.size(); i++)
            records.add(m("day", "" + (i + 1), "rewardMoney", r.get(i).getAsString(), "status", flag(u.signDays.contains(first.plusDays(i)))));
        return m("title", "每日签到", "buttonName", u.signedToday() ? "已签到" : "立即签到", "jumpType", "2", "records", records, "totalDays", r.size(),
                "signDays", u.signStreak(), "todayMoney", fmt(u.income(true)), "tag", "连签奖励", "remark", seedStr("signRule"), "signRemark", seedStr("signRule"),
                "type", 1);
    }

    /** The keep task of a finished trial was done today. */
    private boolean keptToday(User u, String taskId) {
        for (TaskRecord x : st.records)
            if (x.userId == u.id && x.kind.equals("remain") && x.taskId.equals(taskId) && x.status.equals("2") && day(x.startTime).equals(LocalDate.now())) return true;
        return false;
    }

    /** Today's extra red packet: open when the keep tasks and the reward videos of the day are done. */
    private Map<String, Object> redPacketState(User u) {
        JsonObject rp = seed.getAsJsonObject("redPacket");
        String recordId = LocalDate.now().toString();
        int need = rp.get("videoNeed").getAsInt(), watched = Math.min(need, videosToday(u, AD_RED_BAG, recordId));
        List<Object> keep = new ArrayList<>();
        int kept = 0;
        for (JsonObject t : tasksOf("cpa")) {
            if (!done(u, s(t, "taskId"))) continue;
            TaskRecord going = st.going(u.id, s(t, "taskId"), "remain");
            boolean today = keptToday(u, s(t, "taskId"));
            if (today) kept++;
            keep.add(m("taskId", s(t, "taskId"), "itemId", s(t, "provideId"), "appId", s(t, "appId"), "taskTitle", s(t, "appName"), "appIcon", s(t, "appIcon"),
                    "packageName", s(t, "packageName"), "downloadUrl", s(t, "downloadUrl"), "downloadType", "1", "itemType", s(t, "itemType"), "taskType", s(t, "taskType"),
                    "needDuration", t.get("needDuration").getAsLong(), "status", today ? "2" : going != null ? "1" : "0",
                    "recordId", going == null ? "" : "" + going.recordId, "subStatus", going == null ? 0 : going.subStatus));
        }
        boolean ready = watched >= need && kept >= Math.min(1, keep.size()), got = u.claims.contains("redpacket:" + recordId);
        return m("recordId", recordId, "status", got ? 2 : ready ? 1 : 0, "title", "额外红包<font color='#FF4D4D'>" + s(rp, "money") + "</font>元",
                "subtitle", "完成下面的任务即可领取", "buttonName", got ? "今日已领取" : ready ? "领取红包" : "完成任务领红包",
                "remainTask", m("title", "打开已试玩的应用", "need", Math.min(1, keep.size()), "finish", kept, "list", keep),
                "video", m("title", "观看视频" + need + "次", "subtitle", "已观看" + watched + "/" + need, "finish", watched, "need", need),
                "aliTask", m("title", "支付宝浏览任务", "subtitle", "打开浏览15秒并关注或入会", "jumpType", "81", "link", s(rp, "aliLink")));
    }

    private Object redPacket(C c) { return redPacketState(c.u); }

    private Object redPacketReward(C c) {
        Map<String, Object> rp = redPacketState(c.u);
        if (!c.p("recordId").equals(rp.get("recordId"))) throw new Fail(1801, "红包已过期");
        if (rp.get("status").equals(2)) throw new Fail(1802, "今日红包已领取");
        if (rp.get("status").equals(0)) throw new Fail(1803, "请先完成任务");
        c.u.claims.add("redpacket:" + rp.get("recordId"));
        BigDecimal money = money(s(seed.getAsJsonObject("redPacket"), "money"));
        c.u.credit("额外红包", "redpacket", money);
        return m("title", "恭喜获得额外红包", "subtitle", "已存入余额", "money", fmt(money), "rewardMoney", fmt(money), "buttonName", "继续赚钱", "jumpType", "-7");
    }

    /** An interaction ad is done for the day once the user was rewarded for it baseCount times at location. */
    private boolean interactDone(User u, String location) {
        return videosToday(u, location, "") >= seed.getAsJsonObject("interact").get("baseCount").getAsInt();
    }

    private Object interactMain(C c) {
        int base = seed.getAsJsonObject("interact").get("baseCount").getAsInt(), viewed = Math.min(base, videosToday(c.u, c.p("location"), ""));
        boolean finished = viewed >= base;
        return m("title", "浏览页面领奖励", "subtitle", "浏览活动页面即可获得奖励", "buttonName", "换一个", "remark", "每日" + base + "次",
                "desc", "今日已完成" + viewed + "/" + base, "label", finished ? "已完成" : "", "toast", "今日互动奖励已领取", "scheme", "",
                "adData", m("baseCount", base, "viewCount", viewed, "isFinished", finished ? 1 : 0, "location", c.p("location"), "sourceId", c.p("sourceId")));
    }

    private JsonObject webGame(String itemId) {
        for (JsonObject g : seedList("webGames")) if (s(g, "itemId").equals(itemId)) return g;
        throw new Fail(1510, "游戏不存在");
    }

    /** A finished web game play whose reward is not received yet, or null. */
    private TaskRecord webReward(User u) {
        for (TaskRecord r : st.records)
            if (r.userId == u.id && r.kind.equals("web") && r.status.equals("2") && !u.claims.contains("web:" + r.recordId)) return r;
        return null;
    }

    private Object thirdReceive(C c) {
        TaskRecord r = webReward(c.u);
        if (r == null) return m("receiveStatus", "0", "title", "领取失败", "failMsg", "暂无可领取的游戏奖励", "btnText", "联系客服");
        JsonObject g = webGame(r.taskId);
        c.u.claims.add("web:" + r.recordId);
        c.u.credit(s(g, "gameName") + "试玩奖励", "web", money(s(g, "rewardMoney")));
        return m("receiveStatus", "1", "isSignInTask", "0", "title", s(g, "gameName"), "rewardMoney", s(g, "rewardMoney"), "markWords", "已存入余额",
                "receiveLotteryNum", c.u.lotteryTickets, "btnText", "继续赚钱", "jumpType", "-7", "recordId", "" + r.recordId);
    }

    /** The offer walls with what the user earned from each. */
    private Object cplHall(C c) {
        List<Object> out = new ArrayList<>();
        for (JsonObject w : seedList("cplHall")) {
            BigDecimal sum = BigDecimal.ZERO;
            List<Object> records = new ArrayList<>();
            for (State.Entry e : c.u.wallet)
                if (e.source.equals("third:" + s(w, "type"))) { sum = sum.add(e.money); records.add(m("adName", e.title, "money", fmt(e.money), "jumpType", s(w, "type"))); }
            List<Object> hot = new ArrayList<>();
            for (JsonObject t : tasksOf("cpl"))
                hot.add(m("gameId", s(t, "taskId"), "gameName", s(t, "appName"), "gameIcon", s(t, "appIcon"), "jumpType", s(t, "jumpType"),
                        "totalMoney", s(t, "taskPrice"), "gameNum", "" + takers(s(t, "taskId"))));
            out.add(m("type", s(w, "type"), "typeName", s(w, "typeName"), "icon", s(w, "icon"), "remark", s(w, "remark"), "money", fmt(sum), "records", records, "hot", hot));
        }
        return out;
    }

    /** VIP levels (seed vipLevels): a level is reached by finished tasks and received once, after the day's sign-in. */
    private Object vipHome(C c) {
        User u = c.u;
        List<JsonObject> levels = seedList("vipLevels");
        JsonObject cur = levels.get(Math.min(u.vipLevel, levels.size() - 1)), next = u.vipLevel + 1 < levels.size() ? levels.get(u.vipLevel + 1) : null;
        int done = doneTasks(u, false);
        List<Object> profits = new ArrayList<>(), records = new ArrayList<>();
        for (JsonObject l : levels)
            profits.add(m("vipLevel", s(l, "level"), "vipId", s(l, "level"), "status", flag(Integer.parseInt(s(l, "level")) <= u.vipLevel),
                    "profits", l.get("profits"), "gifts", l.get("gifts")));
        for (User x : st.users())
            if (x.vipLevel > 0) records.add(m("nickname", x.nickname, "headimgUrl", x.headimgUrl, "vipLevel", x.vipLevel, "remark", "升级为" + s(levels.get(x.vipLevel), "levelName")));
        boolean can = next != null && done >= next.get("needNum").getAsInt();
        return m("currentLevel", m("level", s(cur, "level"), "levelName", s(cur, "levelName")),
                "nextLevel", next == null ? m() : m("level", s(next, "level"), "levelName", s(next, "levelName"), "needNum", next.get("needNum").getAsInt(),
                        "taskNum", Math.min(done, next.get("needNum").getAsInt()), "upgradeDes", "完成" + next.get("needNum").getAsInt() + "个任务升级为" + s(next, "levelName")),
                "profits", profits, "userVipRecords", records, "signStatus", flag(u.signedToday()),
                "buttonName", !u.signedToday() ? "先去签到" : can ? "领取升级礼包" : "去做任务", "upgradeDes", can ? "可领取" + s(next, "levelName") + "升级礼包" : "",
                "popup", m("title", "会员规则", "content", seedStr("vipRule")), "rule", seedStr("vipRule"));
    }

    private Object vipReceive(C c) {
        User u = c.u;
        List<JsonObject> levels = seedList("vipLevels");
        if (!u.signedToday()) throw new Fail(1901, "请先完成今日签到");
        if (u.vipLevel + 1 >= levels.size()) throw new Fail(1902, "已是最高等级");
        JsonObject next = levels.get(u.vipLevel + 1);
        int done = doneTasks(u, false), need = next.get("needNum").getAsInt();
        if (done < need) throw new Fail(704, "升级还需完成" + (need - done) + "个任务");
        u.vipLevel++;
        u.credit(s(next, "levelName") + "升级礼包", "vip:" + u.vipLevel, money(s(next, "rewardMoney")));
        JsonObject after = u.vipLevel + 1 < levels.size() ? levels.get(u.vipLevel + 1) : null;
        return m("title", "恭喜升级为" + s(next, "levelName"), "subtitle", "获得升级礼包" + s(next, "rewardMoney") + "元", "gifts", next.get("gifts"),
                "buttonName", "继续做任务", "jumpType", "-7", "nextLevel", after == null ? m() : m("level", after.get("level").getAsInt(), "levelName", s(after, "levelName"),
                        "needNum", after.get("needNum").getAsInt(), "taskNum", Math.min(done, after.get("needNum").getAsInt()), "gifts", after.get("gifts"),
                        "status", flag(done >= after.get("needNum").getAsInt()), "title", "下一等级：" + s(after, "levelName"), "subtitle", "完成" + after.get("needNum").getAsInt() + "个任务可升级"));
    }

    // ---------------------------------------------------------------- task lists
    /** The earn hall's style: the operator's choice (State.setHallType), else the seed's. */
    private int hallType() { return st.hallType != null ? st.hallType : seed.get("hallType").getAsInt(); }

    /** The hall's tabs: hall type 2 has its own menus (ongoing, app, quick, game hall). */
    private JsonElement hallMenus() { return seed.get(hallType() == 2 ? "menus2" : "menus"); }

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
                "jumpType", s(t, "jumpType"), "taskPrice", s(t, "taskPrice"), "taskReceiveUserCount", "" + takers(s(t, "taskId")), "onday", "1", "stage", s(t, "stage"),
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
                        "title", s(t, "appName"), "itemType", s(t, "itemType"), "appIcon", s(t, "appIcon"), "jumpType", s(t, "jumpType"), "buttonName", "继续",
                        "itemRewardData", itemRewards(t), "rankRules", rankRules(t)));
            }
        return m("ongoing", list, "bannerList", seed.get("banners"));
    }

    /** A CPL game's stages for its ongoing row (none for other tasks). */
    private List<Object> rankRules(JsonObject t) {
        List<Object> out = new ArrayList<>();
        for (String kind : new String[]{"rules", "rechargeRules"})
            if (t.has(kind)) for (JsonElement e : t.getAsJsonArray(kind))
                out.add(m("itemId", s(t, "provideId"), "showText", s(e.getAsJsonObject(), "name"), "totalRewardMoney", s(e.getAsJsonObject(), "rewardMoney")));
        return out;
    }

    /** A task's rewards by kind for its ongoing row: a CPL game's stage and recharge rewards, else the task's price. */
    private List<Object> itemRewards(JsonObject t) {
        List<Object> out = new ArrayList<>();
        for (String[] k : new String[][]{{"rules", "试玩奖励"}, {"rechargeRules", "充值奖励"}}) {
            if (!t.has(k[0])) continue;
            BigDecimal sum = BigDecimal.ZERO;
            for (JsonElement e : t.getAsJsonArray(k[0])) sum = sum.add(money(s(e.getAsJsonObject(), "rewardMoney")));
            out.add(m("icon", s(t, "appIcon"), "rewardMoney", fmt(sum), "cateTitle", k[1]));
        }
        if (out.isEmpty()) out.add(m("icon", s(t, "appIcon"), "rewardMoney", s(t, "taskPrice"), "cateTitle", "任务奖励"));
        return out;
    }

    private Object history(C c) {
        List<TaskRecord> mine = new ArrayList<>();
        for (TaskRecord r : st.records) if (r.userId == c.u.id && !r.kind.equals("web") && historyType(r.kind).equals(c.p("type"))) mine.add(0, r);
        List<Object> list = new ArrayList<>();
        for (TaskRecord r : page(c, mine)) {
            JsonObject t = task("taskId", r.taskId);
            list.add(m("appIcon", s(t, "appIcon"), "recordId", "" + r.recordId, "taskId", r.taskId, "packageName", s(t, "packageName"),
                    "jumpType", s(t, "jumpType"), "taskPrice", s(t, "taskPrice"), "title", s(t, "appName"), "status", r.status,
                    "subStatus", "" + r.subStatus, "subStatusName", statusName(r), "rewardMoney", r.status.equals("2") ? s(t, "taskPrice") : "0.00",
                    "itemType", s(t, "itemType"), "onday", "" + onday(r), "subtitle", s(t, "summary")));
        }
        return m("taskRecords", list);
    }

    /** The day of a record in its task's run: 1 on the day the user first took the task, 2 the day after (a keep task) ... */
    private int onday(TaskRecord r) {
        long first = r.startTime;
        for (TaskRecord x : st.records) if (x.userId == r.userId && x.taskId.equals(r.taskId)) first = Math.min(first, x.startTime);
        return (int) java.time.temporal.ChronoUnit.DAYS.between(day(first), day(r.startTime)) + 1;
    }

    /** The tab of "my tasks" a record is listed on: "1" games, "2" apps, "3" other tasks. */
    private static String historyType(String kind) {
        return kind.equals("cpl") ? "1" : kind.equals("cpa") || kind.equals("remain") ? "2" : "3";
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

    /**
     * A task for the distribution dialog: type "1" any kind, "2" apps, "3" games; a task under way comes first, else the one after
     * the last handed out for that type (换个任务 / 换一换 bring another); finished, given-up and already-installed ("我已下载过该应用")
     * tasks are left out. A new user's answers carry the rookie red packets (redPacketData) while they last.
     */
    private Object distribute(C c) {
        List<JsonObject> open = new ArrayList<>();
        JsonObject t = null;
        TaskRecord r = null;
        for (JsonObject x : seedList("tasks")) {
            String kind = s(x, "kind");
            if (c.p("type").equals("3") != kind.equals("cpl") && !c.p("type").equals("1")) continue;
            TaskRecord going = st.going(c.u.id, s(x, "taskId"), kind);
            if (r == null && going != null) { t = x; r = going; }
            if (going == null && (done(c.u, s(x, "taskId")) || gaveUp(c.u, s(x, "taskId")) || c.u.claims.contains("repeat:" + s(x, "packageName")))) continue;
            open.add(x);
        }
        if (open.isEmpty()) throw new Fail(720, "暂无可分发任务");
        if (r == null) {
            int last = -1;
            for (int i = 0; i < open.size(); i++) if (s(open.get(i), "taskId").equals(c.u.handedOut.get(c.p("type")))) last = i;
            t = open.get((last + 1) % open.size());
        }
        c.u.handedOut.put(c.p("type"), s(t, "taskId"));
        if (c.u.newUser && c.u.rookieUntil == 0) c.u.rookieUntil = System.currentTimeMillis() + 24 * 3600 * 1000L;
        return m("isSign", c.p("isSign"), "isSignInTask", "0", "redPacketData", rookiePackets(c.u), "task", m("provideId", s(t, "provideId"),
                "recordId", r == null ? "" : "" + r.recordId, "packageName", s(t, "packageName"), "appId", s(t, "appId"), "itemType", s(t, "itemType"),
                "status", r == null ? 0 : 1, "subStatus", r == null ? 0 : r.subStatus, "taskPrice", s(t, "taskPrice"), "totalMoney", s(t, "taskPrice"),
                "taskId", s(t, "taskId"), "jumpType", s(t, "jumpType"), "taskTitle", s(t, "appName"), "icon", s(t, "appIcon"),
                "buttonName", r == null ? "开始任务" : "继续任务", "type", c.p("type"), "remark", "已有" + takers(s(t, "taskId")) + "人参与"));
    }

    /** A new user's rookie red packets, one per app task (opened once the task is done), for 24 hours from the first distribution; else none. */
    private Map<String, Object> rookiePackets(User u) {
        List<Object> list = new ArrayList<>();
        boolean current = false;
        for (JsonObject x : tasksOf("cpa")) {
            boolean opened = done(u, s(x, "taskId"));
            list.add(m("title", s(x, "taskPrice") + "元", "rewardMoney", s(x, "taskPrice"), "status", flag(opened), "statusText", opened ? "已拆" : "待拆",
                    "isCurrent", flag(!opened && !current), "type", "1", "rewardWay", "1"));
            current |= !opened;
        }
        long left = (u.rookieUntil - System.currentTimeMillis()) / 1000;
        if (!current || left <= 0) return m();
        return m("title", "新人红包", "subTitle", "完成任务拆红包", "canClose", "1", "expireTime", left, "list", list);
    }

    private boolean gaveUp(User u, String taskId) {
        for (TaskRecord r : st.records) if (r.userId == u.id && r.taskId.equals(taskId) && r.status.equals("3")) return true;
        return false;
    }

    // ---------------------------------------------------------------- cpa / remain / dpa / cpl steps
    private Object start(C c, String kind, JsonObject t) {
        // a keep task ("remain") is a finished trial opened again, once a day
        if (kind.equals("remain") ? keptToday(c.u, s(t, "taskId")) : done(c.u, s(t, "taskId"))) throw new Fail(100003, "该任务已完成，试玩其他游戏吧");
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
        c.u.claims.add("repeat:" + c.p("packageName"));
        return null;
    }

    /** A task's time limit in seconds, from the start of its record (an hour where the seed gives none). */
    private static long limit(JsonObject t) { return t.has("limitTime") ? t.get("limitTime").getAsLong() : 3600; }

    private Object trySubmit(C c) {
        TaskRecord r = own(c, true);
        if (r.going() && System.currentTimeMillis() - r.startTime >= limit(task("taskId", r.taskId)) * 1000) {
            r.steps.add("timeout");
            r.status = "4";
            throw new Fail(113000, "任务已超时");
        }
        if (r.subStatus < 4) throw new Fail(1303, "请先打开应用试玩");
        r.submitted.put("steps", c.p("steps"));
        r.submitted.put("playedSeconds", "" + (System.currentTimeMillis() - r.openTime) / 1000);
        return finish(c, r, "submit");
    }

    /** A keep task is done once its app was opened again; it pays nothing itself (the extra red packet counts it). */
    private Object keepSubmit(C c) {
        TaskRecord r = own(c, true);
        if (r.subStatus < 4) throw new Fail(1303, "请先打开应用试玩");
        r.steps.add("submit");
        r.status = "2";
        return m();
    }

    private Object shotSubmit(C c) {
        TaskRecord r = own(c, true);
        if (r.status.equals("1")) throw new Fail(1306, "任务审核中，请耐心等待");
        if (c.p("steps").isEmpty() || c.p("steps").equals("[]")) throw new Fail(1305, "请上传截图");
        r.steps.add("shot");
        r.submitted.put("steps", c.p("steps"));
        r.status = "1";
        r.subStatus = 5;
        // what an operator's passing review (State.reviewTask) pays
        JsonObject t = task("taskId", r.taskId);
        r.submitted.put("reward", s(t, "taskPrice"));
        r.submitted.put("rewardTitle", s(t, "appName") + "任务奖励");
        return m("isCheck", "1", "remark", "提交成功，等待审核", "taskId", r.taskId, "recordId", "" + r.recordId, "checkTimeText", "24小时内审核",
                "subTitle", "【" + s(t, "appName") + "】审核通过后奖励" + s(t, "taskPrice") + "元", "buttonName", "继续赚钱", "jumpType", "-7");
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
        if (right.isEmpty() || !right.equals(chosen))
            return m("submitType", "1", "submitResultData", m("submitResultStatus", "0", "title", "回答错误", "markWords", "请在应用内找到正确答案后再作答",
                    "btnText", "重新作答", "jumpType", "0"));
        r.submitted.put("question:" + c.p("questionId"), c.p("optionId"));
        int answered = 0;
        for (String k : r.submitted.keySet()) if (k.startsWith("question:")) answered++;
        if (answered < t.getAsJsonArray("questions").size())
            return m("submitType", "1", "submitResultData", m("submitResultStatus", "1", "title", "回答正确", "jumpType", "0"));
        return m("submitType", "2", "receiveData", finish(c, r, "question"));
    }

    private Object detail(C c, String kind, JsonObject t) {
        // "taskId" is a task's id (a list row) or the user's record id (my tasks)
        JsonObject byId = null;
        for (JsonObject x : tasksOf(kind)) if (s(x, "taskId").equals(c.p("taskId"))) byId = x;
        TaskRecord r = c.p("taskId").isEmpty() || byId != null ? null : st.record(c.u.id, c.p("taskId"));
        if (t == null && r != null) t = task("taskId", r.taskId);
        if (t == null) t = byId != null ? byId : task("taskId", c.p("taskId"));
        if (r == null) r = st.going(c.u.id, s(t, "taskId"), kind);
        for (TaskRecord x : st.records) if (r == null && x.userId == c.u.id && x.taskId.equals(s(t, "taskId")) && x.status.equals("1")) r = x;
        long limit = limit(t);
        boolean played = r != null && r.subStatus >= 4 && System.currentTimeMillis() - r.openTime >= t.get("needDuration").getAsLong() * 1000;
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
                "buttonName", sub == 0 ? "开始任务" : sub < 4 ? "继续任务" : "提交任务", "isShowStep", t.has("isShowStep") ? s(t, "isShowStep") : "0", "isCanReceive", flag(r != null && (r.status.equals("1") || played)),
                "doCpaCount", finished(c.u), "stepShow", m2steps(r),
                "task", m("taskId", s(t, "taskId"), "provideId", s(t, "provideId"), "appId", s(t, "appId"), "recordId", r == null ? "" : "" + r.recordId,
                        "subStatus", sub, "status", r == null ? "" : r.status, "statusName", r == null ? "" : statusName(r), "taskPrice", s(t, "taskPrice"),
                        "totalMoney", s(t, "taskPrice"), "taskTitle", s(t, "appName"), "taskType", s(t, "taskType"), "itemType", s(t, "itemType"),
                        "itemId", s(t, "provideId"), "downloadUrl", s(t, "downloadUrl"), "onday", "1", "isForce", t.has("isForce") ? s(t, "isForce") : "0",
                        "downloadType", s(t, "downloadType"), "isAutoDown", s(t, "isAutoDown"), "openType", s(t, "openType"), "remark", s(t, "summary"),
                        "appMarket", t.has("appMarket") ? t.get("appMarket") : m(),
                        "needDuration", t.get("needDuration").getAsLong(), "openTime", r == null ? 0 : r.openTime / 1000,
                        "limitTime", limit, "countdown", r == null ? limit : Math.max(0, limit - (System.currentTimeMillis() - r.startTime) / 1000)));
    }

    private List<Object> m2steps(TaskRecord r) {
        List<Object> out = new ArrayList<>();
        // the detail's three steps, "2" once reached: taken, played (opened), submitted (a record in review shows so)
        boolean[] reached = {r != null, r != null && r.subStatus >= 4, r != null && (r.status.equals("1") || r.status.equals("2"))};
        String[] names = {"领取任务", "完成任务", r != null && r.status.equals("1") ? "审核中" : "领奖励"};
        for (int i = 0; i < names.length; i++) out.add(m("title", names[i], "status", reached[i] ? "2" : "0"));
        return out;
    }

    private Object cplDetail(C c) {
        JsonObject t = task("taskId", c.p("taskId"));
        TaskRecord r = st.going(c.u.id, s(t, "taskId"), "cpl");
        BigDecimal got = BigDecimal.ZERO;
        for (TaskRecord x : st.records)
            if (x.userId == c.u.id && x.taskId.equals(s(t, "taskId"))) for (String id : x.receivedRules) got = got.add(money(s(rule(t, id), "rewardMoney")));
        String sync = r == null ? "" : r.submitted.getOrDefault("syncMobile", "");
        List<Object> shown = new ArrayList<>();
        if (!sync.isEmpty()) {
            shown.add(m("desc", "游戏账号", "gameUserId", mask(sync), "value", mask(sync)));
            shown.add(m("desc", "游戏昵称", "gameNickname", "玩家" + sync.substring(7), "value", "玩家" + sync.substring(7)));
        }
        JsonObject recharge = t.getAsJsonArray("rechargeRules").get(0).getAsJsonObject();
        // the task runs for its days from the user's start; the first recharge is a limited-time activity for its hours
        long days = t.get("days").getAsLong() - (r == null ? 0 : java.time.temporal.ChronoUnit.DAYS.between(day(r.startTime), LocalDate.now()));
        long limitEnd = r == null ? 0 : r.startTime + recharge.get("limitHours").getAsLong() * 3600 * 1000;
        boolean limited = r != null && System.currentTimeMillis() < limitEnd && !r.receivedRules.contains(s(recharge, "id"));
        boolean taken = false;
        for (TaskRecord x : st.records) taken |= x.userId == c.u.id && x.taskId.equals(s(t, "taskId"));
        // a synced account of which the game reported nothing yet: the sync failed
        boolean syncFailed = !sync.isEmpty() && !r.submitted.containsKey("level") && !r.submitted.containsKey("recharge");
        return m("pageTitle", s(t, "appName"), "totalRewardMoney", s(t, "taskPrice"), "totalReceiveMoney", fmt(got), "installTaskCount", finished(c.u),
                "itemInfo", m("itemType", s(t, "itemType"), "appName", s(t, "appName"), "icon", s(t, "appIcon"), "downloadMethod", s(t, "downloadMethod"),
                        "downloadUrl", s(t, "downloadUrl"), "stage", s(t, "stage"), "itemTitle", s(t, "summary"), "surplusDays", "" + days, "endDateText", days + "天后结束",
                        "itemLabel", java.util.Collections.singletonList(m("name", s(t, "label"))),
                        "attr", m("itemId", s(t, "provideId"), "desc", s(t, "summary"), "strategy", s(t, "strategy")),
                        "app", m("packageName", s(t, "packageName"), "appName", s(t, "appName"), "appIcon", s(t, "appIcon"), "appDes", s(t, "summary"),
                                "introduce", s(t, "strategy"), "packageSize", s(t, "packageSize"))),
                "toast", m("status", flag(syncFailed), "msg", syncFailed ? "未查询到游戏数据，请先进入游戏" : ""),
                "tryPlayData", m("preTryPlayData", m("status", flag(!done(c.u, s(t, "taskId"))), "type", flag(!taken && s(t, "newUserOnly").equals("1")),
                        "title", s(t, "appName")),
                        "deviceInfo", c.u.device.getOrDefault("imei", ""), "isShowSyncData", flag(!sync.isEmpty()),
                        "syncData", m("isGameNewUser", sync.isEmpty() ? "" : "1", "syncShowData", shown)),
                "alert", m("status", flag(r != null && r.subStatus >= 4 && sync.isEmpty())),
                "limitActivity", m("title", limited ? "限时" + s(recharge, "name") : "", "ruleId", s(recharge, "id"), "endTime", limitEnd,
                        "surTime", Math.max(0, (limitEnd - System.currentTimeMillis()) / 1000), "ruleText", s(recharge, "name"), "userVal", "" + progress(r, "recharge"),
                        "conditionVal", s(recharge, "recharge"), "unit", "元", "rewardText", s(recharge, "rewardMoney") + "元", "receiveText", "已充值" + progress(r, "recharge") + "元"),
                "task", m("taskId", s(t, "taskId"), "taskPrice", s(t, "taskPrice"), "taskStatus", done(c.u, s(t, "taskId")) ? "2" : "1", "taskType", s(t, "taskType")),
                "taskRecord", m("provideId", s(t, "provideId"), "taskRecordId", r == null ? "" : "" + r.recordId, "taskRecordStatus", r == null ? "" : r.status,
                        "taskRecordSubStatus", r == null ? 0 : r.subStatus));
    }

    /** A stage of a CPL task: a level to reach ("rules") or money to recharge in the game ("rechargeRules"). */
    private JsonObject rule(JsonObject t, String ruleId) {
        for (String kind : new String[]{"rules", "rechargeRules"})
            for (JsonElement e : t.getAsJsonArray(kind)) if (s(e.getAsJsonObject(), "id").equals(ruleId)) return e.getAsJsonObject();
        throw new Fail(1310, "奖励不存在");
    }

    /** How far the player got in the game (level, recharge), as the game reported it (State.reportGame). */
    private static int progress(TaskRecord r, String key) {
        try { return r == null ? 0 : Integer.parseInt(r.submitted.getOrDefault(key, "0")); } catch (NumberFormatException e) { return 0; }
    }

    /** The reward tabs: receiveStatus "1" claimed, "0" reached and claimable, "-1" not reached. */
    private Object rules(User u, JsonObject t) {
        TaskRecord r = st.going(u.id, s(t, "taskId"), "cpl");
        List<Object> tabs = new ArrayList<>();
        String[][] kinds = {{"rules", "1", "试玩奖励", "level", "级"}, {"rechargeRules", "2", "充值奖励", "recharge", "元"}};
        for (String[] k : kinds) {
            int now = progress(r, k[3]), i = 0;
            String next = "";
            List<Object> list = new ArrayList<>();
            for (JsonElement e : t.getAsJsonArray(k[0])) {
                JsonObject o = e.getAsJsonObject();
                boolean reached = r != null && now >= o.get(k[3]).getAsInt();
                if (!reached && next.isEmpty()) next = s(o, k[3]);
                int receivers = 0;
                for (TaskRecord x : st.records) if (x.taskId.equals(s(t, "taskId")) && x.receivedRules.contains(s(o, "id"))) receivers++;
                // a doubled stage ("isDouble") pays twice once the player recharged: until then its claim offers the first recharge
                BigDecimal price = money(s(o, "rewardMoney"));
                list.add(m("id", s(o, "id"), "index", "" + ++i, "showText", s(o, "name"), "desc", s(o, "name"), "userPrice", s(o, "rewardMoney"),
                        "taskId", s(t, "taskId"), "taskRecordId", r == null ? "" : "" + r.recordId, "rewardType", k[1], "rewardWay", "1",
                        "startVal", s(o, k[3]), "conditionText", s(o, k[3]), "receiveUserCount", "" + receivers,
                        "isDouble", s(o, "isDouble"), "rechargeStatus", flag(progress(r, "recharge") > 0),
                        "receivePop", m("title", "首充翻倍", "subtitle", "在游戏内首次充值后领取，本档奖励翻倍", "curRewardMoney", fmt(price),
                                "afterRewardMoney", fmt(price.add(price)), "rechargeButton", "去充值", "buttonText", "直接领取"),
                        "receiveStatus", r != null && r.receivedRules.contains(s(o, "id")) ? "1" : reached ? "0" : "-1"));
            }
            tabs.add(m("id", k[1], "name", k[2], "rewardType", k[1], "rewardRule", list, "current", "" + now, "currentText", "" + now,
                    "currentCondition", next, "currentConditionText", next, "unit", k[4], "desc", s(t, "summary"), "totalRewardMoney", s(t, "taskPrice")));
        }
        return tabs;
    }

    private Object cplReceive(C c) {
        TaskRecord r = own(c, true);
        JsonObject t = task("taskId", r.taskId), rule = rule(t, c.p("ruleId"));
        if (c.u.mobile.isEmpty())
            throw new Fail(702, "{\"title\":\"绑定手机号\",\"subTitle\":\"确保安全领奖，请先绑定手机号\",\"buttonName\":\"提交绑定\","
                    + "\"markWords\":\"获取验证码\",\"footMark\":\"验证码已发送\",\"mobileType\":\"0\"}");
        if (r.receivedRules.contains(c.p("ruleId"))) throw new Fail(1312, "奖励已领取");
        String key = rule.has("level") ? "level" : "recharge";
        if (progress(r, key) < rule.get(key).getAsInt()) throw new Fail(1311, "尚未达到领奖条件");
        BigDecimal money = money(s(rule, "rewardMoney")).multiply(BigDecimal.valueOf(s(rule, "isDouble").equals("1") && progress(r, "recharge") > 0 ? 2 : 1));
        boolean signTask = !c.u.signedToday();
        r.receivedRules.add(c.p("ruleId"));
        r.steps.add("receive:" + c.p("ruleId"));
        c.u.credit(s(t, "appName") + "阶段奖励", "cpl", money);
        List<Object> next = new ArrayList<>();
        for (String kind : new String[]{"rules", "rechargeRules"})
            for (JsonElement e : t.getAsJsonArray(kind))
                if (!r.receivedRules.contains(s(e.getAsJsonObject(), "id")))
                    next.add(m("id", s(e.getAsJsonObject(), "id"), "name", s(e.getAsJsonObject(), "name"), "showText", s(e.getAsJsonObject(), "name"),
                            "userPrice", s(e.getAsJsonObject(), "rewardMoney")));
        if (next.isEmpty()) r.status = "2";
        // a reward before today's sign-in counts as the day's sign-in task; a new user's reward shows the rookie packets
        Map<String, Object> packets = rookiePackets(c.u);
        return m("isCheck", "0", "receivePopType", "0", "isSignInTask", flag(signTask), "isRedPacket", flag(!packets.isEmpty()), "redPacketData", packets,
                "signInTaskData", m("title", "签到任务已完成", "subTitle", "去签到领取今日签到奖励", "btnText", "知道了", "rewardMoney", fmt(signReward(c.u, 0)), "jumpType", "2"),
                "itemTitle", s(rule, "name") + "奖励已到账",
                "rewardMoney", fmt(money), "currentReward", java.util.Collections.singletonList(m("rewardMoney", fmt(money), "rewardWayText", "现金奖励",
                        "rewardMoneyText", fmt(money) + "元", "type", "1", "text", s(rule, "name"))),
                "nextRewardTitle", "还有" + next.size() + "档奖励可领", "btnText", "继续赚钱", "nextReward", next);
    }

    /** Old-user sync: the phone the player registered the game with ties the game account to the user's going CPL record. */
    private Object cplSync(C c) {
        if (!c.p("syncMobile").matches("1\\d{10}")) throw new Fail(1020, "手机号格式错误");
        TaskRecord r = null;
        for (TaskRecord x : st.records) if (x.userId == c.u.id && x.kind.equals("cpl") && x.going()) r = x;
        if (r == null) throw new Fail(1301, "任务记录不存在");
        r.steps.add("sync:" + c.p("syncMobile"));
        r.submitted.put("syncMobile", c.p("syncMobile"));
        return null;
    }

    /** The DPA detail is the shared task detail with the download type the app's start reads. */
    @SuppressWarnings("unchecked")
    private Object dpaDetail(C c) {
        Map<String, Object> d = (Map<String, Object>) detail(c, "dpa", c.p("packageName").isEmpty() ? null : task("packageName", c.p("packageName")));
        Map<String, Object> task = (Map<String, Object>) d.get("task");
        task.put("downloadType", s(task("taskId", (String) task.get("taskId")), "downloadType"));
        return d;
    }

    /** DPA steps move the record in the app's order: 1 started, 13 downloading, 2 downloaded, 3 installed, 4 opened. */
    private Object dpaStep(C c, String name, int subStatus) {
        TaskRecord r = own(c, true);
        List<Integer> order = Arrays.asList(0, 1, 13, 2, 3, 4);
        r.steps.add(name);
        if (order.indexOf(subStatus) > order.indexOf(r.subStatus)) r.subStatus = subStatus;
        if (name.equals("open")) r.openTime = System.currentTimeMillis();
        return m("taskRecordId", "" + r.recordId);
    }

    /** A DPA trial counts once the app was opened and played for the task's time; 112011 sends the user back to the app. */
    private Object dpaSubmit(C c) {
        TaskRecord r = own(c, true);
        if (r.subStatus != 4) throw new Fail(1303, "请先打开应用试玩");
        if (System.currentTimeMillis() - r.openTime < task("taskId", r.taskId).get("needDuration").getAsLong() * 1000)
            throw new Fail(112011, "试玩时间不足，请继续试玩");
        return trySubmit(c);
    }

    // ---------------------------------------------------------------- games
    private JsonObject game(String id) {
        for (JsonObject g : seedList("games")) if (s(g, "gameId").equals(id)) return g;
        throw new Fail(1500, "游戏不存在");
    }

    /** Hall tabs (type): 0 all, 1 ranked games (activityType 2), 2 reward games (activityType 1), 3 the games the user played. */
    private Object gameHall(C c) {
        List<JsonObject> all = seedList("games"), games = new ArrayList<>();
        int type = c.i("type", 0);
        for (JsonObject g : all)
            if (type == 0 || type == 1 && s(g, "activityType").equals("2") || type == 2 && s(g, "activityType").equals("1")
                    || type == 3 && bestScore(c.u, s(g, "gameId")) != null) games.add(g);
        List<Object> recommends = new ArrayList<>(all.subList(0, Math.min(3, all.size())));
        return m("recommends", recommends, "games", m("page", c.p("page"), "size", c.p("size"), "total", "" + games.size(), "list", page(c, games)));
    }

    /** The day's ranking of a game: rows by score, best first. */
    private List<Map<String, Object>> ranking(String gameId, LocalDate day) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<String, Integer> e : st.gameScores.entrySet()) {
            String[] k = e.getKey().split(":");
            User x = st.users.get(Integer.parseInt(k[0]));
            if (x != null && k[1].equals(gameId) && k[2].equals(day.toString()))
                rows.add(m("userId", "" + x.id, "nickname", x.nickname, "headimgUrl", x.headimgUrl, "score", "" + e.getValue()));
        }
        rows.sort((a, b) -> Integer.parseInt((String) b.get("score")) - Integer.parseInt((String) a.get("score")));
        for (int i = 0; i < rows.size(); i++) rows.get(i).put("rank", "" + (i + 1));
        return rows;
    }

    private static Map<String, Object> row(List<Map<String, Object>> rows, User u) {
        for (Map<String, Object> r : rows) if (r.get("userId").equals("" + u.id)) return r;
        return m("rank", "0", "score", "0");
    }

    private Integer bestScore(User u, String gameId) {
        Integer best = null;
        for (Map.Entry<String, Integer> e : st.gameScores.entrySet())
            if (e.getKey().startsWith(u.id + ":" + gameId + ":")) best = best == null ? e.getValue() : Math.max(best, e.getValue());
        return best;
    }

    private JsonObject gameRule(JsonObject g, String ruleId) {
        for (JsonElement e : g.getAsJsonArray("rules")) if (s(e.getAsJsonObject(), "ruleId").equals(ruleId)) return e.getAsJsonObject();
        throw new Fail(1503, "奖励不存在");
    }

    /** The rule of a ranked game that covers rank, or null. */
    private JsonObject rankRule(JsonObject g, int rank) {
        for (JsonElement e : g.getAsJsonArray("rules")) {
            JsonObject r = e.getAsJsonObject();
            if (rank > 0 && rank >= Integer.parseInt(s(r, "startRank")) && rank <= Integer.parseInt(s(r, "endRank"))) return r;
        }
        return null;
    }

    /** Both detail pages: today's and yesterday's ranking with yesterday's unclaimed prize (ranked), rules with what was received (reward). */
    private Object gameDetail(C c) {
        User u = c.u;
        JsonObject g = game(c.p("gameId"));
        LocalDate today = LocalDate.now(), yday = today.minusDays(1);
        List<Map<String, Object>> now = ranking(s(g, "gameId"), today), before = ranking(s(g, "gameId"), yday);
        Map<String, Object> mine = row(now, u), mineBefore = row(before, u);
        List<Object> rules = new ArrayList<>(), thirds = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO, received = BigDecimal.ZERO;
        for (JsonElement e : g.getAsJsonArray("rules")) {
            JsonObject r = e.getAsJsonObject().deepCopy();
            boolean got = u.claims.contains("game:" + s(g, "gameId") + ":" + s(r, "ruleId"));
            r.addProperty("isReceive", got ? 1 : 0);
            total = total.add(money(s(r, "rewardMoney")));
            if (got) received = received.add(money(s(r, "rewardMoney")));
            rules.add(r);
            if (r.has("startRank") && thirds.size() < 3) {
                int i = Integer.parseInt(s(r, "startRank")) - 1;
                thirds.add(m("ruleId", s(r, "ruleId"), "startRank", s(r, "startRank"), "endRank", s(r, "endRank"), "rewardMoney", s(r, "rewardMoney"),
                        "title", s(r, "title"), "rank", s(r, "startRank"), "user", i < now.size() ? now.get(i) : m()));
            }
        }
        int yRank = Integer.parseInt((String) mineBefore.get("rank"));
        JsonObject prize = s(g, "activityType").equals("2") ? rankRule(g, yRank) : null;
        Object wait = prize == null || u.claims.contains("game:" + s(g, "gameId") + ":" + yday) ? m()
                : m("waitRewardId", "" + yday.toEpochDay(), "ruleId", s(prize, "ruleId"), "startDate", yday.toString(), "bonusMoney", s(prize, "rewardMoney"),
                "rank", "" + yRank, "score", mineBefore.get("score"), "type", "1");
        Integer best = bestScore(u, s(g, "gameId"));
        return m("gameId", s(g, "gameId"), "gameName", s(g, "gameName"), "icon", s(g, "icon"), "openUrl", s(g, "openUrl"), "nickname", u.nickname,
                "headimgUrl", u.headimgUrl, "remark", s(g, "remark"), "rules", rules, "thirds", thirds, "today", now, "yesterday", before,
                "currentScore", s(g, "activityType").equals("1") ? (best == null ? 0 : best) : Integer.parseInt((String) mine.get("score")),
                "currentRank", Integer.parseInt((String) mine.get("rank")), "yesScore", Integer.parseInt((String) mineBefore.get("score")), "yesRank", yRank,
                "waitRewards", wait, "totalMoney", total.doubleValue(), "receiveMoney", received.doubleValue(),
                "totalFee", s(g, "totalFee"), "isReceive", flag(gameReceivedToday(u, c.p("gameId"))));
    }

    private boolean gameReceivedToday(User u, String gameId) {
        for (State.Entry e : u.wallet) if (e.source.equals("game:" + gameId) && e.date.equals(LocalDate.now())) return true;
        return false;
    }

    /** A ranked game pays a finished day's prize (waitRewardId = that day), a reward game a rule whose score was reached; each once. */
    private Object receiveGold(C c) {
        JsonObject g = game(c.p("gameId")), rule = gameRule(g, c.p("ruleId"));
        String key;
        if (s(g, "activityType").equals("2")) {
            LocalDate day = LocalDate.ofEpochDay(c.i("waitRewardId", 0));
            if (!day.isBefore(LocalDate.now())) throw new Fail(1504, "榜单尚未结束");
            JsonObject won = rankRule(g, Integer.parseInt((String) row(ranking(s(g, "gameId"), day), c.u).get("rank")));
            if (won == null || !s(won, "ruleId").equals(s(rule, "ruleId"))) throw new Fail(1505, "未获得该名次奖励");
            key = "game:" + s(g, "gameId") + ":" + day;
        } else {
            Integer best = bestScore(c.u, s(g, "gameId"));
            if (best == null || best < Integer.parseInt(s(rule, "reachScore"))) throw new Fail(1502, "请先达到" + s(rule, "reachScore") + "分");
            key = "game:" + s(g, "gameId") + ":" + s(rule, "ruleId");
        }
        if (!c.u.claims.add(key)) throw new Fail(1501, "奖励已领取");
        c.u.credit(s(g, "gameName") + "游戏奖励", "game:" + s(g, "gameId"), money(s(rule, "rewardMoney")));
        return m("rewardMoney", s(rule, "rewardMoney"));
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
        if (use(c.u, "") == null) throw new Fail(1601, "没有可用的抽奖券");
        JsonArray prizes = seed.getAsJsonArray("lotteryPrizes");
        BigDecimal prize = money(prizes.get((int) (st.adRecords.size() + c.u.wallet.size()) % prizes.size()).getAsString());
        c.u.credit("抽奖奖励", "lottery", prize);
        return m("title", "恭喜抽中", "rewardMoney", fmt(prize), "btnText", "知道了", "markWords", "剩余" + c.u.lotteryTickets + "张抽奖券", "jumpType", "");
    }

    private Object ticketList(C c) {
        List<Object> out = new ArrayList<>();
        for (State.Ticket t : tickets(c.u)) out.add(0, ticketRow(c.u, t));
        return out;
    }

    private Map<String, Object> ticketRow(User u, State.Ticket t) {
        String when = time(t.time);
        return m("lotteryId", "" + t.id, "userId", "" + u.id, "status", flag(t.used), "statusText", t.used ? "已使用" : "未使用",
                "createTime", when, "createDate", when.substring(0, 10), "createHour", when.substring(11, 16));
    }

    /** The user's tickets: as many unused ones as lotteryTickets counts (tickets given elsewhere join the current stage). */
    private List<State.Ticket> tickets(User u) {
        int unused = 0;
        for (State.Ticket t : u.tickets) if (!t.used) unused++;
        for (; unused < u.lotteryTickets; unused++) u.tickets.add(new State.Ticket(st.newTicketId(), st.carveUpStage));
        for (State.Ticket t : u.tickets) if (unused > u.lotteryTickets && !t.used) { t.used = true; unused--; }
        return u.tickets;
    }

    /** Uses the unused ticket lotteryId (any, when empty); null when there is none. */
    private State.Ticket use(User u, String lotteryId) {
        for (State.Ticket t : tickets(u))
            if (!t.used && (lotteryId.isEmpty() || lotteryId.equals("" + t.id))) { t.used = true; u.lotteryTickets--; return t; }
        return null;
    }

    /** The carve-up pop-up: the unused tickets and this stage's used ones as packets, the first unused one current (LuckDialogView carves it up with use-lottery-ticket). */
    private Object carveUpPop(C c) {
        List<Object> list = new ArrayList<>();
        boolean current = false;
        for (State.Ticket t : tickets(c.u)) {
            if (t.used && t.stage != st.carveUpStage) continue;
            list.add(m("title", "瓜分机会", "type", "2", "status", flag(t.used), "statusText", t.used ? "已拆" : "待拆",
                    "isCurrent", flag(!t.used && !current), "rewardMoney", "0.00", "rewardWay", "1"));
            current |= !t.used;
        }
        return m("title", "瓜分奖池", "subTitle", "本期已有" + stageTickets(st.carveUpStage, null) + "张奖券", "usedCount", "" + stageTickets(st.carveUpStage, c.u),
                "canClose", "1", "rewardData", m("title", "本期奖池", "rewardMoney", seedStr("carveUpMoney"), "btnText", "去瓜分", "markWords", "完成任务得奖券"),
                "list", current ? list : new ArrayList<>());
    }

    /** Tickets given in a carve-up stage: the user's, or everyone's when u is null. */
    private int stageTickets(int stage, User u) {
        int n = 0;
        for (User x : st.users()) if (u == null || x == u) for (State.Ticket t : tickets(x)) if (t.stage == stage) n++;
        return n;
    }

    private String ticketKey() { return "ticket:" + LocalDate.now() + ":"; }

    /** Tasks finished today that have not been turned into a ticket yet (each carveUpTaskNum of them gives one). */
    private int ticketTasksLeft(User u) {
        int given = 0;
        for (String k : u.claims) if (k.startsWith(ticketKey())) given++;
        return doneTasks(u, true) - given * seed.get("carveUpTaskNum").getAsInt();
    }

    private Object lotteryReceive(C c) {
        int base = seed.get("carveUpTaskNum").getAsInt(), left = ticketTasksLeft(c.u);
        if (left < base) throw new Fail(1602, "再完成" + (base - left) + "个任务可领取奖券");
        int given = 0;
        for (String k : c.u.claims) if (k.startsWith(ticketKey())) given++;
        c.u.claims.add(ticketKey() + (given + 1));
        c.u.lotteryTickets++;
        tickets(c.u);
        return m("receiveLotteryNum", c.u.lotteryTickets);
    }

    private List<Object> todayTasks(User u) {
        List<Object> out = new ArrayList<>();
        for (TaskRecord r : st.records)
            if (r.userId == u.id && r.status.equals("2") && day(r.startTime).equals(LocalDate.now()))
                out.add(m("taskId", r.taskId, "status", "1", "appIcon", r.kind.equals("web") ? s(webGame(r.taskId), "icon") : s(task("taskId", r.taskId), "appIcon")));
        return out;
    }

    /** The coupon lottery page: today's tasks toward a ticket ("0" earn, "1" claim, "2" sign in first) and the tickets, newest first. */
    private Object couponLottery(C c) {
        User u = c.u;
        int base = seed.get("carveUpTaskNum").getAsInt(), left = ticketTasksLeft(u);
        String status = !u.signedToday() ? "2" : left >= base ? "1" : "0";
        List<Object> rows = new ArrayList<>();
        for (State.Ticket t : tickets(u))
            rows.add(0, m("lotteryId", "" + t.id, "title", "第" + t.stage + "期奖券", "type", "1", "typeName", "抽奖券", "status", flag(t.used),
                    "statusName", t.used ? "已抽取" : "点击抽取", "createTime", time(t.time)));
        List<Object> done = todayTasks(u);
        return m("tasks", m("finishNum", Math.max(0, left), "taskNum", base, "status", status, "list", done.subList(Math.max(0, done.size() - Math.max(0, left)), done.size()),
                        "buttonName", status.equals("2") ? "去签到" : status.equals("1") ? "领取奖券" : "去赚钱", "title", "每完成" + base + "个任务得1张奖券", "remark", "奖券可抽取卡券"),
                "records", m("list", page(c, rows), "total", "" + rows.size()));
    }

    /** Draws a ticket: it is used and gives a coupon (seed coupons); a used ticket is refused. */
    private Object couponReward(C c) {
        State.Ticket t = null;
        for (State.Ticket x : tickets(c.u)) if (c.p("lotteryId").equals("" + x.id)) t = x;
        if (t == null) throw new Fail(1605, "奖券不存在");
        if (t.used) throw new Fail(1606, "奖券已使用");
        use(c.u, c.p("lotteryId"));
        List<JsonObject> kinds = seedList("coupons");
        JsonObject k = kinds.get(c.u.coupons.size() % kinds.size());
        c.u.coupons.add(new State.Coupon(s(k, "title"), s(k, "reward"), s(k, "taskId"), s(k, "jumpType")));
        c.r.message = "恭喜获得" + s(k, "title");
        return m("title", s(k, "title"), "reward", s(k, "reward"));
    }

    /** A coupon is used once its task is finished, invalid after its time; tabs (status) 0 valid, 1 used, 2 invalid. */
    private Object couponList(C c) {
        int[] count = new int[3];
        List<Object> list = new ArrayList<>();
        for (State.Coupon k : c.u.coupons) {
            int tab = done(c.u, k.taskId) ? 1 : System.currentTimeMillis() > k.useTime ? 2 : 0;
            count[tab]++;
            if (tab != c.i("status", 0)) continue;
            JsonObject t = task("taskId", k.taskId);
            list.add(0, m("title", k.title, "reward", k.reward, "rewardType", "2", "icon", s(t, "appIcon"), "appName", s(t, "appName"),
                    "subtitle", "完成任务额外得" + k.reward + "元", "status", new String[]{"0", "1", "-1"}[tab], "jumpType", k.jumpType, "taskId", k.taskId,
                    "startTime", "" + k.startTime / 1000, "useTime", time(k.useTime).substring(0, 10)));
        }
        return m("count", m("valid", "" + count[0], "used", "" + count[1], "invalid", "" + count[2]), "list", page(c, list));
    }

    /** The carve-up page: the ended stage's pool shared by its tickets (the user's share claimable once), this stage's tickets and task progress. */
    private Object carveUp(C c) {
        User u = c.u;
        int stage = st.carveUpStage, prev = stage - 1, base = seed.get("carveUpTaskNum").getAsInt(), left = ticketTasksLeft(u);
        List<Object> notices = new ArrayList<>();
        for (User x : st.users())
            if (x.claims.contains("carve:" + prev))
                notices.add(m("userId", x.id, "nickname", x.nickname, "headimgUrl", x.headimgUrl, "rewardMoney", fmt(share(x, prev)), "stage", prev, "lotteryNum", stageTickets(prev, x)));
        List<Object> current = new ArrayList<>();
        for (State.Ticket t : tickets(u)) if (t.stage == stage) current.add(0, ticketRow(u, t));
        boolean owed = stageTickets(prev, u) > 0 && !u.claims.contains("carve:" + prev);
        int players = 0;
        for (User x : st.users()) if (stageTickets(prev, x) > 0) players++;
        // the reward video of the page and the Alipay browse task (the extra red packet's link), each with its daily limit, counted at its location
        JsonObject video = seed.getAsJsonObject("carveUpVideo"), ali = seed.getAsJsonObject("carveUpAli");
        int videos = video.get("dayMax").getAsInt(), browses = ali.get("dayMax").getAsInt();
        return m("prevStageData", prev < 1 ? m() : m("stage", "" + prev, "title", "第" + prev + "期已开奖", "rewardMoney", seedStr("carveUpMoney"),
                        "lotteryNum", "" + stageTickets(prev, null), "noticeList", notices),
                "taskData", m("baseTaskNum", base, "finishedNum", Math.max(0, left), "buttonText", left >= base ? "领取奖券" : "去赚钱", "taskList", todayTasks(u)),
                "currentStageData", m("lotteryNum", "" + current.size(), "lotteryList", current),
                "videoData", m("title", "看视频领奖励", "subtitle", "每看1个视频得" + s(ad("1", u), "rewardMoney") + "元", "dayMaxViewCount", videos, "baseVideoViewCount", videos,
                        "viewCount", videosToday(u, s(video, "location"), ""), "location", s(video, "location"), "sourceId", "" + stage),
                "aliTaskData", m("title", "支付宝浏览任务", "subtitle", "打开浏览15秒并关注或入会", "remark", "需在支付宝中完成", "dayMaxViewCount", browses,
                        "baseVideoViewCount", browses, "viewCount", videosToday(u, s(ali, "location"), ""), "jumpType", "81", "location", s(ali, "location"),
                        "sourceId", "" + stage, "link", s(seed.getAsJsonObject("redPacket"), "aliLink")),
                "alert", owed ? m("title", "第" + prev + "期瓜分结果", "rewardMoney", fmt(share(u, prev)), "carveUserCount", "" + players, "stage", "" + prev, "subTitle", "恭喜瓜分到") : m(),
                "ruleList", java.util.Collections.singletonList(m("title", "活动规则", "content", "每完成" + base + "个任务得1张奖券，每期奖池按奖券数瓜分")));
    }

    /** The user's share of a stage's pool, by tickets. */
    private BigDecimal share(User u, int stage) {
        int all = stageTickets(stage, null);
        return all == 0 ? BigDecimal.ZERO : money(seedStr("carveUpMoney")).multiply(BigDecimal.valueOf(stageTickets(stage, u)))
                .divide(BigDecimal.valueOf(all), 2, java.math.RoundingMode.DOWN);
    }

    private Object carveReceive(C c) {
        int prev = st.carveUpStage - 1;
        if (stageTickets(prev, c.u) == 0) throw new Fail(1603, "上期没有奖券");
        if (!c.u.claims.add("carve:" + prev)) throw new Fail(1604, "瓜分奖励已领取");
        BigDecimal money = share(c.u, prev);
        c.u.credit("瓜分奖励", "carve", money);
        return m("title", "第" + prev + "期瓜分成功", "rewardMoney", fmt(money), "btnText", "继续赚钱", "jumpType", "-7");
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
        boolean canReceive = !unpaid(u).isEmpty(), daren = u.role.equals("1");
        // once a day a "daren" sees the challenge pop-up (popType 2), anyone else the invite pop-up (1); a new daren is told once of the challenge
        boolean pop = !LocalDate.now().equals(u.challengePopDay), notice = daren && u.claims.add("notice:daren");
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
                        "remark", "每周一0点开始", "status", flag(pop && daren)),
                "invitePop", m("title", "邀请好友 领现金", "subtitle", "每邀请1位好友得" + fmt(each) + "元", "content", "好友填写你的邀请码：" + u.inviteCode,
                        "remark", "奖励直接到账余额", "buttonName", "立即邀请", "status", flag(pop && !daren)),
                "noticePop", m("title", "你已成为推广达人", "content", "每周邀请好友参加邀请挑战赛，好友赚得越多奖励越高", "btnText", "知道了"),
                "challengeStatus", flag(daren), "popType", daren ? "2" : "1", "noticeStatus", flag(notice));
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
        List<Object> records = new ArrayList<>();
        for (User x : invitees(c.u))
            if (!x.registered.isBefore(monday)) records.add(m("headimgUrl", x.headimgUrl, "remark", x.nickname + "本周已赚<font color='#FF475E'>" + fmt(x.income(false)) + "</font>元"));
        int count = records.size();
        long left = java.time.Duration.between(java.time.LocalDateTime.now(), monday.plusWeeks(1).atStartOfDay()).getSeconds();
        return m("nowStage", stage(c.u, monday), "lastStage", stage(c.u, monday.minusWeeks(1)), "leftTime", left, "role", c.u.role,
                "subtitle", "本周邀请好友赚得越多，奖励越高", "rule", "好友在本周注册并赚取的金额计入本周挑战赛，达到档位即得对应奖励",
                "tap", "成为推广达人后才能参加挑战赛", "tag", "本周已邀请<font color='#FF475E'>" + count + "</font>人", "records", records);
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
