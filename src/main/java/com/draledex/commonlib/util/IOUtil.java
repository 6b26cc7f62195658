package com.draledex.commonlib.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 스트림 입출력 유틸리티
 */
public class IOUtil {

	/**
	 * Reads the stream to its end and decodes it with encoding (the platform default when null).
	 * The stream is closed.
	 */
	public static String readStringFromInputStream(InputStream in, String encoding) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buff = new byte[8192];
			int readCnt;
			while ((readCnt = in.read(buff)) != -1) {
				out.write(buff, 0, readCnt);
			}
			return encoding == null ? out.toString() : out.toString(encoding);
		} finally {
			CloseUtil.close(in);
		}
	}
}
