/*
 * A sixteen-key hexadecimal keypad view that types 0 to 9 and uppercase A to F, with delete and
 * clear keys, into an editor reached through an InputConnection. init inflates the hex key layout
 * into this LinearLayout, makes this view the click listener of all eighteen buttons and records
 * each digit key's character in keyValues. onClick then turns each press into an InputConnection
 * call: a lookup and commit for digits, a one-character or selection delete, or a full clear.
 * Presses are ignored until setInputConnection has stored a non-null connection.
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

public class HexadecimalKeyboard extends LinearLayout implements View.OnClickListener {

    EditText editText;

    private Button hexadecimal_0;
    private Button hexadecimal_1;
    private Button hexadecimal_2;
    private Button hexadecimal_3;
    private Button hexadecimal_4;
    private Button hexadecimal_5;
    private Button hexadecimal_6;
    private Button hexadecimal_7;
    private Button hexadecimal_8;
    private Button hexadecimal_9;
    private Button hexadecimal_A;
    private Button hexadecimal_B;
    private Button hexadecimal_C;
    private Button hexadecimal_D;
    private Button hexadecimal_E;
    private Button hexadecimal_F;
    private Button hexadecimal_delete;
    private Button hexadecimal_clear;

    private InputConnection inputConnection;

    /**
     * Int-keyed map from digit-key view id to the character typed. Letters are stored as capitals,
     * so keys A to F type uppercase.
     */
    private SparseArray<String> keyValues = new SparseArray<>();


    public HexadecimalKeyboard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public HexadecimalKeyboard(Context context) {
        // Delegates to the three-argument constructor with no attributes and defStyleAttr 0, the
        // single place init is called.
        this(context, null, 0);
    }

    public HexadecimalKeyboard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with attachToRoot true adds the layout's buttons as children of this view,
        // which the findViewById calls below rely on.
        inflater.inflate(R.layout.hexadecimal_keyboard, this, true);

        editText = (EditText) findViewById(R.id.binaryEditText);

        hexadecimal_0 = (Button) findViewById(R.id.hexadecimal_0);
        hexadecimal_0.setOnClickListener(this);

        hexadecimal_1 = (Button) findViewById(R.id.hexadecimal_1);
        hexadecimal_1.setOnClickListener(this);

        hexadecimal_2 = (Button) findViewById(R.id.hexadecimal_2);
        hexadecimal_2.setOnClickListener(this);

        hexadecimal_3 = (Button) findViewById(R.id.hexadecimal_3);
        hexadecimal_3.setOnClickListener(this);

        hexadecimal_4 = (Button) findViewById(R.id.hexadecimal_4);
        hexadecimal_4.setOnClickListener(this);

        hexadecimal_5 = (Button) findViewById(R.id.hexadecimal_5);
        hexadecimal_5.setOnClickListener(this);

        hexadecimal_6 = (Button) findViewById(R.id.hexadecimal_6);
        hexadecimal_6.setOnClickListener(this);

        hexadecimal_7 = (Button) findViewById(R.id.hexadecimal_7);
        hexadecimal_7.setOnClickListener(this);

        hexadecimal_8 = (Button) findViewById(R.id.hexadecimal_8);
        hexadecimal_8.setOnClickListener(this);

        hexadecimal_9 = (Button) findViewById(R.id.hexadecimal_9);
        hexadecimal_9.setOnClickListener(this);

        hexadecimal_A = (Button) findViewById(R.id.hexadecimal_A);
        hexadecimal_A.setOnClickListener(this);

        hexadecimal_B = (Button) findViewById(R.id.hexadecimal_B);
        hexadecimal_B.setOnClickListener(this);

        hexadecimal_C = (Button) findViewById(R.id.hexadecimal_C);
        hexadecimal_C.setOnClickListener(this);

        hexadecimal_D = (Button) findViewById(R.id.hexadecimal_D);
        hexadecimal_D.setOnClickListener(this);

        hexadecimal_E = (Button) findViewById(R.id.hexadecimal_E);
        hexadecimal_E.setOnClickListener(this);

        hexadecimal_F = (Button) findViewById(R.id.hexadecimal_F);
        hexadecimal_F.setOnClickListener(this);

        hexadecimal_delete = (Button) findViewById(R.id.hexadecimal_delete);
        hexadecimal_delete.setOnClickListener(this);

        hexadecimal_clear = (Button) findViewById(R.id.hexadecimal_clear);
        hexadecimal_clear.setOnClickListener(this);

        keyValues.put(R.id.hexadecimal_0,"0");
        keyValues.put(R.id.hexadecimal_1,"1");
        keyValues.put(R.id.hexadecimal_2,"2");
        keyValues.put(R.id.hexadecimal_3,"3");
        keyValues.put(R.id.hexadecimal_4,"4");
        keyValues.put(R.id.hexadecimal_5,"5");
        keyValues.put(R.id.hexadecimal_6,"6");
        keyValues.put(R.id.hexadecimal_7,"7");
        keyValues.put(R.id.hexadecimal_8,"8");
        keyValues.put(R.id.hexadecimal_9,"9");
        // The letter keys commit capitals, so changing these strings changes the case the editor
        // receives.
        keyValues.put(R.id.hexadecimal_A,"A");
        keyValues.put(R.id.hexadecimal_B,"B");
        keyValues.put(R.id.hexadecimal_C,"C");
        keyValues.put(R.id.hexadecimal_D,"D");
        keyValues.put(R.id.hexadecimal_E,"E");
        keyValues.put(R.id.hexadecimal_F,"F");

    }

    @Override
    public void onClick(View v) {

        // A null connection means no editor is attached yet, and the press is dropped.
        if (inputConnection != null) {
            if (v.getId() == R.id.hexadecimal_delete) {
                // The selection decides the mode. With none, the character before the cursor is
                // removed, e.g. "1F|" becomes "1|". A selection such as "[AB]C" is replaced by the
                // empty commit, leaving "C".
                CharSequence selectedText = inputConnection.getSelectedText(0);
                if (TextUtils.isEmpty(selectedText)) {
                    inputConnection.deleteSurroundingText(1, 0);
                } else {
                    inputConnection.commitText("", 1);
                }
            } else if (v.getId() == R.id.hexadecimal_clear) {

                // remove all text on both sides of the cursor
                CharSequence currentText = inputConnection.getExtractedText(new ExtractedTextRequest(), 0).text;
                // Each read is bounded by the whole text length, which covers both sides from any
                // cursor spot: "FF00" with the cursor after "F" gives "F" and "F00", so
                // deleteSurroundingText(1, 3) empties the field.
                CharSequence beforCursorText = inputConnection.getTextBeforeCursor(currentText.length(), 0);
                CharSequence afterCursorText = inputConnection.getTextAfterCursor(currentText.length(), 0);

                inputConnection.deleteSurroundingText(beforCursorText.length(), afterCursorText.length());

            } else {
                String value = keyValues.get(v.getId());
                // Commits the key's character and, with position 1, places the cursor after it,
                // e.g. "A|" then B gives "AB|".
                inputConnection.commitText(value, 1);
            }
        }

    }


    /**
     * Swaps the connection that all later presses write through. Keys act only while it is
     * non-null.
     */
    public void setInputConnection(InputConnection ic) {
        inputConnection = ic;
    }
}
