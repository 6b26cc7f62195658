package com.draledex.commonlib.util;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/**
 * String 처리를 위한 Util 클래스 <br>
 */
public class StringUtil {


	public static void main(String[] args) {
		System.out.println(compare("abcde", "c de", 3));
	}

	public static int ngram(String txt1, String txt2) {
		return ngram(txt1, txt2, 6);
	}
	
	public static int ngram(String txt1, String txt2, int gramSize) {

		String clean1 = txt1.replaceAll("[\\u0000-\\u001f\\s]", ""); // 제어문자,공백문자 모두 제거
		String clean2 = txt2.replaceAll("[\\u0000-\\u001f\\s]", ""); // 제어문자,공백문자 모두 제거
		
		int sum = 0;
		int len1 = clean1.length();
		int len2 = clean2.length();

		for (int i=0; i<=len1-gramSize; i++) {
			String pw1 = clean1.substring(i, i+gramSize);
			for (int j=0; j<=len2-gramSize; j++) {
				String pw2 = clean2.substring(j, j+gramSize);
				if (pw1.equals(pw2)) {
					sum++;
				}
			}
		}

		return sum;
	}
	
	public static double compare(String txt1, String txt2) {
		return compare(txt1, txt2, 6);
	}
	
	public static double compare(String txt1, String txt2, int gramSize) {

		String clean1 = txt1.replaceAll("[\\u0000-\\u001f\\s]", ""); // 제어문자,공백문자 모두 제거
		String clean2 = txt2.replaceAll("[\\u0000-\\u001f\\s]", ""); // 제어문자,공백문자 모두 제거
		
		int compareTotal = 0;
		int sum = 0;
		int len1 = clean1.length();
		int len2 = clean2.length();

		for (int i=0; i<=len1-gramSize; i++) {
			String pw1 = clean1.substring(i, i+gramSize);
			for (int j=0; j<=len2-gramSize; j++) {
				String pw2 = clean2.substring(j, j+gramSize);
				compareTotal++;
				if (pw1.equals(pw2)) {
					sum++;
				}
			}
		}

		// Text shorter than gramSize has no grams to compare and scores 0.
		return compareTotal == 0 ? 0 : (double)sum / compareTotal;
	}
	
	/**
	 * null 대신 "" 리턴
	 * 
	 * @param  strInput   문자열
	 * @return String    문자열 
	 */
	public static String getEmptyIfNull(String strInput) {
		String strReturn = "";
		if (strInput != null && strInput.trim().length() > 0) {
			strReturn = strInput;
		}
		return strReturn;
	}
	
    /**
     * null 대신 원하는 값을 리턴
     * 
     * @param  strInput   문자열
     * @return String     문자열 
     */
    public static String getEmptyIfNull(String strInput, String strDefault) {
        String strValue = getEmptyIfNull(strInput);

        if(strValue.equals("")) {
            strValue = strDefault.trim();
        }

        return strValue;
    }       
	
	/**
	 * 문자열이 null 또는 공백이 아닌지 확인
	 * 
	 * @param  value     문자열
	 * @return boolean   값이 있으면 true
	 */
	public static boolean isAssigned(String value) {
		return value != null && !value.trim().equals("");
	}
	
	/**
	 * String을 Hex값으로 출력 <br>
	 * 
	 * @param  strSource  문자열
	 * @return String     문자열
	 */
	public static String PrintHexa(String strSource) {
		byte b[];
		String strHex = new String("");
		try {
			b = strSource.getBytes("8859_1");
			for (int i = 0; i < b.length; i++) {
				strHex = strHex + byteToHex(b[i]) + " ";
			}
			return strHex;
		} catch (UnsupportedEncodingException e) {
			return strHex;
		}
	}
		
	/**
	 * 문자열에서 key를 입력받아 value를 리턴 <br>
	 * 
	 * @param  strSource  전체 문자열
	 * @param  strKey     찾을 key값
	 * @return String     key에 해당하는 value
	 */
	public static String getPropertyValue(String strSource, String strKey){
		if (isAssigned(strSource) == false || isAssigned(strKey) == false) {
			return "";
		}
		
		// key Position 찾기: the key starts the string or follows a '&', and '=' comes right after it.
		int intPosKey = ("&" + strSource).indexOf("&" + strKey + "=");
		
		if (intPosKey == -1) {
			return "";
		} else {
			// key의 = position 찾기 ( 문자열이 = 이므로 = 부터)
			int intPosEqu = strSource.indexOf("=", intPosKey+strKey.length());
			
			if (intPosEqu == -1) {
				return "";
			} else {
				// Equal Position + 1 부터 이기 때문에 1을 더해준다.
				String strReturn = strSource.substring(intPosEqu + 1);

				intPosKey = strReturn.indexOf("&");
				if (intPosKey == -1) {
					return strReturn.trim();
				} else {
					return strReturn.substring(0, intPosKey);
				}
			}
		}
	}
	
