package cit.myjavalib.mp3;

import javax.swing.JPanel;

/**
 * The player panel that an {@link MP3PlayerTheme} styles.
 */
public class MP3Player extends JPanel {
}
