/*
 * Tracked event names, each bound to the string returned by getKey; the constant name and key can
 * differ, as LOG_IN maps to "login".
 */
package app.rx.analytics;

public enum EventKey {

    READ("read"),
    PAGE_VIEW("page_view"),
    NOTIFICATION_DELIVERED("notification_delivered"),
    NOTIFICATION_OPENED("notification_opened"),

    ADD_TO_CART("add_to_cart"),
    PURCHASE("purchase"),

    LOG_IN("login"),
    LOG_OUT("logout"),
    SHARE("share"),
    COMMENT("comment"),
    INSTALL("install"),
    APP_UPDATED("app_updated");

    private String key;


    EventKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