	/**
	 * 바이트 값을 문자로 변환 <br>
	 * 
	 * @param  b        바이트
	 * @return String   바이트에 해당하는 문자
	 */
	public static String byteToHex(byte b) {
        char hexDigit[] = {
        	'0', '1', '2', '3', '4', '5', '6', '7',
        	'8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
        };
        char array[] = { 
        	hexDigit[(b >> 4) & 0x0f], hexDigit[b & 0x0f] 
        };
        return new String(array);
    }
	
	/**
	 * 영어(8859_1)로 변환 <br>
	 * 
	 * @param  s        문자열
	 * @return String   영어로 변환된 문자열
	 */
	public static String toAscii(String s){
		String tmp=PrintHexa(s);
		if((tmp.lastIndexOf("3f"))>=0) {
			return toEng(s);
		}else{
			return s;
		}
	}
	
	/**
	 * String을 한글로 변환 <br>
	 * 
	 * @param  src      문자열
	 * @return String   한글로 변환된 문자열
	 */
	public static String toHan(String src) {
		String sRet = src;
		try {
			sRet = new String(src.getBytes("8859_1"), "EUC_KR");
		} catch (Exception unused) {
		}
		return sRet;
	}

	/**
	 * String을 영어로 변환 <br>
	 * 
	 * @param  src      문자열
	 * @return String   영어로 변환된 문자열
	 */
	public static String toEng(String src) {
		String sRet = src;
		try {
			sRet = new String (src.getBytes("EUC_KR"), "8859_1");
		} catch (Exception unused) {
		}
		return sRet;
	}
	
	/**
	 * MultiByte Charset 체크 및 문자세트 변환 <br>
	 * 
	 * @param  s         문자열
	 * @return String    멀티바이트 문자열
	 */
	public static String toMulti(String s) {
		String tmp=PrintHexa(s);
		if((tmp.lastIndexOf("3f"))>=0){
			return s;
		}else{
			return toHan(s);
		}
	}
		
	/**
	 * 문자열의 치환
	 * 
	 * @param  strSource       문자열(소스)
	 * @param  strOld          문자열(치환대상)
	 * @param  strReplacement  문자열(치환)
	 * @return String          최종 문자열
	 */
	public static String ReplaceString (String strSource, String strOld, String strReplacement) {
		String strNew = "";
		int idx = strSource.indexOf(strOld);
		while (idx >= 0) {
			strNew = strNew + strSource.substring (0, idx);
			strNew = strNew + strReplacement;
			strSource = strSource.substring(strOld.length() + idx);
			idx = strSource.indexOf(strOld);
		}
		strNew = strNew + strSource;
		return strNew;
	}	
	
	/**
	 * 날짜 형식의 문자열 변환
	 * 
	 * @param  strDBInput   문자열(YYYYMMDD)
	 * @return String       문자열(YYYY-MM-DD)
	 */
	public static String getDate (String strDBInput) {
		String strReturn = "";
		if (strDBInput == null) {
			strReturn = "";
		} else {
			strDBInput = strDBInput.trim();
			if (strDBInput.length() >= 8) { 
				strReturn = strDBInput.substring(0,4) + "-" + strDBInput.substring(4,6) + "-" + strDBInput.substring(6,8);
			}
		}
		return strReturn;
	}

	/**
	 * 날짜 형식을 주차 형식으로 변경하여 문자열 변환
	 * 
	 * @param  strDBInput   문자열(YYYYMMDD 또는 YYYYMMDD+호수)
	 * @return String       문자열(YYYY년 MM월 DD일 요일 또는 YYYY년 MM월 DD주차 제NNN호)
	 */
	public static String getDate2 (String strDBInput) throws ParseException {
		String strReturn = "";
		if (strDBInput == null) {
			strReturn = "";
		} else {
			strDBInput = strDBInput.trim();
			if (strDBInput.length() == 8) { 
				DateFormat df = new java.text.SimpleDateFormat("yyyyMMdd");
				DateFormat ddf = new java.text.SimpleDateFormat("EEE");
				String strDay = ddf.format(df.parse(strDBInput));
				strReturn = strDBInput.substring(0,4) + "년 " + strDBInput.substring(4,6) + "월 " + strDBInput.substring(6,8) + "일 "+strDay+"요일";
			} else if (strDBInput.length() == 11) { 
				strReturn = strDBInput.substring(0,4) + "년 " + strDBInput.substring(4,6) + "월 " + strDBInput.substring(6,8) + "주차 제"+strDBInput.substring(8,11)+"호";
			}
		}
		return strReturn;
	}
	
	/**
	 * 문자열 자르기(한글처리)
	 * 
	 * @param  strSource   자를 문자열
	 * @param  intLength  	길이
	 * @return String  자른문자열
	 */
	public static String substring2(String strSource, int intLength) {
		String strReturn;
		if (isAssigned(strSource) == false) {
			return "";
		}
		byte[] btTmp = strSource.getBytes();
		strReturn = strSource;
		if (btTmp.length > intLength * 2) {
			strReturn = new String(btTmp, 0, intLength * 2);
			strReturn = strReturn.substring(0, strReturn.length() - 1) + "...";
		}
		
		return strReturn;
	}

