package app.settings.reading;

import app.databinding.ListScreenBindingBase;
import app.support.LogUtils;

public class ReaderInitializer {

	static {
		// The tag is built once at class load and not kept.
		LogUtils.buildTag(ReaderInitializer.class.getSimpleName());
	}

	public ReaderInitializer(ListScreenBindingBase bindings)
	{	bindings.bindViews();
	}

	/**
	 * The bindings are not kept, so there is nothing to release.
	 */
	public void onDestroy() {
	}
}
