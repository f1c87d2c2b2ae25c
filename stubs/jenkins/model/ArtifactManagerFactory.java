// Stand-in for Jenkins core.
package jenkins.model;

public abstract class ArtifactManagerFactory {}
