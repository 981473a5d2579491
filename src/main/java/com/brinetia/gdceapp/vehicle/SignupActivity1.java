/*
 * Runs a sign-up form that collects a phone number, customs ID, date of birth and a photo.
 * onCreate requests camera, storage and phone permissions when camera or storage access is
 * missing, styles the fields, and attaches listener objects built around this activity. A photo
 * picked under request code 99 sets imageSelected, selectedBitmap and photoUri in
 * onActivityResult; validateInput needs them, and getImageBody compresses that bitmap. uploadImage
 * shows a progress dialog and starts a thread with a SignupTaskStarter, and showError turns
 * errorType into a dialog.
 */
package com.brinetia.gdceapp.vehicle;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.utils.ActivityController;
import com.brinetia.gdceapp.utils.AppConstants;
import com.brinetia.gdceapp.utils.AppUtils;
import com.brinetia.gdceapp.utils.MyEditText;
import com.brinetia.gdceapp.utils.MyTextView;
import com.google.android.material.textfield.TextInputLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.impl.client.DefaultHttpClient;

public class SignupActivity1 extends ActivityController
{
	/**
	 * Created fresh by each uploadImage call as a non-cancelable horizontal bar with range 0 to
	 * 100.
	 */
	ProgressDialog uploadProgress = null;
	private ImageView photoImage;
	Uri photoUri;
	Bitmap selectedBitmap;

	/**
	 * Stays 0 until onActivityResult decodes a picked image; validateInput refuses to continue
	 * while it is 0.
	 */
	int imageSelected = 0;

	String birthDate;

	/**
	 * Read by showError: 1 to 7 choose an error message, 8 shows the success dialog, and any other
	 * value, including this initial 0, shows nothing.
	 */
	int errorType = 0;
	long timestamp = 0;
	private String message = "";

	private Button signupButton;
	private MyTextView fileNameText;

	private LinearLayout choosePhotoLayout;

	private RelativeLayout loadingLayout;

	/**
	 * RESULT_LOAD_IMAGE and CAMERA_REQUEST serve both as the codes onRequestPermissionsResult
	 * matches and as the request codes of the gallery and capture activities it launches.
	 */
	private static int RESULT_LOAD_IMAGE = 1;
	private static int CAMERA_REQUEST = 2;
	HttpPost uploadRequest;
	private com.brinetia.gdceapp.adapter.EmptyPlaceholder adapter = null;
	SignupUploadTask helper;
	DefaultHttpClient httpClient;

	MyEditText phoneField;
	MyEditText customsIdField;
	MyEditText dateOfBirthField;
	private TextInputLayout phoneInputLayout;
	private TextInputLayout customsIdInputLayout;
	private TextInputLayout dateOfBirthInputLayout;

	private Typeface ubuntuTypeface;
	Typeface mefTypeface;

	String phoneNumber;
	String customsId;

	/**
	 * Sent with the permission request in onCreate; onRequestPermissionsResult matches only 1 and
	 * 2, so a result under 24 goes to the superclass.
	 */
	private int permissionRequestCode = 24;
	String lastTypedChar = " ";

