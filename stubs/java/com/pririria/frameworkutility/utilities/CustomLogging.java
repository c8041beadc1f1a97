package com.pririria.frameworkutility.utilities;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.LocalDateTime;

/**
 * Stand-in for the maker's frameworkutility library, which no registry serves: appends one
 * timestamped line a call to Framework.log in the log folder.
 */
public class CustomLogging {

	public enum LogType {
		INFO, ERROR
	}

	public synchronized void Log(LogType type, String message) {
		File logFile = new File(DirectoryOperations.getLogFilePath(), "Framework.log");
		try (FileWriter writer = new FileWriter(logFile, true)) {
			writer.write(LocalDateTime.now() + " [" + type + "] " + message + System.lineSeparator());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
