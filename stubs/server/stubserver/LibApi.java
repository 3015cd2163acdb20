package stubserver;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The library's calls (com.seldeto.emoneylib.Network.EP), each under /Lib/.
 */
public class LibApi {
    private final Store store;

    public LibApi(Store store) {
        this.store = store;
    }

    public void register(Map<String, StubServer.Api> routes) {
        routes.put("Lib/GetBank", this::getBank);
    }

    JsonObject getBank(JsonObject req) {
        JsonObject o = StubServer.reply(1, "Success", null);
        o.add("bankMasters", store.banks());
        return o;
    }
}
