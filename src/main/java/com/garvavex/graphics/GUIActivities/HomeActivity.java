/*
 * Home screen of the app. onCreate creates the notification channel, starts ads and the Firebase
 * topic subscription, opens the database and loads the saved student profile into the static
 * CommonValues fields. It also wires each button to start another activity, sometimes with
 * subject, topic or mode extras. onPostResume calls initialize, which reads the class type from
 * that shared profile and either sends the user to MainActivity or sets the action bar title.
 * onResume checks the stored version codes for an update prompt. The options menu covers profile,
 * settings, share, feedback and notification settings, plus backup creation and restore; these two
 * run on a worker thread behind a progress dialog, and their integer status is turned into a
 * toast.
 */
package com.garvavex.graphics.GUIActivities;

import android.Manifest;
import android.app.ActionBar;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.preference.PreferenceManager;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;
import com.garvavex.graphics.Common.CommonAPI;
import com.garvavex.graphics.Common.CommonDrawingFunctions;
import com.garvavex.graphics.Common.CommonValues;
import com.garvavex.graphics.Common.ZipManager;
import com.garvavex.graphics.Data.SharedPrefDataCls;
import com.garvavex.graphics.Database.WordsConfigurationDBTblCls;
import com.garvavex.graphics.Enum.MyEnums;
import com.garvavex.graphics.Listeners.GoogleAdListener;
import com.garvavex.graphics.Listeners.GoogleFullScreenAdListener;
import com.garvavex.graphics.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class HomeActivity extends AppCompatActivity
{
	/**
	 * Set by the first back press and cleared by a Handler after 4000 ms. A second press inside
	 * that window exits the app.
	 */
	private boolean doubleBackToExitPressedOnce=false;
	/**
	 * Request code passed to requestPermissions in checkRunTimePermission and matched again in
	 * onRequestPermissionsResult.
	 */
	private static final int STORAGE_PERMISSION_REQUEST = 212;
	/**
	 * Set from checkRunTimePermission when load backup is chosen, and set true by the permission
	 * callback. The callback does not open the file picker itself, so after granting, the user
	 * picks load backup again.
	 */
	boolean storagePermissonGranted =false;
	String allDevicesTopic="SWD_All_Devices";
	Button hindiButton;
	Button englishButton;
	Button mathsButton;
	/**
	 * Filled by initialize from the shared profile and stays 0 until then. It is read by the Hindi
	 * button and the worksheet viewer button.
	 */
	int classType;
	/**
	 * Created in onCreate and shown by the word selection and topic selection buttons.
	 */
	private InterstitialAd mInterstitialAd;
	/**
	 * Extra key under which openGenerateWorkSheetActivity passes the subject code.
	 */
	public static String SubjectExtraMessage="SubjectType";
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		// Create the NotificationChannel, but only on API 26+ because
		// the NotificationChannel class is new and not in the support library
		createNotificationChannel();

		// The completion callback is empty, so nothing below waits for ad initialization to
		// finish.
		MobileAds.initialize(this, new OnInitializationCompleteListener()
		{
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus)
			{

			}
		});
		subscribeToTopics();
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdListener(new GoogleFullScreenAdListener(this,mInterstitialAd));
		AdView mAdView = findViewById(R.id.adView);
		mAdView.setAdListener(new GoogleAdListener(this,mAdView));
		hindiButton=(Button)findViewById(R.id.hindiButton);
		englishButton=findViewById(R.id.englishButton);
		mathsButton=findViewById(R.id.mathsButton);
		// The application context is stored in the static CommonValues field, which outlives this
		// activity, before the database is opened and preferences are read.
		CommonValues.mContext=getApplicationContext();
		CommonDrawingFunctions.openDatabaseConnection(this);
		SharedPrefDataCls mySharedPrefDataObj=new SharedPrefDataCls();
		// readSharedPreferences reports whether it read anything. Only on true is the new object
		// published to CommonValues. Otherwise the static field keeps its earlier value, which may
		// be null, and initialize will then open MainActivity.
		boolean isRead=mySharedPrefDataObj.readSharedPreferences(getApplicationContext());
		if(isRead)
		{
			CommonValues.mySharedPrefDataObj=mySharedPrefDataObj;
		}
		Button eng_word_game=(Button)findViewById(R.id.eng_word_game);

		eng_word_game.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent viewResourceIntent = new Intent(getApplicationContext(), ViewResourceActivity.class);
				// Subject and topic codes travel as integer extras, so ViewResourceActivity serves
				// both the English and the Hindi word buttons.
				viewResourceIntent.putExtra("Subject_Type",MyEnums.Subject.English.getCode());
				viewResourceIntent.putExtra("Topic_Type",MyEnums.TopicType.Words.getCode());
				startActivity(viewResourceIntent);
			}
		});
		Button maths_dictation=(Button)findViewById(R.id.maths_dict_Button);

		maths_dictation.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intMath= new Intent(getApplicationContext(), Math_Dictation_Activity.class);
				startActivity(intMath);
			}
		});
		Button alphaDict=(Button)findViewById(R.id.eng_alphabet_dictation_Button);

		alphaDict.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent mainIntnt= new Intent(getApplicationContext(), Eng_Alphabet_Dictation_Activity.class);
				startActivity(mainIntnt);
			}
		});
		Button engLearnSpelling=(Button)findViewById(R.id.eng_learn_spelling_Button);

		engLearnSpelling.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent mainIntnt= new Intent(getApplicationContext(), Eng_Alphabet_Dictation_Activity.class);
				// Same activity as the alphabet dictation button; the "Mode" extra of 3 is the
				// only difference.
				mainIntnt.putExtra("Mode",3);
				startActivity(mainIntnt);
			}
		});
		Button wordSelection=(Button)findViewById(R.id.wordSelectionBtn);

		wordSelection.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// If no profile is loaded yet, getSharedPref is tried first, and the null check
				// that follows decides whether the ad logic runs at all.
				if(CommonValues.mySharedPrefDataObj==null)
				{
					CommonAPI cmnApi=new CommonAPI();
					cmnApi.getSharedPref(getApplicationContext());
				}
				if(CommonValues.mySharedPrefDataObj!=null) {
					// Access type 1 shows the interstitial only if it has finished loading. In
					// every case WordSelectionActivity starts right after, so the ad never blocks
					// navigation.
					if (CommonValues.mySharedPrefDataObj.getAccessType() == 1)
					{
						if (mInterstitialAd.isLoaded())
						{
							mInterstitialAd.show();
						}
						else
							{
							Log.d("TAG", "The interstitial wasn't loaded yet.");
						}
					}
				}
				Intent interIntent= new Intent(getApplicationContext(), WordSelectionActivity.class);
				startActivity(interIntent);
			}
		});
		Button topicSelection=(Button)findViewById(R.id.topicSelectionBtn2);

		topicSelection.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				CommonAPI cmnApi=new CommonAPI();
				// Unlike the word selection button, this path calls showFullScreenAd without
				// checking the access type.
				cmnApi.showFullScreenAd(getApplicationContext(),mInterstitialAd);
				Intent topicIntnt = new Intent(getApplicationContext(), ManageWordsTopicDetails.class);
				startActivity(topicIntnt);
			}
		});
		Button wordFromStorage=(Button)findViewById(R.id.wordFromStorageBtn);

		wordFromStorage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				Intent storageIntnt = new Intent(getApplicationContext(), WordsFromStorage.class);
				startActivity(storageIntnt);
			}
		});
		Button viewWorkSheet=(Button)findViewById(R.id.viewWorkSheetsBtn);

		viewWorkSheet.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				Intent viewWorkSheetIntent = new Intent(getApplicationContext(), ViewMyWorkSheets.class);
				// Passes the class type that initialize stored; it is 0 if no profile has been
				// read yet.
				viewWorkSheetIntent.putExtra("Class_Type",classType);
				startActivity(viewWorkSheetIntent);
			}
		});
		Button viewWorkSheet2=(Button)findViewById(R.id.viewWorkSheet2);

		viewWorkSheet2.setOnClickListener(
				new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				// The profile is reloaded on every tap. If it is still null, the tap does nothing.
				CommonAPI commonAPI = new CommonAPI();
				commonAPI.getSharedPref(getApplicationContext());
				if(CommonValues.mySharedPrefDataObj!=null) {
					boolean isEvaluate=true;
					// Today's date in yyyy-MM-dd form, using the default time zone, so it can be
					// compared with the stored puzzle date string.
					String selectedDate = new SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis());
					int limit=0;
					// The daily limit comes from the Puzzle_Count_Pref setting, default "1". Text
					// that does not parse gives a limit of 0, which blocks any further attempt on
					// a day that already has a stored date.
					String puzzleCount=PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("Puzzle_Count_Pref", "1");
					if(!puzzleCount.isEmpty()) {
						try {
							limit = Integer.parseInt(puzzleCount);
						}catch (Exception e)
						{
							limit =0;
						}
					}
					if(selectedDate.isEmpty())
					{
						CommonValues.puzzleDateString=selectedDate;
						CommonValues.puzzleCount=1;
					}
					else if(selectedDate.equalsIgnoreCase(CommonValues.mySharedPrefDataObj.getPuzzleDate()))
					{
						// Same day as the stored date. For example, with limit 3 and a stored
						// count of 2, puzzleCount becomes 3 and the puzzle opens; with a stored
						// count of 3, the toast shows and nothing starts.
						if(CommonValues.mySharedPrefDataObj.getPuzzleCount()>=limit)
						{
							Toast.makeText(getApplicationContext(),
									"Max Limit of Evaluation Allowed Per day Reached..\nNow You can  participate in evaluation on Next day",Toast.LENGTH_LONG).show();
							isEvaluate=false;
						}
						else
						{
							CommonValues.puzzleDateString=selectedDate;
							CommonValues.puzzleCount=CommonValues.mySharedPrefDataObj.getPuzzleCount()+1;
						}
					}
					else
					{
						// A new day, or no stored date, resets the count to 1 whatever the limit
						// is.
						CommonValues.puzzleDateString=selectedDate;
						CommonValues.puzzleCount=1;
					}
					// Only the in-memory CommonValues fields are updated here; this handler does
					// not write them back to preferences.
					if (isEvaluate) {
						Intent evaluationIntent = new Intent(getApplicationContext(), English_Word_Puzzle_Configuration.class);
						startActivity(evaluationIntent);
					}
				}
			}
		});
		Button vieHindiwWorkSheet=(Button)findViewById(R.id.vieHindiwWorkSheet);

		vieHindiwWorkSheet.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				Intent viewResourceIntent = new Intent(getApplicationContext(), ViewResourceActivity.class);
				viewResourceIntent.putExtra("Subject_Type",MyEnums.Subject.Hindi.getCode());
				viewResourceIntent.putExtra("Topic_Type",MyEnums.TopicType.Hindi_Words.getCode());
				startActivity(viewResourceIntent);
			}
		});
		englishButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{

				openGenerateWorkSheetActivity(MyEnums.Subject.English.getCode());

			}
		});
		hindiButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				// The PlayGroup class type cannot open the Hindi worksheet generator; every other
				// class can.
				if(classType==MyEnums.ClassType.PlayGroup.getCode())
				{
					Toast.makeText(getApplicationContext(),"Applicable for Nursery Onwards Students",Toast.LENGTH_LONG).show();
				}
				else
				{
					openGenerateWorkSheetActivity(MyEnums.Subject.Hindi.getCode());
				}
			}
		});
		mathsButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				openGenerateWorkSheetActivity(MyEnums.Subject.Maths.getCode());
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// checkForMandatoryUpdate dereferences the profile, so it only runs once one is loaded.
		if (CommonValues.mySharedPrefDataObj != null) {
			checkForMandatoryUpdate();
		}
	}
	private void checkForMandatoryUpdate()
	{
		// isUpdateDlgShown is static and set only after the optional dialog. The mandatory dialog
		// therefore shows again on every resume, while the optional one shows once per process.
		if(!CommonValues.isUpdateDlgShown) {
			// The mandatory version code is tested first, so it wins when both stored codes exceed
			// 17.
			if (CommonValues.mySharedPrefDataObj.getMandatory_Version_Code() > 17) {
				Toast.makeText(getApplicationContext(), "Your have to update the app to further use", Toast.LENGTH_SHORT).show();
				showUpdateNowDialog(false, "Mandatory App Update");
			} else if (CommonValues.mySharedPrefDataObj.getUpdated_Version_Code() > 17) {
				showUpdateNowDialog(true, "App Update");
				CommonValues.isUpdateDlgShown = true;
			}
		}
	}
	private void showUpdateNowDialog(boolean isOptional, String title)
	{
		AlertDialog.Builder builder=new AlertDialog.Builder(HomeActivity.this);
		builder.setTitle(title);
		String message;
		if(isOptional)
		{
			message = "App update is available. Please update the app to use latest features";
			builder.setMessage(message);
			builder.setNegativeButton("Close",new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
				}
			});
		}
		else
		{
			message = "Mandatory App update is available. Please  update the app to use further";
			builder.setMessage(message);
		}
		// The mandatory dialog cannot be cancelled and has no Close button, so "Update App" is its
		// only exit.
		builder.setCancelable(isOptional);
		builder.setIcon(R.mipmap.app_icon);
		builder.setPositiveButton("Update App", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent intentt= new CommonAPI().getRatingInPlayStoreIntent();
				// The activity finishes first, then the store intent starts; the finishing
				// activity can still launch it.
				finish();
					startActivity(intentt);
			}
		});
		builder.show();
	}

	private void subscribeToTopics()
	{
		// The outcomes of the topic subscription and the token fetch are read, but nothing is done
		// with them.
		FirebaseMessaging.getInstance().subscribeToTopic("Development")
				.addOnCompleteListener(new OnCompleteListener<Void>() {
					@Override
					public void onComplete(@NonNull Task<Void> task) {
						task.isSuccessful();
					}
				});
		// Get token
		FirebaseInstanceId.getInstance().getInstanceId()
				.addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
					@Override
					public void onComplete(@NonNull Task<InstanceIdResult> task) {
						if (!task.isSuccessful()) {
							return;
						}
						// Get new Instance ID token
						task.getResult().getToken();
					}
				});
	}

	private void createNotificationChannel() {
		// Create the NotificationChannel, but only on API 26+ because
		// the NotificationChannel class is new and not in the support library
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			CharSequence name = getString(R.string.default_notification_channel_name);
			String description = getString(R.string.default_notification_channel_description);
			String channelId=getString(R.string.default_notification_channel_id);
			int importance = NotificationManager.IMPORTANCE_DEFAULT;
			NotificationChannel channel = new NotificationChannel(channelId, name, importance);
			channel.setDescription(description);
			// Register the channel with the system; you can't change the importance
			// or other notification behaviors after this
			NotificationManager notificationManager = getSystemService(NotificationManager.class);
			notificationManager.createNotificationChannel(channel);
		}
	}
	@Override
	protected void onPostResume()
	{
		super.onPostResume();
		// Runs after every resume, so coming back from MainActivity refreshes the title. If the
		// profile is still missing, MainActivity opens again.
		initialize();
	}
	@Override
	public void onBackPressed()
	{
		if (doubleBackToExitPressedOnce)
		{
			// Second press within 4 s: the task and its affinity are finished, and System.exit
			// then ends the process, so the lines below are not reached.
			finishAndRemoveTask();
			finishAffinity();
			System.exit(1);
		}
		doubleBackToExitPressedOnce = true;
		Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
		// The Handler posts to the looper of the thread that runs onBackPressed, which is the main
		// thread, and clears the flag after 4000 ms.
		new Handler().postDelayed(new Runnable()
		{
			@Override
			public void run() {
				doubleBackToExitPressedOnce=false;
			}
		}, 4000);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	@Override
	public void onPostCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
		super.onPostCreate(savedInstanceState, persistentState);
		// The framework's action_bar_title id is looked up by name at run time, and that view is
		// recoloured blue and given the Hindi font from CommonDrawingFunctions.
		int titleId = Resources.getSystem().getIdentifier("action_bar_title", "id", "android");
		TextView abTitle = (TextView) findViewById(titleId);
		abTitle.setTextColor(Color.BLUE);
		abTitle.setTypeface(CommonDrawingFunctions.getHindiFont());
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();
		if(id==R.id.editProfile)
		{
			Intent intentt= new Intent(this,MainActivity.class);
			intentt.putExtra("Mode",1);
			startActivity(intentt);
			return true;
		}
		else if(id==R.id.upgrade)
		{
			Intent intentt= new Intent(this,UpgradeActivity.class);
			startActivity(intentt);
			return true;
		}
		else if(id==R.id.app_setting)
		{
			Intent intentt= new Intent(this,SettingsActivity.class);
			startActivity(intentt);
			return true;
		}
		else if(id==R.id.about)
		{
			CommonDrawingFunctions.showAboutDialogBox(getLayoutInflater().inflate(R.layout.activity_pdf_viewer, null, false), this);
			return true;
		}
		else if(id==R.id.share)
		{
			try {
				Intent intentt= new CommonAPI().getShareAppLinkIntent();
				if(intentt!=null)
				{
					startActivity(Intent.createChooser(intentt,"Select app to share"));
				}
				else
				{
					Toast.makeText(getApplicationContext(),"Intent for Sharing App not found",Toast.LENGTH_SHORT).show();
				}
				// generateBackup also runs here on the UI thread, right after the share chooser.
				// Any exception from sharing or backup is caught, and the item still reports as
				// handled.
				generateBackup();
			}catch (Exception e)
			{

			}
			return true;
		}
		else if(id==R.id.feedback_Suggestions)
		{
			Intent intentt= new CommonAPI().getRatingInPlayStoreIntent();
			if(intentt!=null)
			{
				startActivity(intentt);
			}
			else
			{
				Toast.makeText(getApplicationContext(),"Intent for Sharing feedback not found",Toast.LENGTH_SHORT).show();
			}

			return true;
		}
		else if(id==R.id.notification_Setting)
		{
			// The settings screen opens for the channel created in createNotificationChannel; both
			// use default_notification_channel_id. ACTION_CHANNEL_NOTIFICATION_SETTINGS exists
			// from API 26; below that, where there are no channels, the app's settings page opens.
			String channelId=getString(R.string.default_notification_channel_id);
			Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
			intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
			intent.putExtra(Settings.EXTRA_CHANNEL_ID, channelId);
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
				intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
			startActivity(intent);
			return true;
		}
		else if(id==R.id.backup)
		{
			// The dialog is indeterminate and cannot be cancelled by the user. It is closed on the
			// UI thread once the worker has the backup status.
			final ProgressDialog progress= ProgressDialog.show(HomeActivity.this,"Creating Backup ","Please wait...",true,false);
			// Build the backup off the UI thread
			new Thread(new Runnable() {
				public void run() {
					final int bckpstatus =generateBackup();
					runOnUiThread(new Runnable() {
						public void run() {
							progress.cancel();
							// Status mapping: 0 means no user-added words, a negative value means
							// an exception, and a positive value means the zip was written.
							if(bckpstatus==0)
							{
								Toast.makeText(getApplicationContext(),"No New Word or Word Type is added by user\nNo Backup is required",Toast.LENGTH_SHORT).show();
							}
							else if(bckpstatus<0)
							{
								Toast.makeText(getApplicationContext(),"Error occurred during taking Backup",Toast.LENGTH_SHORT).show();
							}
							else if(bckpstatus>0)
							{
								Toast.makeText(getApplicationContext(),"Backup Created Successfully",Toast.LENGTH_SHORT).show();
								// Same location and name that generateBackup wrote to:
								// backFileName under the external files directory root.
								File saveBackupFile=new File(getApplicationContext().getExternalFilesDir(null),backFileName);
								Intent zipIntent=new CommonAPI().getZipFileIntent(getApplicationContext(),saveBackupFile);
								if(zipIntent!=null)
								{
									startActivity(zipIntent);
								}
								else
								{
									Toast.makeText(getApplicationContext(),"Backup is generated at "+saveBackupFile.getAbsolutePath(),Toast.LENGTH_SHORT).show();
								}
							}
						}
					});
				}
			}).start();
			return true;
		}
		else if(id==R.id.load_backup)
		{
			storagePermissonGranted=checkRunTimePermission();
			if(storagePermissonGranted)
			{
				getGaleryIntent();
			}
			else
			{
				Toast.makeText(getApplicationContext(),"Give Permission to access Storage to read backup File",Toast.LENGTH_LONG).show();
			}
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	/**
	 * Name of the backup zip at the root of the app's external files directory. It is shared by
	 * generateBackup and the open-zip step after a backup.
	 */
	String backFileName="Smart_worksheet_backup.zip";
	/**
	 * Returns 1 after writing the zip, 0 when the user has no own word entries, and -1 on any
	 * exception. Each map entry becomes one text line: for key "Animals::English" with items cat
	 * and dog, the line is "Animals::English::*::cat::dog::". The text file is written into the
	 * images folder, every file in that folder is zipped into backFileName, and the text file is
	 * then deleted.
	 */
	public int generateBackup()
	{
		int situation=0;
		String rootDir =  "images";
		File root = new File(getApplicationContext().getExternalFilesDir(null), rootDir);
		// ZipManager.dirChecker receives the images directory path before the text file is created
		// inside it.
		new ZipManager().dirChecker(root.toString());
		File file = new File(root, "word_data_backup.txt");
		if(!file.exists())
		{
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		try
		{
			WordsConfigurationDBTblCls wordDb=new WordsConfigurationDBTblCls();
			HashMap<String, ArrayList> allOwnWordsConfigList=wordDb.getAllOwnWordsConfigurationList();
			// With an empty map, the method returns 0 without touching any existing zip; the text
			// file created above stays in place.
			if(allOwnWordsConfigList.size()>0)
			{
				FileOutputStream fos = new FileOutputStream(file);

				try
				{
					for (String key : allOwnWordsConfigList.keySet())
					{
						ArrayList wordArrList = allOwnWordsConfigList.get(key);
						// Each line is written as key::*::item::...:: with a trailing separator;
						// the key is topic::subject and "*" the fill symbol. loadBackup reads topic,
						// subject name and fill symbol, and the rest as word tokens, so this order
						// must hold.
						String lineString = key +"::*::";
						for (int p = 0; p < wordArrList.size(); p++)
						{
							lineString += wordArrList.get(p)+"::";
						}
						lineString +="\n";
						System.out.println(lineString);
						fos.write(lineString.getBytes());
					}
				}
				finally
				{
					// The stream is closed even when a write fails; that exception then reaches
					// the outer catch and the result is -1.
					fos.close();
				}
				File saveBackupFile=new File(getApplicationContext().getExternalFilesDir(null),backFileName);
				if(!saveBackupFile.exists())
				{
					try {
						saveBackupFile.createNewFile();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				// root.listFiles() includes the text file as well as anything else in the images
				// folder. The text file is deleted only after zipping, so the zip keeps the only
				// copy.
				new ZipManager().zip(root.listFiles(),saveBackupFile.toString());
				file.delete();
				situation=1;

			}
		}catch (Exception e)
		{
			situation =-1;
		}
		return situation;
	}
	public void getGaleryIntent()
	{
		// Any MIME type can be picked; the zip extension is checked in onActivityResult. Request
		// code 100 is matched there.
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("*/*");
		startActivityForResult(Intent.createChooser(intent, "Select Backup File"), 100);
	}
	/**
	 * Path of the picked backup, read later by the worker thread. It is reset to "" when resolving
	 * the pick fails.
	 */
	String backFilePath;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode==100)
		{
			if (resultCode == RESULT_OK)
			{
				try
				{
					Uri selectedImageUri = data.getData();
					System.out.println("URI"+selectedImageUri);
					// The file-system path is taken from the MediaStore DATA column of the first
					// row. Any exception thrown while resolving it lands in the catch below.
					String[] filePathColumn = {MediaStore.Images.Media.DATA};
					Cursor cursor = getContentResolver().query(selectedImageUri, filePathColumn, null, null, null);
					if (cursor != null)
					{
						try
						{
							cursor.moveToFirst();
							backFilePath=cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
						}
						finally
						{
							cursor.close();
						}
						// The extension is the text after the last dot, compared
						// case-insensitively: ".../Smart_worksheet_backup.zip" gives "zip". A path
						// with no dot gives index -1, so the whole path is compared.
						int indx=backFilePath.lastIndexOf(".");
						String ext=backFilePath.substring(indx+1);
						if(ext.equalsIgnoreCase("zip"))
						{
							final ProgressDialog progress= ProgressDialog.show(HomeActivity.this,"Loading Backup ","Please wait...",true,false);
							// Load the backup off the UI thread
							new Thread(new Runnable() {
								public void run() {
									final int bckpstatus = loadBackup(new File(backFilePath));
									runOnUiThread(new Runnable() {
										public void run() {
											progress.cancel();
											// 0 and 200 have their own messages. Because 200 is
											// tested before the general positive case, only other
											// positive codes count as success.
											if(bckpstatus==0)
											{
												Toast.makeText(getApplicationContext(),"Backup File found Tempered\nBackup cannot loaded",Toast.LENGTH_SHORT).show();
											}
											else if(bckpstatus==200)
											{
												Toast.makeText(getApplicationContext(),"Backup File not found\nBackup cannot loaded",Toast.LENGTH_SHORT).show();
											}
											else if(bckpstatus<0)
											{
												Toast.makeText(getApplicationContext(),"Error occurred during loading Backup",Toast.LENGTH_SHORT).show();
											}
											else if(bckpstatus>0)
											{
												Toast.makeText(getApplicationContext(),"Backup loaded Successfully",Toast.LENGTH_SHORT).show();
											}
										}
									});
								}
							}).start();
						}
						else
						{
							Toast.makeText(getApplicationContext(),"Not a valid Backup File",Toast.LENGTH_SHORT).show();
						}
					} else
					{
						// A null cursor is only logged; the user sees no message.
						System.out.println("------------ Cursor Not Found ----------");
					}
				}catch (Exception e)
				{
					// Any failure while resolving the picked file clears backFilePath and is
					// reported as a load error.
					backFilePath = "";
					Toast.makeText(getApplicationContext(),"Error occurred during loading Backup",Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
	public int loadBackup(File f)
	{
		// Delegates to CommonAPI.loadBackup. The status it returns is turned into a toast in
		// onActivityResult.
		return new CommonAPI().loadBackup(f,getApplicationContext());
	}
	public void openGenerateWorkSheetActivity(int SubjectType)
	{
		// The English, Hindi and Maths buttons all open this same activity; only the subject extra
		// tells them apart.
		Intent intent=new Intent(this,Maths_WorkSheet_Generation.class);
		intent.putExtra(SubjectExtraMessage,SubjectType);
		startActivity(intent);
	}
	public void initialize()
	{
		// A missing profile, or a class type of 0 or less, sends the user to MainActivity.
		// Otherwise the action bar is titled with the student's name and class.
		if(CommonValues.mySharedPrefDataObj!=null)
		{
			classType=CommonValues.mySharedPrefDataObj.getClassType();
			if(classType<=0)
			{
				openMainActivity();
			}
			else
			{
				// The framework action bar puts name and class in one title. The AppCompat bar
				// puts the name in the title and the class in the subtitle.
				ActionBar ab=getActionBar();
				if(ab!=null)
				{
					System.out.println("Action Bar Found");
					ab.setTitle("Welcome " + CommonValues.mySharedPrefDataObj.getStudentFirstName() + MyEnums.ClassType.getFromValue(classType).getDisplayString());
				}
				else
				{
					androidx.appcompat.app.ActionBar suppAb= getSupportActionBar();
					if(suppAb!=null)
					{
						suppAb.setTitle("Welcome  "+CommonValues.mySharedPrefDataObj.getStudentFirstName());
						suppAb.setSubtitle(MyEnums.ClassType.getFromValue(classType).getDisplayString());
						TextView clsTxtView=findViewById(R.id.textView13);
						clsTxtView.setText(MyEnums.ClassType.getFromValue(classType).getDisplayString());
						// textView13 is given the class text but hidden, so the class shows only
						// in the subtitle.
						clsTxtView.setVisibility(View.GONE);
					}
				}
			}
		}
		else
		{
			openMainActivity();
		}

	}
	public void openMainActivity()
	{
		Toast.makeText(getApplicationContext(),"Student Profile Not Found. Please enter student profile", Toast.LENGTH_SHORT).show();
		Intent intent = new Intent(HomeActivity.this, MainActivity.class);
		startActivity(intent);
	}
	private boolean hasPermissions(Context context, String... permissions) {
		// A null context or a null permission array counts as granted.
		if (context != null && permissions != null) {
			for (String permission : permissions) {
				if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
					return false;
				}
			}
		}
		return true;
	}
	public boolean checkRunTimePermission()
	{
		boolean permissonGranted=true;
		// Runtime permission is requested only from API 23 through 32; outside that range the
		// method returns true without asking. When it does request, it returns false at once, and
		// the answer arrives later in onRequestPermissionsResult.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU )
		{
			String[] PERMISSIONS = {
					Manifest.permission.READ_EXTERNAL_STORAGE,
					Manifest.permission.WRITE_EXTERNAL_STORAGE
			};
			if (!hasPermissions(getApplicationContext(), PERMISSIONS))
			{
				ActivityCompat.requestPermissions(this, PERMISSIONS, STORAGE_PERMISSION_REQUEST);
				permissonGranted=false;
			}
		}
		return permissonGranted;
	}
	/**
	 * Callback received when a permissions request has been completed.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only the first result is checked. It belongs to READ_EXTERNAL_STORAGE, the first entry
		// of the requested array.
		if (requestCode == STORAGE_PERMISSION_REQUEST) {
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				storagePermissonGranted = true;
			} else {
				Toast.makeText(getApplicationContext(),"The app was not allowed to access phone storage to read word Image.", Toast.LENGTH_LONG).show();
			}
		}
	}
}
