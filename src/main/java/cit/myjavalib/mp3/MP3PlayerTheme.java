/*
 * Defines one callback that applies a theme to an MP3Player.
 */
package cit.myjavalib.mp3;

public interface MP3PlayerTheme {

    public void apply(MP3Player player);
}
