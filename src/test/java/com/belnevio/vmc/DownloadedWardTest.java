package com.belnevio.vmc;

import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;



/**
 * Helpers for the screens that work on a downloaded ward/block: the Sync downloads, search
 * results, spinners loaded by AsyncTasks, snackbar messages and table rows.
 */
public abstract class DownloadedWardTest extends AppTest {

    /** Taps Search on a search screen and returns its laid-out result list. */
    protected static RecyclerView search(View screen) {
        click(screen, R.id.btnSearch);
        settle();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 5000);
        return list;
    }

    /** Selects a spinner item and lets the loads it starts end. */
    protected static void select(View root, int id, int position) {
        ((Spinner) root.findViewById(id)).setSelection(position);
        settle();
    }

    /** The text of the last snackbar shown inside root, or null. */
    protected static String snackbar(View root) {
        String text = null;
        if (root.getId() == android.support.design.R.id.snackbar_text) {
            text = ((TextView) root).getText().toString();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                String inner = snackbar(((ViewGroup) root).getChildAt(i));
                if (inner != null) {
                    text = inner;
                }
            }
        }
        return text;
    }

    /** The first column of a query on the app's database, one value per row, joined with ",". */
    protected static String column(String sql, String... args) {
        Cursor cursor = new SqLiteDBHelper(org.robolectric.RuntimeEnvironment.getApplication())
                .getReadableDatabase().rawQuery(sql, args);
        StringBuilder values = new StringBuilder();
        while (cursor.moveToNext()) {
            values.append(values.length() == 0 ? "" : ",").append(cursor.getString(0));
        }
        cursor.close();
        return values.toString();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
