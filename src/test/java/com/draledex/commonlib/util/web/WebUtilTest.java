package com.draledex.commonlib.util.web;

import com.draledex.commonlib.util.json.JSONResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import junit.framework.TestCase;

import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

public class WebUtilTest extends TestCase {

	public static class Member {
		private String name;
		private int age;

		public String getName() { return name; }
		public void setName(String name) { this.name = name; }
		public int getAge() { return age; }
		public void setAge(int age) { this.age = age; }
	}

	private static String link(String pageLink, int page, String label) {
		return "<a href='" + pageLink + "=" + page + "' target=_self>" + label + "</a>";
	}

	private static String span(int page, String label) {
		return "<span style='cursor:pointer;' onclick='pagelink( " + page + " );'>" + label + "</span>";
	}

	public void testRequestValues() throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest("GET", "/app/list.jsp");
		request.addParameter("name", "kim");
		request.addParameter("age", "30");
		request.addParameter("nil", "NULL");
		request.addParameter("empty", "");
		Member m = (Member) WebUtil.getRequestParameter(request, Member.class);
		assertEquals("kim", m.getName());
		assertEquals(30, m.getAge());
		m = (Member) WebUtil.getRequestParameter(new MockHttpServletRequest(), Member.class);
		assertNull(m.getName());

		assertEquals("kim", WebUtil.getParam(request, "name"));
		assertNull(WebUtil.getParam(request, "nil"));
		assertNull(WebUtil.getParam(request, "empty"));
		assertNull(WebUtil.getParam(request, "missing"));
		assertEquals("kim", WebUtil.getParam(request, "name", "def"));
		assertEquals("def", WebUtil.getParam(request, "nil", "def"));
		assertEquals("def", WebUtil.getParam(request, "empty", "def"));

