package com.draledex.commonlib.util;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

public class StringUtil 
{

	
	//현재 날짜 부터 입력된 날짜와 시간의 전고를 구하기 위한 메소드
	public static int getRemainderHour(int intDate) {
		String strDate = String.valueOf(intDate);
		SimpleDateFormat sdf;
		String strNowDate;
		int intReturn = -1;
		
		sdf = new SimpleDateFormat("yyyyMMddHH");
		strNowDate = sdf.format(new Date());
		
		if (!isAssigned(strDate)) {
			intReturn = -1;  //날자 값이 없을 시 리턴	-1
		} else {
			if (strDate.length() > 10){
				strDate = strDate.substring(0, 10);
			}
			if (strNowDate.length() > 10){
				strNowDate = strNowDate.substring(0, 10);
			}
			
			//년 계산
			if (Integer.parseInt(strDate.substring(0, 4)) > Integer.parseInt(strNowDate.substring(0, 4))) {
				intReturn = -1;  //입력된 년도가 현재 년도 보다 클 경우 -1을 리턴하게 한다.
			} else {
				//월 계산
				//월 날 시간을 시간 단위로 환산 (한 달은 30일로 계산)
				int intSum1 	= Integer.parseInt(strDate.substring(4, 6)) * (30*24) + Integer.parseInt(strDate.substring(6, 8)) * 24 + Integer.parseInt(strDate.substring(8, 10));
				int intSum2 	= Integer.parseInt(strNowDate.substring(4, 6)) * (30*24) + Integer.parseInt(strNowDate.substring(6, 8)) * 24 + Integer.parseInt(strNowDate.substring(8, 10)); 
				int intReMain 	= 0;
				// A future or equal time returns 1; otherwise the result is the number of hours
				// elapsed since the given time.
				if ((intSum1 - intSum2) > 0) { //입력된 시간이 현재 시간보다 뒤이면 1을 리턴한다.
					intReturn = 1;
				} else if ((intSum1 - intSum2) == 0) { //입력된 날자와 시간이 현재 날자와 시간과 같으면 1을 리턴하게 한다..
					intReturn = 1;
				} else {
					intReMain = intSum2 - intSum1;
					intReturn = intReMain;
				}
									
			}
		}
		
		return intReturn;
	}
	
	
	/**
	 * JavaScript에서 경고창을 보여줄 때 메시지에 개행 문자가 들어가면 이를 제대로 처리하지 못하므로, 대체한다.
	 * 
	 * @param strMessage reinterpreted message
	 * @return reinterpreted message
	 */
	public static String getJavaScriptMsg(String strMessage) {
		return ReplaceString(strMessage, "\n", "\\n");
	}
	
	/**
	 * Javascript Scriptlet이 있다면 이를 제거한다.
	 * 
	 * @param strInput contains javascript scriptlet or not
	 * @return reinterpreted message
	 */
	public static String getNoScriptStr(String strInput) {
		String strStartTag = "<script";
		String strEndTag = "</script>";
		String strOriginal = strInput;
		String strReturn = "";
		
		// Repeats until getCutStringIgnoreCase returns an empty string, removing each span it
		// finds from the text.
		do {
			strReturn = getCutStringIgnoreCase(strOriginal, strStartTag, strEndTag);
			if (strReturn.equals("")) {
				break;
			} else {
				strOriginal = ReplaceString(strOriginal, strReturn, "");
			}
		} while(!strReturn.equals(""));
		
		return strOriginal;
	}
	
	/**
	 * HTML TAG를 치환한다.
	 * 
	 * @param strInput target message
	 * @return reinterpreted message
	 */
	public static String getNoTagStr(String strInput) {
		String strTemp = strInput;
		strTemp = ReplaceString(strTemp, "<", "&lt;");
		strTemp = ReplaceString(strTemp, ">", "&gt;");
		strTemp = ReplaceString(strTemp, "\"", "&quot;");
		return strTemp;
	}
	
