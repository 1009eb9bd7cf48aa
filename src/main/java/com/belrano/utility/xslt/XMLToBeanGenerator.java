package com.belrano.utility.xslt;

/**
 * Builds the bean, or the Vector, that an XML text in the BeanToXMLGenerator form describes, through
 * XMLUtil.xml2Bean.
 */
public class XMLToBeanGenerator{
	private String xml;

	public XMLToBeanGenerator(String xml){
		this.xml = xml;
	}

	public Object generateObj(){
		return new XMLUtil().xml2Bean(xml);
	}
}
