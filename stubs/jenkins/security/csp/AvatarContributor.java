// Stand-in for Jenkins core.
package jenkins.security.csp;

import java.net.URI;

public class AvatarContributor {
    public static String extractDomainFromUrl(String url) {
        URI uri = URI.create(url);
        return uri.getScheme() + "://" + uri.getHost() + (uri.getPort() < 0 ? "" : ":" + uri.getPort());
    }
}
