package com.draledex.commonlib.util;

/**
 * finally 블록에서 JDBC 객체, 스트림, reader, writer 를 닫는다.
 */
public class CloseUtil {

	/**
	 * Closes anything AutoCloseable. Null is skipped, and an exception from closing is swallowed
	 * because every caller closes in a finally block.
	 */
	public static void close(Object obj) {
		if (obj instanceof AutoCloseable) {
			try {
				((AutoCloseable) obj).close();
			} catch (Exception ignore) {
			}
		}
	}

	/**
	 * Closes each element in array order, so { rs, stmt } closes the result set first.
	 */
	public static void close(Object[] arrObj) {
		for (int i = 0; i < arrObj.length; i++) {
			close(arrObj[i]);
		}
	}
}
