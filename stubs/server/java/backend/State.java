// Stand-in for the app's own API server: the in-memory state it keeps (users, task records, sign-ins,
// withdrawals, requests), read by the tests through the public getters.
package backend;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class State {

    /** One request as the server read it: params are the decrypted body or the query. */
    public static final class Request {
        public final String method, path;
        public final Map<String, String> params;
        public final boolean signOk;
        public final Integer userId;
        public final int code;

        Request(String method, String path, Map<String, String> params, boolean signOk, Integer userId, int code) {
            this.method = method; this.path = path; this.params = params;
            this.signOk = signOk; this.userId = userId; this.code = code;
        }
    }

    /** A wallet line: money in (positive) or out (negative). */
    public static final class Entry {
        public final String title, source;
        public final BigDecimal money;
        public final LocalDate date = LocalDate.now();
        public final long time = System.currentTimeMillis();

        Entry(String title, String source, BigDecimal money) { this.title = title; this.source = source; this.money = money; }
    }

    public static final class User {
        public final int id;
        public final String openid, inviteCode;
        public String token, nickname, headimgUrl = "", sex = "", birthday = "", mobile = "", alipay = "",
                alipayName = "", realName = "", idcard = "", role = "0";
        public Integer inviterId;
        public boolean newUser = true, loggedOut, remindTomorrow;
        /** When the rookie red packets of the distribution dialog run out (0: not handed out yet). */
        public long rookieUntil;
        /** The task the distribution dialog last handed out, by its type ("1" any, "2" apps, "3" games). */
        public final Map<String, String> handedOut = new ConcurrentHashMap<>();
        /** The bound phone was confirmed by an SMS code (a one-key binding is not). */
        public boolean mobileVerified;
        /** The day the invite page last showed its pop-up (the challenge to a daren, else the invite). */
        public LocalDate challengePopDay;
        public final LocalDate registered = LocalDate.now();
        public BigDecimal balance = BigDecimal.ZERO.setScale(2);
        public int lotteryTickets, vipLevel;
        public final TreeSet<LocalDate> signDays = new TreeSet<>();
        public final List<Entry> wallet = new CopyOnWriteArrayList<>();
        public final Map<String, String> device = new LinkedHashMap<>();
        public final List<Map<String, String>> msgAuths = new CopyOnWriteArrayList<>();
        /** Lottery tickets with their stage; the unused ones number lotteryTickets. */
        public final List<Ticket> tickets = new CopyOnWriteArrayList<>();
        public final List<Coupon> coupons = new CopyOnWriteArrayList<>();
        /** What was claimed once (red packet of a day, carve-up share of a stage, closed pop-ups ...). */
        public final Set<String> claims = ConcurrentHashMap.newKeySet();

        User(int id, String openid, String inviteCode) {
            this.id = id; this.openid = openid; this.inviteCode = inviteCode; this.nickname = "用户" + id;
        }

        public boolean signedToday() { return signDays.contains(LocalDate.now()); }

        /** Days signed in a row up to today (or up to yesterday when today is not signed yet). */
        public int signStreak() {
            LocalDate d = signedToday() ? LocalDate.now() : LocalDate.now().minusDays(1);
            int n = 0;
            while (signDays.contains(d)) { n++; d = d.minusDays(1); }
            return n;
        }

        public BigDecimal income(boolean todayOnly) {
            BigDecimal sum = BigDecimal.ZERO.setScale(2);
            for (Entry e : wallet)
                if (e.money.signum() > 0 && !"encash".equals(e.source) && (!todayOnly || e.date.equals(LocalDate.now()))) sum = sum.add(e.money);
            return sum;
        }

        void credit(String title, String source, BigDecimal money) {
            balance = balance.add(money);
            wallet.add(0, new Entry(title, source, money));
        }
    }

    /** A lottery ticket, given in a carve-up stage; used once (drawn for a coupon or a prize). */
    public static final class Ticket {
        public final int id, stage;
        public final long time = System.currentTimeMillis();
        public boolean used;

        Ticket(int id, int stage) { this.id = id; this.stage = stage; }
    }

    /** A coupon drawn with a ticket: adds reward to a task, valid until useTime. */
    public static final class Coupon {
        public final String title, reward, taskId, jumpType;
        public final long startTime = System.currentTimeMillis(), useTime = startTime + 7L * 24 * 3600 * 1000;

        Coupon(String title, String reward, String taskId, String jumpType) {
            this.title = title; this.reward = reward; this.taskId = taskId; this.jumpType = jumpType;
        }
    }

    /** A task the user started (cpa, remain, dpa, cpl, keep); steps holds each step reported, in order. */
    public static final class TaskRecord {
        public final int recordId, userId;
        public final String taskId, kind;
        public int subStatus = 1;
        /** "0" going, "1" in review, "2" finished, "3" given up, "4" timed out, "5" failed. */
        public String status = "0";
        public long openTime, startTime = System.currentTimeMillis();
        public final List<String> steps = new CopyOnWriteArrayList<>();
        public final List<String> receivedRules = new CopyOnWriteArrayList<>();
        public final Map<String, String> submitted = new LinkedHashMap<>();

        TaskRecord(int recordId, int userId, String taskId, String kind) {
            this.recordId = recordId; this.userId = userId; this.taskId = taskId; this.kind = kind;
            steps.add("start");
        }

        public boolean going() { return "0".equals(status); }
    }

    public static final class Withdrawal {
        public final int userId;
        public final String configId, method, account, name;
        public final BigDecimal money;
        public String status = "0";
        public final long time = System.currentTimeMillis();

        Withdrawal(int userId, String configId, String method, String account, String name, BigDecimal money) {
            this.userId = userId; this.configId = configId; this.method = method; this.account = account;
            this.name = name; this.money = money;
        }
    }

    final Map<Integer, User> users = new ConcurrentHashMap<>();
    final Map<String, Integer> sessions = new ConcurrentHashMap<>();
    final List<TaskRecord> records = new CopyOnWriteArrayList<>();
    final List<Withdrawal> withdrawals = new CopyOnWriteArrayList<>();
    final List<Request> requests = new CopyOnWriteArrayList<>();
    final List<Map<String, String>> adRecords = new CopyOnWriteArrayList<>();
    final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** Best game scores by "userId:gameId:yyyy-MM-dd". */
    final Map<String, Integer> gameScores = new ConcurrentHashMap<>();
    volatile int carveUpStage = 1;
    /** Ads handed out, by "userId:adId". */
    final Map<String, Integer> adServes = new ConcurrentHashMap<>();
    /** The hot patch offered: patchVersion, isForce, content (null: the seed's). */
    volatile String[] hotPatch;
    /** Files uploaded to the object store's stand-in, by bucket and path. */
    public final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    volatile String[] maintenance;
    /** The picture the home tab pops up (icon, jumpType, link); null: none. */
    volatile String[] picture;
    /** The earn hall's style the main page announces (1 task hall, 2 new hall); null: the seed's. */
    volatile Integer hallType;
    private int nextUser = 10001, nextRecord = 1, nextTicket = 1;

    synchronized int newRecordId() { return nextRecord++; }

    synchronized int newTicketId() { return nextTicket++; }

    synchronized User newUser(String openid) {
        int id = nextUser++;
        String code = Integer.toString(id * 7919 % 60466176 + 60466176, 36).toUpperCase().substring(1);
        User u = new User(id, openid, code);
        users.put(id, u);
        return u;
    }

    User byOpenid(String openid) {
        for (User u : users.values()) if (u.openid.equals(openid)) return u;
        return null;
    }

    User byInviteCode(String code) {
        for (User u : users.values()) if (u.inviteCode.equalsIgnoreCase(code)) return u;
        return null;
    }

    TaskRecord record(int userId, String recordId) {
        for (TaskRecord r : records) if (r.userId == userId && String.valueOf(r.recordId).equals(recordId)) return r;
        return null;
    }

    TaskRecord going(int userId, String taskId, String kind) {
        for (TaskRecord r : records)
            if (r.userId == userId && r.taskId.equals(taskId) && r.kind.equals(kind) && r.going()) return r;
        return null;
    }

    // ---- what the tests read ----
    public List<User> users() { return new ArrayList<>(users.values()); }
    public User user(int id) { return users.get(id); }
    public User userByOpenid(String openid) { return byOpenid(openid); }
    public List<TaskRecord> tasks() { return Collections.unmodifiableList(records); }
    public List<Withdrawal> withdrawals() { return Collections.unmodifiableList(withdrawals); }
    public List<Request> requests() { return Collections.unmodifiableList(requests); }
    public List<Map<String, String>> adRecords() { return Collections.unmodifiableList(adRecords); }
    /** The last SMS code sent to a phone number (the stand-in sends no SMS). */
    public String smsCode(String mobile) { return smsCodes.get(mobile); }

    public List<Request> requests(String path) {
        List<Request> out = new ArrayList<>();
        for (Request r : requests) if (r.path.equals(path)) out.add(r);
        return out;
    }

    public int count(String path) { return requests(path).size(); }

    // ---- what the tests may change, as an operator would ----
    /** Puts the server into maintenance (every call answers 8200 and the notice shows title/content); null ends it. */
    public void setMaintenance(String title, String content) {
        maintenance = title == null ? null : new String[]{title, content};
    }

    /** Ends the carve-up stage: its pool is shared by the tickets given in it, and a new stage starts. */
    public void endCarveUpStage() { carveUpStage++; }

    /** Keeps a game score of an earlier day, as a ranking period that has ended. */
    public void addGameScore(int userId, String gameId, LocalDate day, int score) {
        gameScores.merge(userId + ":" + gameId + ":" + day, score, Math::max);
    }

    /** Offers a hot patch of [patchVersion] ("" offers none; null goes back to the seed's), forced or not, with its notice. */
    public void offerPatch(String patchVersion, boolean force, String content) {
        hotPatch = patchVersion == null ? null : new String[]{patchVersion, force ? "1" : "0", content};
    }

    /** Switches the earn hall's style (1 or 2); null goes back to the seed's. */
    public void setHallType(Integer type) { hallType = type; }

    /** The operator's review of a task record in review: passed (refuseReason null) pays its reward, else it fails with the reason. */
    public void reviewTask(int recordId, String refuseReason) {
        for (TaskRecord r : records)
            if (r.recordId == recordId && "1".equals(r.status)) {
                r.submitted.put("review", refuseReason == null ? "" : refuseReason);
                r.status = refuseReason == null ? "2" : "5";
                User u = users.get(r.userId);
                if (refuseReason == null && u != null) {
                    u.credit(r.submitted.get("rewardTitle"), "task", new BigDecimal(r.submitted.get("reward")));
                    u.lotteryTickets++;
                }
            }
    }

    /** Puts a picture on the home tab's pop-up for every user (tapping it jumps by jumpType, with link); null icon takes it down. */
    public void offerPicture(String icon, String jumpType, String link) {
        picture = icon == null ? null : new String[]{icon, jumpType, link};
    }

    /** Drops every session of the user, as when a login expires. */
    public void expireSessions(int userId) { sessions.values().removeIf(id -> id == userId); }

    /** Lets [seconds] pass for a task record, as the clock would: its start (and opening) lie that much further back. */
    public void passTime(int recordId, long seconds) {
        for (TaskRecord r : records)
            if (r.recordId == recordId) {
                r.startTime -= seconds * 1000;
                if (r.openTime > 0) r.openTime -= seconds * 1000;
            }
    }

    /** The game's own server reports how far the player got on a CPL task record ("level", "recharge"): the stand-in has no game to ask. */
    public void reportGame(int recordId, String key, int value) {
        for (TaskRecord r : records) if (r.recordId == recordId) r.submitted.put(key, "" + value);
    }
}
