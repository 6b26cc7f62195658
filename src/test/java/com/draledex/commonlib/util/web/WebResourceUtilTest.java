/*
 * Tests WebResourceUtil against a local HTTP server that setUp starts fresh for each test and
 * tearDown stops. The server answers any path ending in /js/app.js with a small script and every
 * other path with an HTML page. Network tests fetch from that server and compare the extracted
 * URIs in the order they appear in the source. The other tests pass literal HTML, CSS and
 * JavaScript strings straight to the extractors and URL helpers.
 */
package com.draledex.commonlib.util.web;

import com.draledex.commonlib.util.IOUtil;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;

import junit.framework.TestCase;

public class WebResourceUtilTest extends TestCase {

    /**
     * Body served for js/app.js; its one quoted relative image path is what the JavaScript
     * extraction test expects to find.
     */
    private static final String APP_JS = "var icon = \"img/icon.gif\";";

    /**
     * Holds six references in this order: a stylesheet link, a CSS url() inside style, an external
     * script, a literal in an inline script, an entity-escaped query string and a root-relative
     * image.
     */
    private static final String PAGE = "<html><head><title>t</title>\n"
            + "<link rel=\"stylesheet\" href=\"css/site.css\">\n"
            + "<style>body{background:url(img/bg.gif)}</style>\n"
            + "<script type=\"text/javascript\" src=\"js/app.js\"></script>\n"
            + "<script>var next = 'page2.html';</script>\n"
            + "</head><body><a href=\"list.jsp?a=1&amp;b=2\">list</a><img src=\"/img/logo.png\"></body></html>";

    private HttpServer server;

    /** The page address without a path, e.g. http://127.0.0.1:1234 */
    private String base;

