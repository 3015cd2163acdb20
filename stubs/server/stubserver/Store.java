package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The stub server's state: the seed file, read once and changed in place by the calls, and the
 * transactions recorded since.
 */
public class Store {
    public final JsonObject seed;
    public final List<Txn> transactions = new ArrayList<>();
    /** Cash deposits waiting for their OTP, by reference. */
    final Map<String, Deposit> deposits = new HashMap<>();
    public String lastOtp;
    final Random random = new Random();
    private int nextId = 1000;

    public static class Txn {
        /** kind: what the app records ("Recharge", "AEPS", "MATM", ...); userId: the app user. */
        public String tid, spKey, account, bankName, liveId, kind, userId, number, opName;
        public int opId;
        /** Whatever else a call needs to keep with its transaction. */
        public JsonObject extra = new JsonObject();
        public int outletId, status;
        public double amount;
        public Date time = new Date();
    }

    static class Deposit {
        JsonObject account;
        double amount;
        String otp;
        boolean verified, done;
    }

    public Store(File seedFile) throws IOException {
        seed = JsonParser.parseString(new String(Files.readAllBytes(seedFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The app's sessions: SessionID to the user's id and session token, made by login. */
    public final Map<String, String[]> sessions = new HashMap<>();

    /**
     * The user whose session the request carries (keys UserID, SessionID, Session), else null.
     */
    public JsonObject session(JsonObject req) {
        String[] s = sessions.get(LibApi.str(req, "SessionID"));
        if (s == null || !s[0].equals(LibApi.str(req, "UserID")) || !s[1].equals(LibApi.str(req, "Session"))) return null;
        return user(s[0]);
    }

    public JsonObject user(String userId) {
        for (JsonElement e : seed.getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("userID").getAsString().equals(userId)) return e.getAsJsonObject();
        }
        return null;
    }

    public JsonArray banks() {
        return seed.getAsJsonArray("banks");
    }

    /** The outlet whose user, outlet id and PIN all match, else null. */
    JsonObject outlet(int userId, int outletId, String pin) {
        JsonObject o = outlet(outletId);
        return o != null && o.get("userId").getAsInt() == userId && o.get("pin").getAsString().equals(pin) ? o : null;
    }

    JsonObject outlet(int outletId) {
        for (JsonElement e : seed.getAsJsonArray("outlets")) {
            if (e.getAsJsonObject().get("outletId").getAsInt() == outletId) return e.getAsJsonObject();
        }
        return null;
    }

    public double wallet(int outletId) {
        return outlet(outletId).get("wallet").getAsDouble();
    }

    void credit(JsonObject holder, String field, double amount) {
        holder.addProperty(field, holder.get(field).getAsDouble() + amount);
    }

    JsonObject account(String aadhar, String iin) {
        for (JsonElement e : seed.getAsJsonArray("aepsAccounts")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("aadhar").getAsString().equals(aadhar) && a.get("iin").getAsString().equals(iin)) return a;
        }
        return null;
    }

    /** Moves money on a simulated bank account and writes the statement line. */
    void post(JsonObject account, double amount, String narration) {
        credit(account, "balance", amount);
        JsonObject line = new JsonObject();
        line.addProperty("date", new SimpleDateFormat("dd/MM/yyyy").format(new Date()));
        line.addProperty("txnType", amount < 0 ? "Dr" : "Cr");
        line.addProperty("amount", Math.abs(amount));
        line.addProperty("narration", narration);
        account.getAsJsonArray("statement").add(line);
    }

    Txn record(int outletId, String spKey, String account, double amount, int status) {
        Txn t = new Txn();
        t.tid = "TID" + (nextId++);
        t.liveId = "" + (100000000000L + random.nextInt(900000000));
        t.outletId = outletId;
        t.spKey = spKey;
        t.account = account;
        t.amount = amount;
        t.status = status;
        transactions.add(t);
        return t;
    }

    Txn txn(String tid) {
        for (Txn t : transactions) if (t.tid.equals(tid)) return t;
        return null;
    }
}
