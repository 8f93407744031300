/*
 * Declares the contract for the recents_hymnals table: a content URI and the SQL that creates and
 * drops the table. Its nested Utils class holds unrelated static helpers for colors, view
 * animation, URI ids, natural string ordering, accent stripping, chorus HTML, overflow-safe
 * request counters, a binary time-zone reader, sunrise and sunset times, status-code and
 * load-balancing config parsing, hymn JSON loading and the favorites list. The helpers share no
 * mutable state except the static defaultTypeface field and the global App.instance, which the
 * color and favorites helpers read. Most helpers stand alone; the few that call each other are
 * noted where they do.
 */
package app.db.contract;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.provider.BaseColumns;
import android.text.Html;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import com.google.common.base.VerifyException;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.ellalor.App;
import com.ellalor.model.Hymn;
import com.ellalor.support.recyclerview.items.FavoriteHeaderItem;
import com.ellalor.support.recyclerview.items.FavoriteItem;
import app.data.Repository;
import app.library.Hymn2;
import app.library.Language;
import app.library.Verse;
import app.prefs.AppPreferences;
import app.support.AppUtils;
import app.support.FileUtils;
import app.support.LocaleHelper;
import app.ui.dialog.BaseListItem;
import com.ellalor.common.text.util.Strings;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.MissingBackpressureException;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.exceptions.UndeliverableException;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ServiceConfigurationError;
import java.util.ServiceLoader;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.joda.time.IllegalFieldValueException;

import q.a.d1.f2;
import q.a.d1.g1;
import q.a.d1.j1;
import q.a.d1.m2;
import q.a.q_2;
import q.a.x0;
import q.a.y0;
import q.a.z0;

import u.s_2;

public class RecentsHymnalsTable extends ProviderContract
{
	/**
	 * The table path is appended to authorityUri, taken from ProviderContract, so this URI changes
	 * if that authority changes.
	 */
	public static final Uri contentUri = Strings.withAppendedPath(authorityUri, "recents_hymnals");
	public static final Uri CONTENT_URI = contentUri;

	/**
	 * _id is an AUTOINCREMENT key, so ids of deleted rows are not reused. rh_id and
	 * rh_latest_access_date are NOT NULL, so every insert must set both. The two color columns may
	 * be left null.
	 */
	public static String createTableSql()
	{
		return "CREATE TABLE recents_hymnals (_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT UNIQUE, rh_id INTEGER NOT NULL, rh_toolbar_color TEXT, rh_statusbar_color TEXT, rh_latest_access_date TEXT NOT NULL)";
	}

	public static String dropTableSql()
	{
		// IF EXISTS keeps the drop from failing when the table was never created.
		return "DROP TABLE IF EXISTS recents_hymnals";
	}
	
	/**
	 * Implementing BaseColumns lets the column arrays below use _ID without a prefix.
	 */
	public static class Utils implements BaseColumns
	{
		// The helpers are static; this shared instance is for callers that reach them through one.
		public static final Utils INSTANCE = new Utils(), Companion = INSTANCE;

		public static String[] getColumnsSubtheme()
		{
			// A new array is built on each call, so a caller can change the one it gets without
			// affecting later callers.
			return new String[] {
				_ID,
				"subtheme_label",
				"subtheme_page_range",
				"subtheme_book_cover_id",
				"subtheme_theme_id"
			};
		}

		public static String[] getColumnsTheme()
		{
			return new String[] {
				_ID,
				"theme_label",
				"theme_page_range",
				"theme_book_cover_id"
			};
		}

		public static String[] getColumnsEntry()
		{
			return new String[] {
				_ID,
				"e_sid",
				"e_h_id",
				"e_h_title",
				"e_h_number",
				"e_b_title",
				"e_b_color",
				"e_b_cover",
				"e_date"
			};
		}

		public static Typeface defaultTypeface;

		/**
		 * Each step scales the HSV value by 0.8 and keeps hue and saturation, so two steps leave
		 * 0.64 of the original brightness. A steps value of 0 or less returns the color unchanged.
		 */
		public static int darkenColorRepeated(int color, int steps)
		{
			for (int i = 0; i < steps; i++)
			{
				final float[] hsv = new float[3];
				Color.colorToHSV(color, hsv);
				hsv[2] *= .80f;
				color = Color.HSVToColor(hsv);
			}
			return color;
		}

		/**
		 * Each step moves the HSV value 20% of the way toward 1. For example, a value of 0.5
		 * becomes 0.6 after one step and 0.68 after two.
		 */
		public static int lightenColorRepeated(int color, int steps)
		{
			for (int i = 0; i < steps; i++)
			{
				final float[] hsv = new float[3];
				Color.colorToHSV(color, hsv);
				hsv[2] = hsv[2] * .80f + 0.2f;
				color = Color.HSVToColor(hsv);
			}
			return color;
		}

		public static String getColorHex(Context ctx, int colorId)
		{
			// Resolves the color resource for the given context's theme, then formats it with
			// toColorString.
			return toColorString(ContextCompat.getColor(ctx, colorId));
		}