    protected void setUp() throws Exception {
        // Port 0 lets the system pick a free port, so base has to be read from the bound address
        // after start.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                // Only the path suffix chooses the body, so both base + "/index.html" and bare
                // base get PAGE, while the page's js/app.js reference gets APP_JS.
                byte[] body = (ex.getRequestURI().getPath().endsWith("/js/app.js") ? APP_JS : PAGE).getBytes("UTF-8");
                // Sending the exact length makes the response fixed-length, and closing the body
                // stream completes the exchange.
                ex.sendResponseHeaders(200, body.length);
                OutputStream out = ex.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    protected void tearDown() {
        // A delay of 0 stops the server at once, before the next setUp binds a new one.
        server.stop(0);
    }

    /*
     * Class under test for List extractUriFromJavaScript(CharSequence)
     */
    public void testExtractUriFromJavaScript() throws Exception {
        // The expected text is the external script's body and then the inline script's body, each
        // followed by a newline, so the external src must resolve against the page address.
        String js = WebResourceUtil.readOnlyJavaScript(base + "/index.html", null);
        assertEquals(APP_JS + "\nvar next = 'page2.html';\n", js);
        List list = WebResourceUtil.extractUriFromJavaScript(js);
        // img/icon.gif comes from the external script and page2.html from the inline one.
        assertEquals(Arrays.asList(new String[] { "img/icon.gif", "page2.html" }), list);
    }

    public void testExtractUriFromCSS() {
        StringBuffer buf = new StringBuffer();
        // Five url(...) forms, bare, absolute, relative, quoted and space-padded, each give
        // exactly one entry.
        buf.append("background:url(a.gif) left top ;");
        buf.append("background:url(http://b.com/b.gif) left top ;");
        buf.append("background:url(b/c.gif) left top ;");
        buf.append("background:url('/a/d.gif') left top ;");
        buf.append("background:url(              e.gif ) left top ;");
        List list = WebResourceUtil.extractUriFromCSS(buf.toString());
        assertEquals(list.size(),5);
    }

    /*
     * Class under test for List extractUriFromHtml(CharSequence)
     */
    public void testExtractUriFromHtml() throws Exception {
        String html = IOUtil.readStringFromInputStream(new URL(base + "/index.html").openStream(), null);
        List list = WebResourceUtil
                .extractUriFromHtml(html);
        assertEquals(Arrays.asList(new String[] { "css/site.css", "img/bg.gif", "js/app.js", "page2.html",
                "list.jsp?a=1&b=2", "/img/logo.png" }), list);
    }

    public void testExtractUriFromHtmlString() {
        String html = "<a href=\"a.jsp?x=1&amp;y=2\">a</a><img src='i.gif'><link rel=x href=s.css>"
                + "<meta http-equiv=\"Refresh\" content=\"0; URL=next.html\">"
                + "<applet codebase=\"/app/\" code=\"Main\"></applet>"
                + "<a href=\"javascript:go('p.html')\">p</a><div onclick=\"location='q.html'\">"
                + "<div style=\"background:url(r.gif)\"><script>var u = 's.js';</script>"
                + "<style>@import url(t.css);</style><!-- <img src=\"skip.gif\"> --><br>";
        // The commented-out skip.gif is expected to be dropped. The applet gives both its codebase
        // and codebase + code + ".class". The javascript: href and the onclick value give the
        // quoted literals inside them.
        assertEquals(Arrays.asList(new String[] { "a.jsp?x=1&y=2", "i.gif", "s.css", "next.html", "/app/",
                "/app/Main.class", "p.html", "q.html", "r.gif", "s.js", "t.css" }),
                WebResourceUtil.extractUriFromHtml(html));
        // Markup without any URI is expected to give an empty list rather than null.
        assertTrue(WebResourceUtil.extractUriFromHtml("<p>no uri</p>").isEmpty());
    }

    public void testExtractUriFromJavaScriptLiterals() {
        String js = "var a = 'img/a.gif'; var b = \"js/b.js\"; var c = \"<img src=\\\"c/d.png\\\">\";"
                + " go(\"open('x/y.html')\"); var d = 'hello';";
        assertEquals(Arrays.asList(new String[] { "img/a.gif", "js/b.js", "c/d.png", "x/y.html" }),
                WebResourceUtil.extractUriFromJavaScript(js));
        // Literals such as 'hello' and 'hi there' are expected to give nothing, while the
        // path-shaped ones above are kept, including ones nested in escaped HTML or inner quotes.
        assertTrue(WebResourceUtil.extractUriFromJavaScript("alert('hi there')").isEmpty());
    }

    public void testUrlHelpers() {
        String page = "http://h.example/a/b.html";
        assertEquals("http://h.example", WebResourceUtil.extractHostFromUrl(page));
        assertEquals("https://h.example", WebResourceUtil.extractHostFromUrl("https://h.example"));
        // Only http and https addresses give a host; ftp gives null.
        assertNull(WebResourceUtil.extractHostFromUrl("ftp://h.example/x"));
        // Keeps everything up to the last slash, dropping the file name b.html.
        assertEquals("http://h.example/a/", WebResourceUtil.extractPathWithHostFromUrl(page));
        assertNull(WebResourceUtil.extractPathWithHostFromUrl(null));
        // An absolute reference is returned unchanged, a root-relative one is joined to the page
        // host, and a plain relative one is joined to the page directory.
        assertEquals("http://o.example/x.js", WebResourceUtil.testAndCombineHttpUri("http://o.example/x.js", page));
        assertEquals("http://h.example/x.js", WebResourceUtil.testAndCombineHttpUri("/x.js", page));
        assertEquals("http://h.example/a/x.js", WebResourceUtil.testAndCombineHttpUri("x.js", page));
        // &amp;lt; is decoded only once, giving &lt; rather than <.
        assertEquals("<a> \"'&lt;", WebResourceUtil.unescapeHtml("&lt;a&gt; &quot;&apos;&amp;lt;"));
        assertEquals("a.js", WebResourceUtil.extractTagSrcValue("type=\"x\" src=\"a.js\""));
        assertNull(WebResourceUtil.extractTagSrcValue("type=\"x\""));
        assertNull(WebResourceUtil.extractTagSrcValue(null));
    }

    public void testRemoveTag() {
        // Tag names match regardless of case, and the opening tag with its attributes is removed
        // together with its content and closing tag.
        assertEquals("<html><p>body</p></html>", WebResourceUtil.removeTag(
                "<html><title>T</title><SCRIPT type=x>a()</script><p>body</p></html>", new String[] { "script", "title" }));
        // An opening tag with no matching closing tag is left as it is.
        assertEquals("<script src=x>", WebResourceUtil.removeTag("<script src=x>", new String[] { "script", "title" }));
    }

    public void testJsAreaPatternMatchesPlainScript() {
        Matcher m = WebResourceUtil.JS_AREA_PATTERN.matcher("<script>go()</script>");
        assertTrue(m.find());
        // Group 1 holds the tag's attributes and is null for a bare script tag; group 2 holds the
        // script body.
        assertNull(m.group(1));
        assertEquals("go()", m.group(2));
    }

    public void testPageAddressWithoutPath() throws Exception {
        // An address with no path gets a trailing slash, so relative references resolve from the
        // root.
        assertEquals("http://h.example/", WebResourceUtil.extractPathWithHostFromUrl("http://h.example"));
        assertEquals("http://h.example/js/app.js", WebResourceUtil.testAndCombineHttpUri("js/app.js", "http://h.example"));
        // Fetching a bare address must still resolve js/app.js to the server's script.
        assertTrue(WebResourceUtil.readOnlyJavaScript(base, null).startsWith(APP_JS + "\n"));
    }

    public void testSchemeRelativeReferenceKeepsItsHost() {
        // A scheme-relative reference takes the page's scheme but keeps its own host.
        assertEquals("https://o.example/x.js", WebResourceUtil.testAndCombineHttpUri("//o.example/x.js", "https://h.example/a/b.html"));
    }
}
