/*
 * Runs the user import end to end against an in-memory directory server. It seeds one existing
 * user, writes a pipe-separated data file at the configured location, runs UserDataImport.main,
 * and then checks the created, updated and skipped entries and the IAM group membership. It also
 * checks that the data file was moved, unchanged, into a folder named by today's date. The finally
 * block removes the data file, only the files that appeared in the dated folder, the folder
 * itself, the parent if this test made it, and the directory entries the import touched.
 */
package com.obbera.service.userImport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;

import com.belrano.service.ldap.LDAPAccess;
import com.obbera.util.userImport.LDAPAccessDataImport;
import com.obbera.util.userImport.ResourceBundleUtil;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.sdk.Entry;

import directory.DirectoryStandIn;

public class UserDataImportTest {
	private static final String USERS = "cn=users,ou=Org,dc=examplegroup,dc=example";

	@Test
	public void importCreatesUpdatesSkipsAndMovesTheFile() throws Exception {
		InMemoryDirectoryServer ds = DirectoryStandIn.start();
		File data = new File(ResourceBundleUtil.getString("import-data.file-location"));
		// Skips the test when a data file is already there, so that file is neither overwritten
		// nor deleted by the cleanup, which only runs inside the later try.
		assumeFalse(data.exists());
		// The dated folder sits beside the data file and is named by day, month and four-digit
		// year, each zero-padded.
		File folder = new File(data.getParentFile(), new SimpleDateFormat("ddMMyyyy").format(new Date()));
		boolean madeParent = data.getParentFile().mkdirs();
		// Snapshot of the folder before the import, so the assertions count only the file the
		// import added and the cleanup spares older files.
		List before = folder.exists() ? Arrays.asList(folder.list()) : new ArrayList();
		// imp2 exists before the import, so its line must take the update path rather than create.
		ds.add("dn: uid=imp2," + USERS, "objectClass: inetOrgPerson", "uid: imp2", "cn: imp2", "sn: Old Name",
				"userPassword: Old2");
		String lines = "imp1|Secret1|Ann|Lee\nimp2|New2|Bob|Ray\nimp3|Secret3\nimp+4|Secret4|Cy|Doe\n";
		FileWriter w = new FileWriter(data);
		w.write(lines);
		w.close();
		try {
			UserDataImport.main(new String[0]);

			Entry created = ds.getEntry("uid=imp1," + USERS);
			assertEquals("Ann Lee", created.getAttributeValue("sn"));
			// A bind with the password from the file proves the password was stored in a usable
			// form.
			assertTrue(new LDAPAccess().authenticateUserForAD("imp1", "Secret1"));
			Entry group = ds.getEntry("cn=IAM,cn=groups,ou=Org,dc=examplegroup,dc=example");
			// Both the created and the updated user must end up in the IAM group.
			assertTrue(group.hasAttributeValue("uniquemember", "uid=imp1," + USERS));
			assertTrue(group.hasAttributeValue("uniquemember", "uid=imp2," + USERS));
			assertEquals("Cy Doe", ds.getEntry("uid=imp\\+4," + USERS).getAttributeValue("sn"));
			Entry updated = ds.getEntry("uid=imp2," + USERS);
			assertEquals("Bob Ray", updated.getAttributeValue("sn"));
			assertEquals("New2", updated.getAttributeValue("userPassword"));
			assertNull(ds.getEntry("uid=imp3," + USERS));
			LDAPAccessDataImport ldap = new LDAPAccessDataImport(ResourceBundleUtil.getString("ldap.server-name"),
					ResourceBundleUtil.getString("ldap.root"), ResourceBundleUtil.getString("ldap.root-password"),
					ResourceBundleUtil.getString("ldap.initial-context-factory"), ResourceBundleUtil.getString("ldap.domain"));
			// A blank password is expected to make createUserLdap return false.
			assertFalse(ldap.createUserLdap("imp5", " ", "Eve", "Ng", "IAM"));

			assertFalse(data.exists());
			// New names are the folder listing minus the snapshot; exactly one must remain, and
			// its content must equal the lines written.
			List moved = new ArrayList(Arrays.asList(folder.list()));
			moved.removeAll(before);
			assertEquals(1, moved.size());
			assertEquals(lines, new String(Files.readAllBytes(new File(folder, (String) moved.get(0)).toPath())));
		} finally {
			data.delete();
			// Deletes only names absent from the snapshot.
			for (String name : folder.exists() ? folder.list() : new String[0]) {
				if (!before.contains(name)) {
					new File(folder, name).delete();
				}
			}
			folder.delete();
			if (madeParent) {
				data.getParentFile().delete();
			}
			// The existence check skips entries that a failed run never created.
			for (String dn : new String[] { "uid=imp1," + USERS, "uid=imp2," + USERS, "uid=imp\\+4," + USERS,
					"cn=IAM,cn=groups,ou=Org,dc=examplegroup,dc=example" }) {
				if (ds.getEntry(dn) != null) {
					ds.delete(dn);
				}
			}
		}
	}
}
