/*
 * An on-screen keypad with the octal digits 0 to 7 plus delete and clear keys, which edits
 * whichever text field the host attaches through setInputConnection. Construction inflates the
 * keypad layout, registers this view as the click listener of every button and maps each digit
 * button's id to the character it types. Each tap goes to onClick, which sends the edit through
 * the current InputConnection. Until a connection is set, taps do nothing.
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

public class OctalKeyboard extends LinearLayout implements View.OnClickListener{
    /**
     * Holds only the eight digit buttons. Delete and clear have no entry because onClick handles
     * them before it looks anything up here.
     */
    private SparseArray<String> keyValues = new SparseArray<>();
    private InputConnection inputConnection; // the text field where keyboard will send update.
    private Button octal_0, octal_1, octal_2, octal_3, octal_4, octal_5, octal_6, octal_7, octal_delete, octal_clear;
    EditText editText;

    public OctalKeyboard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public OctalKeyboard(Context context) {
        this(context, null, 0);
    }

    public OctalKeyboard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs) {
        // Passing true attaches the inflated buttons under this view, which is why the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.octal_keyboard, this, true);
        editText = (EditText)findViewById(R.id.binaryEditText);

        octal_0 = (Button) findViewById(R.id.octal_0);
        octal_0.setOnClickListener(this);

        octal_1 = (Button) findViewById(R.id.octal_1);
        octal_1.setOnClickListener(this);

        octal_2 = (Button) findViewById(R.id.octal_2);
        octal_2.setOnClickListener(this);

        octal_3 = (Button) findViewById(R.id.octal_3);
        octal_3.setOnClickListener(this);

        octal_4 = (Button) findViewById(R.id.octal_4);
        octal_4.setOnClickListener(this);

        octal_5 = (Button) findViewById(R.id.octal_5);
        octal_5.setOnClickListener(this);

        octal_6 = (Button) findViewById(R.id.octal_6);
        octal_6.setOnClickListener(this);

        octal_7 = (Button) findViewById(R.id.octal_7);
        octal_7.setOnClickListener(this);

        octal_delete = (Button) findViewById(R.id.octal_delete);
        octal_delete.setOnClickListener(this);

        octal_clear = (Button) findViewById(R.id.octal_clear);
        octal_clear.setOnClickListener(this);

        keyValues.put(R.id.octal_0, "0");
        keyValues.put(R.id.octal_1, "1");
        keyValues.put(R.id.octal_2, "2");
        keyValues.put(R.id.octal_3, "3");
        keyValues.put(R.id.octal_4, "4");
        keyValues.put(R.id.octal_5, "5");
        keyValues.put(R.id.octal_6, "6");
        keyValues.put(R.id.octal_7, "7");
    }

    @Override
    public void onClick(View v) {
        if (inputConnection != null) {
            if(v.getId() == R.id.octal_delete) {
                // A null or empty selection means only a cursor, so one character before it is
                // deleted. Otherwise, committing an empty string replaces the selected text.
                CharSequence selectedText = inputConnection.getSelectedText(0);
                if (TextUtils.isEmpty(selectedText)) {
                    inputConnection.deleteSurroundingText(1, 0);
                } else {
                    inputConnection.commitText("", 1); // When cursor select the text
                }
            }else if(v.getId() == R.id.octal_clear){
                // The full field length is the upper bound for both reads. For example, with
                // "1234" and the cursor after "12", the reads return "12" and "34", and the delete
                // removes 2 characters before and 2 after the cursor.
                CharSequence currentText = inputConnection.getExtractedText(new ExtractedTextRequest(), 0).text;
                CharSequence beforCursorText = inputConnection.getTextBeforeCursor(currentText.length(),0);
                CharSequence afterCursorText = inputConnection.getTextAfterCursor(currentText.length(),0);

                inputConnection.deleteSurroundingText(beforCursorText.length(), afterCursorText.length());
            }else {
                // Any other id here belongs to a digit button, so the value is "0" to "7". Passing
                // 1 as the cursor position leaves the cursor after the inserted digit.
                String value = keyValues.get(v.getId());
                inputConnection.commitText(value, 1);
            }
        }
    }

    /**
     * A new connection replaces any earlier one, and later taps edit only the new target.
     */
    public void setInputConnection(InputConnection ic){
        inputConnection = ic;
    }
}
