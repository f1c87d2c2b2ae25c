// Example that does Jenkins's part: configures, stores a credential, saves and applies the policy.
package com.microsoft.jenkins.artifactmanager;

import com.cloudbees.plugins.credentials.SystemCredentialsProvider;
import com.microsoftopentechnologies.windowsazurestorage.helper.AzureStorageAccount;

import hudson.ExtensionList;
import hudson.XmlFile;

import jenkins.model.ArtifactManagerConfiguration;
import jenkins.security.csp.CspBuilder;

public class Example {

    static String policy(String credentialId, boolean disableExternalUrl, String credential, boolean save) {
        ArtifactManagerConfiguration.get().getArtifactManagerFactories().put(AzureArtifactManagerFactory.class,
                new AzureArtifactManagerFactory(new AzureArtifactConfig(credentialId, disableExternalUrl)));
        String[] parts = credential.split(",");
        AzureStorageAccount.CREDENTIALS.put("azure", new AzureStorageAccount.StorageAccountCredential(
                parts[0], parts[1], parts.length > 2 ? parts[2] : null));
        // Jenkins calls SaveableListener.onChange itself when a Saveable is saved; here the call
        // is made by hand, and only when save is true.
        if (save) {
            ExtensionList.lookupSingleton(AzureBlobCspContributor.Invalidator.class)
                    .onChange(new SystemCredentialsProvider(), new XmlFile());
        }
        CspBuilder cspBuilder = new CspBuilder();
        ExtensionList.lookupSingleton(AzureBlobCspContributor.class).apply(cspBuilder);
        return cspBuilder.toString();
    }

    public static void main(String[] args) {
        for (String arg : args) {
            System.out.println(policy("azure", false, arg, true));
        }
    }
}
