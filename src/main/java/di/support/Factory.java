package di.support;

/**
 * The SDK's generated factories implement this; it is dagger's Factory under the name the SDK
 * imports, so a factory is also a javax.inject.Provider.
 */
public interface Factory<T> extends dagger.internal.Factory<T> {
}
