package bsp.helper;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.util.Vector;

/**
 * Static file helpers. I/O failures are printed and reported as a null or false result rather than
 * thrown.
 */
public class FileHelper {

    protected FileHelper() {
        // exists to defeat instantiation.
    }


    /**
     * Gets the extension part of the file name (after the last extension separator).
     *
     * @param    input   The filename to check.
     * @param    extSeparator   The character used to separate extension from the filename (e.g. "id.png" where "." is the extension separator).
     * @return   The extension of the filename.
     */
    public static String getExtension(String input, String extSeparator)
    {
        // With no separator, lastIndexOf gives -1, so the whole input comes back. "archive.tar.gz"
        // with "." gives "gz".
        int dot = input.lastIndexOf(extSeparator);
        return input.substring(dot + 1);
    }


    /**
     * Gets the part of the file name without the path and the extension.
     *
     * @param    input   The filename to check.
     * @param    pathSeparator   The character used to separate directories in the path.
     * @param    extSeparator   The character used to separate extension from the filename (e.g. "id.png" where "." is the extension separator).
     * @return   The filename without the extension.
     */
    public static String getFilenameWithoutExtension(String input, String pathSeparator, String extSeparator) {
        // Both indexes are the last match. For "dir/id.png", sep is 3 and dot is 6, giving "id".
        // With no extension separator, dot is -1 and substring throws
        // StringIndexOutOfBoundsException. It also throws when the last dot comes before the last
        // path separator.
        int dot = input.lastIndexOf(extSeparator);
        int sep = input.lastIndexOf(pathSeparator);
        return input.substring(sep + 1, dot);
    }

    
    /**
     * Returns the path of file excluding the file name.
     *
     * @param    input   The filename to check.
     * @param    pathSeparator   The character used to separate directories in the path.
     * @return   The path without the file name.
     */
    public static String getPath(String input, String pathSeparator) {
        // The trailing separator is dropped, so "a/b/c.txt" gives "a/b". Input without the
        // separator makes substring(0, -1) throw.
        int sep = input.lastIndexOf(pathSeparator);
        return input.substring(0, sep);
    }    

    
    /**
     * Function to load file into a string.
     * @param filename Name of file to load.
     * @return String instance with data from the file.
     */
    public static String loadFileIntoString(String filename) {
        String retVal = null;
        boolean bFirst = true;

        try (BufferedReader br = new BufferedReader( new InputStreamReader( new DataInputStream( new FileInputStream(filename))))) {
            StringBuffer data = new StringBuffer(5000);

            // Lines are rejoined with "\n", so "\r\n" endings become "\n" and no newline follows
            // the last line. An empty file yields "" and any IOException yields null.
            for(String str = br.readLine(); str != null; str = br.readLine()) {

                if (!bFirst) {
                    data.append("\n").append(str);
                }
                else {
                    bFirst = false;
                    data.append(str);
                }

            }
            retVal = data.toString();
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        return retVal;
    }


    /**
     * Function to load input stream into a string.
     * @param is Input stream to load.
     * @return String instance with data from the stream.
     */
    public static String loadFileIntoString(InputStream is) {
        String retVal = null;
        boolean bFirst = true;

        try {
            StringBuffer data = new StringBuffer(5000);
            BufferedReader br = new BufferedReader( new InputStreamReader( new DataInputStream(is)));

            // Same joining rules as the file version. On success the stream is closed through the
            // reader, so the caller cannot reuse it.
            for(String str = br.readLine(); str != null; str = br.readLine()) {

                if (!bFirst) {
                    data.append("\n").append(str);
                }
                else {
                    bFirst = false;
                    data.append(str);
                }

            }
            br.close();
            retVal = data.toString();
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        return retVal;
    }
    
    
    /**
     * Function to load file into string vector.
     * @param filename Name of file to load.
     * @return Vector<String> instance.
     */
    public static Vector<String> loadFileIntoStringVector(String filename) {
        Vector<String> retVal = null;

        try (BufferedReader br = new BufferedReader( new InputStreamReader( new DataInputStream( new FileInputStream(filename))))) {
            retVal = new Vector<String>();

            // One element per line, without terminators. An empty file gives an empty vector, and
            // a read failure gives null rather than a partial list.
            for(String str = br.readLine(); str != null; str = br.readLine()) {
                retVal.add(str);
            }

        } catch (IOException ex) {
            retVal = null;
            ex.printStackTrace();
        }

        return retVal;
    }

    
    /**
     * Function to copy an input stream contents to a file.
     * @param inStream Input stream to be copied.
     * @param outFile Output file to copy onto.
     * @return true if successful otherwise false.
     */
    public static boolean copyFile(InputStream inStream, File outFile) {
        
        boolean retVal = false;

        try (FileOutputStream out = new FileOutputStream(outFile)) {
            // read bytes
            int c;
            // Each byte read is written as the same byte. inStream is not closed here, so the caller
            // keeps it. out is closed before success is reported, and on a failure too.
            while ( (c = inStream.read()) != -1) {
                out.write(c);
            }
            out.close();
            retVal = true;
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
        
        return retVal;
    }
 
    
    /**
     * Function to copy a file contents to another.
     * @param inFile Input file to be copied.
     * @param outFile Output file to copy onto.
     * @return true if successful otherwise false.
     */
    public static boolean copyFile(File inFile, File outFile) {
        
        boolean retVal = false;

        try (FileInputStream in = new FileInputStream(inFile); FileOutputStream out = new FileOutputStream(outFile)) {
            // read bytes
            int c;
            // The bytes are copied as they are, with no charset in between. Both files are closed
            // before success is reported, and on a failure too.
            while ( (c = in.read()) != -1) {
                out.write(c);
            }
            in.close();
            out.close();
            retVal = true;
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
        
        return retVal;
    }

    
    /**
     * Function to copy a file contents to another.
     * @param srcPath Input file path to be copied.
     * @param destPath Output file path to copy onto.
     * @return true if successful otherwise false.
     */
    public static boolean copyFile(String srcPath, String destPath) {

        // open input streams
        File inFile = new File(srcPath);
        File outFile = new File(destPath);

        // return file copy
        return copyFile(inFile, outFile);
    }

   
    /**
     * Function to overwrite a file contents. Only '0' characters are written.
     * @param f The file to be overwritten/deleted.
     * @param bSecure To make deletion secure or not.
     * @return true if successful otherwise false.
     */
    public static boolean overwriteFile(File f, boolean bSecure)
    {
        boolean retVal = false;

        try (RandomAccessFile pw = new RandomAccessFile( f, "rw" )) {
            // Length is read once before writing, so the file keeps its size. Every byte from
            // position 0 becomes the character '0' (0x30), one write call per byte.
            long len = f.length();

            for ( long x = 0L; x < len; x++ ) pw.write(0x30);

            pw.close();

            retVal = true;
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        return retVal;
    }
    
    
    /**
     * Function to recursively delete a directory.
     *
     * @param f Handle to the directory to be deleted.
     * @return void.
     */
    public static void recursiveDelete(File f) {
        // listFiles returns null when f is not a directory or cannot be read, which makes the call
        // do nothing. Only the contents are removed; f itself stays.
        File[] files = f.listFiles();

        if (files != null) {

            for(int i = 0; i < files.length; i++) {

                if (files[i].isDirectory()) {
                    // Subdirectories are emptied first because File.delete fails on a non-empty
                    // directory.
                    recursiveDelete(files[i]);
                }

                files[i].delete();
            }
        }
    }


    /**
     * Function to recursively delete a directory.
     * @param f Handle to the directory to be deleted.
     * @param bSecure To make deletion secure or not.
     * @return void.
     */
    public static void recursiveDelete(File f, boolean bSecure) {
        File[] files = f.listFiles();

        if (files != null) {

            for(int i = 0; i < files.length; i++) {

                if (files[i].isDirectory()) {
                    recursiveDelete(files[i], bSecure);
                }
                else if (files[i].isFile() && bSecure) {
                    // File contents are overwritten before the entry is deleted, and only when
                    // bSecure is set.
                    overwriteFile(files[i], bSecure);
                }

                files[i].delete();
            }

        }
    }


    /**
     * Function to return a handle referring to a child sub-directory.
     * @param parentPath The parent directory handle.
     * @param dirName The child directory name for which handle is required.
     * @return Handle of type File referring to the child directory.
     */
    public static File getDirectoryHandle(File parentPath, String dirName) {

        File childDir = new File(parentPath, dirName);

        return childDir;
    }


    /**
     * Function to return a handle referring to a child sub-directory.
     * @param parentPath The parent directory handle.
     * @param dirList The child directory path for which handle is required.
     * @return Handle of type File referring to the child directory.
     */
    public static File getDirectoryHandle(File parentPath, String dirList, String separator) {

        File child = null;
        
        // Each token is resolved against the handle built so far. An empty token list returns
        // null. No directory is checked or created.
        String[] tok = StringHelper.tokenize2StringArray(dirList, separator);
        File parent = parentPath;

        for (int i = 0; i < tok.length; i++) {
            child = new File(parent, tok[i]);

            parent = child;
        }

        return child;
    }


    /**
     * Function to return a handle referring to a child sub-directory,
     * creating the directory if it does not exist.
     * @param parentPath The parent directory handle.
     * @param dirName The child directory name for which handle is required.
     * @return Handle of type File referring to the child directory.
     */
    public static File getDirectoryHandleCreateIfRequired(File parentPath, String dirName) {

        File childDir = new File(parentPath, dirName);

        // mkdir creates a single level, so parentPath must already exist for the directory to
        // appear.
        if (!childDir.exists()) childDir.mkdir();

        return childDir;
    }


    /**
     * Function to return a handle referring to a child sub-directory.
     * @param parentPath The parent directory handle.
     * @param dirList The child directory path for which handle is required.
     * @return Handle of type File referring to the child directory.
     */
    public static File getDirectoryHandleCreateIfRequired(File parentPath,
            String dirList,
            String separator) {

        File child = null;

        String[] tok = StringHelper.tokenize2StringArray(dirList, separator);
        File parent = parentPath;

        for (int i = 0; i < tok.length; i++) {
            child = new File(parent, tok[i]);

            // mkdir creates one level only. This works because the parent was made in the previous
            // iteration.
            if (!child.exists()) child.mkdir();

            parent = child;
        }

        return child;
    }
}
