package com.mellabex.config;

/**
 * An entry of an app config's "environment" list. Each entry is an ApiEndpoint, which is how
 * ConfigManager reads the one it uses.
 */
public class Environment extends ApiEndpoint {
}
