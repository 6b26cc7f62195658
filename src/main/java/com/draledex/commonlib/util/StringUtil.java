package com.draledex.commonlib.util;

import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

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

		return (double)sum / compareTotal;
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
		
		// key Position 찾기
		int intPosKey = strSource.indexOf(strKey);
		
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
			strReturn = strReturn.substring(0, strReturn.length() *1 - 1) + "...";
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
			strReturn = strReturn.substring(0, strReturn.length() *1 - 1);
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
	
	static SimpleDateFormat sdf;
	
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
				padl(strRegDate, 10, '0');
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
				result = (new Character(one)).toString().toLowerCase();
			} else {
				result = "ETC";
			}
		} else {
			result = "";
		}
		return result;
	}	
}