	/**
	 * 주어진 숫자를 형식에 맞게 변환한다.
	 * 
	 * @param nNumber target number
	 * @param strPattern number formatting pattern
	 * @param strSeparator replace comma to separator character
	 * @return formating as pattern
	 */
	public static String getFormatNumber(long nNumber, String strPattern, String strSeparator) {
		DecimalFormat form = new DecimalFormat(strPattern);
		String strReturn = form.format(nNumber);
		if (isAssigned(strSeparator)) {
			// Only commas in the formatted output are replaced, so the pattern's grouping must
			// produce ','.
			strReturn = ReplaceString(strReturn, ",", strSeparator);
		}
		return strReturn;
	}
	
	/**
	 * 주어진 숫자 문자열을 형식에 맞게 변환한다.
	 * 
	 * @param strNumber target string number 
	 * @param strPattern number formatting pattern
	 * @param strSeparator replace comma to separator character
	 * @return formating as pattern
	 */
	public static String getFormatNumber(String strNumber, String strPattern, String strSeparator) {
		long nNumber = 0;
		try {
			// An unparsable or null value is formatted as 0.
			nNumber = Long.parseLong(strNumber);
		} catch (Exception e) {}
		
		return getFormatNumber(nNumber, strPattern, strSeparator);
	}
	
	/**
	 * 소수점 찾아서 소수점 앞단의 정보만 return
	 * 
	 * @param str
	 * @return
	 * @throws Exception
	 */
	public static int getOnlyIntValue(String str) throws Exception
    {
        int intReturn = 0;
        String strTmp = "";
        if(!isAssigned(str))
            intReturn = 0;
        else 
        {
           // Cuts at the last '.', so "12.5" gives 12. Without a '.', lastIndexOf returns -1 and
           // substring throws.
           int intch = str.lastIndexOf('.');
           strTmp = str.substring(0, intch);
           intReturn = Integer.parseInt(strTmp);
        }
        return intReturn;
    }

	
	
	/**
	 * 학위수여대상자의 학년도 문자열을 만든다.
	 * 기준년도의 전년도를 학년도로 하여, 기준월 1~8월은 전기, 그 외는 후기 학위수여대상자로 한다.
	 * 	
	 * @param strGraduDate 기준년월 (yyyyMM...)
	 * @return
	 */
	public static String getGraduDate(String strGraduDate) {
		int intGraduMonth = Integer.parseInt(strGraduDate.substring(4, 6));
		String strReturn = "";
		
		// Months 1 to 8 give the previous year with 전기. Any other month, including 0, gives the
		// previous year with 후기.
		if(intGraduMonth > 0 && intGraduMonth <= 8)
			strReturn = new StringBuffer(String.valueOf(Integer.parseInt(strGraduDate.substring(0, 4)) - 1)).append("학년도  전기 학위수여대상자").toString();
		else
			strReturn = new StringBuffer(String.valueOf(Integer.parseInt(strGraduDate.substring(0, 4)) - 1)).append("학년도  후기 학위수여대상자").toString();
		
		return strReturn;
	}

	/**
	 * 주어진 문자열의 바이트길이를 계산한다. (ex 한글은 2바이트)
	 * 
	 * @param s String 
	 * @return byte length
	 */
	public static int byteLength(String s)
	{
		// Counts bytes in the platform default charset, so a Korean character is two bytes only
		// where that charset encodes it so.
		return s == null? 0 : s.getBytes().length;
	}

	/**
	 * 주어진 문자열의 지정된 바이트길이만큼 n분할한다.
	 * ex) StringUtil.slice("12345678",2)	=> 12, 34, 56, 78   , 2는 자르고자 하는 바이트 길이
	 * 
	 * @param s Target string
	 * @param len dividing length
	 * @return length based array
	 */
	public static String[] slice(String s, int len)
	{
		if (s == null)
			return new String[0];

		byte[] b = s.getBytes();
		// Rounds the piece count up, e.g. 8 bytes with len 3 gives 3 pieces of 3, 3 and 2 bytes.
		// An empty string still gives one empty piece, because (0 - 1) / len is 0.
		String[] v = new String[(b.length - 1) / len + 1];
		for (int i = 0; i < v.length; i++) {
			int l = len;
			if (i + 1 == v.length)
				l = b.length - (i * len);
			// Cuts by bytes of the platform default charset, so a multi-byte character can be
			// split across two pieces.
			v[i] = new String(b, i * len, l);
		}
		return v;
	}
	
