/*
 * Maps one HTML form parameter name onto a property path of a model object and stores the
 * converted request value there by reflection. convert splits the name at underscores with
 * getNextStringValue, then walks the getters of every middle segment, creating and storing back
 * any missing intermediate object. It ends by calling the setter of the last property, with the
 * value converted by convertStringToDefinedDataType according to the trailing type token.
 * FormHandler.populateFormFieldToModel calls convert once per value of each parameter whose name
 * contains "F_".
 */
package com.belrano.j2ee.pattern.view.form;

import com.belrano.j2ee.pattern.view.form.exception.FatalConvertingErrorException;
import com.belrano.j2ee.pattern.view.form.exception.InvalidDateFormatException;
import com.belrano.j2ee.pattern.view.form.exception.NoMatchingAttributeFoundException;
import com.belrano.j2ee.pattern.view.form.exception.NoMatchingModelFoundException;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

public class HTMLFormFieldToModelConverter {

	/**
	 * When true, logError prints every trace message to standard output; it is false by default.
	 */
	static boolean log = false;
	
	public static void convert(String field, Object form, String value, int tableIndex) throws NoMatchingModelFoundException, NoMatchingAttributeFoundException, FatalConvertingErrorException {
		//STEP 1: Grab the first token
		//format of field should be F_FormName_HierachyTo..._AttributeName_AttributeDataType
		
		String tmpStrArray[] = null;
		if(field.startsWith("F")) {
			// Discards the leading "F" token, so the next segment is looked up as a field of the
			// form itself.
			tmpStrArray = getNextStringValue(field); //grap the form
			Vector attribList = new Vector();

			//STEP 2: Grap the rest of attributes' names into vector
			boolean more = true;
			// For "F_Order_Customer_Name_STRING" this loop collects [Order, Customer, Name,
			// STRING]. The last entry is the type token, and the entry before it is the property
			// that receives the value.
			while(more) {
				tmpStrArray = getNextStringValue(tmpStrArray[1]);
				attribList.add(tmpStrArray[0]);
				if(tmpStrArray[1] == null) {
					more = false;
				}
			} //end while

			//STEP 3: Find the matching call object
			Class formClass = form.getClass();
			Field tmpField = null;
			String tmpName = null;
			Object tmpObject = null;
			Class tmpClass = null;
			Method tmpMethod = null;
			// The type token is read only by convertStringToDefinedDataType, which compares it
			// ignoring case.
			String tmpDataType = (String)attribList.get(attribList.size()-1);
			Object[] params = null;

			Class parentClass = formClass;
			Object parentObject = form;
			
			// With only one segment after "F", such as "F_Name", attribList holds one entry, this
			// loop does not run and nothing is set.
			for(int i=0; i<attribList.size()-1; i++) {
				tmpName = (String)attribList.get(i);
				// getDeclaredFields covers only fields declared directly on parentClass, so an
				// inherited field is reported as not found. The name match ignores case.
				tmpField = HTMLFormFieldToModelConverter.findMatchingField(parentClass.getDeclaredFields(), tmpName);
				
				if(i == attribList.size()-2) { //Second Last Attribute i.e. model
					//Last attribute before the data type is the one we need to set the value to
					if(tmpField!=null) { //Double Check
						//STEP NEW: Get the setXXX() method
						try {
						// Any exception raised in this try block is rethrown as
						// FatalConvertingErrorException, including the
						// NoMatchingAttributeFoundException for a missing setter.
						Method setAttributeMethod = HTMLFormFieldToModelConverter.findMatchingMethod(parentClass, "set"+tmpName);
						
						if(setAttributeMethod == null) {
							throw new NoMatchingAttributeFoundException("Can not find setter method for ("+tmpName+") field in "+parentClass.getName());
						}

						//CALL THE SETTER METHOD
						params = new Object[1];
						params[0] = HTMLFormFieldToModelConverter.convertStringToDefinedDataType(value, tmpDataType);
						setAttributeMethod.invoke(parentObject, params);
						
						logError("HTMLFormFiedlToModelConverter>>ParentObject = "+parentObject);
						} catch (Exception e) {
							e.printStackTrace();
							throw new FatalConvertingErrorException("HTMLFormFieldToModelConverter>>Error converting model>>"+
								"field = "+field+" value = "+value+">>"+e.getMessage()+"make sure field type match the attribute in model");
						} 
					} else {
						throw new NoMatchingAttributeFoundException("Can not find field ("+tmpName+") in "+parentClass.getName());
					}
				} else { //Other attributes in between. Call get method and updare the parent class
					//and parent object
					if(tmpField == null) {
						throw new NoMatchingAttributeFoundException("Can not find field ("+tmpName+") in "+parentClass.getName());
					}
					// An empty argument array, because the getter takes no parameters.
					params = new Object[0];
					try {
						tmpClass = tmpField.getType();
						logError("HTMLFormFieldToModelConverter>>tmpClass = "+tmpClass.getName());
						tmpMethod = HTMLFormFieldToModelConverter.findMatchingMethod(
							parentClass,"get"+tmpName);
						tmpObject = tmpMethod.invoke(parentObject, params);
						logError("HTMLFormFiedlToModelConverter>>tmp Object = "+tmpObject);
						if(tmpObject == null) {
							//Class should have a default constructor to create this method
							logError("HTMLFormFieldToModelConverter>>tmp Object is null. Create a new instance");
							// newInstance needs an accessible no-argument constructor on the
							// field's declared type. The new object is passed to the setter so
							// that later conversions find it through the getter.
							tmpObject = tmpClass.newInstance();
							params = new Object[1];
							params[0] = tmpObject;

							tmpMethod = HTMLFormFieldToModelConverter.findMatchingMethod(
								parentClass,"set"+tmpName);
							//Set back the new object
							tmpMethod.invoke(parentObject, params);						
						}
						// The walk steps one level down, and the next segment is resolved against
						// this object and its field type.
						parentClass = tmpClass;
						parentObject = tmpObject;
						
					} catch (Exception e) {
						e.printStackTrace();
						throw new FatalConvertingErrorException("HTMLFormFieldToModelConverter>>Error converting tmpName >> "+tmpName+"->"+e.getMessage());
					} 
				}
			} //end for
		} else if(field.startsWith("T")) {
		} //end if
	} //end method