	public static String substring3(String strSource, int intLength) {
		String strReturn;
		if (isAssigned(strSource) == false) {
			return "";
		}
		byte[] btTmp = strSource.getBytes();
		strReturn = strSource;
		if (btTmp.length > intLength * 2) {
			strReturn = new String(btTmp, 0, intLength * 2);
			strReturn = strReturn.substring(0, strReturn.length() - 1);
		}
		
		return strReturn;
	}

	/**
	 * Select/Radio Box 수정 (예. name : 쥬쥬, DBValue : 쥬쥬 -> return "selected")
	 * 
	 * @param  ParamData      Parameter 값
	 * @param  DBData         Database 값
	 * @return String         같으면 " selected ", 아니면 ""
	 */
	public static String getSelectedStr(Object ParamData, Object DBData) {
		if(ParamData == null || DBData == null) return "";
		return (ParamData.equals(DBData)?" selected ":"");
	}
	
	/**
	 * 숫자형 문자열의 길이를 보정한다(0을 붙인다)
	 *
	 * @param strSource          변환소스 문자열
	 * @param intLen             목표길이
	 * @return String            보정된 문자열
	 */
	public static String padl(String strSource, int intLen) {
		return padl(strSource, intLen, '0');
	}
	
	/**
	 * strStart와 strEnd 사이의 문자열을 가져온다.(strStart, strEnd 제외)
	 *
	 * @param strInput         문자열
	 * @param strStart         시작문자열
	 * @param strEnd           끝문자열
	 * @return String          strStart와 strEnd 사이의 문자열
	 */
	public static String getCutString(String strInput, String strStart, String strEnd) {
		int intStart = strInput.indexOf(strStart) + strStart.length();
		int intEnd = strInput.lastIndexOf(strEnd);
		String strReturn = strInput.substring(intStart, intEnd);
		
		return strReturn;
	}
	
	/**
	 * Last strStart와 Last strEnd 사이의 문자열을 가져온다.(strStart, strEnd 제외)
	 *
	 * @param strInput         문자열
	 * @param strStart         시작문자열
	 * @param strEnd           끝문자열
	 * @return String          Last strStart와 Last strEnd 사이의 문자열
	 */
	public static String getCutLastString(String strInput, String strStart, String strEnd) {
		int intStart = strInput.lastIndexOf(strStart) + strStart.length();
		int intEnd = strInput.lastIndexOf(strEnd);
		String strReturn = strInput.substring(intStart, intEnd);
		
		return strReturn;
	}

	/**
	 * strStart와 strEnd 사이의 문자열을 가져온다.(대소문자구분안함, strStart, strEnd 포함)
	 *
	 * @param strInput         문자열
	 * @param strStart         시작문자열
	 * @param strEnd           끝문자열
	 * @return String          strStart와 strEnd 사이의 문자열
	 */
	public static String getCutStringIgnoreCase(String strInput, String strStart, String strEnd) {
		String lowerStart = strStart.toLowerCase();
		String lowerEnd = strEnd.toLowerCase();
		String strTmpInput = strInput.toLowerCase();
		
		int intStart = strTmpInput.indexOf(lowerStart);
		int intEnd = strTmpInput.indexOf(lowerEnd);
		String strReturn = "";
		
		if (intStart != -1 && intEnd != -1) {
			strReturn = strInput.substring(intStart, intEnd + lowerEnd.length());
		}
		
		return strReturn;
	}

	/**
	 * /n을 브라우저에 처리하기 위해 브라우져에서 출력에 필요한 태그를 붙인 결과를 리턴
	 *
	 * @param strDesc          내용 본문
	 * @return String          /n을 브라우저에 처리하기 위해 브라우져에서 출력에 필요한 태그를 붙인 결과
	 */
	public static String getDescString(String strDesc) {
		return ReplaceString (strDesc, "\n", "<br>");
	}
	
	/**
	 * 주어진 스트링을 구분자로 구분된 배열로 변환한다.
	 *
	 * @param  strSource 스트링
	 * @param  strDlim 구분자
	 * @return 주어진 스트링을 구분자로 구분된 배열
	 */
	public static String[] getStringArr(String strSource, String strDlim) {
		String[] strReturns;
		
		if (isAssigned(strSource) == false) {
			return null;
		}
		
		StringTokenizer strToken = new StringTokenizer(strSource, strDlim);
		strReturns = new String[strToken.countTokens()];
		
		int i = 0;
		while (strToken.hasMoreTokens()) {
			strReturns[i] = strToken.nextToken().trim();
			i++;
		}
		
		return strReturns;
	}
	
