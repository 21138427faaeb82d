/*
 * Reads three string arrays from the application's resources into public fields each time an
 * instance is constructed.
 */
package app.common;

import app.resources.IntegerResIds;

import com.selraren.android.Justdialb2bApplication;

public class ResourceStringArrays
{

    public String[] entries = Justdialb2bApplication.getInstance().getResources().getStringArray(IntegerResIds.entries);
    public String[] values  = Justdialb2bApplication.getInstance().getResources().getStringArray(IntegerResIds.values);
    public String[] labels  = Justdialb2bApplication.getInstance().getResources().getStringArray(IntegerResIds.labels);


}
