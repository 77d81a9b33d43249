/*
 * An unchecked exception that carries an error code and arguments beside its message.
 */
package com.calnotor.ocp.common.exception;

/**
 * A business failure with an error code and message arguments.
 */
public class ServiceException extends RuntimeException {
	private static final long serialVersionUID = 1L;
	private final String errorCode;
	private final Object[] errorArgs;

	public ServiceException(String errorCode, String message, Object... errorArgs) {
		super(message);
		this.errorCode = errorCode;
		// With no trailing arguments this is an empty array, not null; the array passed in is
		// stored without a copy.
		this.errorArgs = errorArgs;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public Object[] getErrorArgs() {
		return errorArgs;
	}
}
