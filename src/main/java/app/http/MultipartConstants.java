/*
 * Multipart delimiters; BOUNDARY is a random UUID fixed once per class load.
 */
package app.http;

import java.util.UUID;

public interface MultipartConstants {
    String TWO_HYPHENS = "--";
    String LINE_END = "\r\n";
    String BOUNDARY = UUID.randomUUID().toString();
}
