/*
 * Tests FileHelper's static file utilities with plain JUnit in a TemporaryFolder. The cases are
 * name splitting, reading files and streams into strings or line vectors, byte-exact copies,
 * overwriting contents, directory handles with and without creation, and recursive deletion. The
 * failure test pins down the null, false or exception each call gives on missing or odd input.
 */
package bsp.helper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * FileHelper.
 */
public class FileHelperTest
{
	/**
	 * Gives each test a fresh root directory, which is removed after the test.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	
	/**
	 * Writes UTF-8 text under the root; the parent directories must already exist, as at x/y and p
	 * below.
	 */
	protected File write(String name, String text) throws IOException
	{
		File f = new File(tmp.getRoot(), name);
		Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
		return f;
	}
	
	/** Name parts, loading, copying, overwriting, deleting and directory handles. */
	@Test
	public void fileCalls() throws IOException
	{
		// The extension is what follows the last separator: archive.tar.gz gives gz.
		assertEquals("gz", FileHelper.getExtension("archive.tar.gz", "."));
		assertEquals("id", FileHelper.getFilenameWithoutExtension("dir/id.png", "/", "."));
		assertEquals("a/b", FileHelper.getPath("a/b/c.txt", "/"));
		
		File f = write("a.txt", "one\r\ntwo\n");
		// CRLF and LF both end a line, the lines are joined with \n, and the final line end is
		// dropped: "one\r\ntwo\n" becomes "one\ntwo".
		assertEquals("one\ntwo", FileHelper.loadFileIntoString(f.getPath()));
		assertEquals(Arrays.asList("one", "two"), FileHelper.loadFileIntoStringVector(f.getPath()));
		
		File copy = new File(tmp.getRoot(), "b.txt");
		assertTrue(FileHelper.copyFile(f.getPath(), copy.getPath()));
		assertEquals("one\ntwo", FileHelper.loadFileIntoString(copy.getPath()));
		
		assertTrue(FileHelper.overwriteFile(copy, true));
		// The copy holds the nine raw bytes of "one\r\ntwo\n", and overwriting turns each one into
		// '0', so nine zeros result.
		assertEquals("000000000", new String(Files.readAllBytes(copy.toPath()), StandardCharsets.US_ASCII));
		
		File dir = FileHelper.getDirectoryHandleCreateIfRequired(tmp.getRoot(), "x/y", "/");
		assertTrue(dir.isDirectory());
		write("x/y/z.txt", "z");
		// The one-argument delete removes what is inside x but keeps x itself.
		FileHelper.recursiveDelete(new File(tmp.getRoot(), "x"));
		assertTrue(new File(tmp.getRoot(), "x").exists());
		assertFalse(dir.exists());
	}
	
	/** Both copies keep every byte, those above 0x7F included. */
	@Test
	public void copyKeepsBytes() throws IOException
	{
		// 0x80 and 0xFF are included so that both copy paths are checked as raw bytes rather than
		// as text.
		byte[] bytes = {0x01, (byte)0x80, (byte)0xFF, 0x41};
		File fromStream = new File(tmp.getRoot(), "s.bin");
		assertTrue(FileHelper.copyFile(new ByteArrayInputStream(bytes), fromStream));
		assertArrayEquals(bytes, Files.readAllBytes(fromStream.toPath()));
		File fromFile = new File(tmp.getRoot(), "f.bin");
		assertTrue(FileHelper.copyFile(fromStream, fromFile));
		assertArrayEquals(bytes, Files.readAllBytes(fromFile.toPath()));
	}
	
	@Test
	public void failuresGiveNullOrFalse() throws IOException
	{
		String missing = new File(tmp.getRoot(), "missing").getPath();
		assertNull(FileHelper.loadFileIntoString(missing));
		assertNull(FileHelper.loadFileIntoStringVector(missing));
		assertFalse(FileHelper.copyFile(missing, new File(tmp.getRoot(), "c").getPath()));
		// Overwriting a directory gives false.
		assertFalse(FileHelper.overwriteFile(tmp.getRoot(), false));
		// An empty file reads as "", which differs from the null given for a missing file.
		assertEquals("", FileHelper.loadFileIntoString(write("empty", "").getPath()));
		// Without a separator, the whole name comes back as the extension.
		assertEquals("noext", FileHelper.getExtension("noext", "."));
		try
		{
			// getPath with no separator throws rather than returning null.
			FileHelper.getPath("noseparator", "/");
			assertTrue(false);
		}
		catch(StringIndexOutOfBoundsException expected)
		{
		}
	}
	
	@Test
	public void streamsAndHandles() throws IOException
	{
		// A stream gets the same line handling as a file: the trailing CRLF is dropped.
		assertEquals("a\nb", FileHelper.loadFileIntoString(new ByteArrayInputStream("a\r\nb\r\n".getBytes(StandardCharsets.UTF_8))));
		
		// The path is split on "/" into p then q, and the handle is returned without creating
		// anything.
		File handle = FileHelper.getDirectoryHandle(tmp.getRoot(), "p/q", "/");
		assertEquals(new File(new File(tmp.getRoot(), "p"), "q"), handle);
		assertFalse(handle.exists());
		// An empty path gives null.
		assertNull(FileHelper.getDirectoryHandle(tmp.getRoot(), "", "/"));
		assertEquals(new File(tmp.getRoot(), "p"), FileHelper.getDirectoryHandle(tmp.getRoot(), "p"));
		assertTrue(FileHelper.getDirectoryHandleCreateIfRequired(tmp.getRoot(), "p").isDirectory());
		
		write("p/secret.txt", "abc");
		// The flagged delete empties the root but leaves it in place, so list() returns zero
		// entries rather than null.
		FileHelper.recursiveDelete(tmp.getRoot(), true);
		assertEquals(0, tmp.getRoot().list().length);
	}
}
