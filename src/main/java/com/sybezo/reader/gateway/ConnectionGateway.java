package com.sybezo.reader.gateway;

/**
 * Network connection state for the analytics layer; implemented by ConnectionGatewayImpl and
 * handed to AnalyticsImpl.
 */
public interface ConnectionGateway {
}
