/*
 * Helpers for servlet code: binding request parameters to beans or strings, writing JSON, file or
 * AES-encrypted file bodies to the response, escaping text for HTML, trimming and tag-stripping
 * strings, and building HTML paging bars. The three paging builders share one page-count step
 * (ceiling division of article count by page size) and one block calculation, and differ in how
 * they emit links: plain anchors, or a generated script function that sets a form field and
 * submits the form. Caller-supplied URL, form id and parameter names pass through the private
 * escapers before being embedded in markup. The only fields are two constants.
 */
package com.draledex.commonlib.util.web;

import com.draledex.commonlib.enc.AESUtil;
import com.draledex.commonlib.util.CloseUtil;
import com.draledex.commonlib.util.json.JSONResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.beanutils.BeanUtils;

public class WebUtil {

	/**
	 * View codes read by encodeContent: TEXT_VIEW escapes markup characters and converts newlines,
	 * HTML_BR_VIEW only converts newlines.
	 */
	public static final int HTML_BR_VIEW = 1;
	public static final int TEXT_VIEW = 0;
	
	/**
	 * Instantiates through the no-argument constructor, then BeanUtils copies each request
	 * parameter onto the bean property of the same name.
	 */
	public static Object getRequestParameter( HttpServletRequest request , Class c ) throws Exception{
		Object obj = c.newInstance();
		
		BeanUtils.populate( obj , request.getParameterMap() );
		
		return obj;
	}
	
	/**
	 * Missing, empty, or the text "null" in any letter case all count as absent and give null;
	 * "Null" gives null while " " is returned as is.
	 */
	public static String getParam( HttpServletRequest request , String key ){
		String str = request.getParameter( key );
		if( str != null && str.length() >= 1 ) {
			if( !str.toUpperCase().equals( "NULL" ) )
				return str;
		}
		return null;
	}
	
	/**
	 * Same rules as the two-argument form, but an absent value yields ifInvalid instead of null.
	 */
	public static String getParam( HttpServletRequest request , String key , String ifInvalid ){
		String str = request.getParameter( key );
		if( str != null && str.length() >= 1 ) {
			if( !str.toUpperCase().equals( "NULL" ) )
				return str;
		}
		return ifInvalid;
	}
	
	public static String getRequestURLString( HttpServletRequest request ) {
		// The query string is appended after "?" only when the request has one.
		String url = request.getRequestURL().toString();
		String qs = request.getQueryString();
		return qs == null ? url : url + "?" + qs;
	}
	
	public static void finalizeJsonResponse( HttpServletResponse response , JSONResponse resJson ) throws Exception {
		// Serialized before the writer is obtained, so a failing toJSON leaves the response
		// untouched; the writer is closed in finally even when printing fails.
		String res = resJson.toJSON();
		response.setHeader("Content-Type", "text/html;charset=UTF-8");
		
		PrintWriter pw = null;
		
		try {
			pw = response.getWriter();
			pw.print(res);
			pw.flush();
		} finally {
			CloseUtil.close( pw );
		}
	}
	
	public static void finalizeStreamResponse( HttpServletResponse response , File f , String contentType ) throws Exception {
		FileInputStream fis = null;
		ServletOutputStream sos = null;
		try {
			response.setHeader( "Content-Type", contentType );
			// Content-Length is set from the file size before any byte is written, then the file
			// is copied in chunks of up to 1 MiB until read returns -1.
			response.setHeader( "Content-Length", f.length() + "" );
			
			fis = new FileInputStream( f );
			sos = response.getOutputStream();
			byte buff[] = new byte[1024*1024];
			while(true) {
				int readCnt = fis.read( buff );
				if( readCnt == -1 ) break;
				sos.write( buff , 0 , readCnt );
			}
			sos.flush();
		} finally {
			CloseUtil.close( new Object[]{ fis , sos } );
		}
	}
	
