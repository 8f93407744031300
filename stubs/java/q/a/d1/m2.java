// Stand-in for gRPC's load-balancing config entry (shrunk q.a.d1.m2): a policy name and its raw
// config map.
package q.a.d1;

import java.util.Map;

public final class m2 {

    private final String policyName;
    private final Map<String, ?> rawConfig;

    public m2(String policyName, Map<String, ?> rawConfig) {
        this.policyName = policyName;
        this.rawConfig = rawConfig;
    }
}
