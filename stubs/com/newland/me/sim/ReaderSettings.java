/* Part of the stand-in for the card reader maker's SDK: the simulated reader's settings. */
package com.newland.me.sim;

import com.newland.mtype.DeviceRTException;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * What the simulated reader holds, read from the file named by system property reader.settings (default
 * stubs/reader.properties, relative to the working directory). Keys: masterKey (32 hex), serial, csn, ksn, battery,
 * appVer, cardType (stripe|chip|contactless|none), cardNo, expiry (YYMM), serviceCode, pin; optional discretionary,
 * track3, cardSeq, aid, appLabel, iccKey (32 hex; default masterKey); lat/lon are for the location stand-in.
 */
public final class ReaderSettings {
	public static final String PROPERTY = "reader.settings";
	public static final String DEFAULT_PATH = "stubs/reader.properties";

	private final Properties props = new Properties();

	private ReaderSettings() {
	}

	/** Reads the file anew, so a replaced file takes effect at the next connect or card read. */
	public static ReaderSettings load() {
		String path = System.getProperty(PROPERTY, DEFAULT_PATH);
		ReaderSettings s = new ReaderSettings();
		try (InputStream in = new FileInputStream(path)) {
			s.props.load(in);
		} catch (IOException e) {
			throw new DeviceRTException(1002, "reader settings not readable: " + path, e);
		}
		return s;
	}

	public String get(String key) {
		String v = props.getProperty(key);
		if (v == null) {
			throw new DeviceRTException(1002, "reader settings lack " + key);
		}
		return v.trim();
	}

	public String get(String key, String def) {
		String v = props.getProperty(key);
		return v == null ? def : v.trim();
	}
}
