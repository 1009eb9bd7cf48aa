/*
 * Starts the directory server used by the tests and checks that TestLDAP.authenticateUserForAD
 * accepts testuser with its stored password and rejects any other password.
 */
package com.obbera;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import directory.DirectoryStandIn;

public class TestLDAPTest {
	@Test
	public void bindsTheTestUserAndRefusesAWrongPassword() throws Exception {
		DirectoryStandIn.start();
		TestLDAP t = new TestLDAP();
		assertTrue(t.authenticateUserForAD("testuser", "<PASSWORD>"));
		assertFalse(t.authenticateUserForAD("testuser", "wrong"));
	}
}
