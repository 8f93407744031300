/*
 * Supplies the activity class that a tap on the media notification opens.
 */
package app.playback.notification;

public interface ActivityClassProvider {
    Class<?> getActivityClass();
}
