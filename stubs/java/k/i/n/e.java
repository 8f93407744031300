// Stand-in for androidx.core.provider.FontRequest (core) under its shrunk name, as called by the
// app: which downloadable font to ask which provider for.
package k.i.n;

public class e {

    public final String providerAuthority;
    public final String providerPackage;
    public final String query;

    public e(String providerAuthority, String providerPackage, String query, int certificatesArrayResId) {
        this.providerAuthority = providerAuthority;
        this.providerPackage = providerPackage;
        this.query = query;
    }
}
