// Stand-in for Jenkins core.
package jenkins.model;

import java.util.HashMap;
import java.util.Map;

public class ArtifactManagerConfiguration {
    private static final ArtifactManagerConfiguration INSTANCE = new ArtifactManagerConfiguration();
    private final Map<Class<?>, ArtifactManagerFactory> factories = new HashMap<>();

    public static ArtifactManagerConfiguration get() {
        return INSTANCE;
    }

    /**
     * This is a map keyed by class; Jenkins keeps a DescribableList.
     */
    public Map<Class<?>, ArtifactManagerFactory> getArtifactManagerFactories() {
        return factories;
    }
}
