/*
 * Declares the contract for an HTTP driver. A caller sets the host URL, prepares a request through
 * a buildAPI overload or buildAll, sends it with a verb method that takes a path, and then reads
 * the status code, body, headers, cookies or a named node of the response. Only getAPI returns a
 * value. The other verb methods return void, so their results can only be read through the
 * response getters.
 */
package com.pririria.apiframework;

import com.pririria.apiframework.rest.auth.IAuthentication;

import java.util.Map;

public interface IHTTPBaseDriver extends IAPIDriver
{
	public String getAPI(String path);
	public void postAPI(String path);	
	public void putAPI(String path);
	public void deleteAPI(String path);
	public void optionsAPI(String path);
	public void headAPI(String path);
	
	public void setHostUrl(String baseUrl);
	public String getHostUrl();
	
	public String getResponseBody();
	public Map<String,String> getResponseHeaders();
	public Map<String,String> getResponseCookies();
	public String getResponseHeader(String headerName);
	public int getResponseStatusCode();
	
	/**
	 * The buildAPI overloads take different subsets of headers, query parameters, body string and
	 * authentication. None of them takes path or form parameters.
	 */
	public void buildAPI(Map<String,String> headers,Map<String,String> queryParams, String body,IAuthentication auth);
	public void buildAPI(Map<String, String> headers);
	public void buildAPI(Map<String, String> headers,Map<String,String> queryParams);	
	public void buildAPI(Map<String, String> headers,Map<String, String> queryParams, String bodyString);	
	public void buildAPI(Map<String, String> headers,Map<String, String> queryParams, IAuthentication auth);	
	public void buildAPI(Map<String, String> headers,String bodyString);
	
	/**
	 * buildAll is the one builder that also accepts path and form parameters.
	 */
	public void buildAll(Map<String, String> headers,Map<String, String> pathParams, Map<String, String> queryParams, Map<String, String> formParams, String bodyString, IAuthentication auth);
	
	public String getResponseNodeValue(String nodeName);
	
	public void patchAPI(String path);
	/**
	 * Takes a body template and a map of tokens and returns the resulting body string.
	 */
	public String buildBody(String bodyTemplate, Map<String, String> tokens);
	
}
