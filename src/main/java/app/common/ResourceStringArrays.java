package app.common;

import app.resources.IntegerResIds2;

import com.selraren.android.Justdialb2bApplication;

/**
 * Resource arrays are read once per instance at construction, using the application instance,
 * which must already exist.
 */
public class ResourceStringArrays
{

    public String[] entries = Justdialb2bApplication.getInstance().getResources().getStringArray(IntegerResIds2.entries);
    public String[] values  = Justdialb2bApplication.getInstance().getResources().getStringArray(IntegerResIds2.values);
    public String[] labels  = Justdialb2bApplication.getInstance().getResources().getStringArray(IntegerResIds2.labels);


}
