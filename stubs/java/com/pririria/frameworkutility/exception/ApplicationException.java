package com.pririria.frameworkutility.exception;

/**
 * Stand-in for the maker's frameworkutility library, which no registry serves: an unchecked
 * exception for failures of the application under test.
 */
public class ApplicationException extends RuntimeException {

	public ApplicationException(String message) {
		super(message);
	}
}
