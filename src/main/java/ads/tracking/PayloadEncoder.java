/*
 * Parses the address with URL, then rebuilds it through URI's multi-argument constructor, which
 * quotes each component on its own.
 */
package ads.tracking;

import java.net.URI;
import java.net.URL;

/**
 * Makes a tracker URL safe to request: characters that may not stand in a URL, such as spaces
 * or "{" left in a macro, are percent-encoded. A URL that cannot be parsed throws.
 */
public class PayloadEncoder {

    public static String encode(String url) throws Exception {
        URL u = new URL(url);
        // That constructor always quotes '%', so the replace undoes this for escapes already
        // present: "a%20b c" becomes "a%2520b%20c", which turns back into "a%20b%20c".
        return new URI(u.getProtocol(), u.getUserInfo(), u.getHost(), u.getPort(), u.getPath(), u.getQuery(), u.getRef()).toASCIIString()
                .replaceAll("%25([0-9A-Fa-f]{2})", "%$1");
    }
}
