// Stand-in for okhttp3.HttpUrl (okhttp), as read by RecentsHymnalsTable.Utils.urlWithQuery:
// b() = encodedPath, d() = encodedQuery (null without a query).
package u;

import java.net.URI;

public final class s_2 {

    private final URI uri;

    public s_2(String url) {
        this.uri = URI.create(url);
    }

    public String b() {
        String path = uri.getRawPath();
        return path == null || path.isEmpty() ? "/" : path;
    }

    public String d() {
        return uri.getRawQuery();
    }
}
