/*
 * Checks the img-src and connect-src origin the Azure contributor adds through Example.policy. The
 * origin comes from the credential's CDN endpoint when one is given, otherwise from its blob
 * endpoint, and is looked up again only after a credentials save.
 */
package com.microsoft.jenkins.artifactmanager;

import static com.microsoft.jenkins.artifactmanager.Example.policy;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AzureBlobCspContributorTest {

    private static final String BLOB = "acct,https://acct.blob.core.windows.net/";
    /**
     * The third field is a CDN endpoint: its port stays in the origin and its path is dropped.
     */
    private static final String CDN = BLOB + ",https://cdn.example.net:8443/x";
    private static final String BLOB_POLICY =
            "img-src https://acct.blob.core.windows.net; connect-src https://acct.blob.core.windows.net";
    private static final String CDN_POLICY =
            "img-src https://cdn.example.net:8443; connect-src https://cdn.example.net:8443";

    @Test
    public void addsBlobOrCdnOrigin() {
        assertEquals(BLOB_POLICY, policy("azure", false, BLOB, true));
        assertEquals(CDN_POLICY, policy("azure", false, CDN, true));
    }

    @Test
    public void resolvesAgainOnlyAfterSave() {
        policy("azure", false, BLOB, true);
        // With no save, the blob origin resolved earlier is kept, even though the credential now
        // has a CDN.
        assertEquals(BLOB_POLICY, policy("azure", false, CDN, false));
        assertEquals("", policy("other", false, CDN, false));
        assertEquals(CDN_POLICY, policy("azure", false, CDN, true));
    }

    @Test
    public void leavesPolicyAlone() {
        assertEquals("", policy("azure", true, BLOB, true));
        assertEquals("", policy(" ", false, BLOB, true));
        assertEquals("", policy("other", false, BLOB, true));
        // An empty account name yields no directives.
        assertEquals("", policy("azure", false, ",https://x.blob.core.windows.net/", true));
    }
}
