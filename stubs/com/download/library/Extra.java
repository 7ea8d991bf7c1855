// Stand-in for the Downloader library's Extra (com.download.library, not served by any registry):
// the download handed back to the callbacks; the app reads nothing from it.
package com.download.library;

public class Extra {
}
