package de.fenlanix.utils;

/**
 * Turns the ampersand colour codes of the config files into the section signs that the client
 * shows as colours.
 */
public class ColorHelper {

	public static String colorize(String text) {
		// Every & becomes §, including one that is not followed by a colour code.
		return text.replace("&", "§");
	}
}
