package core.text.build.helper;

/**
 * Same helpers as common.text.Strings.
 */
public class Strings extends common.text.Strings {

	public static StringBuilder builder(String start) {
		return startBuilder(start);
	}
}
