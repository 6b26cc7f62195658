/*
 * Finds the resource addresses that an HTML page refers to, and resolves relative ones against the
 * page address. extractUriFromHtml runs one tag-level regex over the markup and sends each match
 * on by which capture groups took part. Meta tags go to the refresh parser and other tags with
 * attributes go to the per-attribute parser. Script and style blocks go to the attribute parser
 * for their open tag and to the JavaScript or CSS scanner for their body. The list-returning
 * extractors take their matchers from RegexUtil.getMatcher and hand them back in a finally block.
 * readOnlyJavaScript fetches a page and its external scripts, resolving each src with the URL and
 * host helpers.
 */
package com.draledex.commonlib.util.web;

import com.draledex.commonlib.util.IOUtil;
import com.draledex.commonlib.util.RegexUtil;
import com.draledex.commonlib.util.StringUtil;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 리소스와 관련된 유틸리티
 */
public class WebResourceUtil {

    static final String IFRAME = "iframe";
    /**
     * Compared with equalsIgnoreCase against tag names, so any case used in the markup matches.
     */
    static final String LINK = "link";
    static final String FRAME = "frame";
    static final String BASE = "base";
    static final String APPLET = "applet";
    /**
     * Appended to applet code values that lack it; the check lower-cases the value first, so
     * "Main.CLASS" is not given a second suffix.
     */
    static final String CLASSEXT = ".class";

    private final static String CSS_URI_EXTRACTOR = "(?i)(?:@import (?:url[(]|)|url[(])\\s*([\\\"']?)([^\\\"'].{0," + WebResourceUtil.URI_MAX_LENGTH + "}?)\\1\\s*[);]";
    /**
     * Matches a backslash before a comma, quote, parenthesis or whitespace, so replacing with $1
     * turns url(a\ b.png) into "a b.png".
     */
    final static String CSS_BACKSLASH_ESCAPE = "\\\\([,'\"\\(\\)\\s])";

    /**
     * Group 1 is up to eight backslashes plus a quote, and the string ends at the next repeat of
     * that exact sequence. Escaped delimiters such as \"x.gif\" are therefore captured whole.
     * Group 2 allows no whitespace, so quoted text containing a space is never captured.
     */
    private final static String JAVASCRIPT_STRING_EXTRACTOR = "(\\\\{0,8}+(?:\"|'))(\\S{0," + WebResourceUtil.URI_MAX_LENGTH + "}?)(?:\\1)";

    /**
     * The whole string must start with a word character or "/", "./" or "../", contain a dot or
     * slash, and end in a word character or slash. "img/a.gif" passes; "hello" does not.
     */
    private final static String STRING_URI_DETECTOR = "(?:\\w|[\\.]{0,2}/)[\\S&&[^<>]]*(?:\\.|/)[\\S&&[^<>]]*(?:\\w|/)";

    /**
     * Group 1 is the attribute name. Groups 2 to 13 say which kind of name it is, and exactly one
     * of groups 14, 15 and 16 holds the value: double-quoted, single-quoted or bare. Names are
     * tried in order, so codebase wins over code and datasrc over data, and anything else falls to
     * group 13. An unclosed quote runs to the end of the input, up to the length cap.
     */
    private final static String EACH_ATTRIBUTE_EXTRACTOR =   "(?is)\\s?((href)|(action)|(on\\w*)|(" +
                                                           "(?:src)|(?:lowsrc)|(?:background)|(?:cite)|(?:longdesc)|(?:usemap)|(?:profile)|(?:datasrc)" +
                                                           ")|(codebase)|((?:classid)|(?:data))|(archive)|(code)|(value)|(style)|(method)|(" +
                                                           /* attribute name */ "[-\\w]{1," + WebResourceUtil.MAX_ATTR_NAME_LENGTH + "}" +
                                                           "))\\s*=\\s*(?:(?:\"(.{0," + WebResourceUtil.MAX_ATTR_VAL_LENGTH + "}?)(?:\"|$))|(?:'(.{0," + WebResourceUtil.MAX_ATTR_VAL_LENGTH + "}?)(?:'|$))|(\\S{1," + WebResourceUtil.MAX_ATTR_VAL_LENGTH + "}))";

