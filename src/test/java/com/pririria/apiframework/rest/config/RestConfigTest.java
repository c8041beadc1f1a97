/*
 * Checks that ConfigLog and RestConfig keep the config objects REST Assured returns from each
 * change, since those objects are immutable and each setter gives a new one. Setting a ConfigLog
 * marks the RestConfig as user configured and carries the log settings into restAssuredConfig.
 */
package com.pririria.apiframework.rest.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.restassured.filter.log.LogDetail;

import org.junit.jupiter.api.Test;

class RestConfigTest {

	@Test
	void configWrappersKeepWhatRestAssuredReturns() {
		ConfigLog configLog = new ConfigLog(System.out, true);
		configLog.enableFailurelogs();
		// Turns off URL encoding of the request URI within the same log config.
		configLog.encodeUri(false);
		assertTrue(configLog.logConfig.isLoggingOfRequestAndResponseIfValidationFailsEnabled());
		assertEquals(LogDetail.ALL, configLog.logConfig.logDetailOfRequestAndResponseIfValidationFails());
		assertFalse(configLog.logConfig.shouldUrlEncodeRequestUri());

		RestConfig restConfig = new RestConfig();
		assertFalse(restConfig.isUserConfigured());
		restConfig.setConfigLog(configLog);
		assertTrue(restConfig.isUserConfigured());
		assertTrue(restConfig.restAssuredConfig.getLogConfig().isLoggingOfRequestAndResponseIfValidationFailsEnabled());
	}
}
