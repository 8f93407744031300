/*
 * Final holder of six int constants with consecutive values from 2131820564 to 2131820569, one
 * each for the short and words forms of days, hours and minutes.
 */
package res.ids;

public final class TimeDifferenceIds {
    public static final int time_difference_short_days = 2131820564;
    public static final int time_difference_short_hours = 2131820565;
    public static final int time_difference_short_minutes = 2131820566;
    public static final int time_difference_words_days = 2131820567;
    public static final int time_difference_words_hours = 2131820568;
    public static final int time_difference_words_minutes = 2131820569;
}
