package com.mivovo.automate_retail.util;

import android.support.v4.content.FileProvider;

/**
 * App-specific FileProvider subclass.
 */

public class GenericFileProvider extends FileProvider {
}
