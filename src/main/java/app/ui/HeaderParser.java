package app.ui;

import java.net.HttpURLConnection;
import java.nio.charset.Charset;

import kotlin.Unit;
import kotlin.text.Charsets;

import app.compose.HttpRequest;
import app.download2.HttpSource;
import app.tasks.DownloadTask;
import app.tasks.FetchCoroutine;

/**
 * Scans header lines in data[start, end). Each line is "Name: value" and ends in CR or LF. The
 * parsed headers are applied to a connection or request, and rawHeaders is returned as the result.
 */
public final class HeaderParser implements HttpSource {
  public final String rawHeaders;
  public final byte[] data;
  public final int start;
  public final int end;

  public HeaderParser(String rawHeaders, byte[] data, int start, int end) {
    this.rawHeaders = rawHeaders;
    this.data = data;
    this.start = start;
    this.end = end;
  }

  @Override
  public Object getResult() {
    return this.rawHeaders;
  }


  @Override
  public Object readResponse(HttpURLConnection connection, FetchCoroutine cont) {
    Charset utf8 = Charsets.UTF_8;
    byte[] bytes = data;
    int valueStart = start;

    // States:
    //   0  looking for the start of a header line
    //   1  reading the name up to ':'
    //   2  skipping spaces after ':'
    //   3  reading the value up to the end of the line
    //   4  skipping a line that starts with ':'
    int state = 0;
    int nameStart = valueStart;
    int nameEnd = nameStart;

    int i = start;
    int limit = end;
    // A header counts only when its line ends in CR or LF, so a last line without a terminator
    // before end is ignored. Empty values are skipped. Trailing spaces in a value are kept.
    // Example: "Accept-Encoding: gzip\n" gives the name "Accept-Encoding" and the value "gzip".
    while (i < limit) {
      byte b = bytes[i];

      switch (state) {
        case 0:
          if (b != ' ' && b != 0x0A && b != 0x0D) {
            if (b == ':') {
              // A line starting with ':' is skipped up to its line break.
              state = 4;
            } else {
              nameStart = i;
              state = 1;
            }
          }
          break;

        case 1:
          if (b == ':') {
            nameEnd = i;
            state = 2;
          }
          break;

        case 2:
          if (b == 0x0A || b == 0x0D) {
            state = 0;
          } else if (b != ' ') {
            valueStart = i;
            state = 3;
          }
          break;

        default: // states 3 and 4
          if (b == 0x0A || b == 0x0D) {
            if (state == 3 && i - valueStart > 0) {
              String nameStr = new String(bytes, nameStart, nameEnd - nameStart, utf8);
              // This pass applies only Accept-Encoding, compared case-insensitively. sendRequest
              // adds every other header.
              if ("Accept-Encoding".equalsIgnoreCase(nameStr)) {
                String valStr = new String(bytes, valueStart, i - valueStart, utf8);
                connection.setRequestProperty(nameStr, valStr);
              }
            }
            state = 0;
          }
          break;
      }

      i++;
    }

    return Unit.INSTANCE;
  }

  @Override
  public Object sendRequest(HttpRequest request, DownloadTask task) {
    Charset utf8 = Charsets.UTF_8;
    byte[] bytes = data;
    int valueStart = start;
    String accept = "Accept-Encoding";

    // States:
    //   0  looking for the start of a header line
    //   1  reading the name up to ':'
    //   2  skipping spaces after ':'
    //   3  reading the value up to the end of the line
    //   4  skipping a line that starts with ':'
    int state = 0;
    int nameStart = valueStart;
    int nameEnd = nameStart;

    int i = start;
    int limit = end;
    while (i < limit) {
      byte b = bytes[i];

      switch (state) {
        case 0:
          if (b != ' ' && b != 0x0A && b != 0x0D) {
            if (b == ':') {
              state = 4;
            } else {
              nameStart = i;
              state = 1;
            }
          }
          break;

        case 1:
          if (b == ':') {
            nameEnd = i;
            state = 2;
          }
          break;

        case 2:
          if (b == 0x0A || b == 0x0D) {
            state = 0;
          } else if (b != ' ') {
            valueStart = i;
            state = 3;
          }
          break;

        default: // states 3 and 4
          if (b == 0x0A || b == 0x0D) {
            if (state == 3 && i - valueStart > 0) {
              String nameStr = new String(bytes, nameStart, nameEnd - nameStart, utf8);
              // This comparison ignores case, like the one in readResponse.
              if (!accept.equalsIgnoreCase(nameStr)) {
                String valStr = new String(bytes, valueStart, i - valueStart, utf8);
                request.addHeader(nameStr, valStr);
              }
            }
            state = 0;
          }
          break;
      }

      i++;
    }

    return Unit.INSTANCE;
  }
}
