package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The app's calls for the Home tab, each under /App/. Seeded under "home":
 * banners, news, virtual accounts and sales targets by user, and each outlet's onboarding state by
 * service id (or "serviceId:oid" for one operator; "0" is BBPS). Transactions: status 1 pending,
 * 2 success, 3 failed.
 */
public class HomeApi {
    private final Store store;

    public HomeApi(Store store) {
        this.store = store;
    }

    public void register(Map<String, StubServer.Api> routes) {
        routes.put("App/GetBanners", StubServer.session(store, this::banners));
        routes.put("App/GetNews", StubServer.session(store, (r, u) -> withField(StubServer.reply(1, "Success", null), "news", home().get("news"))));
        routes.put("App/GetVADetail", StubServer.session(store, this::virtualAccount));
        routes.put("App/UserDayBook", StubServer.session(store, this::dayBook));
        routes.put("App/UserAchieveTarget", StubServer.session(store, this::target));
        routes.put("App/CallMeUserReq", StubServer.session(store, this::callMe));
        routes.put("App/CallOnboarding", StubServer.session(store, this::onboarding));
        routes.put("App/InitiateMiniBank", StubServer.session(store, this::initiateMiniBank));
        routes.put("App/UpdateMiniBankStatus", StubServer.session(store, this::updateMiniBankStatus));
    }

    private JsonObject home() {
        return store.seed.getAsJsonObject("home");
    }

    private static JsonObject withField(JsonObject o, String key, JsonElement value) {
        o.add(key, value);
        return o;
    }

    private static String userId(JsonObject user) {
        return user.get("userID").getAsString();
    }

    JsonObject banners(JsonObject req, JsonObject user) {
        return withField(withField(StubServer.reply(1, "Success", null), "appLogoUrl", home().get("appLogoUrl")), "banners", home().get("banners"));
    }

    JsonObject virtualAccount(JsonObject req, JsonObject user) {
        JsonElement va = home().getAsJsonObject("virtualAccounts").get(userId(user));
        if (va == null) return StubServer.reply(0, "No virtual account for this user", null);
        JsonObject o = StubServer.reply(1, "Success", null);
        for (Map.Entry<String, JsonElement> e : va.getAsJsonObject().entrySet()) o.add(e.getKey(), e.getValue());
        return o;
    }

