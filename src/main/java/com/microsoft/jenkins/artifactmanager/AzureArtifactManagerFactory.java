package com.microsoft.jenkins.artifactmanager;

import jenkins.model.ArtifactManagerFactory;

/**
 * Sets Azure Blob Storage as the artifact manager, with its storage settings.
 */
public class AzureArtifactManagerFactory extends ArtifactManagerFactory {
    private final AzureArtifactConfig config;

    public AzureArtifactManagerFactory(AzureArtifactConfig config) {
        this.config = config;
    }

    public AzureArtifactConfig getConfig() {
        return config;
    }
}
