/*
 * Turns a matched phone number into a link target by keeping only '+' and digits and ensuring a
 * leading '+'.
 */
package app.util2;

import android.text.util.Linkify;

import java.util.regex.Matcher;

public final class LinkifyTransform implements Linkify.TransformFilter {
	@Override
	public final String transformUrl(Matcher matcher, String url) {
		StringBuilder result = new StringBuilder();
		String text = matcher.group();
		int len = text.length();
		int i = 0;
		while (i < len) {
			char ch = text.charAt(i);
			if (ch != '+' && !Character.isDigit(ch)) {
				i += 1;
			} else {
				result.append(ch);
				i += 1;
			}
		}
		// Example: (555) 12-34 gives +5551234; a match with no digits or '+' gives an empty
		// string.
		if (result.length() == 0) {
			return "";
		}
		char first = result.charAt(0);
		if (first != '+') {
			result.insert(0, '+');
		}
		return result.toString();
	}
}