		public static String colorToHex(Context ctx, int colorId)
		{
			return getColorHex(ctx, colorId);
		}

		public static String getColorValue(Context ctx, int colorId)
		{
			return getColorHex(ctx, colorId);
		}

		public static String toColorString(int colorInt)
		{
			// Alpha is dropped and the digits are lowercase, so 0xFF336699 gives "#336699".
			return String.format("#%02x%02x%02x", Color.red(colorInt), Color.green(colorInt), Color.blue(colorInt));
		}

		public static final int getThemeColor(int colorId)
		{
			// Reads from App.instance, so it only works once the application object exists.
			return ContextCompat.getColor(App.instance, colorId);
		}

		public static int getColor(int colorId)
		{
			return getThemeColor(colorId);
		}

		public static void addItemAnimators(List<Animator> animators, View v, float factor)
		{
			// Alpha is set to 0 at once, so the view stays hidden until the caller starts the
			// animators. This method only adds them to the list.
			v.setAlpha(0.f);
			animators.add(ObjectAnimator.ofFloat(v, "alpha", 0.f, 1.f));
			// Both axes grow from factor to full size while the view fades in. For example, a
			// factor of 0.5 makes it grow from half size.
			animators.add(ObjectAnimator.ofFloat(v, "scaleX", factor, 1.f));
			animators.add(ObjectAnimator.ofFloat(v, "scaleY", factor, 1.f));
		}

		/**
		 * Fades the view in from the given alpha, with no scaling.
		 */
		public static void addAlphaAnimator(List<Animator> animators, View v, float alphaFrom)
		{
			v.setAlpha(0.f);
			animators.add(ObjectAnimator.ofFloat(v, "alpha", alphaFrom, 1.f));
		}

		public static ValueAnimator createAnimator(final View animationView, float startAlpha, float endAlpha, final s.a.a.i listener)
		{
			// The animation runs for a fixed 500 ms at constant speed. The update listener built
			// from listener and the view receives every frame.
			ValueAnimator animator = ValueAnimator.ofFloat(startAlpha, endAlpha);
			animator.setDuration(500);
			animator.setInterpolator(new LinearInterpolator());
			animator.addUpdateListener(new s.a.a.d(listener, animationView));
			return animator;
		}

		public static int dpToPx(Context context, float dp)
		{
			// The cast truncates the result. At a density of 1.5, 3 dp gives 4.5, which becomes 4
			// px.
			return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
		}

		public static String getHymnId(Uri uri)
		{
			// Returns the second path segment, so a path like /hymns/42 gives "42". List.get
			// throws if the path has fewer than two segments. The four methods below do the same.
			return uri.getPathSegments().get(1);
		}

		public static String getHistoryId(Uri uri)
		{
			return uri.getPathSegments().get(1);
		}

		public static String getSongListId(Uri uri)
		{
			return uri.getPathSegments().get(1);
		}

		public static String getEntryId(Uri uri)
		{
			return uri.getPathSegments().get(1);
		}

		public static String getPathId(Uri uri)
		{
			return uri.getPathSegments().get(1);
		}

		public static final boolean isAsciiDigit(char c)
		{
			return c >= '0' && c <= '9';
		}

		/**
		 * Returns the longest run that starts at pos and contains only digits or only non-digits.
		 * For "abc12x" at pos 3 it returns "12". pos must be less than length, because the first
		 * char is read without a check.
		 */
		public static final String getChunk(String str, int length, int pos)
		{
			boolean isDigit = false;
			StringBuilder token = new StringBuilder();
			char ch = str.charAt(pos);
			isDigit = isAsciiDigit(ch);
			token.append(ch);
			pos++;
			if (isDigit)
			{
				while (pos < length)
				{
					ch = str.charAt(pos);
					if (!isAsciiDigit(ch))
					{
						break;
					}
					token.append(ch);
					pos++;
				}
			}
			else
			{
				while (pos < length)
				{
					ch = str.charAt(pos);
					if (isAsciiDigit(ch))
					{
						break;
					}
					token.append(ch);
					pos++;
				}
			}
			return token.toString();
		}

		public static boolean equalsNullable(Object a, Object b)
		{
			// Two nulls count as equal, and a null never equals a non-null.
			return (a == b) || (a != null && b != null && a.equals(b));
		}

		public static String stripAccents(String s)
		{
			// NFD decomposes each accented letter into a base letter plus combining marks. The
			// regex then removes the marks, so "é" becomes "e". Non-ASCII letters with no ASCII
			// base, such as "ß", are removed completely.
			s = Normalizer.normalize(s, Normalizer.Form.NFD);
			return s.replaceAll("[^\\p{ASCII}]", "");
		}

		/**
		 * Like stripAccents, but letter by letter: a letter with no ASCII base is kept, so the
		 * result has the same length as s and match offsets stay valid.
		 */
		public static String normalize(String s)
		{
			StringBuilder sb = new StringBuilder(s.length());
			for (int i = 0; i < s.length(); i++)
			{
				// A one-char result is the ASCII base letter. An empty result means no base
				// exists, so the original char is kept instead.
				String base = stripAccents(String.valueOf(s.charAt(i)));
				sb.append(base.length() == 1 ? base.charAt(0) : s.charAt(i));
			}
			return sb.toString();
		}

