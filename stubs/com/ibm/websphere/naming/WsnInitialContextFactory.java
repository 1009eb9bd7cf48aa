package com.ibm.websphere.naming;

import com.obbera.EJB.userDetail.UserDetailManagerHome;

import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.spi.InitialContextFactory;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Stand-in for the WebSphere naming client (the application server is not rebuilt). Its context
 * answers a lookup of any name ending in "UserDetailManagerHome" (with or without a path prefix)
 * with a home whose create() makes the session bean named in META-INF/ejb-jar.xml in this JVM,
 * calls its setSessionContext(null) and ejbCreate(), and hands it out behind the remote
 * interface. getHome() gives the same home to WEB-INF/jetty-env.xml.
 */
public class WsnInitialContextFactory implements InitialContextFactory, InvocationHandler {
	private Class beanClass;	// set on a home: the bean class create() makes
	private Object bean;		// set on a remote object: the bean its calls go to

	public Context getInitialContext(Hashtable env) {
		return (Context) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { Context.class }, this);
	}

	public static Object getHome() throws Exception {
		ClassLoader loader = UserDetailManagerHome.class.getClassLoader();
		InputStream in = loader.getResourceAsStream("META-INF/ejb-jar.xml");
		try {
			NodeList sessions = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getElementsByTagName("session");
			for (int i = 0; i < sessions.getLength(); i++) {
				Element session = (Element) sessions.item(i);
				if (UserDetailManagerHome.class.getName().equals(text(session, "home"))) {
					WsnInitialContextFactory home = new WsnInitialContextFactory();
					home.beanClass = loader.loadClass(text(session, "ejb-class"));
					return Proxy.newProxyInstance(loader, new Class[] { UserDetailManagerHome.class }, home);
				}
			}
		} finally {
			in.close();
		}
		throw new NameNotFoundException("no session bean with home " + UserDetailManagerHome.class.getName() + " in META-INF/ejb-jar.xml");
	}

	private static String text(Element parent, String tag) {
		return parent.getElementsByTagName(tag).item(0).getTextContent().trim();
	}

	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		String name = method.getName();
		try {
			if (bean != null) {
				return bean.getClass().getMethod(name, method.getParameterTypes()).invoke(bean, args);
			}
			if (method.getDeclaringClass() == Object.class) {
				return method.invoke(this, args);
			}
			if (beanClass != null && name.equals("create")) {
				WsnInitialContextFactory remote = new WsnInitialContextFactory();
				remote.bean = beanClass.newInstance();
				for (Method m : beanClass.getMethods()) {
					if (m.getName().equals("setSessionContext")) {
						m.invoke(remote.bean, new Object[] { null });
					}
				}
				for (Method m : beanClass.getMethods()) {
					if (m.getName().equals("ejbCreate") && m.getParameterTypes().length == 0) {
						m.invoke(remote.bean);
					}
				}
				return Proxy.newProxyInstance(beanClass.getClassLoader(), new Class[] { method.getReturnType() }, remote);
			}
		} catch (InvocationTargetException e) {
			throw e.getTargetException();
		}
		if (name.equals("lookup") && String.valueOf(args[0]).endsWith("UserDetailManagerHome")) {
			return getHome();
		}
		if (name.equals("lookup")) {
			throw new NameNotFoundException(String.valueOf(args[0]));
		}
		if (name.equals("close")) {
			return null;
		}
		throw new UnsupportedOperationException(name);
	}
}
