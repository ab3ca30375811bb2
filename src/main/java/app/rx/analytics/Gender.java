/*
 * Two genders, each carrying the one-letter code getValue returns.
 */
package app.rx.analytics;

public enum Gender {
    MALE("M"),
    FEMALE("F");

    private String value;

    Gender(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
