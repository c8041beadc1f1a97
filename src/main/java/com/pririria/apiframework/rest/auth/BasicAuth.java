/*
 * Wraps a REST Assured BasicAuthScheme as an IAuthentication. Its setters and getters for user
 * name and password go straight to that scheme object.
 */
package com.pririria.apiframework.rest.auth;

import io.restassured.authentication.BasicAuthScheme;

public class BasicAuth implements IAuthentication {
	/**
	 * These fields are set only by the two-argument constructor. The setters change myAuth but not
	 * these fields, and the getters read myAuth.
	 */
	protected String username;
	protected String password;

	protected BasicAuthScheme myAuth;

	public BasicAuth(String username, String password) {
		this.username = username;
		this.password = password;

		myAuth = new BasicAuthScheme();
		myAuth.setUserName(this.username);
		myAuth.setPassword(this.password);

	}

	/**
	 * Leaves username and password null; the scheme gets its credentials only through the setters.
	 */
	public BasicAuth() {
		myAuth = new BasicAuthScheme();

	}

	public void setUserName(String username) {
		myAuth.setUserName(username);
	}

	public void setPassword(String password) {
		myAuth.setPassword(password);
	}

	public String getUserName() {
		return myAuth.getUserName();
	}

	public String getPassword() {
		return myAuth.getPassword();
	}

}
