package com.calnotor.ocp.common.entity;

/**
 * The reply of a business service: a code ("0" success), its message and arguments, and the data.
 */
public class ServiceResponse<R> {
	private String code;
	private String message;
	private Object[] args;
	private R data;

	/**
	 * The caller supplies every field, including the code; "0" means success.
	 */
	public static <R> ServiceResponse<R> buildFailure(R data, String code, String message, Object[] args) {
		ServiceResponse<R> rsp = new ServiceResponse<R>();
		rsp.data = data;
		rsp.code = code;
		rsp.message = message;
		rsp.args = args;
		return rsp;
	}

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	/**
	 * The array itself is returned, not a copy.
	 */
	public Object[] getArgs() {
		return args;
	}

	public R getData() {
		return data;
	}
}
