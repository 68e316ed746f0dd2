/*
 * Writes CSV rows to a content URI. The constructor opens the stream once, and each writeRow call
 * joins the values with commas, quotes those that need it, and writes one CRLF-terminated line in
 * the chosen charset. Checked exceptions from opening, encoding or writing are rethrown unchecked.
 */
package app.painting.ui;

import android.content.Context;
import android.net.Uri;

import builders.TextBuilders;
import textutil.TextUtil;

import java.io.DataOutputStream;
import java.io.OutputStream;

public final class CsvWriter {
    public DataOutputStream output;
    public String separator;
    public String charsetName;

    public CsvWriter(Context context, Uri uri, String charsetName) {
        try {
            OutputStream outputStream = context.getContentResolver().openOutputStream(uri);
            this.output = new DataOutputStream(outputStream);
            this.separator = ",";
            this.charsetName = charsetName;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public final void writeRow(String[] values) {
        try {
            String line = "";
            int i = 0;
            while (i < values.length) {
                // The separator goes before every value except the first, so a row has
                // values.length - 1 commas.
                StringBuilder builder = TextBuilders.wrap(line).append(i > 0 ? this.separator : "");
                String value = values[i];
                // A null entry becomes an empty field, so the column count is kept.
                if (value == null) {
                    value = "";
                } else if ((value.length() > 0) && ((value.contains(",") || value.contains("\t")) ||
                        (value.contains("\n") || value.contains("\r\n") || value.contains("\"")))) {
                    // Quotes are doubled and the whole value is wrapped in quotes, e.g. 5" wide
                    // becomes "5"" wide".
                    value =
                            TextBuilders.wrap("\"")
                                    .append(value.replaceAll("\"", "\"\""))
                                    .append("\"")
                                    .toString();
                }

                line = builder.append(value).toString();
                i++;
            }

            // TextUtil.withLineEnding adds the CRLF terminator; the stream is neither flushed nor
            // closed here.
            this.output.write(TextUtil.withLineEnding(line, "\r\n").getBytes(this.charsetName));
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows checked I/O exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
