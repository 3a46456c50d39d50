package com.galrovex.binarybase;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * An example, not a test: hosts one keypad below an EditText, taps the keys named on the command
 * line and prints the field after each tap. Run it with
 * {@code mvn -q test -Dtest=KeypadExample -Dkeypad=hexadecimal -Dkeys=1,F,delete,clear}.
 */
@RunWith(RobolectricTestRunner.class)
public class KeypadExample {

    /** Builds the keypad whose key ids start with name, e.g. "octal" gives an OctalKeyboard. */
    static LinearLayout create(String name, Context context) throws ReflectiveOperationException {
        // "hexadecimal" gives "HexadecimalKeyboard"; only the first letter is raised, so name must
        // be the lowercase id prefix.
        String type = Character.toUpperCase(name.charAt(0)) + name.substring(1) + "Keyboard";
        // The class must sit in this package and have a public constructor taking a Context.
        return (LinearLayout) Class.forName("com.galrovex.binarybase." + type)
                .getConstructor(Context.class).newInstance(context);
    }

    /**
     * Reflection means the keypad classes need no common type, only a public
     * setInputConnection(InputConnection); the tests pass null to disconnect.
     */
    static void connect(LinearLayout keypad, InputConnection ic) throws ReflectiveOperationException {
        keypad.getClass().getMethod("setInputConnection", InputConnection.class).invoke(keypad, ic);
    }

    /** Taps the key whose id is name_key, e.g. octal_7 or hexadecimal_delete. */
    static void tap(LinearLayout keypad, String name, String key) throws ReflectiveOperationException {
        // The id is looked up by R.id field name; a key with no such field throws
        // NoSuchFieldException.
        keypad.findViewById(R.id.class.getField(name + "_" + key).getInt(null)).performClick();
    }

    @Test
    public void run() throws ReflectiveOperationException {
        // Lowercased so that -Dkeypad=Hexadecimal still matches the id prefix.
        String name = System.getProperty("keypad", "binary").toLowerCase();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout screen = new LinearLayout(host);
        screen.setOrientation(LinearLayout.VERTICAL);
        EditText editText = new EditText(host);
        LinearLayout keypad = create(name, host);
        screen.addView(editText);
        screen.addView(keypad);
        host.setContentView(screen);

        connect(keypad, editText.onCreateInputConnection(new EditorInfo()));
        // The default types 101, then deletes one digit and clears the rest.
        for (String key : System.getProperty("keys", "1,0,1,delete,clear").split(",")) {
            tap(keypad, name, key.trim());
            System.out.println(key.trim() + ": \"" + editText.getText() + "\"");
        }
    }
}
