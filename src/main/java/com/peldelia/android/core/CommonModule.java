/*
 * Declares no providers; the component builder only null-checks an instance of it.
 */
package com.peldelia.android.core;

public class CommonModule {
}
