package com.microsoft.jenkins.artifactmanager;

/**
 * The artifact manager's storage settings.
 */
public record AzureArtifactConfig(String getStorageCredentialId, boolean getDisableExternalUrl) {}
