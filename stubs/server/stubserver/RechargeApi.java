package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import static stubserver.LibApi.num;
import static stubserver.LibApi.str;

/**
 * The app's calls for recharge and bill payment, each under /App/.
 * Operators and their rules come from the core seed ("core"."operators"); the rest from "recharge":
 * optionals and cashback slabs per OID, bills, DTH plans and subscribers, and opStatus, the state
 * of an operator whose payments do not succeed at once (1 pending, 3 failed; else 2 success).
 */
public class RechargeApi {
    private final Store store;

    public RechargeApi(Store store) {
        this.store = store;
    }

    public void register(Map<String, StubServer.Api> routes) {
        routes.put("App/GetOperatorOptionals", StubServer.session(store, this::optionals));
        routes.put("App/FetchBill", StubServer.session(store, this::fetchBill));
        routes.put("App/Recharge", StubServer.session(store, this::recharge));
        routes.put("App/DTHSimplePlanInfo", this::plans);
        routes.put("App/DTHCustomerInfo", req -> dthInfo(req, false));
        routes.put("App/GetRNPDTHCustInfo", req -> dthInfo(req, true));
        routes.put("App/DTHHeavyRefresh", this::heavyRefresh);
        routes.put("App/GetRNPDTHHeavyRefresh", this::heavyRefresh);
        routes.put("App/IncentiveDetail", StubServer.session(store, this::incentives));
        routes.put("App/RechargeReport", StubServer.session(store, this::report));
    }

    private JsonObject seed() {
        return store.seed.getAsJsonObject("recharge");
    }

    private JsonArray perOid(String key, JsonObject req) {
        JsonElement e = seed().getAsJsonObject(key).get(str(req, "OID"));
        return e != null ? e.getAsJsonArray() : new JsonArray();
    }

