package stubserver;

import java.util.Map;

/**
 * The app's calls for recharge and bill payment (recharge-bill-payment.md), each under /App/.
 */
public class RechargeApi {
    private final Store store;

    public RechargeApi(Store store) {
        this.store = store;
    }

    public void register(Map<String, StubServer.Api> routes) {
    }
}
