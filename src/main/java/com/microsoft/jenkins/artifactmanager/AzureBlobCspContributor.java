/*
 * Adds the storage host behind the Azure artifact manager's credential to the Content Security
 * Policy's img-src and connect-src directives. The origin is resolved from the credential and
 * cached together with its credential id in a volatile field. A nested save listener clears that
 * cache whenever system credentials are saved, so the next apply resolves the origin again.
 */
package com.microsoft.jenkins.artifactmanager;

import com.cloudbees.plugins.credentials.SystemCredentialsProvider;
import com.microsoftopentechnologies.windowsazurestorage.helper.AzureStorageAccount;

import edu.umd.cs.findbugs.annotations.CheckForNull;

import hudson.Extension;
import hudson.ExtensionList;
import hudson.XmlFile;
import hudson.model.Saveable;
import hudson.model.listeners.SaveableListener;

import jenkins.model.ArtifactManagerConfiguration;
import jenkins.security.csp.AvatarContributor;
import jenkins.security.csp.Contributor;
import jenkins.security.csp.CspBuilder;

import org.kohsuke.accmod.Restricted;
import org.kohsuke.accmod.restrictions.NoExternalUse;

/**
 * Allows the Azure Blob Storage (or Azure CDN) host of the configured storage
 * credential in the Content Security Policy for images and connections.
 */
@Extension
@Restricted(NoExternalUse.class)
public class AzureBlobCspContributor implements Contributor {

    /**
     * Holds the credential id and its origin as one immutable record, so a reader never sees an id
     * paired with another id's origin; null until first resolved or after invalidation.
     */
    private volatile Resolved resolved;

    @Override
    public void apply(CspBuilder cspBuilder) {
        AzureArtifactManagerFactory factory = (AzureArtifactManagerFactory) ArtifactManagerConfiguration.get()
                .getArtifactManagerFactories().get(AzureArtifactManagerFactory.class);
        // Without an Azure factory in the artifact manager configuration, the policy is left
        // unchanged.
        if (factory == null) {
            return;
        }
        AzureArtifactConfig config = factory.getConfig();
        if (config.getDisableExternalUrl()) {
            return;
        }
        String origin = origin(config.getStorageCredentialId());
        if (origin != null) {
            cspBuilder.add("img-src", origin);
            cspBuilder.add("connect-src", origin);
        }
    }

    @CheckForNull
    private String origin(@CheckForNull String credentialId) {
        if (credentialId == null || credentialId.isBlank()) {
            return null;
        }
        // Reuse the cached origin while the credential id is unchanged
        Resolved cached = resolved;
        // A null origin is cached too, so an unresolvable id is not looked up again until the id
        // changes or credentials are saved.
        if (cached == null || !cached.credentialId.equals(credentialId)) {
            cached = new Resolved(credentialId, resolve(credentialId));
            resolved = cached;
        }
        return cached.origin;
    }

    @CheckForNull
    private static String resolve(String credentialId) {
        AzureStorageAccount.StorageAccountCredential credential =
                AzureStorageAccount.getStorageAccountCredential(null, credentialId);
        if (credential == null || credential.getStorageAccountName().isEmpty()) {
            return null;
        }
        String cdnEndpoint = credential.getCdnEndpointURL();
        // A non-blank CDN endpoint takes precedence over the blob endpoint as the allowed host.
        if (cdnEndpoint != null && !cdnEndpoint.isBlank()) {
            return AvatarContributor.extractDomainFromUrl(cdnEndpoint);
        }
        return AvatarContributor.extractDomainFromUrl(credential.getBlobEndpointURL());
    }

    private record Resolved(String credentialId, @CheckForNull String origin) {}

    /**
     * Clears the cached origin whenever the system credentials are saved, so a
     * changed storage credential is resolved again.
     */
    @Extension
    @Restricted(NoExternalUse.class)
    public static final class Invalidator extends SaveableListener {

        @Override
        public void onChange(Saveable o, XmlFile file) {
            if (o instanceof SystemCredentialsProvider) {
                // Clearing the field makes the next apply resolve the origin again, even when the
                // credential id is the same.
                ExtensionList.lookupSingleton(AzureBlobCspContributor.class).resolved = null;
            }
        }
    }
}
