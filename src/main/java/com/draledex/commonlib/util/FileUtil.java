package com.draledex.commonlib.util;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * 파일 유틸리티
 */
public class FileUtil {

	/**
	 * Appends the text and a line break to commonlib.log in the working directory, creating it
	 * when absent. An I/O error is printed, not thrown.
	 */
	public static synchronized void writeLog(String text) {
		Writer wr = null;
		try {
			wr = new FileWriter("commonlib.log", true);
			wr.write(text + System.getProperty("line.separator"));
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			CloseUtil.close(wr);
		}
	}
}
