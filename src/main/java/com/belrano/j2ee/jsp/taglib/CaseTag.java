/*
 * Includes its body inside a SwitchTag when its value equals the switch's value, and then marks
 * the switch as rendered. A case whose value is default is included only when no earlier case
 * matched.
 */
package com.belrano.j2ee.jsp.taglib;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.TagSupport;

public class CaseTag extends TagSupport {
	
	private String caseValue;
	
	public CaseTag() {
		super();
	}
	
	public void setValue(String _caseValue) {
		this.caseValue = _caseValue;
	}
	
	public int doStartTag() throws JspTagException {
		
		SwitchTag tag = (SwitchTag)TagSupport.findAncestorWithClass(this,SwitchTag.class);
		if (tag == null) {
			// A CaseTag placed outside any SwitchTag fails the page.
			throw new JspTagException("A Switch without an alphabet attribute must be nested within an AlphabetTag2");		
		}
		
		String switchValue = tag.getValue();
		if (switchValue.equals(caseValue)) {//do the switch if matched
			tag.setRendered(true);
			return EVAL_BODY_INCLUDE;
		}
		// Order matters: a default case must come after the other cases, because it reads the
		// rendered flag as it stands when the default is reached.
		if (caseValue.equals("default") && (tag.getRendered()==false)) {
			return EVAL_BODY_INCLUDE;			
		}
		
		return SKIP_BODY;
	}
	
	public int doEndTag(){
		return EVAL_PAGE;
	} 
}
