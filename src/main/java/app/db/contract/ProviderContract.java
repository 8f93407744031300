package app.db.contract;

import android.net.Uri;

/**
 * Base class for content provider schemas
 */
public abstract class ProviderContract {

	/**
	 * Every table's content URI is built by appending its table name to this authority.
	 */
	public static final Uri authorityUri = Uri
			.parse("content://com.ellalor.provider");

}