	/**
	 * Returns [head, rest] split at the first underscore, or null for null input. For "a_b_c" the
	 * result is ["a", "b_c"].
	 */
	static String[] getNextStringValue(String str) {
		if(str == null || str == "") {
			return null;
		} else {
			String strArray[] = new String[2];
			//Split at the first underscore; the remainder is null when there is none
			int index = str.indexOf("_");
			if(index == -1) {
				strArray[0] = str;
				strArray[1] = null;
			} else {
				strArray[0] = str.substring(0,index);
				strArray[1] = str.substring(index+1,str.length());
			} 
			return strArray;
		}
	}
	
	/**
	 * The first declared field whose name matches ignoring case wins.
	 */
	static Field findMatchingField(Field field[], String name) {
		for(int i=0; i<field.length; i++) {
			logError("HTMLFormFieldToModelConverter>>Find Matching Field>>field["+i+"]->"+field[i].getName());
			if(field[i].getName().equalsIgnoreCase(name)) {
				return field[i];
			}
		}
		return null;
	}
	
	/**
	 * getMethods lists only public methods, inherited ones included. When overloads share a name,
	 * the one returned is whichever getMethods lists first.
	 */
	static Method findMatchingMethod(Class c, String methodName) {
		logError("HTMLFormFieldToModelConverter>>Find Matching Method>>Start");
		Method[] m = c.getMethods();
		String str = null;
		for(int i=0; i<m.length; i++) {
			str = m[i].getName();
			if(str.equalsIgnoreCase(methodName)) {
				logError("HTMLFormFieldToModelConverter>>Find Matching Method>>Found "+m[i].getName());
				return m[i];
			}
		}
		
		//getMethods() already includes inherited public methods;
		//the superclass search below never runs.
		boolean foundInSuperClass = false;
		Class superClass = null;
		Class currentClass = c;
		Method method = null;
		while(foundInSuperClass) {
			superClass = c.getSuperclass();
			if(superClass == null) {
				logError("HTMLFormFieldToModelConverter>>No more super classes to search");
				break;	
			}
			method = findMatchingMethod(superClass, methodName);
			if(method != null) {
				logError("HTMLFormFieldToModelConverter>>Found method in super class");
				foundInSuperClass = true;
			}			
		} //end while.
		
		return method;
	}
	
		
	/**
	 * Invokes the first public method whose name matches ignoring case, passing args unchanged.
	 */
	static Object findAndInvokeMatchingMethod(Class c, Object object, String methodName, Object[] args) 
		throws IllegalAccessException, InvocationTargetException
	{
		logError("HTMLFormFieldToModelConverter>>Find And Invoke Matching Method>>Start");
		Method[] m = c.getMethods();
		String str = null;
		Method method = null;
		for(int i=0; i<m.length; i++) {
			str = m[i].getName();
			if(str.equalsIgnoreCase(methodName)) {
				method = m[i]; 
				break;
			}
		}
		return method.invoke(object,args);
	}
	
