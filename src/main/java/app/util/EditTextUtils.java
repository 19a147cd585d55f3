/*
 * Reads an EditText's current text with leading and trailing whitespace removed.
 */
package app.util;

import android.widget.EditText;

public class EditTextUtils
{
   public static String getTrimmedText(EditText editText)
   {
      return editText.getText().toString().trim();
   }
}
