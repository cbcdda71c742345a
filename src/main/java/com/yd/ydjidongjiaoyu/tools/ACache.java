/*
 * Caches values on disk as one file per key inside a directory that the constructor creates.
 * String values are stored as their UTF-8 bytes through the binary put, and getAsString decodes
 * what getAsBinary reads back. The static get hands out a single shared instance rooted at the
 * app's cache directory. The binary put and getAsBinary are synchronized on that instance, so a
 * read never overlaps a write made through the same object.
 */
package com.yd.ydjidongjiaoyu.tools;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import android.content.Context;

/**
 * 键值缓存:每个键一个文件,放在应用的缓存目录下(cacheDir/ACache)
 */
public class ACache {

	/**
	 * Created lazily by get; subclasses keep their own instance and directory.
	 */
	private static ACache mInstance;
	private File mDir;

	protected ACache(File dir) {
		mDir = dir;
		// Creates any missing parent directories so later writes into mDir can open their files.
		mDir.mkdirs();
	}

	public static synchronized ACache get(Context ctx) {
		if (mInstance == null) {
			mInstance = new ACache(new File(ctx.getCacheDir(), "ACache"));
		}
		return mInstance;
	}

	private File file(String key) {
		// The file name is the decimal form of key.hashCode(), so a key such as a full URL maps to
		// a short, path-safe name.
		return new File(mDir, String.valueOf(key.hashCode()));
	}

	public void put(String key, String value) {
		// A null value removes the entry, so a later getAsString for that key returns null.
		if (value == null) {
			file(key).delete();
			return;
		}
		try {
			put(key, value.getBytes("UTF-8"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public String getAsString(String key) {
		byte[] data = getAsBinary(key);
		if (data == null) {
			return null;
		}
		try {
			return new String(data, "UTF-8");
		} catch (IOException e) {
			return null;
		}
	}

	public synchronized void put(String key, byte[] value) {
		File f = file(key);
		// Writes to a sibling .tmp file and then renames it onto the real name, so a reader sees
		// either the old file or the complete new one.
		File tmp = new File(mDir, f.getName() + ".tmp");
		try {
			FileOutputStream out = new FileOutputStream(tmp);
			out.write(value);
			out.close();
			tmp.renameTo(f);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public synchronized byte[] getAsBinary(String key) {
		File f = file(key);
		if (!f.exists()) {
			return null;
		}
		try {
			FileInputStream in = new FileInputStream(f);
			// Reads in a loop because one read call may return fewer bytes than requested; it
			// stops early at end of stream.
			byte[] data = new byte[(int) f.length()];
			int n = 0;
			while (n < data.length) {
				int r = in.read(data, n, data.length - n);
				if (r < 0) {
					break;
				}
				n += r;
			}
			in.close();
			return data;
		} catch (IOException e) {
			return null;
		}
	}
}