	/**
	 * An empty string is treated as missing. INTEGER, LONG and DOUBLE then default to zero, while
	 * DATE and STRING yield null. An unrecognised type token also yields null. A non-numeric value
	 * makes the number constructors throw NumberFormatException.
	 */
	static Object convertStringToDefinedDataType(String value, String type) throws Exception {
		if(value.equals("")) {
			value = null;
		}
				
		if (type.equalsIgnoreCase("INTEGER")) {
			if (value!=null){
				return new Integer(value);
			}else{
				return new Integer("0");
			}
		} else if (type.equalsIgnoreCase("LONG")) {
			if(value!=null){
				return new Long(value);
			}else{
				return new Long("0");
			}
		} else if (type.equalsIgnoreCase("DOUBLE")) {
			if(value!=null){
				return new Double(value);
			}else{
				return new Double("0.0");
			}
		} else if (type.equalsIgnoreCase("DATE")) {
			if (value!=null){
				return StringToDate(value);
			}else{
				return null;
			}
		} else if (type.equalsIgnoreCase("STRING")) {			
			return value;
		}
		return null;
	}
	
	/**
	 * Writes the converted value straight into the field rather than through a setter. setInt,
	 * setLong and setDouble need a field of a matching primitive type, and the model object is
	 * returned unchanged in identity.
	 */
	static Object setAttributeByString(Object model, Field field, String value, String type) throws Exception {
		if(type.equalsIgnoreCase("INTEGER")) {
			field.setInt(model,StringToInt(value));
		} else if(type.equalsIgnoreCase("LONG")) {
			field.setLong(model,StringToLong(value));
		} else if(type.equalsIgnoreCase("DOUBLE")) {
			field.setDouble(model,StringToDouble(value));
		} else if(type.equalsIgnoreCase("DATE")) {
			field.set(model, StringToDate(value));
		} else if(type.equalsIgnoreCase("STRING")) {
			field.set(model, value);
		}
		return model;
	}
	
	static int StringToInt(String str) {
		return Integer.valueOf(str).intValue();
	}

	static long StringToLong(String str) {
		return Long.valueOf(str).longValue();
	}

	static double StringToDouble(String str) {
		return Double.valueOf(str).doubleValue();
	}

	/**
	 * The date is represented in "ddmmyyyy" format.
	 */
	static Date StringToDate(String ddmmyyyy) throws Exception {
		// Any length other than eight characters is rejected. Non-digit characters inside an
		// eight-character string fail later, in Integer.valueOf.
		if(ddmmyyyy.length() == 8) {
			Calendar cal = Calendar.getInstance();
			int dd = StringToInt(ddmmyyyy.substring(0, 2));
			// Calendar months are zero-based, so "03" becomes month index 2.
			int mm = StringToInt(ddmmyyyy.substring(2, 4))-1; //Month in Java starts with 0 i.e. is base zero.
			int yyyy = StringToInt(ddmmyyyy.substring(4, 8));
			
			// Only the year, month and day are replaced, so the hour, minute and second of the
			// current time stay in the result.
			cal.set(yyyy, mm, dd);
			return cal.getTime();
		} else {
			throw new InvalidDateFormatException("HTMLFormFieldToModelConverter>>StringToDate>>Date format received is "+ddmmyyyy+
			"---> Date format expected is ddmmyyyy");
		}
	}
	
	static void logError(String error) {
		if(log) {
			System.out.println(error);
		}
	}
}
