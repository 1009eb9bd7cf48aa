/*
 * Loads an XML configuration document into static fields and maps that the rest of the program
 * reads through static getters. The String constructor parses a file with the Xerces DOM parser
 * and passes the document to loadDOMTree. loadDOMTree walks the tree depth-first and matches each
 * element's name and attributes, ignoring case, against a fixed set of element kinds. Single
 * settings such as the servlet URL, LDAP, FTP and paths go into static strings. Keyed settings
 * such as actions, events, screens, per-page counts and DTD paths go into static HashMaps, keyed
 * by an earlier attribute held in an instance field. Because the tables are static, every load
 * adds to or overwrites what earlier loads stored, and the values last as long as the class is
 * loaded.
 */
package com.belrano.service.xml;

import com.belrano.j2ee.pattern.view.screen.ScreenDefinition;

import java.util.HashMap;

import org.apache.log4j.Logger;
import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class LoadXML {
	
	private Logger log = Logger.getLogger(this.getClass());
	
	/**
	 * Key carried between the attributes of an action element. It is set from the path attribute
	 * and used as the map key when type, validate, zForwardSuccess or zForwardFailure are visited.
	 * It must therefore be set before them, or those values land under the previous action's path,
	 * or under null for the first action.
	 */
	private String actionName;
	/**
	 * Set from an event's name attribute and used as the key when its type attribute is visited,
	 * so name must be visited first for the class name to go under the right event.
	 */
	private String eventName;
	/**
	 * One working ScreenDefinition per instance, never reset between screen elements, so
	 * attributes set on one screen carry over into the next unless that screen overwrites them.
	 */
	private ScreenDefinition screenDef = new ScreenDefinition();
	private String screenName;
	/**
	 * Shared key for both init-jsp and dtd-file-path elements. It keeps its value across elements,
	 * so an element whose own id is not visited first stores under the last id seen.
	 */
	private String id;
	private boolean success;

	/**
	 * These static maps are not tied to any instance. Every load adds entries to them, and a
	 * repeated key replaces the earlier value because HashMap.put keeps only the last one.
	 */
	private static HashMap ActionClassName = new HashMap();
	private static HashMap ActionValidate = new HashMap();
	private static HashMap ActionForwardSuccess = new HashMap();
	private static HashMap ActionForwardFail = new HashMap();
	private static HashMap EventClassName = new HashMap();
	private static HashMap ScreenDefinitionMap = new HashMap();
	private static String servletURL;
	private static String indexPage;
	private static HashMap itemPerPageMap = new HashMap();
	private static HashMap pagePerPageMap = new HashMap();
	private static HashMap DTDFilePath = new HashMap();
	
	private static String LDAPServerName;
	private static String LDAPRoot;
	private static String LDAPRootPassword;
	private static String initialContextFactory;
	private static String domain;
	
	private static String printConsole;

	//FTP Parameter 
	private static String FTPUser;
	private static String FTPPassword;
	private static String FTPHostname;
	/**
	 * These five paths are never assigned by loadDOMTree; only their setters change them, so they
	 * stay null until a caller sets them.
	 */
	private static String chqStubPath;
	private static String chqStubCompanyPath;
	private static String dcaPath;
	private static String trPath;
	private static String returnDcaPath;
	private static String drivePath;
	private static String upLoadPath;
	private static String tis620Value;
	
	private static String systemName ;
	
	
	/**
	 * Leaves every static value as it is; a caller can then pass a Node to loadDOMTree directly.
	 */
	public LoadXML(){
		
	}
	
	/**
	 * Parses the file at uri and loads its settings into the static fields. A parse failure is
	 * logged, and a bad or missing file leaves every value as it was before this call.
	 */
	public LoadXML(String uri){
		Document doc = null;
		DOMParser parser = null;
		try{
			parser = new DOMParser();
			// do not resolve external entities from the parsed document
			parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
			parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			parser.parse(uri);
			doc = parser.getDocument();
		}catch(Exception e){
			log.error("Error loading " + uri, e);
		}
		// doc stays null when parsing failed, so nothing is loaded. An exception thrown during the
		// walk, such as CloneNotSupportedException from a screen clone, stops the walk, but
		// entries already put into the static maps remain.
		if(doc!=null){
			try{
				loadDOMTree(doc);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		
	}


	/**
	 * Walks the DOM in preorder: an element's own attributes are applied before its children are
	 * visited, so an outer element's settings load before any nested element's. Only document and
	 * element nodes can store anything, and every other node type ends its branch of the walk.
	 */
	public void loadDOMTree(Node node)throws java.lang.CloneNotSupportedException {

		int type = node.getNodeType();

		switch (type) {
		case Node.ATTRIBUTE_NODE:
			break;
		case Node.CDATA_SECTION_NODE:
			break;
		case Node.COMMENT_NODE:
			break;
		case Node.DOCUMENT_FRAGMENT_NODE:
			break;
		case Node.DOCUMENT_NODE:
			// The document node has no attributes, so the walk continues at its root element.
			loadDOMTree(((Document) node).getDocumentElement());

			break;
		case Node.DOCUMENT_TYPE_NODE:
			break;
		case Node.ELEMENT_NODE:

			NamedNodeMap attrs = node.getAttributes();
			// Attributes are visited in the NamedNodeMap's order. Several branches below rely on a
			// key attribute (id, path, name or zname) being visited before the attributes that
			// depend on it within the same element.
			for (int i = 0; i < attrs.getLength(); i++) {
				Node attr = attrs.item(i);
				// Every element-name test runs for each attribute, but only the matching branch
				// acts. An element with an unrecognised name stores nothing, yet its children are
				// still walked.
				if (node.getNodeName().equalsIgnoreCase("init-frontcontroller")) {
					if (attr.getNodeName().equalsIgnoreCase("servletURL")) {
						setServletURL(attr.getNodeValue());
						log.info("servletURL=" + attr.getNodeValue());
					}
					if (attr.getNodeName().equalsIgnoreCase("indexPage")) {
						setIndexPage(attr.getNodeValue());
						log.debug("indexPage=" + attr.getNodeValue());
					}
				}

				if (node.getNodeName().equalsIgnoreCase("init-LDAP")) {

					if (attr.getNodeName().equalsIgnoreCase("LDAPServerName")) {
						setLDAPServerName(attr.getNodeValue());
						log.info("LDAPServerName=" + attr.getNodeValue());
					}
					if (attr.getNodeName().equalsIgnoreCase("LDAPRoot")) {
						setLDAPRoot(attr.getNodeValue());
						log.info("LDAPRoot=" + attr.getNodeValue());
					}
					if (attr.getNodeName().equalsIgnoreCase(
							"LDAPRootPassword")) {
						setLDAPRootPassword(attr.getNodeValue());
						// Logs a fixed mask in place of the password value.
						log.info("LDAPRootPassword=****");
					}
					if (attr.getNodeName().equalsIgnoreCase(
							"initialContextFactory")) {
						setInitialContextFactory(attr.getNodeValue());
						log.info("initialContextFactory="
								+ attr.getNodeValue());
					}
					if (attr.getNodeName().equalsIgnoreCase("domain")) {
						setDomain(attr.getNodeValue());
						log.info("domain=" + attr.getNodeValue());
					}
				}

				if (node.getNodeName().equalsIgnoreCase("init-jsp")) {

					if (attr.getNodeName().equalsIgnoreCase("id")) {
						id = attr.getNodeValue();
					}

					if (attr.getNodeName().equalsIgnoreCase("itemPerPage")) {
						
						// Values are stored as raw strings and are not parsed. For example,
						// <init-jsp id="list" itemPerPage="10"/>, with id visited first, puts
						// "list" mapped to "10" into itemPerPageMap.
						getItemPerPageMap().put(id, attr.getNodeValue());
						log.info("id=" + id + " and itemPerPage="
								+ attr.getNodeValue());
						
					} else if (attr.getNodeName().equalsIgnoreCase(
							"pagePerPage")) {
						
						getPagePerPageMap().put(id, attr.getNodeValue());
						log.info("id=" + id + " and pagePerPage="
								+ attr.getNodeValue());
						
					}

				}
				if (node.getNodeName().equalsIgnoreCase("dtd-file-path")) {
					if (attr.getNodeName().equalsIgnoreCase("id")) {
						id = attr.getNodeValue();
					}
					if (attr.getNodeName().equalsIgnoreCase("path")) {
						getDTDFilePath().put(id, attr.getNodeValue());
						log.debug("id=" + id + " and dtd-file-path="
								+ attr.getNodeValue());
					}
				}

				// Example: <action path="/login" type="x.LoginAction" validate="true"/>, with path
				// visited first, sets actionName to "/login". It then stores "x.LoginAction" in
				// ActionClassName and "true" in ActionValidate under that key. The two forward
				// attributes fill the success and failure maps the same way.
				if (node.getNodeName().equalsIgnoreCase("action")) {
				
					if (attr.getNodeName().equalsIgnoreCase("path")) {
						actionName = attr.getNodeValue();
						log.debug("actionName=" + actionName);
					}
					if (attr.getNodeName().equalsIgnoreCase("type")) {
						getActionClassName().put(actionName, attr.getNodeValue());
					}
					if (attr.getNodeName().equalsIgnoreCase("validate")) {
						getActionValidate().put(actionName, attr.getNodeValue());
					}
					if (attr.getNodeName().equalsIgnoreCase("zForwardSuccess")) {
						
						getActionForwardSuccess().put(actionName, attr.getNodeValue());
						
					}

					if (attr.getNodeName().equalsIgnoreCase("zForwardFailure")) {
						
						getActionForwardFail().put(actionName, attr.getNodeValue());
						
					}
				}
				if (node.getNodeName().equalsIgnoreCase("event")) {
					if (attr.getNodeName().equalsIgnoreCase("name")) {
						eventName = attr.getNodeValue();
					}
					if (attr.getNodeName().equalsIgnoreCase("type")) {
						getEventClassName().put(eventName, attr.getNodeValue());
					}
				}
			
				if (node.getNodeName().equalsIgnoreCase("printout")) {
					if (attr.getNodeName().equalsIgnoreCase("switch")) { 
						// Written straight to the field, because setPrintConsole leaves the value
						// unchanged.
						printConsole = attr.getNodeValue(); 
	                }
				}

				
				if (node.getNodeName().equalsIgnoreCase("screen")) {
					if (attr.getNodeName().equalsIgnoreCase("zname")) { 
						screenName = attr.getNodeValue(); 
						// The map receives a clone taken at the moment zname is visited, so it
						// holds only the screen attributes already applied to screenDef at that
						// point. Attributes visited after zname change screenDef and appear in the
						// clone stored for the next screen. Cloning keeps later changes to
						// screenDef out of entries already stored.
						ScreenDefinitionMap.put(screenName, screenDef.clone());
	                }
					if (attr.getNodeName().equalsIgnoreCase("htmlTitle")) { 
						screenDef.setHtmlTitle(attr.getNodeValue());  
					}
					if (attr.getNodeName().equalsIgnoreCase("topNav")) { 
						screenDef.setTopNav(attr.getNodeValue()); 
					}
					if (attr.getNodeName().equalsIgnoreCase("subHeader")) { 
						screenDef.setSubHeader(attr.getNodeValue()); 
					}
					if (attr.getNodeName().equalsIgnoreCase("leftNav")) { 
						screenDef.setLeftNav(attr.getNodeValue()); 
					}
					if (attr.getNodeName().equalsIgnoreCase("rightNav")) { 
						screenDef.setRightNav(attr.getNodeValue()); 
					}
					if (attr.getNodeName().equalsIgnoreCase("topMenu")) { 
						screenDef.setTopMenu(attr.getNodeValue());  
					}
					if (attr.getNodeName().equalsIgnoreCase("htmlBody")) { 
						screenDef.setHtmlBody(attr.getNodeValue()); 
					}
					if (attr.getNodeName().equalsIgnoreCase("bottomNav")) { 
						screenDef.setBottomNav(attr.getNodeValue());  
					}
					if (attr.getNodeName().equalsIgnoreCase("copyRight")) { 
						screenDef.setCopyRight(attr.getNodeValue());  
					}
				}
				
				if (node.getNodeName().equalsIgnoreCase("uploadPath")) {
					if (attr.getNodeName().equalsIgnoreCase("path")) { 
						setUpLoadPath(attr.getNodeValue());
						log.info("uploadPath=" + attr.getNodeValue()); 
	                }
				}
				
				if (node.getNodeName().equalsIgnoreCase("rules-root-path")) {
					if (attr.getNodeName().equalsIgnoreCase("value")) { 
	                }
				}
				if (node.getNodeName().equalsIgnoreCase("init-ftp")) {
					if (attr.getNodeName().equalsIgnoreCase("ftp-user")) { 
						setFTPUser(attr.getNodeValue()); 
	                }
					if (attr.getNodeName().equalsIgnoreCase("ftp-password")) { 
						setFTPPassword(attr.getNodeValue()); 
	                }
					if (attr.getNodeName().equalsIgnoreCase("ftp-hostname")) { 
						setFTPHostname(attr.getNodeValue()); 
	                }
				}
				
				if (node.getNodeName().equalsIgnoreCase("init-path")) {
					if (attr.getNodeName().equalsIgnoreCase("drive-path")) { 
						setDrivePath(attr.getNodeValue()); 
	                }
				}
				
				if (node.getNodeName().equalsIgnoreCase("init-TIS620")) {
					if (attr.getNodeName().equalsIgnoreCase("value")) { 
						setTis620Value(attr.getNodeValue()); 
	                }
				}

			}
			// Children are walked only after every attribute of this element has been applied, so
			// a key set on this element is still in the instance fields when its first child is
			// reached.
			NodeList children = node.getChildNodes();
			if (children != null) {
				int len = children.getLength();
				
				for (int i = 0; i < len; i++) {
					loadDOMTree(children.item(i));
					
					
				}
			}

			break;
		case Node.ENTITY_NODE:
			break;
		case Node.ENTITY_REFERENCE_NODE:
			break;
		case Node.NOTATION_NODE:
			break;
		case Node.PROCESSING_INSTRUCTION_NODE:
			node.getNodeValue();
			break;
		case Node.TEXT_NODE:
			String word = node.getNodeValue();
			// Text content is trimmed and then dropped; no text node stores a value.
			word = word.trim();
			if (word.length() == 0)
				break;
			break;
		default:
		}

	}

	/**
	 * @return Returns the actionClassName.
	 */
	public static HashMap getActionClassName() {
		// Returns the live static map rather than a copy, so a caller's changes are seen by every
		// other reader and by later loads.
		return ActionClassName;
	}
	/**
	 * @param actionClassName The actionClassName to set.
	 */
	public static void setActionClassName(HashMap actionClassName) {
		// Replaces the static map. Later loads write into the new map, because loadDOMTree reaches
		// it through getActionClassName.
		ActionClassName = actionClassName;
	}
	/**
	 * @return Returns the actionForwardFail.
	 */
	public static HashMap getActionForwardFail() {
		return ActionForwardFail;
	}
	/**
	 * @param actionForwardFail The actionForwardFail to set.
	 */
	public static void setActionForwardFail(HashMap actionForwardFail) {
		ActionForwardFail = actionForwardFail;
	}
	/**
	 * @return Returns the actionForwardSuccess.
	 */
	public static HashMap getActionForwardSuccess() {
		return ActionForwardSuccess;
	}
	/**
	 * @param actionForwardSuccess The actionForwardSuccess to set.
	 */
	public static void setActionForwardSuccess(HashMap actionForwardSuccess) {
		ActionForwardSuccess = actionForwardSuccess;
	}
	/**
	 * @return Returns the actionValidate.
	 */
	public static HashMap getActionValidate() {
		return ActionValidate;
	}
	/**
	 * @param actionValidate The actionValidate to set.
	 */
	public static void setActionValidate(HashMap actionValidate) {
		ActionValidate = actionValidate;
	}
	/**
	 * @return Returns the eventClassName.
	 */
	public static HashMap getEventClassName() {
		return EventClassName;
	}
	/**
	 * @param eventClassName The eventClassName to set.
	 */
	public static void setEventClassName(HashMap eventClassName) {
		EventClassName = eventClassName;
	}
	/**
	 * @return Returns the screenDefinitionMap.
	 */
	public static HashMap getScreenDefinitionMap() {
		return ScreenDefinitionMap;
	}
	/**
	 * @param screenDefinitionMap The screenDefinitionMap to set.
	 */
	public static void setScreenDefinitionMap(HashMap screenDefinitionMap) {
		// loadDOMTree writes to the ScreenDefinitionMap field directly, which is the same static
		// field set here, so a replaced map also receives later screens.
		ScreenDefinitionMap = screenDefinitionMap;
	}
	public static String getServletURL() {
		return servletURL;
	}
	/**
	 * Scalar setters store the value as given. loadDOMTree calls them once per matching attribute
	 * in document order, so the last matching element in the file wins.
	 */
	public static void setServletURL(String servletURL) {
		LoadXML.servletURL = servletURL;
	}
	public static String getIndexPage() {
		return indexPage;
	}
	public static void setIndexPage(String indexPage) {
		LoadXML.indexPage = indexPage;
	}
	public static HashMap getItemPerPageMap() {
		return itemPerPageMap;
	}
	public static void setItemPerPageMap(HashMap itemPerPageMap) {
		LoadXML.itemPerPageMap = itemPerPageMap;
	}
	public static HashMap getPagePerPageMap() {
		return pagePerPageMap;
	}
	public static void setPagePerPageMap(HashMap pagePerPageMap) {
		LoadXML.pagePerPageMap = pagePerPageMap;
	}
	public static String getLDAPServerName() {
		return LDAPServerName;
	}
	public static void setLDAPServerName(String lDAPServerName) {
		LDAPServerName = lDAPServerName;
	}
	public static String getLDAPRoot() {
		return LDAPRoot;
	}
	public static void setLDAPRoot(String lDAPRoot) {
		LDAPRoot = lDAPRoot;
	}
	public static String getLDAPRootPassword() {
		return LDAPRootPassword;
	}
	public static void setLDAPRootPassword(String lDAPRootPassword) {
		// Stores the LDAP password unmasked; only the log line in loadDOMTree hides it.
		LDAPRootPassword = lDAPRootPassword;
	}
	public static String getInitialContextFactory() {
		return initialContextFactory;
	}
	public static void setInitialContextFactory(String initialContextFactory) {
		LoadXML.initialContextFactory = initialContextFactory;
	}
	public static HashMap getDTDFilePath() {
		return DTDFilePath;
	}
	public static void setDTDFilePath(HashMap dTDFilePath) {
		DTDFilePath = dTDFilePath;
	}
	public static String getPrintConsole() {
		return printConsole;
	}
	/**
	 * Ignores its argument.
	 */
	public static void setPrintConsole(String printConsole) {
		// no-op: printConsole is only set from the printout element
	}
	public static String getDomain() {
		return domain;
	}
	public static void setDomain(String domain) {
		LoadXML.domain = domain;
	}
	public static String getChqStubPath() {
		return chqStubPath;
	}
	public static String getDcaPath() {
		return dcaPath;
	}
	public static String getDrivePath() {
		return drivePath;
	}
	public static String getFTPHostname() {
		return FTPHostname;
	}
	public static String getFTPPassword() {
		return FTPPassword;
	}
	public static String getFTPUser() {
		return FTPUser;
	}
	public static String getReturnDcaPath() {
		return returnDcaPath;
	}
	public static String getTrPath() {
		return trPath;
	}
	public static void setChqStubPath(String chqStubPath) {
		LoadXML.chqStubPath = chqStubPath;
	}
	public static void setDcaPath(String dcaPath) {
		LoadXML.dcaPath = dcaPath;
	}
	public static void setDrivePath(String drivePath) {
		LoadXML.drivePath = drivePath;
	}
	/**
	 * loadDOMTree calls the FTP setters from the init-ftp element's ftp-hostname, ftp-user and
	 * ftp-password attributes and never logs their values.
	 */
	public static void setFTPHostname(String hostname) {
		FTPHostname = hostname;
	}
	public static void setFTPPassword(String password) {
		FTPPassword = password;
	}
	public static void setFTPUser(String user) {
		FTPUser = user;
	}
	public static void setReturnDcaPath(String returnDcaPath) {
		LoadXML.returnDcaPath = returnDcaPath;
	}
	public static void setTrPath(String trPath) {
		LoadXML.trPath = trPath;
	}
	public static String getChqStubCompanyPath() {
		return chqStubCompanyPath;
	}
	public static void setChqStubCompanyPath(String chqStubCompanyPath) {
		LoadXML.chqStubCompanyPath = chqStubCompanyPath;
	}
	public static String getTis620Value() {
		return tis620Value;
	}
	/**
	 * Receives the value attribute of an init-TIS620 element, stored unparsed.
	 */
	public static void setTis620Value(String tis620Value) {
		LoadXML.tis620Value = tis620Value;
	}
	public static String getUpLoadPath() {
		return upLoadPath;
	}
	/**
	 * Receives the path attribute of an uploadPath element, which loadDOMTree also logs.
	 */
	public static void setUpLoadPath(String upLoadPath) {
		LoadXML.upLoadPath = upLoadPath;
	}
	public static String getSystemName() {
		// Returns a fixed string. The value passed to setSystemName goes into systemName, which
		// this getter does not read.
		return "EXAMPLESYS";
	}
	public static void setSystemName(String systemName) {
		LoadXML.systemName = systemName;
	}
	
	
	
}
