package com.belrano.j2ee.jsp.taglib;

import java.io.IOException;
import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * Repeats its body once per element of a Collection or array. The current item goes into page
 * attribute "element", or the one named by the tag's id, and its position into "index".
 */
public class ForEachTag extends BodyTagSupport {
	
	private static final String ELEMENT = "element";
	private static final String INDEX = "index";

	/**
	 * Counts from 0 on each use, so the first element gets index 0.
	 */
	private int index=0;
	private Iterator iterator;

	public ForEachTag()
	{
		super();
	}
	
	public void setArray(Object members) {
		// An empty collection, null, or a value that is neither a Collection nor an array, leaves
		// iterator null, so the body is skipped.
		if(members instanceof Collection){
			if(((Collection)members).size() >0)
				this.iterator =((Collection)members).iterator();
		}
		else if(members != null && members.getClass().isArray()){
			this.iterator=ArraytoIterator(members);
		}
	}
	

	/**
	 * Copies the array into a Vector. Array.get wraps primitive elements, so int[] yields Integer
	 * values.
	 */
	private Iterator ArraytoIterator(Object array) {
		Vector tempVector = new Vector();
		for (int i = 0; i < Array.getLength(array); i++)
			tempVector.add(Array.get(array, i));
		return tempVector.iterator();
	}

	public int doStartTag() throws JspException {
		index = 0;
		if (iterator==null){
			return SKIP_BODY;
		}
		else if (iterator.hasNext()) {
			pageContext.setAttribute(getId() != null ? getId() : ForEachTag.ELEMENT, iterator.next());
			pageContext.setAttribute(INDEX,new Integer(index));	
			index++;
			return EVAL_BODY_BUFFERED;
		} 
		else {
			return SKIP_BODY;
		}
	} 
	
	public int doAfterBody() throws JspException {

		BodyContent body = getBodyContent();

		try {
			// Each pass writes its buffered body to the enclosing writer and clears it, so output
			// appears once per element.
			body.writeOut(getPreviousOut());
		} catch (IOException e) {
			throw new JspException("IterationTag: " + e.getMessage());
		}
		body.clearBody();
		if (iterator.hasNext()) {
			pageContext.setAttribute(getId() != null ? getId() : ForEachTag.ELEMENT, iterator.next());
			pageContext.setAttribute(INDEX,new Integer(index));	
			index++;			
			return EVAL_BODY_BUFFERED;
		}
		else
			return SKIP_BODY;
	} 
	
}
