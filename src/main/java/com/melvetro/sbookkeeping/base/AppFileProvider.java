/*
 * Subclasses FileProvider with no changes, so it behaves as the library class.
 */
package com.melvetro.sbookkeeping.base;

import androidx.core.content.FileProvider;

public class AppFileProvider extends FileProvider {
}