		public static String urlWithQuery(s_2 url)
		{
			// A non-null d() value is appended after a '?'. Otherwise b() is returned unchanged.
			String url_ = url.b();
			String query = url.d();
			if (query != null)
			{
				url_ += '?' + query;
			}
			return url_;
		}

		public static int compareNatural(Object a, Object b)
		{

			// Non-String arguments always compare as equal (0).
			if (a instanceof String && b instanceof String)
			{
				String s1 = (String) a, s2 = (String) b;
				int s1Length = s1.length();
				int s2Length = s2.length();
				int thisMarker = 0, thatMarker = 0;

				// Both strings are cut into chunks in step, and the first pair of chunks that
				// differ decides the order.
				while (thisMarker < s1Length && thatMarker < s2Length)
				{
					String thisChunk = Utils.getChunk(s1, s1Length, thisMarker);
					thisMarker += thisChunk.length();

					String thatChunk = Utils.getChunk(s2, s2Length, thatMarker);
					thatMarker += thatChunk.length();

					// If both chunks contain numeric characters, sort them numerically
					int result = 0;
					if (Utils.isAsciiDigit(thisChunk.charAt(0)) && Utils.isAsciiDigit(thatChunk.charAt(0)))
					{
						// Between digit chunks, the longer one is the larger number, so "file10"
						// sorts after "file9". If the lengths match, the digits are compared one
						// by one. Leading zeros count toward length, so "007" sorts after "7".
						result = thisChunk.length() - thatChunk.length();
						if (result == 0)
						{
							for (int i = 0; i < thisChunk.length(); i++)
							{
								result = thisChunk.charAt(i) - thatChunk.charAt(i);
								if (result != 0)
								{
									return result;
								}
							}
						}
					}
					else
					{
						result = thisChunk.compareTo(thatChunk);
					}
					if (result != 0)
					{
						return result;
					}
				}
				// All chunks compared equal up to the end of the shorter string, so the shorter
				// string sorts first.
				return s1Length - s2Length;
			}
			return 0;
		}

		public static String formatChorus(Verse verse, String colorTitle, String colorRefrainText)
		{
			StringBuilder html = new StringBuilder();
			// Only a chorus verse with a non-empty number produces output. Every other case,
			// including a null verse, returns "".
			if (verse != null && AppUtils.isNotEmpty((CharSequence) verse.number) && verse.isChorus)
			{
				html.append("<p>");
				html.append("<b>");
				// The color strings go into the font attribute exactly as given, for example
				// "#336699" from toColorString. The result is meant for fromHtml.
				html.append("<font color='").append(colorTitle).append("'>");
				html.append("** ").append(verse.number).append(" **");
				html.append("</font>");
				html.append("</b>");
				html.append("<br>");

				html.append("<font color='").append(colorRefrainText).append("'>");
				for (String p : verse.stanzas)
				{
					html.append(p);
					html.append("<br/>");
				}
				html.append("</font>");
				html.append("</p>");
			}
			return html.toString();
		}

		// Adds two non-negative counts, capping at Long.MAX_VALUE when the sum overflows
		public static long saturatedAdd(long a, long b)
		{
			long naiveSum = a + b;
			return naiveSum < 0L ? Long.MAX_VALUE : naiveSum;
		}

		public static long addExactLong(long a, long b)
		{
			// Long.MAX_VALUE + 1 wraps to Long.MIN_VALUE. Both operands are positive and the
			// result is negative, so the check throws.
			long r = a + b;
			// Overflow iff both arguments have the opposite sign of the result
			if (((a ^ r) & (b ^ r)) < 0)
			{
				throw new ArithmeticException("The calculation caused an overflow: " + a + " + " + b);
			}
			return r;
		}

