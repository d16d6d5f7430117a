package cit.myitexttools;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;

/**
 * Prints a PDF file without a print dialog.
 */
public class Executable {

	public Executable() {

	}

	/**
	 * Hands the file to the desktop's print action, or where the desktop has none, to the
	 * system's print command (lp).
	 */
	public void printDocumentSilent(String fileName) throws IOException {
		File file = new File(fileName);
		if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.PRINT)) {
			Desktop.getDesktop().print(file);
		} else {
			new ProcessBuilder("lp", file.getAbsolutePath()).inheritIO().start();
		}
	}

}