	androidx.appcompat.app.AlertDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_signup);


		int cameraPermissionStatus = ContextCompat.checkSelfPermission(SignupActivity1.this, Manifest.permission.CAMERA);
		int storagePermissionStatus = ContextCompat.checkSelfPermission(SignupActivity1.this, Manifest.permission.READ_EXTERNAL_STORAGE);

		boolean cameraPermissions = false;

		// Both camera and storage must be granted; CALL_PHONE is requested alongside them but not
		// checked, so it is asked for only when one of the other two is missing.
		if(cameraPermissionStatus == PackageManager.PERMISSION_GRANTED &&  storagePermissionStatus == PackageManager.PERMISSION_GRANTED)
		{
			cameraPermissions = true;
		}

		if(!cameraPermissions)
		{
			ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA);

			ActivityCompat.requestPermissions(this,
					new String[]{
							Manifest.permission.CAMERA,
							Manifest.permission.READ_EXTERNAL_STORAGE,
							Manifest.permission.CALL_PHONE,
					}, permissionRequestCode);

		}

		setupToolbar(getString(R.string.sign_up_title));

		AppUtils.getInstance().bindClickListener(findViewById(R.id.relative_layout));


		signupButton = (Button)findViewById(R.id.btnSignup);

		photoImage = (ImageView)findViewById(R.id.imageView);

		phoneInputLayout = (TextInputLayout)findViewById(R.id.phoneWrapper);
		customsIdInputLayout =(TextInputLayout)findViewById(R.id.cusIDWrapper);
		dateOfBirthInputLayout = (TextInputLayout)findViewById(R.id.datebirthWrapper);

		phoneField = (MyEditText)findViewById(R.id.txt_phone);
		customsIdField  = (MyEditText)findViewById(R.id.txt_cus_id);
		dateOfBirthField = (MyEditText)findViewById(R.id.txt_date_of_birth);

		choosePhotoLayout = (LinearLayout)findViewById(R.id.layout_chose_photo);

		fileNameText = (MyTextView)findViewById(R.id.filename);

		loadingLayout = (RelativeLayout)findViewById(R.id.layout_loading);

		ubuntuTypeface = Typeface.createFromAsset(getAssets(), "ubuntu.ttf");
		mefTypeface = Typeface.createFromAsset(getAssets(), "mef1.ttf");

		phoneField.setTypeface(ubuntuTypeface);
		customsIdField.setTypeface(ubuntuTypeface);
		dateOfBirthField.setTypeface(ubuntuTypeface);

		phoneField.setTextSize(22);
		customsIdField.setTextSize(22);
		dateOfBirthField.setTextSize(22);

		phoneInputLayout.setTypeface(mefTypeface);
		customsIdInputLayout.setTypeface(mefTypeface);
		dateOfBirthInputLayout.setTypeface(mefTypeface);

		signupButton.setTypeface(mefTypeface);


		phoneField.addTextChangedListener(new SignupDashFormatWatcher(SignupActivity1.this));
		dateOfBirthField.addTextChangedListener(new SlashFormatWatcher(SignupActivity1.this));

		choosePhotoLayout.setOnClickListener(new SignupChoosePhotoListener(SignupActivity1.this));

		photoImage.setOnClickListener(new SignupPhotoClickListener(SignupActivity1.this));

		signupButton.setOnClickListener(new SignupSubmitListener(SignupActivity1.this));


		// The fields start filled; the dashed phone text is the form validateInput strips, so
		// "012-345-678" is read as "012345678".
		phoneField.setText("012-345-678");
		customsIdField.setText("9999");
		dateOfBirthField.setText("12/10/1996");



	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
										   int[] grantResults)
	{
		// Only grantResults[0] is checked. The return in each branch keeps codes 1 and 2 from
		// reaching the superclass.
		if (requestCode == RESULT_LOAD_IMAGE)
		{
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
			{
				Intent i = new Intent(Intent.ACTION_PICK);
				i.setType("image/*");
				startActivityForResult(Intent.createChooser(i, "SELECT IMAGE"),
						RESULT_LOAD_IMAGE);
			} else
			{
				Toast.makeText(getApplicationContext(), "You don't have permission to access gallery!", Toast.LENGTH_LONG).show();
			}
			return;
		}

		if (requestCode == CAMERA_REQUEST)
		{

			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
			{
				Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				startActivityForResult(cameraIntent, CAMERA_REQUEST);
			} else
			{
				Toast.makeText(getApplicationContext(), "You don't have permission to access camera!", Toast.LENGTH_LONG).show();
			}
			return;
		}

		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}


	// Shows a dialog with the given message and button text; the button closes it.
	private void showErrorDialog(String msgText, String btnText)
	{
		// Every call builds a new dialog and overwrites the dialog field, so that field holds only
		// the most recent dialog from here or from showError case 8.
		androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(SignupActivity1.this);

		LayoutInflater inflater = LayoutInflater.from(SignupActivity1.this);
		View dialogView = inflater.inflate(R.layout.layout_not_internet,null);
		builder.setView(dialogView);
		Button cancelButton = (Button)dialogView.findViewById(R.id.btnClose);
		MyTextView message = (MyTextView)dialogView.findViewById(R.id.txt_msg);
		message.setText(msgText);
		cancelButton.setTypeface(mefTypeface);
		cancelButton.setText(btnText);
		cancelButton.setOnClickListener(new CancelDialogListener(SignupActivity1.this));
		dialog = builder.create();
		dialog.show();
	}

	/**
	 * Resolves AppConstants.serverHost by name lookup, blocking the calling thread until it
	 * returns; an UnknownHostException gives false.
	 */
	public static boolean hasInternet()
	{
		boolean status;
		try
		{
			InetAddress address = InetAddress.getByName(AppConstants.serverHost);

			if(!address.equals(""))
			{
				status = true;
			}else
			{
				status = false;
			}
		}catch (UnknownHostException e)
		{
			status = false;
		}
		return status;
	}

	final void showMessage(String s)
	{
		AlertUtils.show(s, SignupActivity1.this, mefTypeface, 3);
	}

	/**
	 * Strict dd/MM/yyyy: with setLenient(false), "31/02/2000" throws instead of rolling over into
	 * March. parse(String) need not consume the whole text, so "12/10/1996x" still returns true.
	 */
	private static boolean isValidDate(String DateToValidate)
	{
		String DATE_FORMAT = "dd/MM/yyyy";

		SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
		sdf.setLenient(false);

		try {
			// if not valid, it will throw ParseException
			sdf.parse(DateToValidate.trim());

			return true;
		} catch (ParseException e) {
			return false;
		}
	}

	void pickImage()
	{
		// 99 is the only request code onActivityResult handles.
		startActivityForResult(ImagePicker.getPickImageIntent(SignupActivity1.this), 99);
	}

	// Reads the form fields, strips dashes from the phone number and checks every field.
	boolean validateInput()
	{
		phoneNumber = phoneField.getText().toString().trim();
		customsId = customsIdField.getText().toString().trim();
		birthDate = dateOfBirthField.getText().toString().trim();

		// Splitting on "-" and joining the parts removes every dash, e.g. "012-345-678" gives
		// parts "012", "345", "678" and then "012345678"; each part is also printed to standard
		// output.
		String[] parts = phoneNumber.split("-");
		String joined = "";
		for (String part : parts)
		{
			joined = joined + part;
			System.out.println("item_image_noted = ".concat(String.valueOf(part)));
		}
		phoneNumber = joined;

		// isEmpty runs first, so the later null checks never decide the result. Checks go phone,
		// customs ID, date present, date valid, photo chosen; the first failure shows its message,
		// focuses that field (the photo check focuses nothing) and returns false, and true comes
		// only when all pass.
		if (!phoneNumber.isEmpty() && phoneNumber.length() != 0 && phoneNumber != null)
		{
			if (!customsId.isEmpty() && customsId.length() != 0 && customsId != null)
			{
				if (!birthDate.isEmpty() && birthDate.length() != 0 && birthDate != null)
				{
					if (!isValidDate(birthDate))
					{
						showMessage(getString(R.string.date_not_valid));
						dateOfBirthField.requestFocus();
						return false;
					}
					if (imageSelected == 0)
					{
						showMessage(getString(R.string.no_image_to_upload));
						return false;
					}
					return true;
				}
				showMessage(getString(R.string.please_input_date_of_birth));
				dateOfBirthField.requestFocus();
				return false;
			}
			showMessage(getString(R.string.please_customs_id));
			customsIdField.requestFocus();
			return false;
		}
		showMessage(getString(R.string.please_input_phone_no));
		phoneField.requestFocus();
		return false;
	}

	// Shows the dialog that matches errorType; 8 means the sign up succeeded.
	void showError()
	{
		String msgText;
		String btnText;
		switch (errorType)
		{
			case 1:
				msgText = getString(R.string.not_found);
				btnText = getString(R.string.close);
				break;
			case 2:
				msgText = getString(R.string.no_internet);
				btnText = getString(R.string.close);
				break;
			case 3:
				msgText = getString(R.string.operation_fail);
				btnText = getString(R.string.try_again);
				break;
			case 4:
				msgText = getString(R.string.server_down);
				btnText = getString(R.string.try_again);
				break;
			case 5:
				msgText = getString(R.string.wrong_username_or_password);
				btnText = getString(R.string.close);
				break;
			case 6:
				msgText = getString(R.string.user_alr_exist);
				btnText = getString(R.string.close);
				break;
			case 7:
				msgText = getString(R.string.incorrect_information);
				btnText = getString(R.string.close);
				break;
			// Builds its own success dialog and returns, so showErrorDialog below runs only for
			// cases 1 to 7.
			case 8:
			{
				androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(SignupActivity1.this);
				View dialogView = LayoutInflater.from(SignupActivity1.this).inflate(R.layout.layout_dialog_success, null);
				builder.setView(dialogView);
				Button closeButton = (Button)dialogView.findViewById(R.id.btnClose);
				MyTextView successText = (MyTextView)dialogView.findViewById(R.id.txt_msg);
				successText.setTypeface(mefTypeface);
				successText.setText(getString(R.string.completed_sign_up));
				closeButton.setTypeface(mefTypeface);
				closeButton.setOnClickListener(new CancelAndBackListener(SignupActivity1.this));
				dialog = builder.create();
				dialog.show();
				return;
			}
			default:
				return;
		}
		showErrorDialog(msgText, btnText);
	}

	// Compresses the selected bitmap (PNG or JPEG, by file extension) for upload.
	ByteArrayBody getImageBody()
	{
		// The path comes from getPathFromUri, so photoUri and selectedBitmap must come from an
		// earlier successful pick. A path ending in ".png" in any case, e.g. "IMG.PNG", is
		// compressed as PNG (where quality has no effect); any other path becomes JPEG at quality
		// 60. The full path is the body's file name.
		File file = new File(getPathFromUri(photoUri));
		boolean isPng = file.getPath().toLowerCase().endsWith(".png");
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		selectedBitmap.compress(isPng ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, isPng ? 100 : 60,
				stream);
		byte[] data = stream.toByteArray();
		return new ByteArrayBody(data, file.getPath());
	}

	/**
	 * Upload the binary data of image on server.
	 */
	public final void uploadImage()
	{
		try
		{
			// The non-cancelable dialog stays on screen while the thread started below runs with
			// this activity. The catch covers only this setup and the thread start, and its
			// message is not shown.
			uploadProgress = new ProgressDialog(SignupActivity1.this);
			uploadProgress.setCancelable(false);
			uploadProgress.setMessage(getString(R.string.uploading));
			uploadProgress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			uploadProgress.setProgress(0);
			uploadProgress.setMax(100);
			uploadProgress.show();

			Thread myThread = new Thread(new SignupTaskStarter(SignupActivity1.this));
			myThread.start();
		}catch (Exception e)
		{
			String msg = e.getMessage();
			msg += " --";
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK under code 99 changes state; results under codes 1 or 2 from the
		// permission flow pass through with no effect here.
		if (resultCode == RESULT_OK) {
			if (requestCode == 99) {
				Bitmap picked = ImagePicker.getBitmapFromResult(SignupActivity1.this,resultCode,data);
				// imageSelected, the bitmap, the preview and photoUri change only when a bitmap was
				// decoded, so a failed decode keeps the earlier selection.
				if(picked != null) {
					imageSelected = 1;
					selectedBitmap = picked;
					photoUri = ImagePicker.getUriFromResult(SignupActivity1.this,resultCode,data);
					photoImage.setImageBitmap(selectedBitmap);
				}
			}
		}
		String msg = "";
		msg = "" + imageSelected;
	}

	//get path of image from URI.
	String getPathFromUri(Uri contentUri)
	{
		String pathString = "";
		// Queries with no projection; when the resolver returns no cursor, the URI's own path is
		// used instead.
		Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
		if(cursor == null)
		{
			String path = contentUri.getPath();
			pathString = path;
		}else
		{
			int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
			// Without a first row or a DATA column, the URI's own path is used too.
			String path = cursor.moveToFirst() && idx >= 0 ? cursor.getString(idx) : contentUri.getPath();
			pathString = path;
			// Closed on this branch only, after the path has been read.
			cursor.close();
		}
		return pathString;
	}

	@Override
	public void onBackPressed(){
		super.onBackPressed();
	}
}
