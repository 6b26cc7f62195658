package com.draledex.commonlib.util;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import junit.framework.TestCase;

import org.springframework.mock.web.MockHttpServletRequest;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class StringUtilTest extends TestCase {

	private static void assertArray(String[] expected, String[] actual) {
		assertEquals(Arrays.asList(expected), Arrays.asList(actual));
	}

	public void testNgramSimilarity() {
		assertEquals(1, StringUtil.ngram("abcdef", "xabcdefx"));
		assertEquals(3, StringUtil.ngram("ab cd", "a\tbcd", 2));
		assertEquals(0, StringUtil.ngram("", "abc", 2));
		assertEquals(1.0 / 3, StringUtil.compare("abcde", "c de", 3), 1e-9);
		assertEquals(2.0 / 3, StringUtil.compare("abab", "ab", 2), 1e-9);
	}

	public void testBlankChecksAndDefaults() {
		assertEquals("", StringUtil.getEmptyIfNull(null));
		assertEquals("", StringUtil.getEmptyIfNull("  "));
		assertEquals(" a", StringUtil.getEmptyIfNull(" a"));
		assertEquals("d", StringUtil.getEmptyIfNull(" ", " d "));
		assertEquals("x", StringUtil.getEmptyIfNull("x", "d"));
		assertFalse(StringUtil.isAssigned(null));
		assertFalse(StringUtil.isAssigned(" \t"));
		assertTrue(StringUtil.isAssigned("a"));
		assertTrue(StringUtil.isEmpty(" "));
		assertFalse(StringUtil.isEmpty("a"));
		assertTrue(StringUtil.isEmpty((String[]) null));
		assertTrue(StringUtil.isEmpty(new String[] { "a", " " }));
		assertFalse(StringUtil.isEmpty(new String[] { "a", "b" }));
		assertEquals("", StringUtil.str(null));
		assertEquals("a", StringUtil.str("a"));
		assertEquals('x', StringUtil.toChar("xy"));
		assertEquals('\0', StringUtil.toChar(""));
		assertEquals('\0', StringUtil.toChar(null));
	}

	public void testHexAndBytes() throws Exception {
		byte[] bytes = { 0, 15, (byte) 0xAB };
		assertEquals("000FAB", StringUtil.BinaryToHexString(bytes));
		assertTrue(Arrays.equals(bytes, StringUtil.HexToBinary("000fab")));
		assertTrue(Arrays.equals(new byte[] { (byte) 0xAB }, StringUtil.HexToBinary("abc")));
		assertEquals("41 42 ", StringUtil.PrintHexa("AB"));
		String random = StringUtil.createRandomHexString(16);
		assertTrue(random.matches("[0-9A-F]{16}"));
		assertFalse(random.equals(StringUtil.createRandomHexString(16)));
		try {
			StringUtil.createRandomHexString(3);
			fail("odd length");
		} catch (Exception expected) {
		}
	}

	public void testKoreanCharsets() {
		assertEquals("한글", StringUtil.toHan(StringUtil.toEng("한글")));
		assertEquals(2, StringUtil.toEng("한").length());
		assertEquals("abc", StringUtil.toEng("abc"));
		assertEquals("한국어", StringUtil.toNative(StringUtil.toUnicode("한국어")));

		String raw = StringUtil.toUnicode("한글");
		MockHttpServletRequest utf8 = new MockHttpServletRequest("POST", "/");
		utf8.setCharacterEncoding("UTF-8");
		utf8.addParameter("q", raw);
		assertEquals("한글", StringUtil.getParameter(utf8, "q"));
		MockHttpServletRequest get = new MockHttpServletRequest("GET", "/");
		get.addParameter("q", raw);
		assertEquals("한글", StringUtil.getParameter(get, "q"));
		assertNull(StringUtil.getParameter(get, "missing"));
		MockHttpServletRequest post = new MockHttpServletRequest("POST", "/");
		assertEquals(raw, StringUtil.patch(post, raw));
	}

	public void testReplaceCutSplit() {
		assertEquals("a+b+c", StringUtil.ReplaceString("a-b-c", "-", "+"));
		assertEquals("abc", StringUtil.ReplaceString("abc", "x", "y"));
		assertEquals("1234ab78", StringUtil.replace("12345678", "56", "ab"));
		assertNull(StringUtil.replace(null, "a", "b"));
		assertEquals("a[b]c", StringUtil.getCutString("[a[b]c]", "[", "]"));
		assertEquals("<B>bold</b>", StringUtil.getCutStringIgnoreCase("x<B>bold</b>y", "<b>", "</B>"));
		assertEquals("", StringUtil.getCutStringIgnoreCase("plain", "<b>", "</b>"));
		assertArray(new String[] { "a", "", "b" }, StringUtil.split(",", "a,,b,"));
		assertArray(new String[] { "abc" }, StringUtil.split(",", "abc"));
		assertEquals(0, StringUtil.split(",", null).length);
		assertArray(new String[] { "a", "b", "c" }, StringUtil.getStringArr("a, b ,c", ","));
		assertNull(StringUtil.getStringArr(" ", ","));
		assertArray(new String[] { "123", "456", "78" }, StringUtil.slice("12345678", 3));
		assertEquals(0, StringUtil.slice(null, 2).length);
		assertArray(new String[] { "ab", "", "cd" }, StringUtil.hslice("ab\n\ncd", 2, true));
		assertArray(new String[] { "ab", "cd", "e" }, StringUtil.hslice("abcde", 2, false));
		assertEquals("b(c)d", StringUtil.substringBetween("a(b(c)d)e", "(", ")", true));
		assertEquals("b(c", StringUtil.substringBetween("a(b(c)d)e", "(", ")", false));
		assertEquals("b(c)d", StringUtil.substringBetween("a(b(c)d)e", '(', ')', true));
		assertEquals("b(c", StringUtil.substringBetween("a(b(c)d)e", '(', ')', false));
		assertNull(StringUtil.substringBetween("abc", "(", ")", true));
		assertEquals("", StringUtil.substringBetween("", '(', ')', true));
		assertEquals("AB", StringUtil.subKind("AB12"));
		assertEquals("", StringUtil.subKind("123"));
		assertEquals("12", StringUtil.digitOnly("a1b-2"));
		assertNull(StringUtil.digitOnly(null));
		assertEquals("java and servlet and jdbc", StringUtil.insertAnd("java  servlet jdbc"));
		assertNull(StringUtil.insertAnd(null));
	}

	public void testDates() throws Exception {
		assertEquals("2024-03-15", StringUtil.getDate("20240315"));
		assertEquals("", StringUtil.getDate("2024"));
		assertEquals("", StringUtil.getDate(null));
		assertEquals("2024.03.15", StringUtil.getDateDot(" 20240315 "));
		assertEquals("", StringUtil.getDateDot("2024"));
		assertEquals("2024-03-15-12-30", StringUtil.getAddedDate("202403151030", 2, "-"));
		assertEquals("202403160100", StringUtil.getAddedDate("2024-03-15-23-00", 2, ""));
		assertEquals("2024년03월16일 01시00분", StringUtil.getAddedDate("20240315", 25));
		assertEquals("2024/03/16", StringUtil.getAddedDate2("20240315", 24, "/"));
		assertEquals("20240315", StringUtil.getAddedDate2("202403151200", -12, null));
		assertEquals("2024-03-16-00-10", StringUtil.getAddedMinute("202403152350", 20, "-"));
		assertEquals("202403152355", StringUtil.getAddedMinute("202403160005", -10, null));
		assertEquals(30, StringUtil.compareDateValue("2024-03-15 10:00", "2024-03-15 10:30"));
		assertTrue(StringUtil.compareDateResult("2024-03-15 10:00", "2024-03-15 10:30"));
		assertFalse(StringUtil.compareDateResult("2024-03-15 10:30", "2024-03-15 10:00"));
		assertFalse(StringUtil.compareDateResult("2024-03-15 10:00", "2024-03-15 10:00"));
		assertEquals("2023학년도  전기 학위수여대상자", StringUtil.getGraduDate("202403"));
		assertEquals("2023학년도  후기 학위수여대상자", StringUtil.getGraduDate("202410"));
		assertTrue(StringUtil.compareNowDate("2000010100"));
		assertFalse(StringUtil.compareNowDate("2099123123"));
		assertFalse(StringUtil.compareNowDate(""));
	}

	public void testHtmlAndScriptText() throws Exception {
		assertEquals("&lt;a href=&quot;x&quot;&gt;&amp;&apos;", StringUtil.parseHtml("<a href=\"x\">&'"));
		assertEquals("", StringUtil.parseHtml(null));
		assertEquals("<b> \"'&", StringUtil.parseHtmlReverse("&lt;b&gt; &quot;&apos;&amp;"));
		assertEquals("", StringUtil.parseHtmlReverse(" "));
		assertEquals("a &amp; b &lt;c&gt;", StringUtil.parseEscapeChar("\u201ca\u201d & 'b' <c>"));
		assertEquals("&lt;a href=&quot;x&quot;&gt;&amp;", StringUtil.filter("<a href=\"x\">&"));
		assertEquals("", StringUtil.filter(null));
		assertEquals("&lt;b&gt;&quot;x&quot;&lt;/b&gt;", StringUtil.getNoTagStr("<b>\"x\"</b>"));
		assertEquals("abc", StringUtil.getNoScriptStr("a<SCRIPT>x()</script>b<script src=y></script>c"));
		assertEquals("plain", StringUtil.getNoScriptStr("plain"));
		assertEquals("a\\nb", StringUtil.getJavaScriptMsg("a\nb"));
		assertEquals("a<br>b<br>c", StringUtil.getDescString("a\nb\nc"));
	}

	public void testNumbers() throws Exception {
		assertEquals("1,234,567", StringUtil.getFormatNumber(1234567L, "#,###", null));
		assertEquals("1.234.567", StringUtil.getFormatNumber(1234567L, "#,###", "."));
		assertEquals("0", StringUtil.getFormatNumber("abc", "#,##0", null));
		assertEquals("1,234,567", StringUtil.getPrice("1234567"));
		assertEquals("0", StringUtil.getPrice(" "));
		assertEquals("999", StringUtil.getPrice(999));
		assertEquals("1,234,567", StringUtil.getWon("1234567"));
		assertEquals("123,456", StringUtil.getWon("123456"));
		assertEquals("123", StringUtil.getWon("123"));
		assertNull(StringUtil.getWon(null));
		assertEquals(1234, StringUtil.toInt("-1,234.5"));
		assertEquals(7, StringUtil.toInt("abc", 7));
		assertEquals(0, StringUtil.toInt(null));
		assertTrue(StringUtil.isNumber("42"));
		assertFalse(StringUtil.isNumber("1.5"));
		assertFalse(StringUtil.isNumber(null));
		assertEquals(12, StringUtil.getOnlyIntValue("12.5"));
		assertEquals(0, StringUtil.getOnlyIntValue(""));
		assertEquals("01", StringUtil.padl("1", 2, '0'));
		assertEquals("12", StringUtil.padl("12345", 2, '0'));
		assertEquals("0012345", StringUtil.padl("12345", 7, '0'));
		assertEquals("00", StringUtil.padl(null, 2));
		assertEquals("10", StringUtil.padr("1", 2, (byte) '0'));
		assertEquals("12", StringUtil.padr("12345", 2, (byte) '0'));
		assertEquals("1234500", StringUtil.padr("12345", 7, (byte) '0'));
		assertEquals("xx", StringUtil.padr(null, 2, (byte) 'x'));
		assertEquals("<  007>", StringUtil.format("<%5.3d>", 7));
		assertEquals("<name  >", StringUtil.format("<%6s>", "name"));
		assertEquals("<123>", StringUtil.format("<%3d>", "12345"));
	}

	public void testQueryStringValues() throws Exception {
		assertEquals("2", StringUtil.getPropertyValue("a=1&b=2", "b"));
		assertEquals("1", StringUtil.getPropertyValue("a=1&b=2", "a"));
		assertEquals("", StringUtil.getPropertyValue("a=1", "z"));
		assertEquals("", StringUtil.getPropertyValue(null, "a"));
		assertEquals("1", StringUtil.getParameter("a=1&b=2", "a"));
		assertEquals("2", StringUtil.getParameter("a=1&b=2", "b"));
		assertEquals("", StringUtil.getParameter("a=1", "z"));
		assertEquals("x y", StringUtil.getDelimStr("k=x y&m=2", "k"));
		assertEquals("", StringUtil.getDelimStr("k=1", "z"));
	}

	public void testSqlLog() throws Exception {
		Vector params = new Vector();
		params.add("kim");
		params.add("O'Brien");
		String sql = "select * from t where a=? and b=?";
		assertEquals("select * from t where a='kim' and b='O''Brien'", StringUtil.makeSQLComplete(sql, params));
		assertEquals(sql, StringUtil.makeSQLComplete(sql, null));

		File log = new File("commonlib.log");
		log.delete();
		try {
			StringUtil.logSQL(sql, params);
			StringUtil.logSQL("select 1", null);
			BufferedReader in = new BufferedReader(new FileReader(log));
			assertEquals("select * from t where a='kim' and b='O''Brien'", in.readLine());
			assertEquals("select 1", in.readLine());
			assertNull(in.readLine());
			in.close();
		} finally {
			log.delete();
		}
	}

	public void testObjectToStringAndBack() throws Exception {
		List list = new ArrayList();
		list.add("한글");
		list.add(new Integer(3));
		assertEquals(list, StringUtil.toObject(StringUtil.toString(list)));
		assertEquals("x", StringUtil.toObject(StringUtil.toString("x")));
		try {
			StringUtil.toObject("not serialized");
			fail();
		} catch (IOException expected) {
		}
	}

	/** Answers every POST with "echo:" and the posted body, then an empty and a padded line. */
	private HttpServer startEchoServer() throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				InputStream in = ex.getRequestBody();
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				for (int c; (c = in.read()) != -1;)
					body.write(c);
				byte[] answer = ("echo:" + body.toString("US-ASCII") + "\n\n  pad  \n").getBytes("US-ASCII");
				ex.sendResponseHeaders(200, answer.length);
				OutputStream out = ex.getResponseBody();
				out.write(answer);
				out.close();
			}
		});
		server.start();
		return server;
	}

	private static String url(HttpServer server) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public void testGetUrlConnect() throws Exception {
		HttpServer server = startEchoServer();
		try {
			Hashtable params = new Hashtable();
			params.put("a", "1");
			assertEquals("echo:a=1&\r\npad\r\n", new String(StringUtil.getUrlConnect(url(server), params, false)));
			assertEquals("echo:\n\n  pad  \n", new String(StringUtil.getUrlConnect(url(server), null, true)));
		} finally {
			server.stop(0);
		}
		ServerSocket closed = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
		int port = closed.getLocalPort();
		closed.close();
		assertNull(StringUtil.getUrlConnect("http://127.0.0.1:" + port + "/", null, false));
	}

	public void testFirstLetterFileTypeUrlEncoding() {
		assertEquals("하", StringUtil.getFirstLetter("한글"));
		assertEquals("나", StringUtil.getFirstLetter(" 나무"));
		assertEquals("a", StringUtil.getFirstLetter("Apple"));
		assertEquals("ETC", StringUtil.getFirstLetter("#tag"));
		assertEquals("", StringUtil.getFirstLetter(null));
		assertEquals("txt", StringUtil.getFileExt("a.txt"));
		assertEquals("img", StringUtil.getFileExt("pic.GIF"));
		assertEquals("other", StringUtil.getFileExt("x.png"));
		assertNull(StringUtil.getFileExt(""));
		assertEquals("a+b%26c%3D", StringUtil.encodeForKyobo("a b&c="));
		assertEquals("", StringUtil.encodeForKyobo(null));
	}

	// Edge cases that the jobs above rest on.

	public void testParseHtmlReverseUndoesParseHtml() throws Exception {
		assertEquals("&lt;", StringUtil.parseHtmlReverse(StringUtil.parseHtml("&lt;")));
	}

	public void testGetOnlyIntValueWithoutDot() throws Exception {
		assertEquals(12, StringUtil.getOnlyIntValue("12"));
	}

	public void testFormatPrecisionPerSpecifier() {
		assertEquals("[007][7]", StringUtil.format("[%.3d][%d]", 7));
	}

	public void testHsubstringKeepsLastOneByteChar() {
		assertFalse(StringUtil.isWaist("abcd".getBytes(), 4));
		assertEquals("abcd", StringUtil.hsubstring("abcd", 0, 4));
	}

	public void testGetUrlConnectBinaryReturnsExactBytes() throws Exception {
		HttpServer server = startEchoServer();
		try {
			assertEquals(5 + 10, StringUtil.getUrlConnect(url(server), null, true).length);
		} finally {
			server.stop(0);
		}
	}

	public void testGetUrlConnectTrimsLines() throws Exception {
		HttpServer server = startEchoServer();
		try {
			assertTrue(new String(StringUtil.getUrlConnect(url(server), null, false)).endsWith("\r\npad\r\n"));
		} finally {
			server.stop(0);
		}
	}

	public void testCompareNowDateEightDigits() {
		assertFalse(StringUtil.compareNowDate("20991231"));
		assertTrue(StringUtil.compareNowDate("20000101"));
	}

	public void testCompareTextShorterThanGramScoresZero() {
		assertEquals(0.0, StringUtil.compare("abc", "abc"), 0);
	}

	public void testQueryValueOfExactName() throws Exception {
		assertEquals("2", StringUtil.getPropertyValue("ab=1&b=2", "b"));
		assertEquals("2", StringUtil.getParameter("xid=1&id=2", "id"));
		assertEquals("2", StringUtil.getDelimStr("xid=1&id=2", "id"));
	}

	public void testGetHexaTrimStrDropsWholeZeroBytes() throws Exception {
		assertEquals("a \nb", StringUtil.getHexaTrimStr("a \u0000\nb"));
	}

	public void testHsubstringCountsKsc5601Bytes() {
		assertEquals("한글", StringUtil.hsubstring("한글a", 0, 4));
		assertEquals("글", StringUtil.hsubstring("한글", 1, 4));
	}

	public void testTimeLogUses24HourClock() {
		StringUtil.timeLog("time log");
		assertEquals("HH:mm:ss", StringUtil.sdf.toPattern());
	}
}
