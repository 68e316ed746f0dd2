/*
 * Writes rows with embedded quotes, commas, LF and CRLF line breaks, empty fields and tabs through
 * CsvWriter to a file in the app's files folder. It then reads them back with CsvReader and checks
 * that each row comes back unchanged. A null field reads back as an empty string, and readNext
 * returns null after the last row.
 */
package app.painting.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.net.Uri;

import app.ads.CsvReader;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CsvRoundTripTest {
    @Test
    public void rowsWithQuotesCommasAndLineBreaksReadBackAsWritten() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Uri uri = Uri.fromFile(new File(context.getFilesDir(), "data_info.csv"));
        String[][] rows = {
                {"FormatVersion", "2"},
                {"say \"hi\", x", "a\nb", "c\r\nd", "", "tab\there"},
                {"LayerSettings", "0", "1", "0", "100", "", "0", "0"},
        };
        CsvWriter writer = new CsvWriter(context, uri, "UTF-8");
        for (String[] row : rows) {
            writer.writeRow(row);
        }
        // The null field must come back as "", which is what the assertion below checks.
        writer.writeRow(new String[]{null, "last"});
        // The writer's stream is closed before reading so everything written is on disk first.
        writer.output.close();

        CsvReader reader = new CsvReader(context, uri, "UTF-8");
        for (String[] row : rows) {
            assertArrayEquals(row, reader.readNext());
        }
        assertArrayEquals(new String[]{"", "last"}, reader.readNext());
        assertNull(reader.readNext());
        reader.reader.close();
    }
}