	private void finalizeAESEncStreamResponse( HttpServletResponse response , byte[] key , File f , int bufferSize ) throws Exception {
		FileInputStream fis = null;
		OutputStream os = null;
		try {
			// encrypted size: rounded up to the next 16-byte block, a full block added when already aligned
			long encedLength = f.length();
			// E.g. a 100-byte file gives 100 + 12 = 112, and a 96-byte file also gives 112.
			if( encedLength % 16 != 0 )
				encedLength += ( 16 - ( encedLength % 16 ) );
			else encedLength += 16;
			
			// The header must be set before encryptWrite writes to the stream; the declared length
			// has to match what encryptWrite produces.
			response.setHeader( "Content-Length" , "" + encedLength );
			
			fis = new FileInputStream( f );
			os = response.getOutputStream();
			
			AESUtil.encryptWrite( fis , os , key , bufferSize );
		} finally {
			CloseUtil.close( new Object[]{ fis , os } );
		}
	}
	
	public static String toHttpResponse( String message , String serverName , String charSet ) throws UnsupportedEncodingException {
		final String NEWLINE = "\r\n";
		StringBuffer sb = new StringBuffer();
		sb.append( "HTTP/1.1 200 OK" + NEWLINE );
		sb.append( "Server: " + serverName + NEWLINE );
		sb.append( "Content-Type: text/html;charset=" + charSet + NEWLINE );
		// Counts bytes of the message in charSet, not characters, so multi-byte text gets the
		// right length; an unknown charset name throws UnsupportedEncodingException.
		sb.append( "Content-Length: " + ( message.getBytes( charSet ).length ) + NEWLINE );
		sb.append( NEWLINE );
		sb.append( message );
		return sb.toString();
	}
	
	public static String encodeContent( String str , int type ){		
		switch( type ){
		case TEXT_VIEW :
			// "&" is replaced first; otherwise the ampersands of entities added by the later
			// replacements would be escaped a second time.
			str = str.replaceAll("&", "&amp;");
			str = str.replaceAll("<", "&lt;");
			str = str.replaceAll(">", "&gt;");
			str = str.replaceAll("'", "&apos;");
			str = str.replaceAll("\"", "&quot;");
			str = str.replaceAll("\n" , "<br>");
			break;
		case HTML_BR_VIEW :
			str = str.replaceAll("\n" , "<br>");
			break;
		}
		
		// Any other type value returns the string unchanged.
		return str;
	}
	
	public static String crop( String str , int i ){
		// The result can be up to i + 3 characters; crop("abcdef", 3) gives "abc...", and null
		// gives "".
		return str == null ? "" :
			 ( str.length() > i ? str.substring( 0 , i ) + "..." : str );
	}
	
	public static String removeTag( String str ) {
		int lt = str.indexOf( "<" );
		if( lt != -1 ) {
			int gt = str.indexOf( ">" , lt );
			// Removes the first "<" through the next ">" and recurses until no complete pair is
			// left; "a<b>c<d" gives "ac<d" because the last "<" has no closing ">".
			if( gt != -1 ) str = removeTag( str.substring( 0 , lt ) + str.substring( gt + 1 ) );
		}
		return str;
	}
	
	
	/**
	 * Escapes the five characters that matter inside a quoted HTML attribute; the paging link is
	 * placed inside a single-quoted href.
	 */
	private static String escapeAttribute( String str ) {
		StringBuffer sb = new StringBuffer();
		for( int i = 0 ; i < str.length() ; i++ ) {
			char c = str.charAt( i );
			switch( c ) {
			case '&' : sb.append( "&amp;" ); break;
			case '<' : sb.append( "&lt;" ); break;
			case '>' : sb.append( "&gt;" ); break;
			case '\'' : sb.append( "&#39;" ); break;
			case '"' : sb.append( "&quot;" ); break;
			default : sb.append( c );
			}
		}
		return sb.toString();
	}
	
