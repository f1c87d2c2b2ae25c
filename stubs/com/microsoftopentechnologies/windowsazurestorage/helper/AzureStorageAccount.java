// Small replacement for the Azure storage plug-in.
package com.microsoftopentechnologies.windowsazurestorage.helper;

import java.util.HashMap;
import java.util.Map;

public class AzureStorageAccount {
    public static final Map<String, StorageAccountCredential> CREDENTIALS = new HashMap<>();

    /**
     * Ignores item; the plug-in searches credentials visible to it.
     */
    public static StorageAccountCredential getStorageAccountCredential(Object item, String credentialId) {
        return CREDENTIALS.get(credentialId);
    }

    public record StorageAccountCredential(
            String getStorageAccountName, String getBlobEndpointURL, String getCdnEndpointURL) {}
}
