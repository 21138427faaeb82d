/*
 * Lets the user pick images from device folders, or take a new camera shot, and hands them back to
 * the calling activity. onCreate wires the back and done buttons, reads whether single selection
 * is requested, and starts GalleryLoader; onImagesLoaded then builds the folder list and shows the
 * folder fragment. openAllPhotos, openFolder and toggleSelection are the entry points that swap in
 * a detail fragment or change the selection. In single mode the first chosen image ends the
 * activity with its URI as intent data; otherwise paths collect in selectedPaths and are returned
 * as a JSON array string under "imageList". Camera capture runs through a permission check, a
 * MediaStore entry whose URI is kept in mCapturedImageURI, and onActivityResult.
 */
package com.selraren.android.profile;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.transition.Slide;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import com.selraren.android.Justdialb2bApplication;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResIds;

import app.common.AppPrefs;
import app.common.LocaleHelper;

import app.leads.FolderDetailsFragment;
import app.leads.FolderFragment;
import app.leads.SelectionData;

import app.permissions.PermissionHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;

public class Gallery extends AppCompatActivity implements GalleryLoader.GalleryCallback
{

    /**
     * Null until a fragment is shown; onImagesLoaded installs the folder fragment only while this
     * is still null.
     */
    public Fragment currentFragment = null;
    public TextView selectionCountView;
    /**
     * Selected path strings, newest first because toggleSelection inserts at index 0; the done
     * button and both result handlers read it.
     */
    public ArrayList selectedPaths = new ArrayList();
    public ArrayList<String> pendingItems = new ArrayList<>();
    /**
     * pickRequest and captureRequest are matched in onActivityResult; cameraPermissionRequest goes
     * to the permission request.
     */
    public static int pickRequest = 307, captureRequest = 303, cameraPermissionRequest = 7;
    /**
     * Kept equal to selectedPaths.size() by toggleSelection and shown in the count badge.
     */
    public int selectedCount = 0;
    public boolean singleSelection = false;
    /**
     * Filled by onImagesLoaded: index 0 is an entry with an empty name and null items, index 1 is
     * "All photos", then one entry per loaded folder.
     */
    public ArrayList folderList = new ArrayList<SelectionData>();
    public ArrayList allImages = new ArrayList();
    /**
     * Set by launchCamera before the capture starts and read when the captureRequest result
     * arrives.
     */
    public Uri mCapturedImageURI = null;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_gallery);

        if (getSupportActionBar() != null) getSupportActionBar().hide();

        TextView doneButton = findViewById(ResourceIds.gallery_done_button);
        AppCompatImageView back = findViewById(ResourceIds.gallery_back_button);
        selectionCountView = findViewById(ResourceIds.gallery_selection_count);

        // Only the exact, case-sensitive value "single" switches to single mode; a missing or
        // other value keeps multi-select.
        if (getIntent() != null && getIntent().getStringExtra("SELECTION_TYPE") != null && getIntent().getStringExtra("SELECTION_TYPE").equals("single"))
        {
            singleSelection = true;
        }

        back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });

        doneButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Returns the selection in selectedPaths order, latest tap first; with nothing
                // selected the result is still RESULT_OK with "[]".
                JSONArray arr = new JSONArray();

                for (int i = 0; i < selectedPaths.size(); i++)
                {
                    arr.put(selectedPaths.get(i));
                }

                Intent intent = new Intent();
                intent.putExtra("imageList", arr.toString());
                setResult(RESULT_OK, intent);
                finish();
            }
        });


        // The loader receives this activity, which implements GalleryLoader.GalleryCallback;
        // folderList and allImages are filled only in onImagesLoaded.
        loadGalleryImages();

        // The camera is requested after loading has started, so the folder list is built either
        // way.
        if (getIntent().getBooleanExtra("isCamera", false))
        {
            requestCameraCapture();
        }

    }


    @Override
    public void onImagesLoaded(HashMap folderMap, ArrayList imageItems)
    {
        // A null or empty image list leaves folderList empty and shows no fragment.
        if (imageItems != null && imageItems.size() > 0)
        {
            allImages = imageItems;

            Iterator iterator = folderMap.entrySet().iterator();

            // Consumers of folderList must handle this entry's null item list.
            SelectionData nullFolder = new SelectionData();
            nullFolder.setName("");
            nullFolder.setItems(null);
            folderList.add(nullFolder);

            SelectionData allPhotos = new SelectionData();
            allPhotos.setName("All photos");
            // Shares the allImages list itself rather than a new list.
            allPhotos.setItems(allImages);
            folderList.add(allPhotos);

            while (iterator.hasNext())
            {
                // Raw casts: keys must be Strings and values ArrayLists, and these casts sit
                // outside the try below.
                Map.Entry mapElement = (Map.Entry) iterator.next();
                SelectionData folderData = new SelectionData();
                folderData.setName((String) mapElement.getKey());
                folderData.setItems((ArrayList) mapElement.getValue());
                folderList.add(folderData);
            }

            // Prevents a later callback from replacing a fragment that is already on screen.
            if (currentFragment == null)
            {
                try
                {
                    Bundle b = new Bundle();

                    b.putBoolean("selectpic", getIntent().getBooleanExtra("selectpic", false));
                    // The folder fragment gets the whole list, placeholder included, plus the
                    // selectpic flag forwarded from the launching intent.
                    b.putSerializable(FolderFragment.folderDataKey, folderList);

                    Fragment i = new FolderFragment();
                    i.setArguments(b);
                    currentFragment = i;

                    // Replaced without adding to the back stack, so back from the folder view
                    // leaves the activity.
                    getSupportFragmentManager().beginTransaction().replace(ResourceIds.gallery_fragment_container, currentFragment, "picimagesdcardfolderfragment").commit();
                }
                catch (Exception e)
                {
                    // A failure is only logged, leaving the container empty.
                    e.printStackTrace();
                }
            }
        }
    }


    @Override
    public void attachBaseContext(Context base)
    {
        // The locale is applied before super so every resource this activity resolves uses the
        // stored language; "en" is used when "user_lang" is absent.
        String lang = AppPrefs.getStringWithDefault(base, "user_lang", "en");
        Context newBase = LocaleHelper.wrap(base, lang);
        super.attachBaseContext(newBase);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // The result code is not checked for this request; the picked location arrives as the
        // "filepath" extra, not as intent data.
        if (requestCode == pickRequest && data != null)
        {
            Uri url = Uri.parse(data.getStringExtra("filepath"));

            // Single mode returns only the picked URI and ignores any earlier selection.
            if (singleSelection)
            {
                Intent intent = new Intent();
                intent.setData(url);
                setResult(RESULT_OK, intent);
                finish();
            }
            else
            {
                if (url != null)
                {
                    JSONArray arr = new JSONArray();

                    // The picked URI goes first, then earlier selections: selected [b, a] plus
                    // picked c gives [c, b, a].
                    arr.put(url);

                    for (int i = 0; i < selectedPaths.size(); i++)
                    {
                        arr.put(selectedPaths.get(i));
                    }

                    Intent intent = new Intent();
                    intent.putExtra("imageList", arr.toString());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        }
        else
        {
            // back from the app settings screen
            if (requestCode == 3003)
            {
                // 3003 is the code showPermissionDenied passes to openAppSettings; the camera
                // starts only if both permissions are now granted, otherwise nothing happens.
                if (PermissionHelper.hasCameraAndStoragePermissions(this))
                {
                    launchCamera();
                }
            }
            else if (requestCode == captureRequest && resultCode == RESULT_OK)
            {
                if (singleSelection)
                {
                    Intent intent = new Intent();
                    // The camera wrote the image to the URI launchCamera inserted, so that URI is
                    // the result.
                    intent.setData(mCapturedImageURI);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                else
                {
                    if (mCapturedImageURI != null)
                    {
                        JSONArray arr = new JSONArray();
                        // As with a pick, the new image comes first and is followed by the earlier
                        // selections.
                        arr.put(mCapturedImageURI);

                        for (int i = 0; i < selectedPaths.size(); i++)
                        {
                            arr.put(selectedPaths.get(i));
                        }

                        Intent intent = new Intent();
                        intent.putExtra("imageList", arr.toString());
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            }
        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code is not checked: any permission result re-evaluates camera and storage
        // access, then launches the camera or explains the denial.
        if (PermissionHelper.hasCameraAndStoragePermissions(this))
        {
            launchCamera();
        }
        else
        {
            showPermissionDenied();
        }
    }


    /**
     * Returns the live selection list that toggleSelection edits.
     */
    public ArrayList getSelectedImages()
    {
        for (int i = 0; i < selectedPaths.size(); i++)
        {

        }

        return selectedPaths;
    }

    public int getSelectedCount()
    {
        return selectedCount;
    }

    /**
     * Declared to return Void, so the only possible value is null.
     */
    public final Void loadGalleryImages()
    {
        GalleryLoader loader = new GalleryLoader(this);
        loader.reload();
        return null;
    }

    /**
     * Shows every loaded image under no folder name; adding to the back stack makes back return to
     * the folder list.
     */
    public void openAllPhotos()
    {
        Fragment f = new FolderDetailsFragment();
        Bundle b = new Bundle();

        b.putBoolean("selectpic", getIntent().getBooleanExtra("selectpic", false));
        b.putSerializable(FolderDetailsFragment.DATA_KEY, allImages);

        f.setEnterTransition(new Slide());
        f.setExitTransition(new Slide());
        f.setArguments(b);

        currentFragment = f;

        getSupportFragmentManager().beginTransaction().replace(ResourceIds.gallery_fragment_container, currentFragment, "picimageallfolderdetailsfragment").addToBackStack(FolderDetailsFragment.class.getSimpleName()).commit();

    }

    /**
     * Unlike openAllPhotos, this forwards the folder name but no selectpic flag.
     */
    public void openFolder(SelectionData data)
    {
        Fragment f = new FolderDetailsFragment();
        Bundle b = new Bundle();

        b.putString(FolderDetailsFragment.NAME_KEY, data.getName());
        b.putSerializable(FolderDetailsFragment.DATA_KEY, data.getItems());

        f.setEnterTransition(new Slide());
        f.setExitTransition(new Slide());
        f.setArguments(b);

        currentFragment = f;

        getSupportFragmentManager().beginTransaction().replace(ResourceIds.gallery_fragment_container, currentFragment, "picimagefolderdetailsfragment").addToBackStack(FolderDetailsFragment.class.getSimpleName()).commit();

    }

    /**
     * launchCamera runs here only when the helper returns true; otherwise launching waits for
     * onRequestPermissionsResult or for the return from app settings.
     */
    public void requestCameraCapture()
    {
        if (PermissionHelper.requestCameraAndStoragePermissions(this, cameraPermissionRequest))
        {
            launchCamera();
        }
    }

    /**
     * Single mode ends the activity on the first tap; multi mode toggles the path in or out.
     */
    public void toggleSelection(String path)
    {
        if (singleSelection)
        {
            Intent intent = new Intent();
            intent.setData(Uri.parse(path));
            setResult(RESULT_OK, intent);
            finish();
        }
        else
        {
            // contains and remove compare with equals, so tapping a, b, a leaves [b] with a count
            // of 1.
            if (selectedPaths.contains(path))
            {
                selectedPaths.remove(path);
                selectedCount--;
            }
            else
            {
                selectedPaths.add(0, path);
                selectedCount++;
            }

            // The badge is shown only while the count is above zero.
            if (selectedCount > 0)
            {
                selectionCountView.setText("" + selectedCount);
                selectionCountView.setVisibility(View.VISIBLE);
            }
            else
            {
                selectionCountView.setVisibility(View.GONE);
            }
        }
    }

    public final void launchCamera()
    {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "picture.jpg");
        // Creates an external images entry before the capture so the camera can write into it
        // through EXTRA_OUTPUT; insert may return null, which the multi-select result path checks
        // for.
        mCapturedImageURI = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        Intent intentPicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intentPicture.putExtra(MediaStore.EXTRA_OUTPUT, mCapturedImageURI);
        startActivityForResult(intentPicture, captureRequest);
    }

    public void showPermissionDenied()
    {
        DialogInterface.OnClickListener telCancelListener = new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int whichButton)
            {
                dialog.cancel();
            }
        };

        DialogInterface.OnClickListener telSettingsListener = new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int whichButton)
            {
                // Returns through onActivityResult with code 3003, where permissions are checked
                // again.
                PermissionHelper.openAppSettings(Gallery.this, 3003);
            }
        };

        // The positive button opens the app's settings; the negative button only closes the
        // dialog.
        new AlertDialog.Builder(this).setTitle("Permission Denied").setMessage("Please enable camera and storage permission for using this feature, Go setting ---> Permission ---> Camera").setPositiveButton("setting", telSettingsListener).setNegativeButton(Justdialb2bApplication.getInstance().getResources().getString(StringResIds.cancel), telCancelListener).show();
    }

}