    /**
     * Accepts text with up to two leading dots and at least one dot-separated extension, such as
     * "movie.swf"; a value with no dot, like "true", cannot match.
     */
    private final static String LIKELY_URI_PATH = /* likely uri-path */ "(\\.{0,2}[^\\.\\n\\r\\s\"']*(\\.[^\\.\\n\\r\\s\"']+)+)";
    /**
     * Groups: 1 is a whole script element without its final ">", 2 its open tag; 3 and 4 are the
     * same for style. 5 is any other tag with at least one whitespace-led attribute, 6 its name
     * and 7 set only for meta, and 8 is a comment. A tag with no attributes, such as <br>, matches
     * none of these.
     */
    private final static String RELEVANT_TAG_EXTRACTOR = "(?is)<(?:" +
    /* 1 */                                                    "((script[^>]*+)>.*?</script)|(" + //////////// script tag(open tag, inner tag)
    /* 3 */                                                    "(style[^>]*+)>.*?</style)|(" + ////////////// style tag(open tag, inner tag), 5: tag with parameter list
    /* 6 */                                                    "(" +  ///////////////////////////////////////// tag name
    /* 7 */                                                    "(meta)|(?:\\w{1," + WebResourceUtil.MAX_ELEMENT_LENGTH + "}))" +
    /*   */                                                    "\\s+[^>]*+" + //////////////////////////////// parameter list
    /*   */                                                    ")|(" + ///////////////////////////////////// comment
    /* 8 */                                                         "!--.*?--" +
    /*   */                                                         ")" +
    /*   */                                                    ")>";
    
    /**
     * Length limits of the patterns.
     */
    private static final int MAX_ATTR_VAL_LENGTH = 16384;
    /**
     * These caps bound each repetition in the patterns, so one match cannot run unbounded over a
     * large document.
     */
    private static final int MAX_ATTR_NAME_LENGTH = 1024;
    private static final int MAX_ELEMENT_LENGTH = 1024;
    private static final int URI_MAX_LENGTH = 2083;
    
    /**
     * The whole string must be an http or https address containing no whitespace or angle
     * brackets.
     */
    public final static Pattern HTTP_URI_PATTERN = Pattern.compile("^https?://[^\\s<>]*$");

    public final static Pattern HTTP_HOST_PATTERN = Pattern.compile("^(https?://[^\\s<>/]*)(?:$|/)");
    /**
     * Matches a bare <script> tag too. Group 1 is the attribute text (null for a bare tag) and
     * group 2 the body.
     */
    public final static Pattern JS_AREA_PATTERN        = Pattern.compile("(?is)<script(?:\\s([^>]*+))?>(.*?)</script>");
    /**
     * src must begin the text or follow whitespace, with no spaces around "=". The value stops at
     * whitespace or a quote, so type="text/javascript" src="a.js" gives "a.js".
     */
    public final static Pattern SRC_VALUE_URI_PATTERN  = Pattern.compile("(?i)(?:^|[\\s])src=[\"']?([^\\s\"']{0," + URI_MAX_LENGTH + "})[\"']?(?:$|[\\s])");

    public final static Pattern RELEVANT_TAG_EXTRACTOR_PATTERN
                                                       = Pattern.compile(RELEVANT_TAG_EXTRACTOR);
    public final static Pattern EACH_ATTRIBUTE_EXTRACTOR_PATTERN
                                                       = Pattern.compile(EACH_ATTRIBUTE_EXTRACTOR);

    public final static Pattern CSS_URI_EXTRACTOR_PATTERN
                                                       = Pattern.compile(CSS_URI_EXTRACTOR);

    // 캡쳐된 2는 따옴표 안의 문자열을 가지고 있음
    public final static Pattern JAVASCRIPT_STRING_EXTRACTOR_PATTERN
                                                       = Pattern.compile(JAVASCRIPT_STRING_EXTRACTOR);

