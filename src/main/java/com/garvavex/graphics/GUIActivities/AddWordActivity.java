/*
 * Screen for adding one word, with an optional PNG picture, to the word list of the subject and
 * word type passed in the launching Intent. onCreate resolves the word type id from the
 * 'Subject_Type' and 'Word_Type' extras; the picker button starts a gallery pick whose result,
 * once storage permission is held, becomes a file path in picturePath. The add button validates
 * the spelling on the UI thread, then a background thread copies the picture into the app's
 * external 'images' folder and inserts the record, and afterAddingWord reports back on the UI
 * thread. picturePath and wordTypeId carry state between these steps.
 */
package com.garvavex.graphics.GUIActivities;

import android.Manifest;
import android.app.ActionBar;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.garvavex.graphics.Common.CommonAPI;
import com.garvavex.graphics.Common.CommonDrawingFunctions;
import com.garvavex.graphics.Data.WordsConfigurationDataCls;
import com.garvavex.graphics.Database.WordsConfigurationDBTblCls;
import com.garvavex.graphics.Database.WordsTypeDBTblCls;
import com.garvavex.graphics.Enum.MyEnums;
import com.garvavex.graphics.R;

import java.io.File;
import java.io.IOException;

public class AddWordActivity extends AppCompatActivity {

    /**
     * Defaults to English (1); replaced by the 'Subject_Type' extra, which reads as 0 if extras
     * exist without that key.
     */
    int subjectType;
    /**
     * Lets onActivityResult recognise the gallery pick.
     */
    private final int GET_IAMGE_REQUEST_CODE=3;
    ImageView wordImage;
    /**
     * Filesystem path of the chosen image; an empty string means none chosen, and every check
     * relies on that instead of null.
     */
    String picturePath;
    /**
     * Matched in onRequestPermissionsResult to recognise the storage request.
     */
    private static final int STORAGE_PERMISSION_REQUEST = 112;
    private boolean storagePermissonGranted;
    /**
     * Set in onCreate and used for both the duplicate check and the stored record; stays 0 when
     * the activity starts without extras.
     */
    int wordTypeId;
    String topicDetailsName;
    /**
     * picturePath starts as an empty string so isEmpty checks never meet null before an image is
     * picked.
     */
    public AddWordActivity() {
        subjectType = MyEnums.Subject.English.getCode();
        picturePath ="";
        storagePermissonGranted=false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_word);
        wordImage = findViewById(R.id.imageView3);

        // Called before the word type lookup below.
        CommonDrawingFunctions.openDatabaseConnection(this);

        Bundle b = getIntent().getExtras();
        if (b != null) {
             // getString gives null for a missing key, which leaves the subtitle empty further
             // down.
             subjectType = b.getInt("Subject_Type");
             topicDetailsName = b.getString("Word_Type");
            WordsTypeDBTblCls wordsTypeDBTblClsObj = new WordsTypeDBTblCls();
            wordTypeId = wordsTypeDBTblClsObj.getWordTypeId(subjectType,topicDetailsName);

        }

