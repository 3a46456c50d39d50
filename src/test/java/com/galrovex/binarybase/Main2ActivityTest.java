/*
 * Launches the app the way the launcher does and checks that its toolbar serves as the support
 * action bar. It also checks that a table lists every byte value in decimal, hexadecimal, octal
 * and binary.
 */
package com.galrovex.binarybase;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TableLayout;
import android.widget.TableRow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Main2ActivityTest {

    @Test
    public void launcherOpensTheTableOfEveryByteUnderItsToolbar() throws Exception {
        AppCompatActivity activity = (AppCompatActivity) Start.launch();

        // Setting the title through the action bar and reading it back from the toolbar shows that
        // the toolbar is the support action bar.
        activity.getSupportActionBar().setTitle("title");
        assertEquals("title", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());

        TableLayout table = (TableLayout) activity.findViewById(R.id.table);
        // One header row plus 256 rows for the values 0 to 255.
        assertEquals(257, table.getChildCount());
        assertArrayEquals(new String[] {"Decimal", "Hexadecimal", "Octal", "Binary"},
                Start.cells((TableRow) table.getChildAt(0)));
        for (int i = 0; i < 256; i++) {
            // Expected cells are unpadded and the hexadecimal is uppercase; for example, 10 gives
            // 10, A, 12 and 1010.
            String[] expected = {Integer.toString(i), Integer.toHexString(i).toUpperCase(),
                    Integer.toOctalString(i), Integer.toBinaryString(i)};
            assertArrayEquals(expected, Start.cells((TableRow) table.getChildAt(i + 1)));
        }
    }
}
