package com.draledex.commonlib.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;
import java.util.StringTokenizer;

/**
 * A String Utility class.
 */
public class StringUtil {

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
    	return (s == null)?true:(s.length() == 0)?true:isWhiteSpace(s.charAt(0));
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
        if (len == 0)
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
        StringBuffer sb = new StringBuffer();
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
            nResult = (Value - 65) + 10;
        }
        else if((Value >= '0') && (Value <= '9'))
        {
            nResult = Value - 48;
        }
        else if((Value >= 'a') && (Value <= 'f'))
        {
            nResult = (Value - 97) + 10;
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
            nFirstIndex = sString.indexOf(sName+"=");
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

            String strKey = "1134706716453192168";
            Long.parseLong(strKey);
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
}
