/*
 * Manages one append-only text file in the app's private files directory, plus its archived
 * copies. open must run before appendText, close or resetFile, since they use the stream it sets,
 * and appendText reopens in append mode once after a failed write. resetStore either archives .log
 * files as timestamped .saved copies, pruning those older than four days, or deletes every file in
 * the directory, and then reopens.
 */
package com.velnelor.express.network.dartpassivecollectorlib.log;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.Date;

public class FileStore
{
	private Context context;
	private String fileName;
	private boolean keepSaved;
    /**
     * Null until open succeeds; calling close on null is caught, logged, and returns false.
     */
    private FileOutputStream outputStream;


    public FileStore(Context context, String fileName, boolean keepSaved)
	{
		this.context = context;
		this.fileName = fileName;
		this.keepSaved = keepSaved;
	}
	
	// Housekeeping
	private void deleteFile(String path)
	{
		if (!context.deleteFile(path))
		{
			Log.e("FILESTORE","Failed to delete file: "+path);
		}
	}
	
	/**
	 * Keeps the text before the first dot, then adds the formatted timestamp and the suffix, so
	 * "a.log.x" with ".saved" gives "a.<timestamp>.saved".
	 */
	private static String withTimestamp(String path, Date d, String newFileSuffix)
	{
		if (path == null)
			return "";
		String[] parts = path.split("\\.");
		String baseName = parts.length > 0 ? parts[0] : path;
		String newName = baseName + "." + DateUtils.formatTimestamp(d) + newFileSuffix;
		return newName;
	}
	
	private boolean renameFile(String path, String newPath)
	{
		File f = context.getFileStreamPath(path);
		// Moves the file within the files directory and returns false if the rename fails.
		return f.renameTo(new File(context.getFilesDir(), newPath));
	}
	
	public boolean close()
	{
		boolean result = true;
		try { outputStream.close(); }
		catch (Exception e)
		{
			Log.d("FILESTORE", "Exception: ", e);
			result = false;
		}
		return result;		
	}
	
	public void archiveLogs()
	{
		close();
		String[] files = context.fileList();
		for (String f : files)
		{
			if (f.endsWith(".log"))
			{
				// Every ".log" in the name is replaced, so "DART_record.log" becomes
				// "DART_record.<timestamp>.saved".
				String newName = f.replace(".log", "." + DateUtils.formatTimestamp(new Date())+".saved");
				Log.i("FILESTORE","Renaming " + f + " to " + newName);
				if (!renameFile(f, newName))
				{
					Log.e("FILESTORE","Failed to rename, trying to delete");
					deleteFile(f);
				}
			}
			else if (f.endsWith(".saved"))
			{
				// Four days in milliseconds: 1000*60*60*24*4 = 345,600,000, which fits in an int.
				long oldThreshold = 1000 * 60 * 60 * 24 * 4;
				String expected = withTimestamp(f, new Date(new Date().getTime() - oldThreshold), ".saved");
				// A name built by this class has the same length as the expected name; because the
				// timestamp is year-first and zero-padded, plain string order then compares the
				// times.
				if (f.length() != expected.length())
				{				
					Log.i("FILESTORE","Deleting saved file with unknown format: "+f+" (Compare: "+expected+")");
					deleteFile(f);
				}
				else if (f.compareTo(expected) < 0)
				{
					Log.i("FILESTORE","Deleting old saved file: "+f);
					deleteFile(f);
				}
				else
				{
					Log.i("FILESTORE","Keeping old saved file: "+f);
				}				
			}
		}
	}
	
	/**
	 * Empties the file by deleting and reopening it; the old content is not archived.
	 */
	public void resetFile()
	{
		close();		
		context.deleteFile(fileName);
		open(true);
	}
	
	public boolean appendText(String content)
	{
		if (content==null)
			return false;
		
		boolean result = true;
		
		try
		{
			outputStream.write(content.getBytes());
		}
		catch (Exception ok1)
		{
			result = false;
		}
		
		// There is one retry: the stream is reopened in append mode and the same content is
		// written again.
		if (result == false) // try opening it again
		{
			try
			{
				close();
				open(true);
				outputStream.write(content.getBytes());
				result = true;
			}
			catch (Exception ok2)
			{
				Log.i("FILESTORE", "IOException: ",ok2);
				result = false;
			}
		}
		
		return result;
	}

	public long getFileSize()
	{
		File lf = context.getFileStreamPath(fileName);
		// File.length returns 0 when the file does not exist.
		return lf.length();
	}

	public String readFile(String path, boolean startTransaction)
	{
		StringBuilder content = new StringBuilder();
		try
		{
			InputStreamReader r = new InputStreamReader(new FileInputStream(path));
			int ch;
			// Decodes with the platform default charset, matching appendText. On an error it
			// returns whatever was read so far, possibly "".
			while ((ch = r.read()) != -1)
			{
				content.append((char)ch);
			}		
			r.close();
		}
		catch (Exception e1) { Log.i("FILESTORE", "Exception reading file",e1); }
		
		return content.toString();
	}
	
	public String getFilePath()
	{
		return context.getFilesDir().getAbsolutePath()+"/" + fileName;
	}
	
	public boolean open(boolean append)
	{
		boolean result = true;
        // MODE_PRIVATE truncates an existing file; MODE_APPEND keeps its content.
        int mode = append ? Context.MODE_APPEND : Context.MODE_PRIVATE;
		try
		{
			outputStream = context.openFileOutput(fileName, mode);
		}
		catch (FileNotFoundException e1)
		{
			Log.i("FILESTORE", "FileNotFoundException: ", e1);
			result = false;
		}

		return result;
	}
	
	public String readContents()
	{
		return readFile(getFilePath(), false);
	}

	public void resetStore()
	{
		close();

		// This branch removes every file in the files directory, not just this store's file.
		if(keepSaved)
			archiveLogs();
		else
		{			
			String[] files = context.fileList();
			for (String f : files)
			{
				context.deleteFile(f);
			}
		}
		open(true);
	}

}
