package app.api.contracts;

/**
 * The upload address and the share-button text, each through its own getter.
 */
public interface Credentials {
    String getShareText();

    String getUploadUrl();
}
