/*
 * Offers one entry to the platform settings search: a single raw row that uses the app name as its
 * key, title and keywords, is filed under the system category string, and carries an intent action
 * that opens JoinAndUpdateActivity in this package. No XML resources and no non-indexable keys are
 * reported.
 */
package com.taltato.OfflineOTAUpgradeApp;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.provider.SearchIndexablesContract;
import android.provider.SearchIndexablesProvider;

import com.taltato.OfflineOTAUpgradeApp.ui.JoinAndUpdateActivity;

public class FeedbackSettingsIndexablesProvider extends SearchIndexablesProvider {

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor queryXmlResources(final String[] projection) {
        // Null offers no XML-based entries, so the row from queryRawData is the only indexed data.
        return null;
    }

    @Override
    public Cursor queryNonIndexableKeys(String[] projection) {
        // The cursor is empty but has the expected columns, so no key from this provider is
        // excluded from search.
        final MatrixCursor cursor = new MatrixCursor(
                SearchIndexablesContract.NON_INDEXABLES_KEYS_COLUMNS);
        return cursor;
    }

    @Override
    public Cursor queryRawData(final String[] projection) {
        final String screenTitle = getContext().getString(R.string.app_name);
        final MatrixCursor cursor = new MatrixCursor(SearchIndexablesContract.INDEXABLES_RAW_COLUMNS);
        // The row is sized to the full raw column set, and any column not assigned below stays
        // null.
        Object[] row = new Object[SearchIndexablesContract.INDEXABLES_RAW_COLUMNS.length];
        row[SearchIndexablesContract.COLUMN_INDEX_RAW_KEY] = screenTitle;
        row[SearchIndexablesContract.COLUMN_INDEX_RAW_TITLE] = screenTitle;
        row[SearchIndexablesContract.COLUMN_INDEX_RAW_SCREEN_TITLE] = getContext().getString(R.string.header_category_system);
        row[SearchIndexablesContract.COLUMN_INDEX_RAW_KEYWORDS] = screenTitle;
        row[SearchIndexablesContract.COLUMN_INDEX_RAW_INTENT_ACTION] =
                "com.taltato.settings.search.action.OTAUpdate";
        row[SearchIndexablesContract.COLUMN_INDEX_RAW_INTENT_TARGET_PACKAGE] =
                getContext().getApplicationInfo().packageName;
        row[SearchIndexablesContract.COLUMN_INDEX_RAW_INTENT_TARGET_CLASS] =
                JoinAndUpdateActivity.class.getName();
        cursor.addRow(row);
        return cursor;
    }
}
