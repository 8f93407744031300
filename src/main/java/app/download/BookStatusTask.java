/*
 * Saves a book on a worker thread, then restyles the list item's download button from the stored
 * status. doInBackground writes the book through Repository.saveBook. onPostExecute, on the main
 * thread, reads the record back by the item's cover id and sets the item's enabled, hidden and
 * downloading flags from it. Those flags pick one of three button looks: an indeterminate button
 * that cancels, an open button that runs the item click, or a grey button that starts a download.
 * It ends by asking the holder's listener to refresh.
 */
package app.download;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import com.ellalor.R;
import com.ellalor.model.Book;
import com.ellalor.support.recyclerview.items.LibraryBookItem;

import mbanje.kurt.fabbutton.CircleImageView;
import mbanje.kurt.fabbutton.FabButton;

import app.data.Repository;
import app.data.theme.ThemeColors;
import app.library.model.ActivationState;
import app.support.AppActions;
import app.support.DensityUtils;
import app.support.LogUtils;

import t.c.a.a;
import t.c.a.a.b;

public class BookStatusTask extends AsyncTask {
	public static final String TAG = LogUtils.buildTag(BookStatusTask.class.getSimpleName());
	public Book book;
	public boolean refresh;
	public BookDownloadStarter holder;

	public BookStatusTask(Book mBook, boolean shouldRefresh, BookDownloadStarter h) {
		book = mBook;
		refresh = shouldRefresh;
		holder = h;
	}

	@Override
	public Object doInBackground(Object[] params) {
		Repository.saveBook(book, refresh);
		return null;
	}

	@Override
	public void onPostExecute(Object result) {
		// doInBackground returns null, so result is null and the cast to Boolean succeeds.
		super.onPostExecute((Boolean) result);
		BookDownloadStarter holder = this.holder;
		book.getCoverId();
		LibraryBookItem item = holder.item;
		// The status comes from the stored record rather than from book, so the button shows
		// whatever was saved last.
		Book current = Repository.getBookByCoverId(item.coverId);
		// ACTIVATED and HIDDEN both count as enabled; for example, a HIDDEN record gives enabled
		// and hidden true and downloading false, so it takes the open-button branch.
		item.enabled = current.getStatus() == ActivationState.ACTIVATED || current.getStatus() == ActivationState.HIDDEN;
		item.hidden = current.getStatus() == ActivationState.HIDDEN;
		item.downloading = current.getStatus() == ActivationState.DOWNLOADING;

		// The icon tint is the inverse of buttonColor below: a black icon on a white button in the
		// dark theme, and a white icon on the dark theme color otherwise.
		int iconColor;
		if (AppActions.isDarkTheme(item.viewHolder.parent.getContext())) {
			iconColor = ThemeColors.instance.getColor(R.color.md_black_1000);
		} else {
			iconColor = ThemeColors.instance.getColor(R.color.md_white_1000);
		}
		int iconSize = DensityUtils.dimenToDp(item.viewHolder.parent.getContext(), R.dimen.sh_library_book_item_status_icon_size);

		a downloadIcon = new a(item.viewHolder.parent.getContext());
		downloadIcon.b = b.DOWNLOAD;
		downloadIcon.c(iconSize);
		// Unlike the other icons, the download icon is black in both themes; it is used only on
		// the grey button of the not-downloaded state.
		downloadIcon.a(ThemeColors.instance.getColor(R.color.md_black_1000));

		a cloudIcon = new a(item.viewHolder.parent.getContext());
		cloudIcon.b = b.CLOUD_DOWNLOAD;
		cloudIcon.c(iconSize);
		cloudIcon.a(iconColor);

		a openIcon = new a(item.viewHolder.parent.getContext());
		openIcon.b = b.BOOK_OPEN;
		openIcon.a(iconColor);
		openIcon.c(24);

		int buttonColor;
		if (AppActions.isDarkTheme(item.viewHolder.parent.getContext())) {
			buttonColor = ThemeColors.instance.getColor(R.color.md_white_1000);
		} else {
			buttonColor = ThemeColors.instance.getColor(R.color.sh_hymnal_theme_dark);
		}

		// While downloading, a click runs cancelClickListener, and the indeterminate state shows
		// activity without a percentage.
		if (item.downloading) {
			item.viewHolder.download.setColor(buttonColor);
			item.viewHolder.download.setOnClickListener(item.cancelClickListener);
			FabButton download = item.viewHolder.download;
			Drawable icon = cloudIcon.a();
			Drawable endIcon = openIcon.a();
			CircleImageView circle = download.l;
			if (circle.E) {
				circle.a(icon, endIcon);
			} else {
				circle.setImageDrawable(icon);
			}
			item.viewHolder.download.setIndeterminate(true);
			item.viewHolder.download.b(true);
		} else if (item.enabled) {
			item.viewHolder.download.setColor(buttonColor);
			FabButton download = item.viewHolder.download;
			Drawable icon = openIcon.a();
			Drawable endIcon = openIcon.a();
			CircleImageView circle = download.l;
			if (circle.E) {
				circle.a(icon, endIcon);
			} else {
				circle.setImageDrawable(icon);
			}
			item.viewHolder.download.setIndeterminate(false);
			item.viewHolder.download.b(false);
			item.viewHolder.download.setOnClickListener(item.itemClickListener);
		} else {
			item.viewHolder.download.setColor(ThemeColors.instance.getColor(R.color.md_grey_200));
			item.viewHolder.download.setOnClickListener(item.downloadClickListener);
			FabButton download = item.viewHolder.download;
			Drawable icon = downloadIcon.a();
			Drawable endIcon = cloudIcon.a();
			CircleImageView circle = download.l;
			if (circle.E) {
				circle.a(icon, endIcon);
			} else {
				circle.setImageDrawable(icon);
			}
			item.viewHolder.download.setIndeterminate(false);
			item.viewHolder.download.b(false);
		}

		holder.listener.onRefresh();
		book.getShortTitle();
	}
}
