/*
 * Opens an SQLite database through OrmLite and creates the ContactListModel table when the file is
 * first made. An upgrade runs as a recursion between onUpgrade and upgradeStep, and each round
 * raises oldVersion by one until it reaches newVersion. Any SQLException raised here is wrapped in
 * a RuntimeException, so the open fails.
 */
package com.selraren.android.contact;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    private static final String DATABASE_NAME = "jdb2b2.sqlite";
    /**
     * Raising this value makes the helper call onUpgrade on the next open of an existing file
     * whose stored version is lower.
     */
    private static final int DATABASE_VERSION = 1;
    public Dao dao = null;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Moves one version forward and continues the upgrade from there
    public final void upgradeStep(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        onUpgrade(database, connectionSource, oldVersion + 1, newVersion);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, ContactListModel.class);
        } catch (android.database.SQLException e) {
            // The unchecked wrapper lets the exception pass out of this override, which declares
            // no checked exceptions.
            throw new RuntimeException(e);
        } catch (java.sql.SQLException e) {
            // java.sql.SQLException is rethrown, so a failed create aborts the open
            // instead of leaving the database without the table.
            throw new RuntimeException(e);
        }

    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            List addSqls = new ArrayList();
            if (newVersion > oldVersion) {
                // For example, old 1 and new 3 calls onUpgrade(2,3), which calls onUpgrade(3,3);
                // there the test fails and the recursion unwinds.
                upgradeStep(database, connectionSource, oldVersion, newVersion);
            }
            // Each entry is cast to String and run as raw SQL after the recursive steps return.
            for (Object stringToAdd :addSqls) {
                database.execSQL((String) stringToAdd);
            }

        } catch (android.database.SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