	private static String escapeScriptString( String str ) {
		String s = String.valueOf( str );
		StringBuffer sb = new StringBuffer();
		for( int i = 0 ; i < s.length() ; i++ ) {
			char c = s.charAt( i );
			if( c < 0x20 || c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>' || c == '&' || c == '/' || c == '\u2028' || c == '\u2029' )
				sb.append( String.format( "\\u%04x" , (int) c ) );
			else sb.append( c );
		}
		return sb.toString();
	}
	
	public static String createPaging( int totalArticle , int curPage , int pageAmount , int pagingAmount , String url , String pageStr ){
		if( totalArticle < 1 )return "";
		
		String pageParamSeparator = "?";
		// Uses "&" when the URL already carries a query string, "?" otherwise.
		if( url.indexOf('?') > -1 ) pageParamSeparator = "&";
		String pageLink = escapeAttribute( url + pageParamSeparator + pageStr );
		
		// Ceiling division: 23 articles at 10 per page gives 3 pages; a pageAmount of 0 throws
		// ArithmeticException.
		int totalPage = totalArticle / pageAmount;
		if( totalArticle % pageAmount != 0 )totalPage++;
				
		// First page of the block holding curPage; with pagingAmount 5, page 7 gives 6 and page 10
		// takes the second branch, (2 - 1) * 5 + 1 = 6.
		int startPage = ( curPage % pagingAmount != 0 ) ? (curPage / pagingAmount) * pagingAmount + 1 :
			( (curPage / pagingAmount - 1) * pagingAmount ) + 1;
		
		String pagingView = "";
		
		// First-page and PREV links appear only when the block is not the first one.
		if( startPage != 1 ) {
			pagingView += "<a href='" + pageLink + "=1' target=_self>[1]</a>..";
			pagingView += "<a href='" + pageLink + "=" + (startPage-1) + "' target=_self>PREV</a> ";
		}
		
		for( int i = 0 ; i < pagingAmount ; i++ ){
			int printPage = startPage + i;
			// Pages past the last page are skipped, so the final block can be shorter; the current
			// page is bold and not linked.
			if( printPage <= totalPage ){
				if( printPage == curPage ) pagingView += "<b>[" + printPage + "]</b>";
				else pagingView += "<a href='" + pageLink + "=" + printPage + "' target=_self>[" + printPage + "]</a>";
			}
		}

		// With 23 pages and block 6 to 10, NEXT goes to 11 and the last link to 23.
		if( startPage + pagingAmount - 1 < totalPage ){
			pagingView += " <a href='" + pageLink + "=" + (startPage + pagingAmount) + "' target=_self>NEXT</a>";
			pagingView += "..<a href='" + pageLink + "=" + totalPage + "' target=_self>[" + totalPage + "]</a>";
		}
		
		return pagingView;
	}
	
	/**
	 * Same arithmetic as createPaging, but each link calls the generated pagelink function, which
	 * writes the page number into the form field named pageStr and submits the form with id
	 * formId.
	 */
	public static String createPagingByForm( int totalArticle , int curPage , int pageAmount , int pagingAmount , String formId , String pageStr ){
		if( totalArticle < 1 ) return "";
		
		int totalPage = totalArticle / pageAmount;
		if( totalArticle % pageAmount != 0 )totalPage++;
				
		int startPage = ( curPage % pagingAmount != 0 ) ? (curPage / pagingAmount) * pagingAmount + 1 :
			( (curPage / pagingAmount - 1) * pagingAmount ) + 1;
		
		StringBuffer rtnStr = new StringBuffer();
		
		rtnStr.append( "<script language='javascript'>" );
		rtnStr.append( "var pagelink = function( page ){" );
		rtnStr.append( "	var f = document.getElementById( '" + escapeScriptString( formId ) + "' );" );
		rtnStr.append( "	f[ '" + escapeScriptString( pageStr ) + "' ].value = page;" );
		rtnStr.append( "	f.submit();" );
		rtnStr.append( "};" );
		rtnStr.append( "</script>" );
		
		if( startPage != 1 ) {
			rtnStr.append( "<span style='cursor:pointer;' onclick='pagelink( 1 );'>[1]</span>.." );
			rtnStr.append( "<span style='cursor:pointer;' onclick='pagelink( " + ( startPage - 1 )+ " );'>PREV</span> " );
		}
		
		for( int i = 0 ; i < pagingAmount ; i++ ){
			int printPage = startPage + i;
			if( printPage <= totalPage ){
				if( printPage == curPage ) rtnStr.append( "<b>[" + printPage + "]</b>" );
				else rtnStr.append( "<span style='cursor:pointer;' onclick='pagelink( " + printPage + " );'>[" + printPage + "]</span>" );
			}
		}

		if( startPage + pagingAmount - 1 < totalPage ){
			rtnStr.append( " <span style='cursor:pointer;' onclick='pagelink( " + ( startPage + pagingAmount ) + " );'>NEXT</span>" );
			rtnStr.append( "..<span style='cursor:pointer;' onclick='pagelink( " + totalPage + " );'>[" + totalPage + "]</span>" );
		}
		
		return rtnStr.toString();
	}
	
	
	//PAGING END -> START
	public static String createReversePagingByForm( int totalArticle , int curPage , int pageAmount , int pagingAmount , String formId , String pageStr ){
		if( totalArticle < 1 ) return "";
		
		//totalPage: total visual page
		int totalPage = totalArticle / pageAmount;
		if( totalArticle % pageAmount != 0 )totalPage++;
				
		int startPage;
			           
		// Counts blocks of pagingAmount needed to cover curPage through totalPage; with 13 pages,
		// curPage 1 and blocks of 5, 13 / 5 = 2 remainder 3 gives 3.
		int totalPaging = ( totalPage - curPage + 1 ) / pagingAmount;
		if( ( totalPage - curPage + 1 ) % pagingAmount != 0 )totalPaging++;
		
		// Both branches give totalPage - totalPaging * pagingAmount + 1, which can drop below 1:
		// the example above gives 13 - 14 = -1.
		if( curPage % pagingAmount != 0 ) startPage = totalPage - ( totalPaging * pagingAmount - 1 );
		else startPage = totalPage - ( totalPaging * pagingAmount - 1 );
		
		StringBuffer rtnStr = new StringBuffer();
		
		rtnStr.append( "<script language='javascript'>" );
		rtnStr.append( "var pagelink = function( page ){" );
		rtnStr.append( "	var f = document.getElementById( '" + escapeScriptString( formId ) + "' );" );
		rtnStr.append( "	f[ '" + escapeScriptString( pageStr ) + "' ].value = page;" );
		rtnStr.append( "	f.submit();" );
		rtnStr.append( "};" );
		rtnStr.append( "</script>" );

		// Here PREV leads to higher page numbers, the block just above this one.
		if( startPage + pagingAmount - 1 < totalPage ){
			rtnStr.append( "<span style='cursor:pointer;' onclick='pagelink( " + totalPage + " );'>[" + totalPage + "]</span>.. " );
			rtnStr.append( "<span style='cursor:pointer;' onclick='pagelink( " + (startPage + pagingAmount) + " );'>PREV</span>" );
		}
		
		System.out.println( "START PAGE : " + startPage );
		System.out.println( pagingAmount );
		
		for( int i = pagingAmount - 1 ; i >= 0 ; i-- ){
			int printPage = startPage + i;
			// The lower bound is needed because startPage can be zero or negative for the lowest
			// block, so only pages 3, 2, 1 print when startPage is -1.
			if( printPage <= totalPage && printPage >= 1 ){
				if( printPage == curPage ) rtnStr.append( "<b>[" + printPage + "]</b>" );
				else rtnStr.append( "<span style='cursor:pointer;' onclick='pagelink( " + printPage + " );'>[" + printPage + "]</span>" );
			}
		}
		
		// NEXT and the first-page link appear only when lower pages exist below this block.
		if( startPage > 1 ) {
			rtnStr.append( "<span style='cursor:pointer;' onclick='pagelink( " + (startPage - 1) + " );'>NEXT</span>.. " );
			rtnStr.append( "<span style='cursor:pointer;' onclick='pagelink( 1 );'>[1]</span>" );
		}
		
		return rtnStr.toString();
	}
	
	public static int getLastPage( int totalArticle , int listAmount ){
		// Same ceiling division as the paging builders; 0 articles gives 0 pages.
		int totalPage = totalArticle / listAmount;
		if( totalArticle % listAmount != 0 ) totalPage++;
		return totalPage;
	}
	
	
	
	
	public static void main( String[] args ) throws Exception {

		// 13 one-article pages, page 1 current, blocks of 5: startPage is -1, so it prints [13],
		// PREV to page 4, then pages 3, 2, 1.
		System.out.println( createReversePagingByForm( 13 , 1 , 1, 5, "aa", "page" ) );
		

	}
}
