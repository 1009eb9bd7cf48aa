/*
 * Servlet whose work is all done in init, repeating FrontController's startup steps. It loads a
 * properties file into its own static prop table read by getValue. When the SessionSize category
 * is info-enabled, it reconfigures log4j from log4j.properties on the class path and reads
 * maxSessionSize. It then parses the XML config and starts the lookup cache.
 */
package com.belrano.j2ee.pattern.control;

import com.belrano.cache.data.TableLookupCache;
import com.belrano.service.xml.LoadXML;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Properties;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

import org.apache.log4j.Category;
import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

/**
 * Servlet implementation class LoadCache
 */
public class LoadCache extends HttpServlet {
	private static final long serialVersionUID = 1L;
	/**
	 * Constant : PAGE
	 */
	public static final int PAGE = 0;
	/**
	 * Constant : ACTION
	 */
	public static final int ACTION = 1;

	private static final String INDEX_PAGE = "index.jsp";
	private static final String FRONT_CONTROLLER = "/FrontController?";
	private static Logger logger;

	private Category sessionLog = null;
	private Category servTimeLog = null;
	/**
	 * Constant : SESSION_LOG_CATEGORY
	 */
	public static final String SESSION_LOG_CATEGORY = "SessionSize";
	private static final String SERVICE_TIME_LOG_CATEGORY = "ServiceTime";
	private static final String ERROR_PAGE = "error.jsp";
	private static final int DEFAULT_MAX_SESSION_SIZE = 500;

	/**
	 * Constant : AVA_ERR_SIZE
	 */
	public static final String AVA_ERR_SIZE = "AVA_ERR_SIZE";
	/**
	 * Constant : AVA_ERR_ACTION
	 */
	public static final String AVA_ERR_ACTION = "AVA_ERR_ACTION";
	/**
	 * Constant : AVA_ERR_00001
	 */
	public static final String AVA_ERR_00001 = "AVA-00001";
	SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yy hh:mm:ss.SSS",
			Locale.US);
	/**
	 * Set only in init and only when SessionSize is info-enabled; a missing or non-numeric value
	 * gives 500.
	 */
	private int maxSessionSize = 0;

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.servlet.Servlet#init()
	 */
	public void init() throws ServletException {
		String config = getServletContext().getRealPath(
				"/WEB-INF/struts-config.xml");
		String proConfig = getServletContext().getRealPath(
				"/WEB-INF/a2m.properties");

		System.out.println("config >> " + config);
		System.out.println("proConfig >> " + proConfig);

		logger = Logger.getLogger(getClass());
		// ======================= Load Properties
		// ===============================
		load(proConfig);

		this.sessionLog = Category.getInstance(SESSION_LOG_CATEGORY);
		if (sessionLog.isInfoEnabled()) {
			Properties properties = new Properties();
			try {
				// Read from the class path, so the file must sit in the web application's classes
				// or a bundled jar.
				InputStream inputStream = getClass().getClassLoader()
						.getResourceAsStream("log4j.properties");
				properties.load(inputStream);
				PropertyConfigurator.configure(properties);
				try {
					this.maxSessionSize = Integer.parseInt(properties
							.getProperty("maxSessionSize"));

				} catch (Exception e) {
					this.maxSessionSize = DEFAULT_MAX_SESSION_SIZE;
				}

			} catch (IOException e) {
				logger.error(e.getMessage());
			}
		}
		this.servTimeLog = Category.getInstance(SERVICE_TIME_LOG_CATEGORY);

		/// ====================== Load XML
		/// ===========================================================///
		logger.info("===================== initial XML ===================="
				+ config);
		// Any exception from LoadXML propagates out of init, and the cache below is then not
		// started.
		new LoadXML(config);

		// ===================== Load Cache
		// ==================================================
		logger.info("================== build up cache ====================");
		try {
			// A SQLException from cache startup is only printed, so the servlet still initialises.
			TableLookupCache.startup();
		} catch (SQLException e) {
			e.printStackTrace();
		}

	}
	/*****************************************************************************
	 * Properties
	 ****************************************************************************/
	private static Properties prop;

	/**
	 * A public static method load
	 * 
	 * @param fileName
	 *            String
	 */
	public static synchronized void load(String fileName) {
		// Replaces this class's own table, separate from FrontController's; read errors are only
		// printed.
		prop = new Properties();
		FileInputStream fis = null;
		try {
			File f = new File(fileName);
			fis = new FileInputStream(f);
			prop.load(fis);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (fis != null) {
					fis.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * A static public method getValue
	 * 
	 * @param key
	 *            String
	 * @return String
	 */
	public static String getValue(String key) {
		// Empty only before load has run; afterwards a missing key gives null.
		String value = "";
		try {
			if (prop != null) {
				value = prop.getProperty(key);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}
}
