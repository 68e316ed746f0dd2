/*
 * Buffers written characters and sends each finished line to the Android debug log under a fixed
 * tag; flush and close also log a trailing partial line.
 */
package compat;

import android.util.Log;

import java.io.Writer;

@Deprecated
public final class LogWriter extends Writer {
    public StringBuilder mBuilder = new StringBuilder(128);
    public final String mTag;

    public LogWriter() {
        mTag = "FragmentManager";
    }

    /**
     * An empty buffer is never logged, so blank lines produce no entry.
     */
    public final void flushBuilder() {
        if (this.mBuilder.length() > 0) {
            StringBuilder stringBuilder = this.mBuilder;
            Log.d(mTag, stringBuilder.toString());
            this.mBuilder.delete(0, this.mBuilder.length());
        }
    }

    @Override // java.io.Writer, java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
        flushBuilder();
    }

    @Override // java.io.Writer, java.io.Flushable
    public final void flush() {
        flushBuilder();
    }

    @Override // java.io.Writer
    public final void write(char[] buffer, int offset, int count) {
        // Newlines are never buffered: writing "ab\ncd" logs "ab" and holds "cd" until the next
        // newline, flush or close.
        for (int index = 0; index < count; index++) {
            char c = buffer[offset + index];
            if (c == '\n') {
                flushBuilder();
            } else {
                this.mBuilder.append(c);
            }
        }
    }
}
