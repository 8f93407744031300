/*
 * Defines the app's font families and applies them to TextViews. The static initializer creates
 * one FontFamily per bundled font, builds the key-to-family registry through getFonts, and copies
 * each key into the family's code. Applying a family follows one of three paths. A null family
 * falls back to the default family, and a family with a resource id is loaded from app resources
 * through d.a. A family without a resource id is requested by query from the Google Play services
 * font provider, and the result arrives through a callback with the shared "fonts" handler. The
 * registry and the handler are built lazily and kept in static fields.
 */
package app.support;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.HandlerThread;
import android.widget.TextView;

import com.ellalor.R;

import j.a.b.i.d;

import java.util.LinkedHashMap;
import java.util.Map;

import k.i.n.e;

public final class Fonts {

    /**
     * Used whenever a null family is applied. Its resId must stay set, because intValue is called
     * on it.
     */
    public static FontFamily defaultFont;

    public static FontFamily andadaFont;

    public static FontFamily meriendaFont;

    public static FontFamily cormorantFont;

    public static FontFamily calligraffittiFont;

    public static FontFamily josefinSansFont;

    public static FontFamily josefinSansItalicFont;

    public static FontFamily firaSansFont;

    public static FontFamily latoFont;

    public static FontFamily poiretOneFont;

    public static FontFamily ptSansFont;

    public static FontFamily oldStandardTtFont;

    public static FontFamily robotoFont;

    /**
     * Created by the first getFontHandler call and kept in this field afterwards.
     */
    public static Handler fontHandler = null;

    public static Map<String, String> fontSizeNames = null;

    public static Map<String, Integer> fontSizeValues = null;

    /**
     * Null until getFonts first runs. The static initializer calls getFonts, so the map is filled
     * once the class has loaded.
     */
    public static Map<String, FontFamily> fontsByKey = null;

    static {
        // Every family field must be assigned before the closing loop, because getFonts reads each
        // field's key and would throw on a field that is still null.
        defaultFont = new FontFamily("Advent Pro");
        defaultFont.key = "advent-pro";
        defaultFont.resId = R.font.advent_pro_regular;

        cormorantFont = new FontFamily("Cormoran");
        cormorantFont.key = "cormoran";
        cormorantFont.resId = R.font.cormorant_medium;

        josefinSansFont = new FontFamily("Josefin Sans");
        josefinSansFont.key = "josefin-sans";
        josefinSansFont.resId = R.font.josefin_sans;

        // Shares the display name "Josefin Sans" with the upright family. Only the key, skew,
        // upright flag and resource tell them apart, so lookups must go through the key.
        josefinSansItalicFont = new FontFamily("Josefin Sans");
        josefinSansItalicFont.skew = 1f;
        josefinSansItalicFont.key = "josefin-sans-italic";
        josefinSansItalicFont.resId = R.font.josefin_sans_italic;
        josefinSansItalicFont.upright = false;

        andadaFont = new FontFamily("Andada");
        andadaFont.key = "andada";
        andadaFont.resId = R.font.andada;

        firaSansFont = new FontFamily("Fira Sans");
        firaSansFont.key = "fira-sans";
        firaSansFont.resId = R.font.fira_sans;

        calligraffittiFont = new FontFamily("Calligraffitti");
        calligraffittiFont.key = "calligraffitti";
        calligraffittiFont.resId = R.font.calligraffitti;

        latoFont = new FontFamily("Lato");
        latoFont.key = "lato";
        latoFont.resId = R.font.lato;

        meriendaFont = new FontFamily("Merienda");
        meriendaFont.key = "merienda";
        meriendaFont.resId = R.font.merienda;

        oldStandardTtFont = new FontFamily("Old Standard TT");
        oldStandardTtFont.key = "old-standard-tt";
        oldStandardTtFont.resId = R.font.old_standard_tt;

        poiretOneFont = new FontFamily("Poiret One");
        poiretOneFont.key = "poiret-one";
        poiretOneFont.resId = R.font.poiret_one;

        ptSansFont = new FontFamily("PT Sans");
        ptSansFont.key = "pt-sans";
        ptSansFont.resId = R.font.pt_sans;

        robotoFont = new FontFamily("Roboto");
        robotoFont.key = "roboto";
        robotoFont.resId = R.font.roboto;

        // A family's saved code is its registry key.
        for (FontFamily family : getFonts().values()) family.code = family.key;
    }

