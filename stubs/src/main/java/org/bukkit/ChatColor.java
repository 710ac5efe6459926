package org.bukkit;

import java.util.regex.Pattern;

/**
 * Stand-in for Bukkit's ChatColor: the colours the plugin uses.
 */
public class ChatColor {
	public static final String GOLD = "\u00a76", RED = "\u00a7c", WHITE = "\u00a7f";

	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		return textToTranslate.replaceAll(Pattern.quote(String.valueOf(altColorChar)) + "(?=[0-9a-fk-orA-FK-OR])", "\u00a7");
	}
}
