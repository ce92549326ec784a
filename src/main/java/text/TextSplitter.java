package text;

import java.util.Arrays;
import java.util.List;
import java.util.StringJoiner;
import java.util.regex.Pattern;

public final class TextSplitter {
   private TextSplitter() {
   }

   /** The pieces of text cut at every occurrence of any delimiter, each taken as plain text. */
   public static List<String> split(String text, String[] delimiters) {
      StringJoiner anyDelimiter = new StringJoiner("|");
      for (String delimiter : delimiters) {
         anyDelimiter.add(Pattern.quote(delimiter));
      }
      return Arrays.asList(text.split(anyDelimiter.toString(), -1));
   }
}