	/**
	 * system의 현재 시간(millisecond 단위)를 리턴한다.
	 *
	 * @return 현재 시간(millisecond)
	 */
	public static long getCurrentTimeInMillis() {
		Calendar objRightNow = Calendar.getInstance();
		return objRightNow.getTimeInMillis();
	}
	
	/**
	 * 시스템 일자
	 *
	 * @return 변환된 날짜(YYYY-MM-DD)
	 */
	public static String getSysDate() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(new java.util.Date());
	}
	
	/**
	 * 시스템 일자
	 *
	 * @return 변환된 날짜(yyyy 년 MM 월 dd 일)
	 */
	public static String getSysDate2() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy 년 MM 월 dd 일");
		return sdf.format(new java.util.Date());
	}
	
	/**
	 * 시스템 일자
	 *
	 * @return 변환된 일자(YYYYMMDD)
	 */
	public static String getSysDate3() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		return sdf.format(new java.util.Date());
	}	

	/**
	 * 시스템 일시
	 *
	 * @return 변환된 날짜(yyyy-MM-dd-HH-mm-ss)
	 */
	public static String getSysDate5() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
		return sdf.format(new java.util.Date());
	}
	
	/**
	 * 시스템 일시
	 *
	 * @return 변환된 날짜(yyyy-MM-dd HH:mm:ss)
	 */
	public static String getSysDate6() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return sdf.format(new java.util.Date());
	}
	
	/**
	 * 시스템 일시
	 *
	 * @return 변환된 날짜(yyyy/MM/dd HH:mm:ss)
	 */
	public static String getSysDate7() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		return sdf.format(new java.util.Date());
	}
	
	/**
	 * 시스템 일시 포멧
	 *
	 * @param format 날짜 형식
	 * @return 주어진 형식으로 변환된 날짜
	 */
	public static String getFormatSysDate(String format) {
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		return sdf.format(new java.util.Date());
	}
	
	/**
	 * Parameter를 채운 SQL 구문
	 *
	 * @param strSQL SQL
	 * @param objVector SQL의 Vector
	 * @return Parameter를 채운 SQL 구문
	 */
	public static String makeSQLComplete(String strSQL, Vector objVector) {
		if (objVector != null) {
			StringTokenizer objToken = new StringTokenizer(strSQL, "?");
			StringBuffer strBuf = new StringBuffer();
			String strSQLPart;
			String strParam;
			for (int i = 0; objToken.hasMoreElements(); i++) {
				strSQLPart = objToken.nextToken();
				if (i < objVector.size()) {
					strParam = (String)objVector.get(i);
					strParam = "'" + ReplaceString(strParam, "'", "''") + "'";
				} else {
					strParam = "";
				}
				strBuf.append(strSQLPart);
				strBuf.append(strParam);
			}
			return strBuf.toString();
		} else {
			return strSQL;
		}
	}
	
	/**
	 * SQL 구문에 Parameter를 채워서 로그를 기록
	 *
	 * @param strSQL SQL
	 * @param objVector SQL의 Vector
	 */
	public static void logSQL(String strSQL, Vector objVector) {
		String strToWrite = makeSQLComplete(strSQL, objVector);
		FileUtil.writeLog(strToWrite);
	}
	
	/**
	 * 담당부처 이름의 "국회" 뒤에 줄바꿈 태그를 붙인다.
	 *
	 * @param strReqBoxNm 담당부처 이름
	 * @return 담당부처 표기 string
	 */
	public static String getReqBoxNmList(Object strReqBoxNm) {
	    return ReplaceString ((String) strReqBoxNm, "국회", "국회<br>"); 
	}
	
	/**
	 * 만약 strChar가 없으면 strString.length 리턴
	 * 
	 * @param  strString      문자열
	 * @param  strChar		   문자
	 * @return int     최종 문자위치
	 */
	public static int getLastIndex(String strString, String strChar) {
		int intReturn;
		
		if(strString.lastIndexOf(strChar) == -1) {
			intReturn = strString.length();
		} else {
			intReturn = strString.lastIndexOf(strChar);
		}
		
		return intReturn;
	}

	/**
	 * 문자열에 []추가
	 * 
	 * @param  strCmtOrganNm      문자열
	 * @return String     최종 문자열
	 */
	public static String getOtherCmtOrganNm(String strCmtOrganNm) {
		
		return "[" + strCmtOrganNm + "]";
	}
	
	/**
	 * 시스템의 현재날짜와 주어진 날짜를 비교한다.
	 * @param  strRegDate RegDate
	 * @return boolean   현재날짜 이전이면 true 리턴
	 */
	public static boolean compareNowDate(String strRegDate) {
		if(strRegDate == null || strRegDate.length() == 0 || strRegDate.equals("")) {
			return false;
		}
		else {
			if(strRegDate.length() >= 10) {
				strRegDate = strRegDate.substring(0, 10);
			}
			else {
				strRegDate = padr(strRegDate, 10, (byte) '0');
			}
			
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHH");
			
			int intRegDate = Integer.parseInt(strRegDate);
			int intNowDate = Integer.parseInt(sdf.format(new Date()));
			
			return (intRegDate < intNowDate ? true : false);
		}		
	}
	
	
	public static String[] HANGUL_A = 
	{
	 "가"
	,"까"
	,"나"
	,"다"
	,"따"
	,"라"
	,"마"
	,"바"
	,"빠"
	,"사"
	,"싸"
	,"아"
	,"자"
	,"짜"
	,"차"
	,"카"
	,"타"
	,"파"
	,"하"
	};

	/**
	 * string의 첫번째 글자 가져오기 (한글은 초성에 해당하는 글자)
	 * @param strInput 문자열
	 * @return 첫번째 글자, 문자/숫자가 아니면 "ETC"
	 */
	public static String getFirstLetter(String strInput) {
		String result = null;
		if (strInput != null) {
			strInput = strInput.trim();
		}
		if ((strInput != null) && (strInput.length() > 0)) {
			char one = strInput.charAt(0);
			// 한글 음절은 초성마다 588자(21*28)씩 배치되어 있다
			int nNo = (one - '가') / 588;
	
			if ((nNo >= 0) && (nNo <= 18)) {
				result = HANGUL_A[nNo];
			} else if (Character.isLetterOrDigit(one)) {
				result = String.valueOf(one).toLowerCase();
			} else {
				result = "ETC";
			}
		} else {
			result = "";
		}
		return result;
	}	

	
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
           // Cuts at the last '.', so "12.5" gives 12. Without a '.', all of it is the integer part.
           int intch = str.lastIndexOf('.');
           strTmp = intch < 0 ? str : str.substring(0, intch);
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

		while (i < l)
		{
			char c = format.charAt(i);
			if (c == '%')
			{
				// 서식문자의 시작.
				i++;
				int len = i;
				// 소숫점 아래 자릿수는 서식문자마다 따로 정한다.
				int prec = 0;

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
		
		byte[] b = null;
		try {
			b = s.getBytes("KSC5601");
		} catch (UnsupportedEncodingException uee) {
		}

		// 2바이트 문자의 중간에서 잘리지 않도록 시작과 끝을 조정한다.
		if (isWaist(b, index)){
			index++;
		}
		int l = Math.min(b.length - index, count);
		if (isWaist(b, index+l)){
			l--;
		}
		
		byte[] d = new byte[l];

		System.arraycopy(b, index, d, 0, l);
		String r = null;
		try {
			r = new String(d, "KSC5601");
		} catch (UnsupportedEncodingException uee) {
		}
		return r;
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
			// The name must start the string or follow a '&'. When it is absent, the substring(0, 0)
			// below returns "". Otherwise the value runs to the next '&' or to the end of the string.
			int nFirstIndex = ("&" + str).indexOf(new StringBuffer("&").append(sName).append("=").toString());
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
	public static synchronized void timeLog(String msg) 
	{
		if(sdf == null) {
			sdf = new SimpleDateFormat("HH:mm:ss");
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

    public static String insertAnd(String query) {
        if ( query != null ) {
            StringBuffer result = new StringBuffer();
            StringTokenizer st = new StringTokenizer(query);
            while ( st.hasMoreTokens() ) {
                result.append( st.nextToken() );
                if ( st.hasMoreTokens() )
                    result.append( " and " );
            }
            return result.toString();
        } else {
            return query;
        }
    }

    public static String digitOnly(String s)
    {
        if ( s != null ) {
	    	char c;
	    	StringBuffer sb = new StringBuffer();
	    	for( int i = 0; i < s.length(); i++ ) {
	    		c = s.charAt( i );
	    		if ( Character.isDigit( c ) ) {
	    			sb.append( c );
	    		}
	    	}
	    	return sb.toString();
        } else {
            return null;
        }
    }

    public static boolean isWhiteSpace( String s )
    {
    	for (int i = 0; s != null && i < s.length(); i++)
    		if (!isWhiteSpace(s.charAt(i)))
    			return false;
    	return true;
    }

    public static boolean isWhiteSpace( char ch )
    {
    	return (ch == ' ') || (ch == '\r') || (ch == '\n');
    }

    /**
     * Returns true if the given position falls inside a double-byte (EUC-KR) character.
     */
    public static boolean isWaist(byte[] src, int len)
    {
        if (len == 0 || len == src.length)
            return false;
        int ii = 0;
        for (ii = 0; ii < len; ii++)
        {
            byte bFirst = src[ii];
            if (ii + 1 >= src.length)
                break;
            byte bSecond = src[ii + 1];

            // Skip the trailing byte of a double-byte character
            if (((-95 <= bFirst) && (bFirst <= -84)) && ((-96 < bSecond) && (bSecond < -1)))
            {
                ii++;
                continue;
            }
            else if (((-80 <= bFirst) && (bFirst <= -56)) && ((-96 < bSecond) && (bSecond < -1)))
            {
                ii++;
                continue;
            }
            else if (((-54 <= bFirst) && (bFirst <= -3)) && ((-96 < bSecond) && (bSecond < -1)))
            {
                ii++;
                continue;
            }
        }

        if (ii == len)
            return false;
        else
            return true;
    }

    public static String toString( Object object ) throws IOException
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream( baos );
        oos.writeObject( object );
        oos.close();
        baos.close();

        // ISO8859_1 = 8859_1 = iso-8859-1 = 인코딩을 그대로 입력하자.
        return baos.toString("8859_1");
    }

    public static Object toObject( String s ) throws IOException
    {
        ByteArrayInputStream bais = new ByteArrayInputStream(s.getBytes("8859_1"));
        ObjectInputStream ois = new ObjectInputStream(bais);
        Object object = null;
        try
        {
            object = ois.readObject();
        }
        catch(ClassNotFoundException e)
        {
            throw new IOException( e.getMessage() );
        }
        ois.close();
        bais.close();
        return object;
    }

    /**
     * 문자열의 첫번째 문자를 반환한다.
     * @param str 대상문자열
     * @return 첫번째 문자
     */
    public static char toChar(String str){
        return str != null && str.length() != 0 ? str.charAt(0) : '\0';
    }

    public static String subStrChar(String str, char sub) {
        String res = "";

        for (int i = 0; i < str.length(); i++) {
            char ch = str.charAt(i);
            if (ch != sub) {
                res = str.substring(str.indexOf(ch), str.length());
                break;
            }
        }
        return res;
    }

    public static byte[] HexToBinary(String baHexData) throws Exception
    {
        return HexToBinary(baHexData.getBytes());
    }

    private static int _HexCharToInt(byte Value)
    {
        int nResult = 0;

        if((Value >= 'A') && (Value <= 'F'))
        {
            nResult = (Value - 'A') + 10;
        }
        else if((Value >= '0') && (Value <= '9'))
        {
            nResult = Value - '0';
        }
        else if((Value >= 'a') && (Value <= 'f'))
        {
            nResult = (Value - 'a') + 10;
        }
        else
        {
            nResult = -1;
        }

        return nResult;
    }

    public static byte[] HexToBinary(byte[] baHex) throws Exception
    {
        byte[] baBin = new byte[baHex.length / 2];
        int nUpper                         = 0;
        int nLower                         = 0;

        try
        {
            for(int nIndex = 0; nIndex < baHex.length / 2; nIndex++)
            {
                nUpper = _HexCharToInt(baHex[nIndex * 2]);
                nUpper = nUpper << 4;

                nLower = _HexCharToInt(baHex[(nIndex * 2) + 1]);

                baBin[nIndex] = (byte)(nUpper + nLower);
            }
        }
        catch(Exception e)
        {
            throw e;
        }

        return baBin;
    }

    public static byte[] BinaryToHex(byte[] baBinary) throws Exception
    {
        return BinaryToHexString(baBinary).getBytes();
    }

    public static String BinaryToHexString(byte[] ba) throws Exception
    {
        StringBuffer buf = new StringBuffer();
        int     nIndex = 0;
        int     nValue = 0;

        try
        {
            for(nIndex = 0; nIndex < ba.length; nIndex++)
            {
                nValue = ba[nIndex] & 0xff; // unsigned value 변환
                if(nValue < 16)
                {
                    buf.append("0");
                }

                buf.append( (Integer.toHexString(nValue)).toUpperCase() );
            }
        }
        catch(Exception e)
        {
            throw e;
        }

        return buf.toString();
    }

    public static String getDelimStr(String sString, String sName) throws Exception
    {
        int nFirstIndex = 0;
        int nLastIndex  = 0;

        try
        {
            nFirstIndex = ("&" + sString).indexOf("&" + sName + "=");
            if(nFirstIndex < 0)
            {
                nFirstIndex = 0;
                nLastIndex  = 0;
            }
            else
            {
                nFirstIndex += (sName.length() + 1);
                nLastIndex = sString.indexOf("&" ,nFirstIndex);

                if(nLastIndex < 0)
                {
                    nLastIndex = sString.length();
                }
            }

            return sString.substring(nFirstIndex, nLastIndex);
        }
        catch(Exception e)
        {
            throw e;
        }
    }

    public static void displayCalendar(){
        //요기서부터 달력 정보에 대한 코드입니다.
        Calendar calendar = Calendar.getInstance();

        System.out.print("오늘 : ");
        System.out.print(calendar.get(Calendar.YEAR) + "년 ");
        System.out.print((calendar.get(Calendar.MONTH) + 1) + "월 ");
        System.out.println(calendar.get(Calendar.DATE) + "일");

        System.out.println("이 달의 마지막 날의 날짜 : " +
                calendar.getActualMaximum(Calendar.DATE));

        System.out.println("\n 1(일) 2(월) 3(화) 4(수) 5(목) 6(금) 7(토)");

        calendar.set(Calendar.DATE,calendar.getActualMaximum(Calendar.DATE));
        System.out.println("이 달의 마지막 날의 요일 : " + calendar.get(Calendar.DAY_OF_WEEK));

        calendar.set(Calendar.DATE,1);
        System.out.println("이 달의 첫번째 날의 요일 : " + calendar.get(Calendar.DAY_OF_WEEK));
    }

    public static String getNowDate(){
        Calendar objCal = Calendar.getInstance();
        String strYear  = String.valueOf(objCal.get(Calendar.YEAR)); //현재 년도
        String strMonth = String.valueOf(objCal.get(Calendar.MONTH)+1); //현재 월

        String strDay  = String.valueOf(objCal.get(Calendar.DAY_OF_MONTH)); //현재 일
        String strHour = String.valueOf(objCal.get(Calendar.HOUR_OF_DAY)); //현재 시간
        String strMin  = String.valueOf(objCal.get(Calendar.MINUTE)); //현재 분

        if(strMonth.length() == 1) strMonth = "0"+strMonth;
        if(strDay.length() == 1) strDay = "0"+strDay;
        if(strHour.length() == 1) strHour = "0"+strHour;
        if(strMin.length() == 1 ) strMin = "0"+strMin;

        return (strYear+"-"+strMonth+"-"+strDay +"-"+ strHour +"-"+strMin);
    }

    /**
     * 기준일시에 지정한 시간을 더한 일시를 구분자로 연결해 리턴...
     */
    public static String getAddedDate(String strBasisDate, int intAddedTime, String strDelim) throws ParseException
    {
        if ( !StringUtil.isAssigned(strBasisDate) ) {
            strBasisDate = StringUtil.getNowDate();
        }
        strBasisDate = StringUtil.ReplaceString(strBasisDate, "-", "");
        SimpleDateFormat DateFormatter=new SimpleDateFormat("yyyyMMddHHmm");
        Date NewDate = DateFormatter.parse(strBasisDate);
        Calendar NewCalendar = Calendar.getInstance();

        NewCalendar.setTime(NewDate);
        NewCalendar.add(Calendar.HOUR, intAddedTime);
        NewDate = NewCalendar.getTime();
        String strAddedDate = DateFormatter.format(NewDate);
        if(!isAssigned(strDelim))
        {
            return strAddedDate;
        }
        else
        {
            return strAddedDate.substring(0,4) + strDelim + strAddedDate.substring(4,6)
                    + strDelim + strAddedDate.substring(6,8) + strDelim + strAddedDate.substring(8,10)
                    + strDelim + strAddedDate.substring(10,12);

        }
    }

    public static String getAddedDate(String strBasisDate, int intAddedTime, String strDelim, int size) throws ParseException
    {
        String str = getAddedDate(strBasisDate, intAddedTime, strDelim);
        return substring(str, 0, size);
    }

    public static String getAddedDate(String strBasisDate, int intAddedTime) throws ParseException
    {
        if ( !StringUtil.isAssigned(strBasisDate) )
        {
            strBasisDate = StringUtil.getNowDate();
        }
        strBasisDate = StringUtil.ReplaceString(strBasisDate, "-", "");
        if(strBasisDate.length() < 12)
        {
            for(int i = 0, nPad = 12 - strBasisDate.length(); i < nPad; i++){
                strBasisDate = strBasisDate + "0";
            }
        }
        SimpleDateFormat DateFormatter=new SimpleDateFormat("yyyyMMddHHmm");
        Date NewDate = DateFormatter.parse(strBasisDate);
        Calendar NewCalendar = Calendar.getInstance();

        NewCalendar.setTime(NewDate);
        NewCalendar.add(Calendar.HOUR, intAddedTime);
        NewDate = NewCalendar.getTime();
        String strAddedDate = DateFormatter.format(NewDate);
        return (strAddedDate.substring(0,4) + "년" + strAddedDate.substring(4,6)
                + "월" + strAddedDate.substring(6,8) + "일 " + strAddedDate.substring(8,10)
                + "시" + strAddedDate.substring(10,12) + "분");
    }

    public static String getAddedDate3(String strBasisDate, int intAddedTime, String format) throws ParseException
    {
        if ( !StringUtil.isAssigned(strBasisDate) )
        {
            strBasisDate = StringUtil.getNowDate();
        }
        strBasisDate = StringUtil.ReplaceString(strBasisDate, "-", "");
        if(strBasisDate.length() < 12)
        {
            for(int i = 0, nPad = 12 - strBasisDate.length(); i < nPad; i++){
                strBasisDate = strBasisDate + "0";
            }
        }
        SimpleDateFormat DateFormatter=new SimpleDateFormat(format);
        Date NewDate = DateFormatter.parse(strBasisDate);
        Calendar NewCalendar = Calendar.getInstance();

        NewCalendar.setTime(NewDate);
        NewCalendar.add(Calendar.HOUR, intAddedTime);
        NewDate = NewCalendar.getTime();
        String strAddedDate = DateFormatter.format(NewDate);
        return strAddedDate;
    }

    public static String getAddedDate4(String strBasisDate, int intAddedTime) throws ParseException
    {
        if ( !StringUtil.isAssigned(strBasisDate) )
        {
            strBasisDate = StringUtil.getNowDate();
        }
        strBasisDate = StringUtil.ReplaceString(strBasisDate, "-", "");
        if(strBasisDate.length() < 12)
        {
            for(int i = 0, nPad = 12 - strBasisDate.length(); i < nPad; i++){
                strBasisDate = strBasisDate + "0";
            }
        }
        SimpleDateFormat DateFormatter=new SimpleDateFormat("yyyyMMddHHmm");
        Date NewDate = DateFormatter.parse(strBasisDate);
        Calendar NewCalendar = Calendar.getInstance();

        NewCalendar.setTime(NewDate);
        NewCalendar.add(Calendar.HOUR, intAddedTime);
        NewDate = NewCalendar.getTime();
        String strAddedDate = DateFormatter.format(NewDate);
        return strAddedDate;
    }

    /**
     * 지정한 길이(2의 배수)의 랜덤 16진 문자열을 만든다.
     */
    public static String createRandomHexString(int nLength) throws Exception
    {
        byte[] baResult = new byte[nLength / 2];

        try
        {
            if(nLength % 2 != 0)
            {
                throw new Exception("길이가 2의 배수가 아닙니다");
            }

            Random RandomGen = new SecureRandom();

            RandomGen.nextBytes(baResult);
            return BinaryToHexString(baResult);
        }
        catch(Exception e)
        {
            throw e;
        }
    }

    public static String getAddedDate2(String strBasisDate, int intAddedTime, String strDelim) throws ParseException
    {
        if ( !StringUtil.isAssigned(strBasisDate) )
        {
            strBasisDate = StringUtil.getNowDate();
        }
        strBasisDate = StringUtil.ReplaceString(strBasisDate, "-", "");
        if (strBasisDate.length() == 8) {
            strBasisDate += "0000";
        }
        SimpleDateFormat DateFormatter=new SimpleDateFormat("yyyyMMddHHmm");
        Date NewDate = DateFormatter.parse(strBasisDate);
        Calendar NewCalendar = Calendar.getInstance();

        NewCalendar.setTime(NewDate);
        NewCalendar.add(Calendar.HOUR, intAddedTime);
        NewDate = NewCalendar.getTime();
        String strAddedDate = DateFormatter.format(NewDate);
        if(!isAssigned(strDelim))
        {
            return strAddedDate.substring(0,8);
        }
        else
        {
            return strAddedDate.substring(0,4) + strDelim + strAddedDate.substring(4,6)
                    + strDelim + strAddedDate.substring(6,8);
        }
    }

    public static String encodeForKyobo (String src){
        return src == null ? "" : URLEncoder.encode(src);
    }

    /**
     * 년-월-일 시:분:00
     */
    public static String getTmpFormatStr(String str, String format) throws Exception {
        if (str.length() < 12) {
            return str;
        }
        else {
            return substring(str, 0, 4) + "-" + substring(str, 4, 2) + "-" + substring(str, 6, 2) + " " +
                    substring(str, 8, 2) + ":" + substring(str, 10, 2) + ":00";
        }
    }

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

					output = output.trim();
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
				result = Arrays.copyOf(result, totalReadSize);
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
		String trimmedHex = "";
		String hex = "";

		hex = BinaryToHexString(str.getBytes());
		// Only whole "00" bytes are dropped, two hex digits at a time.
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < hex.length(); i += 2)
			if (!hex.startsWith("00", i))
				sb.append(hex.substring(i, i + 2));
		trimmedHex = sb.toString();
		byte byteRet[] = HexToBinary(trimmedHex);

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

		// "&amp;" is decoded last, so "&amp;lt;" comes back as "&lt;", undoing parseHtml.
		src = ReplaceString(src, "&lt;", "<");
		src = ReplaceString(src, "&gt;", ">");
		src = ReplaceString(src, "&apos;", "'");
		src = ReplaceString(src, "&quot;", "\"");
		src = ReplaceString(src, "&amp;", "&");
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

	public static String getWon(String amount) {
		String tempString = "";
		String endString = "";
		String preString = "";
		String[] parts;
		if (amount == null || amount.length() < 4) {
			return amount;
		} else {
			for (int t = 0; t < amount.length(); t++) {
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
						endString = amount.substring(amount.length() - 3);
						preString = amount.substring(0, amount.length() - 3);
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
		if (StringUtil.isEmpty(src)) {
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
		if (StringUtil.isEmpty(src)) {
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

				if (cnt % 3 == 0 && cnt > 0 && digit != '-') {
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