		assertEquals("http://localhost/app/list.jsp", WebUtil.getRequestURLString(request));
		request.setQueryString("page=2&q=a");
		assertEquals("http://localhost/app/list.jsp?page=2&q=a", WebUtil.getRequestURLString(request));
	}

	public void testResponses() throws Exception {
		MockHttpServletResponse response = new MockHttpServletResponse();
		WebUtil.finalizeJsonResponse(response, new JSONResponse() {
			public String toJSON() {
				return "{\"msg\":\"한글\"}";
			}
		});
		assertEquals("text/html;charset=UTF-8", response.getHeader("Content-Type"));
		assertTrue(Arrays.equals("{\"msg\":\"한글\"}".getBytes("UTF-8"), response.getContentAsByteArray()));

		File f = File.createTempFile("webutil", ".bin");
		try {
			byte[] data = { 1, 2, 3, 4, 5 };
			FileOutputStream out = new FileOutputStream(f);
			out.write(data);
			out.close();
			response = new MockHttpServletResponse();
			WebUtil.finalizeStreamResponse(response, f, "application/octet-stream");
			assertEquals("application/octet-stream", response.getHeader("Content-Type"));
			assertEquals("5", response.getHeader("Content-Length"));
			assertTrue(Arrays.equals(data, response.getContentAsByteArray()));

			new FileOutputStream(f).close();
			response = new MockHttpServletResponse();
			WebUtil.finalizeStreamResponse(response, f, "text/plain");
			assertEquals("0", response.getHeader("Content-Length"));
			assertEquals(0, response.getContentAsByteArray().length);
		} finally {
			f.delete();
		}

		assertEquals("HTTP/1.1 200 OK\r\nServer: srv\r\nContent-Type: text/html;charset=UTF-8\r\nContent-Length: 6\r\n\r\n한글",
				WebUtil.toHttpResponse("한글", "srv", "UTF-8"));
		assertTrue(WebUtil.toHttpResponse("한글", "srv", "EUC-KR").indexOf("Content-Length: 4\r\n") > 0);
		assertTrue(WebUtil.toHttpResponse("", "srv", "UTF-8").endsWith("Content-Length: 0\r\n\r\n"));
	}

	public void testTextForPages() {
		String text = "<a href='x'>&\"\n";
		assertEquals("&lt;a href=&apos;x&apos;&gt;&amp;&quot;<br>", WebUtil.encodeContent(text, WebUtil.TEXT_VIEW));
		assertEquals("<a href='x'>&\"<br>", WebUtil.encodeContent(text, WebUtil.HTML_BR_VIEW));
		assertEquals(text, WebUtil.encodeContent(text, 9));
		assertEquals("", WebUtil.crop(null, 3));
		assertEquals("abc...", WebUtil.crop("abcdef", 3));
		assertEquals("abc", WebUtil.crop("abc", 3));
		assertEquals("ab", WebUtil.removeTag("<p>a<b>b</b></p>"));
		assertEquals("a < b", WebUtil.removeTag("a < b"));
	}

	public void testPagingLinks() {
		String first = "<b>[1]</b>" + link("list.jsp?page", 2, "[2]") + link("list.jsp?page", 3, "[3]")
				+ link("list.jsp?page", 4, "[4]") + link("list.jsp?page", 5, "[5]")
				+ " " + link("list.jsp?page", 6, "NEXT") + ".." + link("list.jsp?page", 10, "[10]");
		assertEquals(first, WebUtil.createPaging(95, 1, 10, 5, "list.jsp", "page"));
		String pl = "list.jsp?cat=a&amp;page";
		String sixth = link(pl, 1, "[1]") + ".." + link(pl, 5, "PREV") + " <b>[6]</b>" + link(pl, 7, "[7]")
				+ link(pl, 8, "[8]") + link(pl, 9, "[9]") + link(pl, 10, "[10]");
		assertEquals(sixth, WebUtil.createPaging(95, 6, 10, 5, "list.jsp?cat=a", "page"));
		assertTrue(WebUtil.createPaging(95, 5, 10, 5, "list.jsp", "page").startsWith(link("list.jsp?page", 1, "[1]")));
		assertEquals("", WebUtil.createPaging(0, 1, 10, 5, "list.jsp", "page"));

		String byForm = WebUtil.createPagingByForm(95, 6, 10, 5, "f'rm", "page");
		assertTrue(byForm.indexOf("document.getElementById( 'f\\u0027rm' );	f[ 'page' ].value = page;") > 0);
		assertTrue(byForm.endsWith("</script>" + span(1, "[1]") + ".." + span(5, "PREV") + " <b>[6]</b>" + span(7, "[7]")
				+ span(8, "[8]") + span(9, "[9]") + span(10, "[10]")));
		assertTrue(WebUtil.createPagingByForm(95, 1, 10, 5, "frm", "page").endsWith(
				span(5, "[5]") + " " + span(6, "NEXT") + ".." + span(10, "[10]")));
		assertEquals("", WebUtil.createPagingByForm(0, 1, 10, 5, "frm", "page"));

		assertTrue(WebUtil.createReversePagingByForm(13, 1, 1, 5, "aa", "page").endsWith("</script>" + span(13, "[13]")
				+ ".. " + span(4, "PREV") + span(3, "[3]") + span(2, "[2]") + "<b>[1]</b>"));
		assertTrue(WebUtil.createReversePagingByForm(13, 13, 1, 5, "aa", "page").endsWith("</script><b>[13]</b>"
				+ span(12, "[12]") + span(11, "[11]") + span(10, "[10]") + span(9, "[9]") + span(8, "NEXT") + ".. "
				+ span(1, "[1]")));
		assertEquals("", WebUtil.createReversePagingByForm(0, 1, 1, 5, "aa", "page"));

		assertEquals(10, WebUtil.getLastPage(95, 10));
		assertEquals(10, WebUtil.getLastPage(100, 10));
		assertEquals(0, WebUtil.getLastPage(0, 10));
	}
}
