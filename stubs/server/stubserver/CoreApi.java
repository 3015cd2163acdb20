package stubserver;

import java.util.Map;

/**
 * The app's calls for login, session, balance, op types, lists, notifications (dashboard.md), each under /App/.
 */
public class CoreApi {
    private final Store store;

    public CoreApi(Store store) {
        this.store = store;
    }

    public void register(Map<String, StubServer.Api> routes) {
    }
}
