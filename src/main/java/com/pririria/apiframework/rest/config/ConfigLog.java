/*
 * Holds a REST Assured LogConfig built from a print stream and a pretty-print flag. It can switch
 * on full request and response logging when validation fails, and it sets URI encoding. Each
 * LogConfig change returns a new instance, so every method replaces the field. RestConfig reads
 * the field directly.
 */
package com.pririria.apiframework.rest.config;

import io.restassured.config.LogConfig;
import io.restassured.filter.log.LogDetail;

import java.io.PrintStream;

public class ConfigLog implements IConfig {

	protected LogConfig logConfig = null;

	public ConfigLog(PrintStream defaultPrintStream, boolean prettyPrintingEnabled) {
		logConfig = new LogConfig(defaultPrintStream, prettyPrintingEnabled);
	}

	@Override
	public boolean isUserConfigured() {
		return logConfig.isUserConfigured();
	}

	/**
	 * Logs everything, using LogDetail.ALL, but only for requests whose validation fails.
	 */
	public void enableFailurelogs() {
		logConfig = logConfig.enableLoggingOfRequestAndResponseIfValidationFails(LogDetail.ALL);
	}
	
	public void encodeUri(boolean urlEncodeRequestUri)
	{
		logConfig = logConfig.urlEncodeRequestUri(urlEncodeRequestUri);
	}

}