    private JsonObject find(String key, JsonObject req) {
        for (JsonElement e : seed().getAsJsonArray(key)) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "oid").equals(str(req, "OID")) && str(o, "accountNo").equals(str(req, "AccountNo"))) return o;
        }
        return null;
    }

    private JsonObject operator(String oid) {
        for (JsonElement e : store.seed.getAsJsonObject("core").getAsJsonArray("operators")) {
            if (str(e.getAsJsonObject(), "oid").equals(oid)) return e.getAsJsonObject();
        }
        return null;
    }

    /** Whether the user's package (core seed) has double-factor on: then a payment needs the PIN. */
    private boolean doubleFactor(JsonObject user) {
        JsonObject core = store.seed.getAsJsonObject("core");
        String pack = core.getAsJsonObject("users").getAsJsonObject(str(user, "userID")).get("packageID").getAsString();
        return bool(core.getAsJsonObject("packages").getAsJsonObject(pack).getAsJsonObject("flags"), "isDoubleFactor");
    }

    private static boolean bool(JsonObject o, String key) {
        return o.has(key) && o.get(key).getAsBoolean();
    }

    private static double dbl(JsonObject o, String key) {
        try {
            return Double.parseDouble(str(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Why the account number breaks the operator's rules (length, prefix, pattern), else null; "0" is no prefix. */
    private static String numberError(JsonObject op, String number) {
        String error = "Please enter a valid " + str(op, "accountName");
        int min = num(op, "length"), max = num(op, "lengthMax");
        if (number.isEmpty() || number.length() < min || (max > 0 && number.length() > max)) return error;
        if (!str(op, "startWith").isEmpty() && !str(op, "startWith").equals("0")) {
            boolean prefix = false;
            for (String p : str(op, "startWith").split(",")) prefix |= number.startsWith(p.trim());
            if (!prefix) return error;
        }
        return str(op, "regExAccount").isEmpty() || number.matches(str(op, "regExAccount")) ? null : error;
    }

    private JsonObject optionals(JsonObject req, JsonObject user) {
        JsonElement o = seed().getAsJsonObject("optionals").get(str(req, "OID"));
        return StubServer.reply(1, "Success", o != null ? o : new JsonObject());
    }

    /** The seeded unpaid bill of the operator and account, with a new refID for its payment. */
    private JsonObject fetchBill(JsonObject req, JsonObject user) {
        JsonObject op = operator(str(req, "OID"));
        String error = op == null ? "Invalid operator" : numberError(op, str(req, "AccountNo"));
        JsonElement params = seed().getAsJsonObject("optionals").get(str(req, "OID"));
        JsonArray required = params != null ? params.getAsJsonObject().getAsJsonArray("operatorParams") : new JsonArray();
        for (int i = 0; i < required.size() && error == null; i++) {
            JsonObject p = required.get(i).getAsJsonObject();
            String value = str(req, "Optional" + (i + 1));
            if (value.isEmpty() || !(str(p, "regEx").isEmpty() || value.matches(str(p, "regEx")))) error = "Please enter a valid " + str(p, "paramName");
        }
        JsonObject bill = find("bills", req);
        if (error == null && (bill == null || bool(bill, "paid"))) error = bill == null ? "No bill found for this account" : "No due bill for this account";
        if (error != null) {
            JsonObject failed = new JsonObject();
            failed.addProperty("isShowMsgOnly", true);
            failed.addProperty("errorMsg", error);
            JsonObject r = StubServer.reply(0, error, null);
            r.add("bbpsResponse", failed);
            return r;
        }
        bill.addProperty("refID", "REF" + (100000 + store.random.nextInt(900000)));
        JsonObject r = StubServer.reply(1, "Bill fetched", null);
        r.add("bbpsResponse", bill.deepCopy());
        return r;
    }

    /**
     * Checks the session, the PIN (double-factor users), the operator's rules, a billing operator's
     * fetched bill and the wallet; debits the wallet unless the payment fails, records it.
     */
    private JsonObject recharge(JsonObject req, JsonObject user) {
        if (doubleFactor(user) && !str(req, "PIN").equals(str(user, "pin"))) return StubServer.reply(0, "Invalid PIN", null);
        JsonObject op = operator(str(req, "OID"));
        if (op == null || !bool(op, "isActive")) return StubServer.reply(0, "Invalid operator", null);
        String number = str(req, "AccountNo");
        String error = numberError(op, number);
        if (error != null) return StubServer.reply(0, error, null);
        double amount = LibApi.amount(req), min = dbl(op, "min"), max = dbl(op, "max");
        if (amount <= 0 || (min > 0 && amount < min) || (max > 0 && amount > max)) return StubServer.reply(0, "Invalid amount", null);
        JsonObject bill = null;
        if (bool(op, "isBilling")) {
            bill = find("bills", req);
            if (bill == null || bool(bill, "paid") || !str(bill, "refID").equals(str(req, "RefID"))
                    || num(bill, "fetchBillID") != num(req, "FetchBillID")) return StubServer.reply(0, "Please fetch the bill first", null);
            double due = dbl(bill, "amount");
            int exactness = num(bill, "exactness");
            if ((exactness == 1 && amount != due) || (exactness == 2 && amount < due) || (exactness == 3 && amount > due)) {
                return StubServer.reply(0, "Amount does not match the bill", null);
            }
        }
        if (user.get("balance").getAsDouble() < amount) return StubServer.reply(0, "Insufficient balance", null);
        JsonElement state = seed().getAsJsonObject("opStatus").get(str(req, "OID"));
        int status = state != null ? state.getAsInt() : 2;
        if (status != 3) {
            store.credit(user, "balance", -amount);
            if (bill != null) bill.addProperty("paid", true);
        }
        Store.Txn t = store.record(0, "", number, amount, status);
        t.kind = "Recharge";
        t.userId = str(user, "userID");
        t.number = number;
        t.opId = num(op, "oid");
        t.opName = str(op, "name");
        for (String k : new String[]{"Optional1", "Optional2", "Optional3", "Optional4", "CustomerNumber", "RefID"}) {
            if (!str(req, k).isEmpty()) t.extra.addProperty(k, str(req, k));
        }
        JsonObject r = StubServer.reply(1, status == 2 ? "Transaction successful" : status == 1 ? "Transaction pending" : "Transaction failed", null);
        r.addProperty("status", status);
        r.addProperty("transactionID", t.tid);
        r.addProperty("liveID", t.liveId);
        r.addProperty("balance", user.get("balance").getAsDouble());
        return r;
    }

    private JsonObject plans(JsonObject req) {
        JsonArray plans = perOid("dthPlans", req);
        if (plans.size() == 0) return StubServer.reply(0, "Plan not found", null);
        JsonObject records = new JsonObject();
        records.add("plans", plans);
        JsonObject data = new JsonObject();
        data.add("records", records);
        return StubServer.reply(1, "Success", data);
    }

    /** The seeded subscriber: as a record (data), or as key/value rows (dthciData) for the RN call. */
    private JsonObject dthInfo(JsonObject req, boolean rn) {
        JsonObject subscriber = find("dthSubscribers", req);
        if (subscriber == null) return StubServer.reply(0, "No subscriber found for this number", null);
        JsonObject info = subscriber.getAsJsonObject("info");
        if (rn) {
            JsonArray rows = new JsonArray();
            for (Map.Entry<String, JsonElement> e : info.entrySet()) {
                JsonObject row = new JsonObject();
                row.addProperty("key", e.getKey());
                row.add("value", e.getValue());
                rows.add(row);
            }
            JsonObject ci = new JsonObject();
            ci.addProperty("statusCode", 1);
            ci.add("data", rows);
            JsonObject r = StubServer.reply(1, "Success", null);
            r.add("dthciData", ci);
            return r;
        }
        JsonArray records = new JsonArray();
        records.add(info);
        JsonObject data = new JsonObject();
        data.add("records", records);
        return StubServer.reply(1, "Success", data);
    }

    /** Records the heavy refresh on the subscriber and confirms it. */
    private JsonObject heavyRefresh(JsonObject req) {
        JsonObject subscriber = find("dthSubscribers", req);
        if (subscriber == null) return StubServer.reply(0, "No Record Found", null);
        subscriber.addProperty("heavyRefreshAt", new Date().toString());
        JsonObject hr = new JsonObject();
        hr.addProperty("statusCode", 1);
        hr.addProperty("response", "Heavy refresh sent to " + str(req, "AccountNo") + ", please keep the set-top box switched on.");
        JsonObject r = StubServer.reply(1, "Success", null);
        r.add("dthhrData", hr);
        return r;
    }

    private JsonObject incentives(JsonObject req, JsonObject user) {
        JsonObject r = StubServer.reply(1, "Success", null);
        r.add("incentiveDetails", perOid("incentives", req));
        return r;
    }

    /**
     * The user's recharges, newest first, at most TopRows (0 = all): within FromDate..ToDate by day
     * unless IsRecent, of Status unless 0, of AccountNo and TransactionID when given.
     */
    private JsonObject report(JsonObject req, JsonObject user) {
        SimpleDateFormat day = new SimpleDateFormat("dd MMM yyyy", Locale.US);
        Date from = null, to = null;
        if (!bool(req, "IsRecent")) {
            try {
                from = day.parse(str(req, "FromDate"));
                to = new Date(day.parse(str(req, "ToDate")).getTime() + 24 * 3600 * 1000L);
            } catch (ParseException e) {
                return StubServer.reply(0, "Invalid date", null);
            }
        }
        int status = num(req, "Status"), top = num(req, "TopRows");
        JsonArray rows = new JsonArray();
        for (int i = store.transactions.size() - 1; i >= 0 && (top <= 0 || rows.size() < top); i--) {
            Store.Txn t = store.transactions.get(i);
            if (!"Recharge".equals(t.kind) || !t.userId.equals(str(user, "userID"))
                    || (from != null && (t.time.before(from) || !t.time.before(to)))
                    || (status != 0 && t.status != status)
                    || (!str(req, "AccountNo").isEmpty() && !t.number.equals(str(req, "AccountNo")))
                    || (!str(req, "TransactionID").isEmpty() && !t.tid.equals(str(req, "TransactionID")))) continue;
            JsonObject row = new JsonObject();
            row.addProperty("transactionID", t.tid);
            row.addProperty("liveID", t.liveId);
            row.addProperty("operator", t.opName);
            row.addProperty("account", t.number);
            row.addProperty("amount", t.amount);
            row.addProperty("status", t.status);
            row.addProperty("entryDate", new SimpleDateFormat("dd MMM yyyy hh:mm a", Locale.US).format(t.time));
            rows.add(row);
        }
        JsonObject r = StubServer.reply(1, "Success", null);
        r.add("rechargeReport", rows);
        return r;
    }
}
