// Stand-in for the maker's combined SDK (TilSdk), which can't be had: one feature the app adds to it, named
// by the key of its entry in the SDK's config ("nsso", "tildmp", ...).
package til.sdk.core;

public final class Feature {
    private final String name;

    public Feature(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
