package stubserver;

import java.util.Map;

/**
 * The app's calls for the Home tab (home-fragment.md), each under /App/.
 */
public class HomeApi {
    private final Store store;

    public HomeApi(Store store) {
        this.store = store;
    }

    public void register(Map<String, StubServer.Api> routes) {
    }
}
