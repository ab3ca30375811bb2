/*
 * Holds the outcome of reading an item response, either a JSON array parsed from a string or a
 * no-ads flag with an exception.
 */
package ads.model;

import com.ixvevel.colombia.android.internal.Log;

import ads.tracking.StringUtil;

import org.json.JSONArray;
import org.json.JSONException;

public class ItemJsonParser {

    public JSONArray items;
    public boolean noAds = false;
    public Exception exception = null;
    public boolean parsed = false;

    /**
     * An empty or malformed string leaves items null, parsed false and the exception null; parse
     * errors are only logged.
     */
    public ItemJsonParser(String jsonString) {
        if (StringUtil.isEmpty(jsonString)) {
            parsed = false;
            return;
        }
        try {
            items = new JSONArray(jsonString);
            parsed = true;
        } catch (JSONException e) {
            Log.b("Col:aos:5.2.2", "Error in parsing item Json", e);
        }
    }

    /**
     * Items stay null and parsed stays false here.
     */
    public ItemJsonParser(boolean noAds, Exception exception) {
        this.noAds = noAds;
        this.exception = exception;
    }

    public boolean isNoAds() {
        return noAds;
    }

    public Exception getException() {
        return exception;
    }

    public void setParsed(boolean parsed) {
        this.parsed = parsed;
    }

    public JSONArray getItems() {
        return items;
    }

    public boolean isParsed() {
        return parsed;
    }
}
