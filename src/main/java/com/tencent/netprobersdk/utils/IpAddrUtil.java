/*
 * Validates address strings and formats packed IPv4 integers. isValidIpv6 normalizes the
 * colon-split segments around a single "::" and hands them to innerCheckOctet. That method checks
 * each hex group and lets a trailing dotted quad count as two groups, reusing isValidIpv4 for it.
 * isValidDomain only checks shape: dot-separated, non-empty labels with no spaces or slashes.
 */
package com.tencent.netprobersdk.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Ip & Domain Addr check util
 */
public class IpAddrUtil {
	private static final int MAX_UNSIGNED_SHORT = 0xffff;
	private static final int BASE_16 = 16;
	private static final int IPV6_MAX_HEX_GROUPS = 8;
	private static final int IPV6_MAX_HEX_DIGITS_PER_GROUP = 4;

	public static final String formatIpv4(int ip) {
		return (ip & 0xff) + "." + (ip >> 8 & 0xff) + "."
				+ (ip >> 16 & 0xff) + "." + (ip >> 24 & 0xff);
	}

	/**
	 * Counts groups and rejects two consecutive empty segments. Without "::", exactly eight groups
	 * are required; with it, fewer are accepted, so "1::2" splits to ["1","","2"], counts three
	 * and passes.
	 */
	private static boolean innerCheckOctet(String[] octets,
			boolean hasCompressedZeroes) {
		int octetCount = 0;
		int emptyOctets = 0;
		for (int index = 0; index < octets.length; index += 1) {

			String octet = octets[index];

			if (octet.length() == 0) {
				emptyOctets += 1;
				if (emptyOctets > 1) {
					return false;
				}
			} else {
				emptyOctets = 0;

				// Is last chunk an IPv4 address?
				if (index == octets.length - 1 && octet.contains(".")) {
					if (!isValidIpv4(octet)) {
						return false;
					}
					octetCount += 1; // Two slots are taken but we've only
										// incremented once.
									// So we add one to compensate.
				} else {
					try {
						// Length is checked before parsing, so a group with more than four digits
						// such as "00001" fails even though its value fits.
						if (octet.length() > IPV6_MAX_HEX_DIGITS_PER_GROUP) {
							return false;
						}

						int octetInt = Integer.parseInt(octet, BASE_16);

						if (octetInt < 0 || octetInt > MAX_UNSIGNED_SHORT) {
							return false;
						}

					} catch (NumberFormatException e) {
						return false;
					}
				}
			}
			octetCount += 1;
		}
		if (octetCount > IPV6_MAX_HEX_GROUPS
				|| (octetCount < IPV6_MAX_HEX_GROUPS && !hasCompressedZeroes)) {
			return false;
		}

		return true;
	}

	public static boolean isValidDomain(String domain) {
		if (BaseUtil.isEmpty(domain)) {
			return false;
		}
		if (domain.contains(" ")) {
			return false;
		}
		if (domain.contains("/")) {
			return false;
		}
		// split drops trailing empty strings, so only inner or leading empty labels such as "a..b"
		// or ".a" reach the empty check.
		String[] domainList = domain.split("\\.");
		int num = domainList.length;
		if (num <= 1) {
			return false;
		}
		for (String k : domainList) {
			if (BaseUtil.isEmpty(k)) {
				return false;
			}
		}

		return true;
	}

	public static boolean isValidIpv4(String ip) {
		if (BaseUtil.isEmpty(ip)) {
			return false;
		}
		String[] ipList = ip.split("\\.");

		if (ipList.length != 4) {
			return false;
		}
		for (String k : ipList) {
			try {
				int m = Integer.parseInt(k);
				if (m >= 0 && m <= 255)
					continue;
			} catch (NumberFormatException ne) {

			}
			return false;
		}
		return true;
	}

	public static boolean isValidIpv6(String text) {
		boolean hasCompressedZeroes = text.contains("::");
		if (hasCompressedZeroes) {
			// only a single "::" is allowed
			if (text.indexOf("::") != text.lastIndexOf("::")) {
				return false;
			}

		}

		if ((text.startsWith(":") && !text.startsWith("::"))
				|| (text.endsWith(":") && !text.endsWith("::"))) {
			return false;
		}

		String[] octets = text.split(":");

		if (hasCompressedZeroes) {
			List<String> octetList = new ArrayList<String>(
					Arrays.asList(octets));
			// A trailing "::" loses its empty segments to split, so one is restored. A leading
			// "::" yields two empty segments, so one is removed. Either way a single empty marker
			// remains.
			if (text.endsWith("::")) {
				// String.split() drops ending empty segments
				octetList.add("");
			} else if (text.startsWith("::") && !octetList.isEmpty()) {
				octetList.remove(0);
			}
			octets = octetList.toArray(new String[octetList.size()]);
		}

		if (octets.length > IPV6_MAX_HEX_GROUPS) {
			return false;
		}

		return innerCheckOctet(octets, hasCompressedZeroes);

	}

}
