package com.pririria.frameworkutility.utilities;

import java.io.File;

import com.aventstack.extentreports.ExtentReports;
import com.aventstack.extentreports.ExtentTest;
import com.aventstack.extentreports.markuputils.MarkupHelper;
import com.aventstack.extentreports.reporter.ExtentSparkReporter;

/**
 * Stand-in for the maker's frameworkutility library, which no registry serves: one test on the
 * shared Extent Spark report, Report.html in the log folder, written out after each entry. Each
 * entry also goes to the framework log.
 */
public class Report {

	public enum ExceptionType {
		Application
	}

	private static ExtentReports extent = null;

	private final ExtentTest test;

	public Report(String testName) {
		synchronized (Report.class) {
			if (extent == null) {
				extent = new ExtentReports();
				extent.attachReporter(
						new ExtentSparkReporter(DirectoryOperations.getLogFilePath() + File.separator + "Report.html"));
			}
			test = extent.createTest(testName);
		}
	}

	public void LogPass(String message) {
		test.pass(message);
		write(CustomLogging.LogType.INFO, "PASS: " + message);
	}

	public void LogFail(ExceptionType type, String message) {
		test.fail(type + " exception: " + message);
		write(CustomLogging.LogType.ERROR, "FAIL: " + type + " exception: " + message);
	}

	public void LogWarning(String message) {
		test.warning(message);
		write(CustomLogging.LogType.INFO, "WARNING: " + message);
	}

	public void LogInfo(String title, String details) {
		test.info(CosmeticsEffects.formatString(title) + MarkupHelper.createCodeBlock(details).getMarkup());
		write(CustomLogging.LogType.INFO, "INFO: " + title + ": " + details);
	}

	private static void write(CustomLogging.LogType type, String line) {
		synchronized (Report.class) {
			extent.flush();
		}
		CustomLoggingManager.getLogger().Log(type, line);
	}
}
