/*
 * Persists chat contacts in a local SQLite database with one table keyed by username, holding nick
 * and header. The open helper creates the table on first open. saveContactList replaces the whole
 * table with the given list.
 */
package com.yd.ydchatui.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.yd.ydchatui.domain.User;

import java.util.List;

/**
 * 联系人存到本地数据库
 */
public class UserDao {
	public static final String TABLE_NAME = "uers";
	public static final String COLUMN_NAME_ID = "username";
	public static final String COLUMN_NAME_NICK = "nick";
	public static final String COLUMN_NAME_HEADER = "header";

	private SQLiteOpenHelper dbHelper;

	public UserDao(Context context) {
		// The database is at version 1 and onUpgrade is empty, so raising the version without
		// upgrade code keeps the old table as it is.
		dbHelper = new SQLiteOpenHelper(context, "chat_users.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE " + TABLE_NAME + " (" + COLUMN_NAME_ID
						+ " TEXT PRIMARY KEY, " + COLUMN_NAME_NICK + " TEXT, "
						+ COLUMN_NAME_HEADER + " TEXT);");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
	}

	/**
	 * 保存好友列表(替换原有的)
	 */
	public void saveContactList(List<User> contactList) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// Clears all rows first, so the table ends up holding exactly the passed list. The list
		// must not be null, because the table is already empty by the time the loop runs.
		db.delete(TABLE_NAME, null, null);
		for (User user : contactList) {
			ContentValues values = new ContentValues();
			values.put(COLUMN_NAME_ID, user.getUsername());
			values.put(COLUMN_NAME_NICK, user.getNick());
			values.put(COLUMN_NAME_HEADER, user.getHeader());
			// replace is used instead of insert, so a username repeated in the list keeps its last
			// entry rather than failing on the primary key.
			db.replace(TABLE_NAME, null, values);
		}
	}
}
