package com.dalvimex.kbc.hindi.gk.quiz.game.GKQuizGame;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase.CursorFactory;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

/**
 * Helper base class for the bundled databases: on first open the database is copied from
 * assets/databases/&lt;name&gt; into the app's database folder, then opened from there.
 */
public class GKDBOperations extends SQLiteAssetHelper {

	/**
	 * All four arguments go to SQLiteAssetHelper unchanged; this class adds nothing of its own.
	 */
	public GKDBOperations(Context context, String name, CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

}
