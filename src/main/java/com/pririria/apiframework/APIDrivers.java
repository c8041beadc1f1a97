/*
 * Enumerates the API driver kinds; REST is its single constant.
 */
package com.pririria.apiframework;

public enum APIDrivers {
	REST;
}