        Button btnSelectImage = findViewById(R.id.selectImage);
        btnSelectImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getGaleryIntent();
            }
        });

        Button btnAddWord = findViewById(R.id.addWord);
        btnAddWord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Read at click time, so whatever the field holds when the button is pressed is
                // what gets validated.
                EditText edit = findViewById(R.id.editTextTextPersonName4);
                String wordSpelling = edit.getText().toString();

                // Runs on the UI thread because it may show Toasts; returns null for a blank or
                // duplicate entry.
                WordsConfigurationDataCls wordsConfigurationDataClsObj = validateNewWordDetails(wordSpelling);
                // Shown even when validation returned null: addNewWords then yields false, and
                // afterAddingWord shows the error Toast and cancels the dialog.
                ProgressDialog progress = ProgressDialog.show(AddWordActivity.this, "Adding New Word Details", "Please wait...", true, false);
                // Store the word off the UI thread, then report back on it
                new Thread(new Runnable() {
                    public void run() {
                        boolean wordAddingStatus = addNewWords(wordsConfigurationDataClsObj);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                afterAddingWord(wordAddingStatus, progress);
                            }
                        });

                    }
                }).start();
            }
        });

        //Set title and word type subtitle
        ActionBar actionBar = getActionBar();
        // Stays empty when no 'Word_Type' extra was given, so the subtitle shows nothing.
        String tiitle = "";
        if (topicDetailsName!= null)
            tiitle = "Word Type - " + topicDetailsName;


        // When the platform action bar is absent, the support action bar gets the same title and
        // subtitle.
        if (actionBar != null) {
            System.out.println("Action Bar Found");
            actionBar.setTitle("Add New Words ");
            actionBar.setSubtitle(tiitle);
        } else {
            androidx.appcompat.app.ActionBar ab = getSupportActionBar();
            ab.setTitle("Add New Words ");
            ab.setSubtitle(tiitle);

        }

    }

    /**
     * Runs on the UI thread via runOnUiThread. On success the activity finishes; on failure the
     * user stays here to correct the entry. The dialog is cancelled on both paths.
     */
    public void afterAddingWord(boolean status,ProgressDialog progress)
    {
        if (status)
        {
            Toast.makeText(this.getApplicationContext(),"Successfully Added",Toast.LENGTH_SHORT).show();

            this.finish();
            progress.cancel();
        }else
        {
            Toast.makeText(this.getApplicationContext(),"Error in adding new word",Toast.LENGTH_SHORT).show();
            progress.cancel();
        }
    }

    /**
     * Returns a filled record only for a non-blank spelling that is not a duplicate; otherwise it
     * shows a Toast and returns null.
     */
    public WordsConfigurationDataCls validateNewWordDetails(String wordSpelling)
    {
        WordsConfigurationDataCls w1=null;

        // Trimming happens before the empty check, so an entry of only spaces counts as empty.
        wordSpelling = wordSpelling.trim();
        if (!wordSpelling.isEmpty())
        {
            // Lower-casing before the duplicate check means 'Apple' and 'apple' count as the same
            // word, and the stored spelling and image name are lower-case too.
            wordSpelling = wordSpelling.toLowerCase();

            WordsConfigurationDBTblCls w = new WordsConfigurationDBTblCls();

            // Checked against the current word type id.
            boolean dulicateStatusFlag = w.checkForDuplication(wordSpelling,wordTypeId);
            if (!dulicateStatusFlag) {
                w1 = new WordsConfigurationDataCls();
                w1.setStatus(2);
                // Always spelling plus '.png', e.g. 'apple.png', the same name saveFileInDirectory
                // writes, whether or not a picture was picked.
                w1.setImageName(wordSpelling+".png");

                w1.setTopicDetails(topicDetailsName);
                w1.setTopicDetailsId(wordTypeId);

                w1.setWords_Spelling(wordSpelling);
                // An empty string is stored for the fill-in-the-blank form.
                w1.setWordsSpellingFillInTheBlank("");
                w1.setWordsTypeId(wordTypeId);

            } else {
                Toast.makeText(AddWordActivity.this.getApplicationContext(), wordSpelling + " is already added\n Enter word which is not added", Toast.LENGTH_LONG).show();

            }

        } else if (wordSpelling.isEmpty())
            Toast.makeText(AddWordActivity.this.getApplicationContext(), "Enter Valid Word Spelling ", Toast.LENGTH_SHORT).show();
        else if (picturePath.isEmpty())
            Toast.makeText(AddWordActivity.this.getApplicationContext(), "Provide PNG Image for new Word ", Toast.LENGTH_SHORT).show();


        return w1;

    }

    /**
     * Runs on the background thread. A null record returns false at once; otherwise the picture is
     * copied first and the row is inserted only if the copy reported a positive result, so a
     * failed copy leaves the database untouched.
     */
    public boolean addNewWords(WordsConfigurationDataCls w)
    {
        int fileAddingFlag =-1;
        boolean returnFlag=false;
        if (w!=null) {
            // With no picture picked the copy is skipped and counted as success (flag 1), so a
            // word can be added without an image.
            if (!picturePath.isEmpty())
                fileAddingFlag = saveFileInDirectory(w.getWords_Spelling());
             else
                fileAddingFlag=1;



            if (fileAddingFlag >0) {
                WordsConfigurationDBTblCls wordsConfigurationDBTblClsObj = new WordsConfigurationDBTblCls();
                long insertionStatus = wordsConfigurationDBTblClsObj.insertWords(w);
                // insertWords returns a long; only values above zero count as success.
                if (insertionStatus > 0)
                    returnFlag = true;

            }
        }

        return returnFlag;
    }

    public void getGaleryIntent(){

        // Picks from the shared external image store, limited to PNG, and wraps the intent in a
        // chooser.
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        photoPickerIntent.setType("image/png");
        startActivityForResult(Intent.createChooser(photoPickerIntent, "Select Picture For Word"),GET_IAMGE_REQUEST_CODE);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode==GET_IAMGE_REQUEST_CODE && resultCode==RESULT_OK)
        {
            try
            {
                // If permission is not yet held, a request is raised and this pick is not read;
                // storagePermissonGranted turns true later in onRequestPermissionsResult, and the
                // user must pick again for picturePath to be set.
                storagePermissonGranted = checkRunTimePermission();
                if (storagePermissonGranted) {
                    Uri selectedImage = data.getData();
                    System.out.println("URI" + selectedImage);
                    // Asks the content resolver for the DATA column, which holds the file path
                    // that saveFileInDirectory later opens as a File.
                    String[] filepathColumn = {MediaStore.Images.Media.DATA};
                    Cursor imageCursor = getContentResolver().query(selectedImage, filepathColumn, null, null, null);
                    // When the query returns no cursor, picturePath keeps whatever an earlier pick
                    // set.
                    if (imageCursor != null) {
                        try {
                            imageCursor.moveToFirst();
                            int columnIndex = imageCursor.getColumnIndex(filepathColumn[0]);
                            picturePath = imageCursor.getString(columnIndex);
                        } finally {
                            // Closed in finally so the cursor is released even if reading the
                            // column throws.
                            imageCursor.close();
                        }
                        // A missing path is reset to the empty string so later checks treat it as
                        // no image.
                        if (picturePath != null) {
                            wordImage.setImageURI(selectedImage);
                        } else {
                            picturePath = "";
                            Toast.makeText(this.getApplicationContext(), "Selected Image cound not be loaded", Toast.LENGTH_SHORT).show();
                        }
                    } else
                        System.out.println("------------ Cursor Not Found ----------");

                }
            }catch (Exception e)
            {
                // Any exception while reading the pick, such as a null data Intent, clears the
                // selection so a partly read path is never used.
                picturePath ="";
                Toast.makeText(this.getApplicationContext(), "Selected Image cound not be loaded", Toast.LENGTH_SHORT).show();
            }
        }

    }


    /**
     * Copies picturePath to <external files dir>/images/<spelling>.png and returns copyFile's
     * result, or -1 when the source file is missing or an IOException occurs.
     */
    private int saveFileInDirectory(String spellingName)
    {
        File sourceFile = new File(picturePath);
        int returnFlagCopy=-1;

        if (sourceFile.exists()) {


            File directory = new File(getApplicationContext().getExternalFilesDir(null), "images");
            // mkdirs also creates any missing parent folders.
            if (!directory.exists())
            {
                directory.mkdirs();
            }

            File destinationFile = new File(directory, spellingName + ".png");
            try {
                // An existing file for the same spelling is deleted first, so the new picture
                // replaces it.
                if (destinationFile.exists())
                    destinationFile.delete();
                if (!destinationFile.exists()) {
                    destinationFile.createNewFile();
                    returnFlagCopy = new CommonAPI().copyFile(sourceFile, destinationFile);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        return returnFlagCopy;
    }


    /**
     * Returns whether all of the given permissions are already granted.
     */

    private boolean hasPermissions(Context context, String... permissions) {
        // Below API 23 permissions are granted at install time, so this returns true; a null
        // context or array is treated as granted too.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Returns true only if both storage permissions are already held; otherwise it raises the
     * request and returns false at once, as the user's answer arrives later in
     * onRequestPermissionsResult.
     */
    public boolean checkRunTimePermission()
    {
        boolean status =true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            String[] permission = new String[2];
            permission[0] = Manifest.permission.READ_EXTERNAL_STORAGE;
            permission[1] = Manifest.permission.WRITE_EXTERNAL_STORAGE;
            if (!hasPermissions(getApplicationContext(), permission)) {
                status = false;
                ActivityCompat.requestPermissions(this, permission, STORAGE_PERMISSION_REQUEST);
            }
        }
        return status;

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == STORAGE_PERMISSION_REQUEST) {

            // Only the first result decides the flag, which is READ_EXTERNAL_STORAGE as ordered in
            // checkRunTimePermission; an empty array, as on a cancelled request, counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                storagePermissonGranted = true;
            else
                Toast.makeText(this.getApplicationContext(), "The app was not allowed to access phone storage to read word Image.", Toast.LENGTH_LONG).show();

        }
    }

    /**
     * Scales so the longer side equals maxSize while keeping the aspect ratio. Example: 800x400
     * with maxSize 200 gives ratio 2.0, so 200x100; 300x600 gives ratio 0.5, so 100x200; a square
     * takes the else branch and becomes maxSize by maxSize.
     */
    public Bitmap getResizedBitmap(Bitmap image, int maxSize) {
        int width = image.getWidth();
        int height = image.getHeight();

        float bitmapRatio = (float)width / (float) height;
        if (bitmapRatio > 1) {
            width = maxSize;
            // The int cast truncates: 700x300 with maxSize 200 gives 200 / 2.333 = 85.7, stored as
            // 85.
            height = (int) (width / bitmapRatio);
        } else {
            height = maxSize;
            width = (int) (height * bitmapRatio);
        }
        return Bitmap.createScaledBitmap(image, width, height, true);
    }

}
