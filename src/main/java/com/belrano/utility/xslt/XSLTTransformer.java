/*
 * Applies one compiled XSLT stylesheet to input given as a bean, an XML string or a file. The
 * constructor compiles the stylesheet once into a Transformer that every call on the instance
 * shares. Bean input is first turned into XML by a BeanToXMLGenerator. transformToObject passes
 * the output to an XMLToBeanGenerator and returns what its generateObj gives, while the
 * transformToXML variants return the transformed text.
 */
package com.belrano.utility.xslt;

import java.io.File;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Date;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.log4j.Logger;

public class XSLTTransformer{
  private Transformer transformer;
  private Date createdTime;
  private BeanToXMLGenerator beanSerializer = new BeanToXMLGenerator();
  private Logger log = Logger.getLogger(getClass()) ;
  
  /**
   * The path is used as the stylesheet's system ID. A stylesheet that cannot be read or compiled
   * makes construction throw IllegalArgumentException, so a built instance always holds a
   * transformer.
   */
  public XSLTTransformer(String xsltFile){
	TransformerFactory tfactory = TransformerFactory.newInstance();
	log.debug("Parsing XSLT Bisiness Rules...");
	try {
		transformer = tfactory.newTransformer(new StreamSource(xsltFile));
		// Set only after compiling succeeds, so it records when this stylesheet was loaded.
		createdTime = new Date();
		log.debug("transformer:"+transformer);
	} catch (Exception e) {
		throw new IllegalArgumentException("Cannot load the stylesheet " + xsltFile, e);
	}
}
  
	public Object transformToObject(Object input)throws Exception{
		log.debug("Generating XML...");
		String xmlInput = beanSerializer.generateXML(input);
		StringWriter stringWriter = new StringWriter();
		log.debug("Tranforming XML...");
		// Output is collected in memory, then returned or parsed as one string.
		transformer.transform(new StreamSource(new StringReader(xmlInput)), new StreamResult(stringWriter));
		log.debug("Parsing and creating object...");
		XMLToBeanGenerator xml = new XMLToBeanGenerator(stringWriter.toString());
		log.debug("----Finished----");
		return xml.generateObj();
	}
	
	public String transformToXML(Object input)throws Exception{
		log.debug("Generating XML...");
		String xmlInput = beanSerializer.generateXML(input);
		StringWriter stringWriter = new StringWriter();
		log.debug("Tranforming XML...");
		transformer.transform(new StreamSource(new StringReader(xmlInput)), new StreamResult(stringWriter));
		return stringWriter.toString();
	}
	  
	/**
	 * Works like the bean variant, but takes the string as XML as it stands and skips
	 * serialisation.
	 */
	public Object transformToObject(String input)throws Exception{
		StringWriter stringWriter = new StringWriter();
		log.debug("Tranforming XML...");
		transformer.transform(new StreamSource(new StringReader(input)), new StreamResult(stringWriter));
		log.debug("Parsing and creating object...");
		XMLToBeanGenerator xml = new XMLToBeanGenerator(stringWriter.toString());
		log.debug("----Finished----");
		return xml.generateObj();
    }
	 
	public String transformToXML(String input)throws Exception{
		StringWriter stringWriter = new StringWriter();
		log.debug("Tranforming XML...");
		transformer.transform(new StreamSource(new StringReader(input)), new StreamResult(stringWriter));
		return stringWriter.toString();
    }
	
	public String transformToXML(File input)throws Exception{
		StringWriter stringWriter = new StringWriter();
		log.debug("Tranforming XML...");
		// The transformer reads the file directly, so relative references inside it resolve
		// against the file's location.
		transformer.transform(new StreamSource(input), new StreamResult(stringWriter));
		return stringWriter.toString();
    }
	
	public java.util.Date getCreatedTime(){
		return createdTime;
	}
}
