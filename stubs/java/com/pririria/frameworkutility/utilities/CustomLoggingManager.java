package com.pririria.frameworkutility.utilities;

/**
 * Stand-in for the maker's frameworkutility library, which no registry serves: hands out the one
 * shared CustomLogging.
 */
public class CustomLoggingManager {

	private static final CustomLogging logger = new CustomLogging();

	public static CustomLogging getLogger() {
		return logger;
	}
}
