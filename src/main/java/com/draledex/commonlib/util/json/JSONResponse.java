package com.draledex.commonlib.util.json;

/**
 * A response that can write itself as JSON; the caller of WebUtil.finalizeJsonResponse hands one
 * in.
 */
public interface JSONResponse {

	public String toJSON();

}
