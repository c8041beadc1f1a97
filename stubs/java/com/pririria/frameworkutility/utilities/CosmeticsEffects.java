package com.pririria.frameworkutility.utilities;

/**
 * Stand-in for the maker's frameworkutility library, which no registry serves: text effects for
 * the HTML report.
 */
public class CosmeticsEffects {

	/**
	 * @return the text in bold for the HTML report
	 */
	public static String formatString(String text) {
		return "<b>" + text + "</b>";
	}
}
