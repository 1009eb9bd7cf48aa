/*
 * Wraps one log4j Logger held in a static field. The last getLogger call on any instance sets the
 * logger for all instances, and it must run before any logging method, or those methods meet a
 * null logger. Each logging method writes at its own level and, while the static debuggingOn flag
 * is true, writes the same message again at INFO.
 */
package com.belrano.utility;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

public class DebugUtil {
    public static boolean debuggingOn = false;
    private static transient Logger logger;

    public void getLogger(Class obj) {
        logger = Logger.getLogger(obj);
    }

    public void configure(String propertyPath) {
        // *** ใช้สำหรับเรียก config log4j
        PropertyConfigurator.configure(propertyPath);
    }

    public void debug(String msg) {
        logger.debug(msg);
        if (debuggingOn) {
            logger.info(msg);
        }
    }

    public void error(String msg) {
        logger.error(msg);
        if (debuggingOn) {
            logger.info(msg);
        }
    }

    public void fatal(String msg) {
        logger.fatal(msg);
        if (debuggingOn) {
            logger.info(msg);
        }
    }

    public void info(String msg) {
        logger.info(msg);
        if (debuggingOn) {
            logger.info(msg);
        }
    }

    public static void println(String msg) {
    }

    public static void println(Object obj) {
    }
}
