/*
 * Tests FileUtil.moveFile in a JUnit temporary folder. Moving a file puts it into a subfolder
 * beside it named by today's date, renamed to its base name with a two-digit number and ".txt".
 * The number is one past the highest already in that folder. Moving a missing file throws
 * IOException.
 */
package com.obbera.util.userImport;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileUtilTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void moveFileNumbersAfterTheHighestInTheDatedFolder() throws Exception {
		File data = tmp.newFile("users.dat");
		File day = new File(tmp.getRoot(), new SimpleDateFormat("ddMMyyyy").format(new Date()));
		FileUtil.moveFile(data.getPath());
		assertTrue(new File(day, "users_01.txt").isFile());
		assertFalse(data.exists());

		// Any file's number counts toward the highest, whatever its base name: seven here makes
		// the next move 08.
		new File(day, "other_07.txt").createNewFile();
		data.createNewFile();
		FileUtil.moveFile(data.getPath());
		assertTrue(new File(day, "users_08.txt").isFile());
	}

	@Test(expected = IOException.class)
	public void moveFileOfAMissingFileFails() throws Exception {
		FileUtil.moveFile(new File(tmp.getRoot(), "none.txt").getPath());
	}
}
