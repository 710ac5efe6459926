package org.bukkit;

/**
 * Stand-in for Bukkit's ChatColor: the colours the plugin uses, each printed as '§' and its code.
 */
public enum ChatColor {
	GOLD('6'), RED('c'), WHITE('f');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}

	/**
	 * Turns the given character into '§' where a colour or format code follows it.
	 */
	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		return textToTranslate.replaceAll(java.util.regex.Pattern.quote(String.valueOf(altColorChar)) + "(?=[0-9a-fk-orA-FK-OR])", "\u00a7");
	}
}