	/**
	 * 주어진 문자열의 지정된 바이트길이만큼 n분할한다.(자열 단위 0x0a를 고려한다)
	 * ex) StringUtil.hslice("12345678",2,false)	=> 12, 34, 56, 78   , 2는 자르고자 하는 바이트 길이
	 * 
	 * @param s Target string
	 * @param len dividing length
	 * @param linefeed enhancing with \n 
	 * @return length based array
	 */
	public static String[] hslice(String s, int len, boolean linefeed)
	{
		
		if (s == null)
			return new String[0];

		Vector v = new Vector();
		StringBuffer sb = new StringBuffer();
		int size = 0;
		
		for (int i = 0; i < s.length(); i++){
			
			char ch = s.charAt(i);
			int size2 = 1;
			
			// Characters above 0xff count as two bytes and all others as one, whatever the
			// platform charset does.
			if (ch > 0xff){
				size2 = 2;
			}
			
			// A flush happens before the character that would overflow, so no piece goes over len.
			// With linefeed, each '\n' also flushes, so "ab\n\ncd" gives "ab", "", "cd".
			if ((linefeed && (ch == '\n')) || size + size2 > len){
				
				v.add(sb.toString());
				sb.setLength(0);
				size = 0;
			}
			
			//\n, \r 제거
			if (!linefeed || (ch!='\r' && ch!='\n'))
			{
				sb.append(ch);
				size += size2;
			}
		}
		
		if (size > 0){
			v.add(sb.toString());
		}
		
		String[] arr = new String[v.size()];
		return (String[])v.toArray(arr);
	}


	public static String[] toArray(Vector v){
		
		String[] arr = new String[v.size()];
		
		for (int i = 0; i < v.size(); i++ )
		{
			// Each element is cast to String, so any other element type throws ClassCastException.
			arr[i] = (String)v.get(i);
		}
		
		return arr;
	}

	public static Vector toVector(String s)
	{
		Vector v = new Vector();
		int p1 = 0, p2 = 0;
		while (p2 >= 0)
		{
			p2 = s.indexOf('\n', p1);
			if (p2 < 0)
				break;
		
			v.add(s.substring(p1, p2));
			p1 = p2+1;
		}
		// The tail after the last '\n' is always added, so "a\n" gives "a" and "". A null string
		// throws.
		v.add(s.substring(p1));
		return v;
	}

	/**
	 * 주어진 문자열에서 대상 문자열을 변경할 문자열로 치환
	 * ex) StringUtil.replace("12345678", "56", "ab")           => 1234ab78,    56을 ab로 변경
	 * 
	 * @param source Target string
	 * @param search 찾을문자열
	 * @param replacement 변경문자열
	 * @return replaced string
	 */
	public static String replace(String source, String search, String replacement)
	{
		if (source == null)
			return null;

		StringBuffer sb = new StringBuffer();
		int p = 0;
		while (true)
		{
			int i = source.indexOf(search, p);
			if (i < 0)
			{
				sb.append(source.substring(p));
				return sb.toString();
			}
			sb.append(source.substring(p, i));
			sb.append(replacement);
			p = i + search.length();
		}
	}

	/**
	 * 
	 * 주어진 문자열 좌측에 지정된 수만큼 문자를 채운다.
	 * <pre>
	 * <b>사용법</b>
	 *     StringUtil.padl("1",2,'0')	=> 01 :  길이가 2이고, 길이만큼 원본이 채워지지 않고  길이가 더 길 경우 좌측에 0을 채워 반환한다
	 *     StringUtil.padl("12345",2,'0') => 12 : 길이가 2인데 원본이 더 길므로 앞의 2자리만 반환
	 *     StringUtil.padl("12345",7,'0') => 0012345 : 길이가 7인데 원본이 더 짧으므로 좌측에 0을 채운다.
	 * </pre>
	 * @param strSource  숫자로 변경될 원 문자열 
	 * @param intLen  변경될 문자열의 길이 
	 * @param chr 채울 문자
	 * @return padded string
	 */
	public static String padl(String strSource, int intLen, char chr)
	{
		if (strSource == null)
			strSource = "";
		
		StringBuffer strBuf = new StringBuffer();
		// The source is cut to intLen characters before padding, so the result is always exactly
		// intLen long.
		int i = Math.min(strSource.length(), intLen);
		strBuf.append(strSource.substring(0, i));

		for (i = intLen - i; i > 0; i--)
			strBuf.insert(0, chr);

		return strBuf.toString();
	}

