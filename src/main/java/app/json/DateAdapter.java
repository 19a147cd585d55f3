/*
 * Gson adapter that converts Joda DateTime values to and from JSON strings. A single formatter,
 * built in the constructor, prints the full ISO date-time form but parses the looser
 * date-with-optional-time form, so serialize and deserialize follow different grammars. Instances
 * are made only through create().
 */
package app.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import timber.log.Timber;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.DateTimeFormatterBuilder;
import org.joda.time.format.ISODateTimeFormat;

public class DateAdapter implements JsonSerializer<DateTime>, JsonDeserializer<DateTime> {
    private final DateTimeFormatter dateFormatter;

    private DateAdapter() {
        // The printer half writes the date, the time with milliseconds and the zone offset; the
        // parser half also accepts a date alone, which parses to the start of that day.
        dateFormatter = new DateTimeFormatterBuilder()
                .append(
                        new DateTimeFormatterBuilder()
                                .append(ISODateTimeFormat.dateTime())
                                .toPrinter(),
                        new DateTimeFormatterBuilder()
                                .append(ISODateTimeFormat.dateOptionalTimeParser())
                                .toParser())
                .toFormatter();
    }

    public static DateAdapter create() {
        return new DateAdapter();
    }

    @Override
    public DateTime deserialize(JsonElement json, Type type, JsonDeserializationContext context){
        DateTime date = null;
        // Any failure, including a non-string element, is logged and becomes DateTime(0L) instead of
        // propagating.
        try {
            String s = json.getAsString();
            date = dateFormatter.parseDateTime(s);
        } catch (Exception e) {
            Timber.e(e, "error parsing date: %s", e.getMessage());
            date = new DateTime(0L);
        }
        return date;
    }

    @Override
    public JsonElement serialize(DateTime date, Type type, JsonSerializationContext context) {
        // Output is always the full date-time form, so a value that was read as a date alone is
        // written back with its time and offset.
        String s = dateFormatter.print(date);
        return new JsonPrimitive(s);
    }
}
