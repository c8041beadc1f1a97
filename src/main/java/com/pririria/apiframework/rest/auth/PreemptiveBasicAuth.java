/*
 * Wraps a REST Assured PreemptiveBasicAuthScheme as an IAuthentication. It forwards user name and
 * password to that scheme and exposes the scheme's generated token.
 */
package com.pririria.apiframework.rest.auth;

import io.restassured.authentication.PreemptiveBasicAuthScheme;

public class PreemptiveBasicAuth implements IAuthentication {

	private PreemptiveBasicAuthScheme myAuth;

	public PreemptiveBasicAuth() {
		myAuth = new PreemptiveBasicAuthScheme();

	}

	public void setUserName(String value) {
		myAuth.setUserName(value);
	}

	public void setPassword(String value) {
		myAuth.setPassword(value);
	}

	public String getUserName() {
		return myAuth.getUserName();
	}

	public String getPassword() {
		return myAuth.getPassword();
	}

	/**
	 * The library builds the token from the user name and password set at the moment of the call,
	 * so set both first.
	 */
	public String generateAuthToken() {
		return myAuth.generateAuthToken();
	}

}
