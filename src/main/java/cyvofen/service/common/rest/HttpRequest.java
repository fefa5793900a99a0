/*
 * Subclass of the http-request library's HttpRequest whose get factory and connectTimeout return
 * this subclass, so chained calls keep the imported type.
 */
package cyvofen.service.common.rest;

import java.net.URL;

/**
 * The REST supports' HTTP request: the http-request library's HttpRequest (its ConnectionFactory,
 * append, encode and the request calls) under the name the code imports.
 */
public class HttpRequest extends com.github.kevinsawicki.http.HttpRequest {

	public HttpRequest(CharSequence url, String method) {
		super(url, method);
	}

	public HttpRequest(URL url, String method) {
		super(url, method);
	}

	public static HttpRequest get(CharSequence url) {
		return new HttpRequest(url, METHOD_GET);
	}

	@Override
	public HttpRequest connectTimeout(int timeout) {
		// The override only narrows the return type for chaining.
		super.connectTimeout(timeout);
		return this;
	}
}
