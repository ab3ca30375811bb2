package app.api.data.event.cache;

/**
 * Cache handed out by GatewayModule.provideEventCache; a new one on every call. Nothing in the SDK
 * reads from it yet.
 */
public final class EventCache {
}
