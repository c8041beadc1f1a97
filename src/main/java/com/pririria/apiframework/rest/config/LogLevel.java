/*
 * Declares an enum type that has no constants.
 */
package com.pririria.apiframework.rest.config;

public enum LogLevel {

	;

}
