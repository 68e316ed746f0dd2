package app.ads;

import android.content.Context;
import android.net.Uri;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;

/**
 * Reads the records app.painting.ui.CsvWriter writes: comma-separated fields, a field holding a
 * separator, line break or quote is quoted with inner quotes doubled, records end with CRLF.
 */
public final class CsvReader {
    public Reader reader;
    public String separator;

    public CsvReader(Context context, Uri uri, String charsetName) {
        try {
            InputStream inputStream = context.getContentResolver().openInputStream(uri);
            this.reader = new BufferedReader(new InputStreamReader(inputStream, charsetName));
            this.separator = ",";
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Returns the fields of the next record, or null at the end of the input.
     */
    public final String[] readNext() {
        try {
            ArrayList<String> fields = new ArrayList<String>();
            StringBuilder field = new StringBuilder();
            boolean quoted = false;
            int c = this.reader.read();
            if (c == -1) {
                return null;
            }
            while (c != -1) {
                if (quoted) {
                    if (c == '"') {
                        c = this.reader.read();
                        if (c != '"') {
                            quoted = false;
                            continue;
                        }
                    }
                    field.append((char) c);
                } else if (c == '"') {
                    quoted = true;
                } else if (c == this.separator.charAt(0)) {
                    fields.add(field.toString());
                    field.setLength(0);
                } else if (c == '\n') {
                    break;
                } else if (c != '\r') {
                    field.append((char) c);
                }
                c = this.reader.read();
            }
            fields.add(field.toString());
            return fields.toArray(new String[0]);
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
