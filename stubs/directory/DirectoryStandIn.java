package directory;

import java.io.File;
import java.net.InetAddress;
import java.util.List;

import org.apache.log4j.Logger;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;
import com.unboundid.ldap.listener.interceptor.InMemoryInterceptedSimpleBindRequest;
import com.unboundid.ldap.listener.interceptor.InMemoryOperationInterceptor;
import com.unboundid.ldap.sdk.DN;
import com.unboundid.ldap.sdk.Filter;
import com.unboundid.ldap.sdk.LDAPException;
import com.unboundid.ldap.sdk.RDN;
import com.unboundid.ldap.sdk.SearchResultEntry;
import com.unboundid.ldap.sdk.SearchScope;
import com.unboundid.ldap.sdk.SimpleBindRequest;

/**
 * Stand-in for the Active Directory server (not available here): an UnboundID in-memory directory
 * on localhost:10389, schema checking off (so memberOf and distinguishedName can be held), loaded
 * from stubs/directory/iam.ldif (path relative to the working directory). The code binds users
 * under DNs built in several ways (cn=NAME,dc=examplegroup,dc=example while the entries live in
 * cn=users,ou=Org): a simple bind whose DN names no entry goes to the one entry below that DN's
 * parent that has a password and the same first RDN value. start() serves tests and the web app
 * in-process; main() runs it until the process is stopped.
 */
public class DirectoryStandIn extends InMemoryOperationInterceptor {
	private static Logger log = Logger.getLogger(DirectoryStandIn.class);
	private static final int PORT = 10389;
	private static final String LDIF = "stubs/directory/iam.ldif";
	private static InMemoryDirectoryServer server;

	public static synchronized InMemoryDirectoryServer start() throws Exception {
		if (server == null) {
			InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig(
					"dc=examplegroup,dc=example", "dc=corp,dc=example");
			config.setSchema(null);
			config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap",
					InetAddress.getByName("localhost"), PORT, null));
			config.addInMemoryOperationInterceptor(new DirectoryStandIn());
			InMemoryDirectoryServer ds = new InMemoryDirectoryServer(config);
			ds.importFromLDIF(true, new File(LDIF));
			ds.startListening();
			server = ds;
			log.info("Directory stand-in listening on ldap://localhost:" + PORT);
		}
		return server;
	}

	public void processSimpleBindRequest(InMemoryInterceptedSimpleBindRequest request) throws LDAPException {
		SimpleBindRequest bind = request.getRequest();
		String bindDN = bind.getBindDN();
		if (bindDN.length() == 0 || server.getEntry(bindDN) != null) {
			return;
		}
		DN dn = new DN(bindDN);
		DN parent = dn.getParent();
		if (parent == null || server.getEntry(parent.toString()) == null) {
			return;
		}
		RDN rdn = dn.getRDN();
		Filter filter = Filter.createANDFilter(
				Filter.createEqualityFilter(rdn.getAttributeNames()[0], rdn.getAttributeValues()[0]),
				Filter.createPresenceFilter("userPassword"));
		List<SearchResultEntry> found = server.search(parent.toString(), SearchScope.SUB, filter).getSearchEntries();
		if (found.size() == 1) {
			request.setRequest(new SimpleBindRequest(found.get(0).getDN(),
					bind.getPassword().getValue(), bind.getControls()));
		}
	}

	public static void main(String[] args) throws Exception {
		start();
		Thread.currentThread().join();
	}
}
