/*
 * Creates a note from a title, body text and a set of picked images. onCreate wires the fields, a
 * save listener and a horizontal RecyclerView whose NotedImageAdapter shows selectedImages through
 * an ImageSlot tied to the main image view. Tapping the item image or the choose area opens
 * AttachPickerClickListener. The picker's result replaces selectedImages, hands the new list to
 * the adapter and recomputes whether more images may be chosen. startSave shows the loading
 * overlay and runs RetryUploadRunnable on a new thread, and toImageBody converts a URI into a
 * multipart body for the upload.
 */
package com.brinetia.gdceapp.vehicle;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.noteimages.ImageSlot;
import com.brinetia.gdceapp.noteimages.NotedImageAdapter;
import com.brinetia.gdceapp.utils.ActivityController;
import com.brinetia.gdceapp.utils.AppUtils;
import com.brinetia.gdceapp.utils.MyEditText;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.impl.client.DefaultHttpClient;

public class ActivityAddNoted extends ActivityController {

    private ImageView itemImage;
    static final String[] storagePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE};
    androidx.appcompat.app.AlertDialog dialog;
    Context context;
    RelativeLayout loadingLayout;
    DefaultHttpClient httpClient;
    HttpPost httpPost;
    NotedUploadTask uploader;
    MyEditText titleEdit, noteEdit;
    String title, note;
    private LinearLayout imageContainer;
    private Button saveButton;
    /**
     * Reassigned rather than mutated in onActivityResult; the adapter gets each new list through
     * setImages.
     */
    ArrayList selectedImages = new ArrayList();
    private NotedImageAdapter imageAdapter;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private ImageSlot imagePicker;

    /**
     * Resolves the path the same way as ActivityAddMeeting.toImageBody: the DATA column of the
     * first row, or the URI path when there is no cursor. It re-encodes ".png" files as PNG at 100
     * and all others as JPEG at 60. An IOException leaves the body's bytes null.
     */
    ByteArrayBody toImageBody(Uri uri) {
        byte[] cc = null;
        String ccpath = "";
        String[] filePathColumn = { MediaStore.Images.Media.DATA };
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) {
            ccpath = uri.getPath();
        } else {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            ccpath = cursor.getString(columnIndex);
            cursor.close();
        }
        File cfile = new File(ccpath);
        try {
            boolean isPng = cfile.getPath().toLowerCase().endsWith(".png");
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
            int quality = isPng ? 100 : 60;
            bitmap.compress(isPng ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, quality, bos);
            cc = bos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            cc = null;
        }
        ByteArrayBody incomingFile = new ByteArrayBody(cc, cfile.getPath());
        return incomingFile;
    }

    private void bindClick(View target) {
        target.setOnClickListener(new AttachPickerClickListener(this));
    }

    /**
     * Shows the overlay on the calling thread, then starts RetryUploadRunnable on a separate
     * thread.
     */
    static void startSave(ActivityAddNoted noted) {
        noted.loadingLayout.setVisibility(View.VISIBLE);
        new Thread(new RetryUploadRunnable(noted)).start();
    }

    private ProgressDialog progressDialog = null;
    private String pendingText = "";

    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Shows the choose area while fewer than four images are selected and hides it from four on.
     * Three images keep it visible; four hide it.
     */
    public final void updateChooseVisibility() {
        if (selectedImages.size() < 4) {
            findViewById(R.id.rela_choose_img).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.rela_choose_img).setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is the value of Activity.RESULT_OK, so a cancelled pick or another request code
        // leaves the current list untouched.
        if (requestCode == 27 && resultCode == -1) {
            // The whole list from the "intent_path" extra replaces the previous selection rather
            // than adding to it.
            selectedImages = data.getParcelableArrayListExtra("intent_path");
            imageAdapter.setImages(selectedImages);
            updateChooseVisibility();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_noted);
        context = this;
        setupToolbar(getString(R.string.home_menu_note));
        itemImage = (ImageView) findViewById(R.id.img_item);
        titleEdit = (MyEditText) findViewById(R.id.txt_title);
        noteEdit = (MyEditText) findViewById(R.id.txt_note);
        saveButton = (Button) findViewById(R.id.btn_save);
        AppUtils.getInstance().applyTypeface(context, saveButton);
        loadingLayout = (RelativeLayout) findViewById(R.id.layout_loading);

        imageContainer = (LinearLayout) findViewById(R.id.linear_inflate_img);
        saveButton.setOnClickListener(new NotedSaveClickListener(this));


        // Read-storage permission is requested with code 1 only when not already held; the result
        // is passed straight to the superclass.
        if (!AppUtils.getInstance().hasPermissions(context, storagePermissions)) {
            ActivityCompat.requestPermissions((Activity) context, storagePermissions, 1);
        }

        ImageView mainImageView = (ImageView) findViewById(R.id.img_main);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        layoutManager = new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false);
        // The ImageSlot and the adapter are built after the RecyclerView is found, and the adapter
        // starts with the list that is empty at this point.
        imagePicker = new ImageSlot(this, mainImageView);
        imageAdapter = new NotedImageAdapter(this, imagePicker, selectedImages);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(imageAdapter);
        bindClick(itemImage);
        bindClick(this.findViewById(R.id.rela_choose_img));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

}
