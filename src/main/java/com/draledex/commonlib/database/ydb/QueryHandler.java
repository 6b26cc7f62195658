/*
 * Runs SQL over a caller-supplied JDBC Connection and turns the result into beans, string maps,
 * strings or integers through one shared ResultSetHandler. Each execute method follows the same
 * order: it records the SQL and parameters for debug types, asks testHandlerTypeAndProcessDebug
 * whether to skip, then runs a Statement (no parameters) or a PreparedStatement (parameters bound
 * by position), converts the ResultSet and closes the result set and statement in a finally block.
 * When execution is skipped, every method returns its initial value, -1 or null. The Connection is
 * never closed here, and the recorded SQL reflects only the most recent call on this instance.
 */
package com.draledex.commonlib.database.ydb;

import com.draledex.commonlib.database.ydb.yrsutil.ResultSetHandler;
import com.draledex.commonlib.util.CloseUtil;

import java.io.PrintStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.List;
import java.util.Map;

/**
 * JDBC를 직접 핸들링하여 SQL을 실행한다.
 */
 public final class QueryHandler {

	/**
	 * handlerType : debug기능을 사용하지 않음.
	 */
	public static final int TYPE_NO_DEBUG = 0;

	/**
	 * handlerType : debug용 query 정보를 저장한 후 실행함.
	 */
	public static final int TYPE_DEBUGABLE_EXECUTE = 1;

	/**
	 * handlerType : debug string 출력후 실행함.
	 */
	public static final int TYPE_DO_LOG_AND_EXECUTE = 2;

	/**
	 * handlerType : debug string 출력후 no execute.
	 */
	public static final int TYPE_DO_LOG_AND_NO_EXECUTE = 3;

	/**
	 * 디버그를 어떻게 할것인지에 대한 변수. debug기능(TYPE_DEBUGABLE_EXECUTE,
	 * TYPE_DO_LOG_AND_EXECUTE, TYPE_DO_LOG_AND_NO_EXECUTE)을 사용하는 경우 실행되는 SQL문과
	 * 바인딩 되는 값들을 저장하고, 로그 타입이면 QueryLogger 또는 console(system out)로 보여줌.
	 */
	private int m_handlerType = TYPE_NO_DEBUG;

	/**
	 * Static, so every QueryHandler uses the same converter; all ResultSet-to-result conversions
	 * below go through it.
	 */
	private static ResultSetHandler ms_rsHandler = ResultSetHandler
			.getInstance();

	/**
	 * SQL of the last call, set by saveQueryState; it stays null under TYPE_NO_DEBUG, so
	 * getQueryString then returns "".
	 */
	private String m_sql;

	/**
	 * Bind values of the last call; null for the overloads without parameters, in which case
	 * getQueryString leaves each "?" as it is.
	 */
	private Object[] m_arrParam;

	/**
	 * Set only by the QueryLogger constructor; while null, logQueryString writes to System.out
	 * instead.
	 */
	private QueryLogger m_queryLogger;

	/**
	 * Records nothing and logs nothing; statements just run.
	 */
	public QueryHandler() {
		this.m_handlerType = TYPE_NO_DEBUG;
	}

	/**
	 * Any int is accepted: a negative value behaves like TYPE_NO_DEBUG, and a value above
	 * TYPE_DO_LOG_AND_NO_EXECUTE logs and still executes, because the checks use > and ==.
	 */
	public QueryHandler(int handlerType) {
		this.m_handlerType = handlerType;
	}

	/**
	 * Logs every query and then executes it; a null logger sends the log line to System.out.
	 */
	public QueryHandler(QueryLogger ql) {
		this.m_handlerType = TYPE_DO_LOG_AND_EXECUTE;
		m_queryLogger = ql;
	}

	/**
	 * Returns the driver's affected-row count, or -1 when the handler type skips execution.
	 */
	public int executeUpdate(Connection conn, String sql) throws SQLException {
		saveQueryState(sql, null);
		int count = -1;

		if (testHandlerTypeAndProcessDebug()) {
			return count;
		}

		Statement stmt = null;
		try {
			stmt = conn.createStatement();
			count = stmt.executeUpdate(sql);
		} finally {
			CloseUtil.close(stmt);
		}

		return count;
	}

	/**
	 * arrParam must be non-null, since setObjectArrayToPreparedStatement reads its length; use the
	 * two-argument overload for SQL without "?".
	 */
	public int executeUpdate(Connection conn, String sql, Object[] arrParam)
			throws SQLException {
		saveQueryState(sql, arrParam);
		int count = -1;

		if (testHandlerTypeAndProcessDebug()) {
			return count;
		}

		PreparedStatement pstmt = null;
		try {
			pstmt = conn.prepareStatement(sql);
			setObjectArrayToPreparedStatement(pstmt, arrParam);
			count = pstmt.executeUpdate();
		} finally {
			CloseUtil.close(pstmt);
		}

		return count;
	}

	/**
	 * Maps every row to an instance of beanClass via rsToBeanList; null is returned when execution
	 * is skipped.
	 */
	public List executeToBeanList(Connection conn, String sql, Class beanClass)
			throws Exception {
		saveQueryState(sql, null);
		List list = null;

		if (testHandlerTypeAndProcessDebug()) {
			return list;
		}

		Statement stmt = null;
		ResultSet rs = null;
		try {
			stmt = conn.createStatement();
			rs = stmt.executeQuery(sql);
			list = ms_rsHandler.rsToBeanList(rs, beanClass);
		} finally {
			// The result set is listed before its statement so it is closed first.
			CloseUtil.close(new Object[] { rs, stmt });
		}

		return list;
	}

	public List executeToBeanList(Connection conn, String sql,
			Object[] arrParam, Class beanClass) throws Exception {
		saveQueryState(sql, arrParam);
		List list = null;

		if (testHandlerTypeAndProcessDebug()) {
			return list;
		}

		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			pstmt = conn.prepareStatement(sql);
			setObjectArrayToPreparedStatement(pstmt, arrParam);
			rs = pstmt.executeQuery();
			list = ms_rsHandler.rsToBeanList(rs, beanClass);
		} finally {
			CloseUtil.close(new Object[] { rs, pstmt });
		}

		return list;
	}

	/**
	 * Converts the result with rsToBean, so how many rows are read depends on that converter.
	 */
	public Object executeToBean(Connection conn, String sql, Class beanClass)
			throws Exception {
		saveQueryState(sql, null);
		Object bean = null;

		if (testHandlerTypeAndProcessDebug()) {
			return bean;
		}

		Statement stmt = null;
		ResultSet rs = null;
		try {
			stmt = conn.createStatement();
			rs = stmt.executeQuery(sql);
			bean = ms_rsHandler.rsToBean(rs, beanClass);
		} finally {
			CloseUtil.close(new Object[] { rs, stmt });
		}

		return bean;
	}

	public Object executeToBean(Connection conn, String sql,
			Object[] arrParam, Class beanClass) throws Exception {
		saveQueryState(sql, arrParam);
		Object bean = null;

		if (testHandlerTypeAndProcessDebug()) {
			return bean;
		}

		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			pstmt = conn.prepareStatement(sql);
			setObjectArrayToPreparedStatement(pstmt, arrParam);
			rs = pstmt.executeQuery();
			bean = ms_rsHandler.rsToBean(rs, beanClass);
		} finally {
			CloseUtil.close(new Object[] { rs, pstmt });
		}

		return bean;
	}

	/**
	 * Each row becomes a map built by rsToStringMapList.
	 */
	public List executeToMapList(Connection conn, String sql) throws Exception {
		saveQueryState(sql, null);
		List list = null;

		if (testHandlerTypeAndProcessDebug()) {
			return list;
		}

		Statement stmt = null;
		ResultSet rs = null;
		try {
			stmt = conn.createStatement();
			rs = stmt.executeQuery(sql);
			list = ms_rsHandler.rsToStringMapList(rs);
		} finally {
			CloseUtil.close(new Object[] { rs, stmt });
		}

		return list;
	}

	public List executeToMapList(Connection conn, String sql, Object[] arrParam)
			throws Exception {
		saveQueryState(sql, arrParam);
		List list = null;

		if (testHandlerTypeAndProcessDebug()) {
			return list;
		}

		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			pstmt = conn.prepareStatement(sql);
			setObjectArrayToPreparedStatement(pstmt, arrParam);
			rs = pstmt.executeQuery();
			list = ms_rsHandler.rsToStringMapList(rs);
		} finally {
			CloseUtil.close(new Object[] { rs, pstmt });
		}

		return list;
	}

	/**
	 * Builds one map from the result with rsToStringMap.
	 */
	public Map executeToMap(Connection conn, String sql) throws Exception {
		saveQueryState(sql, null);
		Map map = null;

		if (testHandlerTypeAndProcessDebug()) {
			return map;
		}

		Statement stmt = null;
		ResultSet rs = null;
		try {
			stmt = conn.createStatement();
			rs = stmt.executeQuery(sql);
			map = ms_rsHandler.rsToStringMap(rs);
		} finally {
			CloseUtil.close(new Object[] { rs, stmt });
		}

		return map;
	}

	public Map executeToMap(Connection conn, String sql, Object[] arrParam)
			throws Exception {
		saveQueryState(sql, arrParam);
		Map map = null;

		if (testHandlerTypeAndProcessDebug()) {
			return map;
		}

		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			pstmt = conn.prepareStatement(sql);
			setObjectArrayToPreparedStatement(pstmt, arrParam);
			rs = pstmt.executeQuery();
			map = ms_rsHandler.rsToStringMap(rs);
		} finally {
			CloseUtil.close(new Object[] { rs, pstmt });
		}

		return map;
	}

	/**
	 * Converts the result with rsToStringArray.
	 */
	public String[] executeToStringArray(Connection conn, String sql)
			throws Exception {
		saveQueryState(sql, null);
		String[] arrResult = null;

		if (testHandlerTypeAndProcessDebug()) {
			return arrResult;
		}

		Statement stmt = null;
		ResultSet rs = null;
		try {
			stmt = conn.createStatement();
			rs = stmt.executeQuery(sql);
			arrResult = ms_rsHandler.rsToStringArray(rs);
		} finally {
			CloseUtil.close(new Object[] { rs, stmt });
		}

		return arrResult;
	}

	public String[] executeToStringArray(Connection conn, String sql,
			Object[] arrParam) throws Exception {
		saveQueryState(sql, arrParam);
		String[] arrResult = null;

		if (testHandlerTypeAndProcessDebug()) {
			return arrResult;
		}

		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			pstmt = conn.prepareStatement(sql);
			setObjectArrayToPreparedStatement(pstmt, arrParam);
			rs = pstmt.executeQuery();

			arrResult = ms_rsHandler.rsToStringArray(rs);
		} finally {
			CloseUtil.close(new Object[] { rs, pstmt });
		}

		return arrResult;
	}

	/**
	 * Converts the result to a single string with rsToString; null means either a skipped
	 * execution or whatever the converter returns.
	 */
	public String executeToString(Connection conn, String sql) throws Exception {
		saveQueryState(sql, null);
		String result = null;

		if (testHandlerTypeAndProcessDebug()) {
			return result;
		}

		Statement stmt = null;
		ResultSet rs = null;
		try {
			stmt = conn.createStatement();
			rs = stmt.executeQuery(sql);
			result = ms_rsHandler.rsToString(rs);
		} finally {
			CloseUtil.close(new Object[] { rs, stmt });
		}

		return result;
	}

	public String executeToString(Connection conn, String sql, Object[] arrParam)
			throws Exception {
		saveQueryState(sql, arrParam);
		String result = null;

		if (testHandlerTypeAndProcessDebug()) {
			return result;
		}

		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			pstmt = conn.prepareStatement(sql);
			setObjectArrayToPreparedStatement(pstmt, arrParam);
			rs = pstmt.executeQuery();
			result = ms_rsHandler.rsToString(rs);
		} finally {
			CloseUtil.close(new Object[] { rs, pstmt });
		}

		return result;
	}

	/**
	 * Converts the result with rsToIntegerArray.
	 */
	public Integer[] executeToIntegerArray(Connection conn, String sql)
			throws Exception {
		saveQueryState(sql, null);
		Integer[] arrResult = null;

		if (testHandlerTypeAndProcessDebug()) {
			return arrResult;
		}

		Statement stmt = null;
		ResultSet rs = null;
		try {
			stmt = conn.createStatement();
			rs = stmt.executeQuery(sql);
			arrResult = ms_rsHandler.rsToIntegerArray(rs);
		} finally {

			CloseUtil.close(new Object[] { rs, stmt });
		}

		return arrResult;
	}

	public Integer[] executeToIntegerArray(Connection conn, String sql,
			Object[] arrParam) throws Exception {
		saveQueryState(sql, arrParam);
		Integer[] arrResult = null;

		if (testHandlerTypeAndProcessDebug()) {
			return arrResult;
		}

		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			pstmt = conn.prepareStatement(sql);
			setObjectArrayToPreparedStatement(pstmt, arrParam);
			rs = pstmt.executeQuery();
			arrResult = ms_rsHandler.rsToIntegerArray(rs);
		} finally {

			CloseUtil.close(new Object[] { rs, pstmt });
		}

		return arrResult;
	}

	/**
	 * Converts the result with rsToInteger; as with the other queries, null is also returned when
	 * execution is skipped.
	 */
	public Integer executeToInteger(Connection conn, String sql)
			throws Exception {
		saveQueryState(sql, null);
		Integer result = null;

		if (testHandlerTypeAndProcessDebug()) {
			return result;
		}

		Statement stmt = null;
		ResultSet rs = null;
		try {
			stmt = conn.createStatement();
			rs = stmt.executeQuery(sql);
			result = ms_rsHandler.rsToInteger(rs);
		} finally {

			CloseUtil.close(new Object[] { rs, stmt });
		}

		return result;
	}

	public Integer executeToInteger(Connection conn, String sql,
			Object[] arrParam) throws Exception {
		saveQueryState(sql, arrParam);
		Integer result = null;

		if (testHandlerTypeAndProcessDebug()) {
			return result;
		}

		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			pstmt = conn.prepareStatement(sql);
			setObjectArrayToPreparedStatement(pstmt, arrParam);
			rs = pstmt.executeQuery();
			result = ms_rsHandler.rsToInteger(rs);
		} finally {
			CloseUtil.close(new Object[] { rs, pstmt });
		}

		return result;
	}

	/**
	 * process sql statement to string and then print it.
	 */
	public void logQueryString() {

		// The logger takes precedence; only the console line gets the "## SQL CALL : " prefix.
		if (m_queryLogger != null) {
			m_queryLogger.logDebugQuery(getQueryString());
		} else {
			System.out.println(new StringBuffer().append("## SQL CALL : ")
					.append(getQueryString()).toString());
		}
	}

	/**
	 * process sql statement to string and then print it to char output viewer.
	 */
	public void printQueryString() {
		// Same text as printQueryString(PrintStream), sent to standard output.
		this.printQueryString(System.out);
	}

	/**
	 * process sql statement to string and then print it to indicated char ouput
	 * viewer object.
	 */
	public void printQueryString(PrintStream ps) {
		// Writes the raw text without the prefix and ignores m_queryLogger; ps must be non-null.
		ps.println(getQueryString());
	}

	/**
	 * make string query with bind data.
	 */
	public String getQueryString() {
		// Stays "" when nothing has been recorded, for example under TYPE_NO_DEBUG or before the
		// first execute call.
		String result = "";

		if (m_sql != null && m_sql.length() >= 1) {

			// oldSearchIdx marks the start of SQL not yet copied; newSearchIdx holds the position
			// of the next "?" found from there.
			int oldSearchIdx = 0;
			int newSearchIdx = 0;

			int paramIdx = 0;

			StringBuffer rtnSql = new StringBuffer();

			while (true) {

				// With parameters, every "?" counts as a placeholder, including one inside a quoted
				// literal. A call without parameters keeps its SQL as it is.
				newSearchIdx = m_sql.indexOf("?", oldSearchIdx);
				if (newSearchIdx > -1 && m_arrParam != null) {
					rtnSql.append(m_sql.substring(oldSearchIdx, newSearchIdx));

					// Each placeholder takes the next parameter, so there must be at least as many
					// parameters as "?" marks. For example, "a=? and b=?" with {"x", 3} gives
					// "a='x' and b=3".
					Object paramValue = m_arrParam[paramIdx++];
					// A null value prints as the bare word null, and non-String values such as
					// numbers or dates print via toString without quotes; quotes inside a String
					// value are copied as they are.
					String paramStrValue = "null";
					if (paramValue != null) {
						paramStrValue = paramValue.toString();
						if (paramValue instanceof String) {
							paramStrValue = new StringBuffer().append("'")
									.append(paramStrValue).append("'")
									.toString();
						}
					}

					rtnSql.append(paramStrValue);

					// Resume after the "?" so the same mark is not found again.
					oldSearchIdx = newSearchIdx + 1;

				} else {
					// Copies the tail after the last "?", or the whole SQL when there are no
					// parameters or no marks.
					rtnSql.append(m_sql.substring(oldSearchIdx));
					break;
				}
			}

			result = rtnSql.toString();
		}

		return result;
	}

	private void saveQueryState(String sql, Object[] arrParam) {
		// TYPE_NO_DEBUG saves nothing, so the debug output stays empty.
		if (this.m_handlerType > TYPE_NO_DEBUG) {
			// Only the SQL and parameters are kept; nothing is logged here, that happens in
			// testHandlerTypeAndProcessDebug.
			this.m_sql = sql;
			this.m_arrParam = arrParam;
		}
	}

	/**
	 * log the query for the logging handler types and tell whether the
	 * execution has to be skipped.
	 */
	private boolean testHandlerTypeAndProcessDebug() {

		// Only TYPE_DO_LOG_AND_EXECUTE and TYPE_DO_LOG_AND_NO_EXECUTE log; TYPE_DEBUGABLE_EXECUTE
		// just keeps the state for a later getQueryString call.
		if (m_handlerType > TYPE_DEBUGABLE_EXECUTE) {
			logQueryString();
		}
		// True makes the caller return before the Connection is touched, so with
		// TYPE_DO_LOG_AND_NO_EXECUTE no statement is ever created.
		return m_handlerType == TYPE_DO_LOG_AND_NO_EXECUTE;
	}

	private void setObjectArrayToPreparedStatement(PreparedStatement pstmt,
			Object[] arrParam) throws SQLException {

		// JDBC parameter indices start at 1, so arrParam[0] binds the first "?", arrParam[1] the
		// second, and so on.
		for (int i = 0; i < arrParam.length; i++) {
			if (arrParam[i] == null) {
				// setNull needs a SQL type, and VARCHAR is used for every null regardless of the
				// column's type.
				pstmt.setNull(i + 1, Types.VARCHAR);
			} else {
				pstmt.setObject(i + 1, arrParam[i]);
			}
		}
	}
}
