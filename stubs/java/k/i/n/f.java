// Stand-in for androidx.core.provider.FontsContractCompat (core) under its shrunk name, as called
// by the app: a downloadable-font request through the framework FontsContract.
package k.i.n;

import android.content.Context;
import android.graphics.Typeface;
import android.provider.FontRequest;
import android.provider.FontsContract;

public class f {

    /** requestFont: asks the provider on the executor's thread and answers through the callback. */
    public static void a(Context context, e request, int style, k_2 executor, c callback) {
        FontRequest fontRequest = new FontRequest(request.providerAuthority,
                request.providerPackage, request.query);
        executor.execute(() -> FontsContract.requestFonts(context, fontRequest, executor.handler,
                null, new FontsContract.FontRequestCallback() {
                    @Override
                    public void onTypefaceRetrieved(Typeface typeface) {
                        callback.a(Typeface.create(typeface, style));
                    }

                    @Override
                    public void onTypefaceRequestFailed(int reason) {
                        callback.a(reason);
                    }
                }));
    }
}