    /**
     * A LinkedHashMap keeps insertion order, so iteration yields the default family first and the
     * rest alphabetically by key. Every key differs, so the map holds thirteen entries.
     */
    public static Map<String, FontFamily> getFonts() {

        if (fontsByKey == null) {
            fontsByKey = new LinkedHashMap<>();
            fontsByKey.put(defaultFont.key, defaultFont);
            fontsByKey.put(andadaFont.key, andadaFont);
            fontsByKey.put(calligraffittiFont.key, calligraffittiFont);
            fontsByKey.put(cormorantFont.key, cormorantFont);
            fontsByKey.put(firaSansFont.key, firaSansFont);
            fontsByKey.put(josefinSansFont.key, josefinSansFont);
            fontsByKey.put(josefinSansItalicFont.key, josefinSansItalicFont);
            fontsByKey.put(latoFont.key, latoFont);
            fontsByKey.put(meriendaFont.key, meriendaFont);
            fontsByKey.put(oldStandardTtFont.key, oldStandardTtFont);
            fontsByKey.put(poiretOneFont.key, poiretOneFont);
            fontsByKey.put(ptSansFont.key, ptSansFont);
            fontsByKey.put(robotoFont.key, robotoFont);
        }

        return fontsByKey;
    }

    public static Handler getFontHandler() {
        if (fontHandler == null) {
            // A single "fonts" thread is started on the first call, and later calls reuse its
            // handler.
            HandlerThread handlerThread = new HandlerThread("fonts");
            handlerThread.start();
            fontHandler = new Handler(handlerThread.getLooper());
        }

        return fontHandler;
    }

    public static void applyFont(TextView textView, FontFamily f) {
        Typeface typeface;

        if (f == null) {
            // set to default font
            typeface = d.a(textView.getContext(), defaultFont.resId.intValue());
            textView.setTypeface(typeface);
        } else if (f.resId != null) {
            typeface = d.a(textView.getContext(), f.resId.intValue());
            textView.setTypeface(typeface);
        } else {
            // cannot locate font local - look for it in google fonts
            e fontRequest = new e(
                    "com.google.android.gms.fonts",
                    "com.google.android.gms",
                    f.query(),
                    R.array.com_google_android_gms_fonts_certs);

            // On success, the fetched typeface is set on the same TextView. On failure, only the
            // reason code is logged under AppActions.TAG, and the current typeface stays in place.
            k.i.n.i callback = new k.i.n.i() {
                @Override
                public void a(Typeface typeface) {
                    textView.setTypeface(typeface);
                }

                @Override
                public void a(int reason) {
                    LogUtils.logError(AppActions.TAG, "Font request failed with reason code: " + reason);
                }
            };

            // The request uses the application context rather than the view's context, with 0 as
            // the third argument. The handler from getFontHandler is wrapped in k.i.n.k_2 and
            // passed alongside the callback.
            k.i.n.f.a(textView.getContext().getApplicationContext(), fontRequest, 0,
                    new k.i.n.k_2(getFontHandler()),
                    new k.i.n.c(callback));
        }
    }

    /**
     * Follows the same three paths as applyFont, but passes the style to setTypeface in the
     * resource and provider cases. The null case sets the default family without a style.
     */
    public static void applyFontWithStyle(TextView textView, FontFamily f, int style) {
        if (f == null) {
            // set to default font
            textView.setTypeface(d.a(textView.getContext(), defaultFont.resId.intValue()));
        } else if (f.resId != null) {
            textView.setTypeface(d.a(textView.getContext(), f.resId.intValue()), style);
        } else {
            // cannot locate font local - look for it in google fonts
            e fontRequest = new e(
                    "com.google.android.gms.fonts",
                    "com.google.android.gms",
                    f.query(),
                    R.array.com_google_android_gms_fonts_certs);

            k.i.n.i callback = new k.i.n.i() {
                @Override
                public void a(Typeface typeface) {
                    // The callback captures style, so a provider result gets the same style as the
                    // resource case.
                    textView.setTypeface(typeface, style);
                }

                @Override
                public void a(int reason) {
                    LogUtils.logError(AppActions.TAG, "Font request failed with reason code: " + reason);
                }
            };

            k.i.n.f.a(textView.getContext().getApplicationContext(), fontRequest, 0,
                    new k.i.n.k_2(getFontHandler()),
                    new k.i.n.c(callback));
        }
    }
}