    public final static Pattern STRING_URI_DETECTOR_PATTERN
                                                       = Pattern.compile(STRING_URI_DETECTOR);

    /**
     * html 코드에서 자바스크립트 구역만 추출함 (src 로 지정된 외부 스크립트는 읽어서 포함)
     * @param uri 읽을 문서의 주소
     * @param encoding 문자셋
     * @return 추출된 자바스크립트
     * @throws MalformedURLException
     * @throws IOException
     */
    public static String readOnlyJavaScript(String uri, String encoding) throws MalformedURLException, IOException {
        // For each script element, the external file named by src is fetched and appended before
        // the inline body, and each piece is followed by a newline. Both reads use the same
        // encoding.
        StringBuffer rtn = new StringBuffer();
        String str = IOUtil.readStringFromInputStream(new URL(uri).openStream(), encoding);
        Matcher m = JS_AREA_PATTERN.matcher(str);
        while(m.find()) {
            String tmp = extractTagSrcValue(m.group(1));
            if (StringUtil.isAssigned(tmp)) {
                rtn.append(IOUtil.readStringFromInputStream(new URL(testAndCombineHttpUri(tmp, uri)).openStream(), encoding));
                rtn.append("\n");
            }
            tmp = m.group(2);
            if (StringUtil.isAssigned(tmp)) {
                rtn.append(tmp);
                rtn.append("\n");
            }
        }
        return rtn.toString();
    }

    public static String extractTagSrcValue(String tag) {
        String rtn;
        if (StringUtil.isEmpty(tag)) {
            return null;
        }
        Matcher m = SRC_VALUE_URI_PATTERN.matcher(tag);
        if (m.find()) {
            rtn = m.group(1);
            if (StringUtil.isAssigned(rtn)) {
                return rtn;
            }
        }
        return null;
    }

    /**
     * Returns the scheme and host part found by HTTP_HOST_PATTERN.
     */
    public static String extractHostFromUrl(String sUrl) {
        return RegexUtil.findFirst(sUrl, HTTP_HOST_PATTERN, 1);
    }

    public static String extractPathWithHostFromUrl(String sUrl) {
        if (sUrl==null) return sUrl;
        int sIndex = sUrl.indexOf('/');
        if (sIndex<0) return sUrl;
        if (sUrl.equals(extractHostFromUrl(sUrl))) return sUrl + "/";
        return sUrl.substring(0, sUrl.lastIndexOf('/')+1);
    }

    /**
     * href 인경우, 경로를 수정함
     */
    public static String testAndCombineHttpUri(String href, String url) {
        // The "//" case must be checked before "/" because a protocol-relative href also starts
        // with "/".
        if (href.startsWith("http")) return href;

        // "//host/path" keeps the page's scheme
        if (href.startsWith("//")) {
            return new StringBuffer().append(url.substring(0, url.indexOf("//"))).append(href).toString();
        }

        // 절대 경로
        if (href.startsWith("/")) {
            return new StringBuffer().append(extractHostFromUrl(url)).append(href).toString();
        }

        // 상대 경로
        return new StringBuffer().append(extractPathWithHostFromUrl(url)).append(href).toString();

    }

    /**
     * Only these five named entities are replaced; numeric references such as &#61; pass through
     * unchanged.
     */
    public static String unescapeHtml(String str) {
        // "&amp;" is replaced last, so "&amp;lt;" ends as "&lt;", not "<".
        return RegexUtil.replaceAll("&amp;",
                       RegexUtil.replaceAll("&quot;",
                           RegexUtil.replaceAll("&apos;",
                               RegexUtil.replaceAll("&gt;",
                                   RegexUtil.replaceAll("&lt;", str, "<"), ">"), "'"), "\""), "&");
    }

