/*
 * Declares one query: whether a configuration was set by the user.
 */
package com.pririria.apiframework.rest.config;

public interface IConfig {

	public boolean isUserConfigured();
}
