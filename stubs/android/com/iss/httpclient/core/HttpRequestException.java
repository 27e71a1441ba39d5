// Stand-in for the HTTP library's HttpRequestException: a checked failure of one request.
package com.iss.httpclient.core;

public class HttpRequestException extends Exception {

	private static final long serialVersionUID = 1L;

	public HttpRequestException(String message) {
		super(message);
	}

	public HttpRequestException(String message, Throwable cause) {
		super(message, cause);
	}
}
