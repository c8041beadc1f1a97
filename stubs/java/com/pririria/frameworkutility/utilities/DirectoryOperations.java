package com.pririria.frameworkutility.utilities;

import java.io.File;

/**
 * Stand-in for the maker's frameworkutility library, which no registry serves: the folders the
 * framework writes to.
 */
public class DirectoryOperations {

	/**
	 * @return the log folder, Logs under the working directory, created when missing
	 */
	public static String getLogFilePath() {
		File logFolder = new File(System.getProperty("user.dir"), "Logs");
		logFolder.mkdirs();
		return logFolder.getAbsolutePath();
	}
}
