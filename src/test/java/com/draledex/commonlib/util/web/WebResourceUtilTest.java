package com.draledex.commonlib.util.web;

import com.draledex.commonlib.util.IOUtil;

import java.net.URL;
import java.util.List;

import junit.framework.TestCase;

public class WebResourceUtilTest extends TestCase {

    /*
     * Class under test for List extractUriFromJavaScript(CharSequence)
     */
    public void testExtractUriFromJavaScript() {
        try {
            // Needs network access. A failed fetch is only printed, but a failed assertion is an
            // Error, not an Exception, and still fails the test.
            String js = WebResourceUtil.readOnlyJavaScript("http://www.sample-site.example", null);
            List list = WebResourceUtil.extractUriFromJavaScript(js);
            assertTrue(list.size()>0);
        } catch (Exception e) {
            e.printStackTrace();
        }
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
    public void testExtractUriFromHtml() {
        try {
            // Makes no assertions. It prints what is found and passes even when the fetch fails.
            String html = IOUtil.readStringFromInputStream(new URL("http://daum.net").openStream(), null);
            List list = WebResourceUtil
                    .extractUriFromHtml(html);
            for (int i=0; i<list.size(); i++) {
                System.out.println(list.get(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
