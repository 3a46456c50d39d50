/*
 * A keypad view whose two digit keys type 0 and 1 into an editor reached through an
 * InputConnection. init inflates the keys into this layout, makes this view every key's click
 * listener and maps each digit key's id to its character. onClick then commits digits, deletes or
 * clears through the connection. Keys do nothing until setInputConnection supplies a connection.
 */
package com.galrovex.binarybase;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class BinaryKeyboard extends LinearLayout implements View.OnClickListener {

    EditText editText;

    private Button binary_0;
    private Button binary_1;
    private Button binary_clear;
    private Button binary_delete;

    private InputConnection inputConnection;

    private SparseArray<String> keyValues = new SparseArray<>();


    public BinaryKeyboard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public BinaryKeyboard(Context context) {
        // Shorter constructors delegate to the three-argument one, so init runs once, with
        // defStyleAttr 0.
        this(context, null, 0);
    }

    public BinaryKeyboard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.binary_keyboard, this, true);

        editText = (EditText) findViewById(R.id.binaryEditText);

        binary_0 = (Button) findViewById(R.id.binary_0);
        binary_0.setOnClickListener(this);

        binary_1 = (Button) findViewById(R.id.binary_1);
        binary_1.setOnClickListener(this);

        binary_delete = (Button) findViewById(R.id.binary_delete);
        binary_delete.setOnClickListener(this);

        binary_clear = (Button) findViewById(R.id.binary_clear);
        binary_clear.setOnClickListener(this);


        keyValues.put(R.id.binary_1, "1");
        keyValues.put(R.id.binary_0, "0");

    }

    @Override
    public void onClick(View v) {

        if (inputConnection != null) {
            if (v.getId() == R.id.binary_delete) {

                // With no selection, the one character before the cursor is removed. A selection
                // is replaced by the empty commit, e.g. "1[01]" becomes "1".
                CharSequence selectedText = inputConnection.getSelectedText(0);
                if (TextUtils.isEmpty(selectedText)) {
                    inputConnection.deleteSurroundingText(1, 0);
                } else {
                    inputConnection.commitText("", 1);
                }

            } else if (v.getId() == R.id.binary_clear) {

                // remove all text on both sides of the cursor
                CharSequence currentText = inputConnection.getExtractedText(new ExtractedTextRequest(), 0).text;
                // The full text length bounds both reads, so the whole text comes back wherever
                // the cursor is: "1011" with the cursor after "10" yields "10" and "11", and
                // deleting (2, 2) empties it.
                CharSequence beforCursorText = inputConnection.getTextBeforeCursor(currentText.length(), 0);
                CharSequence afterCursorText = inputConnection.getTextAfterCursor(currentText.length(), 0);

                inputConnection.deleteSurroundingText(beforCursorText.length(), afterCursorText.length());

            } else {
                String value = keyValues.get(v.getId());
                // Position 1 puts the cursor right after the digit, so "10|" becomes "101|".
                inputConnection.commitText(value, 1);
            }
        }

    }


    public void setInputConnection(InputConnection ic) {
        inputConnection = ic;
    }
}
