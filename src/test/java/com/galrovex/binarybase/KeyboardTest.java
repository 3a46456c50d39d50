/*
 * Runs each key case on all four keypads: KeypadExample builds a keypad by reflection, the helper
 * below connects it to a fresh EditText's input connection, and keys are tapped by resource id.
 * Each case then compares the field's text with the expected result. Within every loop pass the
 * keypad helper must run before any assertion, because it replaces the shared field that the
 * assertions read.
 */
package com.galrovex.binarybase;

import static org.junit.Assert.assertEquals;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Each keypad class holds its own copy of the key logic, so every case runs on all four.
 */
@RunWith(RobolectricTestRunner.class)
public class KeyboardTest {

    /** Each keypad's id prefix and its digit keys in order. */
    private static final String[][] KEYPADS = {
            {"binary", "01"},
            {"octal", "01234567"},
            {"decimal", "0123456789"},
            {"hexadecimal", "0123456789ABCDEF"},
    };

    /**
     * Replaced on each keypad call, so assertions always see the field that the latest keypad was
     * connected to.
     */
    private EditText editText;

    /** A new keypad of this name, connected to a new field holding text with the given selection. */
    private LinearLayout keypad(String name, String text, int start, int end) throws Exception {
        editText = new EditText(RuntimeEnvironment.getApplication());
        editText.setText(text);
        editText.setSelection(start, end);
        LinearLayout keypad = KeypadExample.create(name, RuntimeEnvironment.getApplication());
        // The keypad gets the field's own input connection, so its commits and deletions change
        // editText's text directly.
        KeypadExample.connect(keypad, editText.onCreateInputConnection(new EditorInfo()));
        return keypad;
    }

    @Test
    public void digitKeysCommitTheirDigitsInOrderAtTheCursor() throws Exception {
        for (String[] k : KEYPADS) {
            // With the cursor between < and >, tapping the digits in order must give, for example,
            // <01> for binary, so each commit lands at the cursor and advances it.
            LinearLayout keypad = keypad(k[0], "<>", 1, 1);
            for (char digit : k[1].toCharArray()) {
                KeypadExample.tap(keypad, k[0], String.valueOf(digit));
            }
            assertEquals(k[0], "<" + k[1] + ">", editText.getText().toString());
        }
    }

    @Test
    public void deleteRemovesTheCharacterBeforeTheCursorOrTheSelection() throws Exception {
        for (String[] k : KEYPADS) {
            // Cursor 5 in abcdef sits after e, so a single delete removes e and leaves abcdf.
            LinearLayout keypad = keypad(k[0], "abcdef", 5, 5);
            KeypadExample.tap(keypad, k[0], "delete");
            assertEquals(k[0], "abcdf", editText.getText().toString());

            // Selecting 1 to 3 of abcdf covers bc; delete removes the whole selection, not one
            // character, leaving adf.
            editText.setSelection(1, 3);
            KeypadExample.tap(keypad, k[0], "delete");
            assertEquals(k[0], "adf", editText.getText().toString());
        }
    }

    @Test
    public void clearRemovesTheTextOnBothSidesOfTheCursor() throws Exception {
        for (String[] k : KEYPADS) {
            // Cursor 2 splits abcd into ab and cd; clear must remove both sides to empty the
            // field.
            LinearLayout keypad = keypad(k[0], "abcd", 2, 2);
            KeypadExample.tap(keypad, k[0], "clear");
            assertEquals(k[0], "", editText.getText().toString());
        }
    }

    @Test
    public void keysDoNothingOnceTheConnectionIsNull() throws Exception {
        for (String[] k : KEYPADS) {
            LinearLayout keypad = keypad(k[0], "abcd", 2, 2);
            KeypadExample.connect(keypad, null);
            // substring(1, 2) is the second digit key, which is 1 on every keypad, so one digit,
            // delete and clear are each tried with no connection.
            for (String key : new String[] {k[1].substring(1, 2), "delete", "clear"}) {
                KeypadExample.tap(keypad, k[0], key);
            }
            assertEquals(k[0], "abcd", editText.getText().toString());
        }
    }
}