    /**
     * html 문서에서 리소스 정보를 추출한다.
     * css, javascript 안의 URI 도 추출된다.
     */
    public static List extractUriFromHtml(CharSequence buf) {

        List list = new ArrayList();

        // Each find consumes a whole tag, script, style or comment. Tags inside a comment are
        // therefore never visited, and a comment match enters no branch below.
        Matcher all = RegexUtil.getMatcher(RELEVANT_TAG_EXTRACTOR, buf);

        try {
            // Thread.interrupted clears the interrupt flag and ends the loop, returning whatever
            // has been collected so far.
            while (all.find() && !Thread.interrupted()) {
                // Every group starts after the "<", so a start above zero means the group took
                // part. Meta is tested before the general case because a meta match also fills
                // groups 5 and 6.
                if (all.start(7)>0) { //META
                    int s = all.start(5);
                    int e = all.end(5);
                    list.addAll(extractUriFromMetaTag(buf.subSequence(s, e)));
                } else if (all.start(5)>0) { //GENERAL
                    int s = all.start(5);
                    int e = all.end(5);
                    int es = all.start(6);
                    int ee = all.end(6);
                    list.addAll(extractUriFromGeneralTag(
                        buf.subSequence(es, ee), buf.subSequence(s, e)));
                } else if (all.start(1)>0) { // Javascript

                    int s = all.start(1);
                    int e = all.end(1);
                    CharSequence combi = buf.subSequence(s, e);
                    // Length of "script" plus its attributes, without the ">". The open tag goes
                    // to the attribute parser and the rest, from ">" through "</script", goes to
                    // the JavaScript scanner.
                    int script = all.end(2)-s;

                    list.addAll(extractUriFromGeneralTag(
                        combi.subSequence( 0, 6),
                        combi.subSequence( 0, script)));

                    list.addAll(extractUriFromJavaScript(combi.subSequence(script, combi.length())));
                } else if (all.start(3)>0) { //STYLE
                    int s = all.start(3);
                    int e = all.end(3);
                    CharSequence combi = buf.subSequence(s, e);
                    int style = all.end(4)-s;

                    list.addAll(extractUriFromGeneralTag(
                            combi.subSequence( 0, 6),
                            combi.subSequence( 0, style)));

                    list.addAll(extractUriFromCSS(combi.subSequence(style, combi.length())));
                }
            }
        } finally {
            RegexUtil.recycleMatcher(all);
        }

        return list;

    }

    /**
     * meta tag 파싱
     * <pre>
     * &lt;META HTTP-EQUIV&#61;"Refresh" CONTENT&#61;"0; URL&#61;WM_dochome"&gt;
     * &lt;META HTTP-EQUIV&#61;Refresh CONTENT&#61;"11; URL&#61;&quot;nextpage.html&quot;&gt;
     *  Normally, people who author HTML documents will put this directive at 
     *  the top of an HTML document (inside the HEAD element). Web browsers will only process
     *   this meta instruction when the document is first loaded.
     * </pre>
     */
    private static List extractUriFromMetaTag(CharSequence buf) {
        Matcher m = RegexUtil.getMatcher(EACH_ATTRIBUTE_EXTRACTOR, buf);
        String httpEquiv = null;
        String content = null;
        try {
            while (m.find()) {
                int detect;
                // Values come from whichever of groups 14, 15 or 16 took part.
                if (m.start(14) > -1) { // double quote
                    detect = 14;
                } else if (m.start(15) > -1) {
                    detect = 15; // single quote
                } else {
                    detect = 16; // single word
                }
                CharSequence uri = buf.subSequence(
                        m.start(detect), m.end(detect));
                // When an attribute repeats, its last value wins.
                if (m.group(1).equalsIgnoreCase("http-equiv")) {
                    httpEquiv = uri.toString();
                } else if (m.group(1).equalsIgnoreCase("content")) {
                    content = uri.toString();
                }
            }
        } finally {
            RegexUtil.recycleMatcher(m);
        }
        // Values here are raw, not HTML-unescaped. Only a Refresh whose content names a url= yields
        // an entry.
        List rtn = new ArrayList();
        if (httpEquiv!=null && httpEquiv.equalsIgnoreCase("refresh") && content!=null && content.toLowerCase().indexOf("url=") > -1) {
            // The greedy match strips everything through the last "url=", plus quotes and &quot;,
            // so "0; URL=WM_dochome" gives "WM_dochome".
            rtn.add(content.replaceAll("(?i)^.*url=|\"|&quot;", "").trim());
        }
        return rtn;
    }

