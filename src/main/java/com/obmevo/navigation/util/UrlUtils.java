/*
 * Recognises sms, tel, mailto and WTAI phone URLs by case-insensitive prefix, rewrites WTAI links
 * as tel: URLs, and extracts hosts from percent-decoded URLs. Each prefix test needs at least one
 * character after the prefix, so a bare "tel:" is rejected.
 */
package com.obmevo.navigation.util;

import android.net.Uri;

import java.util.regex.Pattern;

public final class UrlUtils {

	public static boolean isSms(String url) {
		return url != null && url.length() > 4
				&& url.substring(0, 4).equalsIgnoreCase("sms:");
	}

	public static boolean isTel(String url) {
		return url != null && url.length() > 4
				&& url.substring(0, 4).equalsIgnoreCase("tel:");
	}

	public static String normalizeTel(String url) {
		String result = null;
		if (url != null && url.length() > 0) {
			if (isTel(url)) {
				result = url;
			} else {
				String tel = null;
				if (isWtai(url)) {
					int tmpIdx = url.indexOf("?", 13);
					if (tmpIdx != -1) {
						tel = url.substring(13, tmpIdx);
					} else {
						tel = url.substring(13);
					}
				}
				if (tel != null)
					result = ("tel:" + tel);
			}
		}
		return result;
	}

	public static String getMailto(String url) {
		String result = null;
		if (url == null || "".equalsIgnoreCase(url)) {
			return result;
		}

		if (isMailto(url)) {
			result = url;
		}
		return result;
	}

	public static boolean isMailto(String url) {
		return url != null && url.length() > 7
				&& url.substring(0, 7).equalsIgnoreCase("mailto:");
	}

	public static boolean isWtai(String url) {
		return url != null && url.length() > 13
				&& url.substring(0, 13).equalsIgnoreCase("wtai://wp/mc;");
	}

	/**
	 * Group 1 captures the scheme with its separator and group 2 the rest of the URL, matched
	 * case-insensitively.
	 */
	public static final Pattern urlPattern = Pattern.compile(
			"(?i)" +
					// Scheme
					"((?:http|https|file):\\/\\/|(?:inline|data|about|javascript):)" +
					// Data
					"(.*)");

	/**
	 * Returns the input unchanged if decoding throws.
	 */
	public static String decodeUrl(String url) {
		try {
			url = Uri.decode(url);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return url;
	}

	/**
	 * Decodes before parsing, so encoded characters in the authority are resolved first. Returns
	 * null when there is no host or parsing throws.
	 */
	public static String getHost(String url) {
		url = decodeUrl(url);
		String host = null;
		try {
			Uri uri = Uri.parse(url);
			host = uri.getHost();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return host;
	}
}
