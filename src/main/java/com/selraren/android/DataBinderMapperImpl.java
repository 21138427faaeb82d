/*
 * Maps data-binding ids and layouts for this module from three static tables, to which this file
 * adds no layout entries; the only BR id is 0, named "_all". The base adapters mapper is listed as
 * a dependency.
 */
package com.selraren.android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    public static final SparseIntArray bindingTagFlags = new SparseIntArray(0);
    
    public DataBinderMapperImpl() {
    }
  
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> depIds = new ArrayList<DataBinderMapper>(1);
        // Registers the AndroidX base adapters mapper so the data binding framework also consults
        // that library's bindings.
        depIds.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return depIds;
    }
    
    @Override
    public String convertBrIdToString(int localId) {
    	// SparseArray.get returns null for ids without an entry, so any id other than 0 yields
    	// null.
    	return BrIdMap.brIds.get(localId);
    }
    
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    	// SparseIntArray.get yields 0 for layouts with no flag, so the tag check applies only to
    	// layouts stored with a positive value.
    	if (bindingTagFlags.get(layoutId) > 0) {
    		if (view.getTag() == null) {
    			throw new RuntimeException("view must have a tag");
    		}
    	}
    	// Returns null after the check, so this mapper supplies no binding for any layout.
    	return null;

    }

    
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
        // An unknown tag maps to 0, just as a null tag does.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    	if (views == null || views.length == 0) {
    		return null;
    	}
    	if (bindingTagFlags.get(layoutId) > 0) {
    		if (views[0].getTag() == null) {
    			throw new RuntimeException("view must have a tag");
    		}
    	}
        return null;
    }
    public abstract static class BrIdMap {
    	public static final SparseArray<String> brIds = 
    			new SparseArray<String>(1);
    
    	static {
    		brIds.put(0, "_all");
    	}
    }

    public abstract static class LayoutIdMap {
    	public static final HashMap<String, Integer> layoutIds = 
    			new HashMap<String, Integer>(0);
    }
}
