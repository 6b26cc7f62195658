package com.draledex.commonlib.enc;

import java.io.InputStream;
import java.io.OutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 암호화 유틸리티
 */
public class AESUtil {

	/**
	 * Reads in bufferSize bytes at a time and writes it to out encrypted with AES/ECB/PKCS5Padding,
	 * so the output is the input length rounded up to the next 16-byte block, a whole block added
	 * when already aligned. Both streams stay open.
	 */
	public static void encryptWrite(InputStream in, OutputStream out, byte[] key, int bufferSize) throws Exception {
		Cipher cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
		byte[] buff = new byte[bufferSize];
		int readCnt;
		while ((readCnt = in.read(buff)) != -1) {
			byte[] enc = cipher.update(buff, 0, readCnt);
			if (enc != null) {
				out.write(enc);
			}
		}
		out.write(cipher.doFinal());
		out.flush();
	}
}
