/*
 * Keeps a RestAssuredConfig and merges a ConfigLog's log settings into it, storing the copy that
 * is returned.
 */
package com.pririria.apiframework.rest.config;

import io.restassured.config.RestAssuredConfig;

public class RestConfig implements IConfig {

	protected RestAssuredConfig restAssuredConfig = new RestAssuredConfig();

	@Override
	public boolean isUserConfigured() {
		return restAssuredConfig.isUserConfigured();
	}

	public void setConfigLog(ConfigLog configLog) {
		restAssuredConfig = restAssuredConfig.logConfig(configLog.logConfig);
	}

}