		public static Spanned fromHtml(String htmlStr)
		{
			// From Nougat on, the legacy-mode overload is used. Earlier versions only have the
			// one-argument form.
			return AppUtils.isNougatOrLater() ? Html.fromHtml(htmlStr, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(htmlStr);
		}

		public static long subtractProduced(AtomicLong requested, long n)
		{
			// This compare-and-set loop retries until no other thread has changed the counter
			// between the read and the write.
			for (; ; )
			{
				long current = requested.get();
				// Long.MAX_VALUE means unbounded, so it is never reduced.
				if (current == Long.MAX_VALUE)
				{
					return Long.MAX_VALUE;
				}
				long update = current - n;
				if (update < 0)
				{
					// Subtracting more than was requested is reported through onError, and the
					// counter is clamped to 0 so it never goes negative.
					onError(new IllegalStateException("More produced than requested: " + update));
					update = 0;
				}
				if (requested.compareAndSet(current, update))
				{
					return update;
				}
			}
		}

		/**
		 * Returns obj so the call can be used inline in an assignment.
		 */
		public static <T> T requireNonNull(T obj, String message)
		{
			if (obj == null)
			{
				throw new NullPointerException(message);
			}
			return obj;
		}

		public static long addCapped(AtomicLong requested, long toAdd)
		{
			// Returns the value before the add, so a caller can tell whether the count was zero.
			// Sums that overflow stay at Long.MAX_VALUE through saturatedAdd.
			for (; ; )
			{
				long r = requested.get();
				if (r == Long.MAX_VALUE)
				{
					return Long.MAX_VALUE;
				}
				long u = saturatedAdd(r, toAdd);
				if (requested.compareAndSet(r, u))
				{
					return r;
				}
			}
		}

		public static void throwIfFatal(Throwable t)
		{
			// Virtual machine errors, ThreadDeath and linkage errors are rethrown. Any other
			// throwable returns normally so the caller can handle it.
			if (t instanceof VirtualMachineError)
			{
				throw (VirtualMachineError) t;
			}
			else if (t instanceof ThreadDeath)
			{
				throw (ThreadDeath) t;
			}
			else if (t instanceof LinkageError)
			{
				throw (LinkageError) t;
			}
		}

		public static void onError(Throwable error)
		{
			if (error == null)
			{
				// A null error is replaced by a NullPointerException, so something is still
				// reported.
				error = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
			}
			else if (!(error instanceof OnErrorNotImplementedException
				|| error instanceof MissingBackpressureException
				|| error instanceof IllegalStateException
				|| error instanceof NullPointerException
				|| error instanceof IllegalArgumentException
				|| error instanceof CompositeException))
			{
				// Throwables outside the listed types are wrapped before they are reported. Listed
				// types are passed on unchanged.
				error = new UndeliverableException(error);
			}
			error.printStackTrace();
			Thread thread = Thread.currentThread();
			// After the stack trace is printed, the error goes to the current thread's uncaught
			// exception handler.
			thread.getUncaughtExceptionHandler().uncaughtException(thread, error);
		}

		public static q.c.q_2 callRequireNonNull(Callable<q.c.q_2> callable)
		{
			try
			{
				// The callable's result is passed to q.c.y.b.b.a along with the null message. Any
				// throwable from either call goes to q.c.y.j.e.b, and whatever it returns is
				// thrown.
				q.c.q_2 scheduler = callable.call();
				q.c.y.b.b.a(scheduler, "Scheduler Callable result can't be null");
				return scheduler;
			}
			catch (Throwable ex)
			{
				throw q.c.y.j.e.b(ex);
			}
		}

		public static q.c.v.b emptyDisposable()
		{
			Runnable runnable = q.c.y.b.a.b_3;
			q.c.y.b.b.a(runnable, "run is null");
			return new q.c.v.c(runnable);
		}

		public static int nextPowerOfTwo(int n)
		{
			// Rounds up to a power of two by shifting 1 left by the bit length of n - 1. For n =
			// 5, 4 has 29 leading zeros, so the result is 1 << 3 = 8. For n = 1 and n = 0 the
			// shift count works out to 0, giving 1.
			return 1 << 32 - Integer.numberOfLeadingZeros(n - 1);
		} // nextPowerOfTwo()

		public static Hymn2 hymnToModel(Hymn hymn)
		{
			// The hymn's lyric value is read as a file path. Title, number and author from the
			// Hymn then replace whatever the JSON held.
			Hymn2 model = loadHymnFromFile(hymn.getLyric());
			model.title = hymn.getTitle();
			model.number = hymn.getNumber();
			model.author = hymn.getAuthor();
			return model;
		}

		public static Hymn2 loadHymnFromFile(String lyricAssetPath)
		{
			Hymn2 model = null;
			String json = null;
			try
			{
				File file = new File(lyricAssetPath);
				json = FileUtils.readFileToString(file);
			}
			catch (IOException e)
			{
				// A read failure only prints its stack trace. json stays null and is turned into
				// "" just below.
				e.printStackTrace();
			}

			json = StringUtils.defaultString(json);

			Gson gson = new Gson();
			JsonReader reader = new JsonReader(new StringReader(json.trim()));
			// The lenient reader lets Gson accept relaxed JSON syntax. The text is trimmed first
			// so surrounding whitespace does not matter.
			reader.setLenient(true);
			model = gson.fromJson(reader, Hymn2.class);

			return model;
		}

		public static w.c.a.u.b getUtcZone()
		{
			return w.c.a.u.h.o;
		}

		public static boolean isNotSafeMethod(String method)
		{
			// Only the exact uppercase strings "GET" and "HEAD" count as safe, so "get" is
			// reported as not safe.
			return !method.equals("GET") && !method.equals("HEAD");
		}

		public static boolean isMutatingMethod(String method)
		{
			// Only these five exact names match. A method such as "OPTIONS" is neither mutating
			// nor safe by these two checks.
			return method.equals("POST") || method.equals("PATCH") || method.equals("PUT") || method.equals("DELETE") || method.equals("MOVE");
		}

		public static int toIntExact(long value) {
			// Checks against the int bounds before casting. For example, 2147483648 throws here
			// instead of silently becoming negative.
			if (value < Integer.MIN_VALUE || value > Integer.MAX_VALUE) {
				throw new ArithmeticException("Value cannot fit in an int: " + value);
			}
			return (int) value;
		}

		public static void checkFieldRange(w.c.a.c field, int value, int min, int max) {
			// Both bounds are inclusive.
			if (value < min || value > max) {
				throw new IllegalFieldValueException(field.g(), Integer.valueOf(value), Integer.valueOf(min), Integer.valueOf(max));
			}
		}

		// The two high bits of the first byte select the encoding: 30-minute units, minutes, seconds or a raw long
		public static long readMillis(DataInput dataInput) throws IOException {
			long value;
			long unit;
			int firstByte = dataInput.readUnsignedByte();

			// Shifting the first byte right by 6 leaves only its top two bits, which select the
			// case.
			switch (firstByte >> 6) {
				case 1: {
					// Shifting left by 26 and then right by 2 places the low six bits of the first
					// byte at bits 24-29 with sign extension. Three more bytes fill the lower 24
					// bits.
					int high = firstByte << 26 >> 2 | dataInput.readUnsignedByte() << 16 | dataInput.readUnsignedByte() << 8;
					value = dataInput.readUnsignedByte() | high;
					unit = 60000L;
					break;
				}
				case 2:
					// The cast to long comes before the shifts, so the low six bits of the first
					// byte become a sign-extended upper part. Four more bytes follow.
					value = (long) firstByte << 58 >> 26 | dataInput.readUnsignedByte() << 24
						| dataInput.readUnsignedByte() << 16 | dataInput.readUnsignedByte() << 8 | dataInput.readUnsignedByte();
					unit = 1000L;
					break;
				case 3:
					return dataInput.readLong();
				default:
					// The low six bits are sign-extended, so a first byte of 0x3F gives -1, which
					// multiplied by the unit gives -1800000.
					value = firstByte << 26 >> 26;
					unit = 1800000L;
					break;
			}

			return value * unit;
		}

		public static w.c.a.g readZone(DataInput in, String id) throws IOException {
			w.c.a.g tz;
			// The type tag is one byte compared with the chars 'F', 'C' and 'P'. Any other byte
			// ends decoding with an IOException.
			switch (in.readUnsignedByte()) {
				case 'F': {
					// Reads a name string and then two encoded millisecond values, in that order,
					// using readMillis.
					w.c.a.v.g fixed = new w.c.a.v.g(id, in.readUTF(), (int) readMillis(in), (int) readMillis(in));
					// When the decoded zone equals w.c.a.g.m_3, that shared instance is returned
					// instead of the new object.
					if (fixed.equals(w.c.a.g.m_3)) {
						tz = w.c.a.g.m_3;
					} else {
						tz = fixed;
					}

					break;
				}
				case 'C': {
					tz = w.c.a.v.a.a(w.c.a.v.d.a(in, id));
					break;
				}
				case 'P': {
					tz = w.c.a.v.d.a(in, id);
					break;
				}
				default:
					throw new IOException("Invalid encoding");
			}
			return tz;
		}

		public static w.c.a.g readDateTimeZone(InputStream inputStream, String id) throws IOException {
			// A stream that is already a DataInput is used directly. Otherwise it is wrapped so
			// readZone can read primitives and UTF strings.
			DataInput dataInput = inputStream instanceof DataInput ? (DataInput) inputStream : new DataInputStream(inputStream);
			return readZone(dataInput, id);
		}

		public static <T, R> boolean subscribeScalar(w.e.a<T> source, w.e.b<? super R> subscriber,
																q.c.x.d<? super T, ? extends w.e.a<? extends R>> mapper) {
			// Returns false when source is not a Callable, leaving the caller to subscribe the
			// normal way. Every Callable path returns true, because it has already signalled the
			// subscriber itself.
			if (source instanceof Callable) {
				T t;

				try {
					t = ((Callable<T>) source).call();
				} catch (Throwable ex) {
					throwIfFatal(ex);
					q.c.y.i.d.error(ex, subscriber);
					return true;
				}

				// A null from the callable is treated as an empty source, and the subscriber is
				// completed without a value.
				if (t == null) {
					q.c.y.i.d.complete(subscriber);
					return true;
				}
				w.e.a<? extends R> r;

				try {
					r = mapper.apply(t);
					q.c.y.b.b.a(r, "The mapper returned a null Publisher");
				} catch (Throwable ex) {
					throwIfFatal(ex);
					q.c.y.i.d.error(ex, subscriber);
					return true;
				}

				// When the mapped publisher is also a Callable, its single value is delivered
				// directly. Otherwise the subscriber subscribes to it.
				if (r instanceof Callable) {
					R u;

					try {
						u = ((Callable<R>) r).call();
					} catch (Throwable ex) {
						throwIfFatal(ex);
						q.c.y.i.d.error(ex, subscriber);
						return true;
					}
					if (u == null) {
						q.c.y.i.d.complete(subscriber);
						return true;
					}
					subscriber.a(new q.c.y.i.e(subscriber, u));
				} else {
					r.a(subscriber);
				}
				return true;
			}
			return false;
		}

		// On Android the given classes are instantiated directly, elsewhere they are found through ServiceLoader
		public static <T> List<T> loadProviders(Class<T> type, Iterable<Class<?>> classes, ClassLoader loader, y0<T> accessor)
		{
			boolean isAndroid = false;
			try
			{
				// Passing false means the class is looked up without being initialized. Success
				// only shows that the class is reachable through this loader.
				Class.forName("android.app.Application", false, loader);
				isAndroid = true;
			}
			catch (Exception e)
			{
			}
			Iterable<T> candidates;
			if (isAndroid)
			{
				List<T> instances = new ArrayList<>();
				candidates = instances;
				for (Class<?> candidateClass : classes)
				{
					T instance;
					try
					{
						// Each class needs a public no-argument constructor. Any failure stops the
						// whole load with a ServiceConfigurationError.
						instance = candidateClass.asSubclass(type).getConstructor().newInstance();
					}
					catch (Throwable e)
					{
						throw new ServiceConfigurationError(String.format("Provider %s could not be instantiated %s",
							candidateClass.getName(), e), e);
					}
					instances.add(instance);
				}
			}
			else
			{
				candidates = ServiceLoader.load(type, loader);
				// If the given loader finds no providers, the lookup is retried through the
				// one-argument ServiceLoader.load.
				if (!candidates.iterator().hasNext())
				{
					candidates = ServiceLoader.load(type);
				}
			}
			List<T> providers = new ArrayList<>();
			for (T candidate : candidates)
			{
				// Candidates for which accessor.a returns false are dropped.
				if (!accessor.a(candidate))
				{
					continue;
				}
				providers.add(candidate);
			}
			// Sorted by the reverse of the x0 ordering built on accessor. The list is returned
			// read-only.
			Collections.sort(providers, Collections.reverseOrder(new x0(accessor)));
			return Collections.unmodifiableList(providers);
		}

		public static j1 createDefaultImplementation()
		{
			if (f2.e == null)
			{
				return new f2();
			}
			return new q.a.d1.h();
		}

		// Computes sunrise and sunset for the given day and coordinates, or null when the sun neither rises nor sets
		public static Calendar[] computeSunTimes(Calendar day, double latitude, double longitude)
		{
			double westLongitude = -longitude;
			// The calendar is copied into UTC so the date fields below are UTC fields.
			Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
			utc.setTimeInMillis(day.getTimeInMillis());
			int year = utc.get(Calendar.YEAR);
			int month = utc.get(Calendar.MONTH) + 1;
			int dayOfMonth = utc.get(Calendar.DAY_OF_MONTH);
			int monthShift = (14 - month) / 12;
			int shiftedYear = year + 4800 - monthShift;
			// These three lines compute the Julian day number. For 2000-01-01: monthShift is 1,
			// shiftedYear is 6799, the first line gives 2481942, the second 2483574, and the third
			// 2451545, the Julian day of that date.
			int julianDay = shiftedYear * 365 + (((monthShift * 12 + month - 3) * 153 + 2) / 5 + dayOfMonth);
			julianDay = shiftedYear / 4 + julianDay - shiftedYear / 100;
			julianDay = shiftedYear / 400 + julianDay - 32045;
			int hour = utc.get(Calendar.HOUR_OF_DAY);
			int minute = utc.get(Calendar.MINUTE);
			int second = utc.get(Calendar.SECOND);
			double longitudeFraction = westLongitude / 360.0;
			// hour - 12 is used because Julian days begin at noon. Rounding gives the whole number
			// of days since the epoch 2451545 for the solar noon nearest this moment at this
			// longitude.
			double cycle = Math.round(second / 86400.0 + (minute / 1440.0 + ((hour - 12.0) / 24.0 + julianDay)) - 2451545.0 - 0.0009 - longitudeFraction);
			double approxNoon = longitudeFraction + 2451545.0009 + cycle;
			// Mean anomaly and the three sine terms after it follow the standard sunrise equation.
			// The sine terms give the equation of center, which corrects the uniform angle toward
			// the true one.
			double meanAnomaly = Math.toRadians(((approxNoon - 2451545.0) * 0.98560028 + 357.5291) % 360.0);
			double center = Math.sin(meanAnomaly) * 1.9148;
			center = Math.sin(meanAnomaly * 2.0) * 0.02 + center;
			center = Math.sin(3.0 * meanAnomaly) * 0.0003 + center;
			double eclipticLongitude = Math.toRadians((Math.toDegrees(meanAnomaly) + 102.9372 + center + 180.0) % 360.0);
			double doubleEclipticLongitude = 2.0 * eclipticLongitude;
			double transit = Math.sin(meanAnomaly) * 0.0053 + approxNoon - Math.sin(doubleEclipticLongitude) * 0.0069;
			// The declination comes from the ecliptic longitude and an axial tilt of 23.439
			// degrees.
			double declination = Math.asin(Math.sin(Math.toRadians(23.439)) * Math.sin(eclipticLongitude));
			double latitudeRadians = Math.toRadians(latitude);
			// -0.833 degrees is the altitude the sunrise equation uses for the sun's upper edge
			// touching the horizon, allowing for refraction.
			double numerator = Math.sin(Math.toRadians(-0.833)) - Math.sin(declination) * Math.sin(latitudeRadians);
			double hourAngle = Math.acos(numerator / (Math.cos(declination) * Math.cos(latitudeRadians)));
			// acos gives NaN when its argument is outside [-1, 1]. That happens when the sun stays
			// above or below that altitude all day at this latitude.
			if (Double.isNaN(hourAngle))
			{
				return null;
			}
			double setFraction = (Math.toDegrees(hourAngle) + westLongitude) / 360.0;
			double sunsetJulian = Math.sin(meanAnomaly) * 0.0053 + (setFraction + cycle) - Math.sin(doubleEclipticLongitude) * 0.0069 + 2451545.0009;
			// Sunrise is placed as far before transit as sunset is after it.
			Calendar sunriseUtc = julianToCalendar(transit - (sunsetJulian - transit));
			Calendar sunsetUtc = julianToCalendar(sunsetJulian);
			// Both results are moved into the time zone of the day argument. The instant stays the
			// same.
			Calendar sunrise = Calendar.getInstance(day.getTimeZone());
			sunrise.setTimeInMillis(sunriseUtc.getTimeInMillis());
			Calendar sunset = Calendar.getInstance(day.getTimeZone());
			sunset.setTimeInMillis(sunsetUtc.getTimeInMillis());
			return new Calendar[] {sunrise, sunset};
		}

		// Converts a Julian date to a calendar in the default time zone
		public static Calendar julianToCalendar(double julianDate)
		{
			// The + 0.5 moves the day start from noon to midnight. The steps below are the inverse
			// of the day-number formula in computeSunTimes.
			double shifted = julianDate + 0.5;
			int wholeDays = (int) shifted;
			int days = wholeDays + 32044;
			int cycles400 = days / 146097;
			int dayOfCycle400 = days % 146097;
			int centuries = (dayOfCycle400 / 36524 + 1) * 3 / 4;
			int dayOfCentury = dayOfCycle400 - 36524 * centuries;
			int cycles4 = dayOfCentury / 1461;
			int dayOfCycle4 = dayOfCentury % 1461;
			int years = (dayOfCycle4 / 365 + 1) * 3 / 4;
			int dayOfYear = dayOfCycle4 - years * 365;
			int monthIndex = (dayOfYear * 5 + 308) / 153 - 2;
			int dayIndex = dayOfYear - (monthIndex + 4) * 153 / 5 + 122;
			int shiftedMonth = monthIndex + 2;
			// monthIndex 0 is March, so shiftedMonth 2 equals Calendar.MARCH. January and February
			// reach 12 and 13, which adds a year and wraps the month to 0 and 1. For 2451545.0
			// this gives year 2000, month 0 and day 1 at 12:00 UTC.
			int year = shiftedMonth / 12 + (cycles4 * 4 + (centuries * 100 + cycles400 * 400) + years - 4800);
			int month = shiftedMonth % 12;
			int dayOfMonth = dayIndex + 1;
			double hours = (shifted - wholeDays) * 24.0;
			int hour = (int) hours;
			int minute = (int) ((hours - hour) * 60.0);
			double wholeSeconds = minute * 60 + hour * 3600;
			Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
			utc.set(Calendar.YEAR, year);
			utc.set(Calendar.MONTH, month);
			utc.set(Calendar.DAY_OF_MONTH, dayOfMonth);
			utc.set(Calendar.HOUR_OF_DAY, hour);
			utc.set(Calendar.MINUTE, minute);
			// The seconds left after the whole hours and minutes are rounded to the nearest second
			// by adding 0.5 before truncating.
			utc.set(Calendar.SECOND, (int) (hours * 3600.0 - wholeSeconds + 0.5));
			utc.set(Calendar.MILLISECOND, 0);
			Calendar local = Calendar.getInstance();
			local.setTimeInMillis(utc.getTimeInMillis());
			return local;
		}

		public static z0 getCancellationStatus(q_2 context)
		{
			k.f0.z.a((Object) context, (Object) "context must not be null");
			// Returns null unless context.r() is true.
			if (!context.r())
			{
				return null;
			}
			Throwable cause = context.n();
			if (cause == null)
			{
				// A cancellation with no cause still gets a result, built from z0.g with a fixed
				// message.
				return z0.g.b("io.grpc.Context was cancelled without error");
			}
			if (cause instanceof TimeoutException)
			{
				// A TimeoutException cause is mapped through z0.i, keeping the exception's own
				// message and attaching the cause.
				return z0.i.b(cause.getMessage()).a(cause);
			}
			z0 status = z0.b(cause);
			// If converting the cause gives UNKNOWN and wraps the same throwable, z0.g with
			// "Context cancelled" is used instead.
			if (z0.b.UNKNOWN.equals(status.a_5) && status.c_3 == cause)
			{
				return z0.g.b("Context cancelled").a(cause);
			}
			return status.a(cause);
		}

		public static Set<z0.b> getStatusCodes(Map<String, ?> map, String key)
		{
			// Returns null, not an empty set, when g1.b gives no list for the key.
			List<?> list = g1.b(map, key);
			if (list == null)
			{
				return null;
			}
			EnumSet<z0.b> set = EnumSet.noneOf(z0.b.class);
			for (Object o : list)
			{
				z0.b code;
				// Numbers arrive as Double, so 4.0 is taken as code 4. A value like 4.5 fails the
				// integral check, and the code found must map back to the same number.
				if (o instanceof Double)
				{
					Double number = (Double) o;
					int intValue = number.intValue();
					double doubleValue = number;
					k.f0.z.c(intValue == doubleValue, "Status code %s is not integral", o);
					code = z0.a(intValue).a_5;
					k.f0.z.c(code.value() == number.intValue(), "Status code %s is not valid", o);
				}
				else
				{
					if (!(o instanceof String))
					{
						// Anything other than a Double or a String is rejected with a
						// VerifyException naming its type.
						throw new VerifyException("Can not convert status code " + o
							+ " to Status.Code, because its type is " + String.valueOf(o.getClass()));
					}
					try
					{
						// String entries must match an enum constant name exactly. Any other
						// string becomes a VerifyException.
						code = z0.b.valueOf((String) o);
					}
					catch (IllegalArgumentException e)
					{
						throw new VerifyException("Status code " + o + " is not valid", e);
					}
				}
				set.add(code);
			}
			return Collections.unmodifiableSet(set);
		}

		public static List<Map<String, ?>> getLoadBalancingConfigs(Map<String, ?> serviceConfig)
		{
			List configs = new ArrayList<>();
			if (serviceConfig.containsKey("loadBalancingConfig"))
			{
				configs.addAll(g1.c(serviceConfig, "loadBalancingConfig"));
			}
			// The single "loadBalancingPolicy" name is used only when "loadBalancingConfig" is
			// absent or empty. It becomes a one-entry map with an empty config, so "ROUND_ROBIN"
			// gives {"round_robin": {}}. Locale.ROOT keeps the lowercasing from depending on the
			// device locale.
			if (configs.isEmpty())
			{
				String policy = g1.h(serviceConfig, "loadBalancingPolicy");
				if (policy != null)
				{
					configs.add(Collections.singletonMap(policy.toLowerCase(Locale.ROOT), Collections.emptyMap()));
				}
			}
			return Collections.unmodifiableList(configs);
		}

		public static List<m2> toLoadBalancingConfigList(List<Map<String, ?>> configs)
		{
			if (configs == null)
			{
				return null;
			}
			List<m2> result = new ArrayList<>();
			for (Map<String, ?> config : configs)
			{
				// Each config map must hold exactly one entry. Its key is the policy name, and its
				// value is read through g1.g.
				if (config.size() != 1)
				{
					throw new RuntimeException("There are " + config.size()
						+ " fields in a LoadBalancingConfig object. Exactly one is expected. Config=" + config);
				}
				String key = config.entrySet().iterator().next().getKey();
				result.add(new m2(key, g1.g(config, key)));
			}
			return Collections.unmodifiableList(result);
		}

		public static String describeClass(Object ctx)
		{
			if (ctx == null)
			{
				// Null becomes "null", so the result can go into a message without a null check.
				return "null";
			}
			return ctx.getClass().getSimpleName();
		}

		public static List<BaseListItem> loadFavoriteItems(){
			final List<BaseListItem> items = new LinkedList<>();

			Context wrapper = App.instance;
			// The saved locale is applied to App.instance first, so text built for the items uses
			// the user's chosen language.
			LocaleHelper.applySavedLocale(wrapper);

			// Strategy 4 builds one header per language and skips languages with no
			// favorites. Strategy 3 shows one language as a flat list, and
			// strategy 5 shows all languages flat in TreeMap key order. Any other value yields an
			// empty list.
			switch (AppPreferences.getFavoriteOrganizationStrategy()) {
				case 4: {
					// The map from getAvailableLanguages is cast to TreeMap, and iteration follows
					// its key order.
					Iterator<Map.Entry<String, Language>> iter = ((TreeMap<String, Language>) Language.getAvailableLanguages(App.instance)).entrySet().iterator();
					while(iter.hasNext()) {
						final Map.Entry<String, Language> entry = iter.next();
						FavoriteHeaderItem headerItem = new FavoriteHeaderItem(entry.getValue());
						List<FavoriteItem> favoriteItems = Repository.getFavoriteItems(entry.getKey());
						if(CollectionUtils.isEmpty(favoriteItems)) {
							continue;
						}
						headerItem.subItems = favoriteItems;

						items.add(headerItem);
					}
					break;
				}
				case 3: {
					items.addAll(Repository.getFavoriteItems(AppPreferences.getFavoriteOrganizationLang()));
					break;
				}
				case 5:{
					Iterator<Map.Entry<String, Language>> iter = ((TreeMap<String, Language>) Language.getAvailableLanguages(App.instance)).entrySet().iterator();
					while(iter.hasNext()) {
						final Map.Entry<String, Language> entry = iter.next();
						items.addAll(Repository.getFavoriteItems(entry.getKey()));
					}
					break;
				}
			}
			return items;
		}

	}

}
