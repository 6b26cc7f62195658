package com.draledex.commonlib.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 정규식 유틸리티. 정규식은 한 번만 컴파일하여 보관하고, 반납된 Matcher 는 재사용한다.
 */
public class RegexUtil {

	/** regex -> Pattern */
	private static final Map ms_patterns = new HashMap();

	/** Pattern -> List of idle Matchers handed back by recycleMatcher */
	private static final Map ms_idleMatchers = new HashMap();

	private static synchronized Pattern getPattern(String regex) {
		Pattern p = (Pattern) ms_patterns.get(regex);
		if (p == null) {
			p = Pattern.compile(regex);
			ms_patterns.put(regex, p);
		}
		return p;
	}

	/**
	 * Hands out an idle Matcher of the regex reset to input, else a new one. A caller may hold
	 * several matchers of one regex at once; each goes back through recycleMatcher.
	 */
	public static synchronized Matcher getMatcher(String regex, CharSequence input) {
		Pattern p = getPattern(regex);
		List idle = (List) ms_idleMatchers.get(p);
		if (idle != null && !idle.isEmpty()) {
			return ((Matcher) idle.remove(idle.size() - 1)).reset(input);
		}
		return p.matcher(input);
	}

	/**
	 * Resets the matcher (dropping its input) and keeps it for reuse.
	 */
	public static synchronized void recycleMatcher(Matcher m) {
		List idle = (List) ms_idleMatchers.get(m.pattern());
		if (idle == null) {
			idle = new ArrayList();
			ms_idleMatchers.put(m.pattern(), idle);
		}
		idle.add(m.reset(""));
	}

	public static String replaceAll(String regex, CharSequence input, String replacement) {
		return getPattern(regex).matcher(input).replaceAll(replacement);
	}

	public static String[] split(String regex, CharSequence input) {
		return getPattern(regex).split(input);
	}

	/**
	 * True only when the whole input matches.
	 */
	public static boolean matches(String regex, CharSequence input) {
		return getPattern(regex).matcher(input).matches();
	}

	/**
	 * The given group of the first match, null when there is none.
	 */
	public static String findFirst(String input, Pattern pattern, int group) {
		Matcher m = pattern.matcher(input);
		return m.find() ? m.group(group) : null;
	}
}
