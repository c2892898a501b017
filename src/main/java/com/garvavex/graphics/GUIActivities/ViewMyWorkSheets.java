/*
 * Lists the worksheet files saved for one class and one subject, and lets the user open or delete
 * them. The class comes from the launching intent and the subject from a spinner; together they
 * pick a folder under the app's external files directory. Each refresh goes through setListView,
 * which rescans that folder and rebuilds the adapter. listOfFiles and fileNameList are filled in
 * the same order, so a list position can index listOfFiles directly for opening or deleting. The
 * loading flag lets spinner changes reload the list only after onCreate has set up the list view.
 */
package com.garvavex.graphics.GUIActivities;

import android.app.ActionBar;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.garvavex.graphics.Adapters.SpinnerAdapter;
import com.garvavex.graphics.Adapters.ViewWorksheetsListAdapter;
import com.garvavex.graphics.Common.CommonDrawingFunctions;
import com.garvavex.graphics.Enum.MyEnums;
import com.garvavex.graphics.Listeners.GoogleAdListener;
import com.garvavex.graphics.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class ViewMyWorkSheets extends AppCompatActivity {
    RadioButton englishRB,hindiRB,mathsRB;
    /**
     * Stays -1 until the intent supplies a class; without one the activity finishes before any
     * folder is built.
     */
    int classType=-1;
    ListView resourceListView;
    ArrayList<String> fileNameList;
    /**
     * Sorted in the same order as fileNameList, so list positions index it; it is null when the
     * folder is missing or cannot be read.
     */
    File[] listOfFiles;
    boolean loading=true;
    Spinner subjectTypeSpinner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_my_work_sheets);
        Bundle extras = getIntent().getExtras();

        CommonDrawingFunctions.openDatabaseConnection(ViewMyWorkSheets.this);
        subjectTypeSpinner = (Spinner)findViewById(R.id.subjetSpinner2);

        ArrayList<String> subjects = new ArrayList<String>();
        subjects.add(MyEnums.Subject.English.name());
        subjects.add(MyEnums.Subject.Hindi.name());
        subjects.add(MyEnums.Subject.Maths.name());
        // The spinner adapter is given English's code as its subject type, whichever subject is
        // selected.
        loadSpinner(subjectTypeSpinner,subjects, MyEnums.Subject.English.getCode());

        subjectTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // While loading is true the list view may not exist yet, and when the intent has
                // no extras it stays true so this callback never touches the null list.
                if(!loading)
                {
                    final ProgressDialog progress = ProgressDialog.show(ViewMyWorkSheets.this, "Loading Worksheets",
                            "Please wait...", true, false);
                    // The thread only posts back to the UI thread, so setListView and the dialog
                    // dismissal both run there, as required for changing the list view.
                    Thread t = new Thread(new Runnable() {
                        public void run() {
                            // Reload the list on the UI thread, then dismiss the dialog.
                            ViewMyWorkSheets.this.runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    setListView();
                                    progress.cancel();
                                }
                            });
                        }
                    });
                    t.start();

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });



        // Initialize the Google SDK
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        final AdView mAdView1 = (AdView) findViewById(R.id.adView4);
        mAdView1.setAdListener(new GoogleAdListener(ViewMyWorkSheets.this,mAdView1));

        if (extras != null) {
            // getInt returns 0 when the key is missing but the bundle exists, so classType is then
            // 0, not -1.
            classType = extras.getInt("Class_Type");
            resourceListView=(ListView)findViewById(R.id.viewWorkSheetsListView);

            View emptyText = findViewById(R.id.emptyListView);
            resourceListView.setEmptyView(emptyText);

            fileNameList=new ArrayList<String>();
        }
        else
        {
            // Without a class there is no worksheet folder to list, so the screen closes.
            Toast.makeText(getApplicationContext(),"Class Type Not Found",Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // An AppCompatActivity usually has no framework action bar, so the title normally goes to
        // the support action bar.
        ActionBar ab = getActionBar();
        if(ab!=null)
        {
            System.out.println("Action Bar Found");
            ab.setTitle("View Worksheets");
        }
        else {
            getSupportActionBar().setTitle("View Worksheets");
        }

        setListView();
        registerForContextMenu(resourceListView);
        loading=false;
    }


    public void loadSpinner(Spinner spinner, List<String> sampleList, int subjectType){
        // An empty list gets a "Select" placeholder so the spinner is never empty; the caller's
        // list is changed in place.
        if(sampleList.size() <= 0)
            sampleList.add("Select");

        SpinnerAdapter aa = new SpinnerAdapter(this, android.R.layout.simple_spinner_item, sampleList.toArray(),subjectType);

        spinner.setAdapter(aa);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

        // The delete menu is inflated only for the worksheet list, the view registered in
        // onCreate.
        if (v.getId()==R.id.viewWorkSheetsListView) {
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.menu_view_worksheet, menu);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();

        switch (item.getItemId()) {
            case R.id.delete:
                // info.position is valid for listOfFiles because the adapter was built from
                // fileNameList in the same order; if delete fails, no message is shown and the
                // list is not refreshed.
                if(listOfFiles[info.position].delete())
                {
                    Toast.makeText(getApplicationContext(),"Worksheet Deleted",Toast.LENGTH_SHORT).show();
                    setListView();
                }
                return true;
            default:
                return super.onContextItemSelected(item);
        }
    }


    public File getWorkingDirectory()
    {

        File m=null;

        // The selected spinner text becomes a folder name; for example, "Maths" gives
        // Worksheets/<class name>/Maths under the app's external files directory.
        String subjectName=subjectTypeSpinner.getSelectedItem().toString();
        String  workSheetPath= "Worksheets/"+ MyEnums.ClassType.getFromValue(classType).name();
        if(!subjectName.isEmpty())
        {
            workSheetPath+="/"+subjectName;
        }
        m = new File(getApplicationContext().getExternalFilesDir(null),  workSheetPath);


        return m;
    }

    public void getWorksheetListFromDir() {

        File m = getWorkingDirectory();

        // listFiles returns null when the folder does not exist, which leaves the list empty so
        // the empty view is shown.
        listOfFiles = m.listFiles();
        if (listOfFiles != null && listOfFiles.length > 0) {

            // Sorts oldest first by modification time: files modified at 200 and 100 end up as
            // 100, then 200. Long.compareTo avoids the overflow that subtracting timestamps could
            // cause.
            Arrays.sort(listOfFiles, new Comparator<File>() {

                public int compare(File f1, File f2) {
                    return Long.valueOf(f1.lastModified()).compareTo(f2.lastModified());

                }

            });
        }

        // Clearing before refilling keeps repeated refreshes from adding duplicate names.
        fileNameList.clear();;
        if (listOfFiles != null) {
            for (int j=0; j < listOfFiles.length; j++) {
                System.out.println(" j "+listOfFiles[j].getAbsolutePath());
                fileNameList.add(listOfFiles[j].getName());
            }
        }


    }

    public void setListView()
    {
        getWorksheetListFromDir();
        resourceListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // The adapter gets an array copy of the names, so a later change to fileNameList shows
        // only after setListView runs again.
        ViewWorksheetsListAdapter adapter = new ViewWorksheetsListAdapter(this, android.R.layout.simple_list_item_2, fileNameList.toArray());
        resourceListView.setAdapter(adapter);

        resourceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

                // The clicked position indexes listOfFiles, which is rebuilt together with the
                // adapter on every refresh.
                openPDFPreviewInApp(getApplicationContext(),listOfFiles[position].getAbsolutePath());

            }
        });
    }

    /**
     * Does nothing if the file no longer exists. Otherwise it asks the app that handles PDFs to
     * show it through a FileProvider content URI. The context argument is used only for the error
     * toast.
     */
    public void openPDFPreviewInApp(Context context, String filePath) {
        File file = new File(filePath);
        Uri uri;

        System.out.println("file Path"+filePath);

        if (file.exists()) {

            try {

                // The authority string has to match the FileProvider declared for the app,
                // otherwise no URI can be built for the file.
                uri = FileProvider.getUriForFile(getApplicationContext(), "com.garvavex.graphics.fileprovider", file);

                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(uri, "application/pdf");
                // setFlags replaces any flags set earlier, so the URI grant flags are added after
                // it; the grants let the viewer app open the content URI.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                startActivity(intent);


            } catch (ActivityNotFoundException e) {
                // Only a missing PDF viewer is caught here; other exceptions from building the URI
                // or starting the activity are not caught.
                Toast.makeText(context, "No Application available to view PDF worksheet", Toast.LENGTH_SHORT).show();

            }
        }
    }
}
