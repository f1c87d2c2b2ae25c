// Stand-in for Jenkins core.
package jenkins.security.csp;

import java.util.LinkedHashMap;
import java.util.Map;

public class CspBuilder {
    private final Map<String, String> policy = new LinkedHashMap<>();

    public void add(String directive, String value) {
        policy.merge(directive, directive + " " + value, (values, added) -> values + " " + value);
    }

    @Override
    public String toString() {
        return String.join("; ", policy.values());
    }
}
