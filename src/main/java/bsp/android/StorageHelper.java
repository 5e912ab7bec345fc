package bsp.android;

import android.content.Context;
import android.os.Environment;

import bsp.helper.FileHelper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * General helper-functions for data handling and storage works.
 */
public class StorageHelper
{
	/**
	 * @return true, if the exeternal storage is present and needed rights (protection lock!) are given.
	 */
	public static boolean isExternalStorageMounted()
	{
		// Only MEDIA_MOUNTED counts as mounted. A read-only mount returns false here.
		boolean retVal = false;               
		
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state))
		{
		    // We can read and write the media
			retVal = true;
		} 
		
		return retVal;
	}

	/**
	 * @return false, if the exeternal storage is mounted read-only. Else true.
	 */
	public static boolean isExternalStorageWritable()
	{
		// Every state except MEDIA_MOUNTED_READ_ONLY gives true, including unmounted or removed
		// media, so check isExternalStorageMounted first.
		boolean retVal = true;               
		
	    String state = Environment.getExternalStorageState();
	    if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state))
	    {
	        // We can only read the media
	    	retVal = false;
	    } 

	    return retVal;
	}

	/**
	 * returns a handle to the data directory (currently /sdcard/Android/data)
	 * used for saving local configs and data files
	 * Missing directories are created.
	 * @return handle to the directory
	 */
	public static File getHandleToDataDirectory()
	{
		File path = Environment.getExternalStorageDirectory();

		File p_dir_data_android = new File(path, "Android");
		// mkdir creates only one level, so "Android" must exist before "data" can be made. Its
		// result is ignored, so the returned File may not exist if creation failed.
		if (!p_dir_data_android.exists())
			p_dir_data_android.mkdir();
		
		
		File p_dir_data_android_data = new File(p_dir_data_android, "data");
		if (!p_dir_data_android_data.exists())
			p_dir_data_android_data.mkdir();
		
		return p_dir_data_android_data;
	}
	
	/**
	 * returns a handle to my developer data subfolder
	 * used for saving the application data (and only this  .. no more data hierarchie!)
	 * @return handle to the directory
	 */
	public static File getHandleToMyDataDirectory(String myDataDirName)
	{
		File p_dir_data_android_data = getHandleToDataDirectory();
		
		// If myDataDirName contains separators, only its last level is created, so its parents
		// must already exist.
		File p_my_dir_data_android_data = new File(p_dir_data_android_data, myDataDirName);
		if (!p_my_dir_data_android_data.exists())
			p_my_dir_data_android_data.mkdir();
		
		return p_my_dir_data_android_data;
	}

	/**
	 * returns a handle to an application's data directory, ergo in my developer data directory (currently Root:/Android/data/MY_DATA_DIR/MY_APP_DIR)
	 * Missing directories are created.
	 * @param appDirName is the required string of the application data directory. 
	 * @return handle to the directory
	 */
	public static File getHandleToAppDirectoryInMyDataDirectory(String myDataDirName, String appDirName)
	{
		File p_dir_data_android_data = getHandleToDataDirectory();
		
		File p_my_dir_data_android_data = new File(p_dir_data_android_data, myDataDirName);
		if (!p_my_dir_data_android_data.exists())
			p_my_dir_data_android_data.mkdir();
		
		// Created after its parent for the same reason. A failed mkdir still returns the handle.
		File p_my_app_dir_data_android_data = new File(p_my_dir_data_android_data, appDirName);
		if (!p_my_app_dir_data_android_data.exists())
			p_my_app_dir_data_android_data.mkdir();
		
		return p_my_app_dir_data_android_data;
	}

	/**
	 * copy file from assets to my developer's data directory
	 * @param ctx is an actual context/activity
	 * @param sourceFilePath is the path of the file in the assets
	 * @param targetRelDirPath is relative directory path to the developer's data directory in internal-storage-handling
	 * @param targetFileName is the name of the target file
	 * @return true, if copy was successful. else false
	 */
	public static boolean copyFileFromAssetsToMyDataDirectory(Context ctx, String sourceFilePath, String targetRelDirPath, String targetFileName)
	{
		boolean retVal = false;
		
		try
		{
			// targetRelDirPath is used as the data directory name, so that directory is created if
			// missing. The target file sits directly inside it.
			File p_dir_data_android_data = getHandleToMyDataDirectory(targetRelDirPath);
			File p_targetFile = new File(p_dir_data_android_data, targetFileName);
			// A missing asset throws IOException here, which makes the method return false.
			InputStream is = ctx.getAssets().open(sourceFilePath);
			retVal = FileHelper.copyFile(is, p_targetFile);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		
		return retVal;
	}

	/**
	 * copy file from assets to my developer's  data directory
	 * @param ctx is an actual context/activity
	 * @param sourceFilePath is the path of the file in the assets
	 * @param targetRelDirPath is relative directory path to the developer's data directory in internal-storage-handling
	 * @param targetAPKDirectoryPath is relative directory path to dir in the developer's data directory 
	 * @param targetFileName is the name of the target file
	 * @warning does not create the application directory
	 * @return true, if copy was successful. else not
	 */
	public static boolean copyFileFromAssetsToApplicationDirectory(Context ctx, String sourceFilePath, String targetRelDirPath, String targetAPKDirectoryPath, String targetFileName)
	{
		boolean retVal = false;
		
		try
		{
			File p_dir_data_android_data = getHandleToMyDataDirectory(targetRelDirPath);
			// This subdirectory is not created here, unlike the data directory above it. It must
			// already exist for the target path to be usable.
			File p_dir_data_android_companiesdata = new File(p_dir_data_android_data, targetAPKDirectoryPath);
			File p_targetFile = new File(p_dir_data_android_companiesdata, targetFileName);
			InputStream is = ctx.getAssets().open(sourceFilePath);
			retVal = FileHelper.copyFile(is, p_targetFile);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		
		return retVal;
	}	
	
	protected StorageHelper() {}
}
