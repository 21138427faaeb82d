/*
 * Subclasses the AndroidX FileProvider unchanged, adding no behaviour.
 */
package com.selraren.android;

import androidx.core.content.FileProvider;

public class Jdb2bFileProvider extends FileProvider {
}