    /**
     * 일반 태그에서 uri 를 추출함
     */
    private static List extractUriFromGeneralTag(CharSequence tagname, CharSequence buf) {
        // classid, data, archive and code values are held in resources until the whole tag has
        // been read, so a codebase applies to them wherever it appears in the tag.
        List resources = null;
        List uris = new ArrayList();

        // codebase, code 처리를 위함
        String codebase = null;

        String name = tagname.toString();

        Matcher each = RegexUtil.getMatcher(EACH_ATTRIBUTE_EXTRACTOR, buf);

        try {
            while (each.find()) {
                int detect;
                if (each.start(14)>-1) { // double quote
                    detect = 14;
                } else if (each.start(15)>-1) {
                    detect = 15; // single quote
                } else {
                    detect = 16; // single word
                }
                CharSequence uri = buf.subSequence(
                        each.start(detect), each.end(detect));
                // "a.php?x=1&amp;y=2" is used as "a.php?x=1&y=2".
                CharSequence unescape = unescapeHtml(uri.toString());
                // HREF
                if (each.start(2)>-1) {
                    // A link element's href is listed as is even when it starts with "javascript".
                    // Elsewhere such an href is scanned for quoted paths instead of being listed.
                    if (name.equalsIgnoreCase(LINK)) {
                        uris.add(unescape);
                    } else if (unescape.toString().startsWith("javascript")) {
                        uris.addAll(extractUriFromJavaScript(unescape));
                    } else {
                        uris.add(unescape);
                    }
                } else if (each.start(3)>-1) { // ACTION
                    uris.add(unescape);
                } else if (each.start(4)>-1) { // ON_EVENT
                    uris.addAll(extractUriFromJavaScript(unescape));
                } else if (each.start(5)>-1) { // RESOURCE OR NAVI
                    uris.add(unescape);
                } else if (each.start(6)>-1) { // CODEBASE
                    // The codebase itself is listed too; if it repeats, the last one is used for
                    // joining below.
                    codebase = unescape.toString();
                    uris.add(unescape);
                } else if (each.start(7)>-1) {// CLASSID OR DATA
                    if (resources == null) resources = new ArrayList();
                    resources.add(unescape.toString());
                } else if (each.start(8)>-1) {// ARCHIVE
                    if (resources == null) resources = new ArrayList();
                    // Space-separated archive lists yield one entry each: "a.jar b.jar" gives two.
                    String multi[] = RegexUtil.split("\\s", unescape);
                    for (int i = 0; i < multi.length; i++)
                        resources.add(multi[i]);
                } else if (each.start(9)>-1) {// CODE
                    if (resources == null) resources = new ArrayList();
                    // An applet's code value "Main" becomes "Main.class"; other tags keep the
                    // value unchanged.
                    if (name.equalsIgnoreCase(APPLET) && !unescape.toString().toLowerCase().endsWith(CLASSEXT)) {
                        StringBuffer sb = new StringBuffer(unescape.toString()).append(CLASSEXT);
                        resources.add(sb.toString());
                    } else {
                        resources.add(unescape.toString());
                    }
                } else if (each.start(10)>-1) {// VALUE
                    CharSequence s = unescape;
                    // A value is listed only when it looks like a file path.
                    if (RegexUtil.matches(LIKELY_URI_PATH, s)) {
                        uris.add(s);
                    }
                } else if (each.start(11)>-1) {// STYLE
                    uris.addAll(extractUriFromCSS(unescape));
                } else if (each.start(13)>-1) {// OTHER ATTRIBUTE
                    // nothing to do
                }
            }
        } finally {
            RegexUtil.recycleMatcher(each);
        }
        // CODEBASE 에 따른 처리
        if (resources != null) {
            for (int i = 0; i < resources.size(); i++) {
                String uri = (String) resources.get(i);
                if (codebase == null) {
                    uris.add(uri);
                } else {
                    // Joins with exactly one slash: codebase "lib/" with "/a.jar" or "a.jar" gives
                    // "lib/a.jar", and codebase "lib" with "Main.class" gives "lib/Main.class".
                    if (codebase.endsWith("/")) {
                        uris.add(uri.startsWith("/") ? (new StringBuffer(codebase)
                                .append(uri.substring(1)).toString()) : (new StringBuffer(
                                codebase).append(uri).toString()));
                    } else {
                        uris.add(uri.startsWith("/") ? (new StringBuffer(codebase)
                                .append(uri).toString()) : (new StringBuffer(
                                codebase).append("/").append(uri).toString()));
                    }
                }
            }
        }
        return uris;
    }