	/**
	 * 주어진 문자열 우측에 지정된 수만큼 문자열을 채운다.
	 * <pre>
	 * <b>사용법</b>
	 *     StringUtil.padr("1",2,(byte)'0')	=> 10 :  길이가 2이고, 길이만큼 원본이 채워지지 않고  길이가 더 길 경우 우측에 0을 채워 반환한다
	 *     StringUtil.padr("12345",2,(byte)'0') => 12 : 길이가 2인데 원본이 더 길므로 앞의 2바이트만 반환
	 *     StringUtil.padr("12345",7,(byte)'0') => 1234500 : 길이가 7인데 원본이 더 짧으므로 우측에 0을 채운다.
	 * </pre>
	 * @param s  Target string
	 * @param len  변경될 문자열의 길이
	 * @param c    채울 문자
	 * @return  왼쪽 정렬된 문자열
	 */
	public static String padr(String s, int len, byte c)
	{
		byte[] b = new byte[len];
		Arrays.fill(b, c);		
		
		if (s == null)
			return new String(b);

		// Works in default-charset bytes. A null source gives len fill bytes, and a longer source
		// is cut at byte len.
		byte[] p = s.getBytes();
		int l = Math.min(p.length, len);
		
		System.arraycopy(p, 0, b, 0, l);
		
				
		return new String(b);
	}

	/**
	 * 주어진 형식(format)으로 주어진 숫자를 문자열로 만들어낸다.
	 * <pre>
	 * <b>사용법</b>
	 *     StringUtil.format("<%5.3d>", 7)	=> <  007>
	 * </pre>
	 * @return    변환된 문자열
	 */
	public static String format(String format, int s) {
		return format(format, String.valueOf(s));
	}

	/**
	 * <pre>
	 * 주어진 형식(format)으로 주어진 문자열(s)을 만들어낸다.
	 *     StringUtil.format("<%6s>", "name") => "<name  >"
	 * </pre>
	 * @param format  target format
	 * @param s   target string
	 * @return  변환된 문자열
	 */
	public static String format(String format, String s)
	{
		StringBuffer sb = new StringBuffer();
		int i = 0;
		int l = format.length();
		// 소숫점 아래 자릿수는 다음 서식문자에도 유지된다.
		int prec = 0;

		while (i < l)
		{
			char c = format.charAt(i);
			if (c == '%')
			{
				// 서식문자의 시작.
				i++;
				int len = i;

				// 서식문자의 길이 추출.
				while (i < l)
				{
					c = format.charAt(i);
					if (Character.isDigit(c))
					{
						i++;
						continue;
					}

					if (len == i)
						len = 0;
					else
						len = Integer.parseInt(format.substring(len, i));
					break;
				}

				// 서식문자에 .이 있으면 소숫점 아래 자릿수 추출.
				if (c == '.')
				{
					i++;
					prec = i;

					while (i < l)
					{
						c = format.charAt(i);
						if (!Character.isDigit(c))
						{
							if (prec == i)
								prec = 0;
							else
								prec = Integer.parseInt(format.substring(prec, i));
							break;
						}
						i++;
					}
				}

				String sc = s;
				// Every specifier inserts the same value s. For an unrecognised letter, s is
				// inserted unchanged and the letter is dropped.
				switch (c)
				{
				case 's':
					// padr works in bytes, so the width counts bytes, not characters.
					if (len != 0)
						sc = padr(sc, len, (byte)' ');
					break;

				// "%5.3d" with 7 first zero-pads to "007", then space-pads to "  007". padl also
				// cuts, so "%3d" with "12345" gives "123".
				case 'd':
					if (sc.length() < prec)
						sc = padl(sc, prec, '0');
					if (len != 0)
						sc = padl(sc, len, ' ');
					break;

				default:
				}
				
				sb.append(sc);
			} else
				sb.append(format.charAt(i));
			i++;
		}

		return sb.toString();
	}