    /** The user whose day book is asked: the session's user, or the user with MobileNo. */
    private String bookUser(JsonObject req, JsonObject user) {
        String mobile = LibApi.str(req, "MobileNo");
        if (mobile.isEmpty()) return userId(user);
        for (JsonElement e : store.seed.getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("mobileNo").getAsString().equals(mobile)) return userId(e.getAsJsonObject());
        }
        return "";
    }

    private static void add(JsonObject row, String key, double value) {
        row.addProperty(key, row.has(key) ? row.get(key).getAsDouble() + value : value);
    }

    private static void count(JsonObject row, String key) {
        row.addProperty(key, row.has(key) ? row.get(key).getAsInt() + 1 : 1);
    }

    /** The transactions of FromDate..ToDate ("dd MMM yyyy"), per operator: sums and counts per status. */
    JsonObject dayBook(JsonObject req, JsonObject user) {
        Date from, to;
        try {
            SimpleDateFormat f = new SimpleDateFormat("dd MMM yyyy", Locale.US);
            from = f.parse(LibApi.str(req, "FromDate"));
            to = new Date(f.parse(LibApi.str(req, "ToDate")).getTime() + 24L * 3600 * 1000);
        } catch (ParseException e) {
            return StubServer.reply(0, "Invalid date", null);
        }
        String userId = bookUser(req, user);
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        for (Store.Txn t : store.transactions) {
            if (!userId.equals(t.userId) || t.time.before(from) || !t.time.before(to)) continue;
            String op = t.opName != null ? t.opName : t.kind;
            JsonObject row = rows.get(op);
            if (row == null) rows.put(op, row = new JsonObject());
            String status = t.status == 2 ? "success" : t.status == 3 ? "failed" : "pending";
            add(row, status + "Amount", t.amount);
            count(row, status + "Hits");
            count(row, "totalHits");
            if (t.status == 2 && t.extra.has("commission")) {
                add(row, "commission", t.extra.get("commission").getAsDouble());
                add(row, "selfCommission", t.extra.get("commission").getAsDouble());
            }
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonObject> e : rows.entrySet()) list.add(withField(e.getValue(), "operator", new JsonPrimitive(e.getKey())));
        return withField(StubServer.reply(1, "Success", null), "userDaybookReport", list);
    }

    /** The month's target, the successful sales of the month so far and of today. */
    JsonObject target(JsonObject req, JsonObject user) {
        JsonArray list = new JsonArray();
        JsonElement target = home().getAsJsonObject("targets").get(userId(user));
        if (target != null) {
            Calendar day = Calendar.getInstance();
            day.set(Calendar.HOUR_OF_DAY, 0);
            day.set(Calendar.MINUTE, 0);
            day.set(Calendar.SECOND, 0);
            day.set(Calendar.MILLISECOND, 0);
            Date today = day.getTime();
            day.set(Calendar.DAY_OF_MONTH, 1);
            Date month = day.getTime();
            double tillDate = 0, todaySale = 0;
            for (Store.Txn t : store.transactions) {
                if (!userId(user).equals(t.userId) || t.status != 2 || t.time.before(month)) continue;
                tillDate += t.amount;
                if (!t.time.before(today)) todaySale += t.amount;
            }
            JsonObject o = new JsonObject();
            o.add("target", target);
            o.addProperty("targetTillDate", tillDate);
            o.addProperty("todaySale", todaySale);
            list.add(o);
        }
        return withField(StubServer.reply(1, "Success", null), "targetAchieveds", list);
    }

    JsonObject callMe(JsonObject req, JsonObject user) {
        String mobile = LibApi.str(req, "MobileNo");
        if (!mobile.matches("\\d{10}")) return StubServer.reply(0, "Invalid mobile number", null);
        JsonObject r = new JsonObject();
        r.addProperty("userID", userId(user));
        r.addProperty("mobileNo", mobile);
        r.addProperty("time", new Date().toString());
        home().getAsJsonArray("callBackRequests").add(r);
        return StubServer.reply(1, "We will call you back on " + mobile + " soon.", null);
    }

    /** The outlet's seeded state for the operator (OID) or else the service (ServiceID). */
    JsonObject onboarding(JsonObject req, JsonObject user) {
        JsonObject outlet = home().getAsJsonObject("onboarding").getAsJsonObject(user.get("outletID").getAsString());
        String service = "" + LibApi.num(req, "ServiceID");
        JsonElement state = outlet == null ? null : outlet.has(service + ":" + LibApi.str(req, "OID"))
                ? outlet.get(service + ":" + LibApi.str(req, "OID")) : outlet.get(service);
        if (state == null) return StubServer.reply(0, "This service is not activated for your outlet", null);
        boolean onboarded = state.getAsJsonObject().get("isOnboarded").getAsBoolean();
        JsonObject o = StubServer.reply(1, onboarded ? "Onboarded" : "Onboarding is pending", null);
        for (Map.Entry<String, JsonElement> e : state.getAsJsonObject().entrySet()) o.add(e.getKey(), e.getValue());
        return o;
    }

    /** Opens a pending transaction of the amount for the operator (OID); the reply has its TID. */
    JsonObject initiateMiniBank(JsonObject req, JsonObject user) {
        double amount = LibApi.str(req, "Amount").isEmpty() ? 0 : LibApi.amount(req);
        if (amount < 0) return StubServer.reply(0, "Invalid amount", null);
        if (!isMiniBankOperator(LibApi.num(req, "OID"))) return StubServer.reply(0, "Invalid operator", null);
        Store.Txn t = store.record(LibApi.num(user, "outletID"), "", "", amount, 1);
        t.kind = "MiniBank";
        t.userId = userId(user);
        t.opId = LibApi.num(req, "OID");
        t.extra.addProperty("sdkType", LibApi.num(req, "SDKType"));
        return withField(StubServer.reply(1, "Transaction initiated", null), "tid", new JsonPrimitive(t.tid));
    }

    /** An active AEPS (22) or micro-ATM (44) operator of the catalogue. */
    private boolean isMiniBankOperator(int oid) {
        for (JsonElement e : store.seed.getAsJsonObject("core").getAsJsonArray("operators")) {
            JsonObject op = e.getAsJsonObject();
            if (op.get("oid").getAsInt() == oid) {
                int type = op.get("opType").getAsInt();
                return op.get("isActive").getAsBoolean() && (type == 22 || type == 44);
            }
        }
        return false;
    }

    /** Settles a pending transaction; a success credits the amount to the outlet's wallet, once. */
    JsonObject updateMiniBankStatus(JsonObject req, JsonObject user) {
        Store.Txn t = store.txn(LibApi.str(req, "TID"));
        if (t == null || !"MiniBank".equals(t.kind) || !userId(user).equals(t.userId)) return StubServer.reply(0, "Invalid TID", null);
        int status = LibApi.num(req, "APIStatus");
        if (status < 1 || status > 3) return StubServer.reply(0, "Invalid status", null);
        if (t.status != 1) return StubServer.reply(0, "Transaction is already settled", null);
        t.status = status;
        t.liveId = LibApi.str(req, "VendorID");
        t.extra.addProperty("remark", LibApi.str(req, "Remark"));
        JsonObject outlet = store.outlet(LibApi.num(user, "outletID"));
        if (status == 2 && outlet != null) store.credit(outlet, "wallet", t.amount);
        return StubServer.reply(1, "Status updated", null);
    }
}
