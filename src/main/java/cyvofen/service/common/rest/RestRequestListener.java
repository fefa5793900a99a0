/*
 * Callbacks RestRequestHandler makes around each mapped request, identified by maskid; it also
 * supplies the connection factory, where null means DEFAULT.
 */
package cyvofen.service.common.rest;

public interface RestRequestListener {
	public void onRequestException(int maskid, HttpRequest request, Exception e);
	public boolean onRequestBefore(int maskid, HttpRequest request);
	public String onDoRequest(int maskid, HttpRequest httpRequest);
	public void onRequestEnd(int maskid, HttpRequest httpRequest);
	public HttpRequest.ConnectionFactory getConnectionFactory();
}
