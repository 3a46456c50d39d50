/*
 * A ten-digit keypad view that types 0 to 9, with delete and clear keys, into an editor reached
 * through an InputConnection. init inflates the decimal key layout into this view, registers this
 * view as the listener for all twelve buttons and fills keyValues with each digit key's character.
 * onClick routes every press through the connection set by setInputConnection and ignores presses
 * while none is set.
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

public class DecimalKeyboard extends LinearLayout implements View.OnClickListener {

    EditText editText;

    private Button decimal_0;
    private Button decimal_1;
    private Button decimal_2;
    private Button decimal_3;
    private Button decimal_4;
    private Button decimal_5;
    private Button decimal_6;
    private Button decimal_7;
    private Button decimal_8;
    private Button decimal_9;
    private Button decimal_delete;
    private Button decimal_clear;

    private InputConnection inputConnection;

    /**
     * Maps digit-key view ids to the single character each types. The delete and clear ids are
     * never looked up here because onClick branches on them first.
     */
    private SparseArray<String> keyValues = new SparseArray<>();


    public DecimalKeyboard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public DecimalKeyboard(Context context) {
        // Delegates with no attributes and defStyleAttr 0, so every constructor path runs init
        // exactly once.
        this(context, null, 0);
    }

    public DecimalKeyboard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Attaching the inflated keys to this view makes them reachable by the findViewById calls
        // that follow.
        inflater.inflate(R.layout.decimal_keyboard, this, true);

        editText = (EditText) findViewById(R.id.binaryEditText);

        decimal_0 = (Button) findViewById(R.id.decimal_0);
        decimal_0.setOnClickListener(this);

        decimal_1 = (Button) findViewById(R.id.decimal_1);
        decimal_1.setOnClickListener(this);

        decimal_2 = (Button) findViewById(R.id.decimal_2);
        decimal_2.setOnClickListener(this);

        decimal_3 = (Button) findViewById(R.id.decimal_3);
        decimal_3.setOnClickListener(this);

        decimal_4 = (Button) findViewById(R.id.decimal_4);
        decimal_4.setOnClickListener(this);

        decimal_5 = (Button) findViewById(R.id.decimal_5);
        decimal_5.setOnClickListener(this);

        decimal_6 = (Button) findViewById(R.id.decimal_6);
        decimal_6.setOnClickListener(this);

        decimal_7 = (Button) findViewById(R.id.decimal_7);
        decimal_7.setOnClickListener(this);

        decimal_8 = (Button) findViewById(R.id.decimal_8);
        decimal_8.setOnClickListener(this);

        decimal_9 = (Button) findViewById(R.id.decimal_9);
        decimal_9.setOnClickListener(this);

        decimal_delete = (Button) findViewById(R.id.decimal_delete);
        decimal_delete.setOnClickListener(this);

        decimal_clear = (Button) findViewById(R.id.decimal_clear);
        decimal_clear.setOnClickListener(this);

        keyValues.put(R.id.decimal_0,"0");
        keyValues.put(R.id.decimal_1,"1");
        keyValues.put(R.id.decimal_2,"2");
        keyValues.put(R.id.decimal_3,"3");
        keyValues.put(R.id.decimal_4,"4");
        keyValues.put(R.id.decimal_5,"5");
        keyValues.put(R.id.decimal_6,"6");
        keyValues.put(R.id.decimal_7,"7");
        keyValues.put(R.id.decimal_8,"8");
        keyValues.put(R.id.decimal_9,"9");

    }

    @Override
    public void onClick(View v) {

        // Without a connection the click is dropped, so presses before setInputConnection have no
        // effect.
        if (inputConnection != null) {
            if (v.getId() == R.id.decimal_delete) {
                // Delete works on the selection when there is one and replaces it with an empty
                // commit, e.g. "12[34]5" becomes "125". Otherwise it removes the single character
                // before the cursor, e.g. "123|" becomes "12|".
                CharSequence selectedText = inputConnection.getSelectedText(0);
                if (TextUtils.isEmpty(selectedText)) {
                    inputConnection.deleteSurroundingText(1, 0);
                } else {
                    inputConnection.commitText("", 1);
                }
            } else if (v.getId() == R.id.decimal_clear) {

                // remove all text on both sides of the cursor
                CharSequence currentText = inputConnection.getExtractedText(new ExtractedTextRequest(), 0).text;
                // Asking for the whole text's length on each side is enough to reach both ends
                // from any cursor spot: "4096" with the cursor after "40" gives "40" and "96", and
                // deleteSurroundingText(2, 2) clears it.
                CharSequence beforCursorText = inputConnection.getTextBeforeCursor(currentText.length(), 0);
                CharSequence afterCursorText = inputConnection.getTextAfterCursor(currentText.length(), 0);

                inputConnection.deleteSurroundingText(beforCursorText.length(), afterCursorText.length());

            } else {
                String value = keyValues.get(v.getId());
                // newCursorPosition 1 leaves the cursor after the inserted digit, so successive
                // presses append in order: pressing "4" then "2" gives "42".
                inputConnection.commitText(value, 1);
            }
        }

    }


    /**
     * Stores the editor connection that all key handling writes through. Passing null silences the
     * keyboard again.
     */
    public void setInputConnection(InputConnection ic) {
        inputConnection = ic;
    }
}
