/*
 * Push display styles, holding only big picture with its string key.
 */
package app.rx.push;

public enum StyleType {
    BIG_PICTURE("bigPicture");

    private final String key;

    private StyleType(String key) {
        this.key = key;
    }

    public final String getKey() {
        return this.key;
    }
}
