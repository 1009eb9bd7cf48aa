/*
 * Turns an XML string into a Java object graph by reflection. xml2Bean parses the text,
 * instantiates the class named by the root element, and hands its children either to buildBean,
 * which calls one setter per typed child element, or to buildVector, which fills a Vector with one
 * item per child element. The two recurse into each other for nested beans and lists. Two static
 * tables, filled on the first constructor call, decide which type names become primitive setter
 * parameter types. Errors are printed, and the affected value stays unset or null.
 */
package com.belrano.utility.xslt;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XMLUtil{
	static private Logger logger = Logger.getLogger(XMLUtil.class);
	/**
	 * Maps wrapper and date type names to setter parameter types, e.g. "java.lang.Integer" to
	 * int.class, so a field typed Integer in the XML needs a setter taking int.
	 */
	private static HashMap typeMapClass = null;
	/**
	 * Type names resolved through typeMapClass instead of Class.forName; java.lang.String and both
	 * Date classes map to themselves.
	 */
	private static Vector primitiveClass = null;
	  
	/**
	 * The tables are static and filled only while still null, so each later instance reuses the
	 * ones the first instance built.
	 */
	public XMLUtil(){
		if(primitiveClass == null){
	    	primitiveClass = new Vector();
	    	primitiveClass.add("java.lang.String");
	    	primitiveClass.add("java.lang.Boolean");
    		primitiveClass.add("java.lang.Byte");
    		primitiveClass.add("java.lang.Character");
    		primitiveClass.add("java.lang.Short");
    		primitiveClass.add("java.lang.Integer");
    		primitiveClass.add("java.lang.Long");
    		primitiveClass.add("java.lang.Float");
    		primitiveClass.add("java.lang.Double");
    		primitiveClass.add("java.util.Date");
    		primitiveClass.add("java.sql.Date");
    	}
    	if(typeMapClass == null){
    		// wrapper type names map to the parameter types used by the bean setters
    		typeMapClass = new HashMap();
    		typeMapClass.put("java.lang.String",String.class);
    		typeMapClass.put("java.lang.Boolean",boolean.class);
    		typeMapClass.put("java.lang.Byte",byte.class);
    		typeMapClass.put("java.lang.Character",char.class);
    		typeMapClass.put("java.lang.Short",short.class);
    		typeMapClass.put("java.lang.Integer",int.class);
    		typeMapClass.put("java.lang.Long",long.class);
    		typeMapClass.put("java.lang.Float",float.class);
    		typeMapClass.put("java.lang.Double", double.class);
    		typeMapClass.put("java.util.Date", Date.class);
    		typeMapClass.put("java.sql.Date", java.sql.Date.class);
    	}
    }

	public Object xml2Bean(String xml){
		Object bean = null;
		Node node = null;
		try {
			// The switched-off features keep the parser from fetching external entities or an
			// external DTD while reading the input.
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance() ; 
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			factory.setExpandEntityReferences(false);
	        DocumentBuilder builder = factory.newDocumentBuilder();
	        // The string is encoded as UTF-8 bytes before parsing.
	        Document document = builder.parse(new ByteArrayInputStream(xml.getBytes("UTF-8"))); 
			NodeList nodeList = document.getChildNodes();
			if(nodeList.getLength() > 0){
				// Only the document's first child is read, and its element name must be a class
				// with a public no-argument constructor: <com.x.Order> gives new Order().
				node = nodeList.item(0);
				bean = getInstance(node.getNodeName());
				// A root named java.util.Vector is filled item by item; any other root is filled
				// through its setters.
				if(node.getNodeName().trim().equals("java.util.Vector")){
					buildVector((Vector)bean, node.getChildNodes());
				}else{
					buildBean(bean, node.getChildNodes());
				}
			}	
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Null when parsing or instantiation failed.
		return bean;
	}
	
	private void buildBean(Object bean, NodeList nodeList){
		Method method = null;
		NamedNodeMap nameNodeMap = null;
		Node attrNode = null;
		Node node = null;
		Node tmpNode = null;
		NodeList tmpNodeList = null;
		try {
			// Only children with a non-blank type attribute are used; text nodes have no attribute
			// map and are passed over.
			for(int indexOfNode = 0; indexOfNode < nodeList.getLength(); indexOfNode++){
				node = nodeList.item(indexOfNode);
				nameNodeMap = node.getAttributes();
				// a field that fails is reported and the next one is still read
				try {
				if(nameNodeMap != null){
					attrNode = nameNodeMap.getNamedItem("type");
					if(attrNode != null && !attrNode.getNodeValue().trim().equals("")){
						String objType = attrNode.getNodeValue();
						// The setter name comes from the element name and the parameter type from
						// the type attribute: <age type="java.lang.Integer">42</age> looks up
						// setAge(int).
						method = bean.getClass().getMethod(getMethodName(node.getNodeName()), new Class[]{getClass(objType)});
						tmpNodeList = node.getChildNodes();
						if(tmpNodeList.getLength() > 0){
							tmpNode = tmpNodeList.item(0);
							// A text first child means a simple value; any other first child means
							// a nested object.
							if(tmpNode.getNodeType() == Node.TEXT_NODE){
								if(objType.trim().equals("java.lang.Character")){
									// Only the first character of the text is used, so "xyz" gives
									// 'x'.
									method.invoke(bean, new Object[]{getCharInstance(attrNode.getNodeValue(), new Character(tmpNode.getNodeValue().charAt(0)))});
								}else if(objType.trim().equals("java.util.Date") || objType.trim().equals("java.sql.Date")){
									// The text is read as milliseconds since the epoch, so "0"
									// gives the epoch itself; non-numeric text throws and this
									// field is skipped.
									method.invoke(bean, new Object[]{getDateInstance(attrNode.getNodeValue(),new Long(tmpNode.getNodeValue()))});
								}else{
									// Other simple types are built through a one-String
									// constructor, e.g. new Integer("42"), which reflection
									// unboxes for an int setter.
									method.invoke(bean, new Object[]{getInstance(attrNode.getNodeValue(),tmpNode.getNodeValue())});
								}
							}else{
								// The nested object is passed to the setter before it is filled;
								// the parent keeps the same reference, so the later filling shows
								// through it.
								Object subBean = getInstance(attrNode.getNodeValue());
								method.invoke(bean, new Object[]{subBean});
								if(attrNode.getNodeValue().trim().equals("java.util.Vector")){
									// For a Vector, the field element's own children are the
									// items.
									buildVector((Vector)subBean, tmpNodeList);
								}else{
									// For a bean, the fields are read one level down, inside the
									// field element's first child, which must therefore be an
									// element with no text before it.
									buildBean(subBean, tmpNode.getChildNodes());
								}
							}
						}else{
							// An empty element sets an empty string on String fields; for any
							// other type the setter is not called.
							if(objType.trim().equals("java.lang.String")){
								method.invoke(bean, new Object[]{getInstance(attrNode.getNodeValue(),"")});
							}
						}
					}
				}
				} catch(Exception ex){
					ex.printStackTrace();
				}
			}
		} catch(Exception ex){
			ex.printStackTrace();
		}
	}
	
	/**
	 * Child elements become items in document order. An element named java.lang.String adds its
	 * text; any other element is instantiated by name and its direct children are read as its
	 * fields.
	 */
	private void buildVector(Vector vector, NodeList nodeList){
		Node node = null;
		Object bean = null;
		try {
			for(int indexOfNode = 0; indexOfNode < nodeList.getLength(); indexOfNode++){
				node = nodeList.item(indexOfNode);
				// text between the items, such as indentation, is no item
				if(node.getNodeType() != Node.ELEMENT_NODE) continue;
				if(!"java.lang.String".equals(node.getNodeName())){
					bean = getInstance(node.getNodeName());
					buildBean(bean,node.getChildNodes());
					vector.add(bean);
				}else {
					vector.add(node.getFirstChild().getNodeValue());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	  
	/**
	 * e.g. "name" gives "setName".
	 */
	private String getMethodName(String fieldName){
		return "set".concat(upperFirstChar(fieldName));
	}
	  
	/**
	 * Capitalises only the first character; null or empty input returns null.
	 */
	private String upperFirstChar(String arg){
		String result = null;
		  
		if(arg != null && arg.length() > 0){
			result = new StringBuilder(arg.substring(0, 1).toUpperCase()).append(arg.substring(1)).toString();
		}
		  
		return result;
	}
	  
	/**
	 * Returns null when the class cannot be loaded or has no public no-argument constructor.
	 */
	private Object getInstance(String type){
		Class cl = null;
		Constructor cons = null;
		Object result=null;
		  
		try {
			cl = Class.forName(type);
			cons = cl.getConstructor(new Class[]{});
			result = cons.newInstance(new Object[]{});
		} catch (Exception e)  {
			e.printStackTrace();
		}
		  
		return result;
	}
	  
	/**
	 * Builds the value through the type's one-String constructor; returns null on any failure,
	 * such as "abc" for java.lang.Integer.
	 */
	private Object getInstance(String type,String data){
	   Class cl = null;
	   Constructor cons = null;
	   Object result=null;
	   try 
	   {
		  cl = Class.forName(type);
		  cons = cl.getConstructor(new Class[]{String.class});
		  result = cons.newInstance(new Object[]{data});
	   } catch (Exception e)  {
		  e.printStackTrace();
	   }
	   return result;
	}
	  
	private Object getCharInstance(String type, Character data){
		Class cl = null;
		Constructor cons = null;
		Object result = null;
		
		try{
			cl = Class.forName(type);
			// Character.TYPE is char.class, so the constructor taking a char is chosen and
			// reflection unboxes the Character argument.
			cons = cl.getConstructor(new Class[]{Character.TYPE});
			result = cons.newInstance(new Object[]{data});
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	private Object getDateInstance(String type, Long data){
		Class cl = null;
		Constructor cons = null;
		Object result = null;
		
		try{
			cl = Class.forName(type);
			// Long.TYPE is long.class; both Date types have a constructor taking milliseconds.
			cons = cl.getConstructor(new Class[]{Long.TYPE});
			result = cons.newInstance(new Object[]{data});
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}

	  private Class getClass(String className) throws ClassNotFoundException{
			// Names in the list resolve through the type map; any other name loads the named
			// class.
			return (primitiveClass.contains(className))? (Class) typeMapClass.get(className): Class.forName(className);
	  }
	  
	  /**
	   * Returns null for names not in the map.
	   */
	  private Class getPrimitive(String className){
		  return (Class) typeMapClass.get(className);
	  }
}
