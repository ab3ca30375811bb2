/*
 * Makes a new StringBuilder that starts with the given text.
 */
package app.text;

public class TextBuilder {
    public static StringBuilder newStringBuilder(String sb) {
        return new StringBuilder().append(sb);
    }
}
