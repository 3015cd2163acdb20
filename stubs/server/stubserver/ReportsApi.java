package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * The app's calls for reports and pickers, each under /App/. The reports are
 * computed from store.transactions; the money transfers, disputes and W2R requests of the seed are
 * recorded there as today's, since no flow of the app creates them.
 */
public class ReportsApi {
    private final Store store;

    public ReportsApi(Store store) {
        this.store = store;
        for (JsonElement e : reports().getAsJsonArray("transactions")) {
            JsonObject o = e.getAsJsonObject();
            Store.Txn t = store.record(0, "", LibApi.str(o, "account"), o.get("amount").getAsDouble(), o.get("status").getAsInt());
            t.kind = LibApi.str(o, "kind");
            t.userId = LibApi.str(o, "userId");
            t.number = LibApi.str(o, "number");
            t.opName = LibApi.str(o, "opName");
            t.bankName = LibApi.str(o, "bankName");
            t.extra.addProperty("remark", LibApi.str(o, "remark"));
        }
    }

    public void register(Map<String, StubServer.Api> routes) {
        routes.put("App/DMTReport", StubServer.session(store, (req, user) -> report(req, user, "DMT", "dmtReport")));
        routes.put("App/RefundLog", StubServer.session(store, (req, user) -> report(req, user, "Dispute", "refundLog")));
        routes.put("App/WTRLogReport", StubServer.session(store, (req, user) -> report(req, user, "W2R", "refundLog")));
        routes.put("App/GetBanklist", StubServer.session(store, this::bankList));
        routes.put("App/GetAccountOpenlist", StubServer.session(store, this::accountOffers));
    }

    private JsonObject reports() {
        return store.seed.getAsJsonObject("reports");
    }

    /**
     * The user's transactions of one kind, newest first, at most TopRows (0: all). Filters: the days
     * FromDate to ToDate inclusive (unless IsRecent), Status (0: all), TransactionID, AccountNo,
     * ChildMobile (the user has no downline, so only their own mobile has rows), and CriteriaID 1 or 2
     * with CriteriaValue as the transaction id or number. DateTypeID 1 (update date) keeps the
     * requests that are no longer pending.
     */
    JsonObject report(JsonObject req, JsonObject user, String kind, String key) {
        boolean recent = req.has("IsRecent") && req.get("IsRecent").getAsBoolean();
        Date from = day(LibApi.str(req, "FromDate"), 0), to = day(LibApi.str(req, "ToDate"), 1);
        int status = LibApi.num(req, "Status"), top = LibApi.num(req, "TopRows"), criteria = LibApi.num(req, "CriteriaID");
        String tid = criteria == 1 ? LibApi.str(req, "CriteriaValue") : LibApi.str(req, "TransactionID");
        String account = criteria == 2 ? LibApi.str(req, "CriteriaValue") : LibApi.str(req, "AccountNo");
        String child = LibApi.str(req, "ChildMobile");
        boolean updated = LibApi.num(req, "DateTypeID") == 1;
        JsonArray rows = new JsonArray();
        for (int i = store.transactions.size() - 1; i >= 0 && (top <= 0 || rows.size() < top); i--) {
            Store.Txn t = store.transactions.get(i);
            if (!kind.equals(t.kind) || !user.get("userID").getAsString().equals(t.userId)) continue;
            if (!recent && (from != null && t.time.before(from) || to != null && !t.time.before(to))) continue;
            if (status != 0 && t.status != status || updated && t.status == 1) continue;
            if (!tid.isEmpty() && !tid.equals(t.tid) || !account.isEmpty() && !account.equals(t.account)) continue;
            if (!child.isEmpty() && !child.equals(user.get("mobileNo").getAsString())) continue;
            JsonObject row = new JsonObject();
            row.addProperty("tid", t.tid);
            row.addProperty("accountNo", t.account);
            row.addProperty("mobileNo", t.number);
            row.addProperty("name", t.opName);
            row.addProperty("bankName", t.bankName);
            row.addProperty("amount", t.amount);
            row.addProperty("status", t.status);
            row.addProperty("entryDate", new SimpleDateFormat("dd MMM yyyy hh:mm a", Locale.US).format(t.time));
            row.add("remark", t.extra.get("remark"));
            rows.add(row);
        }
        JsonObject o = StubServer.reply(1, "Success", null);
        o.add(key, rows);
        return o;
    }

    /** The start of the day "dd MMM yyyy" plus add days, or null when the text is no date. */
    private static Date day(String text, int add) {
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(new SimpleDateFormat("dd MMM yyyy", Locale.US).parse(text));
            c.add(Calendar.DATE, add);
            return c.getTime();
        } catch (ParseException e) {
            return null;
        }
    }

    JsonObject bankList(JsonObject req, JsonObject user) {
        JsonObject o = StubServer.reply(1, "Success", null);
        o.add("bankMasters", store.banks());
        return o;
    }

    /** The seeded account-opening offers whose serviceId is the request's ServiceID. */
    JsonObject accountOffers(JsonObject req, JsonObject user) {
        JsonArray offers = new JsonArray();
        for (JsonElement e : reports().getAsJsonArray("accountOffers")) {
            if (e.getAsJsonObject().get("serviceId").getAsInt() == LibApi.num(req, "ServiceID")) offers.add(e);
        }
        JsonObject o = StubServer.reply(1, "Success", null);
        o.add("accountOpeningDeatils", offers);
        return o;
    }
}
