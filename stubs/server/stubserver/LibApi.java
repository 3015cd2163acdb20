package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * The library's calls (com.seldeto.emoneylib.Network.EP), each under /Lib/. Every call but the bank
 * list and the status update checks the outlet (UserID, OutletID, PIN).
 */
public class LibApi {
    private final Store store;

    public LibApi(Store store) {
        this.store = store;
    }

    public void register(Map<String, StubServer.Api> routes) {
        routes.put("Lib/GetBank", this::getBank);
        routes.put("Lib/SDKDetails", this::sdkDetails);
        routes.put("Lib/AEPSWithdrawal", req -> aeps(req, "CashWithdraw"));
        routes.put("Lib/GetBalanceAEPS", req -> aeps(req, "BalanceInquiry"));
        routes.put("Lib/MiniStatement", req -> aeps(req, "MiniStatement"));
        routes.put("Lib/GenerateDepositOTP", this::generateDepositOtp);
        routes.put("Lib/VerifyDepositOTP", this::verifyDepositOtp);
        routes.put("Lib/DepositNow", this::depositNow);
        routes.put("Lib/InitiateMiniBank", this::initiateMiniBank);
        routes.put("Lib/UpdateMiniBankStatus", this::updateMiniBankStatus);
        routes.put("Egram/Transaction", this::egram);
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static int num(JsonObject o, String key) {
        try {
            return Integer.parseInt(str(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The amount sent, or -1 when it is not a number. */
    static double amount(JsonObject o) {
        try {
            return Double.parseDouble(str(o, "Amount"));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private JsonObject outlet(JsonObject req) {
        return store.outlet(num(req, "UserID"), num(req, "OutletID"), str(req, "PIN"));
    }

    private static JsonObject fail(String msg) {
        return StubServer.reply(0, msg, null);
    }

    JsonObject getBank(JsonObject req) {
        JsonObject o = StubServer.reply(1, "Success", null);
        o.add("bankMasters", store.banks());
        return o;
    }

    JsonObject sdkDetails(JsonObject req) {
        JsonObject outlet = outlet(req);
        if (outlet == null) return fail("Invalid outlet credentials");
        JsonElement cfg = outlet.getAsJsonObject("sdk").get(str(req, "SPKey"));
        if (cfg == null) return fail("Service is not active for this outlet");
        JsonObject data = new JsonObject();
        int sdkType = cfg.getAsJsonObject().get("sdkType").getAsInt();
        data.addProperty("sdkType", sdkType);
        JsonObject detail = new JsonObject();
        JsonArray bcs = new JsonArray();
        if (cfg.getAsJsonObject().has("bc")) {
            JsonObject bc = cfg.getAsJsonObject().getAsJsonObject("bc").deepCopy();
            bc.addProperty("errorCode", 0);
            bcs.add(bc);
        }
        detail.add("bcResponse", bcs);
        if (sdkType != 3) data.add("sdkDetail", detail);
        return StubServer.reply(1, "Success", data);
    }

    /** Withdrawal, balance and mini statement on a simulated account; also used by the egram stand-in. */
    JsonObject aeps(JsonObject req, String type) {
        JsonObject outlet = outlet(req);
        if (outlet == null) return fail("Invalid outlet credentials");
        return aepsOnAccount(outlet, req, type);
    }

    JsonObject aepsOnAccount(JsonObject outlet, JsonObject req, String type) {
        JsonObject account = store.account(str(req, "Aadhar"), str(req, "BankIIN"));
        if (account == null) return fail("Invalid Aadhaar or bank");
        JsonObject pid = req.has("pidData") ? req.getAsJsonObject("pidData") : null;
        if (pid == null || !pid.has("resp") || !"0".equals(str(pid.getAsJsonObject("resp"), "errCode"))) {
            return fail("Fingerprint capture failed");
        }
        double amount = 0;
        if (type.equals("CashWithdraw")) {
            amount = amount(req);
            if (amount <= 0) return fail("Invalid amount");
            if (amount > account.get("balance").getAsDouble()) return fail("Insufficient balance");
            store.post(account, -amount, "AEPS withdrawal at " + outlet.get("name").getAsString());
            store.credit(outlet, "wallet", amount);
        }
        int outletId = outlet.get("outletId").getAsInt();
        Store.Txn t = store.record(outletId, str(req, "SPKey"), account.get("accountNo").getAsString(), amount, 2);
        JsonObject data = new JsonObject();
        data.addProperty("TransactionID", t.tid);
        data.addProperty("Balance", account.get("balance").getAsDouble());
        data.addProperty("LiveID", t.liveId);
        data.addProperty("Status", 2);
        data.addProperty("ServerDate", new SimpleDateFormat("dd MMM yyyy HH:mm:ss").format(new Date()));
        if (type.equals("MiniStatement")) {
            JsonArray all = account.getAsJsonArray("statement"), last = new JsonArray();
            for (int i = all.size() - 1; i >= 0 && last.size() < 10; i--) last.add(all.get(i));
            data.add("Statements", last);
        }
        return StubServer.reply(1, "Transaction Successful", data);
    }

    /**
     * The egram AEPS SDK stand-in's call: the outlet is found by its BC id, and the SDK has taken
     * the fingerprint on its own device.
     */
    JsonObject egram(JsonObject req) {
        for (JsonElement e : store.seed.getAsJsonArray("outlets")) {
            JsonObject outlet = e.getAsJsonObject(), cfg = outlet.getAsJsonObject("sdk").getAsJsonObject("2201");
            if (cfg != null && cfg.has("bc") && str(cfg.getAsJsonObject("bc"), "bcid").equals(str(req, "BcId")) && !str(req, "BcId").isEmpty()) {
                JsonObject pid = new JsonObject(), resp = new JsonObject();
                resp.addProperty("errCode", "0");
                pid.add("resp", resp);
                req.add("pidData", pid);
                req.addProperty("SPKey", "2201");
                JsonObject res = aepsOnAccount(outlet, req, str(req, "Type"));
                if (res.has("data")) res.getAsJsonObject("data").addProperty("bcname", outlet.get("name").getAsString());
                return res;
            }
        }
        return fail("Invalid BC id");
    }

    private JsonObject depositData(String reff, Store.Deposit d) {
        JsonObject data = new JsonObject();
        data.addProperty("reff1", reff);
        data.addProperty("reff2", d.account.get("accountNo").getAsString());
        data.addProperty("reff3", "" + d.amount);
        data.addProperty("beneficiaryName", d.account.get("name").getAsString());
        data.addProperty("accountNo", d.account.get("accountNo").getAsString());
        return data;
    }

    JsonObject generateDepositOtp(JsonObject req) {
        if (outlet(req) == null) return fail("Invalid outlet credentials");
        JsonObject account = store.account(str(req, "Aadhar"), str(req, "BankIIN"));
        if (account == null) return fail("Invalid Aadhaar or bank");
        double amount = amount(req);
        if (amount <= 0) return fail("Invalid amount");
        Store.Deposit d = new Store.Deposit();
        d.account = account;
        d.amount = amount;
        d.otp = String.format("%06d", store.random.nextInt(1000000));
        store.lastOtp = d.otp;
        String reff = "DEP" + (store.deposits.size() + 1) + store.random.nextInt(10000);
        store.deposits.put(reff, d);
        return StubServer.reply(1, "OTP sent to the customer's mobile", depositData(reff, d));
    }

    JsonObject verifyDepositOtp(JsonObject req) {
        if (outlet(req) == null) return fail("Invalid outlet credentials");
        Store.Deposit d = store.deposits.get(str(req, "Reff1"));
        if (d == null || d.done) return fail("Invalid reference");
        if (!d.otp.equals(str(req, "OTP"))) return fail("Invalid OTP");
        d.verified = true;
        return StubServer.reply(1, "OTP verified", depositData(str(req, "Reff1"), d));
    }

    JsonObject depositNow(JsonObject req) {
        JsonObject outlet = outlet(req);
        if (outlet == null) return fail("Invalid outlet credentials");
        Store.Deposit d = store.deposits.get(str(req, "Reff1"));
        if (d == null || !d.verified || d.done) return fail("OTP is not verified");
        if (outlet.get("wallet").getAsDouble() < d.amount) return fail("Insufficient wallet balance");
        d.done = true;
        store.post(d.account, d.amount, "Cash deposit at " + outlet.get("name").getAsString());
        store.credit(outlet, "wallet", -d.amount);
        Store.Txn t = store.record(outlet.get("outletId").getAsInt(), str(req, "SPKey"), d.account.get("accountNo").getAsString(), d.amount, 2);
        JsonObject data = depositData(str(req, "Reff1"), d);
        data.addProperty("transactionID", t.tid);
        data.addProperty("liveID", t.liveId);
        data.addProperty("status", 2);
        data.addProperty("balance", d.account.get("balance").getAsDouble());
        return StubServer.reply(1, "Deposit Successful", data);
    }

    JsonObject initiateMiniBank(JsonObject req) {
        JsonObject outlet = outlet(req);
        if (outlet == null) return fail("Invalid outlet credentials");
        if (!str(req, "SPKey").startsWith("44")) return fail("Invalid operator");
        double amount = amount(req);
        if (amount < 0) return fail("Invalid amount");
        Store.Txn t = store.record(outlet.get("outletId").getAsInt(), str(req, "SPKey"), "", amount, 1);
        JsonObject data = new JsonObject();
        data.addProperty("tid", t.tid);
        return StubServer.reply(1, "Transaction initiated", data);
    }

    JsonObject updateMiniBankStatus(JsonObject req) {
        Store.Txn t = store.txn(str(req, "TID"));
        if (t == null || t.outletId != num(req, "OutletID")) return fail("Invalid TID");
        int status = num(req, "APIStatus");
        if (status == 2 && t.status != 2 && t.spKey.equals("4401")) {
            store.credit(store.outlet(t.outletId), "wallet", t.amount);
        }
        t.status = status;
        t.account = str(req, "AccountNo");
        t.bankName = str(req, "BankName");
        return StubServer.reply(1, "Status updated", null);
    }
}
