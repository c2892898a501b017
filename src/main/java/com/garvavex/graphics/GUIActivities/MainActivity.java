/*
 * Collects and edits the student's first name, last name and class, then sends the user to the
 * home screen. Opened with extras, it acts as an edit form and prefills the fields from
 * CommonValues.mySharedPrefDataObj. Opened without extras, it tries to read the stored details
 * and, if that works, goes straight to HomeActivity. On save, the trimmed names and the class code
 * from the spinner's display string are written into the shared object, stored, and published
 * globally before home is opened.
 */
package com.garvavex.graphics.GUIActivities;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.garvavex.graphics.Adapters.SpinnerAdapter;
import com.garvavex.graphics.Common.CommonValues;
import com.garvavex.graphics.Data.SharedPrefDataCls;
import com.garvavex.graphics.Enum.MyEnums;
import com.garvavex.graphics.R;

import java.util.List;
import java.util.Vector;

public class MainActivity extends AppCompatActivity {
    Spinner classSpinner;
    ArrayAdapter<String> dataAdapter;

    /**
     * Read from the "Mode" extra, and set to 0 when no stored details exist.
     */
    int mode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.child_details_layout);
        classSpinner =  (Spinner) findViewById(R.id.spinner6);

        //Method Call to load the spinner data
        Vector<String> displaysValues = MyEnums.ClassType.getDisplaysValues();
        // The class spinner is filled from the ClassType display strings, so a selection maps back
        // to a code by that same string.
        loadSpinnerValuesInDefaultLayout(classSpinner, displaysValues);

        Intent intent = getIntent();

        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
               // Extras mean the screen was opened to edit existing details.
               mode = extras.getInt("Mode");

               if(CommonValues.mySharedPrefDataObj != null){
                   EditText firstName = (EditText) findViewById(R.id.editTextTextPersonName);
                   EditText lastName = (EditText) findViewById(R.id.editTextTextPersonName2);

                   firstName.setText(CommonValues.mySharedPrefDataObj.getStudentFirstName());
                   lastName.setText(CommonValues.mySharedPrefDataObj.getStudentLastName());

                   // Get the position of items in the spinner
                   ArrayAdapter adapter = (ArrayAdapter) classSpinner.getAdapter();
                   // The stored class code is turned into its display string so the matching
                   // spinner entry can be found and selected.
                   int index = adapter.getPosition(MyEnums.ClassType.getFromValue(CommonValues.mySharedPrefDataObj.getClassType()).getDisplayString());
                   classSpinner.setSelected(true);
                   classSpinner.setSelection(index);


               } else {
                   mode = 0;
               }

            } else {

                // Without extras this is the entry path: if stored details can be read, they
                // become the shared object and the form is skipped.
                SharedPrefDataCls sharedPrefData = new SharedPrefDataCls();
                boolean bReadFlag = false;

                bReadFlag = sharedPrefData.readSharedPreferences(getApplicationContext());
                if(bReadFlag == true){
                    CommonValues.mySharedPrefDataObj = sharedPrefData;

                    Intent homeActivityIntent = new Intent(this, HomeActivity.class);

                    startActivity(homeActivityIntent);

                }

            }
        }

        // The framework action bar is tried first and the support action bar is the fallback.
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            String strTitle = "Child Details";
            actionBar.setTitle(strTitle);

        }else{
            androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
            if (supportActionBar != null) {
                String strTitle = "Child Details";
                supportActionBar.setTitle(strTitle);

            }
        }

        Button button4 = (Button) findViewById(R.id.button4);

        button4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveToSharedPreference(view);
              }
        });

    }

    /**
     * Validates the form, stores it and moves to the home screen; a missing first name stops it
     * with a Snackbar.
     */
    private void saveToSharedPreference(View view){

        EditText firstName = (EditText) findViewById(R.id.editTextTextPersonName);
        EditText lastName = (EditText) findViewById(R.id.editTextTextPersonName2);

        String firstNameStr = firstName.getText().toString().trim();
        String lastNameStr = lastName.getText().toString().trim();

        String classStr = classSpinner.getSelectedItem().toString();
        // The class code is derived from the selected display string, so it depends on
        // getFromDisplayString accepting every spinner entry.
        int classCode = MyEnums.ClassType.getFromDisplayString(classStr).getCode();

        // Only the first name is required; an empty last name is stored as an empty string.
        if(firstNameStr.isEmpty()){
          Snackbar.make(view, "Please provide Student First Name", Snackbar.LENGTH_LONG).setAction("Action", null).show();

        } else {
            SharedPrefDataCls sharedPrefData = new SharedPrefDataCls();

            if(CommonValues.mySharedPrefDataObj != null){
               // Reusing the shared object keeps any fields this form does not set, such as puzzle
               // data.
               sharedPrefData = CommonValues.mySharedPrefDataObj;
            }

            sharedPrefData.setClassType(classCode);
            sharedPrefData.setStudentFirstName(firstNameStr);
            sharedPrefData.setStudentLastName(lastNameStr);

            sharedPrefData.saveToSharedPreferences(getApplicationContext());

            Snackbar.make(view, "Student Details Successfully Saved", Snackbar.LENGTH_LONG).setAction("Action", null).show();
            // The shared object is replaced only after saving, so other screens then read the new
            // details.
            CommonValues.mySharedPrefDataObj = sharedPrefData;

            Intent homeActivityIntent = new Intent(this, HomeActivity.class);

            startActivity(homeActivityIntent);
        }

    }

    private void loadSpinnerValuesInDefaultLayout(Spinner spinner, List<String> values){

        // When the enum gives no values, a "Select" placeholder is added to the list that was
        // passed in.
        if(values.size() <= 0) {
            values.add("Select");
        }

        // The adapter gets the values as an array together with the English subject code.
        SpinnerAdapter adapter = new SpinnerAdapter(this, android.R.layout.simple_spinner_item, values.toArray(), MyEnums.Subject.English.getCode());
        // Specify the layout to use when the list of choices appears
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // Apply the adapter to the spinner
        spinner.setAdapter(adapter);

    }
}
