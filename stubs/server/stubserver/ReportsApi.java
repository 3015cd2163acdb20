package stubserver;

import java.util.Map;

/**
 * The app's calls for reports and pickers (reports-and-lists.md), each under /App/.
 */
public class ReportsApi {
    private final Store store;

    public ReportsApi(Store store) {
        this.store = store;
    }

    public void register(Map<String, StubServer.Api> routes) {
    }
}
