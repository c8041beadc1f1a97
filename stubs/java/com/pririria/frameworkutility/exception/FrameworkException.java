package com.pririria.frameworkutility.exception;

/**
 * Stand-in for the maker's frameworkutility library, which no registry serves: an unchecked
 * exception for failures inside the framework itself.
 */
public class FrameworkException extends RuntimeException {

	public FrameworkException(String message) {
		super(message);
	}
}
