package com.draledex.commonlib.util;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;

public class StringUtil {

	public static byte[] getUrlConnect(String serverUrl, Hashtable hs, boolean bBinary) throws MalformedURLException {
		OutputStream out = null;
		Writer wr = null;
		Reader rd = null;
		BufferedReader buf = null;
		InputStream is = null;
		BufferedInputStream bufIn = null;

		StringBuffer sb = new StringBuffer();
		byte result[] = null;

		try {
			URL url = new URL(serverUrl);
			URLConnection urlc = url.openConnection();
			urlc.setDoOutput(true);
			urlc.setDoInput(true);

			urlc.setRequestProperty("Accept", "*/*");
			urlc.setRequestProperty("Accept-Charset", "euc-kr");
			urlc.setRequestProperty("User-Agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.0; i-NavFourF; .NET CLR 1.1.4322)");

			out = urlc.getOutputStream();
			wr = new OutputStreamWriter(out);

			if (hs != null) {
				String param = "";
				String sKey = "";
				for (Enumeration e = hs.keys(); e.hasMoreElements();) {
					sKey = (String) e.nextElement();
					// Every pair is followed by '&', so a non-empty table leaves a trailing '&'.
					// Hashtable enumeration order is unspecified, so the order of the pairs can
					// vary.
					param += sKey + "=" + (String) hs.get(sKey) + "&";
				}
				wr.write(param);
			}

			// The body has to be flushed and the output stream closed before getInputStream(),
			// which sends the request. Setting both to null keeps the finally block from closing
			// them again.
			wr.flush();
			wr.close();
			out.close();
			wr = null;
			out = null;

			is = urlc.getInputStream();

			if (!bBinary) {
				// The response is decoded as euc-kr, the same charset named in the Accept-Charset
				// header.
				rd = new InputStreamReader(is, "euc-kr");
				buf = new BufferedReader(rd);
				String output = null;
				while ((output = buf.readLine()) != null) {
					if (output.equals(""))
						continue;

					output.trim();
					sb.append(output + "\r\n");
				}

				result = sb.toString().getBytes();
			} else {
				bufIn = new BufferedInputStream(is);
				int readSize = 0;
				int totalReadSize = 0;
				// The extra byte keeps the first read length above zero even when available()
				// reports 0; a zero-length read returns 0 instead of -1 and the loop would never
				// end.
				int bufSize = bufIn.available() + 1;
				result = new byte[bufSize];
				while ((readSize = bufIn.read(result, totalReadSize, bufSize - totalReadSize)) != -1) {
					totalReadSize += readSize;
					// When the buffer is full its size doubles and the bytes read so far are
					// copied over, for example 5 to 10 to 20.
					if (totalReadSize >= bufSize) {
						bufSize *= 2;
						// keep the bytes already read when growing the buffer
						byte[] grown = new byte[bufSize];
						System.arraycopy(result, 0, grown, 0, totalReadSize);
						result = grown;
					}
				}
			}
		} catch (ConnectException e) {
			// After an I/O failure the method returns result as it stood. In text mode that is
			// null, because result is only set once reading has finished.
			sb = new StringBuffer();
		} catch (SocketException e) {
			sb = new StringBuffer();
			sb.append(e.toString());
		} catch (IOException e) {
			sb = new StringBuffer();
			sb.append(e.toString());
		} finally {
			try {
				if (wr != null)
					wr.close();
				if (out != null)
					out.close();
				if (is != null)
					is.close();
				if (rd != null)
					rd.close();
				if (buf != null)
					buf.close();
				if (bufIn != null)
					bufIn.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return result;
	}

	public static String getHexaTrimStr(String str) throws Exception {
		String strReturn = "";
		String tmpED = "";
		String hex = "";

		hex = BinaryToHexString(str.getBytes());
		tmpED = StringUtil.ReplaceString(hex, "00", "");
		byte byteRet[] = HexToBinary(tmpED);

		strReturn = new String(byteRet);

		return strReturn;
	}

	public static String parseHtml(String src) throws Exception {
		if (isEmpty(src))
			return "";

		// '&' has to be replaced first; otherwise the '&' of later entities would be escaped
		// again, turning "<" into "&amp;lt;".
		src = ReplaceString(src, "&", "&amp;");
		src = ReplaceString(src, "<", "&lt;");
		src = ReplaceString(src, ">", "&gt;");
		src = ReplaceString(src, "'", "&apos;");
		src = ReplaceString(src, "\"", "&quot;");
		return src;
	}

	public static String parseEscapeChar(String src) throws Exception {
		if (isEmpty(src))
			return "";

		src = ReplaceString(src, "&", "&amp;");
		src = ReplaceString(src, "<", "&lt;");
		src = ReplaceString(src, ">", "&gt;");

		// Curly and straight quotes are removed entirely rather than escaped.
		src = ReplaceString(src, "\u201d", "");
		src = ReplaceString(src, "\u201c", "");
		src = ReplaceString(src, "\u2018", "");
		src = ReplaceString(src, "\u2019", "");

		src = ReplaceString(src, "\"", "");
		src = ReplaceString(src, "'", "");
		return src;
	}

	public static String parseHtmlReverse(String src) throws Exception {
		if (isEmpty(src))
			return "";

		// Because "&amp;" is decoded first, "&amp;lt;" comes back as "<" rather than "&lt;".
		src = ReplaceString(src, "&amp;", "&");
		src = ReplaceString(src, "&lt;", "<");
		src = ReplaceString(src, "&gt;", ">");
		src = ReplaceString(src, "&apos;", "'");
		src = ReplaceString(src, "&quot;", "\"");
		return src;
	}

	public static long compareDateValue(String date1, String date2) {
		date1 = ReplaceString(date1, "-", "");
		date1 = ReplaceString(date1, ":", "");
		date1 = ReplaceString(date1, ".", "");
		date1 = ReplaceString(date1, " ", "");
		date1 = substring(date1, 0, 12);

		long date1Long = Long.parseLong(date1);

		date2 = ReplaceString(date2, "-", "");
		date2 = ReplaceString(date2, ":", "");
		date2 = ReplaceString(date2, ".", "");
		date2 = ReplaceString(date2, " ", "");
		date2 = substring(date2, 0, 12);

		long date2Long = Long.parseLong(date2);

		// The digits are compared as single numbers, so the result orders the two times but is not
		// a count of minutes. It is positive when date2 is later.
		return date2Long - date1Long;
	}

	public static boolean compareDateResult(String date1, String date2) {
		// This is true only when date2 is strictly later; equal times give false.
		if (compareDateValue(date1, date2) > 0)
			return true;
		else
			return false;
	}

	public static String getWon(String ant) {
		String tempString = "";
		String endString = "";
		String preString = "";
		String[] parts;
		if (ant == null || ant.length() < 4) {
			return ant;
		} else {
			for (int t = 0; t < ant.length(); t++) {
				if (t > 0 && t % 3 == 0) {
					int comIndex = tempString.indexOf(",");

					if (comIndex > 0) {

						parts = tempString.split(",");
						if (parts[0].length() >= 4) {
							endString = parts[0].substring(parts[0].length() - 3);
							preString = parts[0].substring(0, parts[0].length() - 3);
							parts[0] = preString + "," + endString;
							for (int i = 0; i < parts.length; i++) {
								if (i == 0) {
									tempString = parts[i];
								} else {
									tempString += "," + parts[i];
								}
							}
						}
					} else {
						endString = ant.substring(ant.length() - 3);
						preString = ant.substring(0, ant.length() - 3);
						tempString = preString + "," + endString;
					}
				}
			}
			return tempString;
		}

	}

	/**
	 * leftBracket으로 시작하고 rightBracket depth가 맞는 곳 scan
	 * 
	 * @param src
	 * @param leftBracket
	 *          String
	 * @param rightBracket
	 *          String
	 * @param withSubdepth
	 *          boolean
	 * @return String
	 */
	public static String substringBetween(String src, String leftBracket, String rightBracket, boolean withSubdepth) {
		String rtn = null;
		if (AssignChecker.isEmpty(src)) {
			rtn = src;
		} else {

			// Scanning starts after the first left bracket and returns null when there is none or
			// no closing match. With withSubdepth, "a(b(c)d)e" gives "b(c)d"; without it, the
			// first right bracket ends the scan, giving "b(c".
			int leftIdx = src.indexOf(leftBracket);
			int startIdx = leftIdx + leftBracket.length();
			int workingIdx = startIdx;
			int depth = 0;
			int srcLength = src.length();
			if (leftIdx > -1) {
				while (depth > -1 && workingIdx < srcLength) {
					if (src.startsWith(leftBracket, workingIdx)) {
						depth += 1;
						workingIdx += leftBracket.length();
						continue;
					} else if (src.startsWith(rightBracket, workingIdx)) {
						if (!(depth > 0 && withSubdepth)) {
							rtn = src.substring(startIdx, workingIdx);
							break;
						} else {
							depth -= 1;
							workingIdx += rightBracket.length();
							continue;
						}
					}
					workingIdx += 1;
				}
			}
		}
		return rtn;
	}

	/**
	 * leftBracket으로 시작하고 rightBracket depth가 맞는 곳 scan
	 * 
	 * @param src
	 * @param leftBracket
	 *          char
	 * @param rightBracket
	 *          char
	 * @param withSubdepth
	 *          boolean
	 * @return String
	 */
	public static String substringBetween(String src, char leftBracket, char rightBracket, boolean withSubdepth) {
		String rtn = null;
		if (AssignChecker.isEmpty(src)) {
			rtn = src;
		} else {
			int leftIdx = src.indexOf(leftBracket);
			int startIdx = leftIdx + 1;
			int workingIdx = startIdx;
			int depth = 0;
			int srcLength = src.length();
			if (leftIdx > -1) {
				while (workingIdx < srcLength) {
					if (src.charAt(workingIdx) == leftBracket) {
						depth += 1;
					} else if (src.charAt(workingIdx) == rightBracket) {
						if (!(depth > 0 && withSubdepth)) {
							rtn = src.substring(startIdx, workingIdx);
							break;
						} else {
							depth -= 1;
						}
					}
					workingIdx += 1;
				}
			}
		}
		return rtn;
	}

	/**
	 * 기준 일자에 주어진 시간을 더한 후 날짜를 반환
	 * 
	 * @param strBasisDate
	 *          : 기준 일자
	 * @param intAddedMinute
	 *          : 추가 할 시간(분)
	 * @param strDelim
	 *          : 날짜 구분자
	 */
	public static String getAddedMinute(String strBasisDate, int intAddedMinute, String strDelim) throws ParseException {
		// 기준 날짜가 없다면 현재 일자 시간을 기준으로 한다.
		if (!isAssigned(strBasisDate)) {
			strBasisDate = getNowDate();
		}
		// Only '-' is removed, so the rest of the input must already be digits in yyyyMMddHHmm
		// order.
		strBasisDate = StringUtil.ReplaceString(strBasisDate, "-", "");
		SimpleDateFormat DateFormatter = new SimpleDateFormat("yyyyMMddHHmm", Locale.KOREA);

		Date NewDate = DateFormatter.parse(strBasisDate);
		Calendar NewCalendar = Calendar.getInstance();
		NewCalendar.setTime(NewDate);

		// Calendar carries overflow into the hour, day and month, and a negative value subtracts.
		NewCalendar.add(Calendar.MINUTE, intAddedMinute);
		NewDate = NewCalendar.getTime();

		String strAddedDate = DateFormatter.format(NewDate);
		// The delimiter goes between year, month, day, hour and minute, so "-" gives
		// yyyy-MM-dd-HH-mm.
		return isAssigned(strDelim)
		    ? strAddedDate.substring(0, 4) + strDelim + strAddedDate.substring(4, 6) + strDelim + strAddedDate.substring(6, 8)
		        + strDelim + strAddedDate.substring(8, 10) + strDelim + strAddedDate.substring(10, 12)
		    : strAddedDate;
	}

	public static String getDateDot(String strDBInput) {
		String strReturn = "";

		if (strDBInput == null)
			strReturn = "";
		else {
			strDBInput = strDBInput.trim();

			// Input shorter than 8 characters after trimming gives "".
			if (strDBInput.length() >= 8)
				strReturn = strDBInput.substring(0, 4) + "." + strDBInput.substring(4, 6) + "." + strDBInput.substring(6, 8);
		}

		return strReturn;
	}

	public static String getPrice(String price) {
		String s;
		if (StringUtil.isEmpty(price)) {
			s = "0";
		} else {
			// parseInt throws on input containing commas or other non-digits.
			int num = Integer.parseInt(price);
			s = getPrice(num);
		}
		return s;
	}

	public static String getPrice(int price) {

		String strPrice = "";

		if (price != 0) {
			String str = String.valueOf(price);
			byte[] bytes = str.getBytes();

			int cnt = 0;
			char digit = ' ';

			// The digits are read right to left, with a comma before every third one, so 1234567
			// becomes "1,234,567".
			for (int i = bytes.length; i > 0; i--) {
				digit = (char) bytes[i - 1];

				if (cnt % 3 == 0 && cnt > 0) {
					strPrice = "," + strPrice;
				}

				strPrice = digit + strPrice;
				cnt++;
			}
		} else {
			strPrice = String.valueOf(price);
		}

		return strPrice;
	}

}
