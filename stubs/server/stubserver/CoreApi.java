package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;

/**
 * The app's calls for login, session, balance, op types, lists, notifications, each under /App/.
 * Seed data under "core": the service master, the packages (services and feature flags), each user's package,
 * upline and areas, the operators with the list's isTakeCustomerNo, number series, circles, notifications,
 * company, wallet types and popup.
 * Every call but login checks the session; a missing or bad one gets statuscode -1, "Session expired".
 */
public class CoreApi {
    private final Store store;
    private int nextSession = 1;

    public CoreApi(Store store) {
        this.store = store;
    }

    public void register(Map<String, StubServer.Api> routes) {
        routes.put("App/Login", this::login);
        routes.put("App/Logout", session(this::logout));
        routes.put("App/ChangePassword", session(this::changePassword));
        routes.put("App/GetBalance", session(this::balance));
        routes.put("App/GetOpTypes", session(this::opTypes));
        routes.put("App/GetOperators", session((req, user) -> {
            JsonObject o = list("operators", core().get("operators"));
            o.add("isTakeCustomerNo", core().get("isTakeCustomerNo"));
            return o;
        }));
        routes.put("App/GetNumberSeries", session(this::numberSeries));
        routes.put("App/GetCircles", session((req, user) -> list("circles", core().get("circles"))));
        routes.put("App/GetNotifications", session((req, user) -> list("notifications", notifications(user))));
        routes.put("App/ReadNotifications", session(this::readNotifications));
        routes.put("App/GetAreaList", session((req, user) -> list("areaMaster", info(user).get("areas"))));
        routes.put("App/GetCompanyProfile", session((req, user) -> StubServer.reply(1, "Success", core().get("company"))));
        routes.put("App/GetWalletTypes", session((req, user) -> list("walletTypes", core().get("walletTypes"))));
        routes.put("App/MyCommission", session((req, user) -> list("commission", pack(user).get("commission"))));
        routes.put("App/AppPopup", session(this::popup));
    }

    private StubServer.Api session(StubServer.UserApi call) {
        return StubServer.session(store, call);
    }

    private JsonObject core() {
        return store.seed.getAsJsonObject("core");
    }

    /** The user's core data: package, upline, areas. */
    private JsonObject info(JsonObject user) {
        return core().getAsJsonObject("users").getAsJsonObject(user.get("userID").getAsString());
    }

    private JsonObject pack(JsonObject user) {
        return core().getAsJsonObject("packages").getAsJsonObject(info(user).get("packageID").getAsString());
    }

    private static JsonObject list(String key, JsonElement items) {
        JsonObject o = StubServer.reply(1, "Success", null);
        o.add(key, items);
        return o;
    }

    /** The reply with the user's package flags at its top level. */
    private JsonObject withFlags(JsonObject reply, JsonObject user) {
        for (Map.Entry<String, JsonElement> e : pack(user).getAsJsonObject("flags").entrySet()) reply.add(e.getKey(), e.getValue());
        return reply;
    }

    JsonObject login(JsonObject req) {
        for (JsonElement e : store.seed.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            if (user.get("mobileNo").getAsString().equals(LibApi.str(req, "MobileNo"))
                    && user.get("password").getAsString().equals(LibApi.str(req, "Password"))) {
                String sessionID = "" + nextSession++, session = UUID.randomUUID().toString();
                store.sessions.put(sessionID, new String[]{user.get("userID").getAsString(), session});
                JsonObject data = user.deepCopy();
                data.remove("password");
                data.remove("pin");
                data.remove("balance");
                data.addProperty("sessionID", sessionID);
                data.addProperty("session", session);
                return withFlags(StubServer.reply(1, "Login successful", data), user);
            }
        }
        return StubServer.reply(0, "Invalid mobile number or password", null);
    }

    JsonObject logout(JsonObject req, JsonObject user) {
        store.sessions.remove(LibApi.str(req, "SessionID"));
        return StubServer.reply(1, "Logged out", null);
    }

    JsonObject changePassword(JsonObject req, JsonObject user) {
        if (!user.get("password").getAsString().equals(LibApi.str(req, "OldPassword"))) {
            return StubServer.reply(0, "Old password is wrong", null);
        }
        if (LibApi.str(req, "NewPassword").isEmpty()) return StubServer.reply(0, "Enter a new password", null);
        user.addProperty("password", LibApi.str(req, "NewPassword"));
        return StubServer.reply(1, "Password changed", null);
    }

    /** The prepaid wallet is the user's balance; the AEPS wallet is that of the user's outlet in the library. */
    JsonObject balance(JsonObject req, JsonObject user) {
        JsonObject data = new JsonObject();
        data.addProperty("balance", user.get("balance").getAsDouble());
        data.addProperty("aepsBalance", store.wallet(user.get("outletID").getAsInt()));
        data.addProperty("isQRMappedToUser", info(user).get("isQRMappedToUser").getAsBoolean());
        return withFlags(StubServer.reply(1, "Success", data), user);
    }

    /**
     * Every service of the master: isActive when the user's package has it (else the app offers an upgrade),
     * isServiceActive when it is live at all (else "Coming Soon"), with the upline and customer care to ask.
     */
    JsonObject opTypes(JsonObject req, JsonObject user) {
        JsonArray services = new JsonArray(), inPackage = pack(user).getAsJsonArray("services");
        JsonObject upline = info(user).getAsJsonObject("upline");
        for (JsonElement e : core().getAsJsonArray("services")) {
            JsonObject s = e.getAsJsonObject().deepCopy();
            s.addProperty("isActive", inPackage.contains(s.get("serviceID")));
            s.addProperty("upline", upline.get("name").getAsString());
            s.addProperty("uplineMobile", upline.get("mobile").getAsString());
            s.addProperty("ccContact", core().getAsJsonObject("company").get("customerCare").getAsString());
            services.add(s);
        }
        JsonObject data = new JsonObject();
        data.add("assignedOpTypes", services);
        return withFlags(StubServer.reply(1, "Success", data), user);
    }

    /** The number series, with the operators under data (the app reads both from one stored reply). */
    JsonObject numberSeries(JsonObject req, JsonObject user) {
        JsonObject data = new JsonObject();
        data.add("operators", core().get("operators"));
        JsonObject o = StubServer.reply(1, "Success", data);
        o.add("numSeries", core().get("numSeries"));
        return o;
    }

    private JsonArray notifications(JsonObject user) {
        JsonArray mine = new JsonArray();
        for (JsonElement e : core().getAsJsonArray("notifications")) {
            if (e.getAsJsonObject().get("userID").getAsString().equals(user.get("userID").getAsString())) mine.add(e);
        }
        return mine;
    }

    JsonObject readNotifications(JsonObject req, JsonObject user) {
        int read = 0;
        for (JsonElement e : notifications(user)) {
            if (!e.getAsJsonObject().get("isSeen").getAsBoolean()) read++;
            e.getAsJsonObject().addProperty("isSeen", true);
        }
        return StubServer.reply(1, read + " read", null);
    }

    /** The popup, when the seed has one. */
    JsonObject popup(JsonObject req, JsonObject user) {
        JsonObject o = StubServer.reply(1, "Success", null);
        String popup = core().get("popup").getAsString();
        if (!popup.isEmpty()) o.addProperty("popup", popup);
        return o;
    }
}
