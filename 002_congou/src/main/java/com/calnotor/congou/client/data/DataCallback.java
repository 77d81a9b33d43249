package com.calnotor.congou.client.data;

/**
 * Result of an asynchronous call: the result and true, or null, false and the error text.
 */
public interface DataCallback<T> {
	/**
	 * Branch on success first; on failure result is null and message holds the error.
	 */
	void onCallback(T result, boolean success, String message);
}
