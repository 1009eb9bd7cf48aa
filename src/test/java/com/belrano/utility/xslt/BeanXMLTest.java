/*
 * Round-trips beans through XML. BeanToXMLGenerator writes a bean or a Vector, and
 * XMLUtil.xml2Bean or XMLToBeanGenerator.generateObj reads it back, after which the test compares
 * the fields. cacheM builds the shared sample bean. The last test applies a small stylesheet
 * through XSLTTransformer and checks both the object it returns and its XML text. XmlTestBean
 * supplies date, boolean, char and bean-typed properties that TableLookupCacheDataM lacks.
 */
package com.belrano.utility.xslt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belrano.cache.data.TableLookupCacheDataM;

import java.io.File;
import java.io.FileWriter;
import java.util.Date;
import java.util.Vector;

import org.junit.Test;

/** Bean <-> XML through BeanToXMLGenerator, XMLUtil, XMLToBeanGenerator and XSLTTransformer. */
public class BeanXMLTest {

	/**
	 * The sql text holds <, > and &, so the round trip shows these are escaped and restored. The
	 * child bean and the String show that cacheObjects keeps mixed element types in their order.
	 */
	private static TableLookupCacheDataM cacheM() {
		TableLookupCacheDataM bean = new TableLookupCacheDataM("SystemCacheDataM", "select * from T where A < 'x' & B > 1", 1);
		bean.getCacheObjects().add(new TableLookupCacheDataM("Child", "select 2", 2));
		bean.getCacheObjects().add("a string");
		return bean;
	}

	@Test
	public void beanAndVectorOfBeansSurviveTheRoundTrip() throws Exception {
		// Writes and parses in one expression. The cast works because the root element carries the
		// bean's class name, as the hand-written XML below also does.
		TableLookupCacheDataM back = (TableLookupCacheDataM) new XMLUtil().xml2Bean(new BeanToXMLGenerator().generateXML(cacheM()));
		assertEquals("SystemCacheDataM", back.getClassName());
		assertEquals("select * from T where A < 'x' & B > 1", back.getSql());
		assertEquals(1, back.getDb());
		assertEquals(2, ((TableLookupCacheDataM) back.getCacheObjects().get(0)).getDb());
		assertEquals("a string", back.getCacheObjects().get(1));

		Vector list = new Vector();
		list.add(cacheM());
		list.add(new TableLookupCacheDataM("Other", "select 3", 3));
		// A Vector at the top level comes back as a Vector of beans. The nested child inside the
		// first bean survives too.
		Vector backList = (Vector) new XMLToBeanGenerator(new BeanToXMLGenerator().generateXML(list)).generateObj();
		assertEquals(2, backList.size());
		assertEquals("select 2", ((TableLookupCacheDataM) ((TableLookupCacheDataM) backList.get(0)).getCacheObjects().get(0)).getSql());
		assertEquals("select 3", ((TableLookupCacheDataM) backList.get(1)).getSql());

		// indented XML, and a field the bean does not have before one it has
		assertEquals(1, ((Vector) new XMLUtil().xml2Bean("<java.util.Vector>\n  <java.lang.String>a</java.lang.String>\n</java.util.Vector>")).size());
		// Each value element carries its Java class in the type attribute. The reader has to step
		// over the owner element and still set sql from the element after it.
		String bean = "<com.belrano.cache.data.TableLookupCacheDataM><owner type=\"java.lang.String\">x</owner>"
				+ "<sql type=\"java.lang.String\">select 5</sql></com.belrano.cache.data.TableLookupCacheDataM>";
		assertEquals("select 5", ((TableLookupCacheDataM) new XMLUtil().xml2Bean(bean)).getSql());
	}

	@Test
	public void datesPrimitivesAndNestedBeansSurvive() throws Exception {
		XmlTestBean bean = new XmlTestBean();
		// 1086480000000 ms is 12575 whole days of 86,400,000 ms each, so created sits at a UTC
		// midnight. Both kinds of Date must come back equal to the originals under equals.
		bean.setCreated(new Date(1086480000000L));
		bean.setExpiry(java.sql.Date.valueOf("2004-06-06"));
		bean.setActive(true);
		// A boolean and a char have no null value. Setting them to true and 'B' instead of their
		// defaults shows they were really read back and not left at false and '\0'.
		bean.setGrade('B');
		bean.setOwner(new TableLookupCacheDataM("Owner", "select 4", 4));
		XmlTestBean back = (XmlTestBean) new XMLToBeanGenerator(new BeanToXMLGenerator().generateXML(bean)).generateObj();
		assertEquals(bean.getCreated(), back.getCreated());
		assertEquals(bean.getExpiry(), back.getExpiry());
		assertTrue(back.isActive());
		assertEquals('B', back.getGrade());
		assertEquals("select 4", back.getOwner().getSql());
	}

	@Test
	public void xsltTransformerAppliesAStylesheetToABean() throws Exception {
		// XSLTTransformer takes a file path, so the stylesheet is written to a temporary file.
		// deleteOnExit removes that file when the JVM ends.
		File xsl = File.createTempFile("cache", ".xsl");
		xsl.deleteOnExit();
		FileWriter out = new FileWriter(xsl);
		// The first template copies every node and attribute unchanged. The second matches the
		// text inside any className element and writes the prefix before it, so both the root bean
		// and the nested Child are renamed.
		out.write("<xsl:stylesheet version=\"1.0\" xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\">"
				+ "<xsl:template match=\"@*|node()\"><xsl:copy><xsl:apply-templates select=\"@*|node()\"/></xsl:copy></xsl:template>"
				+ "<xsl:template match=\"className/text()\">com.obbera.cache.<xsl:value-of select=\".\"/></xsl:template>"
				+ "</xsl:stylesheet>");
		out.close();
		XSLTTransformer transformer = new XSLTTransformer(xsl.getPath());
		// The transform result comes back as a bean, not as text. Its className and its child's
		// className both carry the prefix.
		TableLookupCacheDataM result = (TableLookupCacheDataM) transformer.transformToObject(cacheM());
		assertEquals("com.obbera.cache.SystemCacheDataM", result.getClassName());
		assertEquals("com.obbera.cache.Child", ((TableLookupCacheDataM) result.getCacheObjects().get(0)).getClassName());
		// The check uses > 0, not >= 0, because the XML text opens with markup, so the name cannot
		// sit at position 0.
		assertTrue(transformer.transformToXML(cacheM()).indexOf("com.obbera.cache.Child") > 0);
	}
}

/**
 * A bean with a public no-argument constructor and a getter and setter pair for each field. For
 * the boolean the getter is isActive. The generators work on these pairs.
 */
class XmlTestBean {
	private Date created;
	private java.sql.Date expiry;
	private boolean active;
	private char grade;
	private TableLookupCacheDataM owner;

	public XmlTestBean() {}

	public Date getCreated() { return created; }
	public void setCreated(Date created) { this.created = created; }
	public java.sql.Date getExpiry() { return expiry; }
	public void setExpiry(java.sql.Date expiry) { this.expiry = expiry; }
	public boolean isActive() { return active; }
	public void setActive(boolean active) { this.active = active; }
	public char getGrade() { return grade; }
	public void setGrade(char grade) { this.grade = grade; }
	public TableLookupCacheDataM getOwner() { return owner; }
	public void setOwner(TableLookupCacheDataM owner) { this.owner = owner; }
}
