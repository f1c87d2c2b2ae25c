// Stand-in for Jenkins core.
package jenkins.security.csp;

public interface Contributor {
    void apply(CspBuilder cspBuilder);
}
