package app.api.contracts;

/**
 * Secret and key are read through separate getters.
 */
public interface Credentials {
    String getSecret();

    String getKey();
}
