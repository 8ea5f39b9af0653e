/*
 * Loads every row of the quiz question table into a list of GKQuestionModel objects, one per row,
 * copying the id, question text, four options and answer from named columns. The constructor
 * passes the database file name and version 1 to GKDBOperations, and getQuesAns reads through the
 * handle that getWritableDatabase returns.
 */
package com.dalvimex.kbc.hindi.gk.quiz.game.GKQuizGame;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class GKDBUtils extends GKDBOperations {

	private static final int dbvrsn = 1;

	private static final String gkdbnm="gkhindi.sqlite";



	private final String gkdbtbl="hindiquesanstable";


	public GKDBUtils(Context context) {
		super(context, gkdbnm, null, dbvrsn);
	}

	public ArrayList<GKQuestionModel> getQuesAns(){
		String[] coloumns=new String[]{"hinrowid","hinrowquestion","hinrowoptiona","hinrowoptionb",
				"hinrowoptionc","hinrowoptiond","hinrowanswer"};
		// A writable handle is opened even though this method only reads; the cursor is closed
		// before returning.
		SQLiteDatabase gkdb=this.getWritableDatabase();
		// With no selection, grouping or ordering arguments, every row comes back in whatever
		// order the database gives; an empty table yields an empty list rather than null.
		Cursor gkcursor=gkdb.query(gkdbtbl, coloumns, null, null, null, null, null);
		ArrayList<GKQuestionModel> gkquesansrow=new ArrayList<GKQuestionModel>();
		while(gkcursor.moveToNext())
		{
			GKQuestionModel quesans=new GKQuestionModel();
			// Each column index is looked up by name on every row, so the mapping does not depend
			// on the order of the columns array above.
			quesans.GKQuesid=gkcursor.getInt(gkcursor.getColumnIndex("hinrowid"));
			quesans.GKQuesname=gkcursor.getString(gkcursor.getColumnIndex("hinrowquestion"));
			quesans.GKOpt1=gkcursor.getString(gkcursor.getColumnIndex("hinrowoptiona"));
			quesans.GKOpt2=gkcursor.getString(gkcursor.getColumnIndex("hinrowoptionb"));
			quesans.GKOpt3=gkcursor.getString(gkcursor.getColumnIndex("hinrowoptionc"));
			quesans.GKOpt4=gkcursor.getString(gkcursor.getColumnIndex("hinrowoptiond"));
			quesans.GKAns=gkcursor.getString(gkcursor.getColumnIndex("hinrowanswer"));
			gkquesansrow.add(quesans);
		}
		gkcursor.close();
		return gkquesansrow;
	}

}
