package com.belrano.utility.xslt;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Date;
import java.util.Vector;

/**
 * Writes a bean, or a Vector of beans and Strings, in the XML that XMLUtil.xml2Bean reads back. The
 * root element is named after the class (java.util.Vector for a Vector). Each property with a getter
 * and a setter becomes &lt;name type="FQN"&gt;value&lt;/name&gt;: a primitive is typed by its wrapper
 * name, a date is written as its milliseconds, a Vector holds one element per entry (a String as
 * &lt;java.lang.String&gt;, a bean as its own root element) and a bean property holds the bean's
 * element. Null values and properties xml2Bean cannot set back are left out; nothing is indented,
 * since xml2Bean takes the first child of a property as its content.
 */
public class BeanToXMLGenerator{

	public String generateXML(Object obj) throws Exception {
		StringBuffer xml = new StringBuffer();
		if (obj instanceof Vector) {
			xml.append("<java.util.Vector>");
			appendVector(xml, (Vector) obj);
			xml.append("</java.util.Vector>");
		} else {
			appendBean(xml, obj, obj.getClass());
		}
		return xml.toString();
	}

	private void appendVector(StringBuffer xml, Vector vector) throws Exception {
		for (int i = 0; i < vector.size(); i++) {
			Object element = vector.get(i);
			if (element instanceof String) {
				xml.append("<java.lang.String>").append(escape((String) element)).append("</java.lang.String>");
			} else if (element != null) {
				appendBean(xml, element, element.getClass());
			}
		}
	}

	private void appendBean(StringBuffer xml, Object bean, Class beanClass) throws Exception {
		xml.append('<').append(beanClass.getName()).append('>');
		PropertyDescriptor[] props = Introspector.getBeanInfo(beanClass).getPropertyDescriptors();
		for (int i = 0; i < props.length; i++) {
			Method getter = props[i].getReadMethod();
			Method setter = props[i].getWriteMethod();
			if (getter == null || setter == null) {
				continue;
			}
			Class type = setter.getParameterTypes()[0];
			String typeName = getTypeName(type);
			Object value = getter.invoke(bean, new Object[0]);
			if (typeName == null || value == null) {
				continue;
			}
			String name = props[i].getName();
			xml.append('<').append(name).append(" type=\"").append(typeName).append("\">");
			if (type == Vector.class) {
				appendVector(xml, (Vector) value);
			} else if (value instanceof Date) {
				xml.append(((Date) value).getTime());
			} else if (typeName.startsWith("java.")) {
				xml.append(escape(String.valueOf(value)));
			} else {
				appendBean(xml, value, type);
			}
			xml.append("</").append(name).append('>');
		}
		xml.append("</").append(beanClass.getName()).append('>');
	}

	/**
	 * The type xml2Bean reads: it takes the wrapper names for the primitive setters and creates
	 * other values from their text (String constructor) or as beans (no-argument constructor).
	 * Returns null for a type it cannot set back, such as a wrapper-typed setter or an interface.
	 */
	private String getTypeName(Class type) {
		if (type == int.class) {
			return "java.lang.Integer";
		} else if (type == char.class) {
			return "java.lang.Character";
		} else if (type.isPrimitive()) {
			return "java.lang." + Character.toUpperCase(type.getName().charAt(0)) + type.getName().substring(1);
		} else if (type == String.class || type == Vector.class || type == Date.class || type == java.sql.Date.class) {
			return type.getName();
		} else if (type.isArray() || type.isInterface() || Modifier.isAbstract(type.getModifiers())
				|| type.getName().startsWith("java.lang.")) {
			return null;
		}
		try {
			if (type.getName().startsWith("java.")) {
				type.getConstructor(new Class[]{String.class});
			} else {
				type.getConstructor(new Class[0]);
			}
			return type.getName();
		} catch (NoSuchMethodException e) {
			return null;
		}
	}

	private String escape(String text) {
		StringBuffer out = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++) {
			char ch = text.charAt(i);
			switch (ch) {
				case '&': out.append("&amp;"); break;
				case '<': out.append("&lt;"); break;
				case '>': out.append("&gt;"); break;
				default: out.append(ch);
			}
		}
		return out.toString();
	}
}
