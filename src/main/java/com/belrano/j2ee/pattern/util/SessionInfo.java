/*
 * Measures HTTP session size by serializing each attribute with Java object serialization and
 * adding up the byte counts. printInfo logs each attribute's name, size and toString to the
 * SessionSize log4j category. It returns the total in whole kilobytes. isSessionOverLimit adds up
 * the same sizes without logging and compares the total in kilobytes with a limit. An attribute
 * that is not Serializable or fails to write counts as zero bytes.
 */
package com.belrano.j2ee.pattern.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Category;

public class SessionInfo  {

	private Category sessionLog = null;
	/**
	 * Divisor that turns byte totals into whole kilobytes.
	 */
	private final int ONE_KB=1024;
	public static final String ERROR_NOT_SEREIALIZE = "This Object is not Serializable";
	
	public SessionInfo() {
		if(sessionLog ==null){
			sessionLog = Category.getInstance("SessionSize");
		}
	}
	/**
     * <p>Serializes an <code>Object</code> to a byte array for
     * storage/serialization.</p>
     *
     * @param obj  the object to serialize to bytes
     * @return a byte[] with the converted Serializable
     */        
    public byte[] serialize(Serializable obj) {
    	// 512 is only the starting buffer size; the buffer grows as needed.
    	ByteArrayOutputStream baos = new ByteArrayOutputStream(512);
    	serialize(obj, baos);
    	return baos.toByteArray();
    }
    	
	/**
	 * A write error is thrown on as an IllegalStateException, so a failed attribute is flagged
	 * like one that is not Serializable.
	 */
	public void serialize(Serializable obj, OutputStream outputStream) {
		if (outputStream == null) {
			throw new IllegalArgumentException("The OutputStream must not be null");
		}
		ObjectOutputStream out = null;
		try {
			// stream closed in the finally
			out = new ObjectOutputStream(outputStream);
			// A non-serializable object anywhere in the graph raises NotSerializableException, an
			// IOException, which the catch turns into IllegalStateException.
			out.writeObject(obj);
		} catch (IOException ex) {
			throw new IllegalStateException(ex);
		} finally {
			try {
				if (out != null) {
					// Closing the ObjectOutputStream also closes the caller's stream.
					out.close();
				}
			} catch (IOException ex) {
				// ignore close exception
			}
		}
	}
	
	public int printInfo(HttpServletRequest request){
		Enumeration attributeAll = request.getSession().getAttributeNames();
		String attributeName = "";
		Object sessionObj= null;
		Serializable sessionSerial= null;
		int totalSize = 0;
		byte[] sessionByte = null;
		int sessionLength = 0;
		String error = "-";

		sessionLog.info("Start Session Info");

		while(attributeAll.hasMoreElements()){		
			// Reset for each attribute so one failure does not mark later attributes.
			error = "-";
			attributeName = (String)attributeAll.nextElement();
			sessionObj = request.getSession().getAttribute(attributeName);
			sessionByte = null;

			try{
				// A non-Serializable value fails here with ClassCastException, or inside
				// serialize; either way the catch sets the error and leaves sessionByte null.
				sessionSerial = (Serializable)sessionObj;
				sessionByte = serialize(sessionSerial);
			}catch(Exception e){
				error  = ERROR_NOT_SEREIALIZE;
			}

			// A failed attribute adds nothing to the total but is still logged.
			if(sessionByte == null){
				sessionLength = 0;
			}else {
				sessionLength = sessionByte.length;
			}

			totalSize += sessionLength; 
			if(ERROR_NOT_SEREIALIZE.equals(error)){
				sessionLog.info("Attribute name: "+attributeName+" ,"+sessionLength+" byte ,"+error);
			}else{
				sessionLog.info("Attribute name: "+attributeName+" ,"+sessionLength+" byte ");
			}
			sessionLog.info("Content: "+sessionObj);
			sessionLog.info("=====================");
		}	
		// Integer division truncates: 1500 bytes is logged as 1KB.
		sessionLog.info("Total session size: "+ totalSize+" byte"+" , "+(totalSize/this.ONE_KB)+"KB");
		sessionLog.info("End Session Info");
		sessionLog.info("----------------------------------");

		// Returns the same truncated kilobyte count that was logged.
		return (totalSize/this.ONE_KB);
	}
	
	public boolean isSessionOverLimit(HttpServletRequest request, int maxSessionSize){

		Enumeration attributeAll = request.getSession().getAttributeNames();
		String attributeName = "";
		Object sessionObj = null;
		Serializable sessionSerial= null;
		int totalSize = 0;
		byte[] sessionByte = null;
		int sessionLength = 0;
		boolean isOverLimit = false;
		
		while(attributeAll.hasMoreElements()){		
			attributeName = (String)attributeAll.nextElement();
			sessionObj = request.getSession().getAttribute(attributeName);
			sessionByte = null;

			try{
				sessionSerial = (Serializable)sessionObj;
				// Failures are swallowed here, so an attribute that cannot be serialized adds 0
				// bytes.
				sessionByte = serialize(sessionSerial);
			}catch(Exception e){

			}

			if(sessionByte == null){
				sessionLength = 0;
			}else {
				sessionLength = sessionByte.length;
			}

			totalSize += sessionLength; 
		}	

		// Truncated before comparing: with a limit of 1, 2047 bytes gives 1 and is not over the
		// limit, while 2048 bytes gives 2 and is.
		totalSize = totalSize/this.ONE_KB;
		if(totalSize> maxSessionSize)
			isOverLimit = true;
		return isOverLimit;	
	}
}
