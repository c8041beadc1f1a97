package com.pririria.frameworkutility.utilities;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.ini4j.Ini;

/**
 * Stand-in for the maker's frameworkutility library, which no registry serves: reads the
 * framework's ini files with ini4j, afresh on each call, from the folder named by the system
 * property ini.dir (default: config under the working directory).
 */
public class IniFileOperations {

	public enum IniFileType {
		Application
	}

	/**
	 * @return whether the file has the key in the section; a missing file or section gives false
	 */
	public static boolean checkKeyPresence(IniFileType type, String section, String key) {
		Ini ini = load(type);
		return ini != null && ini.get(section) != null && ini.get(section).containsKey(key);
	}

	/**
	 * @return the key's value, or null when the file, section or key is missing
	 */
	public static String getValueFromIniFile(IniFileType type, String section, String key) {
		Ini ini = load(type);
		return ini == null ? null : ini.get(section, key);
	}

	private static Ini load(IniFileType type) {
		File iniFile = new File(System.getProperty("ini.dir", "config"), type.name() + ".ini");
		if (!iniFile.isFile())
			return null;
		try {
			return new Ini(iniFile);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
