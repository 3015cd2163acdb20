package stubserver;

import java.util.Map;

/**
 * The app's calls for Mosambee AEPS and micro-ATM (mosambee-aeps-matm.md), each under /App/.
 */
public class MosambeeApi {
    private final Store store;

    public MosambeeApi(Store store) {
        this.store = store;
    }

    public void register(Map<String, StubServer.Api> routes) {
    }
}
