package com.avalant.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * Reads a properties file: the file at the path given or, where that path does not exist here,
 * the resource of the same file name from the classpath.
 */
public class PropertiesUtil {
	private static Logger logger = Logger.getLogger(PropertiesUtil.class);

	private Properties properties = new Properties();

	public PropertiesUtil(String path) {
		InputStream in = null;
		try {
			File file = new File(path);
			if (file.isFile()) {
				in = new FileInputStream(file);
			} else {
				String name = path.substring(Math.max(path.lastIndexOf('\\'), path.lastIndexOf('/')) + 1);
				in = PropertiesUtil.class.getClassLoader().getResourceAsStream(name);
			}
			if (in != null) {
				properties.load(in);
			} else {
				logger.error("Properties not found : " + path);
			}
		} catch (IOException e) {
			logger.error("Error reading properties " + path, e);
		} finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (IOException e) {
				logger.error(e.getMessage());
			}
		}
	}

	public String getProperty(String key) {
		return properties.getProperty(key);
	}
}
