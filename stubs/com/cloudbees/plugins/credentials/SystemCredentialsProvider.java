// Small replacement for the credentials plug-in.
package com.cloudbees.plugins.credentials;

import hudson.model.Saveable;

public class SystemCredentialsProvider implements Saveable {}
