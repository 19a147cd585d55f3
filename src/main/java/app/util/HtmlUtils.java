/*
 * Converts HTML to styled text and detects whether text looks like HTML.
 */
package app.util;

import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;

import java.util.regex.Pattern;

import util.StringUtils;

/**
 * Helper methods for dealing with HTML.
 */
public class HtmlUtils
{
   /**
    * Matches '<' followed by a letter and then anything up to a later '>', across lines; "a < b"
    * does not match, while "<b>x</b>" does.
    */
   private static final Pattern HTML_TAG_PATTERN =
      Pattern.compile("<[a-zA-Z][\\s\\S]*>");

   public static SpannableStringBuilder fromHtml(String html)
   {
      // From Android N, compact mode is used with divs separated by single line breaks. Older
      // versions use the one-argument form.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
         return (SpannableStringBuilder)Html.fromHtml(html,
            Html.FROM_HTML_MODE_COMPACT |
               Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV);
      }
      else {
         return (SpannableStringBuilder)Html.fromHtml(html);
      }
   }

   public static boolean containsHtml(CharSequence input)
   {
      return StringUtils.hasText(input) &&
         HTML_TAG_PATTERN.matcher(input).find();
   }
}
