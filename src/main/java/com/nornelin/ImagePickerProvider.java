/*
 * Subclasses FileProvider with an empty body, so all of its behavior is inherited from
 * FileProvider.
 */
package com.nornelin;

import android.support.v4.content.FileProvider;

public class ImagePickerProvider extends FileProvider {
}
