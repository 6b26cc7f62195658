/*
 * Receives SQL text, with bind values filled in, for debug logging.
 */
package com.draledex.commonlib.database.ydb;

public interface QueryLogger {

	public void logDebugQuery(String sql);

}
