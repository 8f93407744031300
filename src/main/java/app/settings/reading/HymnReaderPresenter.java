/*
 * Builds the hymn reading screen. It binds the view, converts the Hymn into the Hymn2 model used
 * for rendering, wires a PlaybackControlPresenter to the media controls and fills the previous and
 * next hymn frames. renderHymn turns the Hymn2 verses into one HTML string, using the background,
 * font size, font and chorus settings from AppPreferences.getDisplayOptions(). The constructor's
 * order matters: song must be set before countVerses runs. The audioPlayer field must be set
 * before the delayed auto-play reads it.
 */
package app.settings.reading;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;

import app.data.Repository;
import app.db.contract.RecentsHymnalsTable.Utils;
import app.databinding.HymnViewBinding;
import app.library.Hymn2;
import app.library.Tune;
import app.library.Verse;
import app.player.ui2.PlaybackControlPresenter;
import app.prefs.AppPreferences;
import app.support.AppActions;
import app.support.AppUtils;
import app.support.Fonts;
import app.support.LogUtils;
import app.ui.callbacks.LifecycleListener;

import com.ellalor.R;
import com.ellalor.model.Hymn;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import k.f0.z;
import k.l.i;

import m.f.b.e.a.g;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public class HymnReaderPresenter {

	public static final String TAG = LogUtils.buildTag(HymnReaderPresenter.class.getSimpleName());

	public Activity activity;
	public HymnViewBinding view;
	public Hymn2 song;
	public LifecycleListener readerState;
	public Hymn currentHymn;
	public PlaybackControlPresenter audioPlayer;
	public i hymnCache;

	/**
	 * Constructor
	 * @param context ActivityContext
	 */
	public HymnReaderPresenter(Activity context, HymnViewBinding viewBinding, LifecycleListener readerState,
			Hymn hymn, boolean playAudio)
	{
		activity = context;
		view = viewBinding;
		this.readerState = readerState;

		view.bindViews();
		view.setViewModel(this);
		song = Utils.INSTANCE.hymnToModel(hymn);

		// Show the media controls only for hymns with audio
		view.mediaControls.controlsLayout.setVisibility(hymn.hasAudio() ? View.VISIBLE : View.GONE);
		// Set up the audio player
		PlaybackControlPresenter audioPlayer = new PlaybackControlPresenter(context);
		Tune tune = null;
		if (hymn.hasAudio()) {
			// Only hymns with audio get a tune from g.a. Its verseCount is the number of
			// non-chorus verses.
			Tune future = tune = g.a(hymn);
			future.verseCount = countVerses();
		}
		if (tune != null) {
			audioPlayer.settings = tune;

			// If the player starts out paused, onPlayRequested is called as soon as the tune is
			// set.
			if (audioPlayer.paused) {
				audioPlayer.onPlayRequested();
			}
		}
		audioPlayer.contentView = view.mediaControls.controlsLayout;
		audioPlayer.playStopButton = view.mediaControls.playStopButton;

		audioPlayer.repeatButton = view.mediaControls.repeatButton;
		audioPlayer.repeatButton.setPlayerService(audioPlayer);

		// Enable or disable listeners accordingly
		if (audioPlayer.settings == null || !audioPlayer.settings.hasSource()) {
			// The controls stay hidden and get no click listeners unless a tune exists and
			// hasSource() is true. This overrides the visibility set from hasAudio above.
			audioPlayer.contentView.setVisibility(View.GONE);
		} else {
			audioPlayer.contentView.setVisibility(View.VISIBLE);
			audioPlayer.repeatButton.setOnClickListener(audioPlayer::onRepeatClick);
			audioPlayer.playStopButton.setPlayerService(audioPlayer);
			audioPlayer.playStopButton.setOnClickListener(audioPlayer::onPlayStopClick);
		}

		this.audioPlayer = audioPlayer;
		renderHymn();
		final String fHymnNumber = hymn.getId();
		final String fHymnalKey = hymn.getBookCoverId();
		activity.runOnUiThread(() -> showHymnPair(
				fHymnNumber,
				fHymnalKey
		));

		Handler readerHandler = new Handler();
		// A delay of 0 still queues the runnable on the handler's message queue, so it runs after
		// the constructor returns rather than inline.
		readerHandler.postDelayed(new HymnCacheRunnable(this, hymn, readerHandler), 0);
		// Handle auto play (if enabled)
		if (playAudio) {
			// Auto-play waits 2000 ms and reads the audioPlayer field, which is assigned above.
			new Handler()
				.postDelayed(() -> this.audioPlayer.onPlayRequested(), TimeUnit.SECONDS.toMillis(2));
		}
	}

	/**
	 * The previous hymn fills the elapsed/remaining texts in leftFrame, and the next hymn fills
	 * the title/artist texts in rightFrame. A frame is hidden when there is no neighbour.
	 */
	public void showHymnPair(String fHymnNumber, String fHymnalKey) {
		// Both lookups use the hymn id and book cover id captured in the constructor.
		Hymn prevHymn = Repository.getPreviousHymn(
				fHymnNumber,
				fHymnalKey);
		if (prevHymn != null) {
			view.mediaControls.elapsedText.setText(prevHymn.getNumber());
			view.mediaControls.remainingText.setText(prevHymn.getTitle());
			view.mediaControls.leftFrame.setVisibility(View.VISIBLE);
		} else view.mediaControls.leftFrame.setVisibility(View.GONE);
		Hymn nextHymn = Repository.getNextHymn(
				fHymnNumber,
				fHymnalKey);

		if (nextHymn != null) {
			view.mediaControls.titleText.setText(nextHymn.getNumber());
			view.mediaControls.artistText.setText(nextHymn.getTitle());
			view.mediaControls.rightFrame.setVisibility(View.VISIBLE);
		} else view.mediaControls.rightFrame.setVisibility(View.GONE);
	}

	/**
	 * Render our hymns text to screen.
	 * Applies the reading background, the font size, the font and the chorus repetition
	 * preferences of the user.
	 */
	public void renderHymn() {
		activity.runOnUiThread(() -> {
			ReadingPreferences refs = AppPreferences.getDisplayOptions();
			// darkMode is passed to AppActions.readingBackgroundCode, whose result becomes the
			// starting bkFill.
			boolean showDay = refs.darkMode;
			String bkFill = AppActions.readingBackgroundCode(activity, showDay);
			// Dark wins if either the returned code or the stored backgroundCode is dark.
			// Otherwise the stored code chooses light or sepia. Any other code leaves bkFill as
			// returned and sets no background color.
			if (activity.getString(R.string.sh_prefs_reading_background_code_dark).equals(bkFill) ||
				AppPreferences.getDisplayOptions().backgroundCode.equals(
						activity.getString(R.string.sh_prefs_reading_background_code_dark)))
			{
				bkFill = activity.getString(R.string.sh_prefs_reading_background_code_dark);
				view.coordinator.setBackgroundColor(
						Utils.INSTANCE.getThemeColor(R.color.sh_hymnal_theme_dark));
				view.readingViewContainer.setBackgroundColor(Utils.INSTANCE.getThemeColor(R.color.sh_hymnal_theme_dark));
			} else if (AppPreferences.getDisplayOptions().backgroundCode.equals(
					activity.getString(R.string.sh_prefs_reading_background_code_light)))
			{
				bkFill = activity.getString(R.string.sh_prefs_reading_background_code_light);
				view.coordinator.setBackgroundColor(
						Utils.INSTANCE.getThemeColor(R.color.md_white_1000));
				view.readingViewContainer.setBackgroundColor(Utils.INSTANCE.getThemeColor(R.color.md_white_1000));
			}
			else if (AppPreferences.getDisplayOptions().backgroundCode.equals(
					activity.getString(R.string.sh_prefs_reading_background_code_sepia)))
			{
				bkFill = activity.getString(R.string.sh_prefs_reading_background_code_sepia);
				view.coordinator.setBackgroundColor(
						Utils.INSTANCE.getThemeColor(R.color.sh_hymnal_theme_sepia));
				view.readingViewContainer.setBackgroundColor(Utils.INSTANCE.getThemeColor(R.color.sh_hymnal_theme_sepia));

			}
			String fontSizeCode = refs.fontSizeCode;
			// Load the font size tables from the resources on first use
			if (Fonts.fontSizeNames == null) {
				// The size tables are static and filled once, from three resource arrays matched
				// by index. The arrays must therefore have equal length, and both maps use the
				// same codes as keys.
				Fonts.fontSizeNames = new HashMap<>();
				Fonts.fontSizeValues = new HashMap<>();
				String[] codes = activity.getResources().getStringArray(R.array.sh_prefs_font_size_codes);
				String[] names = activity.getResources().getStringArray(R.array.sh_prefs_font_size_names);
				int[] values = activity.getResources().getIntArray(R.array.sh_prefs_font_size_values);
				for (int index = 0; index < codes.length; index++) {
					Fonts.fontSizeNames.put(codes[index], names[index]);
					Fonts.fontSizeValues.put(codes[index], values[index]);
				}
			}
			// fontSizeCode must be one of the resource codes, because the looked-up value is
			// unboxed directly.
			int fontSize = Fonts.fontSizeValues.get(fontSizeCode).intValue();
			boolean repeatChorus = refs.repeatChorus;
			// The following code determines how to handle the 'chorus' feature of the hymn
			Hymn2 hymn = song;
			Context ctx = activity;
			String hymnNumberColor = Utils.INSTANCE.getColorHex(ctx, R.color.md_amber_900);
			String chorusColor = Utils.INSTANCE.getColorHex(ctx, R.color.md_green_400);
			String hymnColorString = Utils.INSTANCE.getColorHex(ctx, R.color.md_black_1000);
			String hymnAuthorColor = Utils.INSTANCE.getColorHex(ctx, R.color.md_blue_grey_500);
			String hymnAuthorTextColor = Utils.INSTANCE.getColorHex(ctx, R.color.md_blue_grey_700);

			String bgSetting = bkFill;
			boolean tRepeatChorus = repeatChorus;
			// chorus queues the chorus verses in order of appearance; nonChorus counts every other
			// verse.
			LinkedList<Verse> chorus = new LinkedList<>();
			AtomicInteger nonChorus = new AtomicInteger(0);
			for (Verse verse : hymn.verses) {
				if (verse.isChorus)
					chorus.addLast(verse);
				else
					nonChorus.getAndIncrement();
			}
			boolean hasChorus = CollectionUtils.isNotEmpty(chorus);
			// With repetition on, copies of the first chorus are pushed to the front until the
			// queue is as long as the non-chorus count. For example, verses V1, C, V2, V3 give
			// nonChorus 3 and one chorus, so two copies are added and the queue holds three.
			if (tRepeatChorus && hasChorus) {
				Verse chorusV = chorus.get(0);
				for (int index = chorus.size(); index < nonChorus.get(); index++) {
					chorus.addFirst(chorusV);
				}
			}
			StringBuilder hymnAccumulator = new StringBuilder();
			// On the dark background the verse text switches from black to white.
			if (ctx.getString(R.string.sh_prefs_reading_background_code_dark)
					.equals(bgSetting))
			{
				hymnColorString = Utils.INSTANCE.getColorHex(ctx, R.color.md_white_1000);
			}
			hymnAccumulator.append("<br><b><font color='")
					.append(hymnNumberColor).append("'>");
			hymnAccumulator.append(hymn.number.toUpperCase())
					.append(" - ").append(hymn.title.toUpperCase()).append("</font></b><br><br>");
			// The loop stays one verse ahead through the iterator. Each branch fetches the next
			// verse itself, and the loop ends when that verse is null.
			Iterator<Verse> verseIterator = hymn.verses.iterator();
			for (Verse verse = verseIterator.hasNext() ? verseIterator.next() : null;
					verse != null; ) {
				hymnAccumulator.append("<p>");
				if (verse.isChorus) {
						// Each chorus position takes the next chorus from the queue, not the verse
						// at this position. With repetition on, that is a copy of the first
						// chorus.
						hymnAccumulator.append(Utils.INSTANCE.formatChorus(chorus.poll(), chorusColor, hymnColorString));
						verse = verseIterator.hasNext() ? verseIterator.next() : null;
				} else {
					/**
					 * Non chorus content body. May include verse number
					 */
					if (AppUtils.isNotEmpty(verse.number)) {
						hymnAccumulator.append("<b><font color='")
								.append(hymnColorString).append("'>(");
						hymnAccumulator.append(verse.number).append(")").append("</font></b><br>");
					}
					hymnAccumulator.append("<font color='")
							.append(hymnColorString).append("'>");
					for (String stanza : verse.stanzas)
						hymnAccumulator.append(stanza).append("<br/>");
					hymnAccumulator.append("</font></p>");
					Verse next = verseIterator.hasNext() ? verseIterator.next() :
							null;
					// In the example, V1 is followed by C, so nothing is added after it. C then
					// polls one copy. V2 (next is V3) and V3 (last) each append one more, which
					// empties the queue and puts the chorus after every verse.
					if (tRepeatChorus && CollectionUtils.isNotEmpty(chorus)) {
						/**
						 * -> If the next segment is not a chorus or the current is not a
						 * chorus and the next is null
						 */
						if (next != null && !next.isChorus || (next == null && !verse.isChorus)) {
							/*
							 * Finalize with a chorus construct once per verse parse.
							 */
							hymnAccumulator.append(Utils.INSTANCE.formatChorus(chorus.poll(), chorusColor,
									hymnColorString));
						}
					}
					verse = next;
				}

				if (verse == null)
					break;
			}

			// Authorship of this hymn, shortened to 40 characters
			if (AppUtils.isNotEmpty(hymn.author)) {
				// StringUtils.abbreviate with width 40 counts the "..." marker. A 50-character
				// author becomes its first 37 characters plus "...", while 40 characters or fewer
				// are kept whole.
				hymnAccumulator.append("<br/><b><font color='")
						.append(hymnAuthorColor).append("'>");
				hymnAccumulator.append(ctx.getString(
						R.string.sh_hymn_author_reference));
				hymnAccumulator.append(":</font></b><br>");
				hymnAccumulator.append("<font color='").append(
						hymnAuthorTextColor).append("'>")
						.append(StringUtils.abbreviate(hymn.author, "...", 0, 40))
						.append("</font><br/>");
			}
			String hymnText = hymnAccumulator.toString();
			// The HTML goes through Utils.INSTANCE.fromHtml before display. The size is set in
			// scaled pixels, so it follows the system font scale.
			view.hymnText.setText(Utils.INSTANCE.fromHtml(hymnText));
			view.hymnText.setTextSize(
					TypedValue.COMPLEX_UNIT_SP, (float)fontSize
			);
			Fonts.applyFont(view.hymnText, Fonts.getFonts().get(refs.pageLayout));
		});
	}

	/**
	 * The verse count for the purpose of tune management
	 * @return the number of verses that are not a chorus
	 */
	public final int countVerses() {
		// The predicate keeps non-null verses that are not choruses, so the count leaves out both
		// nulls and choruses.
		Iterable iterable = m.f.b.b.e.a(song.verses).a(
				(Verse verse) -> verse != null && !verse.isChorus).c();
		int size;
		// A Collection result gives its size directly. Any other Iterable is counted by walking
		// it, and the long total is passed to z.a for the int result.
		if (iterable instanceof Collection) {
			size = ((Collection) iterable).size();
		} else {
			long count = 0L;
			for (Object ignored : iterable) {
				count += 1L;
			}
			size = z.a(count);
		}
		return size;
	}
	
}
