package app.core.media;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.ellalor.R;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.support.LogUtils;

/**
 * The media browser callers allowed by certificate, read from res/xml/allowed_media_browser_callers.xml:
 * each {@code <signing_certificate name="…" package="…" release="true|false">} element holds the
 * caller's Base64 certificate as its text (whitespace is ignored).
 */
public class PackageValidator {

    public static final String TAG = LogUtils.buildTag(PackageValidator.class.getSimpleName());

    /**
     * Callers by Base64 certificate. Empty when the file lists none or cannot be read.
     */
    public final Map<String, ArrayList<CallerInfo>> validCertificates = new HashMap<>();

    public PackageValidator(Context context) {
        XmlResourceParser parser = context.getResources().getXml(R.xml.allowed_media_browser_callers);
        try {
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG || !"signing_certificate".equals(parser.getName())) {
                    continue;
                }
                CallerInfo info = new CallerInfo(parser.getAttributeValue(null, "package"));
                String certificate = parser.nextText().replaceAll("\\s", "");
                ArrayList<CallerInfo> callers = validCertificates.get(certificate);
                if (callers == null) {
                    callers = new ArrayList<>();
                    validCertificates.put(certificate, callers);
                }
                callers.add(info);
            }
        } catch (XmlPullParserException | IOException e) {
            LogUtils.log(TAG, Log.ERROR, e, "Could not read the allowed media browser callers");
        } finally {
            parser.close();
        }
    }

    /**
     * The package with its signatures, or null when it is not installed.
     */
    @SuppressWarnings("deprecation")
    public PackageInfo getPackageInfo(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.logWarning(TAG, "Package manager can't find package: ", packageName);
            return null;
        }
    }

    /**
     * A caller listed for a certificate.
     */
    public static class CallerInfo {
        public final String packageName;

        public CallerInfo(String packageName) {
            this.packageName = packageName;
        }
    }
}