	public static int toInt(String s)
	{
		return toInt(s, 0);
	}

	public static String trim(String s)
	{
		return replace(s, " ", "");
	}

	/**
	 * 문자열을 숫자로 변환하는 메쏘드.
	 */
	public static int toInt(String s, int defaultValue)
	{
		if (s == null)
			return defaultValue;

		StringBuffer sb = new StringBuffer();
		// Keeps only the digits before the first '.'. Signs and other characters are dropped, so
		// "-1,234.5" gives 1234. No digits, or a value beyond int range, returns defaultValue.
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			if (Character.isDigit(c))
				sb.append(c);
			if (c == '.')
				break;
		}

		try
		{
			return Integer.parseInt(sb.toString());
		} catch (NumberFormatException e)
		{}

		return defaultValue;
	}

	/**
	 * 숫자인지 검사하는 메쏘드
	 * @param s  검사할 문자열
	 * @return 숫자로 변환 가능하면 true 아니면 false
	 */
	public static boolean isNumber(String s)
	{
		boolean isNum = false;

		try
		{
			// Only values within int range pass, so "1.5" and very large numbers give false.
			Integer.parseInt(s);
			isNum = true;
		} catch (NumberFormatException e)
		{}

		return isNum;
	}

	/**
	 * 맨끝에 붙은 숫자를 제외하고 스트링으로 만들어 리턴
	 * 
	 * @param booknum
	 * @return
	 */
	public static String subKind(String booknum) {

	    int gubun = booknum.length() - 1;

	    // Strips trailing digits, e.g. "AB12" gives "AB". An all-digit value gives "".
	    while (gubun >= 0 && Character.isDigit(booknum.charAt(gubun)))
	    	gubun--;

	    String subkind = booknum.substring(0, gubun + 1);
	    return subkind;

	}

	/**
	 *  주어진 문자열중 특정한 위치에서 특정한 길이만큼을 추출하여 반환한다.
	 *  <pre>
	 * <b>사용법</b>
	 *     StringUtil.substring("1234567890", 2, 3)	=> 345 : 인덱스 2부터 3바이트만큼 반환
	 * </pre>
	 * @param s   target string
	 * @param index   순번
	 * @param count   문자열의 길이
	 * @return   변환된 문자열
	 * */
	public static String substring(String s, int index, int count) {
		// index and count are byte offsets in the default charset, not character positions.
		if (s == null)
			return null;
		int l = Math.min(byteLength(s) - index, count);
		byte[] b = s.getBytes();
		byte[] d = new byte[l];

		System.arraycopy(b, index, d, 0, l);
		return new String(d);
	}
	
	public static String hsubstring(String s, int index, int count) {
		if (s == null)
			return null;
		int l = Math.min(byteLength(s) - index, count);
		
		byte[] b = null;
		try {
			b = s.getBytes("KSC5601");
		} catch (UnsupportedEncodingException uee) {
		}

		// 2바이트 문자의 중간에서 잘리지 않도록 시작과 끝을 조정한다.
		if (isWaist(b, index)){
			index++;
		}
		if (isWaist(b, index+l)){
			l--;
		}
		
		byte[] d = new byte[l];

		System.arraycopy(b, index, d, 0, l);
		return new String(d);
	}

	/**
	 *  주어진 문자열중 특정한 위치부터 끝까지 추출하여 반환한다.
	 *  <pre>
	 * <b>사용법</b>
	 *     StringUtil.substring("1234567890", 2)	=> 34567890 : 인덱스 2부터 끝까지 반환  
	 * </pre>
	 * @param s   target string
	 * @param index   순번
	 * @return   변환된 문자열
	 * */
	public static String substring(String s, int index){
		byte[] b = s.getBytes();
		
		int l = b.length - index;
		byte[] d = new byte[l];
		
		System.arraycopy(b, index, d, 0 , l);
		return new String (d);
	}

	// 주어진 문자열에서 특정한 문자를 삭제하여 반환한다.
	/**
	 * 주어진 문자열에서 특정한 문자를 삭제하여 반환.
	 * <pre>
	 * <b>사용법</b>
	 *     StringUtil.deleteChar("1234567890",'5')	=> 123467890
	 * </pre>
	 * @param s Target string
	 * @param ch   삭제할 문자열
	 * @return 변환된 문자열. 
	 * */
	public static String deleteChar(String s, char ch)
	{
		StringBuffer sb = new StringBuffer();

		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			if (c != ch)
				sb.append(c);
		}
		return sb.toString();
	}

	/**
	 *  요청의 문자 인코딩과 서버 종류에 따라 주어진 변수값을 KSC5601로 변환해서 반환한다.
	 * @param request 요청
	 * @param s Target string
	 * @return 변환된 문자열. 
	 *
	 */
	public static String patch(HttpServletRequest request, String s)
	{
		if (s == null) {
			return s;
		}

		String clsname = request.getClass().getName();
		String encoding = request.getCharacterEncoding();
		// A UTF-8 request and the org.apache and com.caucho containers always convert. com.iplanet
		// never converts, and any other container converts only GET requests.
		if(encoding != null)
		{
			if(encoding.toLowerCase().equals("utf-8"))
			{
				s = toNative(s);
			}
		}else
		{
			// The checks match a substring of the request's class name, not its exact name.
			if(clsname.indexOf("org.apache") != -1)
			{
				
				s = toNative(s);
			}else if(clsname.indexOf("com.caucho") != -1)
			{
				s = toNative(s);
			}else if(clsname.indexOf("com.iplanet") != -1)
			{
				// 변환하지 않는다.
			}else{
				String method = request.getMethod();
				if("GET".equalsIgnoreCase(method))
				{					
					s = toNative(s);
				}
			}
		}
		return s;
	}

	public static String getParameter(String str, String sName) throws Exception{
		
        try{
			// When the name is absent, the substring(0, 0) below returns "". Otherwise the value
			// runs to the next '&' or to the end of the string.
			int nFirstIndex = str.indexOf(new StringBuffer(String.valueOf(sName)).append("=").toString());
			int nLastIndex = 0;
			if(nFirstIndex < 0){
				nFirstIndex = 0;
				nLastIndex = 0;
			}
			else
			{
				nFirstIndex = nFirstIndex + sName.length() + 1;
				nLastIndex = str.indexOf("&", nFirstIndex);
				if(nLastIndex < 0) nLastIndex = str.length();
			}

			return str.substring(nFirstIndex, nLastIndex);
        }catch(Exception ex){
        	throw ex; 
        }
    }
	

    public static String getParameter(HttpServletRequest request, String s)
    {
    	return patch(request, request.getParameter(s));
    }

    
    public static String toNative(String str)
    {
    	String result = null;
    	try
    	{
    		// The string's chars are turned back into ISO-8859-1 bytes, and those bytes are
    		// decoded as KSC5601. An unsupported charset leaves the result null.
    		result = new String(str.getBytes("8859_1"), "KSC5601");
    	}catch(Exception ex)
    	{
    	}
    	
    	return result;
    }
    
    public static String toUnicode(String str)
    {
    	String result = null;
    	
    	try
    	{
    		result = new String(str.getBytes("KSC5601"), "8859_1");
    	}catch(Exception ex)
    	{
    	}
    	
    	return result;
    }
    
    public static String unicode(String str)
    {
    	String result = null;
    	
    	try
    	{
    		result = new String(str.getBytes("KSC5601"));
    		System.out.println("unicode "+str+" -> "+result);
    	}catch(Exception ex)
    	{
    	}
    	
    	return result;
    }
    
    public static boolean assigned(String value)
	{
		// A whitespace-only value counts as unassigned.
		return value != null && !value.trim().equals("");
	}

	/** 
	 * Description : 변수가 할당되지 않았는지(비어 있는지)를 판별하는 util method
	 * @param value String
	 * @return boolean
	 */
	public static boolean isEmpty(String value)
	{
		return !assigned(value);
	}

    public static boolean isEmpty(String[] arrTestCase)
    {
        // True when the array is null or empty, or when any single element is blank.
        if (arrTestCase == null || arrTestCase.length == 0)
            return true;
        for (int i = 0; i < arrTestCase.length; i++)
        {
            if (StringUtil.isEmpty(arrTestCase[i]))
                return true;
        }
        return false;
    }

	public static String str(String s){
        return s == null? "": s;
    }
	
	static SimpleDateFormat sdf = null;
	public static void timeLog(String msg) 
	{
		if(sdf == null) {
			// "hh" is the 12-hour clock and there is no AM/PM marker.
			sdf = new SimpleDateFormat("hh:mm:ss");
		}
		msg = sdf.format(new Date(System.currentTimeMillis()))
				+ ":" + msg;
		
		System.out.println(msg);
	}

	/**
	 * 구분자(delim)로 문자열을 나누어 배열로 반환한다.
	 * 마지막 토큰은 비어 있지 않을 때만 포함한다.
	 */
	public static String[] split(String delim, String str) {
		
		if(str == null)
		{
			return new String[0];
		}
		
		char ch_delim = delim.charAt(0);
		int ind = str.indexOf(ch_delim);
		
		if(ind == -1)
			return new String[] {str} ;
		
		if(str.lastIndexOf(ch_delim) == str.indexOf(ch_delim) && str.lastIndexOf(ch_delim) == str.length())
			return new String[] {str};
		
		Vector v = new Vector();
		
		int pos = 0 ;
		
		while( true ) {

			ind = str.indexOf( delim, pos ) ;
			
			// Middle tokens are kept even when empty. The last token is kept only when it is not
			// blank, so "a,,b," gives a, "", b.
			if(ind == -1) {
				String s = str.substring(pos) ;
				if(assigned(s))
					v.add( s ) ;
				
				break ;
			}

			v.add( str.substring( pos, ind ) ) ;
			pos = ind + delim.length() ;
		}
		
		return StringUtil.toArray(v) ;
	}
	
	
    public static String filter(String s)
    {
        if(s == null)
            return "";
        // Ampersands are escaped first so the '&' inside the entities added by the next three
        // lines is not escaped a second time.
        s = replace(s, "&", "&amp;");
        s = replace(s, "\"", "&quot;");
        s = replace(s, "<", "&lt;");
        s = replace(s, ">", "&gt;");
        return s;
    }
	
	/** 
	 * Description : 입력된 파일명의 확장자 종류를 리턴한다.
	 * @param fileName String
	 * @return String
	 */
	public static String getFileExt(String fileName) {

		String fileExt = "";
		String tmpExt  = "";

		if (fileName == null || fileName.length() < 1)
			return null;

		// Takes the last three characters without looking for a dot, so a name shorter than three
		// characters throws. "gif" is the only type that maps to "img".
		fileExt = fileName.substring(fileName.length() - 3, fileName.length());

		if( "txt".equalsIgnoreCase(fileExt) )
			tmpExt = "txt";
		else if( "mp3".equalsIgnoreCase(fileExt) )
			tmpExt = "mp3";
		else if( "hwp".equalsIgnoreCase(fileExt) )
			tmpExt = "hwp";
		else if( "doc".equalsIgnoreCase(fileExt) )
			tmpExt = "doc";
		else if( "ppt".equalsIgnoreCase(fileExt) )
			tmpExt = "ppt";
		else if( "xls".equalsIgnoreCase(fileExt) )
			tmpExt = "xls";
		else if( "pdf".equalsIgnoreCase(fileExt) )
			tmpExt = "pdf";
		else if( "zip".equalsIgnoreCase(fileExt) )
			tmpExt = "zip";
		else if( "mdb".equalsIgnoreCase(fileExt) )
			tmpExt = "mdb";
		else if( "exe".equalsIgnoreCase(fileExt) )
			tmpExt = "exe";
		else if( "gif".equalsIgnoreCase(fileExt) )
			tmpExt = "img";
		else
			tmpExt = "other";
		
		return tmpExt;
	}
}