    /**
     * css 에서 리소스 정보를 추출한다.
     */
    public static List extractUriFromCSS(CharSequence buf) {
        List list = new ArrayList();
        Matcher uris = RegexUtil.getMatcher(CSS_URI_EXTRACTOR, buf);
        try {
            while (uris.find()) {
                String u = uris.group(2);
                // Strips CSS backslash escapes from the captured address.
                u = RegexUtil.replaceAll(CSS_BACKSLASH_ESCAPE, u, "$1");
                list.add(u);
            }
        } finally {
            RegexUtil.recycleMatcher(uris);
        }
        return list;
    }

    /**
     * javascript 태그안의 리소스 정보를 추출한다.
     * 싱글,혹은 더블 쿼테이션 안의 스트링을 뽑아내서 스트링이 패턴과 매칭되는지 시도한다.
     */
    public static List extractUriFromJavaScript(CharSequence buf) {
        List list = new ArrayList();
        Matcher uris = RegexUtil.getMatcher(JAVASCRIPT_STRING_EXTRACTOR, buf);
        try {
            while (uris.find()) {
                // part is the text between the delimiters, so it is strictly shorter than buf,
                // which keeps the recursion below finite.
                CharSequence part = buf.subSequence(uris.start(2), uris.end(2));
                Matcher mc
                    = RegexUtil.getMatcher(STRING_URI_DETECTOR, part);
                try {
                    // matches needs the whole quoted string to look like an address: "img/a.gif"
                    // is listed, while "hello" is scanned again for quoted strings inside it.
                    if (mc.matches()) {
                        String u = mc.group();
                        list.add(u);
                    } else {
                        // 스트링아 매칭되지 않았으나, 안에 추가적으로 더 들어있을 경우고려하여,
                        // 이 쿼테이션내부에서 다시 검색시도
                        list.addAll(extractUriFromJavaScript(part));
                    }
                } finally {
                    RegexUtil.recycleMatcher(mc);
                }
            }
        } finally {
            RegexUtil.recycleMatcher(uris);
        }
        return list;
    }

    //NOTE 주어진 문자열에서 지정한 태그와 그 내용을 제거한다.
    public static String removeTag(String src, String[] tags) {
        // Tags are removed in array order. Each name is placed into the regex as is, so regex
        // syntax in a name takes effect. Each open tag, its closing tag and all the text between
        // them are deleted.
        for (int i=0; i<tags.length; i++) {
            src = src.replaceAll((
                    new StringBuffer("(?is)<")
                            .append(tags[i]).append("[^>]*+>"
                            ).append(".*?</")
                            .append(tags[i]).append("[^>]*+>").toString()), "");
        }
        return src;
    }

    /**
     * Prints a fetched page with its script and title elements removed; the page address is the
     * first argument.
     */
    public static void main(String[] args) throws Exception {
        // Without an argument, a fixed sample address is fetched.
        System.out.println(removeTag(IOUtil.readStringFromInputStream(new URL(args.length > 0 ? args[0] : "http://www.sample-site.example").openStream(), null), new String[] {"script", "title"}));
    }

}
